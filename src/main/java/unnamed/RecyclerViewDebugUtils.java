/*
 * Appends recyclerView.E() to the caller's builder in place and returns its full text.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewDebugUtils {
    public static String appendLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.E());
        return sb.toString();
    }
}
