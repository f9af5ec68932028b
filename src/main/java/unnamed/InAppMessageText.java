/*
 * Holds two strings as an immutable value whose equality and hash cover both fields, with first
 * allowed to be null.
 */
package unnamed;

public final class InAppMessageText {
    public final String first;
    public final String second;

    public InAppMessageText(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InAppMessageText)) {
            return false;
        }
        InAppMessageText other = (InAppMessageText) obj;
        String otherFirst = other.first;
        // Different hashes rule out equality early; when they match, both firsts must be null or
        // equal, and the seconds must be equal.
        if (hashCode() != other.hashCode()) {
            return false;
        }
        String thisFirst = this.first;
        if ((thisFirst != null || otherFirst == null) && (thisFirst == null || thisFirst.equals(otherFirst))) {
            return this.second.equals(other.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the two string hashes, and uses only second's hash when first is null.
        String second = this.second;
        String first = this.first;
        if (first != null) {
            int firstHash = first.hashCode();
            return second.hashCode() + firstHash;
        }
        return second.hashCode();
    }
}
