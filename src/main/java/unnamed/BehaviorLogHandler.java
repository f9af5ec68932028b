/*
 * A shared singleton that acts as a pass-through ResourceFilter and as a UserBehaviorListener
 * reporting a fast-forward of 10. It also offers a static helper that reads a whole BufferedReader
 * into a String.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import kotlin.jvm.internal.Intrinsics;

public final class BehaviorLogHandler implements ResourceFilter, UserBehaviorListener {
    public static final BehaviorLogHandler INSTANCE = new BehaviorLogHandler();

    /**
     * Reads in 8192-char chunks until read returns a negative count. The reader is not closed
     * here, so the caller still owns it.
     */
    public static final String readText(BufferedReader bufferedReader) {
        try {
            Intrinsics.checkNotNullParameter(bufferedReader, "<this>");
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            int read = bufferedReader.read(buffer);
            while (read >= 0) {
                stringWriter.write(buffer, 0, read);
                read = bufferedReader.read(buffer);
            }
            String text = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        } catch (IOException e) {
            // The IOException reaches callers unchanged and unwrapped, even though this method
            // declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    @Override // unnamed.ResourceFilter
    public DecodedResource filter(DecodedResource resource, LoadOptions loadOptions) {
        // Returns the same resource whatever the options are.
        return resource;
    }

    @Override // unnamed.UserBehaviorListener
    public void notifyWatcher(UserBehaviorWatcher userBehaviorWatcher, int position, Integer duration, Bundle bundle) {
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The third argument is always 10, and the bundle is ignored.
        userBehaviorWatcher.onFastForwardForSeconds(position, duration, 10);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates. The
        // declared return type lets call sites write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
