/*
 * Binds the verification-code screen by finding four child views by id in a fixed order. The first
 * one absent stops the search and throws with its resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentOptVerificationBinding {
  public final RelativeLayout rootView;

  public final CPTextView goNext;

  public final EditText optCodeEdit;

  public final CPTextView optResend;

  public final CPTextView optVerifiedTitle;

  public FragmentOptVerificationBinding(RelativeLayout rootView, CPTextView goNext,
      EditText optCodeEdit, CPTextView optResend, CPTextView optVerifiedTitle) {
    this.rootView = rootView;
    this.goNext = goNext;
    this.optCodeEdit = optCodeEdit;
    this.optResend = optResend;
    this.optVerifiedTitle = optVerifiedTitle;
  }

  /**
   * Lookups run in order goNext, optCodeEdit, optResend, optVerifiedTitle. For example, if
   * optResend is missing, id still holds R.id.optResend at the break, and the message names it
   * even if later views are also missing.
   */
  public static FragmentOptVerificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.goNext;
      CPTextView goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.optCodeEdit;
      EditText optCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (optCodeEdit == null) {
        break missingId;
      }

      id = R.id.optResend;
      CPTextView optResend = ViewBindings.findChildViewById(rootView, id);
      if (optResend == null) {
        break missingId;
      }

      id = R.id.optVerifiedTitle;
      CPTextView optVerifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (optVerifiedTitle == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout fails with ClassCastException.
      return new FragmentOptVerificationBinding((RelativeLayout) rootView, goNext, optCodeEdit,
          optResend, optVerifiedTitle);
    }
    // Resolves the id recorded at the failing lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
