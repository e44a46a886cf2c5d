/*
 * Counts started activities and checks the shared BaseApplication.isKilled flag whenever an
 * activity is created; while the flag stays true, the created activity is replaced by
 * SplashActivity in a fresh task. The flag is cleared here only when SplashActivity is created as
 * task root or with no activity started.
 */
package com.tornedex.health.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.tornedex.common.base.BaseApplication
import com.tornedex.common.utils.LogUtils
import com.tornedex.health.activity.SplashActivity

class PreventProcessKill : Application.ActivityLifecycleCallbacks {
    //处于started状态的activity数量
    private var activityCount = 0

    /**
     * 当activity奔溃后自动重启
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        LogUtils.e(TAG, "onActivityCreated activity=($activity) bundle=($bundle)")
        //若为root起始页或为最后退出应用的activity，则重置标志位
        if (activity != null && activity is SplashActivity && (activityCount == 0 || activity.isTaskRoot)) {
            LogUtils.e(TAG, "onActivityCreated set isKilled false ")
            BaseApplication.isKilled = false
        }

        //如果上次App非正常终止，则需要重新启动app
        if (BaseApplication.isKilled) {
            LogUtils.e(TAG, "onActivityCreated isKilled == true, start restartApp")
            restartApp(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.e(TAG, "onActivityStarted activity=$activity")
        // Paired with the decrement in onActivityStopped: A started (1), B started (2), A stopped
        // (1); 0 means no activity is started.
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.e(TAG, "onActivityResumed activity=$activity")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.e(TAG, "onActivityPaused activity=$activity")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.e(TAG, "onActivityStopped activity=$activity")
        activityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        LogUtils.e(TAG, "onActivitySaveInstanceState activity=($activity) bundle=($bundle)")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.e(TAG, "onActivityDestroyed activity=$activity")
    }

    /**
     * 重启app的启动页重建app
     */
    private fun restartApp(activity: Activity?) {
        val intent = Intent(activity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK discards the existing task's activities, so SplashActivity
        // becomes the only one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK //清除栈中的Activity实例，重建Task
        activity?.startActivity(intent)
        // Removes the switch animation, then finishes the activity that was just created, after
        // the new task has been launched.
        activity?.overridePendingTransition(0, 0)
        activity?.finish()
    }

    companion object {
        const val TAG = "PreventProcessKill"
    }
}
