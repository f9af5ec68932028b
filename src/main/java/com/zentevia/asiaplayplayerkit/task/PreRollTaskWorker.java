/*
 * Runs a pre-roll sequence that shows up to two card images in one ImageView: a warning card
 * first, then a rating card, each for a number of one-second ticks. The setters store each card's
 * path and duration. startLoad decodes each enabled card on a two-thread pool into soft
 * references, then schedules a TickTask on a Timer that fires first after 200 ms and then every
 * 1000 ms. Each tick hands a PreRollTickRunnable to this worker's executor. That runnable reads
 * and changes the public fields here to swap images, notify the PrePollActionListener and finally
 * call release. The view is held weakly and the bitmaps softly, so either may already be gone when
 * a tick needs it.
 */
package com.zentevia.asiaplayplayerkit.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class PreRollTaskWorker {

    /**
     * Set by the tick runnable when the sequence ends, either early for lack of a rating card or
     * after both durations.
     */
    public boolean completed;
    /**
     * Volatile so that a release made on one thread is seen by startLoad and by ticks running on
     * another thread.
     */
    public volatile boolean released;

    //view
    public WeakReference<ImageView> imageViewRef;
    /**
     * Stays null until the loader thread in startLoad decodes the card, which may happen after
     * ticks have begun; volatile so the tick thread sees the new reference.
     */
    public volatile SoftReference<Bitmap> warningCardBitmap;
    public volatile SoftReference<Bitmap> ratingCardBitmap;

    //value
    public String warningCardPath;
    public String ratingCardPath;

    /**
     * Set on the first tick that handles the warning card, so the card is applied at most once
     * even if later ticks are still below warningCardTimer.
     */
    public boolean warningCardShown;

    public Timer timer;

    /**
     * Counted in ticks, not milliseconds. With the defaults of 4 and 4, the warning card shows on
     * tick 0, the rating card on tick 4, and the sequence ends on tick 8, about 8.2 s after
     * startLoad.
     */
    public int warningCardTimer = 4;
    public int ratingCardTimer = 4;

    public PrePollActionListener listener;

    public final Context context;

    /**
     * Runs each tick's PreRollTickRunnable; the two-argument constructor passes Runnable::run,
     * which runs the tick directly on the Timer thread.
     */
    public final Executor executor;

    public PreRollTaskWorker(Context context, ImageView imageView) {
        this(context, imageView, Runnable::run);
    }

    /**
     * Keeps the application context when the given context has one, and holds the view only
     * weakly, so the worker does not keep either the passed context or the view alive.
     */
    public PreRollTaskWorker(Context context, ImageView imageView, Executor executor) {
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        this.context = context;
        imageViewRef = new WeakReference<>(imageView);
        this.executor = executor;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Repeating the call only clears already cleared references and cancels an already cancelled
     * timer. Afterwards imageViewRef is null, so code that touches the view must check released
     * first, as the tick runnable does.
     */
    public void release() {
        if (imageViewRef != null) {
            imageViewRef.clear();
            imageViewRef = null;
        }
        released = true;
        if (warningCardBitmap != null) {
            warningCardBitmap.clear();
        }
        if (ratingCardBitmap != null) {
            ratingCardBitmap.clear();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    public void setListener(PrePollActionListener listener) {
        this.listener = listener;
    }


    public void setRatingCardPath(String ratingCardPath) {

        this.ratingCardPath = ratingCardPath;
    }

    /**
     * Negative values are ignored and the previous value stays. Zero is accepted and makes
     * startLoad skip loading the rating card.
     */
    public void setRatingCardTimer(int ratingCardTimer) {
        if (ratingCardTimer >= 0) {
            this.ratingCardTimer = ratingCardTimer;
        }
    }

    /**
     * Same rule as setRatingCardTimer: a negative value is ignored, and 0 turns off loading of the
     * warning card.
     */
    public void setWaringCardTimer(int warningCardTimer) {
        if (warningCardTimer >= 0) {
            this.warningCardTimer = warningCardTimer;
        }
    }

    public void setWarningCardPath(String warningCardPath) {
        this.warningCardPath = warningCardPath;
    }

    /**
     * Does nothing after release, so a released worker cannot be restarted.
     */
    public void startLoad() {
        if (released) {
            return;
        }

        // A repeated call cancels the earlier timer so that only one tick sequence runs. The new
        // TickTask starts counting again from 0.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();

        // A card is loaded only when it has a path and a positive duration; otherwise its bitmap
        // stays null and the tick logic treats the card as absent.
        boolean loadWarningCard = warningCardPath != null && warningCardTimer > 0;
        boolean loadRatingCard = ratingCardPath != null && ratingCardTimer > 0;

        // Two threads let both cards decode at the same time. shutdown lets the submitted loads
        // finish but accepts no more. The timer does not wait for them: the warning card appears
        // on the first tick below warningCardTimer at which it has loaded, and a rating card not
        // loaded by tick warningCardTimer ends the sequence.
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        if (loadWarningCard) {
            executorService.submit(() -> {
                Bitmap bitmap = loadCardBitmap(context, warningCardPath);
                if (bitmap != null) warningCardBitmap = new SoftReference<>(bitmap);
            });
        }
        if (loadRatingCard) {
            executorService.submit(() -> {
                Bitmap bitmap = loadCardBitmap(context, ratingCardPath);
                if (bitmap != null) ratingCardBitmap = new SoftReference<>(bitmap);
            });
        }
        executorService.shutdown();
        final TickTask task = new TickTask(this);
        // The first run, tick 0, comes 200 ms after this call, and each later tick follows 1000 ms
        // after the one before.
        timer.schedule(task, 200, 1000);
    }

    @Nullable
    /**
     * A numeric path is a resource id; anything else is loaded from the path itself.
     */
    public static Bitmap loadCardBitmap(Context context, String path) {
        // If parsing fails, including for a null path, resId stays 0 and the value is loaded as a
        // path. The string "0" is also loaded as a path.
        int resId = 0;
        try {
            resId = Integer.parseInt(path);
        } catch (Exception ignored) {
        }
        return resId != 0 ? loadResourceBitmap(context, resId) : loadBitmapFromPath(path, null);
    }

    /**
     * Returns null for a missing context, a zero id, or any decode exception. RGB_565 stores 2
     * bytes per pixel and has no alpha channel.
     */
    public static Bitmap loadResourceBitmap(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (Exception ignore) {
        }

        return bitmap;
    }

    @Nullable
    public static Bitmap loadBitmapFromPath(String path, BitmapFactory.Options options) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        if (path != null) {
            boolean remote = false;
            try {
                Uri uri = Uri.parse(path);
                remote = uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
            } catch (Exception ignore) {
            }
            try {
                if (remote) {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    inputStream = connection.getInputStream();
                    final BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options2);
                    inputStream.close();
                } else {
                    // Anything that is not an http(s) URI is read as a local file.
                    inputStream = new FileInputStream(path);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                }
            } catch (Throwable ignore) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Holds the worker and the tick count. Each Timer firing does no display work itself; it wraps
     * the tick in a PreRollTickRunnable and runs it on the worker's executor, or inline when the
     * executor is null.
     */
    static class TickTask extends TimerTask {

        final PreRollTaskWorker worker;
        int tickCount = 0;

        private TickTask(PreRollTaskWorker parent) {
            worker = parent;
        }

        @Override
        public void run() {
            PreRollTickRunnable runnable = new PreRollTickRunnable(this);
            if (worker.executor != null)
                worker.executor.execute(runnable);
            else
                runnable.run();
        }
    }

    /**
     * Callbacks are made on whatever thread runs the tick runnable. onPrePollEnd receives the tick
     * count at which the sequence ended.
     */
    public interface PrePollActionListener {

        void onShowWaringCard(boolean present);

        void onShowRatingCard(boolean present);

        void onTicks(int ticks);

        void onPrePollEnd(int tickCount);

    }
}
