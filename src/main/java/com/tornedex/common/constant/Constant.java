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

    /** Base64 X.509 public key that passwords are encrypted with; only the server holds its private half. */
    public static String RSA_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBaGX6d6AqWD0UrmmiBcdr16JgWWxAZGFTSnV88Tk9uESmWVp3dCvzl5lOp2mLA2S8BIkdBlMas9qwTyO35pRdbc0x0CLwMFFZWBLA37Gn0Ig9Z93qb3lcAFN3DAJzOyGtin9Zy0hO4/uyKtLnT1wz56NT1Wsl9nhzM7EYmXv1aQIDAQAB";

    /** IM app key of the doctors' accounts. */
    public static String TARGET_APPKEY = "tornedex-doctor";

    /** A "please log in" dialog is on screen, so another is not opened. */
    public static boolean loginDialogShowing = false;
}
