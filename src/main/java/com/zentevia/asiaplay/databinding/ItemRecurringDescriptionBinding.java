/*
 * Wraps the item_recurring_description layout, whose root is itself the text view, so the binding
 * holds no child views. bind checks and casts the root, and passes it as both rootView and text.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemRecurringDescriptionBinding implements ViewBinding {
  @NonNull
  public final CPTextView rootView;

  @NonNull
  public final CPTextView text;

  public ItemRecurringDescriptionBinding(@NonNull CPTextView rootView,
      @NonNull CPTextView text) {
    // rootView and text end up the same object, because bind passes the root for both.
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CPTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecurringDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recurring_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecurringDescriptionBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so this explicit check gives a null root a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this text view class fails here with a ClassCastException; no child
    // lookup is made.
    CPTextView text = (CPTextView) rootView;

    return new ItemRecurringDescriptionBinding((CPTextView) rootView, text);
  }
}
