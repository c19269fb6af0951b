/*
 * Times tasks handed to two executor subclasses and logs a report when a task waited or ran for
 * 200 ms or more. ThreadPoolExecutorMonitor and ScheduledThreadPoolExecutorMonitor wrap incoming
 * Runnables in MonitorRunnable and Callables in MonitorCallable, and pass themselves in as the
 * IExecutorMonitor. Each wrapper records when it was built, times its inner task, and hands the
 * timestamps to getMonitorMessage. That method decides whether to report and lists the class names
 * waiting in the executor's queue, read through getWorkQueue. The class comment asks for the
 * monitor classes to be used in place of the plain executors.
 */
package com.calverex.smart.android.common.task;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池监控，用于监控线程池工作情况<br>
 *
 * <pre>
 * <b>new TreadPoolExecutor(...) -&gt; </b><em>使用ThreadPoolExecutorMonitor替换
 * </em>
 * <b>new ScheduledThreadPoolExecutor(...) -&gt; </b><em>使用ScheduledThreadPoolExecutorMonitor替换
 * </em>
 * </pre>
 */
public class ThreadPoolMonitor {
    private static final String TAG = "ThreadPoolMonitor";

    /**
     * Measures how long the wrapped task waited and how long it ran; the wait is counted from when
     * this wrapper was built, which is when the task was handed to the executor, so a requested
     * schedule delay is part of it.
     */
    public static class MonitorRunnable implements Runnable {
        private final long timeRunnableCreated;
        private final Runnable innerRun;
        private final IExecutorMonitor executor;
        private MonitorRunnable(Runnable innerRun,
                                IExecutorMonitor executor) {
            this.executor = executor;
            timeRunnableCreated = System.currentTimeMillis();
            this.innerRun = innerRun;
        }
        @Override
        public void run() {
            // A null task is skipped with no timing and no report.
            if (null == innerRun)
                return;
            long timeRunStart = System.currentTimeMillis();
            // If the inner task throws, the exception propagates and no report is built for this
            // run.
            innerRun.run();
            long timeRunEnd = System.currentTimeMillis();
            // A null message means both durations stayed under the threshold.
            String msg = getMonitorMessage(innerRun, timeRunnableCreated,
                    timeRunStart, timeRunEnd, executor);
            if (null != msg) {
                // Slow Runnables are reported at error level, while MonitorCallable reports at
                // info level.
                L.e(TAG, msg);
            }
        }
    }

    /**
     * Callable counterpart of MonitorRunnable; it returns the inner result unchanged after timing
     * it.
     */
    public static class MonitorCallable<V> implements Callable<V> {
        private final long timeRunnableCreated;
        private final Callable<V> innerRun;
        private final IExecutorMonitor executor;
        private MonitorCallable(Callable<V> innerRun,
                                IExecutorMonitor executor) {
            this.executor = executor;
            timeRunnableCreated = System.currentTimeMillis();
            this.innerRun = innerRun;
        }

        @Override
        public V call() throws Exception {
            // The start time is taken before the null check; a null callable returns null with no
            // report.
            long timeRunStart = System.currentTimeMillis();
            if (null == innerRun) {
                return null;
            }
            V r = innerRun.call();
            long timeRunEnd = System.currentTimeMillis();
            String msg = getMonitorMessage(innerRun, timeRunnableCreated,
                    timeRunStart, timeRunEnd, executor);
            if (null != msg) {
                L.i(TAG, msg);
            }
            return r;
        }
    }

    /**
     * Supplies what getMonitorMessage needs from an executor: the tag that prefixes the message
     * and the queue whose pending tasks it lists.
     */
    public interface IExecutorMonitor {
        String getTag();
        BlockingQueue<Runnable> getWorkQueue();
    }


