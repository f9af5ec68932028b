/*
 * Immutable value object that holds a binary image's base address, size, name and optional uuid,
 * and returns them through the overridden BinaryImage getters. Equality, hashing and the string
 * form all use these four values. Equality is by value against any BinaryImage, not only this
 * class, so instances from different implementations can match.
 */
package unnamed;

public final class BinaryImageInfo extends CrashlyticsReport.Session.Event.Application.Execution.BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    /**
     * The constructor takes name and uuid first, then base address and size, which is not the
     * order the fields are declared in.
     */
    public BinaryImageInfo(String str, String str2, long j, long j2) {
        this.baseAddress = j;
        this.size = j2;
        this.name = str;
        this.uuid = str2;
    }

    @Override
    public final long getBaseAddress() {
        return this.baseAddress;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashlyticsReport.Session.Event.Application.Execution.BinaryImage)) {
            return false;
        }
        CrashlyticsReport.Session.Event.Application.Execution.BinaryImage other = (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) obj;
        // Name is compared with this.name.equals, so name must be non-null or equals throws
        // NullPointerException.
        if (this.baseAddress != other.getBaseAddress() || this.size != other.getSize() || !this.name.equals(other.getName())) {
            return false;
        }
        String str = this.uuid;
        // Uuid may be null, and two null uuids count as equal.
        return str == null ? other.getUuid() == null : str.equals(other.getUuid());
    }

    public final int hashCode() {
        long j = this.baseAddress;
        long j2 = this.size;
        // Each long is folded to an int as high word XOR low word. Each step XORs in a part and
        // multiplies by 1000003. For example, baseAddress 0 and size 0 give
        // ((0^1000003)*1000003)^0, then that is multiplied by 1000003, XORed with the name hash
        // and multiplied once more.
        int result = ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003 ^ this.name.hashCode()) * 1000003;
        String str = this.uuid;
        // A null uuid adds 0, which keeps the hash consistent with equals.
        return result ^ (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BinaryImage{baseAddress=");
        sb.append(this.baseAddress);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uuid=");
        return animations.concat(sb, this.uuid, "}");
    }
}
