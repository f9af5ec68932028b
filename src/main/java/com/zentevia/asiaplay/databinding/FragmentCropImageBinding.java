/*
 * Wraps the fragment_crop_image layout, whose LinearLayout root holds a UCropView, rotate and save
 * buttons, a result image and a constraint Group. inflate creates the hierarchy and hands it to
 * bind. bind looks up eight children in a fixed order and either builds the binding or throws
 * NullPointerException naming the first absent id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.yalantis.ucrop.view.UCropView;

public final class FragmentCropImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers get just the generic View API on it unless they cast.
   */
  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final Button btnRotateL;

  @NonNull
  public final Button btnRotateR;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout contentCrop;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy, so bind finds it and requires it
   * like the others; it refers to other views by id rather than containing them.
   */
  @NonNull
  public final Group groupCropUis;

  @NonNull
  public final ImageView imageResult;

  @NonNull
  public final UCropView uCropView;

  public FragmentCropImageBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull Button btnRotateL, @NonNull Button btnRotateR,
      @NonNull Button btnSave, @NonNull ConstraintLayout contentCrop, @NonNull Group groupCropUis,
      @NonNull ImageView imageResult, @NonNull UCropView uCropView) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnRotateL = btnRotateL;
    this.btnRotateR = btnRotateR;
    this.btnSave = btnSave;
    this.contentCrop = contentCrop;
    this.groupCropUis = groupCropUis;
    this.imageResult = imageResult;
    this.uCropView = uCropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Adds the root to parent only when attachToParent is true, and that case requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names whichever
      // comes first; for example, bottom_navigation_bar is reported before btnRotateL.
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.btnRotateL;
      Button btnRotateL = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateL == null) {
        break missingId;
      }

      id = R.id.btnRotateR;
      Button btnRotateR = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateR == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.contentCrop;
      ConstraintLayout contentCrop = ViewBindings.findChildViewById(rootView, id);
      if (contentCrop == null) {
        break missingId;
      }

      id = R.id.groupCropUis;
      Group groupCropUis = ViewBindings.findChildViewById(rootView, id);
      if (groupCropUis == null) {
        break missingId;
      }

      id = R.id.imageResult;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      id = R.id.uCropView;
      // The assignment type drives the cast of findChildViewById's result, so a view of another
      // class under uCropView throws ClassCastException instead of producing null.
      UCropView uCropView = ViewBindings.findChildViewById(rootView, id);
      if (uCropView == null) {
        break missingId;
      }

      // The root is cast last, after all eight lookups; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentCropImageBinding((LinearLayout) rootView, bottomNavigationBar, btnRotateL,
          btnRotateR, btnSave, contentCrop, groupCropUis, imageResult, uCropView);
    }
    // id still holds the id that was being looked up when the break happened, and its resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
