/*
 * Supplies a view together with a name and an AdObstructionReason for it.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
   View getView();

   String getName();

   AdObstructionReason getStyle();
}
