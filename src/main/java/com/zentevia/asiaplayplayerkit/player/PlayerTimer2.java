/*
 * Repeating tick source: a java.util.Timer thread adds tickIntervalMillis to tickMillis on each
 * run and posts the total as message 1 to a handler on the main looper. The handler passes it to
 * the TickCallback unless the timer is stopped or paused. setup must run first and can be called
 * again to restart from zero, while destroy cancels the timer. Both inner classes hold the timer
 * weakly.
 */
package com.zentevia.asiaplayplayerkit.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:
 * by timer
 */
public class PlayerTimer2 {
    public final long tickIntervalMillis;
    public volatile Handler handler;
    public Timer timer;
    public volatile long tickMillis = 0;
    public boolean stopped;
    public boolean paused;

    public PlayerTimer2() {
        tickIntervalMillis = 1000;
    }

    public PlayerTimer2(long tickIntervalMillis) {
        this.tickIntervalMillis = tickIntervalMillis;
    }

    public interface TickCallback {
        void onTickEvent(long tickMillis);
    }

    public TickCallback tickCallback;


    /**
     * stopped is set only when a timer existed, but tickCallback is cleared in every case, and
     * that alone stops further callbacks.
     */
    public synchronized void destroy() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            stopped = true;
        }
        tickCallback = null;
        tickMillis = 0;
    }

    public long getTickClockMillis() {
        return tickMillis;
    }

    /**
     * Only suppresses callbacks: the counter keeps advancing, so after resume the next tick
     * reports the full elapsed count, not the time since resume.
     */
    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }


    /**
     * The first run happens immediately, so with the default 1000 ms interval the callback sees
     * 1000, 2000, 3000 and so on.
     */
    public synchronized void setup(TickCallback callback) {
        handler = new LocalHandler(this, Looper.getMainLooper());
        tickCallback = callback;
        stopped = false;
        tickMillis = 0;
        if (handler != null) {
            handler.removeMessages(1);
        }
        // An earlier Timer is cancelled before the new one starts, so only one timer thread counts
        // at a time.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        LocalTimerTask task = new LocalTimerTask(this);
        timer = new Timer();
        timer.schedule(task, 0, tickIntervalMillis);
    }

    public static class LocalHandler extends Handler {

        public final WeakReference<PlayerTimer2> timerRef;

        public LocalHandler(PlayerTimer2 timer, Looper looper) {
            super(looper);
            timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerTimer2 playerTimer = timerRef.get();
            if (playerTimer != null && msg.what == 1 && playerTimer.tickCallback != null
                    && !playerTimer.stopped && !playerTimer.paused) {
                // The only sender of message 1 is LocalTimerTask, which stores a Long here.
                long tick = (Long) msg.obj;
                playerTimer.tickCallback.onTickEvent(tick);
            }
            super.handleMessage(msg);
        }
    }

    public static class LocalTimerTask extends TimerTask {
        public final WeakReference<PlayerTimer2> timerRef;

        public LocalTimerTask(PlayerTimer2 timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void run() {
            PlayerTimer2 playerTimer = timerRef.get();
            if (playerTimer == null) {
                return;
            }
            if (playerTimer.handler == null) {
                return;
            }
            playerTimer.tickMillis += playerTimer.tickIntervalMillis;
            Message message = playerTimer.handler.obtainMessage(1);
            message.obj = playerTimer.tickMillis;
            playerTimer.handler.sendMessage(message);
        }
    }
}
