/*
 * Binds the preview restraint layout: a back action, a fullscreen close control, a background
 * image, a bottom gradient with a ConstraintLayout Group, and a sign-in text view under a gradient
 * title. Bind takes an already inflated root, searches for seven children in a fixed order, and
 * throws a NullPointerException naming the first absent one. Otherwise it passes every view, with
 * the root cast to ConstraintLayout, to the constructor.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.LinearGradientTextView;
import com.zentevia.asiaplay.view.CPTextView;

public final class LayoutPreviewRestraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView closeFullscreen;

  @NonNull
  public final View gradientBottom;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references, yet bind still requires it as a child like any other view.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final ImageView imgBg;

  /**
   * Filled from the preview_restraint_singin_button id, so the field name and the resource id
   * differ. A rename must keep the R.id reference in bind in step.
   */
  @NonNull
  public final CPTextView singinButton;

  @NonNull
  public final LinearGradientTextView title;

  /**
   * Stores the views as given and checks nothing itself.
   */
  public LayoutPreviewRestraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView closeFullscreen,
      @NonNull View gradientBottom, @NonNull Group groupBottom, @NonNull ImageView imgBg,
      @NonNull CPTextView singinButton, @NonNull LinearGradientTextView title) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.closeFullscreen = closeFullscreen;
    this.gradientBottom = gradientBottom;
    this.groupBottom = groupBottom;
    this.imgBg = imgBg;
    this.singinButton = singinButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child in order and builds the binding. Only the first absent id is
   * reported: with both img_bg and preview_restraint_title missing, the message names img_bg.
   */
  @NonNull
  public static LayoutPreviewRestraintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out to the throw below, carrying the id just searched for. The
    // return is reached only after all seven lookups succeed.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.close_fullscreen;
      ImageView closeFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (closeFullscreen == null) {
        break missingId;
      }

      id = R.id.gradient_bottom;
      View gradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (gradientBottom == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.preview_restraint_singin_button;
      CPTextView singinButton = ViewBindings.findChildViewById(rootView, id);
      if (singinButton == null) {
        break missingId;
      }

      id = R.id.preview_restraint_title;
      LinearGradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs after all lookups, so a wrong root type
      // surfaces only once every child was found.
      return new LayoutPreviewRestraintBinding((ConstraintLayout) rootView, actionBack,
          closeFullscreen, gradientBottom, groupBottom, imgBg, singinButton, title);
    }
    // Turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
