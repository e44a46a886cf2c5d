/*
 * Stand-in for the JMessage SDK's MediaContent (not served here): a file kept by the IM server
 * stand-in under mediaId, and where this device holds it (null until sent from or fetched here).
 */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;

public abstract class MediaContent extends MessageContent {
    public String mediaId;
    public String localPath;

    public String getLocalPath() {
        return localPath;
    }

    /** Fetches the file from the server into the cache; the callback runs on the main thread. */
    void download(String suffix, final DownloadCompletionCallback callback) {
        JMessageClient.download(mediaId, mediaId + suffix, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int code, String desc, File file) {
                if (code == 0) localPath = file.getPath();
                callback.onComplete(code, desc, file);
            }
        });
    }
}
