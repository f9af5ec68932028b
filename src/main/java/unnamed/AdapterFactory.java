/*
 * Contract for building a ClickableListAdapter from a context and a list of items.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public interface AdapterFactory<K> {
    ClickableListAdapter createAdapter(Context context, ArrayList arrayList);
}
