/*
 * Builds one titled section of a player preference dialog: a label above a vertical list of
 * choices, with the selected one drawn in the accent colour. Callers set title, items, selected id
 * and callback, then call createView, which inflates the binding and builds the adapter from those
 * fields. Items set after that are not passed to the existing adapter. A tap stores the item's
 * value here and in the adapter, redraws the list and reports the value through
 * OnItemSelectCallback.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.databinding.ItemPlayerMediaInfoSelectionBinding;
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment;
import com.zentevia.asiaplay.widget.VerticalDividerItemDecoration;

import java.util.List;

public class PlayerMediaInfoSelectionContract  implements SectionContract<SubtitleAudioPreferenceDialogFragment.SelectionItem> {

    public TextView titleView;
    public RecyclerView recyclerView;
    public ItemPlayerMediaInfoSelectionBinding binding;
    /**
     * Only stored and returned through isVisible; nothing in this class changes it by itself.
     */
    public boolean visible;
    public List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items;
    public OnItemSelectCallback selectCallback;
    public String selectedId;
    public String title;
    public SelectionAdapter adapter;

    public interface OnItemSelectCallback {
        void onItemSelect(final String id);
    }

    @Override
    public View getView() {
        if(binding != null) return binding.getRoot();
        else return null;
    }

    /**
     * Inflates without attaching to viewGroup, so the caller adds the returned root. getView
     * returns null until this has run.
     */
    public View createView(final Context context, LayoutInflater inflater, ViewGroup viewGroup) {
        binding = ItemPlayerMediaInfoSelectionBinding.inflate(inflater, viewGroup, false);
        titleView = binding.mediaInfoLabel;
        recyclerView = binding.mediaInfoList;
        setupView(context);
        return binding.getRoot();
    }

    /**
     * Does nothing before createView. The adapter takes the current items and selectedId, so both
     * must be set before this runs.
     */
    public final void setupRecyclerView(final Context context) {
        if(recyclerView != null) {
            final Resources resources = context.getResources();
            adapter = new SelectionAdapter(resources, items,
                    (v, item, position) -> onItemClick(v, item, position)
                    , selectedId);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            final VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration(context, 0
                    , resources.getDimensionPixelSize(R.dimen.player_pref_subtitle_left_margin)
                    , resources.getDimensionPixelSize(R.dimen.player_pref_subtitle_right_margin)
                    , R.color.player_ref_page_divide_color
                    , R.dimen.player_pref_divider_size);
            recyclerView.addItemDecoration(divider);
            recyclerView.setAdapter(adapter);
        }
    }

    public final void setupView(final Context context) {
        // title must already be set, because setTitle calls toString on it.
        setTitle(title);
        setupRecyclerView(context);
    }

    /**
     * selectCallback must be set before any tap, since it is called without a null check.
     */
    public final void onItemClick(View v, SubtitleAudioPreferenceDialogFragment.SelectionItem item, int pos) {
        this.selectedId = item.value;
        this.selectCallback.onItemSelect(item.value);
    }

    @Override
    public void setItems(List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items) {
        this.items = items;
    }

    public void setSelectCallback(OnItemSelectCallback callback) {
        this.selectCallback = callback;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setSelectedId(final String id) {
        this.selectedId = id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Keeps the text so that a title set before createView is still shown once the label exists.
     */
    public void setTitle(CharSequence title) {
        this.title = title.toString();
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows each item's label and colours the row whose value equals selectedId.
     */
    public static class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.LocalViewHolder> {

        public int selectedColor;
        public int defaultColor;
        public OnGenericItemClickListener<SubtitleAudioPreferenceDialogFragment.SelectionItem> clickListener;
        public List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items;
        public String selectedId;

        public SelectionAdapter(final Resources resources
                , final List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items
                , OnGenericItemClickListener<SubtitleAudioPreferenceDialogFragment.SelectionItem> clickListener
                , String selectedId) {

            this.items = items;
            this.clickListener = clickListener;
            this.selectedId = selectedId;
            this.selectedColor = resources.getColor(R.color.ZenteViaOrange);
            this.defaultColor = Color.WHITE;
        }

        /**
         * getBindingAdapterPosition is negative when the holder is no longer bound, so such taps
         * are ignored. The listener runs first; then notifyDataSetChanged recolours every row.
         */
        public final void onItemClicked(LocalViewHolder holder, View view) {
            if(clickListener != null) {
                final int position = holder.getBindingAdapterPosition();
                if(position >= 0) {
                    final SubtitleAudioPreferenceDialogFragment.SelectionItem item = items.get(position);
                    if(item != null) {
                        clickListener.onItemClick(view, item, position);
                        this.selectedId = item.value;
                        notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if(items != null) return items.size();
            else return 0;
        }

        @Override
        public void onBindViewHolder(SelectionAdapter.LocalViewHolder holder, int position) {

            final SubtitleAudioPreferenceDialogFragment.SelectionItem item = items.get(position);
            holder.textView.setText(item.label);

            // TextUtils.equals treats two nulls as equal, so this null check stops items with a
            // null value from looking selected when nothing is selected.
            if (selectedId != null && TextUtils.equals(selectedId, item.value)) {
                holder.textView.setTextColor(selectedColor);
            } else {
                holder.textView.setTextColor(defaultColor);
            }

            // Re-attached on every bind, and it reads the holder's position only at click time.
            holder.textView.setOnClickListener(v -> onItemClicked(holder, v));
        }

        @Override
        public SelectionAdapter.LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subtitle_player_pref_item, parent, false);
            return new LocalViewHolder(v);
        }

        public static class LocalViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public LocalViewHolder(View v) {
                super(v);
                // The item layout's root view must be a TextView, or this cast fails.
                textView = (TextView) v;
            }
        }
    }
}
