/* Stand-in for the JX customer-service IM SDK's customer (see JXImManager). */
package com.jxccp.im.chat.common.entity;

public class JXCustomerConfig {
    private String cid;
    private String name;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
