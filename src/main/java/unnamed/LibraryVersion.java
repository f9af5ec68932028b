/*
 * Immutable value pairing a library name with its version. equals goes through dk4's accessors, so
 * it matches any dk4 whose a() and b() return equal strings.
 */
package unnamed;

public final class LibraryVersion extends dk4
{
    public final String libraryName;
    public final String version;

    /**
     * A null version throws NullPointerException. libraryName is not checked, yet equals, hashCode
     * and toString dereference it.
     */
    public LibraryVersion(final String libraryName, final String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final String a() {
        return this.libraryName;
    }

    @Override
    public final String b() {
        return this.version;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof dk4) {
            final dk4 other = (dk4)o;
            if (this.libraryName.equals(other.a()) && this.version.equals(other.b())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, so the hash is (h(name) ^ 1000003) * 1000003 ^ h(version).
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return TranslationYUpdater.concat(sb, this.version, "}");
    }
}
