/*
 * Wraps the item_payment_plan_info_details_container layout, whose root is a LinearLayoutCompat
 * with no child the binding has to find. bind only checks the root and casts it, and getRoot
 * returns that same view.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentevia.asiaplay.R;

public final class ItemPaymentPlanInfoDetailsContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemPaymentPlanInfoDetailsContainerBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanInfoDetailsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, which bind then wraps.
    View root = inflater.inflate(R.layout.item_payment_plan_info_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanInfoDetailsContainerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit check turns a null root
    // into a NullPointerException with the message rootView. With no child lookups, this is the
    // only failure apart from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with a ClassCastException.
    return new ItemPaymentPlanInfoDetailsContainerBinding((LinearLayoutCompat) rootView);
  }
}
