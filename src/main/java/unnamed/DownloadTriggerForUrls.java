/*
 * Class with no fields. equals treats any two instances as equal, and toString always reports urls
 * and callback as null.
 */
package unnamed;

public final class DownloadTriggerForUrls {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTriggerForUrls)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "DownloadTriggerForUrls(urls=null, callback=null)";
    }
}
