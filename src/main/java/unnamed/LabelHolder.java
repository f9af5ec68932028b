/*
 * Holds one immutable string, set at construction.
 */
package unnamed;

public final class LabelHolder {
    public final String text;

    public LabelHolder(String str) {
        text = str;
    }
}
