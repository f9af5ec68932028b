/*
 * Binds an UnavailableRegionDialog's close button, warning and comment texts, logout button and
 * downloaded-movies button. Clicks on the last two go to onClickLogout and onClockDTWButton.
 * unbind clears the fields, detaches both listeners and throws if run again.
 */
package com.zentevia.asiaplay.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class UnavailableRegionDialog_ViewBinding implements Unbinder {
  public UnavailableRegionDialog target;

  public View logoutView;

  public View downloadedMoviesView;

  public UnavailableRegionDialog_ViewBinding(final UnavailableRegionDialog target, View source) {
    this.target = target;

    View view;
    // mCloseButton gets no listener in this binding; it is only stored on the dialog.
    target.mCloseButton = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCloseButton'");
    target.mWarnging = Utils.findRequiredViewAsType(source, R.id.main_page_warning, "field 'mWarnging'", TextView.class);
    target.mLogoutComment = Utils.findRequiredViewAsType(source, R.id.logout_comment, "field 'mLogoutComment'", TextView.class);
    // The description mentions only the field, yet a listener is still attached below. The
    // description only affects the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'mLogoutText'");
    target.mLogoutText = Utils.castView(view, R.id.button_logout, "field 'mLogoutText'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
    // Same pattern: the button is cast to TextView for mDTWButton and kept untyped in
    // downloadedMoviesView, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.my_downloaded_movies_btn, "field 'mDTWButton'");
    target.mDTWButton = Utils.castView(view, R.id.my_downloaded_movies_btn, "field 'mDTWButton'", TextView.class);
    downloadedMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClockDTWButton();
      }
    });
  }

  @Override
  public void unbind() {
    UnavailableRegionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseButton = null;
    target.mWarnging = null;
    target.mLogoutComment = null;
    target.mLogoutText = null;
    target.mDTWButton = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    downloadedMoviesView.setOnClickListener(null);
    downloadedMoviesView = null;
  }
}
