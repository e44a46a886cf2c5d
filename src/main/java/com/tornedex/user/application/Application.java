/*
 * Registers as a component application initialiser that starts the customer-service IM SDK with
 * the application context, enables its debug logging and installs a fixed customer id and name as
 * its customer configuration.
 */
package com.tornedex.user.application;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;
import com.tornedex.common.base.IComponentApplication;

public class Application implements IComponentApplication {

    @Override
    public void init(android.app.Application application) {
        // 初始化客服IM SDK
        JXImManager.getInstance().init(application.getApplicationContext(), "YOUR_JX_APP_KEY");
        //打印log
        JXImManager.getInstance().setDebugMode(true);

        JXCustomerConfig customerConfig = new JXCustomerConfig();
        customerConfig.setCid("123456");
        customerConfig.setName("测试用户");
        JXImManager.Config.getInstance().setCustomerConfig(customerConfig);
    }

}
