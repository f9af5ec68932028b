/*
 * Default implementation for several callback interfaces. Most stream, status and event callbacks
 * do nothing, but a few members have real behaviour. get supplies a flag-backed limit chosen by
 * the construction mode, and encode writes a ByteBuffer to a file. onData appends a marker string,
 * and onUserBehavior forwards to the watcher's rewind handler.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NoOpCallbacks implements StreamCallbacks, FileEncoder, UserBehaviorListener, ValueSupplier2 {
    /**
     * Shared instances for modes 0, 4 and 5; only mode 4 selects the alternate limit.
     */
    public static final NoOpCallbacks DEFAULT_MODE = new NoOpCallbacks(0);
    public static final NoOpCallbacks ALTERNATE_MODE = new NoOpCallbacks(4);
    public static final NoOpCallbacks ALTERNATE_MODE_TWO = new NoOpCallbacks(5);
    public final int mode;

    public NoOpCallbacks(int subtype) {
        this.mode = subtype;
    }
    /**
     * True for null and for a zero-length string; whitespace counts as content, so " " gives
     * false.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 4: {
                List flags = FlagRegistry.ENTRIES;
                // The limit is narrowed to int before boxing, so callers receive an Integer.
                return (int) FlagStore.SUPPLIER.get().altLimit();
            }
            default: {
                List flags = FlagRegistry.ENTRIES;
                return (int) FlagStore.SUPPLIER.get().baseLimit();
            }
        }
    }

    @Override
    public void request() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onCallback(CallbackHandle callback) {

    }

    /**
     * Appends "noop" to the input's data, which must be an ArrayList or the cast fails.
     */
    @Override
    public void onData(CallbackHolder2 input) {
        ((ArrayList) input.data).add("noop");
    }

    @Override
    public void flush() {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onError(int statusCode) {

    }

    @Override
    public void onEvent(EventRecord callback) {

    }

    @Override
    public void onOutput(OutputTarget output) {

    }

    @Override
    public void onStatus(CallStatus status) {

    }

    @Override
    public void onProgress(int paramInt) {
    }
    @Override
    public void onStream(InputStream is) {

    }
    @Override
    public void onEnd() {
    }

    @Override
    public void onRegistry(MessageEncodingRegistry registry) {
    }

    /**
     * data must be a ByteBuffer. An IOException is reported as false rather than thrown, and it is
     * logged at debug level only when the ByteBufferEncoder tag allows it.
     */
    @Override
    public boolean encode(Object data, File file, LoadOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        try {
            BufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    /**
     * The watcher must not be null. The rewind amount and forward value pass through unchanged,
     * with 10 as the fixed third argument.
     */
    @Override
    public void onUserBehavior(UserBehaviorWatcher userBehaviorWatcher, int rewindOrforwardSeconds, Integer forwardSecondInt, Bundle bundle) {
        ParamChecks.checkNotNull("userBehaviorWatcher", userBehaviorWatcher);
        userBehaviorWatcher.onRewindForSeconds(rewindOrforwardSeconds, forwardSecondInt, 10);
    }
}
