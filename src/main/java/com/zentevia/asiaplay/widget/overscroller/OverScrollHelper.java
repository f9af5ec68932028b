/*
 * Attaches horizontal bounce over-scroll to a RecyclerView.
 */
package com.zentevia.asiaplay.widget.overscroller;

import androidx.recyclerview.widget.RecyclerView;

public class OverScrollHelper {

    public static void attach(RecyclerView recyclerView) {
        // Replaces any touch listener already set on the view.
        new HorizontalOverScrollBounceHelper(new OverScrollAdapter(recyclerView));
    }
}
