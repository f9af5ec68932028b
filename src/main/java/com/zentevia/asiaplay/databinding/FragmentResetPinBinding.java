/*
 * Binds the PIN reset screen by finding eight child views by id: the old PIN and new PIN fields,
 * each with an eye icon and a title, plus the forget and next controls. The first view absent
 * stops the search and throws with its resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentResetPinBinding {
  public final LinearLayout rootView;

  public final CPTextView forgetPin;

  public final CPTextView goNext;

  public final EditText newPin;

  public final ImageView newPinEye;

  public final CPTextView newPinTitle;

  public final EditText oldPin;

  public final ImageView oldPinEye;

  public final CPTextView oldPinTitle;

  public FragmentResetPinBinding(LinearLayout rootView, CPTextView forgetPin, CPTextView goNext,
      EditText newPin, ImageView newPinEye, CPTextView newPinTitle, EditText oldPin,
      ImageView oldPinEye, CPTextView oldPinTitle) {
    this.rootView = rootView;
    this.forgetPin = forgetPin;
    this.goNext = goNext;
    this.newPin = newPin;
    this.newPinEye = newPinEye;
    this.newPinTitle = newPinTitle;
    this.oldPin = oldPin;
    this.oldPinEye = oldPinEye;
    this.oldPinTitle = oldPinTitle;
  }

  /**
   * Lookups run in a fixed order: forget_pin, goNext, newPin, newPinEye, newPinTitle, oldPin,
   * oldPinEye, oldPinTitle. For example, if both newPinEye and oldPin are missing, the message
   * names only newPinEye, because the search stops at the first miss and id still holds that
   * lookup's id.
   */
  public static FragmentResetPinBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.forget_pin;
      CPTextView forgetPin = ViewBindings.findChildViewById(rootView, id);
      if (forgetPin == null) {
        break missingId;
      }

      id = R.id.goNext;
      CPTextView goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.newPin;
      EditText newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.newPinEye;
      ImageView newPinEye = ViewBindings.findChildViewById(rootView, id);
      if (newPinEye == null) {
        break missingId;
      }

      id = R.id.newPinTitle;
      CPTextView newPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPinTitle == null) {
        break missingId;
      }

      id = R.id.oldPin;
      EditText oldPin = ViewBindings.findChildViewById(rootView, id);
      if (oldPin == null) {
        break missingId;
      }

      id = R.id.oldPinEye;
      ImageView oldPinEye = ViewBindings.findChildViewById(rootView, id);
      if (oldPinEye == null) {
        break missingId;
      }

      id = R.id.oldPinTitle;
      CPTextView oldPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldPinTitle == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout fails with ClassCastException.
      return new FragmentResetPinBinding((LinearLayout) rootView, forgetPin, goNext, newPin,
          newPinEye, newPinTitle, oldPin, oldPinEye, oldPinTitle);
    }
    // Only a failed lookup reaches this; the message carries the resource name, not the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
