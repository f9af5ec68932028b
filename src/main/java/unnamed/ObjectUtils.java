package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Null-safe comparison helpers and other small utilities.
 */
public class ObjectUtils {
  public static final ObjectUtils DEFAULT = new ObjectUtils();
  public static final ObjectUtils ALTERNATE = new ObjectUtils();

  public static EventBundleBuilder fromConfig(final ItemConfig item) {
    EventBundleBuilder event = new EventBundleBuilder();
    event.setItemId(item.itemId);
    event.setItemName(item.itemName);
    event.setItemVariant(item.itemVariant);
    event.setPosition(item.position);
    event.setSeqNumber(item.seqNumber);
    // The boolean is stored as the string "1" or "0".
    String preview = Integer.toString(item.preview ? 1 : 0);
    event.bundle.putString("preview", preview);
    Availability a = item.availability;
    // With no availability, the watch button value is null.
    event.setWatchButton(a != null ? a.getValue() : null);
    return event;
  }

  /**
   * Returns 0 if a and b are equal; -1 if a is null but b is not; 1 if a is not null but b is.
   * Otherwise, returns {@link Comparable#compareTo(Object)}.
   */
  public static int compareNullable(Comparable a, Comparable b) {
    // Identity check first, so two nulls compare as 0 without calling compareTo.
    if (a == b) {
      return 0;
    } else if (a == null) {
      return -1;
    } else if (b == null) {
      return 1;
    } else {
      return a.compareTo(b);
    }
  }

  /** Returns whether a and b are equal, allowing them to be null. */
  public static boolean equalsNullable(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Reads with the platform default charset. Line terminators are dropped, so "a\nb" becomes "ab".
   */
  public static String readAll(InputStream stream) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(stream));

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException io) {
            // On a read error the text read so far is returned.
            io.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the given stream.
                    reader.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }

        return builder.toString();
  }
}
