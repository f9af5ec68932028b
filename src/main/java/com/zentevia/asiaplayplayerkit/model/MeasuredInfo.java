package com.zentevia.asiaplayplayerkit.model;

/**
 * Figures the player measures while playing: the estimated bandwidth in bits per second.
 */
public class MeasuredInfo {
    public long bandwidth;
}
