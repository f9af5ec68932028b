/*
 * Binds the dialog_unavailable_region layout. inflate creates the tree and passes its root to
 * bind, which resolves four CPTextView children and one ImageView by id. bind stops at the first
 * missing child; otherwise it builds an instance around the root LinearLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogUnavailableRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names map snake_case ids to camelCase, for example buttonLogout is R.id.button_logout
   * and noWifiImg is R.id.no_wifi_img.
   */
  @NonNull
  public final CPTextView buttonLogout;

  @NonNull
  public final CPTextView cancelButton;

  @NonNull
  public final CPTextView logoutComment;

  @NonNull
  public final CPTextView mainPageWarning;

  @NonNull
  public final ImageView noWifiImg;

  /**
   * Stores the references unchecked. Four parameters are CPTextView, so swapping any two would
   * compile yet bind the wrong views.
   */
  public DialogUnavailableRegionBinding(@NonNull LinearLayout rootView,
      @NonNull CPTextView buttonLogout, @NonNull CPTextView cancelButton,
      @NonNull CPTextView logoutComment, @NonNull CPTextView mainPageWarning,
      @NonNull ImageView noWifiImg) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.cancelButton = cancelButton;
    this.logoutComment = logoutComment;
    this.mainPageWarning = mainPageWarning;
    this.noWifiImg = noWifiImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnavailableRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_unavailable_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnavailableRegionBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that view is missing.
    int id;
    // id is set before each lookup, so a break reports the first absent view. For example, if
    // R.id.main_page_warning is missing, the three earlier lookups pass and its name goes into the
    // message.
    missingId: {
      id = R.id.button_logout;
      CPTextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CPTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.logout_comment;
      CPTextView logoutComment = ViewBindings.findChildViewById(rootView, id);
      if (logoutComment == null) {
        break missingId;
      }

      id = R.id.main_page_warning;
      CPTextView mainPageWarning = ViewBindings.findChildViewById(rootView, id);
      if (mainPageWarning == null) {
        break missingId;
      }

      id = R.id.no_wifi_img;
      ImageView noWifiImg = ViewBindings.findChildViewById(rootView, id);
      if (noWifiImg == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type fails with ClassCastException
      // only after all five children are found.
      return new DialogUnavailableRegionBinding((LinearLayout) rootView, buttonLogout, cancelButton,
          logoutComment, mainPageWarning, noWifiImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
