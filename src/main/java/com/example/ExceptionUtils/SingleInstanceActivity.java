/*
 * Claims the manager's single-instance slot when created, which throws if another instance already
 * holds it. It then marks itself type 2 and clears the slot when destroyed.
 */
package com.example.ExceptionUtils;

import android.os.Bundle;

public class SingleInstanceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().setSingleInstanceActivity(SingleInstanceActivity.this);
        type = 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().setSingleInstanceActivity(null);
    }
}
