/*
 * Binds a small tab layout made of an icon and a title inside a ConstraintLayout root. The inflate
 * overloads build the layout from its resource, optionally add it to a parent, and pass the root
 * to bind. Bind resolves both children by id, throws a NullPointerException naming the first one
 * missing, and otherwise stores them through the constructor.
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

public final class LayoutTabChannelPlayerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  /**
   * Stores the views as given and checks nothing itself.
   */
  public LayoutTabChannelPlayerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabChannelPlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root comes back detached, without layout
    // parameters derived from any parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static LayoutTabChannelPlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false keeps it from
    // attaching, so this method controls attaching itself.
    View root = inflater.inflate(R.layout.layout_tab_channel_player_panel, parent, false);
    // Attaching happens before bind, so the root stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves tabIcon and then tabTitle. If both are absent, only tabIcon is reported.
   */
  @NonNull
  public static LayoutTabChannelPlayerPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out to the throw below with id set to the view just searched for.
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutTabChannelPlayerPanelBinding((ConstraintLayout) rootView, tabIcon, tabTitle);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
