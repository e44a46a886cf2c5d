package com.tornedex.chat.callback;

import com.tornedex.chat.bean.JmMessage;

import java.io.File;

/**
 * A message's media file has been fetched (see JmMessage.from).
 */
public interface DownloadCallback {
    void onComplete(JmMessage message, File file);
}
