/*
 * Holds typed references to the views of the page_feature_top layout, including a nested binding
 * for an included child layout. inflate builds the tree and passes its root to bind. bind looks up
 * each required child by ID, binds the included subtree through its own binding class, and throws
 * with the resource name of the first missing ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;
import com.zentevia.asiaplay.widget.TopPageConstraintLayout;

public final class PageFeatureTopBinding implements ViewBinding {
  @NonNull
  public final TopPageConstraintLayout rootView;

  @NonNull
  public final PressedEffectImageView image;

  /**
   * Stores the nested binding built from the view found under content_action_card, not that view
   * itself.
   */
  @NonNull
  public final HomeTopPageTitleInfoBinding contentActionCard;

  @NonNull
  public final FrameLayout curationBubble;

  @NonNull
  public final CPTextView curationTitleText;

  @NonNull
  public final View overlayGradient;

  public PageFeatureTopBinding(@NonNull TopPageConstraintLayout rootView,
      @NonNull PressedEffectImageView image,
      @NonNull HomeTopPageTitleInfoBinding contentActionCard,
      @NonNull FrameLayout curationBubble, @NonNull CPTextView curationTitleText,
      @NonNull View overlayGradient) {
    this.rootView = rootView;
    this.image = image;
    this.contentActionCard = contentActionCard;
    this.curationBubble = curationBubble;
    this.curationTitleText = curationTitleText;
    this.overlayGradient = overlayGradient;
  }

  @Override
  @NonNull
  public TopPageConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFeatureTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters, then added by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_feature_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFeatureTopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.Image;
      PressedEffectImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content_action_card;
      View contentActionCard = ViewBindings.findChildViewById(rootView, id);
      if (contentActionCard == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, so any failure raised inside the
      // included layout surfaces before curation_bubble, curation_title_text and overlay_gradient
      // are checked.
      HomeTopPageTitleInfoBinding binding_contentActionCard = HomeTopPageTitleInfoBinding.bind(contentActionCard);

      id = R.id.curation_bubble;
      FrameLayout curationBubble = ViewBindings.findChildViewById(rootView, id);
      if (curationBubble == null) {
        break missingId;
      }

      id = R.id.curation_title_text;
      CPTextView curationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (curationTitleText == null) {
        break missingId;
      }

      id = R.id.overlay_gradient;
      View overlayGradient = ViewBindings.findChildViewById(rootView, id);
      if (overlayGradient == null) {
        break missingId;
      }

      // The root must be a TopPageConstraintLayout, or this cast throws ClassCastException even
      // after all lookups have succeeded.
      return new PageFeatureTopBinding((TopPageConstraintLayout) rootView, image,
          binding_contentActionCard, curationBubble, curationTitleText, overlayGradient);
    }
    // id still holds the last ID set before the break, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
