/*
 * Coroutine body that builds a share-card file name from a playlist name. It has no suspension
 * points, so invokeSuspend returns the name directly; create copies the name into a fresh
 * instance, and invoke creates one and runs it at once. The name is the fixed prefix followed by
 * the playlist name's hash as an unsigned decimal number, so equal names always give the same file
 * name.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.repository.ShareCardRepository$generatePlayListShareCardFileName$2", f = "ShareCardRepository.kt", l = {}, m = "invokeSuspend")
public final class PlaylistShareCardFileName extends SuspendLambda implements Function2 {
    public final String playlistName;

    public PlaylistShareCardFileName(String str, Continuation<? super PlaylistShareCardFileName> continuation) {
        super(2, (Continuation) continuation);
        playlistName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaylistShareCardFileName(playlistName, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaylistShareCardFileName) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        String str = playlistName;
        // Masking with 4294967295L turns the int hash into its unsigned 32-bit value, so the
        // digits never carry a minus sign: a hash of -1 gives "4294967295", and a null name hashes
        // to 0, giving "0".
        return ParameterJsonReader.concat("ACMEAPP_PLAYLIST_", String.valueOf((str != null ? str.hashCode() : 0) & 4294967295L));
    }
}
