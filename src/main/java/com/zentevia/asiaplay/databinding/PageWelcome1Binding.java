/*
 * Gives typed access to a RelativeLayout root holding one image and three CPTextView views from
 * the page_welcome_1 layout. inflate builds the tree, optionally attaches it, and hands its root
 * to bind. bind finds the four children by id and either returns a fully filled binding or throws.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class PageWelcome1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CPTextView itemComment;

  @NonNull
  public final CPTextView itemDescription;

  @NonNull
  public final CPTextView welcomePageTip;

  public PageWelcome1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull CPTextView itemComment, @NonNull CPTextView itemDescription,
      @NonNull CPTextView welcomePageTip) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemComment = itemComment;
    this.itemDescription = itemDescription;
    this.welcomePageTip = welcomePageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. A null parent is
    // allowed only while attachToParent is false, because addView is called on parent otherwise.
    View root = inflater.inflate(R.layout.page_welcome_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWelcome1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: image_view, item_comment, item_description, welcome_page_tip. If
    // item_description is absent, id still holds R.id.item_description at the break and the
    // message names that resource; welcome_page_tip is never looked up.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.item_comment;
      CPTextView itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.item_description;
      CPTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.welcome_page_tip;
      CPTextView welcomePageTip = ViewBindings.findChildViewById(rootView, id);
      if (welcomePageTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new PageWelcome1Binding((RelativeLayout) rootView, imageView, itemComment,
          itemDescription, welcomePageTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
