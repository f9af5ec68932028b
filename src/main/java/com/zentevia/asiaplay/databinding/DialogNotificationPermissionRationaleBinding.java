/*
 * Binds the dialog_notification_permission_rationale layout. inflate builds the view tree and
 * hands its root to bind, which resolves each child by id in turn. It then builds an instance
 * holding the root ConstraintLayout, two image views, two text views, a CPTextView and the inner
 * content ConstraintLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class DialogNotificationPermissionRationaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from their ids: closeButton is R.id.btnClose, mainButton R.id.btnMain,
   * contentLayout R.id.content, contentDescText R.id.contentDesc, contentTitleText
   * R.id.contentTitle and mainVisionImage R.id.imageMainVision. Search by id, not by field name,
   * when tracing layout changes.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CPTextView mainButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentDescText;

  @NonNull
  public final TextView contentTitleText;

  @NonNull
  public final ImageView mainVisionImage;

  /**
   * Assigns the references without null checks; bind is the path that ensures each one was found.
   */
  public DialogNotificationPermissionRationaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull CPTextView mainButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentDescText,
      @NonNull TextView contentTitleText, @NonNull ImageView mainVisionImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainButton = mainButton;
    this.contentLayout = contentLayout;
    this.contentDescText = contentDescText;
    this.contentTitleText = contentTitleText;
    this.mainVisionImage = mainVisionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionRationaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. addView adds the root when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionRationaleBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that view is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view. For
    // example, with R.id.content missing, btnClose and btnMain pass and the message names content.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnMain;
      CPTextView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentDesc;
      TextView contentDescText = ViewBindings.findChildViewById(rootView, id);
      if (contentDescText == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleText == null) {
        break missingId;
      }

      id = R.id.imageMainVision;
      ImageView mainVisionImage = ViewBindings.findChildViewById(rootView, id);
      if (mainVisionImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a root of
      // another type throws ClassCastException at this point.
      return new DialogNotificationPermissionRationaleBinding((ConstraintLayout) rootView,
          closeButton, mainButton, contentLayout, contentDescText, contentTitleText,
          mainVisionImage);
    }
    // getResourceName converts the saved id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
