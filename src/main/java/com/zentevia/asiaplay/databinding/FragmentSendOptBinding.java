/*
 * Binds the send-code screen by finding the next button, number field and title by id. A missing
 * view throws with its resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentSendOptBinding {
  public final RelativeLayout rootView;

  public final CPTextView goNext;

  public final EditText numberEdit;

  public final CPTextView sendOptTitle;

  public FragmentSendOptBinding(RelativeLayout rootView, CPTextView goNext, EditText numberEdit,
      CPTextView sendOptTitle) {
    this.rootView = rootView;
    this.goNext = goNext;
    this.numberEdit = numberEdit;
    this.sendOptTitle = sendOptTitle;
  }

  /**
   * Checks run goNext, numberEdit, sendOptTitle; whichever is first absent is the one named in the
   * exception.
   */
  public static FragmentSendOptBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.goNext;
      CPTextView goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.numberEdit;
      EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.sendOptTitle;
      CPTextView sendOptTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendOptTitle == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a RelativeLayout fails here.
      return new FragmentSendOptBinding((RelativeLayout) rootView, goNext, numberEdit, sendOptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
