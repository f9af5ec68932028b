/*
 * Builds itself from an IndicatorSeekBarBuilder, copying each setting into a final field; only
 * progress changes afterwards. onMeasure sizes the view from the thumb and the tick texts. xOf,
 * trackLeft and trackRight map values to pixels, and onDraw uses them. Touches go from
 * onTouchEvent to moveTo, which turns the x position back into a value, snaps it to a tick and
 * reports it. progress is the one shared state: moveTo writes it, and onDraw and thumbPosition
 * read it.
 */
package com.zentevia.asiaplay.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;

import java.util.ArrayList;

/**
 * A seek bar with tickCount evenly spaced ticks between min and max, each with an optional text
 * below it (the player's speed choices). The thumb snaps to the nearest tick; with fewer than two
 * ticks it moves freely. A reversed bar runs from max on the left to min on the right. Every change
 * made by a drag or tap is reported through onSeeking, between onStartTrackingTouch and
 * onStopTrackingTouch.
 */
public class IndicatorSeekBar extends View {
    public static final int DEFAULT_STYLE = 0;

    public final float max;
    public final float min;
    public float progress;
    public final int trackSize;
    public final int secondaryTrackSize;
    public final int tickMarksSize;
    public final int tickTextsSize;
    public final int thumbSize;
    public final int tickCount;
    public final boolean reverse;
    public final boolean showTickMarks;
    public final ArrayList<String> tickTexts;
    public final int trackColor;
    public final int secondaryTrackColor;
    public final int progressColor;
    public final int textColor;
    public final int thumbColor;
    public final int tickTextsColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(IndicatorSeekBarBuilder builder) {
        super(builder.context);
        max = builder.max;
        min = builder.min;
        // Clamps the starting value into the range, e.g. min 0.5, max 2 and a builder progress of
        // 3 gives 2.
        progress = Math.max(min, Math.min(max, builder.progress));
        trackSize = builder.trackSize;
        secondaryTrackSize = builder.secondaryTrackSize;
        tickMarksSize = builder.tickMarksSize;
        tickTextsSize = builder.tickTextsSize;
        thumbSize = builder.thumbSize;
        tickCount = builder.tickCount;
        reverse = builder.reverse;
        showTickMarks = builder.showTickMarks;
        tickTexts = builder.tickTexts;
        trackColor = builder.trackColor;
        secondaryTrackColor = builder.secondaryTrackColor;
        progressColor = builder.progressColor;
        textColor = builder.textColor;
        thumbColor = builder.thumbColor;
        tickTextsColor = builder.tickTextsColor;
        paint.setTypeface(builder.typeface);
        paint.setTextSize(tickTextsSize);
        paint.setTextAlign(Paint.Align.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The thumb row, and below it one line of tick texts when there are any.
        int height = getPaddingTop() + thumbSize + getPaddingBottom();
        if (tickTexts != null && !tickTexts.isEmpty()) {
            // Two text sizes of room for the texts (24 px for 12 px text), because onDraw puts
            // their baseline 1.5 text sizes below the thumb row.
            height += tickTextsSize * 2;
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public float trackLeft() {
        // The track is inset by half a thumb at each end, so a thumb at min or max is drawn whole.
        return getPaddingLeft() + thumbSize / 2f;
    }

    public float trackRight() {
        return getWidth() - getPaddingRight() - thumbSize / 2f;
    }

    public float xOf(float value) {
        // With max not above min every value maps to the left end, or to the right end when
        // reversed. Example: min 0.5, max 2 and value 1.25 give fraction 0.5, the middle of the
        // track.
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        if (reverse) {
            fraction = 1f - fraction;
        }
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    /**
     * The tick value nearest to value; value itself with fewer than two ticks.
     */
    public float snap(float value) {
        if (tickCount < 2 || max <= min) {
            return value;
        }
        float step = (max - min) / (tickCount - 1);
        // Example: min 0.5, max 2 and 4 ticks give a step of 0.5. A value of 1.3 gives 0.8 / 0.5 =
        // 1.6, which rounds to 2, so the result is 1.5.
        return min + Math.round((value - min) / step) * step;
    }

    public int thumbPosition() {
        if (tickCount < 2 || max <= min) {
            return 0;
        }
        // The index of the tick nearest progress, counted from min, e.g. 1.5 in the example above
        // is tick 2; it is the same for a reversed bar.
        return Math.round((progress - min) / ((max - min) / (tickCount - 1)));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + thumbSize / 2f;
        float thumbX = xOf(progress);
        // The progress line runs from the min end to the thumb: from the left, or from the right
        // when reversed.
        float startX = reverse ? trackRight() : trackLeft();
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackColor);
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, paint);
        paint.setStrokeWidth(secondaryTrackSize);
        paint.setColor(progressColor);
        canvas.drawLine(startX, centerY, thumbX, centerY, paint);
        int selected = thumbPosition();
        for (int i = 0; i < tickCount; i++) {
            // A lone tick sits at min; the check keeps the division below from dividing by zero.
            float tickX = xOf(tickCount < 2 ? min : min + i * (max - min) / (tickCount - 1));
            if (showTickMarks) {
                paint.setColor(i == selected ? progressColor : secondaryTrackColor);
                canvas.drawCircle(tickX, centerY, tickMarksSize / 2f, paint);
            }
            if (tickTexts != null && i < tickTexts.size() && tickTexts.get(i) != null) {
                paint.setColor(i == selected ? textColor : tickTextsColor);
                // The text baseline goes 1.5 text sizes below the thumb row, inside the room
                // onMeasure reserved.
                canvas.drawText(tickTexts.get(i), tickX, centerY + thumbSize / 2f + tickTextsSize * 1.5f, paint);
            }
        }
        paint.setColor(thumbColor);
        // The thumb is drawn last so it covers the track and the tick mark under it.
        canvas.drawCircle(thumbX, centerY, thumbSize / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is not consumed when disabled or when the view is too narrow to have a track.
        // This also keeps moveTo from dividing by a zero-width track.
        if (!isEnabled() || trackRight() <= trackLeft()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(this);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied before onStopTrackingTouch, so the listener already
                // has the final value.
                moveTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void moveTo(float x) {
        float fraction = (Math.max(trackLeft(), Math.min(trackRight(), x)) - trackLeft()) / (trackRight() - trackLeft());
        if (reverse) {
            fraction = 1f - fraction;
        }
        float value = snap(min + fraction * (max - min));
        // No repaint or onSeeking while the snapped value stays the same, so a drag within one
        // tick's reach reports once.
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (seekChangeListener != null) {
            SeekParams params = new SeekParams(this);
            params.fromUser = true;
            // Rounded to the nearest whole number, e.g. 1.25 gives 1, so listeners should use
            // thumbPosition or tickText to tell fractional ticks apart.
            params.progress = Math.round(progress);
            params.thumbPosition = thumbPosition();
            // tickText stays unset for a tick without a text.
            if (tickTexts != null && params.thumbPosition < tickTexts.size()) {
                params.tickText = tickTexts.get(params.thumbPosition);
            }
            seekChangeListener.onSeeking(params);
        }
    }
}
