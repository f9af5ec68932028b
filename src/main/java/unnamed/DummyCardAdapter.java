/*
 * Supplies a fixed set of 20 placeholder cards to a RecyclerView, each sized to a 16:9 box from
 * the screen width and the column count. Each card also gets a looping background colour
 * animation. updateItemSize computes the size, and both onCreateViewHolder and onBindViewHolder
 * apply it to the view's layout params. Animations start on bind and are ended through the holder
 * when a view is detached or recycled.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import kotlin.jvm.internal.Intrinsics;

public final class DummyCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Must be positive, because updateItemSize divides by it.
     */
    public int columnCount;
    public int itemWidth;
    public int itemHeight;

    /**
     * Defaults to two columns and computes the size at once, so itemWidth and itemHeight are set
     * before the first view is created.
     */
    public DummyCardAdapter(Context context) {
        this.context = context;
        columnCount = 2;
        updateItemSize();
    }

    /**
     * Recomputes the size first, then notifyDataSetChanged rebinds every item so the new size is
     * applied.
     */
    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        updateItemSize();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Always 20 cards, whatever the data.
        return 20;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DummyCardViewHolder holder = (DummyCardViewHolder) viewHolder;
        View view = holder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views whose layout params are null keep their own size.
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
        }
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        if (layoutParams1 != null) {
            layoutParams1.height = itemHeight;
        }
        ObjectAnimator animator = holder.animator;
        // Starts only an animator that is not already running, so rebinding does not restart a
        // cycle that is in progress.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        int[] colors = new int[2];
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.card_dummy, group, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        DummyCardViewHolder holder = new DummyCardViewHolder(view);
        Context context = view.getContext();
        colors[0] = context.getColor(R.color.dummy_effect_see_all_start_color);
        colors[1] = context.getColor(R.color.dummy_effect_see_all_end_color);
        // Animates the view's backgroundColor between two colour resources; the ArgbEvaluator set
        // below blends per channel rather than treating the colours as plain ints.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", colors);
        animator.setDuration(1000L);
        // It repeats forever and reverses on each repeat, so the color swings back and forth.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // The delay is a random whole number from 0 to 9 times 100 ms; for example, Math.random()
        // of 0.37 gives 3, so 300 ms, which staggers the cards.
        animator.setStartDelay((int) (Math.random() * 10) * 100);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addListener(new AnimationEventLogger());
        holder.animator = animator;
        view.addOnAttachStateChangeListener(new AttachStateListener(holder));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
        }
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        if (layoutParams1 != null) {
            layoutParams1.height = itemHeight;
        }
        return holder;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView view) {
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        DummyCardViewHolder holder = (DummyCardViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        ((DummyCardViewHolder) viewHolder).endAnimation();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AnimatedViewHolder holder = (DummyCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.endAnimation();
    }

    /**
     * width = (screen width − 2 × horizontal padding − margin × columns) / columns, and height =
     * width × 9 / 16 in integer maths. For example, 1080 px with 16 px padding, 8 px margin and
     * two columns gives (1080 − 32 − 16) / 2 = 516, and 516 × 9 / 16 = 290. A null context leaves
     * the previous sizes unchanged.
     */
    public final void updateItemSize() {
        Context context = this.context;
        if (context != null) {
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            int widthPixels = resources.getDisplayMetrics().widthPixels;
            int horizontalPadding = resources.getDimensionPixelSize(R.dimen.home_section_recycler_padding_horizontal) * 2;
            int itemMargin = resources.getDimensionPixelSize(R.dimen.item_see_all_margin_dp);
            int columnCount = this.columnCount;
            // The division has already truncated to an int, so the float cast adds no precision.
            itemHeight = (int) (float) ((itemWidth = (widthPixels - horizontalPadding - itemMargin * columnCount) / columnCount) * 9 / 16);
        }
    }

    public static final class DummyCardViewHolder extends AnimatedViewHolder {
        public DummyCardViewHolder(View view) {
            super(view);
        }
    }
}
