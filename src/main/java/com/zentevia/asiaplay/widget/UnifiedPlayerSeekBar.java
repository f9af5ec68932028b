package com.zentevia.asiaplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The players' seek bar. Positions are in milliseconds: progress is the play position, secondary
 * progress the buffered position and max the duration. A live stream shows a full bar that can't
 * be dragged; an unavailable one an empty bar that can't be dragged.
 */
public class UnifiedPlayerSeekBar extends AppCompatSeekBar {

    public UnifiedPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateProgress(int positionMs, int bufferedMs, int durationMs) {
        setVisibility(View.VISIBLE);
        setEnabled(true);
        setMax(durationMs);
        setProgress(positionMs);
        setSecondaryProgress(bufferedMs);
    }

    public void setProgress(int positionMs, int durationMs) {
        setEnabled(true);
        setMax(durationMs);
        setProgress(positionMs);
    }

    public void setLive() {
        setEnabled(false);
        setMax(1);
        setProgress(1);
        setSecondaryProgress(0);
    }

    public void setUnavailable() {
        setEnabled(false);
        setProgress(0);
        setSecondaryProgress(0);
    }

    public void hideSeekBar() {
        setVisibility(View.GONE);
    }

    /**
     * Clears the play and buffered positions; the duration stays.
     */
    public void resetSeekBar() {
        setProgress(0);
        setSecondaryProgress(0);
    }

    public void reset() {
        resetSeekBar();
    }
}
