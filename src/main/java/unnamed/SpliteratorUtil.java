/*
 * Wraps a zzri collection in a Spliterator from Spliterators.spliterator, which uses the
 * collection's size and the characteristics value 1296.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzri;

import java.util.Spliterator;
import java.util.Spliterators;

public final class SpliteratorUtil {
   public static Spliterator spliteratorOf(zzri collection) {
      return Spliterators.spliterator(collection, 1296);
   }
}
