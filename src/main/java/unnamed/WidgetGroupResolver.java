package unnamed;

import static unnamed.ConstraintWidget.DimensionBehaviour.FIXED;
import static unnamed.ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
import static unnamed.ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;

import java.util.ArrayList;

import unnamed.ConstraintWidget.DimensionBehaviour;

public final class WidgetGroupResolver {
    /**
     * Assigns the widget, and the widgets reachable through its anchors, to a group for the given orientation.
     * If the widget already belongs to another group, the current group is merged into that group and removed.
     *
     * @param widget       the widget that will be part of the group
     * @param orientation  the orientation of the group (0 horizontal, 1 vertical)
     * @param groups       the list of known groups
     * @param currentGroup the group we are dealing with, or null
     * @return the group the widget belongs to
     */
    public static WidgetGroup assignWidgetGroup(ConstraintWidget widget, int orientation,
                                                ArrayList<WidgetGroup> groups, WidgetGroup currentGroup) {
        // -1 means the widget has no group yet for this orientation; each orientation keeps its
        // own group id.
        int groupId = orientation == 0 ? widget.horizontalGroupId : widget.verticalGroupId;
        // The widget already belongs to a different group, so that group wins: the current group
        // is merged into it and removed from the list. If no group in the list has that id, the
        // current group is kept.
        if (groupId != -1 && (currentGroup == null || groupId != currentGroup.id)) {
            for (int i = 0; i < groups.size(); i++) {
                WidgetGroup searchGroup = groups.get(i);
                if (searchGroup.id == groupId) {
                    if (currentGroup != null) {
                        currentGroup.merge(orientation, searchGroup);
                        groups.remove(currentGroup);
                    }
                    currentGroup = searchGroup;
                    break;
                }
            }
        } else if (groupId != -1) {
            return currentGroup;
        }
        // A container with no group joins the group of its first child that already has one for
        // this orientation.
        if (currentGroup == null) {
            if (widget instanceof WidgetContainer) {
                int containerGroupId = -1;
                WidgetContainer container = (WidgetContainer) widget;
                for (int i = 0; i < container.childCount; i++) {
                    ConstraintWidget child = container.children[i];
                    if ((orientation == 0) && child.horizontalGroupId != -1) {
                        containerGroupId = child.horizontalGroupId;
                        break;
                    }
                    if ((orientation == 1) && child.verticalGroupId != -1) {
                        containerGroupId = child.verticalGroupId;
                        break;
                    }
                }
                if (containerGroupId != -1) {
                    for (int j = 0; j < groups.size(); j++) {
                        WidgetGroup searchGroup = groups.get(j);
                        if (searchGroup.id == containerGroupId) {
                            currentGroup = searchGroup;
                            break;
                        }
                    }
                }
            }
            // Otherwise a new group is started, with an id taken from the shared counter.
            if (currentGroup == null) {
                currentGroup = new WidgetGroup();
                currentGroup.widgets = new ArrayList<ConstraintWidget>();
                currentGroup.head = null;
                currentGroup.index = -1;
                currentGroup.id = WidgetGroup.nextId++;
                currentGroup.orientation = orientation;
            }
            groups.add(currentGroup);
        }
        int currentGroupId = currentGroup.id;
        ArrayList<ConstraintWidget> widgets = currentGroup.widgets;
        // Each widget is added once. This check also ends the recursion when anchors lead back to
        // a widget already seen.
        if (widgets.contains(widget)) {
            return currentGroup;
        }
        widgets.add(widget);
        // A guideline's anchor lies on the axis opposite its orientation, so it is grouped with
        // that axis's orientation value (orientation 1 gives 0).
        if (widget instanceof Guideline2) {
            Guideline2 guideline = (Guideline2) widget;
            guideline.anchor.assignGroup(guideline.orientation == 0 ? 1 : 0,
                    currentGroup, groups);
        }
        // Horizontal groups follow left and right. Vertical groups also follow the baseline. The
        // center anchor is followed in both.
        if (orientation == 0) {
            widget.horizontalGroupId = currentGroupId;
            widget.mLeft.assignGroup(orientation, currentGroup, groups);
            widget.mRight.assignGroup(orientation, currentGroup, groups);
        } else {
            widget.verticalGroupId = currentGroupId;
            widget.mTop.assignGroup(orientation, currentGroup, groups);
            widget.mBaseline.assignGroup(orientation, currentGroup, groups);
            widget.mBottom.assignGroup(orientation, currentGroup, groups);
        }
        widget.mCenter.assignGroup(orientation, currentGroup, groups);
        return currentGroup;
    }

    /**
     * Determines if either dimension behaviour is fixed, wrap content, or match parent
     * inside a parent that does not wrap content in that dimension.
     */
    public static boolean isFixedOrWrapDimension(DimensionBehaviour parentHorizontal, DimensionBehaviour parentVertical,
                                                 DimensionBehaviour behaviour, DimensionBehaviour otherBehaviour) {
        // MATCH_PARENT counts only when the parent does not wrap content on that axis. The result
        // is true if either axis qualifies.
        boolean isFixedOrWrap = (behaviour == FIXED) || (behaviour == WRAP_CONTENT) || (behaviour == MATCH_PARENT && parentHorizontal != WRAP_CONTENT);
        boolean isFixedOrWrapHeight = (otherBehaviour == FIXED) || (otherBehaviour == WRAP_CONTENT) || (otherBehaviour == MATCH_PARENT && parentVertical != WRAP_CONTENT);
        return isFixedOrWrap || isFixedOrWrapHeight;
    }

}
