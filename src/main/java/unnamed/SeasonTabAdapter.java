/*
 * Renders season tabs for an episode picker as a ListAdapter. Each bound tab compares its position
 * with selectedPosition to set its selected state, bold style and underline. Diffing treats items
 * with an equal seasonId as the same entry and uses equals to decide whether the content changed.
 * Each view holder attaches a click listener that holds both the holder and the adapter.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.player.model.SeasonItem;

/**
 * A custom ListAdapter for Season selection tabs in episodes picker.
 */
public final class SeasonTabAdapter extends ListAdapter {

    /**
     * Season selection action callback.
     */
    public final SeasonSelectListener callback;

    /**
     * Current selected position.
     */
    public int selectedPosition;

    /**
     * Initialization with callback.
     */
    public SeasonTabAdapter(SeasonSelectListener callback) {
        super(new SeasonDiffCallback());
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeasonTabViewHolder holder = (SeasonTabViewHolder) viewHolder;
        SeasonItem item = (SeasonItem) getItem(position);
        Intrinsics.checkNotNull(item);

        // Only the tab at selectedPosition is drawn as selected; changing the field alone does not
        // rebind tabs that are already shown.
        boolean selected = position == selectedPosition;

        SeasonTabBinding binding = holder.binding;

        binding.tvSeasonTab.setText(item.seasonTitle);
        binding.seasonTabLayout.setSelected(selected);
        // Typeface style 1 for the selected tab and 0 for the rest, paired with the underline
        // visibility below.
        binding.tvSeasonTab.setTypeface(null, selected ? 1 : 0);
        binding.viewUnderline.setVisibility(selected ? View.VISIBLE : View.GONE);
        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_episode_picker_season_tab, parent, false);
        // i tracks which required child is being looked up, so the exception names the first one
        // missing: tvSeasonTab first, then viewUnderline.
        int i = R.id.tvSeasonTab;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvSeasonTab);
        if (textView != null) {
            i = R.id.viewUnderline;
            View underline = ViewBindings.findChildViewById(view, R.id.viewUnderline);
            if (underline != null) {
                SeasonTabBinding binding = new SeasonTabBinding(constraintLayout, constraintLayout, textView, underline);
                return new SeasonTabViewHolder(binding);
            }
        }
        String name = view.getResources().getResourceName(i);
        // A layout missing either child fails here at once instead of producing a null binding
        // later.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static final class SeasonDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object paramObject1, Object paramObject2) {
            SeasonItem lOld = (SeasonItem) paramObject1;
            SeasonItem lNew = (SeasonItem) paramObject2;
            return lOld.equals(lNew);
        }

        @Override
        public boolean areItemsTheSame(Object paramObject1, Object paramObject2) {
            SeasonItem lOld = (SeasonItem) paramObject1;
            SeasonItem lNew = (SeasonItem) paramObject2;
            // Identity rests on seasonId alone, so a renamed season keeps its holder and is
            // rebound through areContentsTheSame.
            return lOld.seasonId.equals(lNew.seasonId);
        }
    }

    public final class SeasonTabViewHolder extends RecyclerView.ViewHolder {

        public final SeasonTabBinding binding;

        public SeasonTabViewHolder(SeasonTabBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The listener receives both the holder and the outer adapter, which is why this is an
            // inner class rather than a static one.
            binding.rootView.setOnClickListener(new SeasonTabClickListener(this, SeasonTabAdapter.this));
        }
    }
}
