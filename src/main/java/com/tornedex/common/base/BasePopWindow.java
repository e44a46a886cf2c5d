package com.tornedex.common.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up over an activity: the subclass names its layout, finds its views in initView (where it
 * may set width and position) and wires them to the listener in setPopView.
 */
public abstract class BasePopWindow {
    protected Activity activity;
    private PopupWindow popupWindow;
    private int gravity = Gravity.CENTER;
    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BasePopWindow(Activity activity) {
        this.activity = activity;
    }

    public abstract int getPopLayout();

    public abstract void initView(View contentView);

    public abstract void setPopView(OperationPopListener listener, Object... param);

    /** Where the window shows on the screen, a Gravity value. */
    public void setPosition(int gravity) {
        this.gravity = gravity;
    }

    public void setPopWidth(int width) {
        this.popWidth = width;
    }

    /** Shows the window over the activity, its views wired to listener. */
    public void showPop(OperationPopListener listener, Object... param) {
        View contentView = LayoutInflater.from(activity).inflate(getPopLayout(), null);
        initView(contentView);
        popupWindow = new PopupWindow(contentView, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        setPopView(listener, param);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    public void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** What the user chose in the window. */
    public interface OperationPopListener {
        void onSure(Object result);

        void onCancel();
    }
}
