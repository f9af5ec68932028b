/*
 * Wraps one target object and serves several callback roles by casting it. GraphQL results and
 * errors go to a CurationConfigLoader, and a completed task is handed to a JoinCallback's session
 * under the name joinApplication. Each method casts the target to the type it needs, so an adapter
 * must be registered only for the callback that matches its target. The static parser reuses the
 * class as a holder for a Dolby Vision codec string.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.google.android.gms.tasks.Task;

public final class CurationCallbackAdapter implements GqlRequestCallback, TaskResultHandler {
    public final Object target;

    public CurationCallbackAdapter(Object obj) {
        this.target = obj;
    }

    // Builds a Dolby Vision codec string such as "dvhe.05.06"; returns null for unsupported profiles.
    public static CurationCallbackAdapter parseDolbyVisionCodec(ByteArrayReader byteArrayReader) {
        String str;
        byteArrayReader.skipBytes(2);
        int firstByte = byteArrayReader.readUnsignedByte();
        // Example: after the two skipped bytes, 0x0A then 0x30 give profile 10>>1 = 5 and level
        // (0<<5)|(48>>3) = 6, producing dvhe.05.06.
        int profile = firstByte >> 1;
        int level = ((firstByte & 1) << 5) | (byteArrayReader.readUnsignedByte() >> 3);
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            str = profile == 9 ? "dvav" : profile == 10 ? "dav1" : null;
            if (str == null) {
                return null;
            }
        } else {
            str = "dvhe";
        }
        StringBuilder builder = StringHelper.builderOf(str);
        builder.append(profile < 10 ? ".0" : ".");
        builder.append(profile);
        builder.append(level < 10 ? ".0" : ".");
        builder.append(level);
        return new CurationCallbackAdapter(builder.toString());
    }

    @Override
    public void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        ((CurationConfigLoader) this.target).onError(th, gqlBaseErrors);
    }

    @Override
    public void onTaskComplete(Task task) {
        JoinCallback callback = (JoinCallback) this.target;
        SessionTaskHandler.handleResult(callback.session, "joinApplication", task);
    }

    @Override
    public void onSuccess(Object obj) {
        GqlCurationPackage gqlCurationPackage = (GqlCurationPackage) obj;
        ((CurationConfigLoader) this.target).onSuccess(gqlCurationPackage);
    }

}
