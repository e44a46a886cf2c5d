/*
 * Stand-in for NoHttp's DownloadRequest: a GET whose body goes to folder/fileName. An existing file
 * is kept (and reported as finished) unless isDeleteOld; partial downloads are not resumed.
 */
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class DownloadRequest {
    private final String url;
    private final File target;
    private final boolean deleteOld;

    public DownloadRequest(String url, String folder, String fileName, boolean isDeleteOld) {
        this.url = url;
        this.target = new File(folder, fileName);
        this.deleteOld = isDeleteOld;
    }

    /** Downloads on the calling thread, posting each listener call to the main thread. */
    void download(int what, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (target.exists() && !deleteOld) {
                main.post(() -> listener.onFinish(what, target.getAbsolutePath()));
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            long total = connection.getContentLengthLong();
            Headers headers = new Headers(connection.getHeaderFields());
            main.post(() -> listener.onStart(what, false, 0, headers, total));
            target.getParentFile().mkdirs();
            File part = new File(target.getPath() + ".nohttp");
            long started = System.currentTimeMillis();
            long count = 0;
            int shown = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    count += n;
                    int progress = total > 0 ? (int) (count * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        long size = count;
                        long speed = size * 1000 / Math.max(1, System.currentTimeMillis() - started);
                        main.post(() -> listener.onProgress(what, progress, size, speed));
                    }
                }
            }
            connection.disconnect();
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            main.post(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (MalformedURLException | IllegalArgumentException e) {
            main.post(() -> listener.onDownloadError(what, new URLError(url, e)));
        } catch (UnknownHostException e) {
            main.post(() -> listener.onDownloadError(what, new UnKnownHostError(url, e)));
        } catch (SocketTimeoutException e) {
            main.post(() -> listener.onDownloadError(what, new TimeoutError(url, e)));
        } catch (IOException e) {
            main.post(() -> listener.onDownloadError(what, new NetworkError(url, e)));
        }
    }
}
