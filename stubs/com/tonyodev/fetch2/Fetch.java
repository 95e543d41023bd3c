// Stand-in for com.tonyodev.fetch2's Fetch: downloads each Request's URL into its file through the
// configured Downloader, on a pool of the configured size, and calls the FetchListeners and enqueue
// callbacks on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class Fetch {

    /**
     * Downloads exist only in memory here and are gone with the process, whereas Fetch itself
     * records them in a database.
     */
    private static final int QUEUED = 0, RUNNING = 1, DONE = 2, CANCELLED = 3;

    private final Downloader downloader;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Task> tasks = new ArrayList<>();

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private Fetch(FetchConfiguration configuration) {
        downloader = configuration.downloader;
        int limit = configuration.concurrentLimit;
        executor = new ThreadPoolExecutor(limit, limit, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Task task = new Task(request);
        synchronized (tasks) {
            if (request.enqueueAction == EnqueueAction.REPLACE_EXISTING) {
                for (Task old : new ArrayList<>(tasks)) {
                    if (old.download.getFile().equals(request.file)) {
                        cancel(old);
                    }
                }
            }
            tasks.add(task);
        }
        post(listener -> listener.onAdded(task.download));
        post(listener -> listener.onQueued(task.download, false));
        mainHandler.post(() -> func.call(request));
        executor.execute(task);
        return this;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch cancelAll() {
        synchronized (tasks) {
            for (Task task : new ArrayList<>(tasks)) {
                cancel(task);
            }
        }
        return this;
    }

    private void cancel(Task task) {
        if (task.state.compareAndSet(QUEUED, CANCELLED) || task.state.compareAndSet(RUNNING, CANCELLED)) {
            executor.remove(task);
            finish(task);
            post(listener -> listener.onCancelled(task.download));
        }
    }

    private void finish(Task task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private void post(Consumer<FetchListener> event) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private class Task implements Runnable {

        final Download download;
        final Request request;
        final AtomicInteger state = new AtomicInteger(QUEUED);

        Task(Request request) {
            this.request = request;
            this.download = new Download(request);
        }

        @Override
        public void run() {
            if (!state.compareAndSet(QUEUED, RUNNING)) {
                return;
            }
            post(listener -> listener.onStarted(download, Collections.emptyList(), 1));
            try {
                File file = new File(request.file);
                file.getParentFile().mkdirs();
                // Each download starts again from byte zero and overwrites the file, where Fetch
                // can resume a partial download.
                try (InputStream in = downloader.execute(request.url); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // No onProgress, onPaused or onResumed events come from this loop, unlike
                    // Fetch, which reports progress as bytes arrive.
                    while ((read = in.read(buffer)) != -1) {
                        if (state.get() != RUNNING) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                }
                if (state.compareAndSet(RUNNING, DONE)) {
                    finish(this);
                    post(listener -> listener.onCompleted(download));
                }
            } catch (Exception e) {
                if (state.compareAndSet(RUNNING, DONE)) {
                    finish(this);
                    Error error = new Error(e);
                    post(listener -> listener.onError(download, error, e));
                }
            }
        }
    }
}
