/* Stand-in for NoHttp's DownloadQueue: added downloads run on threadCount worker threads once started, until stopped. */
package com.yanzhenjie.nohttp.download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final int threadCount;
    private final List<Runnable> waiting = new ArrayList<>();
    private ExecutorService workers;

    public DownloadQueue(int threadCount) {
        this.threadCount = threadCount;
    }

    public synchronized void add(int what, DownloadRequest request, DownloadListener listener) {
        Runnable job = () -> request.download(what, listener);
        if (workers == null) waiting.add(job);
        else workers.execute(job);
    }

    public synchronized void start() {
        if (workers != null) return;
        workers = Executors.newFixedThreadPool(threadCount, r -> {
            Thread t = new Thread(r, "NoHttp-download");
            t.setDaemon(true);
            return t;
        });
        for (Runnable job : waiting) workers.execute(job);
        waiting.clear();
    }

    public synchronized void stop() {
        if (workers != null) workers.shutdown();
    }
}
