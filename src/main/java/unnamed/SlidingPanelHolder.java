/*
 * Keeps a sliding layout together with an anchor view, both given at construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zentevia.asiaplay.databinding.LayoutNavigationBar2Binding;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

public final class SlidingPanelHolder {
    public final View anchorView;
    public final SlidingConstraintLayout slidingLayout;

    public SlidingPanelHolder(SlidingConstraintLayout slidingConstraintLayout, LayoutNavigationBar2Binding navigationBarBinding, View view, CPNestedScrollView cPNestedScrollView, LinearLayoutCompat linearLayoutCompat) {
        this.slidingLayout = slidingConstraintLayout;
        this.anchorView = view;
    }
}
