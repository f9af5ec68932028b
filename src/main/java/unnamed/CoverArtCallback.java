/*
 * Shows a loaded cover bitmap on the expanded controller activity by hiding its placeholder view
 * and making its image view visible with the bitmap set; a null bitmap changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class CoverArtCallback implements BitmapListener {
   public final ExpandedControllerActivity activity;

   public CoverArtCallback(ExpandedControllerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap) {
      if (bitmap != null) {
         ExpandedControllerActivity activity = this.activity;
         View placeholderView = activity.f0;
         if (placeholderView != null) {
            // 8 is View.GONE. Each view is null-checked separately, so the image can still show
            // when there is no placeholder.
            placeholderView.setVisibility(8);
         }

         ImageView imageView = activity.e0;
         if (imageView != null) {
            // 0 is View.VISIBLE.
            imageView.setVisibility(0);
            this.activity.e0.setImageBitmap(bitmap);
         }
      }
   }
}
