/*
 * Reads the PlayListEditorInsertItem list stored under the insertion-items key of a bundle, or
 * null when that key is absent.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem;

import java.util.ArrayList;

public final class BundleUtils {
    public static ArrayList getInsertionItems(Bundle bundle) {
        return bundle.getParcelableArrayList("extraInsertionItemArrayList", PlayListEditorInsertItem.class);
    }
}
