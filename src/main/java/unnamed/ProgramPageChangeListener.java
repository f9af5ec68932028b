/*
 * Relays page-scroll callbacks from a pager back to its HotPickCarousel owner. Scroll state
 * switches the carousel's auto-scroll, and scroll progress chooses which program to show, wrapping
 * the page index over the program list.
 */
package unnamed;

import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;

public final class ProgramPageChangeListener extends ViewPager2.g {
    public final ArrayList<GenericProgramModel> programs;
    public final HotPickCarousel owner;

    @Override
    public final void a(int state) {
        // State 0 resumes the carousel and state 1 stops its auto-scroll. Any other state changes
        // nothing.
        if (state == 0)
            owner.onResumed();
        else if (state == 1)
            owner.stopAutoScroll();
    }

    @Override
    public final void b(float offset, int position, int pagePx) {
        // Past halfway, the next page counts as current. For example, position 7 with offset 0.6
        // and 5 programs gives position 8, which shows index 3.
        if (offset > 0.5f) {
            position++;
        }
        if (owner.currentPosition != position) {
            owner.currentPosition = position;
            int size = programs.size();
            // Skips the modulo on an empty list, which would divide by zero.
            if (size > 0) {
                owner.showPage(programs, position % size);
            }
        }
        if (owner.pagerView != null) {
            ViewParent parent = owner.pagerView.getParent();
            if (parent != null) {
                // Stops the pager's parent from taking over the touch while the pages scroll.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public final void c(int position) {}

    public ProgramPageChangeListener(HotPickCarousel owner, ArrayList<GenericProgramModel> programs) {
        this.owner = owner;
        this.programs = programs;
    }
}
