/*
 * Binds the fragment_login_options_bottom_sheet layout, a LinearLayout root holding an ImageView,
 * a RecyclerView and a TextView, to typed final fields. inflate builds the view tree and passes
 * its root to bind. bind finds the three children by id in the order btn_sheet_close,
 * rv_login_options, tv_sheet_title, and calls the constructor only after all three are found.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

/**
 * Hands out references only; the binding neither changes the views nor listens to them.
 */
public final class FragmentLoginOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnSheetClose;

  @NonNull
  public final RecyclerView rvLoginOptions;

  @NonNull
  public final TextView tvSheetTitle;

  public FragmentLoginOptionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSheetClose, @NonNull RecyclerView rvLoginOptions,
      @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.btnSheetClose = btnSheetClose;
    this.rvLoginOptions = rvLoginOptions;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout itself is returned for bind to cast. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // After a break, id names the first of the three views that was not found, and bind throws
    // NullPointerException with that id's resource name instead of returning.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.btn_sheet_close;
      ImageView btnSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetClose == null) {
        break missingId;
      }

      id = R.id.rv_login_options;
      RecyclerView rvLoginOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginOptions == null) {
        break missingId;
      }

      id = R.id.tv_sheet_title;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a root of another
      // type fails here with ClassCastException.
      return new FragmentLoginOptionsBottomSheetBinding((LinearLayout) rootView, btnSheetClose,
          rvLoginOptions, tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
