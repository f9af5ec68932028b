/*
 * Event carrying a public plan type that the no-argument constructor presets to MOVIE_FAN.
 */
package com.zentevia.asiaplay.event;

public class PlanSelectionEvent {
    public enum PlanType {
        MOVIE_FAN,
        MOVIE_LOVER,
    }

    public PlanType planType;

    public PlanSelectionEvent() {
        planType = PlanType.MOVIE_FAN;
    }
}
