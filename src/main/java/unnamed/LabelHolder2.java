/*
 * Immutable holder of one label string, set at construction.
 */
package unnamed;

public final class LabelHolder2 {
    public final String label;

    public LabelHolder2(String str) {
        this.label = str;
    }
}
