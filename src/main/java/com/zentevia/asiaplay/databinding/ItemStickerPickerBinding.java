/*
 * Gives typed access to the views of R.layout.item_sticker_picker: a ConstraintLayout root with
 * two RecyclerView lists, a ProgressBar, a LinearLayout loading-error container, two
 * AppCompatTextView views and a divider View. inflate creates the tree detached, attaches it to
 * the parent only when asked, and passes the root to bind. bind resolves the seven children by ID
 * in declaration order and throws naming the first one absent. The binding only holds references:
 * it sets no adapters, listeners, text or visibility, so all such state must come from the caller.
 */
package com.zentevia.asiaplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevia.asiaplay.R;

public final class ItemStickerPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView loadingErrorButton;

    /**
     * Held as its own field apart from loadingErrorText and loadingErrorButton, so it can be
     * changed, for example shown or hidden, independently of them.
     */
    @NonNull
    public final LinearLayout loadingErrorContainer;

    @NonNull
    public final AppCompatTextView loadingErrorText;

    /**
     * A plain ProgressBar reference. Any visibility switching between it, the error views and the
     * lists is left to the caller.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Neither RecyclerView gets a layout manager or adapter here; each needs a layout manager set
     * by the caller before it can display items.
     */
    @NonNull
    public final RecyclerView recyclerViewCategories;

    @NonNull
    public final RecyclerView recyclerViewStickers;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View titleDivider;

    /**
     * Arguments must match bind's lookup order. The constructor checks nothing, so callers other
     * than bind must pass non-null views.
     */
    public ItemStickerPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView loadingErrorButton,
            @NonNull LinearLayout loadingErrorContainer,
            @NonNull AppCompatTextView loadingErrorText, @NonNull ProgressBar loadingProgress,
            @NonNull RecyclerView recyclerViewCategories,
            @NonNull RecyclerView recyclerViewStickers, @NonNull View titleDivider) {
        this.rootView = rootView;
        this.loadingErrorButton = loadingErrorButton;
        this.loadingErrorContainer = loadingErrorContainer;
        this.loadingErrorText = loadingErrorText;
        this.loadingProgress = loadingProgress;
        this.recyclerViewCategories = recyclerViewCategories;
        this.recyclerViewStickers = recyclerViewStickers;
        this.titleDivider = titleDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag keeps the returned view as the picker root, which the cast in bind
        // needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_sticker_picker, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the missing view. For
        // example, if recycler_view_categories is absent, the four loading lookups succeed first,
        // and the exception names recycler_view_categories.
        missingId: {
            id = R.id.loading_error_button;
            // The lookup searches descendants of rootView, not rootView itself, and casts the
            // result to AppCompatTextView. A different type under this ID throws
            // ClassCastException.
            AppCompatTextView loadingErrorButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorButton == null) {
                break missingId;
            }

            id = R.id.loading_error_container;
            LinearLayout loadingErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorContainer == null) {
                break missingId;
            }

            id = R.id.loading_error_text;
            AppCompatTextView loadingErrorText = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorText == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.recycler_view_categories;
            RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCategories == null) {
                break missingId;
            }

            id = R.id.recycler_view_stickers;
            RecyclerView recyclerViewStickers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewStickers == null) {
                break missingId;
            }

            id = R.id.title_divider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast requires the layout root to
            // be a ConstraintLayout.
            return new ItemStickerPickerBinding((ConstraintLayout) rootView, loadingErrorButton,
                    loadingErrorContainer, loadingErrorText, loadingProgress,
                    recyclerViewCategories, recyclerViewStickers, titleDivider);
        }
        // Converts the failing ID into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
