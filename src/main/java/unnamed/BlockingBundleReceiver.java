/*
 * Hands one Bundle from a callback thread to a waiting thread. u stores the Bundle and notifies
 * under the bundleRef monitor, and awaitBundle waits on that monitor up to a timeout. The received
 * flag lets a caller that comes after delivery skip the wait. getBundleValue is a separate static
 * helper that reads a Bundle entry as a requested type.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingBundleReceiver extends jla {
   public boolean received;
   public final AtomicReference bundleRef = new AtomicReference<>();

   public BlockingBundleReceiver() {
      super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
   }

   public static final Object getBundleValue(Bundle bundle, Class type) {
      if (bundle != null) {
         Object value = bundle.get("");
         if (value != null) {
            try {
               return type.cast(value);
            } catch (ClassCastException e) {
               Log.w("", "Unexpected object type. Expected, Received: " + type.getCanonicalName() + ", " + value.getClass().getCanonicalName(), e);
               // The mismatch is logged with both type names and then rethrown, so callers still
               // get the ClassCastException.
               throw e;
            }
         }
      }

      // A null bundle or an absent entry gives null.
      return null;
   }

   @Override
   public final void u(Bundle bundle) {
      AtomicReference reference = this.bundleRef;
      synchronized (reference) {
         try {
            reference.set(bundle);
            this.received = true;
         } finally {
            this.bundleRef.notify();
         }
      }
   }

   public final Bundle awaitBundle(long timeoutMillis) {
      AtomicReference reference = this.bundleRef;
      synchronized (reference) {
         // After a timeout the reference is returned as it stands, which is null if nothing was
         // delivered.
         if (!this.received) {
            try {
               reference.wait(timeoutMillis);
            } catch (InterruptedException e) {
               // An interrupt ends the wait with null.
               return null;
            }
         }

         return (Bundle) this.bundleRef.get();
      }
   }
}
