/*
 * Runs one tick of the pre-roll sequence on the worker's executor, once per timer firing. It reads
 * the TickTask's count and makes three checks in order: show the warning card once while the count
 * is below warningCardTimer, switch to the rating card exactly at warningCardTimer, and finish at
 * warningCardTimer + ratingCardTimer. Finishing hides the ImageView, calls onPrePollEnd, cancels
 * the task and releases the worker. The count is incremented last.
 */
package com.zentevia.asiaplayplayerkit.task;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class PreRollTickRunnable implements Runnable {

    private final PreRollTaskWorker.TickTask task;

    PreRollTickRunnable(PreRollTaskWorker.TickTask task) {
        this.task = task;
    }
    @Override
    public final void run() {
        PreRollTaskWorker worker = this.task.worker;
        // Once released, which includes ending on an earlier tick, nothing more runs and the count
        // stops advancing.
        if (worker.released) {
            return;
        }
        ImageView imageView;
        // Entered only on the first tick at which a warning bitmap reference exists. If the soft
        // reference was already cleared by the garbage collector, the view is emptied and the
        // listener is told false; either way warningCardShown prevents another attempt.
        if(task.tickCount < worker.warningCardTimer && !worker.warningCardShown &&  worker.warningCardBitmap != null) {
            worker.warningCardShown = true;
            Bitmap bitmap = worker.warningCardBitmap.get();
            imageView = worker.imageViewRef.get();
            if (imageView != null) {
                if (bitmap == null) {
                    imageView.setImageBitmap(null);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                }
            }

            // Drops only this worker's handle to the bitmap; the ImageView keeps its own reference
            // to what it is showing.
            worker.warningCardBitmap.clear();
            if (worker.listener != null) {
                worker.listener.onShowWaringCard(bitmap != null);
            }
        }

        // With warningCardTimer 0, for example when there is no warning card, this check runs on
        // the first tick. A missing rating bitmap, whether never loaded, collected or never
        // requested, ends the sequence here; completed and release then make the third check a
        // no-op.
        if (!worker.completed && task.tickCount == worker.warningCardTimer) {
            Bitmap bitmap = worker.ratingCardBitmap != null ? worker.ratingCardBitmap.get() : null;
            if (bitmap != null) {
                imageView = worker.imageViewRef.get();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                }
                if (worker.ratingCardBitmap != null) {
                    worker.ratingCardBitmap.clear();
                }
                if (worker.listener != null) {
                    worker.listener.onShowRatingCard(true);
                }
            } else {
                worker.completed = true;
                task.cancel();
                imageView = worker.imageViewRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(View.GONE);
                }
                if (worker.listener != null) {
                    worker.listener.onPrePollEnd(task.tickCount);
                }
                worker.release();
            }
        }

        // With ratingCardTimer 0, this target equals warningCardTimer. The rating card was not
        // loaded, so the check above has already ended the sequence on that tick, and this one is
        // skipped.
        if (!worker.completed && task.tickCount == (worker.warningCardTimer + worker.ratingCardTimer)) {
            worker.completed = true;
            // release from another thread sets imageViewRef to null, so the view is touched only
            // while the worker is still not released.
            if (!worker.released) {
                imageView = worker.imageViewRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(View.GONE);
                }
            }
            if (worker.listener != null) {
                worker.listener.onPrePollEnd(task.tickCount);
            }
            task.cancel();
            worker.release();
        }

        // Incremented after the checks, so the first run sees tick 0.
        ++task.tickCount;
    }

}
