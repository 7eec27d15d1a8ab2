/*
 * Runs a deferred show of a ContentLoadingProgressBar. It clears the bar's posted-show flag, then
 * records the start time and makes the bar visible, unless the bar was dismissed in the meantime.
 */
package androidx.core.widget;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * 用于延迟展示进度条的任务类。
 * 配合 ContentLoadingProgressBar 使用，实现防闪烁机制。
 */
public final class ProgressShowRunnable implements Runnable {
    // 目标进度条引用
    public final ContentLoadingProgressBar progressBar;

    // 构造函数，注入进度条
    public ProgressShowRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // 任务执行时，清除已投递标记，表明该任务已被执行
        progressBar.mPostedShow = false;

        // 如果当前进度条还没有被调用 hide() 取消显示操作，则记录开始时间并显示进度条
        if (!progressBar.mDismissed) {
            // The start time is stamped just before the bar becomes visible, so it marks the
            // moment of display rather than the moment the task was posted.
            progressBar.mStartTime = System.currentTimeMillis();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
