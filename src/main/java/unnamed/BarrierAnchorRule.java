/*
 * Resolves the position of a layout barrier from the widgets it references. resolveBarrier must
 * run first. It picks a side from barrierType and links the barrier's start anchor to one anchor
 * of each counted child. For types 0 and 1 these are the horizontal start or end, and for types 2
 * and 3 the vertical start or end. It also makes the barrier widget's own pass anchors depend on
 * that start anchor. applyConstraints then resolves the anchor to the smallest or largest target
 * value plus the margin. applyResolution copies the result into the widget's x or y.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarrierAnchorRule extends WidgetPass
{

    public BarrierAnchorRule(final LayoutWidget widget) {
        super(widget);
    }

    /**
     * Links both ways: the node becomes a dependent of this pass's start anchor, and the start
     * anchor is added to the node's targets.
     */
    public final void addDependency(final AnchorNode node) {
        this.start.dependents.add(node);
        node.targets.add(this.start);
    }

    @Override
    public final void applyConstraints(final DependencySource source) {
        final BarrierWidget barrier = (BarrierWidget)this.widget;
        final int barrierType = barrier.barrierType;
        final AnchorNode start = this.start;
        final Iterator<AnchorNode> iterator = start.targets.iterator();
        // max starts at 0 and min at -1, with -1 meaning no value yet. With no targets, a min
        // barrier resolves to margin - 1 and a max barrier resolves to margin.
        int max = 0;
        int min = -1;
        while (iterator.hasNext()) {
            final int value = iterator.next().value;
            int candidate;
            // The first value always replaces the -1 sentinel. After that, only a smaller value
            // replaces the running minimum.
            if (min == -1 || value < min) {
                candidate = value;
            }
            else {
                candidate = min;
            }
            min = candidate;
            if (max < value) {
                max = value;
            }
        }
        if (barrierType != 0 && barrierType != 2) {
            start.resolve(max + barrier.margin);
        }
        else {
            start.resolve(min + barrier.margin);
        }
    }

    @Override
    public final void applyResolution() {
        // Only barrier widgets are written to. Types 0 and 1 set x, and every other type sets y,
        // which matches the sides chosen in resolveBarrier.
        final LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            final int barrierType = ((BarrierWidget)widget).barrierType;
            final AnchorNode start = this.start;
            if (barrierType != 0 && barrierType != 1) {
                widget.y = start.value;
            }
            else {
                widget.x = start.value;
            }
        }
    }

    @Override
    public final void reset() {
        // Drops the group and clears the start anchor so the barrier can be linked and resolved
        // again from scratch.
        this.group = null;
        this.start.clear();
    }

    @Override
    public final void resolveBarrier() {
        final LayoutWidget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            final AnchorNode start = this.start;
            // The anchor is marked ready even when barrierType is outside 0 to 3. In that case no
            // targets or dependencies are added.
            start.ready = true;
            final ArrayList<AnchorNode> targets = start.targets;
            final BarrierWidget barrier = (BarrierWidget)widget;
            final int barrierType = barrier.barrierType;
            final boolean includeGone = barrier.includeGone;
            // The same index walks widgets[0] to widgets[widgetCount - 1] in whichever branch
            // runs.
            int n = 0;
            // visibility 8 means the widget is gone
            if (barrierType != 0) {
                if (barrierType == 1) {
                    start.kind = AnchorNode.Side.RIGHT;
                    for (; n < barrier.widgetCount; n++) {
                        final LayoutWidget child = barrier.widgets[n];
                        // A child counts if it is not gone, or if gone children are included. Each
                        // counted child's anchor both feeds the barrier anchor and is recorded as
                        // one of its targets.
                        if (includeGone || child.visibility != 8) {
                            final AnchorNode end = child.horizontalPass.end;
                            end.dependents.add(start);
                            targets.add(end);
                        }
                    }
                    // The barrier widget's own start and end then depend on the resolved barrier
                    // anchor.
                    this.addDependency(this.widget.horizontalPass.start);
                    this.addDependency(this.widget.horizontalPass.end);
                    return;
                }
                if (barrierType == 2) {
                    start.kind = AnchorNode.Side.TOP;
                    for (; n < barrier.widgetCount; n++) {
                        final LayoutWidget child = barrier.widgets[n];
                        if (includeGone || child.visibility != 8) {
                            final AnchorNode childStart = child.verticalPass.start;
                            childStart.dependents.add(start);
                            targets.add(childStart);
                        }
                    }
                    this.addDependency(this.widget.verticalPass.start);
                    this.addDependency(this.widget.verticalPass.end);
                    return;
                }
                if (barrierType == 3) {
                    start.kind = AnchorNode.Side.BOTTOM;
                    for (; n < barrier.widgetCount; n++) {
                        final LayoutWidget child = barrier.widgets[n];
                        if (includeGone || child.visibility != 8) {
                            final AnchorNode end = child.verticalPass.end;
                            end.dependents.add(start);
                            targets.add(end);
                        }
                    }
                    this.addDependency(this.widget.verticalPass.start);
                    this.addDependency(this.widget.verticalPass.end);
                    return;
                }
            }
            else {
                // Type 0 links to each child's horizontal start, so applyConstraints takes the
                // minimum and applyResolution writes x.
                start.kind = AnchorNode.Side.LEFT;
                for (; n < barrier.widgetCount; n++) {
                    final LayoutWidget child = barrier.widgets[n];
                    if (includeGone || child.visibility != 8) {
                        final AnchorNode childStart = child.horizontalPass.start;
                        childStart.dependents.add(start);
                        targets.add(childStart);
                    }
                }
                this.addDependency(this.widget.horizontalPass.start);
                this.addDependency(this.widget.horizontalPass.end);
            }
        }
    }

    @Override
    public final boolean needsSolverPass() {
        // The barrier is resolved entirely through anchor dependencies, so no solver pass is
        // requested.
        return false;
    }
}
