/*
 * Immutable tab descriptor that pairs a string id with a CategoryTabType, with two predefined
 * tabs, one standard and one filtered.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryTab {
    public static final CategoryTab FILTERED_TAB;
    public static final CategoryTab STANDARD_TAB;
    public final String id;
    public final CategoryTabType type;

    static {
        STANDARD_TAB = new CategoryTab("100001", CategoryTabType.Standard);
        FILTERED_TAB = new CategoryTab("200001", CategoryTabType.Filtered);
    }

    public CategoryTab(String id, CategoryTabType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality and hashCode use only id, so two tabs with the same id but different types are
        // equal and hash alike.
        return (other instanceof CategoryTab) && Intrinsics.areEqual(this.id, ((CategoryTab) other).id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "CategoryTab(id='" + this.id + "', type=" + this.type.name() + ')';
    }
}
