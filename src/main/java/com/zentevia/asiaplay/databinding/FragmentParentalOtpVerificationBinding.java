/*
 * Holds typed references to the views of the parental OTP verification layout, so callers reach
 * each widget without their own findViewById calls. inflate builds the view tree from
 * R.layout.fragment_parental_otp_verification and hands its root to bind. bind looks up nine
 * required child views by id in a fixed order. It either returns a binding with every field set or
 * throws, naming the first id it could not find.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPCodeBoxesLayout;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentParentalOtpVerificationBinding implements ViewBinding {
  /**
   * Top view of the layout. bind fills it by casting the view it is given to FrameLayout, so a
   * root of any other type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView otpVerificationAlertCircle;

  @NonNull
  public final CPTextView otpVerificationButton;

  @NonNull
  public final ImageView otpVerificationCloseBtn;

  @NonNull
  public final CPCodeBoxesLayout otpVerificationCodeBoxes;

  @NonNull
  public final CPTextView otpVerificationDesc;

  @NonNull
  public final CPTextView otpVerificationResendButton;

  @NonNull
  public final CPTextView otpVerificationTitle;

  @NonNull
  public final LinearLayout otpVerificationWarningContainer;

  @NonNull
  public final CPTextView otpVerificationWarningText;

  /**
   * Copies each reference into its field with no lookup or null check; bind is the path that first
   * proves every view exists.
   */
  public FragmentParentalOtpVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView otpVerificationAlertCircle, @NonNull CPTextView otpVerificationButton,
      @NonNull ImageView otpVerificationCloseBtn,
      @NonNull CPCodeBoxesLayout otpVerificationCodeBoxes, @NonNull CPTextView otpVerificationDesc,
      @NonNull CPTextView otpVerificationResendButton, @NonNull CPTextView otpVerificationTitle,
      @NonNull LinearLayout otpVerificationWarningContainer,
      @NonNull CPTextView otpVerificationWarningText) {
    this.rootView = rootView;
    this.otpVerificationAlertCircle = otpVerificationAlertCircle;
    this.otpVerificationButton = otpVerificationButton;
    this.otpVerificationCloseBtn = otpVerificationCloseBtn;
    this.otpVerificationCodeBoxes = otpVerificationCodeBoxes;
    this.otpVerificationDesc = otpVerificationDesc;
    this.otpVerificationResendButton = otpVerificationResendButton;
    this.otpVerificationTitle = otpVerificationTitle;
    this.otpVerificationWarningContainer = otpVerificationWarningContainer;
    this.otpVerificationWarningText = otpVerificationWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root unattached, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_parental_otp_verification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalOtpVerificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which id was
    // tried last.
    int id;
    // Any break out of this block skips the return and falls through to the exception below, so
    // the first missing view stops all later lookups.
    missingId: {
      id = R.id.otp_verification_alert_circle;
      // findChildViewById searches the children of rootView and their subtrees, returning null
      // when no view carries the id.
      ImageView otpVerificationAlertCircle = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationAlertCircle == null) {
        break missingId;
      }

      id = R.id.otp_verification_button;
      CPTextView otpVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationButton == null) {
        break missingId;
      }

      id = R.id.otp_verification_close_btn;
      ImageView otpVerificationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationCloseBtn == null) {
        break missingId;
      }

      id = R.id.otp_verification_code_boxes;
      CPCodeBoxesLayout otpVerificationCodeBoxes = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationCodeBoxes == null) {
        break missingId;
      }

      id = R.id.otp_verification_desc;
      CPTextView otpVerificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationDesc == null) {
        break missingId;
      }

      id = R.id.otp_verification_resend_button;
      CPTextView otpVerificationResendButton = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationResendButton == null) {
        break missingId;
      }

      id = R.id.otp_verification_title;
      CPTextView otpVerificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationTitle == null) {
        break missingId;
      }

      id = R.id.otp_verification_warning_container;
      LinearLayout otpVerificationWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationWarningContainer == null) {
        break missingId;
      }

      id = R.id.otp_verification_warning_text;
      CPTextView otpVerificationWarningText = ViewBindings.findChildViewById(rootView, id);
      if (otpVerificationWarningText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field of the result is null.
      return new FragmentParentalOtpVerificationBinding((FrameLayout) rootView,
          otpVerificationAlertCircle, otpVerificationButton, otpVerificationCloseBtn,
          otpVerificationCodeBoxes, otpVerificationDesc, otpVerificationResendButton,
          otpVerificationTitle, otpVerificationWarningContainer, otpVerificationWarningText);
    }
    // Turns the int id into its full resource name of the form package:type/entry, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
