/*
 * Mutable holder of flow layout counts, spacing, a child list and start/end bounds; it has no
 * methods of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class FlowLayoutState {
    public int columnCount;
    public FlowHelper helper;
    public boolean hasGap;
    public int[] indices = null;
    public int rowCount;
    public int spacing;
    public final ArrayList children = new ArrayList();
    public int offset = 0;
    public int count = 0;
    public int end;
    public int start;
}
