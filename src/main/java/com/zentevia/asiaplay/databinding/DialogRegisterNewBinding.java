/*
 * Binds the dialog_register_new layout. inflate creates the view tree and passes its root to bind,
 * which checks each required child id and constructs an instance holding them. rootLayout is not
 * looked up like the other fields: it is the root view itself, so rootView and rootLayout always
 * refer to the same ConstraintLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class DialogRegisterNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns it from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout actionBack;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * overlayBottom is typed as plain View, so any view class under R.id.overlayBottom binds without
   * a cast failure.
   */
  @NonNull
  public final View overlayBottom;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView posterBackground;

  @NonNull
  public final ConstraintLayout posterContainer;

  @NonNull
  public final ImageView posterOverlay;

  /**
   * viewFlipper is handed out as it is; this class neither sets its displayed child nor starts
   * flipping.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Stores the references unchecked. The two ConstraintLayout parameters for rootView and
   * rootLayout receive the same object from bind.
   */
  public DialogRegisterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout actionBack,
      @NonNull ConstraintLayout contentContainer, @NonNull View overlayBottom,
      @NonNull ImageView poster, @NonNull ImageView posterBackground,
      @NonNull ConstraintLayout posterContainer, @NonNull ImageView posterOverlay,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.actionBack = actionBack;
    this.contentContainer = contentContainer;
    this.overlayBottom = overlayBottom;
    this.poster = poster;
    this.posterBackground = posterBackground;
    this.posterContainer = posterContainer;
    this.posterOverlay = posterOverlay;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterNewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that view is missing.
    int id;
    missingId: {
      // This cast runs before any id lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException at once, before any missing-view check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // From here each step sets id before its lookup, so a break reports the first absent view.
      // For example, if posterContainer is missing, the five earlier lookups pass and the message
      // names R.id.posterContainer.
      id = R.id.actionBack;
      LinearLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.overlayBottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterBackground;
      ImageView posterBackground = ViewBindings.findChildViewById(rootView, id);
      if (posterBackground == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      ConstraintLayout posterContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.posterOverlay;
      ImageView posterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (posterOverlay == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new DialogRegisterNewBinding((ConstraintLayout) rootView, rootLayout, actionBack,
          contentContainer, overlayBottom, poster, posterBackground, posterContainer, posterOverlay,
          viewFlipper);
    }
    // getResourceName turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
