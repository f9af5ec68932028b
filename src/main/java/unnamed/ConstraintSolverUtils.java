/*
 * Resolves a child widget's position and size directly when it matches a parent whose dimension is
 * not wrap-content, pinning its anchors with fixed equalities in the equation system, and also
 * offers a bitmask test. Each axis is handled on its own. For that axis the two anchors get object
 * variables and are fixed to the margin-derived edges. The widget's x or y, its width or height
 * and its resolution marker are then written back.
 */
package unnamed;

public final class ConstraintSolverUtils {
    public static final boolean[] FLAGS = new boolean[3];

    public static void resolveMatchParent(ParentWidget parentWidget, EquationSystem equationSystem, LayoutWidget layoutWidget) {
        // Both markers start at -1, so an axis that the checks below skip stays marked as
        // unresolved.
        layoutWidget.horizontalResolution = -1;
        WidgetAnchor baselineAnchor = layoutWidget.baseline;
        WidgetAnchor bottomAnchor = layoutWidget.bottom;
        WidgetAnchor topAnchor = layoutWidget.top;
        WidgetAnchor rightAnchor = layoutWidget.right;
        WidgetAnchor leftAnchor = layoutWidget.left;
        layoutWidget.verticalResolution = -1;
        // Resolved here only when the parent's horizontal size is not wrap-content and the child's
        // is match-parent; otherwise this axis is left to other code.
        if (parentWidget.dimensionBehaviours[0] != LayoutWidget.SizeBehaviour.WRAP_CONTENT && layoutWidget.dimensionBehaviours[0] == LayoutWidget.SizeBehaviour.MATCH_PARENT) {
            int i = leftAnchor.margin;
            // Right edge is the parent width minus the right margin. For example, parent width
            // 400, left margin 10 and right margin 20 give left 10, right 380 and width 370.
            int width = parentWidget.getWidth() - rightAnchor.margin;
            leftAnchor.solverVariable = equationSystem.createObjectVariable(leftAnchor);
            rightAnchor.solverVariable = equationSystem.createObjectVariable(rightAnchor);
            equationSystem.addEquality(leftAnchor.solverVariable, i);
            equationSystem.addEquality(rightAnchor.solverVariable, width);
            layoutWidget.horizontalResolution = 2;
            layoutWidget.x = i;
            int i2 = width - i;
            layoutWidget.width = i2;
            int i3 = layoutWidget.minWidth;
            // The derived width never drops below minWidth. With minWidth 400 in the example
            // above, the width becomes 400 even though the anchors still span 370.
            if (i2 < i3) {
                layoutWidget.width = i3;
            }
        }
        if (parentWidget.dimensionBehaviours[1] != LayoutWidget.SizeBehaviour.WRAP_CONTENT && layoutWidget.dimensionBehaviours[1] == LayoutWidget.SizeBehaviour.MATCH_PARENT) {
            int i4 = topAnchor.margin;
            int height = parentWidget.getHeight() - bottomAnchor.margin;
            topAnchor.solverVariable = equationSystem.createObjectVariable(topAnchor);
            bottomAnchor.solverVariable = equationSystem.createObjectVariable(bottomAnchor);
            equationSystem.addEquality(topAnchor.solverVariable, i4);
            equationSystem.addEquality(bottomAnchor.solverVariable, height);
            // The baseline is pinned only when baselineDistance is positive or visibility equals
            // 8. It then sits that distance below the top edge.
            if (layoutWidget.baselineDistance > 0 || layoutWidget.visibility == 8) {
                baselineAnchor.solverVariable = equationSystem.createObjectVariable(baselineAnchor);
                equationSystem.addEquality(baselineAnchor.solverVariable, layoutWidget.baselineDistance + i4);
            }
            layoutWidget.verticalResolution = 2;
            layoutWidget.y = i4;
            int i5 = height - i4;
            layoutWidget.height = i5;
            int i6 = layoutWidget.minHeight;
            if (i5 < i6) {
                layoutWidget.height = i6;
            }
        }
    }

    /**
     * True only when every bit of i2 is also set in i. For example, i=6 and i2=4 gives true, and
     * i2=0 always gives true.
     */
    public static final boolean isFlagSet(int i, int i2) {
        return (i & i2) == i2;
    }
}
