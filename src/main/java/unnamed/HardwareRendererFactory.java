/*
 * Each call returns a new android.graphics.HardwareRenderer with default settings.
 */
package unnamed;

import android.graphics.HardwareRenderer;

public final class HardwareRendererFactory {
    public static HardwareRenderer create() {
        return new HardwareRenderer();
    }
}
