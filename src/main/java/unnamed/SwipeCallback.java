package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal variant of the over-scroll effect.
 */
public final class SwipeCallback extends OverScrollEffect {

    public SwipeCallback(ScrollDetector viewModel) {
        super(viewModel);
    }

    public static final class SwipeDirectionDetector extends OverScrollEffect.MotionTracker {
        /**
         * Records the horizontal movement of the gesture unless it is mostly vertical.
         *
         * @param recyclerView RecyclerView
         * @param event        MotionEvent
         * @return whether the movement was recorded
         */
        public final boolean isHorizontalSwipe(RecyclerView recyclerView, MotionEvent event) {
            if (event.getHistorySize() == 0) {
                return false;
            }

            float dy = event.getY(0) - event.getHistoricalY(0, 0);
            float dx = event.getX(0) - event.getHistoricalX(0, 0);

            if (!(Math.abs(dx) < Math.abs(dy))) {
                startTranslation = recyclerView.getTranslationX();
                delta = dx;
                forward = dx > 0.0F;
                return true;
            }
            return false;
        }
    }

    public static final class SwipeState extends OverScrollEffect.State {

    }
}
