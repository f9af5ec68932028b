/*
 * Wraps an already inflated tree whose LinearLayout root holds a CheckedTextLayout button and a
 * section title, giving typed access through bind; the caller supplies the view tree.
 */
package com.zentevia.asiaplay.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

public final class ViewPlaylistEditorScrollSnapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckedTextLayout btnAddRight;

  /**
   * The same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final AppCompatTextView sectionTitlePlaylistItems;

  public ViewPlaylistEditorScrollSnapBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextLayout btnAddRight, @NonNull LinearLayout containerView,
      @NonNull AppCompatTextView sectionTitlePlaylistItems) {
    this.rootView = rootView;
    this.btnAddRight = btnAddRight;
    this.containerView = containerView;
    this.sectionTitlePlaylistItems = sectionTitlePlaylistItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistEditorScrollSnapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddRight;
      CheckedTextLayout btnAddRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRight == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never trigger the missing-ID exception.
      // findChildViewById only searches children and would not find the root itself.
      LinearLayout containerView = (LinearLayout) rootView;

      // The field name drops the txt prefix of the ID txtSectionTitlePlaylistItems, so search by
      // that ID to find this view in the layout.
      id = R.id.txtSectionTitlePlaylistItems;
      AppCompatTextView sectionTitlePlaylistItems = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitlePlaylistItems == null) {
        break missingId;
      }

      return new ViewPlaylistEditorScrollSnapBinding((LinearLayout) rootView, btnAddRight,
          containerView, sectionTitlePlaylistItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
