/*
 * Static helper that sets the given Bundle as a ContentInfo.Builder's extras.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
