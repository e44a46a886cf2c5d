package com.tornedex.common.constant;

/**
 * App-wide settings. BASE_URL comes from the system property "tornedex.base_url", so that a run
 * points the app at the server on this machine.
 */
public class Constant {
    /** true: the "health/" paths; false: the test environment's "health-test/" paths. */
    public static boolean ONLINE = true;

    public static String BASE_URL = System.getProperty("tornedex.base_url", "http://localhost:8080");

    /** Requests get the SSLContextUtil socket factory and hostname check. */
    public static boolean ENCRYPTION = false;

    /** IM app key of the doctors' accounts. */
    public static String TARGET_APPKEY = "tornedex-doctor";

    /** A "please log in" dialog is on screen, so another is not opened. */
    public static boolean loginDialogShowing = false;
}
