/* Stand-in for the JMessage SDK's VoiceContent (not served here). */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class VoiceContent extends MediaContent {
    public int duration;

    public int getDuration() {
        return duration;
    }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        download(".wav", callback);
    }
}
