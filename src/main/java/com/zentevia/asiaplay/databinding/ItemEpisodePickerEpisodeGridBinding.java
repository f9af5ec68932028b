/*
 * Binds the item_episode_picker_episode_grid layout: a FrameLayout root holding a
 * LottieAnimationView, two TextViews and a FrameLayout around one label. inflate creates the tree
 * and passes its root to bind, which finds the four children in order or throws naming the first
 * absent one. No child lookup fills tvEpisodeContainer; bind reuses the root for it, so rootView
 * and tvEpisodeContainer refer to the same object.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zentevia.asiaplay.R;

public final class ItemEpisodePickerEpisodeGridBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Always the root FrameLayout when built by bind, so changes to it apply to the whole item.
     */
    @NonNull
    public final FrameLayout tvEpisodeContainer;

    @NonNull
    public final TextView tvEpisodeNumber;

    @NonNull
    public final TextView tvFreeLabel;

    @NonNull
    public final FrameLayout tvFreeLabelContainer;

    @NonNull
    public final LottieAnimationView ivPlayingAnimation;

    public ItemEpisodePickerEpisodeGridBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView ivPlayingAnimation, FrameLayout tvEpisodeContainer, @NonNull TextView tvEpisodeNumber, @NonNull TextView tvFreeLabel, @NonNull FrameLayout tvFreeLabelContainer) {
        this.rootView = rootView;
        this.ivPlayingAnimation = ivPlayingAnimation;
        this.tvEpisodeContainer = tvEpisodeContainer;
        this.tvEpisodeNumber = tvEpisodeNumber;
        this.tvFreeLabel = tvFreeLabel;
        this.tvFreeLabelContainer = tvFreeLabelContainer;
    }

    @NonNull
    public static ItemEpisodePickerEpisodeGridBinding bind(@NonNull View view) {
        int id = R.id.ivPlayingAnimation;
        // This lookup runs before the root is cast, so a root of another type with this child
        // absent throws NullPointerException rather than ClassCastException.
        LottieAnimationView playingAnimation = ViewBindings.findChildViewById(view, R.id.ivPlayingAnimation);
        if (playingAnimation != null) {
            // A root that is not a FrameLayout fails this cast with ClassCastException once the
            // animation view has been found.
            FrameLayout frameLayout = (FrameLayout) view;
            id = R.id.tvEpisodeNumber;
            TextView episodeNumber = ViewBindings.findChildViewById(view, R.id.tvEpisodeNumber);
            if (episodeNumber != null) {
                id = R.id.tvFreeLabel;
                TextView freeLabel = ViewBindings.findChildViewById(view, R.id.tvFreeLabel);
                if (freeLabel != null) {
                    id = R.id.tvFreeLabelContainer;
                    FrameLayout freeLabelContainer = ViewBindings.findChildViewById(view, R.id.tvFreeLabelContainer);
                    if (freeLabelContainer != null) {
                        // frameLayout goes in twice, as rootView and as tvEpisodeContainer.
                        return new ItemEpisodePickerEpisodeGridBinding(frameLayout, playingAnimation, frameLayout, episodeNumber, freeLabel, freeLabelContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemEpisodePickerEpisodeGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_episode_picker_episode_grid, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
