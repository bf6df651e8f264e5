/*
 * Collects per-key and per-URL work in a task list and later runs the whole batch on a pool of ten
 * threads, then reports completion on the handler's thread. a(String) and b(String) queue tasks
 * that call a on the c instance or a on the d instance. a(listener) snapshots and clears the
 * queue, and submits a coordinator that submits each task, waits for all, logs failures and posts
 * listener.a(). c(String) goes straight to d without queueing.
 */
package com.facebook.ads.internal.b;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b {

    private static final String TAG = b.class.getSimpleName();

    private final List<Callable<Boolean>> tasks;
    /**
     * With no looper given, the handler binds to the constructing thread's looper, so that thread
     * must have one and callbacks arrive there.
     */
    private final Handler handler = new Handler();
    /**
     * The coordinator for each batch holds one of these ten threads while it waits on its tasks.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10);
    private final c imageCache;
    private final d videoCache;

    public b(final Context context) {
        imageCache = c.a(context);
        videoCache = d.a(context);
        tasks = new ArrayList<>();
    }

    // Runs all queued tasks in parallel and notifies the listener on the handler's thread when done.
    public void a(final com.facebook.ads.internal.b.a listener) {
        // Works from a copy so clearing the list below cannot affect this batch; tasks queued
        // afterwards go to the next batch.
        final ArrayList<Callable<Boolean>> pending = new ArrayList<>(tasks);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final List<Future<Boolean>> futures = new ArrayList<>(pending.size());
                for (final Callable<Boolean> pack : pending) {
                    final Future<Boolean> future = executor.submit(pack);
                    futures.add(future);
                }
                // Waits in submission order; a failed task is only logged, so the listener is
                // still called, even for an empty batch.
                for (Future<Boolean> future : futures) {
                    try {
                        future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        Log.e(TAG, "Exception while executing cache downloads.", e);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a();
                    }
                });
            }
        });
        tasks.clear();
    }

    public void a(final String key) {
        tasks.add(new ImageTask(key));
    }

    public void b(final String url) {
        tasks.add(new VideoTask(url));
    }

    public String c(final String url) {
        return videoCache.b(url);
    }

    /**
     * Both task types return true from a(); a failure reaches the coordinator only as an exception
     * from future.get.
     */
    class ImageTask implements Callable<Boolean> {
        private final String key;

        public ImageTask(String key) {
            this.key = key;
        }

        @Override
        public Boolean call() {
            return a();
        }

        public Boolean a() {
            b.this.imageCache.a(key);
            return true;
        }
    }

    class VideoTask implements Callable<Boolean> {
        private final String url;

        public VideoTask(String url) {
            this.url = url;
        }

        @Override
        public Boolean call() {
            return a();
        }

        public Boolean a() {
            b.this.videoCache.a(url);
            return true;
        }
    }
}
