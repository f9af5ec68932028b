/*
 * Enumerates two capability keys, each carrying the string that getValue returns for it.
 */
package unnamed;

public enum AtcCapability {
    ATC_RENDERING_CAPABILITY("atv_atcrc"),
    ATC_RENDERING_CAPABILITY_DEPRECATED("atv_atcrc_tva");

    private final String value;

    AtcCapability(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
