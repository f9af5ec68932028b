/*
 * Turns a navigation bar view into typed references, either by inflating the full layout itself or
 * by binding a view a page already holds. Both inflate overloads end in bind, which looks up each
 * child by id under the given root. Only the back button and title must be found, so one binding
 * class serves both layout forms. An instance holds nothing beyond these final view references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

/**
 * Holds the views of the page's navigation bar, as layout_navigation_bar2 or its short form
 * layout_navigation_bar_simple lays it out. bind fails on a missing back button or title; the
 * buttons only the full form has are null when the short form is bound (they carry no nullness
 * annotation, so the pages that bind the full form use them directly).
 */
public final class NavigationBarBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final CPTextView title;

  public final ImageView deleteButton;

  public final MediaRouteButton mediaRouteButton;

  public final ImageView settingButton;

  public final ImageView shareButton;

  public NavigationBarBinding(@NonNull View root, @NonNull LinearLayout backButton,
      @NonNull CPTextView title, @Nullable ImageView deleteButton,
      @Nullable MediaRouteButton mediaRouteButton, @Nullable ImageView settingButton,
      @Nullable ImageView shareButton) {
    this.root = root;
    this.backButton = backButton;
    this.title = title;
    this.deleteButton = deleteButton;
    this.mediaRouteButton = mediaRouteButton;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always gets the layout's own
    // root, never the parent. inflate always uses the full form, so the short form can only come
    // in through bind.
    View root = inflater.inflate(R.layout.layout_navigation_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed required lookup breaks out of this labeled block, skipping the return with id still
    // set to the view that was not found. That lets one throw report whichever of the two was
    // missing.
    missingId: {
      id = R.id.nav_back;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nav_title;
      CPTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each of these four lookups may yield null without failing the bind.
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, R.id.delete_button);
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, R.id.routeButton);
      ImageView settingButton = ViewBindings.findChildViewById(rootView, R.id.setting_button);
      ImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
      return new NavigationBarBinding(rootView, backButton, title, deleteButton, mediaRouteButton,
          settingButton, shareButton);
    }
    // getResourceName gives the missing id's full name in the package:type/entry form, which keeps
    // the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
