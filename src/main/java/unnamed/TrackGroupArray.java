/*
 * A list of track groups with value equality, a lazily cached hash code and index lookup. The
 * constructor compares every pair of groups and logs a warning for each equal pair, but keeps
 * duplicates rather than rejecting them.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length;
    public int hashCodeCache;
    public final com.google.common.collect.z trackGroups;

    static {
        MediaUtil.fieldKey(0);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = com.google.common.collect.j.t(trackGroupArr);
        // length is taken from the input array.
        this.length = trackGroupArr.length;
        for (int i = 0; i < this.trackGroups.y; i++) {
            // Each pair is compared once, so n groups cost n(n-1)/2 equality checks; four groups
            // cost six.
            for (int i2 = i + 1; i2 < this.trackGroups.y; i2++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i2))) {
                    // Only a warning is logged; duplicates stay in the array.
                    Logger.warning("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public TrackGroup get(int index) {
        return (TrackGroup) this.trackGroups.get(index);
    }

    public int indexOf(TrackGroup group) {
        int indexOf = this.trackGroups.indexOf(group);
        // Any negative result from the lookup is reported as -1.
        if (indexOf >= 0) {
            return indexOf;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        // Equal arrays need the same length and equal group lists.
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a list whose hash really is 0 is recomputed on every
        // call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = this.trackGroups.hashCode();
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        return this.trackGroups.toString();
    }
}
