/*
 * Wraps the thematic text button layout in an androidx ViewBinding so callers get typed references
 * to its ConstraintLayout root, a LinearLayout group and two CPTextView children instead of
 * calling findViewById. inflate builds the view tree and hands it to bind. bind looks up each
 * child by ID and either constructs the binding or throws, naming the first ID it could not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutThematicTextButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout group;

  @NonNull
  public final CPTextView synopsis;

  @NonNull
  public final CPTextView title;

  public LayoutThematicTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout group, @NonNull CPTextView synopsis, @NonNull CPTextView title) {
    this.rootView = rootView;
    this.group = group;
    this.synopsis = synopsis;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThematicTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build LayoutParams for the root.
    // Attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_thematic_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThematicTextButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so breaking out of this block leaves the failing ID for
    // the error message. Lookups run in the order group, synopsis, title.
    missingId: {
      id = R.id.thematic_text_button_group;
      LinearLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.thematic_text_button_synopsis;
      CPTextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.thematic_text_button_title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutThematicTextButtonBinding((ConstraintLayout) rootView, group, synopsis,
          title);
    }
    // Example: a layout without the synopsis view breaks at that check, and the message ends with
    // the resource name of thematic_text_button_synopsis in the package:type/entry form returned
    // by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
