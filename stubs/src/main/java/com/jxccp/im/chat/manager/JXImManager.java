/*
 * Stand-in for the JX customer-service IM SDK (com.jxccp), whose server is not rebuilt here: it
 * keeps what the app's start-up hook (user.application.Application) hands it, the app key, the
 * debug switch and the customer.
 */
package com.jxccp.im.chat.manager;

import android.content.Context;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;

public class JXImManager {
    private static final JXImManager INSTANCE = new JXImManager();
    private Context context;
    private String appKey;
    private boolean debugMode;

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        private JXCustomerConfig customerConfig;

        public static Config getInstance() {
            return INSTANCE;
        }

        public void setCustomerConfig(JXCustomerConfig customerConfig) {
            this.customerConfig = customerConfig;
        }
    }
}