    /**
     * Wraps tasks passed to all four schedule overrides; the queue reference is obtained by
     * reflection because this executor builds its own internal queue.
     */
    public static class ScheduledThreadPoolExecutorMonitor extends
            ScheduledThreadPoolExecutor implements IExecutorMonitor, AutoCloseable {
        private BlockingQueue<Runnable> myWorkQueue;
        private String tag;

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize) {
            super(corePoolSize);
            // Must run in every constructor after super, since the field it reads is set by the
            // superclass constructor.
            initWorkQueue();
            this.tag = tag;
        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize, ThreadFactory threadFactory) {
            super(corePoolSize, threadFactory);
            initWorkQueue();
            this.tag = tag;
        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize, RejectedExecutionHandler handler) {
            super(corePoolSize, handler);
            initWorkQueue();
            this.tag = tag;

        }

        public ScheduledThreadPoolExecutorMonitor(String tag, int corePoolSize,
                                                  ThreadFactory threadFactory,
                                                  RejectedExecutionHandler handler) {
            super(corePoolSize, threadFactory, handler);
            initWorkQueue();
            this.tag = tag;
        }

        @Override
        public String getTag() {
            return tag;
        }

        // Reads the private work queue of ThreadPoolExecutor via reflection
        private void initWorkQueue() {
            try {
                // Two getSuperclass steps go from this class through ScheduledThreadPoolExecutor
                // to ThreadPoolExecutor, which declares workQueue; on any failure the stack trace
                // is printed and myWorkQueue stays null.
                Class<?> cls = this.getClass().getSuperclass().getSuperclass();
                Field field = cls.getDeclaredField("workQueue");
                field.setAccessible(true);
                myWorkQueue = (BlockingQueue<Runnable>) field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, long delay,
                                           TimeUnit unit) {
            return super.schedule(new MonitorRunnable(command, this), delay, unit);
        }

        @Override
        public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay,
                                               TimeUnit unit) {
            return super.schedule(new MonitorCallable<>(callable, this),
                    delay, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
                                                      long initialDelay, long period, TimeUnit unit) {
            // The same wrapper instance runs for every period, so its creation time stays the one
            // taken here.
            return super.scheduleAtFixedRate(new MonitorRunnable(command, this),
                    initialDelay, period, unit);
        }

        @Override
        public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
                                                         long initialDelay, long delay, TimeUnit unit) {
            return super.scheduleWithFixedDelay(
                    new MonitorRunnable(command, this), initialDelay, delay,
                    unit);
        }

        @Override
        public BlockingQueue<Runnable> getWorkQueue() {
            return myWorkQueue;
        }

