package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class GhostView extends ViewGroup implements GhostHandle {
    public static final int INITIAL_VALUE = 0;
    public ViewGroup originalParent;
    public View reference;
    public int referenceCount;
    public Matrix matrix;
    /**
     * Runs before each frame of the ghosted view's tree and schedules another redraw of the ghost.
     * When a target has been recorded, it ends that view transition once, then clears both fields
     * so later frames skip this step. Returning true lets the frame go ahead.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override // android.view.ViewTreeObserver.OnPreDrawListener
        public final boolean onPreDraw() {
            GhostView ghostView = GhostView.this;
            ghostView.postInvalidateOnAnimation();
            ViewGroup viewGroup = ghostView.originalParent;
            if (viewGroup != null) {
                View view2 = ghostView.reference;
                if (view2 != null) {
                    viewGroup.endViewTransition(view2);
                    ghostView.originalParent.postInvalidateOnAnimation();
                    ghostView.originalParent = null;
                    ghostView.reference = null;
                }
            }
            return true;
        }
    };
    public final View ghostedView;

    public GhostView(View view) {
        super(view.getContext());
        this.ghostedView = view;
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        // Lets the redrawn view paint outside this ghost's bounds.
        setClipChildren(false);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        setLayerType(2, null);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setVisibility reads this tag to check whether this ghost is still the one registered for
        // the view.
        this.ghostedView.setTag(ViewIds.ghost_view, this);
        ViewTreeObserver viewTreeObserver = this.ghostedView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(this.preDrawListener);
        TransitionVisibility.set(this.ghostedView, 4);
        // Invalidates the parent so it repaints after the visibility change.
        if (this.ghostedView.getParent() != null) {
            ((View) this.ghostedView.getParent()).invalidate();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        this.ghostedView.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        TransitionVisibility.set(this.ghostedView, 0);
        this.ghostedView.setTag(ViewIds.ghost_view, null);
        if (this.ghostedView.getParent() != null) {
            ((View) this.ghostedView.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        CanvasZOrder.setEnabled(canvas, true);
        // A null matrix, which is the value until something assigns the public field, resets the
        // canvas to identity.
        canvas.setMatrix(this.matrix);
        // The visibility is set to 0 only long enough to invalidate the view, then set back to 4
        // before drawChild paints it here.
        TransitionVisibility.set(this.ghostedView, 0);
        this.ghostedView.invalidate();
        TransitionVisibility.set(this.ghostedView, 4);
        drawChild(canvas, this.ghostedView, getDrawingTime());
        CanvasZOrder.setEnabled(canvas, false);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override // unnamed.GhostHandle
    public final void setTransitionTarget(View view, ViewGroup viewGroup) {
        this.originalParent = viewGroup;
        this.reference = view;
    }

    @Override // android.view.View
    public final void setVisibility(int i) {
        super.setVisibility(i);
        // Only the ghost currently tagged on the view mirrors its visibility. Ghost visibility 0
        // sets the view's transition visibility to 4, and any other value sets it to 0. A stale
        // ghost leaves the view untouched.
        if (((GhostView) this.ghostedView.getTag(ViewIds.ghost_view)) == this) {
            TransitionVisibility.set(this.ghostedView, i == 0 ? 4 : 0);
        }
    }
}
