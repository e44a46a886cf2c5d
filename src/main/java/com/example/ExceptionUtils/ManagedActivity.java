/*
 * Marks itself as type 1 and pushes itself onto the shared manager's stack when created, then
 * removes itself when destroyed, so the stack follows live instances.
 */
package com.example.ExceptionUtils;

import android.os.Bundle;

public class ManagedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = 1;
        ActivityManager.getInstance().addManagedActivity(ManagedActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeManagedActivity(ManagedActivity.this);
    }
}
