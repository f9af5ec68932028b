/*
 * Wraps the fragment_cp_bottom_sheet layout, whose ConstraintLayout root must contain a
 * RecyclerView with id actionListRecyclerView; inflate delegates to bind, which returns a binding
 * holding both views or throws NullPointerException naming the missing id.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class FragmentCpBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actionList;

  public FragmentCpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionList) {
    this.rootView = rootView;
    this.actionList = actionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is inflated detached and
   * then added with addView.
   */
  @NonNull
  public static FragmentCpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name actionList differs from the id actionListRecyclerView, so a search for one
      // name will not find the other.
      id = R.id.actionListRecyclerView;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout; it is
      // reached only after the child lookup has succeeded.
      return new FragmentCpBottomSheetBinding((ConstraintLayout) rootView, actionList);
    }
    // This is the only lookup the method makes, so here id can only be actionListRecyclerView's
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
