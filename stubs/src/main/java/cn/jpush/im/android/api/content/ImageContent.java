/* Stand-in for the JMessage SDK's ImageContent (not served here); the server keeps one file, used as thumbnail and original. */
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.model.Message;

/**
 * Both downloads fetch the one server file kept under mediaId. They cache it under different
 * suffixes and record where it landed: the thumbnail download in localThumbnailPath, the original
 * in localPath.
 */
public class ImageContent extends MediaContent {
    public String localThumbnailPath;

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    public void downloadThumbnailImage(Message message, final DownloadCompletionCallback callback) {
        JMessageClient.download(mediaId, mediaId + "_thumb.jpg", new DownloadCompletionCallback() {
            @Override
            public void onComplete(int code, String desc, File file) {
                if (code == 0) localThumbnailPath = file.getPath();
                callback.onComplete(code, desc, file);
            }
        });
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        download(".jpg", callback);
    }
}
