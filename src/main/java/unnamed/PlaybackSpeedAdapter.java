/*
 * Binds playback speed rates into dropdown rows, comparing each item's rate with the adapter's
 * selected and default rates to choose its label and style. Rows are built from a layout whose
 * check icon and speed text must both exist. Each holder attaches a click listener that receives
 * both the holder and the adapter. The static diff callback treats rate as item identity and rate
 * plus title as content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPlaySpeedRate;
import kotlin.jvm.internal.Intrinsics;

/**
 * A ListAdapter for the playback speed dropdown list.
 * Each item shows the speed title/rate with a check icon when selected.
 */
public final class PlaybackSpeedAdapter extends ListAdapter<GqlPlaySpeedRate, RecyclerView.ViewHolder> {

    /**
     * Both rates start at 1.0. These are plain fields, so changing them takes effect only when
     * rows are bound again.
     */
    public float selectedRate = 1.0f;
    public float defaultRate = 1.0f;
    public final String speedSuffix;
    public final OnRateClickListener onRateClick;

    public PlaybackSpeedAdapter(String speedSuffix, OnRateClickListener onRateClick) {
        super(diffCallback);
        this.speedSuffix = speedSuffix;
        this.onRateClick = onRateClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        GqlPlaySpeedRate data = getItem(position);
        ItemPlaybackSpeedDropdownBinding binding = vh.binding;

        Context context = binding.root.getContext();
        // Exact float equality is used, so selectedRate must hold exactly an item's rate for that
        // row to show as checked.
        boolean isSelected = data.rate == selectedRate;

        // Format label
        String label;
        // Only the default rate gets the suffix through SpeedLabelFormatter. Without a title the
        // label falls back to the rate plus x, so 1.5 gives "1.5x".
        if (data.rate == defaultRate) {
            String baseTitle = data.title != null ? data.title : data.rate + "x";
            label = SpeedLabelFormatter.format(baseTitle, speedSuffix);
        } else {
            label = data.title != null ? data.title : data.rate + "x";
        }
        binding.speedText.setText(label);

        if (isSelected) {
            binding.speedText.setTextColor(context.getColor(R.color.orange_fff26f21));
            binding.speedText.setTypeface(android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.BOLD));
            binding.checkIcon.setVisibility(android.view.View.VISIBLE);
            // Both branches clear the background, so a recycled row keeps no earlier background.
            binding.container.setBackground(null);
        } else {
            binding.speedText.setTextColor(context.getColor(R.color.white_ffffffff));
            binding.speedText.setTypeface(android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL));
            binding.checkIcon.setVisibility(android.view.View.GONE);
            binding.container.setBackground(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.item_playback_speed_dropdown, parent, false);
        // Id of the first required child that could not be found
        int missingId = R.id.checkIcon;
        ImageView checkIcon = (ImageView) ViewLookup.findChildViewById(view, R.id.checkIcon);
        if (checkIcon != null) {
            // The inflated root is itself the frame container and is passed to the binding both as
            // root and as container.
            FrameLayout container = (FrameLayout) view;
            TextView speedText = (TextView) ViewLookup.findChildViewById(view, R.id.speedText);
            if (speedText != null) {
                ItemPlaybackSpeedDropdownBinding binding =
                        new ItemPlaybackSpeedDropdownBinding(container, checkIcon, container, speedText);
                return new ViewHolder(binding);
            }
            missingId = R.id.speedText;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // The message names the resource of the first missing child, with checkIcon checked before
        // speedText.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemPlaybackSpeedDropdownBinding binding;

        public ViewHolder(ItemPlaybackSpeedDropdownBinding binding) {
            super(binding.root);
            this.binding = binding;
            // One click listener is attached per holder when it is created, not on each bind.
            binding.root.setOnClickListener(new PlaySpeedClickListener(this, PlaybackSpeedAdapter.this));
        }
    }

    public static final DiffCallback diffCallback = new DiffCallback();

    public static final class DiffCallback extends DiffUtil.ItemCallback<GqlPlaySpeedRate> {
        @Override
        public final boolean areContentsTheSame(GqlPlaySpeedRate old, GqlPlaySpeedRate n) {
            // Rows with the same rate but a changed title are rebound rather than replaced.
            return old.rate == n.rate && Intrinsics.areEqual(old.title, n.title);
        }

        @Override
        public final boolean areItemsTheSame(GqlPlaySpeedRate old, GqlPlaySpeedRate n) {
            // Rate alone identifies an item, so two entries with equal rates count as the same
            // row.
            return old.rate == n.rate;
        }
    }
}
