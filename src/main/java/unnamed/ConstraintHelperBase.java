/*
 * Base for constraint-layout helper widgets that keep padding, offset, gravity and minimum-size
 * fields and measure their child widgets through a Measurer. measureChild finds the measurer,
 * borrowing the parent's when none is set, fills the reusable measureResult with the requested
 * behaviours and sizes, lets the measurer compute, and copies the measured size and baseline back
 * onto the child. resetAnchors marks each non-null child among the first widgetsCount entries for
 * remeasuring.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintHelperBase extends ConstraintWidget1 {
    public int gravityX = 0;
    public int gravityY = 0;
    public int minHeight = 0;
    public int minWidth = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int paddingEnd = 0;
    public int paddingStart = 0;
    /**
     * Reused by every measureChild call, so its contents hold only until the next call.
     */
    public final MeasureHelper.Measure measureResult = new MeasureHelper.Measure();
    public MeasureHelper.Measurer measurer = null;
    public boolean needsLayout = false;

    public void onLayoutChildren(int i, int i2, int i3, int i4) {
    }

    @Override
    public final void resetAnchors() {
        int i = 0;
        while (true) {
            int i2 = this.widgetsCount;
            if (i < i2) {
                ConstraintWidget child = this.widgets[i];
                if (child != null) {
                    child.needsRemeasure = true;
                }
                i++;
            } else {
                return;
            }
        }
    }

    public final void measureChild(ConstraintWidget widget, ConstraintWidget.DimensionBehaviour horizontalBehaviour, int i, ConstraintWidget.DimensionBehaviour verticalBehaviour, int i2) {
        MeasureHelper.Measurer found;
        // Takes the measurer from the parent while none is set on this widget.
        while (true) {
            found = this.measurer;
            if (found != null) {
                break;
            }
            ConstraintWidget parentWidget = this.parent;
            if (parentWidget == null) {
                break;
            }
            // Stores the parent's measurer on this widget, so later calls find it without going to
            // the parent.
            this.measurer = ((ParentWidget) parentWidget).measurer;
        }
        MeasureHelper.Measure measure = this.measureResult;
        measure.horizontalBehaviour = horizontalBehaviour;
        measure.verticalBehaviour = verticalBehaviour;
        measure.horizontalDimension = i;
        measure.verticalDimension = i2;
        ((ConstraintLayout.b) found).b(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
    }
}