        @Override
        public void close() {
            // Delegates to the inherited close.
            super.close();
        }
    }

    /**
     * Builds a report only when the wait or the run time reaches the threshold. For example,
     * created at 1000, started at 1250 and ended at 1300 gives a wait of 250 ms, which is at least
     * 200, so a message is built even though the run took only 50 ms.
     */
    private static String getMonitorMessage(Object runnable,
                                            long timeRunnableCreated, long timeRunStart, long timeRunEnd,
                                            IExecutorMonitor executor) {
        long waitDuration = timeRunStart - timeRunnableCreated;
        long executeDuration = timeRunEnd - timeRunStart;
        // Threshold in milliseconds, applied to each duration on its own.
        final long WARNING_DURATION = 200;
        boolean bNeedPrint = (waitDuration >= WARNING_DURATION)
                || (executeDuration >= WARNING_DURATION);
        if (bNeedPrint) {
            StringBuilder sb = new StringBuilder();
            // Iterates the live queue at report time and joins the class names of pending entries,
            // each followed by a comma; null entries are skipped.
            for (Runnable r : executor.getWorkQueue()) {
                if (null != r) {
                    sb.append(r.getClass().getName()).append(",");
                }
            }
            Object r = runnable;
            // Peels nested wrappers, in any order and any depth, until a task that is none of the
            // three wrapper types remains, so the report names the caller's own task class.
            while (r instanceof ThingExecutor.ThingRunable || r instanceof MonitorRunnable ||
                    r instanceof MonitorCallable) {
                if (r instanceof ThingExecutor.ThingRunable) {
                    r = ((ThingExecutor.ThingRunable) r).getRunnable();
                } else if (r instanceof MonitorRunnable) {
                    r = ((MonitorRunnable) r).innerRun;
                } else if (r instanceof MonitorCallable) {
                    r = ((MonitorCallable) r).innerRun;
                }
            }

            // Durations are printed in seconds, for example a 250 ms wait becomes 0.25.
            return "@" + executor.getTag() + " " + "Task " + r.getClass().getName() + "@" +
                    r.hashCode() + " was created at " + timeRunnableCreated
                    + ",started at " + timeRunStart + ",ended at " + timeRunEnd
                    + "." + "The task waited for " + (float)waitDuration / 1000f +
                    " seconds, executed for " + (float)executeDuration / 1000f + " seconds .The executor is " +
                    executor.toString() + ",workQueue is [" + sb.toString() + "].";

        }
        // Below the threshold on both counts no message is produced.
        return null;
    }

    /**
     * Plain pool variant; it keeps the queue passed to its constructor, so no reflection is
     * needed.
     */
    public static class ThreadPoolExecutorMonitor extends
            ThreadPoolExecutor implements IExecutorMonitor, AutoCloseable {

        private final BlockingQueue<Runnable> myWorkQueue;
        private String tag;

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize, long keepAliveTimr, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTimr, unit,
                    workQueue);
            // Same reference as the one given to super, so getWorkQueue shows the pool's live
            // pending tasks.
            myWorkQueue = workQueue;
            this.tag = tag;
        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize, long keepAliveTimr, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTimr, unit,
                    workQueue, threadFactory);
            myWorkQueue = workQueue;
            this.tag = tag;
        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize, long keepAliveTimr, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTimr, unit,
                    workQueue, handler);
            myWorkQueue = workQueue;
            this.tag = tag;

        }

        public ThreadPoolExecutorMonitor(String tag, int corePoolSize, int maximumPoolSize, long keepAliveTimr, TimeUnit unit,
                                         BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                         RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTimr, unit,
                    workQueue, threadFactory, handler);
            myWorkQueue = workQueue;
            this.tag = tag;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public void execute(Runnable command) {
            // A ThingRunable is rebuilt with the same type around a monitor of its inner task, so
            // the ThingRunable stays the outermost wrapper the pool sees.
            if (command instanceof ThingExecutor.ThingRunable) {
                Runnable runnable = ((ThingExecutor.ThingRunable) command).getRunnable();
                super.execute(new ThingExecutor.ThingRunable(((ThingExecutor.ThingRunable) command)
                        .getType(), new MonitorRunnable(runnable, this)));
            } else {
                super.execute(new MonitorRunnable(command, this));
            }
        }

        @Override
        public Future<?> submit(Runnable command) {
            if (command instanceof ThingExecutor.ThingRunable) {
                Runnable runnable = ((ThingExecutor.ThingRunable) command).getRunnable();
                return super.submit(new ThingExecutor.ThingRunable(((ThingExecutor.ThingRunable) command)
                        .getType(), new MonitorRunnable(runnable, this)));
            }
            return super.submit(new MonitorRunnable(command, this));
        }

        @Override
        public <T> Future<T> submit(Runnable command, T result) {
            if (command instanceof ThingExecutor.ThingRunable) {
                Runnable runnable = ((ThingExecutor.ThingRunable) command).getRunnable();
                return super.submit(new ThingExecutor.ThingRunable(((ThingExecutor.ThingRunable) command)
                        .getType(), new MonitorRunnable(runnable, this)), result);
            }
            return super.submit(new MonitorRunnable(command, this), result);
        }

        /**
         * Callables are always wrapped directly, with no ThingRunable handling.
         */
        @Override
        public <T> Future<T> submit(Callable<T> task) {
            return super
                    .submit(new MonitorCallable<T>(task, this));
        }


        @Override
        public BlockingQueue<Runnable> getWorkQueue() {
            return myWorkQueue;
        }

        @Override
        public void close()  {
            super.close();
        }
    }

}
