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

    private static final String a = b.class.getSimpleName();

    private final List<Callable<Boolean>> f;
    /**
     * Bound to the constructing thread's Looper, so the constructor must run on such a thread, and
     * the listener is called there.
     */
    private final Handler b_7 = new Handler();
    /**
     * The batch runner holds one of these 10 threads while it waits, leaving at most 9 for its
     * tasks.
     */
    private final ExecutorService c_5 = Executors.newFixedThreadPool(10);
    private final c d_7;
    private final d e;

    public b(final Context context) {
        d_7 = c.a(context);
        e = d.a(context);
        f = new ArrayList<>();
    }

    // Runs all queued tasks in parallel and notifies the listener on the handler's thread when done.
    public void a(final com.facebook.ads.internal.b.a listener) {
        // Snapshot taken before clearing, so tasks queued after this call wait for the next batch.
        // An empty queue still notifies the listener.
        final ArrayList<Callable<Boolean>> pending = new ArrayList<>(f);
        c_5.submit(new Runnable() {
            @Override
            public void run() {
                final List<Future<Boolean>> futures = new ArrayList<>(pending.size());
                for (final Callable<Boolean> pack : pending) {
                    final Future<Boolean> future = c_5.submit(pack);
                    futures.add(future);
                }
                for (Future<Boolean> future : futures) {
                    try {
                        future.get();
                    } catch (InterruptedException | ExecutionException e) {
                        Log.e(a, "Exception while executing cache downloads.", e);
                    }
                }
                b_7.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a();
                    }
                });
            }
        });
        f.clear();
    }

    public void a(final String key) {
        f.add(new a(key));
    }

    public void b(final String url) {
        f.add(new b_2(url));
    }

    public String c(final String url) {
        return e.b(url);
    }

    class a implements Callable<Boolean> {
        private final String b_7;

        public a(String b_7) {
            this.b_7 = b_7;
        }

        @Override
        public Boolean call() {
            return a();
        }

        /**
         * Always returns true, so a failure shows only as an exception from the call.
         */
        public Boolean a() {
            b.this.d_7.a(b_7);
            return true;
        }
    }

    class b_2 implements Callable<Boolean> {
        private final String b_7;

        public b_2(String b_7) {
            this.b_7 = b_7;
        }

        @Override
        public Boolean call() {
            return a();
        }

        public Boolean a() {
            b.this.e.a(b_7);
            return true;
        }
    }
}
