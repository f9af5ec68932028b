/*
 * Binds the playlist editor screen: a SlidingCoordinatorLayout root holding a toolbar, a playlist
 * RecyclerView, two placeholder bar views, an inner container and an included header layout.
 * inflate inflates the layout and passes it to bind. bind resolves each view by id in a fixed
 * order and hands the included header to that layout's own binding. A missing view, at this level
 * or inside the include, raises an exception before any instance exists.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.SlidingCoordinatorLayout;

public final class FragmentPlaylistEditorBinding implements ViewBinding {
  /**
   * Equal to the rootView given to bind, typed as the app's SlidingCoordinatorLayout.
   */
  @NonNull
  public final SlidingCoordinatorLayout root;

  @NonNull
  public final View bottomNavigationBar;

  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * A nested binding rather than a plain view: it carries the include's own typed children, built
   * by its bind during this class's bind.
   */
  @NonNull
  public final ViewPlaylistEditorScrollSnapBinding includeTitlePlaylistItemsSnapped;

  @NonNull
  public final RecyclerView recyclerViewPlayList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewFakeStatusBar;

  /**
   * Stores each argument as is; bind is the path that ensures every argument was actually found.
   */
  public FragmentPlaylistEditorBinding(@NonNull SlidingCoordinatorLayout root,
      @NonNull View bottomNavigationBar, @NonNull ConstraintLayout containerRoot,
      @NonNull ViewPlaylistEditorScrollSnapBinding includeTitlePlaylistItemsSnapped,
      @NonNull RecyclerView recyclerViewPlayList, @NonNull Toolbar toolbar,
      @NonNull View viewFakeStatusBar) {
    this.root = root;
    this.bottomNavigationBar = bottomNavigationBar;
    this.containerRoot = containerRoot;
    this.includeTitlePlaylistItemsSnapped = includeTitlePlaylistItemsSnapped;
    this.recyclerViewPlayList = recyclerViewPlayList;
    this.toolbar = toolbar;
    this.viewFakeStatusBar = viewFakeStatusBar;
  }

  /**
   * Covariant override of ViewBinding.getRoot that exposes the SlidingCoordinatorLayout type.
   */
  @Override
  @NonNull
  public SlidingCoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlaylistEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it afterwards, and only
    // on request.
    View root = inflater.inflate(R.layout.fragment_playlist_editor, parent, false);
    // parent may be null only while attachToParent is false, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistEditorBinding bind(@NonNull View rootView) {
    int id;
    // On success the block returns; every break lands on the throw after it, with id naming the
    // first view that was absent.
    missingId: {
      // The resource id uses underscores while the field is camel case; bind maps the one onto the
      // other.
      id = R.id.bottom_navigation_bar;
      View bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      ConstraintLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.includeTitlePlaylistItemsSnapped;
      // The include is found through its root view's id, and its contents are bound in the next
      // step.
      View includeTitlePlaylistItemsSnapped = ViewBindings.findChildViewById(rootView, id);
      if (includeTitlePlaylistItemsSnapped == null) {
        break missingId;
      }
      // Binding the include here can throw from the nested bind, naming an id inside the included
      // layout, before the remaining views of this screen are checked.
      ViewPlaylistEditorScrollSnapBinding binding_includeTitlePlaylistItemsSnapped = ViewPlaylistEditorScrollSnapBinding.bind(includeTitlePlaylistItemsSnapped);

      id = R.id.recyclerViewPlayList;
      RecyclerView recyclerViewPlayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlayList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFakeStatusBar;
      View viewFakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFakeStatusBar == null) {
        break missingId;
      }

      // The cast to SlidingCoordinatorLayout happens last, so a wrong root type surfaces only
      // after all the id lookups pass.
      return new FragmentPlaylistEditorBinding((SlidingCoordinatorLayout) rootView,
          bottomNavigationBar, containerRoot, binding_includeTitlePlaylistItemsSnapped,
          recyclerViewPlayList, toolbar, viewFakeStatusBar);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
