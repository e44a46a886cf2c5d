package com.tornedex.common.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

import com.yanzhenjie.nohttp.NoHttp;

/**
 * The app's Application. NoHttp starts with the process, before any request queue is made; the
 * SDKs and modules that wait for the user's consent start in initSdk.
 */
public class BaseApplication extends Application {
    /** Modules with a start-up hook; those not in this build are skipped. */
    private static final String[] MODULES = {"com.tornedex.user.application.Application"};

    /** Set at each process start; Splash, as the task's root, clears it (see PreventProcessKill). */
    public static boolean isKilled;

    /** The app's lifecycle watcher that restarts from Splash after the process was killed. */
    private static final String PROCESS_WATCHER = "com.tornedex.health.utils.PreventProcessKill";

    private static Context context;

    private boolean sdkStarted;

    public static Context getContex() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        NoHttp.initialize(this);
        isKilled = true;
        try {
            registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks)
                    Class.forName(PROCESS_WATCHER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + PROCESS_WATCHER, e);
        }
    }

    /** Starts the IM client and each module once; later calls do nothing. */
    public void initSdk() {
        if (sdkStarted) return;
        sdkStarted = true;
        JMessageClient.init(this);
        for (String module : MODULES) {
            try {
                Class<?> type = Class.forName(module);
                ((IComponentApplication) type.getDeclaredConstructor().newInstance()).init(this);
            } catch (ClassNotFoundException absent) {
                // module not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start " + module, e);
            }
        }
    }
}
