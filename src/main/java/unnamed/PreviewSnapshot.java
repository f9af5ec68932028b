/*
 * Holds a time range, a list of preview items, a config holder and a label in final fields. A
 * Builder has the same four fields as mutable public fields. The static block sets INITIAL_STATE
 * to 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PreviewSnapshot {
    public static final int INITIAL_STATE;
    public final TimeRange range;
    public final List<PreviewItem> items;
    public final PreviewConfigHolder config;
    public final String label;

    static {
        INITIAL_STATE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public static final class Builder {
        public TimeRange range;
        public ArrayList items;
        public PreviewConfigHolder config;
        public String label;
    }

    /**
     * The list is stored as given, so changes made through the caller's reference also show in the
     * snapshot.
     */
    public PreviewSnapshot(TimeRange timeRange, List<PreviewItem> list, PreviewConfigHolder previewConfigHolder, String str) {
        this.range = timeRange;
        this.items = list;
        this.config = previewConfigHolder;
        this.label = str;
    }
}
