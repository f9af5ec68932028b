/*
 * Declares native rendering methods, but the static initializer always throws
 * NoClassDefFoundError, so loading the class fails before any method can run.
 */
package android.graphics;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.view.Surface;

public class HardwareRenderer {
   static {
      if (true) {
         throw new NoClassDefFoundError();
      }
   }

   public native void setContentRoot(@Nullable RenderNode contentRoot);

   public native void setSurface(@Nullable Surface surface);

   @NonNull
    public native HardwareRenderer$FrameRenderRequest createRenderRequest();
   
}
