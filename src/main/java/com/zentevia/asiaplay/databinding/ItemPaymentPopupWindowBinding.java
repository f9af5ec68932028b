/*
 * Binds the item_payment_popup_window layout, whose root is itself a CPTextView. No child lookups
 * are needed: bind checks the view for null, casts it, and stores it as both rootView and text.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemPaymentPopupWindowBinding implements ViewBinding {
  @NonNull
  public final CPTextView rootView;

  @NonNull
  public final CPTextView text;

  public ItemPaymentPopupWindowBinding(@NonNull CPTextView rootView, @NonNull CPTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CPTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPopupWindowBinding bind(@NonNull View rootView) {
    // Checked explicitly because no ID lookup follows that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here; rootView and text end up as the same
    // object.
    CPTextView text = (CPTextView) rootView;

    return new ItemPaymentPopupWindowBinding((CPTextView) rootView, text);
  }
}
