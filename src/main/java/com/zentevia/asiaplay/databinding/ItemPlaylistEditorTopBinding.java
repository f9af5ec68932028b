/*
 * Binds the item_playlist_editor_top layout, a LinearLayout root, to its child views. One of them
 * is an included layout wrapped in its own ViewPlaylistEditorScrollSnapBinding. inflate builds the
 * tree and calls bind, which looks up each id in turn; for the included layout it first finds the
 * include's root view by id, then binds that view with the nested class. A missing required view
 * makes bind throw a NullPointerException naming the first missing id, so a returned binding has
 * all ten fields set.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

public final class ItemPlaylistEditorTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckedTextLayout btnAdd;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final ViewPlaylistEditorScrollSnapBinding includeTitlePlaylistItems;

  @NonNull
  public final AppCompatEditText inputPlaylistDesc;

  @NonNull
  public final AppCompatEditText inputPlaylistTitle;

  /**
   * The spinner reference only; this class sets neither its adapter nor its selection.
   */
  @NonNull
  public final AppCompatSpinner spinnerPlaylistPrivacySetter;

  @NonNull
  public final AppCompatTextView txtPlaylistDescErrorMsg;

  @NonNull
  public final AppCompatTextView txtPlaylistTitleErrorMsg;

  @NonNull
  public final AppCompatTextView txtSectionTitleAddSomeContent;

  @NonNull
  public final AppCompatTextView txtSectionTitleNameAndSynopsis;

  public ItemPlaylistEditorTopBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextLayout btnAdd,
      @NonNull ViewPlaylistEditorScrollSnapBinding includeTitlePlaylistItems,
      @NonNull AppCompatEditText inputPlaylistDesc,
      @NonNull AppCompatEditText inputPlaylistTitle,
      @NonNull AppCompatSpinner spinnerPlaylistPrivacySetter,
      @NonNull AppCompatTextView txtPlaylistDescErrorMsg,
      @NonNull AppCompatTextView txtPlaylistTitleErrorMsg,
      @NonNull AppCompatTextView txtSectionTitleAddSomeContent,
      @NonNull AppCompatTextView txtSectionTitleNameAndSynopsis) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.includeTitlePlaylistItems = includeTitlePlaylistItems;
    this.inputPlaylistDesc = inputPlaylistDesc;
    this.inputPlaylistTitle = inputPlaylistTitle;
    this.spinnerPlaylistPrivacySetter = spinnerPlaylistPrivacySetter;
    this.txtPlaylistDescErrorMsg = txtPlaylistDescErrorMsg;
    this.txtPlaylistTitleErrorMsg = txtPlaylistTitleErrorMsg;
    this.txtSectionTitleAddSomeContent = txtSectionTitleAddSomeContent;
    this.txtSectionTitleNameAndSynopsis = txtSectionTitleNameAndSynopsis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistEditorTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater its LayoutParams, and false leaves attaching to the check below.
    // That check needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_playlist_editor_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistEditorTopBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception names the first view not found, in the
    // order btnAdd, includeTitlePlaylistItems, inputPlaylistDesc and so on.
    int id;
    missingId: {
      id = R.id.btnAdd;
      CheckedTextLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.includeTitlePlaylistItems;
      // The include's root is fetched as a plain View because its concrete type belongs to the
      // included layout, not this one.
      View includeTitlePlaylistItems = ViewBindings.findChildViewById(rootView, id);
      if (includeTitlePlaylistItems == null) {
        break missingId;
      }
      // The nested bind is called straight away, before the remaining lookups. id still holds
      // R.id.includeTitlePlaylistItems during the call, and the constructor receives the nested
      // binding object, not the raw view.
      ViewPlaylistEditorScrollSnapBinding binding_includeTitlePlaylistItems = ViewPlaylistEditorScrollSnapBinding.bind(includeTitlePlaylistItems);

      id = R.id.inputPlaylistDesc;
      AppCompatEditText inputPlaylistDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaylistDesc == null) {
        break missingId;
      }

      id = R.id.inputPlaylistTitle;
      AppCompatEditText inputPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.spinnerPlaylistPrivacySetter;
      AppCompatSpinner spinnerPlaylistPrivacySetter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlaylistPrivacySetter == null) {
        break missingId;
      }

      id = R.id.txtPlaylistDescErrorMsg;
      AppCompatTextView txtPlaylistDescErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistDescErrorMsg == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitleErrorMsg;
      AppCompatTextView txtPlaylistTitleErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitleErrorMsg == null) {
        break missingId;
      }

      id = R.id.txtSectionTitleAddSomeContent;
      AppCompatTextView txtSectionTitleAddSomeContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitleAddSomeContent == null) {
        break missingId;
      }

      id = R.id.txtSectionTitleNameAndSynopsis;
      AppCompatTextView txtSectionTitleNameAndSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitleNameAndSynopsis == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The root is cast to LinearLayout, so a root of a
      // different type throws ClassCastException.
      return new ItemPlaylistEditorTopBinding((LinearLayout) rootView, btnAdd,
          binding_includeTitlePlaylistItems, inputPlaylistDesc, inputPlaylistTitle,
          spinnerPlaylistPrivacySetter, txtPlaylistDescErrorMsg, txtPlaylistTitleErrorMsg,
          txtSectionTitleAddSomeContent, txtSectionTitleNameAndSynopsis);
    }
    // Converts the failing numeric id to its resource name; for a missing spinner, for example,
    // the message ends in the full name of spinnerPlaylistPrivacySetter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
