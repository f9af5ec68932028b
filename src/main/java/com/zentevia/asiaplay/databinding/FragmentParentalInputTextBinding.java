/*
 * Binds the parental text-input layout under a FrameLayout root. Its children are a text field and
 * its container, an eye icon, close and alert icons, a button, a title, a description, and a
 * warning container with text. inflate creates the tree and hands it to bind, which looks up the
 * ten children in field order and throws a NullPointerException naming the first one absent;
 * otherwise the constructor stores all ten plus the root. Fields are final, so a binding always
 * refers to the views of the one tree it was made from.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentParentalInputTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView inputTextAlertCircle;

  @NonNull
  public final CPTextView inputTextButton;

  @NonNull
  public final ImageView inputTextCloseBtn;

  @NonNull
  public final CPTextView inputTextDesc;

  /**
   * Plain EditText; a view of another class under input_text_edittext makes bind fail with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final EditText inputTextEdittext;

  /**
   * Found from the root like every other field, not by searching inside another bound view, so
   * this container and inputTextEdittext are located independently.
   */
  @NonNull
  public final RelativeLayout inputTextEdittextContainer;

  /**
   * Required like the rest; the lookup matches by id regardless of visibility, so a hidden view
   * still satisfies bind.
   */
  @NonNull
  public final ImageView inputTextEye;

  @NonNull
  public final CPTextView inputTextTitle;

  @NonNull
  public final ConstraintLayout inputTextWarningContainer;

  @NonNull
  public final CPTextView inputTextWarningText;

  /**
   * No validation here; the non-null promises are kept only when instances come from bind.
   */
  public FragmentParentalInputTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView inputTextAlertCircle, @NonNull CPTextView inputTextButton,
      @NonNull ImageView inputTextCloseBtn, @NonNull CPTextView inputTextDesc,
      @NonNull EditText inputTextEdittext, @NonNull RelativeLayout inputTextEdittextContainer,
      @NonNull ImageView inputTextEye, @NonNull CPTextView inputTextTitle,
      @NonNull ConstraintLayout inputTextWarningContainer,
      @NonNull CPTextView inputTextWarningText) {
    this.rootView = rootView;
    this.inputTextAlertCircle = inputTextAlertCircle;
    this.inputTextButton = inputTextButton;
    this.inputTextCloseBtn = inputTextCloseBtn;
    this.inputTextDesc = inputTextDesc;
    this.inputTextEdittext = inputTextEdittext;
    this.inputTextEdittextContainer = inputTextEdittextContainer;
    this.inputTextEye = inputTextEye;
    this.inputTextTitle = inputTextTitle;
    this.inputTextWarningContainer = inputTextWarningContainer;
    this.inputTextWarningText = inputTextWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root instead of the parent,
    // while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_parental_input_text, parent, false);
    // addView on a null parent would throw, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalInputTextBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path can name whichever view caused the break.
    int id;
    // Any break leaves the block and skips the return, so reaching the constructor means all ten
    // lookups found a view.
    missingId: {
      id = R.id.input_text_alert_circle;
      ImageView inputTextAlertCircle = ViewBindings.findChildViewById(rootView, id);
      if (inputTextAlertCircle == null) {
        break missingId;
      }

      id = R.id.input_text_button;
      CPTextView inputTextButton = ViewBindings.findChildViewById(rootView, id);
      if (inputTextButton == null) {
        break missingId;
      }

      id = R.id.input_text_close_btn;
      ImageView inputTextCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputTextCloseBtn == null) {
        break missingId;
      }

      id = R.id.input_text_desc;
      CPTextView inputTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputTextDesc == null) {
        break missingId;
      }

      id = R.id.input_text_edittext;
      EditText inputTextEdittext = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEdittext == null) {
        break missingId;
      }

      id = R.id.input_text_edittext_container;
      RelativeLayout inputTextEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEdittextContainer == null) {
        break missingId;
      }

      id = R.id.input_text_eye;
      ImageView inputTextEye = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEye == null) {
        break missingId;
      }

      id = R.id.input_text_title;
      CPTextView inputTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTextTitle == null) {
        break missingId;
      }

      id = R.id.input_text_warning_container;
      ConstraintLayout inputTextWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputTextWarningContainer == null) {
        break missingId;
      }

      id = R.id.input_text_warning_text;
      CPTextView inputTextWarningText = ViewBindings.findChildViewById(rootView, id);
      if (inputTextWarningText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new FragmentParentalInputTextBinding((FrameLayout) rootView, inputTextAlertCircle,
          inputTextButton, inputTextCloseBtn, inputTextDesc, inputTextEdittext,
          inputTextEdittextContainer, inputTextEye, inputTextTitle, inputTextWarningContainer,
          inputTextWarningText);
    }
    // For instance, with only input_text_eye missing, the last assigned id is that one, and the
    // message is the fixed prefix followed by its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
