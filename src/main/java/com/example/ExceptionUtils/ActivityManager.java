/*
 * Keeps one shared record of the app's open activities: managed activities on a stack in creation
 * order, at most one single-instance activity, and the current one. Managed and single-instance
 * activities register and unregister themselves from their lifecycle callbacks. The manager also
 * holds a foreground flag and notifies registered observers each time that flag is set to true.
 * Its navigation helpers use this state to start an activity from a suitable context, or to finish
 * activities down to a chosen depth.
 */
package com.example.ExceptionUtils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityManager {

    public interface ForeGroundObserver {
        void notifyForeGround();
    }
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityManager instance = new ActivityManager();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        return instance;
    }

    //保存的观察者
    private List<ForeGroundObserver> foreGroundObserverList = new ArrayList<>();

    //对外暴露添加观察者方法
    public void addForeGroundObserver(ForeGroundObserver foreGroundObserver) {
        foreGroundObserverList.add(foreGroundObserver);
    }

    //对外暴露移除观察者方法
    public void removeForeGroundObserver(ForeGroundObserver foreGroundObserver) {
        foreGroundObserverList.remove(foreGroundObserver);
    }

    public boolean isForeGround() {
        return isForeGround;
    }

    private boolean isForeGround = false;
    /**
     * The top of the stack is the most recently created managed activity. Entries leave either by
     * pop here or by remove in their own onDestroy.
     */
    private Stack<ManagedActivity> managedActivityList = new Stack<ManagedActivity>();
    private SingleInstanceActivity singleInstanceActivity;
    private BaseActivity currActivity;

    void addManagedActivity(ManagedActivity activity) {
        managedActivityList.push(activity);
    }

    void removeManagedActivity(ManagedActivity activity) {
        managedActivityList.remove(activity);
    }

    void setSingleInstanceActivity(SingleInstanceActivity activity) {
        // Passing null always clears the slot. Only setting a second non-null activity while one
        // is already held throws.
        if (singleInstanceActivity != null && activity != null) {
            throw new RuntimeException("Can't put more than one SingleInstanceActivity in your application!");
        }
        singleInstanceActivity = activity;
    }

    void setCurrActivity(BaseActivity activity) {
        currActivity = activity;
    }

    //记录前台或后台运行状态
    void setIsForeGround(boolean foreGround) {
        isForeGround = foreGround;
        //如果是前台运行
        if (isForeGround){
            //获取到保存的集合，ForeGroundObserver子类的实例(子类实例就是我们要通知的观察者)
            List<ForeGroundObserver> tempList = new ArrayList<>();
            for(ForeGroundObserver foreGroundObserver:foreGroundObserverList){
                tempList.add(foreGroundObserver);
            }

            for(ForeGroundObserver foreGroundObserver:tempList){
                //调用通知所有观察者的通知方法
                foreGroundObserver.notifyForeGround();
            }
        }

    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    public void startActivity(Intent intent) {
        // type 2 = SingleInstanceActivity
        if (currActivity.type == 2) {
            currActivity.moveTaskToBack(true);
            managedActivityList.peek().startActivity(intent);
        } else {
            currActivity.startActivity(intent);
        }
    }

    public void finishAll() {
        currActivity = null;
        if (singleInstanceActivity != null) {
            singleInstanceActivity.finish();
        }
        while (!managedActivityList.isEmpty()) {
            managedActivityList.pop().finish();
        }
    }

    public void backToRoot() {
        if (singleInstanceActivity != null) {
            singleInstanceActivity.finish();
        }
        // With four managed activities, three are popped and finished, leaving only the bottom one
        // on the stack.
        while (managedActivityList.size() > 1) {
            managedActivityList.pop().finish();
        }
    }

    public void backToSecond() {
        if (singleInstanceActivity != null) {
            singleInstanceActivity.finish();
        }
        while (managedActivityList.size() > 2) {
            managedActivityList.pop().finish();
        }
    }

}
