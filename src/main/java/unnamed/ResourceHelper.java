/*
 * Static helpers. closeQuietly releases resources of several kinds, attaching close failures to an
 * earlier exception. getEmojiConsistencySet reads the platform emoji set by reflection and falls
 * back to an empty set. resolveValue maps 0, 1 and 2 to 1, 2 and 3.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class ResourceHelper {

    /**
     * With no pending exception, the resource is released by its type and any failure propagates.
     * With a pending exception, close failures are added to it as suppressed. A null resource is
     * ignored.
     */
    public static final void closeQuietly(final CloseableResource resource, final Throwable exception) {
        try {
            if (resource == null) {
                return;
            }
            if (exception == null) {
                // AutoCloseable is tested first, so any type that is also AutoCloseable is closed
                // through close() and not through the type-specific release calls below.
                if (resource instanceof AutoCloseable) {
                    resource.close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorUtils2.shutdownAndAwait((ExecutorService) resource);
                } else if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                } else if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) resource).release();
                } else if ((Object) resource instanceof MediaDrm) {
                    ((MediaDrm) (Object) resource).release();
                } else {
                    if (resource instanceof DrmManagerClient) {
                        ((DrmManagerClient) resource).release();
                    } else {
                        if (!(resource instanceof ContentProviderClient)) {
                            // A resource of any type not listed here causes
                            // IllegalArgumentException.
                            throw new IllegalArgumentException();
                        }
                        ((ContentProviderClient) resource).release();
                    }
                }
            } else {
                try {
                    DialogHelper.closeResource(resource);
                } catch (final Throwable anotherException) {
                    // Keeps the first exception as the primary one; the close failure is only
                    // recorded alongside it.
                    ImageRadiusUtils.addSuppressed(exception, anotherException);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables unchanged, without wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    public static Set getEmojiConsistencySet() {
        try {
            // Reflection lets this run on platform versions without the class; any lookup or call
            // failure returns the empty set.
            Object result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null);
            Set<?> objects = result == null ? Collections.EMPTY_SET : (Set<?>) result;

            Iterator<?> iterator = objects.iterator();

            // Returns the set only if every element is an int[]. A single element of another type
            // makes the result the empty set.
            do {
                if (!iterator.hasNext()) {
                    return objects;
                }
            } while (iterator.next() instanceof int[]);

            return Collections.EMPTY_SET;
        } catch (Throwable e) {
            return Collections.EMPTY_SET;
        }
    }

    /**
     * Returns value + 1 for 0, 1 or 2, and 1 for anything else. For example, value 2 matches i2 =
     * 3, and value 5 falls through to 1.
     */
    public static int resolveValue(int value) {
        int[] iArr = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int i2 = iArr[i];
            int i3 = i2 - 1;
            if (i2 == 0) {
                throw null;
            }
            if (i3 == value) {
                return i2;
            }
        }
        return 1;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
