/*
 * Binds the privacy policy screen: a sliding root that holds a navigation bar and a WebView. Each
 * view is found by id, and a missing one fails with its resource name.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingRelativeLayout;

public final class FragmentMyAboutPrivacyPolicyBinding {
  public final SlidingRelativeLayout rootView;

  public final LayoutNavigationBarSimpleBinding navigationBar;

  public final WebView webView;

  public FragmentMyAboutPrivacyPolicyBinding(SlidingRelativeLayout rootView,
      LayoutNavigationBarSimpleBinding navigationBar, WebView webView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.webView = webView;
  }

  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout detached and adds it afterwards, so parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentMyAboutPrivacyPolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_about_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyAboutPrivacyPolicyBinding bind(View rootView) {
    // If the navigation bar exists but the WebView does not, id holds R.id.webView when the block
    // exits, so the message names webView.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      View navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar != null) {
        LayoutNavigationBarSimpleBinding binding_navigationBar = LayoutNavigationBarSimpleBinding.bind(navigationBar);
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
          // Casts the root, so a root of any other type fails with ClassCastException.
          return new FragmentMyAboutPrivacyPolicyBinding((SlidingRelativeLayout) rootView,
              binding_navigationBar, webView);
        }
      }
      // Only a failed lookup gets here; the successful path returns above.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
