/*
 * Immutable pair of an SdkSettings key and its string value.
 */
package unnamed;

public final class KeyedValue {

    public final SdkSettings key;

    public final String value;

    public KeyedValue(SdkSettings key, String value) {
        this.key = key;
        this.value = value;
    }

}
