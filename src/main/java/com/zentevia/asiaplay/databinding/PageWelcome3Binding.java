/*
 * Binds the page_welcome_3 layout's views to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and either returns a binding holding all
 * three or throws naming the first one absent. getRoot gives back the root view for placing on a
 * screen.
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

/**
 * Holds the image and two text views of the page_welcome_3 layout, under a RelativeLayout root.
 */
public final class PageWelcome3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CPTextView itemDescription;

  @NonNull
  public final CPTextView welcomePageTip;

  public PageWelcome3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull CPTextView itemDescription, @NonNull CPTextView welcomePageTip) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemDescription = itemDescription;
    this.welcomePageTip = welcomePageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWelcome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout's own root is returned rather than the
    // parent; it is added by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.page_welcome_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWelcome3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PageWelcome3Binding((RelativeLayout) rootView, imageView, itemDescription,
          welcomePageTip);
    }
    // Reached only through a break, so id holds the first missing view's id, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
