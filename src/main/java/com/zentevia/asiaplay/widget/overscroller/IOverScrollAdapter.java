/*
 * Tells the bounce helper whether its view sits at either scroll edge.
 */
package com.zentevia.asiaplay.widget.overscroller;

import android.view.View;

public interface IOverScrollAdapter {
    boolean isAtStart();
    boolean isAtEnd();
    View getView();
}
