/*
 * Event naming the profile section it concerns, an enabled flag and an optional Bundle of extras,
 * all three set by the constructor.
 */
package com.zentevia.asiaplay.event;

import android.os.Bundle;

public class MyProfileEvent {
    public enum Kind {
        Me,
        Ticket,
        OrderType,
        ALL
    }

    public Kind kind;
    public boolean enabled;
    public Bundle extras;

    public MyProfileEvent(Kind aKind, boolean voEnabled, Bundle aExtras){
        kind = aKind;
        enabled = voEnabled;
        extras = aExtras;
    }

}
