/*
 * Keeps a single active anchor, top when horizontal (orientation 0) and left when vertical (1),
 * and copies it into anchorList and every slot of anchorArray so all anchor lookups reach it.
 * addToSolver turns the guideline's position into solver constraints against the parent's matching
 * edges, and resolve reads the solved value back into mX or mY. A value set through setLockedValue
 * is added once as a constant, and then the dirty flag is cleared.
 */
package unnamed;

import java.util.HashMap;

/**
 * A guideline widget placed at a start offset, an end offset or a percentage of its parent.
 */
public final class Guideline2 extends ConstraintWidget {

    /**
     * A value of -1 means unset; addToSolver uses the first one that is set, in the order
     * startMargin, endMargin, dimensionRatio.
     */
    public float dimensionRatio = -1;
    public int startMargin = -1;
    public int endMargin = -1;
    public ConstraintAnchor anchor = this.mTop;
    public int orientation = 0;
    /**
     * Set by setLockedValue and cleared by addToSolver after the locked constant is added; isDirty
     * and isChanged both report it.
     */
    public boolean dirty;

    public Guideline2() {

        anchorList.clear();
        anchorList.add(anchor);
        final int anchorsCount = anchorArray.length;
        for (int i = 0; i < anchorsCount; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isChanged() {
        return dirty;
    }

    @Override
    public void resolve(LinearSystem system, boolean useRtl) {
        if (mParent == null) {
            return;
        }
        // A vertical guideline takes the solved value as x, with the parent's height and zero
        // width; a horizontal one takes it as y, with the parent's width and zero height.
        int position = system.getAnchorValue(anchor);
        if (orientation == 1) {
            mX = position;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
            return;
        }
        mX = 0;
        mY = position;
        setWidth(mParent.getWidth());
        setHeight(0);
    }

    public void setLockedValue(int value) {
        anchor.lock(value);
        dirty = true;
    }

    /**
     * Specify if the guideline is horizontal or vertical
     *
     * @param orientation 0 for horizontal, 1 for vertical
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // The anchor lists are rebuilt to hold only the new anchor; the early return above leaves
        // them untouched when the orientation does not change.
        anchorList.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        anchorList.add(anchor);
        final int anchorCount = anchorArray.length;
        for (int i = 0; i < anchorCount; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) mParent;
        if (parent == null) {
            return;
        }

        ConstraintAnchor left = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = parent.getAnchor(ConstraintAnchor.Type.RIGHT);

        ConstraintWidget p = mParent;
        // Starts with the parent's left/right edges and horizontal behaviour, then switches to the
        // top/bottom edges and vertical behaviour for a horizontal guideline.
        boolean parentWrapContent = p != null && p.mListDimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            left = parent.getAnchor(ConstraintAnchor.Type.TOP);
            right = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            p = mParent;
            parentWrapContent = p != null && p.mListDimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }

        // A locked guideline is pinned to its margin as a constant; when the parent wraps content,
        // greater-than constraints at strength 5 keep it between the parent's edges.
        if (dirty && anchor.locked) {
            SolverVariable var = system.createVariable(anchor);
            system.addConstant(var, anchor.getMargin());
            if (startMargin != -1) {
                if (parentWrapContent) {
                    SolverVariable right_var = system.createVariable(right);
                    system.addGreater(right_var, var, 0, 5);
                }
            } else if (endMargin != -1) {
                if (parentWrapContent) {
                    SolverVariable right_var = system.createVariable(right);
                    SolverVariable left_var = system.createVariable(left);
                    system.addGreater(var, left_var, 0, 5);
                    system.addGreater(right_var, var, 0, 5);
                }
            }
            dirty = false;
            return;
        }
        if (startMargin != -1) {
            SolverVariable var = system.createVariable(anchor);
            SolverVariable parentLeft = system.createVariable(left);
            // Offsets from the parent's start edge: startMargin 16 gives anchor = parentStart + 16
            // at strength 8.
            system.addEquality(var, parentLeft, startMargin, 8);
            if (parentWrapContent) {
                SolverVariable right_var = system.createVariable(right);
                system.addGreater(right_var, var, 0, 5);
            }
        } else if (endMargin != -1) {
            SolverVariable var = system.createVariable(anchor);
            SolverVariable right_var = system.createVariable(right);
            // The margin is negated to measure back from the far edge: endMargin 16 gives anchor =
            // parentEnd - 16.
            system.addEquality(var, right_var, -endMargin, 8);
            if (parentWrapContent) {
                SolverVariable left_var = system.createVariable(left);
                system.addGreater(var, left_var, 0, 5);
                system.addGreater(right_var, var, 0, 5);
            }
        } else if (this.dimensionRatio != -1) {
            SolverVariable var = system.createVariable(anchor);
            SolverVariable right_var = system.createVariable(right);
            float dimensionPercent = this.dimensionRatio;
            ArrayRow row = system.createRow();
            // With no constant set, the row encodes ratio * parentEnd - anchor = 0, so ratio 0.5
            // with the far edge at 400 places the anchor at 200.
            row.variables.setCoefficient(var, -1);
            row.variables.setCoefficient(right_var, dimensionPercent);
            system.addConstraint(row);
        }
    }

    @Override
    public boolean hasCenteredAnchor() {
        return true;
    }

    @Override
    public void copy(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
        super.copy(src, map);
        Guideline2 sourceGuideline = (Guideline2) src;
        this.dimensionRatio = sourceGuideline.dimensionRatio;
        this.startMargin = sourceGuideline.startMargin;
        this.endMargin = sourceGuideline.endMargin;
        // setOrientation is called instead of assigning the field, so the anchor and anchor lists
        // follow the copied orientation.
        setOrientation(sourceGuideline.orientation);
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only the edge pair that matches the orientation returns the anchor; any other edge or
        // type reaches a break and returns null.
        switch (anchorType) {
            case LEFT:
            case RIGHT: {
                if (orientation == 1) {
                    return anchor;
                }
            }
            break;
            case TOP:
            case BOTTOM: {
                if (orientation == 0) {
                    return anchor;
                }
            }
            break;
            default:
                break;
        }
        return null;
    }
}
