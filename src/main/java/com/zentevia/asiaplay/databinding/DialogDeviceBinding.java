/*
 * Turns the dialog_device layout into an object with one typed field per view, each found by id.
 * inflate always inflates without attaching, adds the root to the parent only on request, and then
 * passes the root to bind. bind looks up the views in a fixed order. The first one that is missing
 * stops the lookup and throws NullPointerException with that view's resource name, so every field
 * of a returned binding is non-null. The local_device view is wrapped in its own
 * ItemDeviceBinding, and rootContainer is the root view itself.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout NavigationBar;

  @NonNull
  public final CPTextView buttonDone;

  @NonNull
  public final CPTextView buttonLogout;

  @NonNull
  public final CPTextView buttonLogoutCancel;

  /**
   * Nested binding built from the included view with id local_device, not the raw view.
   */
  @NonNull
  public final ItemDeviceBinding localDevice;

  @NonNull
  public final LinearLayout logoutAlert;

  @NonNull
  public final View logoutBackground;

  @NonNull
  public final CPTextView logoutInfo;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final CPTextView navTitle;

  @NonNull
  public final RelativeLayout obtainActivateCode;

  @NonNull
  public final RecyclerView otherDeviceList;

  /**
   * The same object as rootView, exposed under the layout's id for the root.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CPTextView warning;

  private DialogDeviceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout NavigationBar,
      @NonNull CPTextView buttonDone, @NonNull CPTextView buttonLogout,
      @NonNull CPTextView buttonLogoutCancel, @NonNull ItemDeviceBinding localDevice,
      @NonNull LinearLayout logoutAlert, @NonNull View logoutBackground,
      @NonNull CPTextView logoutInfo, @NonNull RelativeLayout logoutLayout,
      @NonNull CPTextView navTitle, @NonNull RelativeLayout obtainActivateCode,
      @NonNull RecyclerView otherDeviceList, @NonNull RelativeLayout rootContainer,
      @NonNull View statusBar, @NonNull CPTextView warning) {
    this.rootView = rootView;
    this.NavigationBar = NavigationBar;
    this.buttonDone = buttonDone;
    this.buttonLogout = buttonLogout;
    this.buttonLogoutCancel = buttonLogoutCancel;
    this.localDevice = localDevice;
    this.logoutAlert = logoutAlert;
    this.logoutBackground = logoutBackground;
    this.logoutInfo = logoutInfo;
    this.logoutLayout = logoutLayout;
    this.navTitle = navTitle;
    this.obtainActivateCode = obtainActivateCode;
    this.otherDeviceList = otherDeviceList;
    this.rootContainer = rootContainer;
    this.statusBar = statusBar;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root stays detached and its layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the returned binding
    // always wraps the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break jumps to the code after this block, with id still holding the id of the view that
    // was not found.
    missingId: {
      id = R.id.NavigationBar;
      RelativeLayout NavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (NavigationBar == null) {
        break missingId;
      }

      id = R.id.button_done;
      CPTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_logout;
      CPTextView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.button_logoutCancel;
      CPTextView buttonLogoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoutCancel == null) {
        break missingId;
      }

      id = R.id.local_device;
      View localDevice = ViewBindings.findChildViewById(rootView, id);
      if (localDevice == null) {
        break missingId;
      }
      // Built only after the included view is confirmed non-null.
      ItemDeviceBinding binding_localDevice = ItemDeviceBinding.bind(localDevice);

      id = R.id.logout_alert;
      LinearLayout logoutAlert = ViewBindings.findChildViewById(rootView, id);
      if (logoutAlert == null) {
        break missingId;
      }

      id = R.id.logout_background;
      View logoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (logoutBackground == null) {
        break missingId;
      }

      id = R.id.logout_info;
      CPTextView logoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (logoutInfo == null) {
        break missingId;
      }

      id = R.id.logout_layout;
      RelativeLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.obtain_activate_code;
      RelativeLayout obtainActivateCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainActivateCode == null) {
        break missingId;
      }

      id = R.id.other_device_list;
      RecyclerView otherDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (otherDeviceList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not changed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.warning;
      CPTextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rootContainer.
      return new DialogDeviceBinding((RelativeLayout) rootView, NavigationBar, buttonDone,
          buttonLogout, buttonLogoutCancel, binding_localDevice, logoutAlert, logoutBackground,
          logoutInfo, logoutLayout, navTitle, obtainActivateCode, otherDeviceList, rootContainer,
          statusBar, warning);
    }
    // Turns the integer id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
