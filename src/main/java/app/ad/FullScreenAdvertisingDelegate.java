/*
 * Runs full-screen ads as a queue of tasks: a gift loader first, then a banner task, each loaded
 * with one shared callback. The running task stays at the queue head until the callback removes
 * it. When a task reports done and still has ads, the next ad is shown once more than one second
 * has passed since the task started, either at once or through a delayed Handler post. pause
 * cancels the task and any pending show and sets a flag the delayed show checks. resume refills an
 * empty queue and restarts the head. The constructor only fills the queue; nothing plays until
 * resume or runNextTask is called.
 */
package app.ad;

import android.content.Context;
import android.os.Handler;

import app.giftbox.GiftQueueLoader;
import app.logging.Logger;
import app.repository.contracts.AdsApi;
import app.repository.contracts.GiftApi;
import banner.BannerAdTask;
import repository.AdsRepositoryImpl;
import repository.GiftRepository;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 全屏廣告任務委派
 */
public class FullScreenAdvertisingDelegate {
    /**
     * 待執行的全屏廣告任務隊列
     */
    public Queue<AdTask> taskQueue = new LinkedList<>();

    /**
     * 當前執行的 ad task
     */
    public AdTask currentTask = null;

    /**
     * task 開始時間
     */
    public long taskStartTime = -1L;

    /**
     * 程式正在背景運行
     */
    public AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * A new Handler is created on each scheduleCheck; it is kept so cancelScheduledShow can remove
     * pendingShow from it.
     */
    private Handler timerHandler = null;

    private Runnable pendingShow = null;

    /**
     * Removes a posted delayed show if one exists, then clears the reference either way, so a
     * second call does nothing.
     */
    private void cancelScheduledShow() {
        if (timerHandler != null && pendingShow != null) {
            timerHandler.removeCallbacks(pendingShow);
        }
        pendingShow = null;
    }

    public Callback callback = new Callback() {
        @Override
        public void onTaskDone() {
            // 此 task 是否還有剩餘廣告還沒被顯示
            if (currentTask.hasNext()) {
                // Example: a task started at t=0 that reports done at t=400 gets a show scheduled
                // 600 ms later; if it reports done at t=1500, it shows at once.
                if (hasElapsed(taskStartTime)) {
                    currentTask.show();
                } else {
                    scheduleCheck(taskStartTime);
                }
            } else {
                // runNextTask only peeks, so the finished task is still at the head and is removed
                // here; once the queue is empty nothing runs until resume refills it.
                taskQueue.poll();

                if (taskQueue.size() > 0) {
                    runNextTask();
                }
            }
        }

        @Override
        public void onTaskSkipped() {
            // The skipped task is dropped; if the queue is now empty, runNextTask does nothing.
            taskQueue.poll();
            runNextTask();
        }
    };

    /**
     * Context
     */
    public Context context;

    /**
     * 全屏廣告 api
     */
    public GiftApi fullScreenAd;

    /**
     * banner 廣告 api
     */
    public AdsApi bannerAd;

    /**
     * The repositories built here are also cleared by release.
     */
    public FullScreenAdvertisingDelegate(Context context) {
        this.context = context;
        this.fullScreenAd = new GiftRepository(this.context);
        this.bannerAd = new AdsRepositoryImpl(this.context);

        enqueueTasks();
    }

    /**
     * The check is strict: exactly 1000 ms elapsed gives false.
     */
    public final boolean hasElapsed(long startTime) {
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;

        return elapsed > 1000L;
    }

    /**
     * Appends one gift task and one banner task, in that order; resume calls this only when the
     * queue is empty, so pairs are not stacked there.
     */
    public final void enqueueTasks() {
        // 依序執行全屏廣告，直至結束
        taskQueue.add(new GiftQueueLoader(context, fullScreenAd));

        // 依序執行 banner 廣告，直至結束

        taskQueue.add(new BannerAdTask(context, bannerAd));
    }

    /**
     * Acts only after a task has been started; before the first runNextTask, pause leaves paused
     * false.
     */
    public void pause() {
        if (currentTask != null) {
            currentTask.cancel();
            cancelScheduledShow();
            paused.set(true);
        }
    }

    /**
     * taskStartTime is reset here and drives the one-second gate in the callback; the head is
     * loaded again from the start even if it had already shown ads before a pause.
     */
    public final void runNextTask() {
        if (!taskQueue.isEmpty()) {
            currentTask = taskQueue.peek();
            taskStartTime = System.currentTimeMillis();
            currentTask.load(callback);
        }
    }

    /**
     * After a full cycle has emptied the queue, resume starts over from the gift task.
     */
    public void resume() {
        if (taskQueue.isEmpty()) {
            enqueueTasks();
        }

        paused.set(false);
        runNextTask();
    }

    /**
     * Example: elapsed 300 gives delay 700. A Handler built on a thread without a Looper throws;
     * the exception is logged and no show is scheduled.
     */
    public final void scheduleCheck(long startTime) {
        try {
            long now = System.currentTimeMillis();
            long elapsed = now - startTime;
            long timeout = 1000L;

            long delay = Math.abs(timeout - elapsed);

            timerHandler = new Handler();
            pendingShow = new Runnable() {
                @Override
                public void run() {
                    // A show that fires after pause has set the flag is skipped.
                    if (!paused.get()) {
                        Objects.requireNonNull(currentTask).show();
                    }
                }
            };
            timerHandler.postDelayed(pendingShow, delay);
        } catch (Exception e) {
            Logger.logDebugWithTag(FullScreenAdvertisingDelegate.class.getName(), "====== FullScreenAdvertisingDelegate: start timer fail: " + e.getMessage());
        }
    }

    public void release() {
        // Cancelled first: cancelling disposes the repository's jobs, the clearing below among them.
        if (currentTask != null) {
            currentTask.cancel();
        }
        cancelScheduledShow();

        // 清除 gift cache
        fullScreenAd.clearGiftCache();

        // 重設 banner 廣告隊列
        bannerAd.clearShowRecords();
    }

    /**
     * onTaskDone either continues the same task or advances the queue; onTaskSkipped always drops
     * the head and loads the next task.
     */
    public interface Callback {
        void onTaskDone();

        void onTaskSkipped();
    }
}
