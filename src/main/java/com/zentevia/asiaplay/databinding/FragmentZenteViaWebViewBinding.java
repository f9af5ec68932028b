/*
 * Binds the fragment_catch_play_web_view layout, whose root must be a SlidingRelativeLayout. The
 * binding exposes a ScrollObserverWebView, two plain views and a nested binding for the
 * navigation_bar subtree. bind checks each id in turn. For navigation_bar, it wraps the found view
 * with LayoutNavigationBar2Binding.bind instead of storing the view itself. inflate follows the
 * usual path: inflate unattached, optionally add to parent, then bind.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.ScrollObserverWebView;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

/**
 * include navigation bar layout
 */
public final class FragmentZenteViaWebViewBinding implements ViewBinding {
  @NonNull
  public final SlidingRelativeLayout rootView;

  @NonNull
  public final View bottomNavigationBar;

  /**
   * A binding rather than a view. The views it holds live under the navigation_bar view, and its
   * root is reached through its own getRoot.
   */
  @NonNull
  public final LayoutNavigationBar2Binding navigationBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ScrollObserverWebView webView;

  public FragmentZenteViaWebViewBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull View bottomNavigationBar, @NonNull LayoutNavigationBar2Binding navigationBar,
      @NonNull View statusBar, @NonNull ScrollObserverWebView webView) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent gives the root its layout params. It must be non-null when attachToParent is true,
   * because addView is then called on it.
   */
  @NonNull
  public static FragmentZenteViaWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catch_play_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenteViaWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Null-checked before the nested bind, so LayoutNavigationBar2Binding.bind only ever
      // receives a view that was found.
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }
      // This runs before status_bar and webView are checked, so anything the nested bind throws
      // surfaces ahead of a missing status_bar or webView.
      LayoutNavigationBar2Binding navigationBar = LayoutNavigationBar2Binding.bind(view0);

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.webView;
      ScrollObserverWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentZenteViaWebViewBinding((SlidingRelativeLayout) rootView,
          bottomNavigationBar, navigationBar, statusBar, webView);
    }
    // For example, if only webView is missing, id is R.id.webView and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
