/*
 * Pairs a nullable string key with a nullable MessageBody, using value equality and a hash equal
 * to the sum of the two parts' hashes. The nested Builder only holds mutable key and value fields.
 */
package unnamed;

public final class StringKeyPair {
    public final String key;

    public final MessageBody value;

    public StringKeyPair(String key, MessageBody value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StringKeyPair)) return false;
        StringKeyPair s = (StringKeyPair) obj;
        MessageBody otherValue = s.value;
        String k = s.key;
        // Comparing hashes first rejects most unequal pairs quickly; equal hashes still need the
        // field checks, because sums can collide.
        if (hashCode() != s.hashCode()) return false;
        String key1 = this.key;
        // Two null keys match; otherwise this key must be non-null and equal to the other key.
        if (!(key1 == null && k == null) && (key1 == null || !key1.equals(k))) return false;
        MessageBody thisValue = this.value;
        return (thisValue == null && otherValue == null) || (thisValue != null && thisValue.equals(otherValue));
    }

    @Override
    public final int hashCode() {
        String key1 = this.key;
        // A null part counts as 0, so a pair with two nulls hashes to 0.
        int hash = (key1 != null ? key1.hashCode() : 0);
        MessageBody nestedFlags = this.value;
        return hash + (nestedFlags != null ? nestedFlags.hashCode() : 0);
    }

    public static final class Builder {
        public String key;
        public MessageBody value;
    }
}
