/*
 * Holds a touch listener that runs a click action when a finger lifts, provided the source and
 * target views are both still alive. It then forwards the event to the target's earlier touch
 * listener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class TouchHelper {
   public static final int FLAG;

   static {
      FLAG = 0;
      new TouchHelper();
   }

   public static final class ClickThroughTouchListener implements View.OnTouchListener {
      public final ClickAction listener;
      /**
       * Weak references keep the listener from holding either view alive, and a collected view
       * suppresses the action.
       */
      public final WeakReference<View> targetRef;
      public final WeakReference<View> sourceRef;
      public final View.OnTouchListener delegate;
      public final boolean enabled;

      public ClickThroughTouchListener(ClickAction listener, View source, View target) {
         this.listener = listener;
         this.targetRef = new WeakReference<>(target);
         this.sourceRef = new WeakReference<>(source);
         // Captured once here, so a touch listener set on target later is not forwarded to.
         this.delegate = ViewListeners.getTouchListener(target);
         this.enabled = true;
      }

      public final boolean onTouch(View view, MotionEvent event) {
         Intrinsics.checkNotNullParameter(view, "view");
         Intrinsics.checkNotNullParameter(event, "motionEvent");
         View source = this.sourceRef.get();
         View target = this.targetRef.get();
         if (source != null && target != null && event.getAction() == 1) {
            ClickActions actions = ClickActions.INSTANCE;
            ClickActions.perform(this.listener, source, target);
         }

         View.OnTouchListener delegate = this.delegate;
         return delegate != null && delegate.onTouch(view, event);
      }
   }
}
