/*
 * Stand-in for the JX customer-service SDK's UI helper (com.jxccp.ui.JXUiHelper), whose service
 * can't be had here: it keeps the chat screen's options that the app sets.
 */
package com.jxccp.ui;

public class JXUiHelper {
    private static final JXUiHelper INSTANCE = new JXUiHelper();
    boolean sendImgToRobotEnable, reRequestAfterChangeChannel, msgBoxEnable, showRobotTransferEnable, showEndSessionEnable;

    public static JXUiHelper getInstance() {
        return INSTANCE;
    }

    public void setSendImgToRobotEnable(boolean enable) {
        sendImgToRobotEnable = enable;
    }

    public void setReRequestAfterChangeChannel(boolean enable) {
        reRequestAfterChangeChannel = enable;
    }

    public void setMsgBoxEnable(boolean enable) {
        msgBoxEnable = enable;
    }

    public void setShowRobotTransferEnable(boolean enable) {
        showRobotTransferEnable = enable;
    }

    public void setShowEndSessionEnable(boolean enable) {
        showEndSessionEnable = enable;
    }
}
