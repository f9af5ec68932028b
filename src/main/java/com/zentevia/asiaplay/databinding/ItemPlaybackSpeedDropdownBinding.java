/*
 * Binds the item_playback_speed_dropdown layout, a FrameLayout root with a check icon and a speed
 * text view. inflate builds it and calls bind. bind finds the two children by ID and reuses the
 * root itself as container, so container and rootView refer to the same FrameLayout.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemPlaybackSpeedDropdownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView speedText;

  public ItemPlaybackSpeedDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkIcon, @NonNull FrameLayout container, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.container = container;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackSpeedDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_speed_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackSpeedDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // No lookup here, because container is the root; id keeps R.id.checkIcon until the speedText
      // lookup replaces it, and a root that is not a FrameLayout fails with ClassCastException at
      // this cast.
      FrameLayout container = (FrameLayout) rootView;

      // If speedText is missing, the message names it, since id is updated just before the lookup.
      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // Reached only when both child lookups succeed; the root is passed twice, once as rootView
      // and once as container.
      return new ItemPlaybackSpeedDropdownBinding((FrameLayout) rootView, checkIcon, container, speedText);
    }
    // Converts the numeric ID of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
