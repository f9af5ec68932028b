/*
 * Keeps at most one recorder, paired with a long handle. It hands the recorder back only to
 * callers whose handle RecorderHandle.equals accepts as matching the stored one. OwnedRecorder is
 * the fixed pair. Its equals, hashCode and toString all route the handle through RecorderHandle
 * helpers rather than treating it as a raw long. The holder starts with nextHandle at 1 and no
 * current recorder, so getRecorder returns null until current is assigned.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.helper.livetv.PreviewTimeRecordable;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewRecorderHolder {
    /**
     * Both fields are final, and recorder is checked non-null at construction. That lets hashCode
     * call recorder.hashCode without a null check.
     */
    public static final class OwnedRecorder {
        public final long handle;
        public final PreviewTimeRecordable recorder;

        public OwnedRecorder(long handle, PreviewTimeRecordable recorder) {
            Intrinsics.checkNotNullParameter(recorder, "recorder");
            this.handle = handle;
            this.recorder = recorder;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OwnedRecorder)) {
                return false;
            }
            OwnedRecorder ownedRecorder = (OwnedRecorder) obj;
            // Handles are compared through RecorderHandle.equals, not by plain equality.
            if (!RecorderHandle.equals(this.handle, ownedRecorder.handle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recorder, ownedRecorder.recorder)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses RecorderHandle.hashCode so that hashCode stays consistent with the generation-based
            // equals.
            return (RecorderHandle.hashCode(this.handle) * 31) + this.recorder.hashCode();
        }

        @Override
        public final String toString() {
            // Formats the handle through RecorderHandle.toString instead of printing the raw long.
            return "OwnedRecorder(handle=" + RecorderHandle.toString(this.handle) + ", recorder=" + this.recorder + ")";
        }
    }

    /**
     * nextHandle starts at 1, not 0, and no recorder is current until one is assigned.
     */
    public PreviewRecorderHolder(PreviewRecorderFactory apiClientFactory) {
        this.factory = apiClientFactory;
        this.nextHandle = 1L;
    }

    /** Returns the current recorder if it is registered under {@code handle}, otherwise null. */
    public final PreviewTimeRecordable getRecorder(long handle) {
        OwnedRecorder ownedRecorder = this.current;
        if (ownedRecorder != null) {
            // A handle that does not match yields null even though a recorder is present.
            boolean matches = RecorderHandle.equals(ownedRecorder.handle, handle);
            if (!matches) {
                ownedRecorder = null;
            }
            if (ownedRecorder != null) {
                return ownedRecorder.recorder;
            }
        }
        return null;
    }

    public final PreviewRecorderFactory factory;
    public long nextHandle;
    public OwnedRecorder current;
}
