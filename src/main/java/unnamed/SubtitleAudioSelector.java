/*
 * Section that supplies its bound layout as a view and holds selection items, a title and a
 * selected key. ItemAdapter renders the items as text rows and colours the row whose value equals
 * selectedKey. A tap moves the selection to that row, redraws all rows and passes the value to
 * OnItemSelectListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import com.zentevia.asiaplay.contract.SectionContract;
import com.zentevia.asiaplay.databinding.ItemPlayerMediaInfoSelectionBinding;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleAudioSelector implements SectionContract<SubtitleAudioPreferenceDialogFragment.SelectionItem> {
    public ItemPlayerMediaInfoSelectionBinding binding;
    public CPTextView titleView;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items;
    public OnItemSelectListener listener;
    public String title;
    public String selectedKey;

    @Override
    public final View getView() {
        // Null until binding is assigned, so callers must handle a missing view.
        ItemPlayerMediaInfoSelectionBinding mediaInfoSelectionBinding = this.binding;
        if (mediaInfoSelectionBinding != null) {
            return mediaInfoSelectionBinding.getRoot();
        }
        return null;
    }

    @Override
    public final void setItems(ArrayList list) {
        // Only the selector's own list is replaced; nothing here passes it to an adapter or
        // refreshes one.
        this.items = list;
    }

    @Override
    public final boolean isVisible() {
        // Always reported visible, whatever the item count.
        return true;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String str);
    }

    public static final class ItemAdapter extends RecyclerView.Adapter {
        public int selectedColor;
        public int unselectedColor;
        /**
         * May be null, which getItemCount reports as zero rows, so no row is bound against a null
         * list.
         */
        public List<SubtitleAudioPreferenceDialogFragment.SelectionItem> items;
        public OnItemSelectListener clickListener;
        public String selectedKey;

        @Override
        public final int getItemCount() {
            List<SubtitleAudioPreferenceDialogFragment.SelectionItem> list = this.items;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            SubtitleAudioPreferenceDialogFragment.SelectionItem selectionItem = this.items.get(i);
            TextView textView = itemViewHolder.label;
            textView.setText(selectionItem.label);
            String str = this.selectedKey;
            // A null selectedKey highlights no row, and a null item value never matches a non-null
            // key.
            if (str != null && TextUtils.equals(str, selectionItem.value)) {
                textView.setTextColor(this.selectedColor);
            } else {
                textView.setTextColor(this.unselectedColor);
            }
            // A new click handler is set on every bind, so a recycled view always reports the item
            // it currently shows.
            textView.setOnClickListener(v -> {
                // The tapped row becomes the highlighted one and its value goes to the listener.
                this.selectedKey = selectionItem.value;
                // Rebinding all rows is what clears the old highlight, since each bind recolours
                // its row from selectedKey.
                notifyDataSetChanged();
                if (this.clickListener != null) {
                    this.clickListener.onItemSelect(selectionItem.value);
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The layout's root must itself be a TextView, because it is cast and used as the
            // label.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subtitle_player_pref_item, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.label = (TextView) view;
            return itemViewHolder;
        }

        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public ItemViewHolder(View view) {
                super(view);
            }
        }
    }
}
