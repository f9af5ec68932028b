/*
 * Kotlin function reference of arity 2 that builds a LiveTvSession from an identity snapshot and a
 * playback configuration snapshot. FACTORY is its single shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class LiveTvBuilderRef extends FunctionReference implements Function2 {
    /**
     * The descriptor string records the constructor being referenced and is used only for
     * reflection and display.
     */
    public static final LiveTvBuilderRef FACTORY = new LiveTvBuilderRef(2, LiveTvSession.class, "<init>", "<init>(Lcom/zentevia/asiaplay/player/livetv/LiveTvPlaybackUserIdentitySnapshot;Lcom/zentevia/asiaplay/player/livetv/LiveTvPlaybackConfigurationSnapshot;)V", 0);

    public LiveTvBuilderRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments of the wrong type throw ClassCastException here, before any null check.
        LiveTvUserIdentitySnapshot liveTvUserIdentitySnapshot = (LiveTvUserIdentitySnapshot) obj;
        LiveTvPlaybackConfigurationSnapshot liveTvPlaybackConfigurationSnapshot = (LiveTvPlaybackConfigurationSnapshot) obj2;
        // Both arguments must be non-null. The check throws with an empty parameter name.
        Intrinsics.checkNotNullParameter(liveTvUserIdentitySnapshot, "");
        Intrinsics.checkNotNullParameter(liveTvPlaybackConfigurationSnapshot, "");
        return new LiveTvSession(liveTvUserIdentitySnapshot, liveTvPlaybackConfigurationSnapshot);
    }
}
