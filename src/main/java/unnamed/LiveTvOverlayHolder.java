/*
 * Holds a live TV player activity, a section host id mapper, a state holder and a map of layouts
 * by key. moveLayoutTo moves one FrameLayout into a target container.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvOverlayHolder {
    public final LiveTVPlayerActivity activity;
    public final LiveTvSectionHostIdMapper controller;
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order layouts were
     * added.
     */
    public final LinkedHashMap layoutsByKey = new LinkedHashMap();
    public final LiveTvStateHolder stateHolder;

    public LiveTvOverlayHolder(LiveTVPlayerActivity liveTVPlayerActivity, LiveTvSectionHostIdMapper liveTvSectionHostIdMapper, LiveTvStateHolder liveTvStateHolder) {
        this.activity = liveTVPlayerActivity;
        this.controller = liveTvSectionHostIdMapper;
        this.stateHolder = liveTvStateHolder;
    }

    /**
     * Does nothing when the layout is already a child of the target. Otherwise it detaches the
     * layout from any ViewGroup parent first, because Android's addView throws when the child
     * already has a parent.
     */
    public static final void moveLayoutTo(FrameLayout frameLayout, ViewGroup viewGroup) {
        if (!Intrinsics.areEqual(frameLayout.getParent(), viewGroup)) {
            ViewParent parent = frameLayout.getParent();
            ViewGroup viewGroup2 = null;
            if (parent instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent;
            }
            if (viewGroup2 != null) {
                viewGroup2.removeView(frameLayout);
            }
            // The layout is appended as the last child of the target.
            viewGroup.addView(frameLayout);
        }
    }
}
