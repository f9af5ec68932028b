/*
 * Lays out program posters in a RecyclerView grid, with an optional header view taking position 0.
 * Card and image sizes are computed from the screen width, the horizontal padding and a margin per
 * column, then reapplied to each card when it is created and when it is bound. Changing the column
 * count recomputes the sizes and calls m with the item count. Binding maps an adapter position
 * back to a list index by removing the header offset, then fills in the poster, tags and click
 * listener and reports the program to the optional e-commerce listener.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;

public class PosterGridAdapter extends RecyclerView.Adapter implements HeaderSupport {
    public final Context context;
    public final ItemClickListener3<GenericProgramModel> itemClickListener;
    public ArrayList<GenericProgramModel> items;
    public final GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener;
    public LinearLayout headerView;
    /**
     * Starts at two; setColumnCount is the only method that changes it, and it recomputes the
     * sizes when it does.
     */
    public int columns = 2;
    public int itemWidth;
    public int imageHeight;
    public int itemHeight;

    public static final class GridViewHolder extends ProgramViewHolder {
        public GridViewHolder(View view) {
            super(view);
        }
    }

    public PosterGridAdapter(Context context, ArrayList<GenericProgramModel> items,
                             ItemClickListener3<GenericProgramModel> listener,
                             GoogleTool.OnSendECommerceOfProgramEvent eCommerceListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = listener;
        this.eCommerceListener = eCommerceListener;
        updateDimensions();
    }

    public final void updateDimensions() {
        Resources res = this.context.getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int padding = res.getDimensionPixelSize(R.dimen.home_section_recycler_padding_horizontal);
        int marginDp = res.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
        // The padding is removed from both sides of the screen width.
        int availableWidth = screenWidth - (padding * 2);

        // For example, a 1080 px screen with 32 px padding and a 16 px margin in 2 columns gives
        // 1016 available and an item width of (1016 - 32) / 2 = 492.
        this.itemWidth = (availableWidth - (marginDp * this.columns)) / this.columns;
        // Nine sixteenths of the width, computed in integer arithmetic before the casts, so a
        // width of 492 gives 276.
        this.imageHeight = (int) (float) (this.itemWidth * 9 / 16);
        // Each card is exactly as tall as its image.
        this.itemHeight = this.imageHeight;
    }

    public final void replaceItems(ArrayList list) {
        // The existing list is emptied and refilled in place, so every holder of that list sees
        // the change. This method sends no change notification itself.
        this.items.clear();
        this.items.addAll(list);
    }

    public final void setColumnCount(int columnCount) {
        this.columns = columnCount;
        updateDimensions();
        // m receives the total count, which includes the header slot when there is one.
        m(getItemCount());
    }

    @Override
    public final int getItemCount() {
        int count = this.items != null ? this.items.size() : 0;
        // A header adds one slot in front of the programs.
        return this.headerView != null ? count + 1 : count;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 is the header and view type 0 is a poster card.
        return (this.headerView != null && position == 0) ? 1 : 0;
    }

    @Override
    public final int getHeaderCount() {
        return this.headerView != null ? 1 : 0;
    }

    @Override
    public final boolean isHeader(int position) {
        return getItemViewType(position) == 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.headerView != null && viewType == 1) {
            return new GridViewHolder(this.headerView);
        }
        GridViewHolder holder = new GridViewHolder(
                LayoutInflaterUtil.inflate(parent, R.layout.card_see_all_general, parent, false));
        View root = holder.rootView;
        if (root != null) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp != null) {
                // The width is first set to -1, the LayoutParams match-parent value, and is then
                // replaced by the computed item width just below.
                lp.width = -1;
            }
        }
        holder.rootView.getLayoutParams().width = this.itemWidth;
        holder.posterImage.getLayoutParams().height = this.imageHeight;
        holder.rootView.getLayoutParams().height = this.itemHeight;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridHolder = (GridViewHolder) holder;
        View root = gridHolder.rootView;

        // Header slots need no binding.
        if (getItemViewType(position) == 1) return;

        root.getLayoutParams().width = this.itemWidth;
        gridHolder.posterImage.getLayoutParams().height = this.imageHeight;
        root.getLayoutParams().height = this.itemHeight;

        // The index comes from the holder's o, less one when a header occupies slot 0. For
        // example, with a header, slot 3 maps to items index 2.
        int actualPosition = gridHolder.o();
        if (this.headerView != null) {
            actualPosition--;
        }
        GenericProgramModel program = this.items.get(actualPosition);

        GenericPosterResolutionType resolutionType = GenericPosterResolutionType.MEDIUM;
        GenericPostersModel postersModel = program.posters;

        gridHolder.bindPoster(R.drawable.ic_d4_landscape_poster_placeholder, program,
                (postersModel == null) ? null : GenericModelUtils.getPosterUrl(postersModel, resolutionType));
        gridHolder.showInfoOverlay(null);
        gridHolder.actionView.setEnabled(true);
        gridHolder.bindTags(this.context, program, false);

        root.setOnClickListener(new GridItemClickListener(this, program));

        if (this.eCommerceListener != null) {
            // The index reported here is the list index, not the adapter position.
            this.eCommerceListener.onSendECommerceEvent(program, actualPosition);
        }
    }
}
