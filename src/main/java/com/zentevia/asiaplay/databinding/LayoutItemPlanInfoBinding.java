/*
 * Holds typed references to the plan info item layout: a LinearLayout root with one plain divider
 * view and three CPTextView children. inflate builds the layout under a parent and hands its root
 * to bind. bind looks up the four children by id in a fixed order and builds the binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutItemPlanInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CPTextView planItemDuration;

  @NonNull
  public final CPTextView planItemStatusLabel;

  @NonNull
  public final CPTextView planItemTitle;

  public LayoutItemPlanInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull CPTextView planItemDuration, @NonNull CPTextView planItemStatusLabel,
      @NonNull CPTextView planItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.planItemDuration = planItemDuration;
    this.planItemStatusLabel = planItemStatusLabel;
    this.planItemTitle = planItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // root is added by hand only when asked. Either way, bind receives the freshly inflated root.
    View root = inflater.inflate(R.layout.layout_item_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPlanInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if divider is found but plan_item_duration is not, id still holds
    // R.id.plan_item_duration at the break, so the message names that id and the two later lookups
    // never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.plan_item_duration;
      CPTextView planItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (planItemDuration == null) {
        break missingId;
      }

      id = R.id.plan_item_status_label;
      CPTextView planItemStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (planItemStatusLabel == null) {
        break missingId;
      }

      id = R.id.plan_item_title;
      CPTextView planItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (planItemTitle == null) {
        break missingId;
      }

      // All four children were found; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new LayoutItemPlanInfoBinding((LinearLayout) rootView, divider, planItemDuration,
          planItemStatusLabel, planItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
