/*
 * Mutable holder for one seek update, tied to its seek bar; the other fields keep Java defaults
 * until assigned.
 */
package com.zentevia.asiaplay.widget.indicator;

public class SeekParams {

    public boolean fromUser;
    public int progress;
    public String tickText;
    public int thumbPosition;
    public IndicatorSeekBar seekBar;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
