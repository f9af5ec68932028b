/*
 * Binds the set-PIN screen by finding four child views by id: the PIN field, its eye icon, its
 * title and the next button. The first one absent throws with its resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentSetPinBinding {
  public final LinearLayout rootView;

  public final CPTextView goNext;

  public final EditText setPin;

  public final ImageView setPinEye;

  public final CPTextView setPinTitle;

  public FragmentSetPinBinding(LinearLayout rootView, CPTextView goNext, EditText setPin,
      ImageView setPinEye, CPTextView setPinTitle) {
    this.rootView = rootView;
    this.goNext = goNext;
    this.setPin = setPin;
    this.setPinEye = setPinEye;
    this.setPinTitle = setPinTitle;
  }

  /**
   * Order is goNext, setPin, setPinEye, setPinTitle. If setPinEye is missing, id holds
   * R.id.setPinEye at the break, so that name appears in the message.
   */
  public static FragmentSetPinBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.goNext;
      CPTextView goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.setPin;
      EditText setPin = ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      id = R.id.setPinEye;
      ImageView setPinEye = ViewBindings.findChildViewById(rootView, id);
      if (setPinEye == null) {
        break missingId;
      }

      id = R.id.setPinTitle;
      CPTextView setPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPinTitle == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout fails with ClassCastException.
      return new FragmentSetPinBinding((LinearLayout) rootView, goNext, setPin, setPinEye,
          setPinTitle);
    }
    // Resolves the id left by the failing lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
