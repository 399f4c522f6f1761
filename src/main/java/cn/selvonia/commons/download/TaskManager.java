package cn.selvonia.commons.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The download pool: a few threads that run download tasks.
 * {@link #shutdown()} cancels what is queued and running (a cancelled task reports nothing); the
 * next {@link #execute} starts a fresh pool.
 */
public class TaskManager {

    private static final int THREADS = 3;

    private static final TaskManager POOL_PROXY = new TaskManager();

    /** Daemon threads: an idle pool never keeps the process alive. */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "download-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };

    private ExecutorService executor;

    private TaskManager() {
    }

    public static TaskManager getPoolProxy() {
        return POOL_PROXY;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        executor.execute(task);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
