/*
 * Callback whose mode picks the mapping: mode 0 accepts a Boolean and returns Unit, and any other
 * mode turns a string key into a name-based UUID string.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.hotpick.HotPickManager;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.nio.charset.Charset;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UuidKeyMapper implements Callback {
    public final int mode;

    public UuidKeyMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object mapKey(Object object) {
        switch(mode) {
            case 0: {
                ((Boolean)object).booleanValue();
                HotPickManager.Companion companion = HotPickManager.companion;
                int logLevel = CPLog.LOG_LEVEL;

                return Unit.INSTANCE;
            }
            default: {
                // Derives a stable name-based UUID from the key, falling back to its hash code.
                String key = (String)object;
                // A null key fails here with a Kotlin null-check exception.
                Intrinsics.checkNotNullParameter(key, "key");
                UUID uuid = null;
                try {
                    Charset charset = CharsetConstants.DEFAULT_CHARSET;
                    byte[] bytes = key.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    uuid = UUID.nameUUIDFromBytes(bytes);
                }
                catch(InternalError e) {
                    String.valueOf(key.hashCode());
                }
                if((uuid != null) && uuid.toString() != null) {
                    return uuid.toString();
                }

                return String.valueOf(key.hashCode());
            }
        }
    }
}
