/*
 * Renders a list as a title and a row of clickable text tags, one per item, and hides the whole
 * section when the list is empty. Subclasses supply the layout through inflateView, the tag style
 * and each item's text; createView must run before setItems, because binding needs the title and
 * list views it looks up. A tag click reports the item and its index to the listener that was set
 * when the items were bound.
 */
package com.zentevia.asiaplay.contract.movieitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.contract.GenericNameTagsSectionController;
import com.zentevia.asiaplay.contract.SectionContract;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.List;

public abstract class GenericNameTagsSectionContract<T> implements SectionContract<T>, GenericNameTagsSectionController<T> {
    public View view;
    public ViewGroup listContainer;
    public TextView titleView;
    public OnItemPickListener<T> itemPickListener;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @NonNull
    public abstract NameTagStyle getNameTagStyle();

    /**
     * Inflates the section's layout into the container; createView then looks up its title and
     * list.
     */
    public abstract View inflateView(ViewGroup container);

    public View createView(ViewGroup container) {
        this.view = inflateView(container);
        // Every subclass layout must contain views with the ids genre_title and genre_list,
        // whatever the section shows.
        this.titleView = view.findViewById(R.id.genre_title);
        this.listContainer = view.findViewById(R.id.genre_list);

        return view;
    }

    public void bindItems(final View view, List<T> items, OnItemPickListener<T> listener) {
        ViewGroup listContainer = view.findViewById(R.id.genre_list);
        // Without createView there is no title view, so binding does nothing.
        if (listContainer == null || titleView == null) {
            return;
        }
        // A null or empty list hides the section and returns before the clearing below, so the
        // earlier tags stay in place, hidden.
        if (items == null || items.size() <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        // Old tags are removed, so each setItems replaces the row instead of appending to it.
        listContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < items.size(); i++) {
            View child = null;
            NameTagStyle style = getNameTagStyle();
            if (style == NameTagStyle.STROKE) {
                // STROKE picks the cast-and-crew tag layout; any other style gets the genre
                // layout.
                child = layoutInflater.inflate(R.layout.card_name_tags_cast_and_crew, listContainer, false);
            } else {
                child = layoutInflater.inflate(R.layout.card_name_tags_genre, listContainer, false);
            }
            final T item = items.get(i);
            // The root of each tag layout must be a TextView, since the inflated view is cast
            // directly.
            TextView textView = (TextView) child;
            textView.setText(getName(item));
            // The index is copied for the click handler, so the third tag reports 2.
            final int index = i;
            textView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(final View v) {
                    listener.onItemPicked(item, index);
                }
            });
            listContainer.addView(child);
        }
    }

    @Override
    public void setItems(List<T> items) {
        if (view != null) {
            // The listener is captured at bind time; setting a new one afterwards does not change
            // tags that are already bound.
            bindItems(view, items, itemPickListener);
        }
    }

    public void setItemPickListener(OnItemPickListener<T> listener) {
        this.itemPickListener = listener;
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public enum NameTagStyle {
        STROKE,
        SOLID_GRAY
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(T item, int position);
    }
}
