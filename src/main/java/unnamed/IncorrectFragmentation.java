/*
 * Immutable Fragmentation value holding one flag, with shared EXPECTED and UNEXPECTED instances;
 * toString gives, for example, IncorrectFragmentation{expected=true}.
 */
package unnamed;

public final class IncorrectFragmentation implements Fragmentation {
    public static final IncorrectFragmentation EXPECTED = new IncorrectFragmentation(true);
    public static final IncorrectFragmentation UNEXPECTED = new IncorrectFragmentation(false);
    public final boolean expected;

    public IncorrectFragmentation(boolean expected) {
        this.expected = expected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IncorrectFragmentation{expected=");
        sb.append(this.expected);
        sb.append("}");
        return sb.toString();
    }
}
