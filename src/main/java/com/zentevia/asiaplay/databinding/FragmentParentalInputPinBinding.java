/*
 * Binds the parental PIN-input layout: a FrameLayout root holding close and alert icons, a
 * code-boxes view, title, description, forgot-pin text, and a warning container with its text.
 * inflate builds the tree and passes it to bind. bind looks up the eight children in a fixed order
 * and stops at the first missing one, throwing a NullPointerException with its resource name;
 * otherwise it passes all eight to the constructor. Every field is non-null on instances that bind
 * returns.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPCodeBoxesLayout;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentParentalInputPinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView inputPinAlertCircle;

  @NonNull
  public final ImageView inputPinCloseBtn;

  /**
   * CPCodeBoxesLayout found under input_pin_code_boxes; its class is checked by the implicit cast
   * at lookup time.
   */
  @NonNull
  public final CPCodeBoxesLayout inputPinCodeBoxes;

  @NonNull
  public final CPTextView inputPinDesc;

  @NonNull
  public final CPTextView inputPinForgotPin;

  @NonNull
  public final CPTextView inputPinTitle;

  /**
   * Found from the root like every other field; inputPinWarningText is looked up separately rather
   * than through this container, so both ids must be present in the tree.
   */
  @NonNull
  public final ConstraintLayout inputPinWarningContainer;

  @NonNull
  public final CPTextView inputPinWarningText;

  /**
   * Plain assignment with no checks; the non-null guarantees hold only for instances produced by
   * bind.
   */
  public FragmentParentalInputPinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView inputPinAlertCircle, @NonNull ImageView inputPinCloseBtn,
      @NonNull CPCodeBoxesLayout inputPinCodeBoxes, @NonNull CPTextView inputPinDesc,
      @NonNull CPTextView inputPinForgotPin, @NonNull CPTextView inputPinTitle,
      @NonNull ConstraintLayout inputPinWarningContainer, @NonNull CPTextView inputPinWarningText) {
    this.rootView = rootView;
    this.inputPinAlertCircle = inputPinAlertCircle;
    this.inputPinCloseBtn = inputPinCloseBtn;
    this.inputPinCodeBoxes = inputPinCodeBoxes;
    this.inputPinDesc = inputPinDesc;
    this.inputPinForgotPin = inputPinForgotPin;
    this.inputPinTitle = inputPinTitle;
    this.inputPinWarningContainer = inputPinWarningContainer;
    this.inputPinWarningText = inputPinWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is always this layout's own root; attaching,
    // when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_input_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalInputPinBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still identifies the view that was not
    // found.
    int id;
    // A break from this block skips the constructor and falls through to the exception; only a
    // pass through all eight checks reaches the return.
    missingId: {
      id = R.id.input_pin_alert_circle;
      ImageView inputPinAlertCircle = ViewBindings.findChildViewById(rootView, id);
      if (inputPinAlertCircle == null) {
        break missingId;
      }

      id = R.id.input_pin_close_btn;
      ImageView inputPinCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputPinCloseBtn == null) {
        break missingId;
      }

      id = R.id.input_pin_code_boxes;
      CPCodeBoxesLayout inputPinCodeBoxes = ViewBindings.findChildViewById(rootView, id);
      if (inputPinCodeBoxes == null) {
        break missingId;
      }

      id = R.id.input_pin_desc;
      CPTextView inputPinDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputPinDesc == null) {
        break missingId;
      }

      id = R.id.input_pin_forgot_pin;
      CPTextView inputPinForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPinForgotPin == null) {
        break missingId;
      }

      id = R.id.input_pin_title;
      CPTextView inputPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputPinTitle == null) {
        break missingId;
      }

      id = R.id.input_pin_warning_container;
      ConstraintLayout inputPinWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputPinWarningContainer == null) {
        break missingId;
      }

      id = R.id.input_pin_warning_text;
      CPTextView inputPinWarningText = ViewBindings.findChildViewById(rootView, id);
      if (inputPinWarningText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentParentalInputPinBinding((FrameLayout) rootView, inputPinAlertCircle,
          inputPinCloseBtn, inputPinCodeBoxes, inputPinDesc, inputPinForgotPin, inputPinTitle,
          inputPinWarningContainer, inputPinWarningText);
    }
    // For example, with input_pin_title absent and the earlier views present, id holds the title
    // id here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
