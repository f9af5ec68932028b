/*
 * Binds a ConstraintLayout row with a Guideline, a PressedEffectImageView and a CPTextView.
 * inflate builds it from item_new_adlist and hands it to bind. bind requires all three children,
 * checked in that order, before it constructs the binding.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;

public final class ItemNewAdlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PressedEffectImageView poster;

  @NonNull
  public final CPTextView titleView;

  public ItemNewAdlistBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull PressedEffectImageView poster, @NonNull CPTextView titleView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.poster = poster;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewAdlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so the parent only contributes layout params. The explicit addView
    // below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_adlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewAdlistBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID and ends in an exception.
    int id;
    missingId: {
      // The Guideline is a required child even though ConstraintLayout guidelines are not drawn.
      // Removing it from the layout makes bind throw at this first check.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.poster;
      PressedEffectImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // The ID title_view maps to the field titleView. If poster is found but title_view is
      // absent, the exception names title_view.
      id = R.id.title_view;
      CPTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemNewAdlistBinding((ConstraintLayout) rootView, guideline, poster, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
