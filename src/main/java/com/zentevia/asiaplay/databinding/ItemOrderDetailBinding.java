/*
 * Binds the item_order_detail layout. inflate builds the views and passes the root to bind. bind
 * looks up three required text views by ID beneath a ConstraintLayout root and returns them in a
 * new instance. A missing ID ends bind with a NullPointerException naming that ID.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView desc;

  @NonNull
  public final CPTextView reminder;

  @NonNull
  public final CPTextView title;

  public ItemOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CPTextView desc,
      @NonNull CPTextView reminder, @NonNull CPTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.reminder = reminder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the value
    // returned here is always the inflated root.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.desc;
      CPTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.reminder;
      CPTextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemOrderDetailBinding((ConstraintLayout) rootView, desc, reminder, title);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
