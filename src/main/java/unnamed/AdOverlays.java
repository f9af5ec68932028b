/*
 * Turns Android views into ViewTag entries built with the fixed arguments 1 and null, for a single
 * view or for every overlay an AdViewControl reports; the overlays come back as an immutable list.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplayplayerkit.ima.AdViewControl;

import java.util.ArrayList;
import java.util.List;

public final class AdOverlays {
    public static ViewTag wrapView(View view) {
        return new ViewTag(view, 1, null);
    }

    public static List getOverlayWrappers(AdViewControl adViewControl) {
        ArrayList arrayList = new ArrayList();
        List<View> overlays = adViewControl.getOverlays();
        // A null overlay list gives an empty immutable list.
        if (overlays != null) {
            for (View view : overlays) {
                arrayList.add(new ViewTag(view, 1, null));
            }
        }
        return com.google.common.collect.ImmutableList.copyOf(arrayList);
    }

    public static List getOverlayDefaults(AdViewControl adViewControl) {
        return null;
    }
}
