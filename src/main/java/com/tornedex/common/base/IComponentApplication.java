package com.tornedex.common.base;

import android.app.Application;

/**
 * A module's start-up hook; BaseApplication finds each one by class name and calls init once.
 */
public interface IComponentApplication {
    void init(Application application);
}
