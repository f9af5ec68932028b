/*
 * Overlay view that adds nothing and forwards kind, spec and context to BaseOverlayView.
 */
package unnamed;

import android.content.Context;

public final class AdOverlayView extends BaseOverlayView {
   public AdOverlayView(int kind, OverlaySpec spec, Context context) {
      super(kind, spec, context);
   }
}
