// Stand-in for com.tonyodev.fetch2's Fetch: downloads each Request's URL into its file through the
// configured Downloader, on a pool of the configured size (HIGH priority first), and calls the
// FetchListeners and enqueue callbacks on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public class Fetch {

    private static final long PROGRESS_INTERVAL_MS = 2000;
    private static final int QUEUED = 0, RUNNING = 1, DONE = 2, CANCELLED = 3;

    private final Downloader downloader;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong();

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private Fetch(FetchConfiguration configuration) {
        downloader = configuration.downloader;
        int limit = configuration.concurrentLimit;
        executor = new ThreadPoolExecutor(limit, limit, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        if (TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.file)) {
            Error error = new Error(new IllegalArgumentException("A request needs a url and a file"));
            mainHandler.post(() -> func2.call(error));
            return this;
        }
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

    private class Task implements Runnable, Comparable<Task> {

        final Download download;
        final Request request;
        final long order = sequence.getAndIncrement();
        final AtomicInteger state = new AtomicInteger(QUEUED);

        Task(Request request) {
            this.request = request;
            this.download = new Download(request);
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            if (!state.compareAndSet(QUEUED, RUNNING)) {
                return;
            }
            post(listener -> listener.onStarted(download, Collections.emptyList(), 1));
            try {
                Downloader.Body body = downloader.execute(request.url);
                File file = new File(request.file);
                file.getParentFile().mkdirs();
                try (InputStream in = body.stream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long start = System.nanoTime() / 1000000;
                    long lastReport = start;
                    long downloaded = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (state.get() != RUNNING) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        long now = System.nanoTime() / 1000000;
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            long speed = downloaded * 1000 / Math.max(1, now - start);
                            long eta = body.length > 0 && speed > 0 ? (body.length - downloaded) * 1000 / speed : -1;
                            post(listener -> listener.onProgress(download, eta, speed));
                        }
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
