package com.tornedex.chat.bean;

/**
 * One data-permission switch: a measurement type and whether doctors may see it ("0" open, "1"
 * closed, the server's yes/no convention).
 */
public class DataPermission {
    public static String YES = "0";
    public static String NO = "1";

    private String type;
    private String isOpen;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
