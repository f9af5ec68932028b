/*
 * Binds the item_episode_list layout: a ConstraintLayout root with ten required children (texts,
 * icons, a touch area, a progress bar and a tags container) and two optional Guidelines. inflate
 * builds the tree and passes its root to bind, and bind can also be used on an existing view. bind
 * checks the required children in a fixed order and throws for the first absent one, but the
 * guidelines are stored even when null. Callers therefore read ten fields that are never null and
 * two that must be null-checked.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;

public final class ItemEpisodeListBinding implements ViewBinding {

    @NonNull
    public final CPTextView castAndCrew;

    @NonNull
    public final CPTextView duration;

    @NonNull
    public final CPTextView episodeSynopsis;

    /**
     * Typed only as View, like posterIconMask, so callers cast if they need a specific widget.
     */
    @NonNull
    public final View playIcon;

    /**
     * A RelativeLayout found by play_touch_area; it is a child of the root, not the root itself.
     */
    @NonNull
    public final RelativeLayout playTouchArea;

    @NonNull
    public final PressedEffectImageView posterIcon;

    @NonNull
    public final View posterIconMask;

    /**
     * Stored as a ProgressBar; this binding sets no progress value.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FlowItemsContainerLayout tagsContainer;

    @NonNull
    public final CPTextView title;

    @Nullable
    public final Guideline titleAreaBottimGuide;

    /**
     * Same rule as titleAreaBottimGuide: may be null, so check before use.
     */
    @Nullable
    public final Guideline titleTopGuide;

    /**
     * Takes ten required views and two guidelines; only the two guideline parameters are annotated
     * as accepting null.
     */
    public ItemEpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull CPTextView castAndCrew, @NonNull CPTextView duration, @NonNull CPTextView episodeSynopsis, @NonNull View playIcon, @NonNull RelativeLayout playTouchArea, @NonNull PressedEffectImageView posterIcon, @NonNull View posterIconMask, @NonNull ProgressBar progress, @NonNull FlowItemsContainerLayout tagsContainer, @NonNull CPTextView title, @Nullable Guideline titleAreaBottimGuide, @Nullable Guideline titleTopGuide) {
        this.rootView = rootView;
        this.castAndCrew = castAndCrew;
        this.duration = duration;
        this.episodeSynopsis = episodeSynopsis;
        this.playIcon = playIcon;
        this.playTouchArea = playTouchArea;
        this.posterIcon = posterIcon;
        this.posterIconMask = posterIconMask;
        this.progress = progress;
        this.tagsContainer = tagsContainer;
        this.title = title;
        this.titleAreaBottimGuide = titleAreaBottimGuide;
        this.titleTopGuide = titleTopGuide;
    }

    @NonNull
    public static ItemEpisodeListBinding bind(@NonNull View view) {
        // Ten required views are checked in a fixed order, with id set before each. The exception
        // names the first that returns null, so a layout lacking both duration and title reports
        // duration.
        int id = R.id.cast_and_crew;
        // findChildViewById searches descendants of view, never view itself, and returns null on
        // no match.
        CPTextView castAndCrewView = ViewBindings.findChildViewById(view, R.id.cast_and_crew);
        if (castAndCrewView != null) {
            id = R.id.duration;
            CPTextView durationView = ViewBindings.findChildViewById(view, R.id.duration);
            if (durationView != null) {
                id = R.id.eps_synopsis;
                // The lookup uses ID eps_synopsis while the field is named episodeSynopsis, so a
                // search for an episode_synopsis ID will not find this line.
                CPTextView synopsisView = ViewBindings.findChildViewById(view, R.id.eps_synopsis);
                if (synopsisView != null) {
                    id = R.id.play_icon;
                    View playIconView = ViewBindings.findChildViewById(view, R.id.play_icon);
                    if (playIconView != null) {
                        id = R.id.play_touch_area;
                        RelativeLayout playTouchAreaView = ViewBindings.findChildViewById(view, R.id.play_touch_area);
                        if (playTouchAreaView != null) {
                            id = R.id.poster_icon;
                            PressedEffectImageView posterIconView = ViewBindings.findChildViewById(view, R.id.poster_icon);
                            if (posterIconView != null) {
                                id = R.id.poster_icon_mask;
                                View posterIconMaskView = ViewBindings.findChildViewById(view, R.id.poster_icon_mask);
                                if (posterIconMaskView != null) {
                                    id = R.id.progress;
                                    // Each lookup result is cast to the variable's type, so a view
                                    // with ID progress that is not a ProgressBar throws
                                    // ClassCastException here instead of being reported as
                                    // missing.
                                    ProgressBar progressView = ViewBindings.findChildViewById(view, R.id.progress);
                                    if (progressView != null) {
                                        id = R.id.tags_container;
                                        FlowItemsContainerLayout tagsContainerView = ViewBindings.findChildViewById(view, R.id.tags_container);
                                        if (tagsContainerView != null) {
                                            id = R.id.title;
                                            CPTextView titleView = ViewBindings.findChildViewById(view, R.id.title);
                                            if (titleView != null) {
                                                // The guidelines are optional and may be absent from some layout variants
                                                Guideline bottomGuideline = ViewBindings.findChildViewById(view, R.id.title_area_bottim_guide);
                                                // With both guidelines absent, both fields end up
                                                // null and bind still returns a binding.
                                                Guideline topGuideline = ViewBindings.findChildViewById(view, R.id.title_top_guide);
                                                // Reached only with all ten required views found.
                                                // The guidelines go in as found, null or not, and
                                                // their lookups never update id.
                                                return new ItemEpisodeListBinding((ConstraintLayout) view, castAndCrewView, durationView, synopsisView, playIconView, playTouchAreaView, posterIconView, posterIconMaskView, progressView, tagsContainerView, titleView, bottomGuideline, topGuideline);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the failed lookup, and getResourceName turns it into a full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemEpisodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true parent must be non-null, as the row is added to it after
        // inflating with attachToRoot false.
        View root = inflater.inflate(R.layout.item_episode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing required child throws with the row already in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind.
        return this.rootView;
    }
}
