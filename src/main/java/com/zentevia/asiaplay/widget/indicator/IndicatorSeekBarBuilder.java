/*
 * Collects settings for an IndicatorSeekBar and hands them to its constructor through build(). The
 * constructor fills the track, tick and thumb sizes from dimension resources and fills every
 * colour from colour resources. Range and progress default to 0 to 100, starting at 0. The setters
 * cover range, progress, direction and ticks, and each returns this so calls can be chained.
 * Sizes, colours and the typeface have no setters and are changed through their public fields
 * before build().
 */
package com.zentevia.asiaplay.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.zentevia.asiaplay.R;

import java.util.ArrayList;

public class IndicatorSeekBarBuilder {

    public final Context context;
    public float max = 100f;
    public float min = 0f;
    public float progress = 0f;

    public int trackSize;
    public int tickMarksSize;
    public int tickTextsSize;
    public int thumbSize;
    /**
     * Stays 0 unless setTickCount is called.
     */
    public int tickCount;
    public int secondaryTrackSize;

    public boolean reverse = false;
    public boolean showTickMarks;
    /**
     * Null means no tick texts were given.
     */
    public ArrayList<String> tickTexts = null;

    public Typeface typeface = Typeface.DEFAULT;

    public int trackColor;
    public int progressColor;
    public int textColor;
    public int thumbColor;
    public int tickTextsColor;
    public int secondaryTrackColor;


    public IndicatorSeekBarBuilder(Context context) {
        this.context = context;

        this.trackSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_track_progress_size);
        // Uses the same dimension as the main track, so both start at the same thickness.
        this.secondaryTrackSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_track_progress_size);
        this.tickMarksSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_tick_marks_size);
        this.tickTextsSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_tick_texts_size);
        this.thumbSize = context.getResources().getDimensionPixelSize(R.dimen.playback_speed_thumb_size);

        this.trackColor = ContextCompat.getColor(context, R.color.gray_ff3a3a3a);
        this.secondaryTrackColor = ContextCompat.getColor(context, R.color.gray_ff3a3a3a);
        this.progressColor = ContextCompat.getColor(context, R.color.orange_fff26f21);
        this.textColor = ContextCompat.getColor(context, R.color.white_ffffffff);
        this.thumbColor = ContextCompat.getColor(context, R.color.orange_fff26f21);
        this.tickTextsColor = ContextCompat.getColor(context, R.color.gray_ff3a3a3a);
    }

    public IndicatorSeekBarBuilder setMax(float max) {
        this.max = max;
        return this;
    }

    public IndicatorSeekBarBuilder setMin(float min) {
        this.min = min;
        return this;
    }

    public IndicatorSeekBarBuilder setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public IndicatorSeekBarBuilder setReverse(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    public IndicatorSeekBarBuilder setShowTickMarks(boolean showTickMarks) {
        this.showTickMarks = showTickMarks;
        return this;
    }

    public IndicatorSeekBarBuilder setTickCount(int tickCount) {
        this.tickCount = tickCount;
        return this;
    }

    /**
     * The list is stored, not copied, so later changes the caller makes to it are still seen here.
     */
    public IndicatorSeekBarBuilder setTickTexts(ArrayList<String> tickTexts) {
        this.tickTexts = tickTexts;
        return this;
    }

    /**
     * Each call creates a new seek bar from the current field values; settings that were never set
     * keep the constructor defaults.
     */
    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }

}
