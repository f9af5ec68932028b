/*
 * Three device categories whose toString returns a lowercase label, such as "ctv", instead of the
 * constant name.
 */
package unnamed;

public enum DeviceType2 {
    CTV("ctv"),
    MOBILE("mobile"),
    OTHER("other");
    
    private final String label;

    private DeviceType2(String str) {
        this.label = str;
    }

    @Override // java.lang.Enum
    public final String toString() {
        return this.label;
    }
}
