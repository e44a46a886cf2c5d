/* Stand-in for the JMessage SDK's ContentType (not served here): the kinds the app tells apart. */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, video, file, location, eventNotification, prompt
}
