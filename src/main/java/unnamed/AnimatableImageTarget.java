/*
 * Image target that shows a placeholder or error drawable and tracks any Animatable resource it is
 * given. The animatable field holds the current resource when that resource is Animatable, and
 * null otherwise. onStart and onStop resume and pause it. Every state change that drops the
 * resource also clears the field, so a later onStart cannot restart an old animation.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageTarget<Z> extends ViewTargetBase<ImageView, Z> {
   public Animatable animatable;

   public AnimatableImageTarget(ImageView view) {
      super(view);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      this.setResource(null);
      this.animatable = null;
      ((ImageView)this.view).setImageDrawable(errorDrawable);
   }

   @Override
   public final void onStop() {
      Animatable current = this.animatable;
      if (current != null) {
         current.stop();
      }

   }

   @Override
   public final void onResourceReady(Z resource, ResourceTransition<? super Z> transition) {
      // When the transition returns true, setResource is skipped because the transition has taken
      // over display. The resource is still checked, so an Animatable starts either way.
      if (transition != null && transition.transition(resource, this)) {
         if (resource instanceof Animatable) {
            Animatable started = (Animatable)resource;
            this.animatable = started;
            started.start();
         } else {
            this.animatable = null;
         }

      } else {
         this.setResource(resource);
         if (resource instanceof Animatable) {
            Animatable started = (Animatable)resource;
            this.animatable = started;
            started.start();
         } else {
            this.animatable = null;
         }
      }
   }

   @Override
   public final void onLoadStarted(Drawable placeholder) {
      this.setResource(null);
      this.animatable = null;
      ((ImageView)this.view).setImageDrawable(placeholder);
   }

   @Override
   public final void onLoadCleared(Drawable errorDrawable) {
      // The animation is stopped before the field is cleared; after clearing, nothing could reach
      // it to stop it.
      super.onLoadCleared(errorDrawable);
      Animatable current = this.animatable;
      if (current != null) {
         current.stop();
      }

      this.setResource(null);
      this.animatable = null;
      ((ImageView)this.view).setImageDrawable(errorDrawable);
   }

   @Override
   public final void onStart() {
      Animatable current = this.animatable;
      if (current != null) {
         current.start();
      }

   }

   /**
    * Subclasses decide how a resource is put on the view; null is passed whenever the view should
    * show a drawable instead.
    */
   public abstract void setResource(Z resource);
}
