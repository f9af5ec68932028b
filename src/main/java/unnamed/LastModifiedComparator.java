/*
 * Comparator that orders File objects by their lastModified times.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {

   // Newest files first.
   @Override
   public final int compare(Object first, Object second) {
      // Swapping the arguments in Long.compare reverses the order; non-File arguments throw
      // ClassCastException.
      return Long.compare(((File)second).lastModified(), ((File)first).lastModified());
   }
}
