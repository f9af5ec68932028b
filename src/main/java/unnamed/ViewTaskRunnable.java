/*
 * Runs one deferred UI task chosen by tag on the given target. Tags 0–2 make a single call on a
 * carousel layout manager, a Refreshable or a ViewBinder. Any other tag scans the section's
 * on-screen rows for items that are not yet marked visible, are mostly on screen and have a loaded
 * poster. If any rows qualify, it schedules an impression check for their positions one second
 * later on the section's handler.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ViewTaskRunnable implements Runnable {

    public final int tag;

    public final Object target;

    public ViewTaskRunnable(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = tag;
        Object target = this.target;
        switch (i) {
            case 0:
                ((CarouselLayoutManager) target).n1();
                return;
            case 1:
                ((Refreshable) target).update(null);
                return;
            case 2:
                ViewBinder binder = (ViewBinder) target;
                // dirty is raised before refresh(), so that call already sees the binder marked.
                binder.dirty = true;
                binder.refresh();
                return;
            default:
                CurationSection section = (CurationSection) target;
                // Nothing is scheduled when the adapter or the layout manager is null; the layout
                // manager must be a LinearLayoutManager or the cast throws.
                RecyclerAdapter adapter = (RecyclerAdapter) section.recyclerView.getAdapter();
                if (adapter != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) section.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        ArrayList visiblePositions = new ArrayList<>();
                        List items = adapter.getItems();
                        if (items != null && items.size() > 0) {
                            int first = layoutManager.e1();
                            int last = layoutManager.f1();
                            // Positions run from e1() to f1() inclusive, and -1 from either skips
                            // the scan. With 2 and 4 and a four-item list, index 4 is out of range
                            // and is treated as no item.
                            if (first != -1 && last != -1) {
                                for (int idx = first; idx <= last; idx++) {
                                    Object itemAtIndex;
                                    try {
                                        itemAtIndex = items.get(idx);
                                    } catch (IndexOutOfBoundsException ex) {
                                        items.size();
                                        int currentLogLevel = CPLog.LOG_LEVEL;
                                        itemAtIndex = null;
                                    }
                                    // Items that isVisibleItem accepts are skipped. For the
                                    // others, the child view must exist, be mostly visible and
                                    // carry Boolean true under tag_poster_loaded; an absent tag
                                    // counts as not loaded.
                                    if (itemAtIndex != null && !section.isVisibleItem(itemAtIndex)) {
                                        View childView = layoutManager.D(idx);
                                        if (childView != null && section.isMostlyVisible(childView)) {
                                            boolean isPosterLoaded = false;
                                            if (childView.getTag(R.id.tag_poster_loaded) != null) {
                                                isPosterLoaded = ((Boolean) childView.getTag(R.id.tag_poster_loaded)).booleanValue();
                                            }
                                            if (isPosterLoaded) {
                                                visiblePositions.add(Integer.valueOf(idx));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The checker receives the section only through a WeakReference, plus the
                        // collected positions; storing it replaces any earlier
                        // pendingImpressionCheck without removing that check's posted run.
                        if (!visiblePositions.isEmpty()) {
                            WeakReference weakSection = new WeakReference<>(section);
                            CurationSection.ImpressionCheckRunnable checker = new CurationSection.ImpressionCheckRunnable<>(weakSection, visiblePositions);
                            section.pendingImpressionCheck = checker;
                            section.mainHandler.postDelayed(checker, 1000L);
                        }
                    }
                }
                return;
        }
    }
}
