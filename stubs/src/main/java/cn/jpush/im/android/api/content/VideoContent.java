/* Stand-in for the JMessage SDK's VideoContent (not served here). */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

public class VideoContent extends MediaContent {
    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        download(".mp4", callback);
    }
}
