/*
 * Holds typed references to the views of the item_notification_2 layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout, adds it to the parent
 * only on request, and hands the root to bind. bind finds seven required child views by ID and
 * either wraps them with the root in a new instance or throws, naming the first ID it could not
 * find. The root must be a RelativeLayout, because bind casts it to that type.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class ItemNotification2Binding implements ViewBinding {
  /**
   * The object that getRoot returns; when the instance comes from bind, every other field is a
   * view found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrow;

  @NonNull
  public final CPTextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CPTextView messageContent;

  @NonNull
  public final ConstraintLayout notificationContent;

  @NonNull
  public final CPTextView title;

  /**
   * Stores the given views as they are, with no null or type checks; bind verifies them before it
   * calls this.
   */
  public ItemNotification2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout arrow,
      @NonNull CPTextView date, @NonNull View divider, @NonNull ImageView icon,
      @NonNull CPTextView messageContent, @NonNull ConstraintLayout notificationContent,
      @NonNull CPTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.date = date;
    this.divider = divider;
    this.icon = icon;
    this.messageContent = messageContent;
    this.notificationContent = notificationContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotification2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the returned value the new root rather
    // than the parent, while parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_notification_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotification2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID of the missing view; lookups
    // run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.arrow;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with a ClassCastException, not a null.
      RelativeLayout arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.date;
      CPTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageContent;
      CPTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.notification_content;
      ConstraintLayout notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemNotification2Binding((RelativeLayout) rootView, arrow, date, divider, icon,
          messageContent, notificationContent, title);
    }
    // Gives a "package:type/entry" name for the message, for example
    // "com.zentevia.asiaplay:id/arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
