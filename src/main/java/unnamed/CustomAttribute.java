/*
 * Immutable key/value crash-report attribute whose equality is by value.
 */
package unnamed;

public final class CustomAttribute extends CrashReport.Attribute {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any CrashReport.Attribute implementation on key and value. Key and value must be
        // non-null, because equals and hashCode dereference them.
        if (!(obj instanceof CrashReport.Attribute)) {
            return false;
        }
        CrashReport.Attribute other = (CrashReport.Attribute) obj;
        return this.key.equals(other.getKey()) && this.value.equals(other.getValue());
    }

    @Override
    public int hashCode() {
        // The key hash is mixed before the XOR with the value hash, so swapping key and value
        // usually changes the result.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public String toString() {
        return "CustomAttribute{key=" + this.key + ", value=" + this.value + "}";
    }
}
