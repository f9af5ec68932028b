/*
 * Callback that repaints a ShapeableImageView's background as a gradient for the given color,
 * crossfading from the current background. A null color leaves the view unchanged, and either way
 * it returns Unit.
 */
package unnamed;

import android.graphics.Color;
import kotlin.jvm.functions.Function1;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import com.zentevia.asiaplay.commonlib.extension.ViewExtKt;
import com.zentevia.asiaplay.commonlib.widget.Gradient;
import com.google.android.material.imageview.ShapeableImageView;
import kotlin.Unit;

public final class GradientBackgroundAction implements Function1 {
   public final ShapeableImageView view;

   public GradientBackgroundAction(ShapeableImageView view) {
      this.view = view;
   }

   public final Object invoke(Object value) {
      Integer color = (Integer)value;
      if (color != null) {
         int colorValue = color;
         View v = this.view;
         // The height is read when the callback runs, so the gradient is sized to the view as it
         // is laid out at that moment. A view not yet laid out reports 0.
         float height = v.getHeight();
         ShapeDrawable drawable = Gradient.INSTANCE.createGradientDrawable(colorValue, height);
         Drawable background = v.getBackground();
         ShapeDrawable oldBackground;
         // Only a ShapeDrawable background is crossfaded from; any other drawable is treated as
         // absent.
         if (background instanceof ShapeDrawable) {
            oldBackground = (ShapeDrawable)background;
         } else {
            oldBackground = null;
         }

         // Without a shape background, start from a transparent rectangle.
         if (oldBackground == null) {
            oldBackground = new ShapeDrawable(new RectShape());
            oldBackground.getPaint().setColor(Color.TRANSPARENT);
         }

         ViewExtKt.crossfadeBackground(v, oldBackground, drawable);
      }

      return Unit.INSTANCE;
   }
}
