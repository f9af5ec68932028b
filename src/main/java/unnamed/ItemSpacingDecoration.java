package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;

/**
 * Spaces the cards of a see-all grid: half the card margin on each side of a card (the grid
 * adapters size a card as the screen width less one margin per column, split over the columns) and
 * the divider below it.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int halfMargin;
    public final int divider;

    public ItemSpacingDecoration(Context context) {
        this.halfMargin = context.getResources().getDimensionPixelSize(R.dimen.item_see_all_margin_dp) / 2;
        this.divider = context.getResources().getDimensionPixelSize(R.dimen.item_see_all_divider_dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfMargin, 0, halfMargin, divider);
    }
}
