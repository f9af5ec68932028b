/*
 * Image target that shows a loaded Bitmap in its ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends AnimatableImageTarget {
   public BitmapImageTarget(ImageView imageView) {
      super(imageView);
   }

   @Override
   public final void setResource(Object resource) {
      // The resource must be a Bitmap; any other type throws ClassCastException.
      Bitmap bitmap = (Bitmap) resource;
      ((ImageView)this.view).setImageBitmap(bitmap);
   }
}
