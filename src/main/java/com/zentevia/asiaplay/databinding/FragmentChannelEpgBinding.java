/*
 * Binds the fragment_channel_epg layout: a ConstraintLayout root holding a CPTextView, an
 * ImageView, a RecyclerView, a TextView and a LinearLayout. inflate creates the tree and calls
 * bind. bind finds the five children by id, throws on the first one missing, and otherwise hands
 * them to the constructor. The resulting fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class FragmentChannelEpgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView emptyText;

  @NonNull
  public final ImageView imgClosePanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleBar;

  public FragmentChannelEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView emptyText, @NonNull ImageView imgClosePanel,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.imgClosePanel = imgClosePanel;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached so it takes layout params from parent, and is added only when
   * attachToParent is true. A null parent with true throws at addView.
   */
  @NonNull
  public static FragmentChannelEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelEpgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is emptyText, imgClosePanel, recyclerView, textTitle, titleBar. If emptyText is
    // absent, nothing else is searched and the exception names emptyText.
    missingId: {
      id = R.id.emptyText;
      CPTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.imgClosePanel;
      ImageView imgClosePanel = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePanel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast happens only once all five children exist. A non-ConstraintLayout root then fails
      // with ClassCastException instead of the missing-view message.
      return new FragmentChannelEpgBinding((ConstraintLayout) rootView, emptyText, imgClosePanel,
          recyclerView, textTitle, titleBar);
    }
    // id holds whichever lookup broke out, converted here to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
