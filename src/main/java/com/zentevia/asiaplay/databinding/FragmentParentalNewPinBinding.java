/*
 * Binds the parental new-PIN layout: a FrameLayout root with close and alert icons, a code-boxes
 * view, a confirm button, title, description, and a warning container with text. inflate builds
 * the tree and passes it to bind. bind checks the eight children in field order and throws a
 * NullPointerException naming the first absent id, or passes them all to the constructor. Its
 * shape matches the PIN-input binding, except that a confirm button takes the place of the
 * forgot-pin text.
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

public final class FragmentParentalNewPinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView newPinAlertCircle;

  @NonNull
  public final ImageView newPinCloseBtn;

  /**
   * Code-boxes view found under new_pin_code_boxes; the lookup's inferred type requires it to be a
   * CPCodeBoxesLayout.
   */
  @NonNull
  public final CPCodeBoxesLayout newPinCodeBoxes;

  /**
   * Held as a CPTextView and found under new_pin_confirm_button; a view of another class there
   * fails the lookup's cast.
   */
  @NonNull
  public final CPTextView newPinConfirmButton;

  @NonNull
  public final CPTextView newPinDesc;

  @NonNull
  public final CPTextView newPinTitle;

  /**
   * Located from the root rather than inside another field, so this container and
   * newPinWarningText are found independently and both ids must exist.
   */
  @NonNull
  public final ConstraintLayout newPinWarningContainer;

  @NonNull
  public final CPTextView newPinWarningText;

  /**
   * Assigns without checks; only bind guarantees that every argument is non-null.
   */
  public FragmentParentalNewPinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView newPinAlertCircle, @NonNull ImageView newPinCloseBtn,
      @NonNull CPCodeBoxesLayout newPinCodeBoxes, @NonNull CPTextView newPinConfirmButton,
      @NonNull CPTextView newPinDesc, @NonNull CPTextView newPinTitle,
      @NonNull ConstraintLayout newPinWarningContainer, @NonNull CPTextView newPinWarningText) {
    this.rootView = rootView;
    this.newPinAlertCircle = newPinAlertCircle;
    this.newPinCloseBtn = newPinCloseBtn;
    this.newPinCodeBoxes = newPinCodeBoxes;
    this.newPinConfirmButton = newPinConfirmButton;
    this.newPinDesc = newPinDesc;
    this.newPinTitle = newPinTitle;
    this.newPinWarningContainer = newPinWarningContainer;
    this.newPinWarningText = newPinWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalNewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout parameters apply while the returned root stays
    // this layout's own; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_parental_new_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalNewPinBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path knows which view caused the break.
    int id;
    // Any break skips the constructor; the return is reached only when all eight views were found.
    missingId: {
      id = R.id.new_pin_alert_circle;
      ImageView newPinAlertCircle = ViewBindings.findChildViewById(rootView, id);
      if (newPinAlertCircle == null) {
        break missingId;
      }

      id = R.id.new_pin_close_btn;
      ImageView newPinCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPinCloseBtn == null) {
        break missingId;
      }

      id = R.id.new_pin_code_boxes;
      CPCodeBoxesLayout newPinCodeBoxes = ViewBindings.findChildViewById(rootView, id);
      if (newPinCodeBoxes == null) {
        break missingId;
      }

      id = R.id.new_pin_confirm_button;
      CPTextView newPinConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (newPinConfirmButton == null) {
        break missingId;
      }

      id = R.id.new_pin_desc;
      CPTextView newPinDesc = ViewBindings.findChildViewById(rootView, id);
      if (newPinDesc == null) {
        break missingId;
      }

      id = R.id.new_pin_title;
      CPTextView newPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPinTitle == null) {
        break missingId;
      }

      id = R.id.new_pin_warning_container;
      ConstraintLayout newPinWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPinWarningContainer == null) {
        break missingId;
      }

      id = R.id.new_pin_warning_text;
      CPTextView newPinWarningText = ViewBindings.findChildViewById(rootView, id);
      if (newPinWarningText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentParentalNewPinBinding((FrameLayout) rootView, newPinAlertCircle,
          newPinCloseBtn, newPinCodeBoxes, newPinConfirmButton, newPinDesc, newPinTitle,
          newPinWarningContainer, newPinWarningText);
    }
    // With new_pin_confirm_button absent and the earlier views present, id holds that id here and
    // the message ends with its resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
