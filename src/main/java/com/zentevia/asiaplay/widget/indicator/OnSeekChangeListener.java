/*
 * Callback contract for an IndicatorSeekBar: per-change SeekParams plus the start and end of touch
 * tracking.
 */
package com.zentevia.asiaplay.widget.indicator;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);

}
