/*
 * Scroll listener for a SeasonPicker that sets the alpha and visibility of its top and bottom fade
 * views on each scroll. It compares the global rectangles of the scroll container and of its first
 * and last children, reusing the picker's two Rect objects. Changes in scroll state are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
        public final SeasonPicker container;

        public ScrollVisibilityListener(SeasonPicker container) {
            super();
            this.container = container;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        // Fades the top and bottom shades in by how far the first and last children reach under them.
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            SeasonPicker container = this.container;
            ViewGroup scrollContainer = container.scrollContainer;
            Rect containerRect = container.containerRect;
            Rect childRect = container.childRect;
            int childCount = scrollContainer.getChildCount();
            // With zero or one child nothing is updated, so the fades keep their last state.
            if (childCount <= 1) return;
            View firstChild = container.scrollContainer.getChildAt(0);
            View lastChild = container.scrollContainer.getChildAt(childCount - 1);
            container.scrollContainer.getGlobalVisibleRect(containerRect);
            boolean firstVisible = firstChild.getGlobalVisibleRect(childRect);
            int topFadeHeight = container.topFadeHeight;
            // fadeTop and fadeBottom are the inner edges of the fade bands, each one band height
            // in from the container's top or bottom.
            int fadeTop = containerRect.top + topFadeHeight;
            int fadeBottom = containerRect.bottom - container.bottomFadeHeight;
            float alpha;
            // The top fade is hidden when the first child is visible and starts at or below the
            // top band's inner edge.
            if (firstVisible && fadeTop <= childRect.top) {
                container.topFade.setVisibility(8);
                container.topFade.setAlpha(0.0f);
            } else {
                alpha = 0.0f;
                int topOverlap;
                // Alpha grows with how far the child's top reaches above fadeTop, capped at 1.
                // With container top 100 and band height 40, fadeTop is 140, so a child top of 120
                // gives overlap 20 and alpha 0.5. A zero band height keeps alpha at 0.
                if (topFadeHeight > 0 && (topOverlap = fadeTop - childRect.top) > 0) {
                    if (topOverlap >= topFadeHeight) {
                        alpha = 1.0f;
                    } else {
                        alpha = (float)topOverlap / (float)topFadeHeight;
                    }
                }
                // Visibility 0 shows the view and 8 hides it; the alpha is set in both branches.
                container.topFade.setVisibility(0);
                container.topFade.setAlpha(alpha);
            }
            // The bottom band mirrors the top: it is hidden when the last child is visible and
            // ends at or above fadeBottom.
            if (lastChild.getGlobalVisibleRect(childRect) && childRect.bottom <= fadeBottom) {
                container.bottomFade.setVisibility(8);
                container.bottomFade.setAlpha(0.0f);
                return;
            }
            alpha = 0.0f;
            int bottomFadeHeight = container.bottomFadeHeight;
            int bottomOverlap;
            // Overlap is how far the last child's bottom extends past fadeBottom; band height 40
            // and overlap 10 give alpha 0.25.
            if (bottomFadeHeight > 0 && (bottomOverlap = childRect.bottom - fadeBottom) > 0) {
                if (bottomOverlap >= bottomFadeHeight) {
                    alpha = 1.0f;
                } else {
                    alpha = (float)bottomOverlap / (float)bottomFadeHeight;
                }
            }
            container.bottomFade.setVisibility(0);
            container.bottomFade.setAlpha(alpha);
        }
    }
