/*
 * Holds the suspended state of obtainDrawerInPlaylist on a SocialPlayListViewModel. label tracks
 * progress, L$0 keeps a list across the suspension, and result receives the value it is resumed
 * with.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel", f = "SocialPlayListViewModel.kt", l = {85}, m = "obtainDrawerInPlaylist")
public final class ObtainDrawerInPlaylistContinuation extends Continuation2 {
    public ArrayList L$0;
    public int label;
    public Object result;
    public final SocialPlayListViewModel this$0;

    public ObtainDrawerInPlaylistContinuation(SocialPlayListViewModel socialPlayListViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = socialPlayListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before the function is re-entered with this object, so the
        // saved state travels with the call.
        this.label |= Integer.MIN_VALUE;
        return SocialPlayListViewModel.obtainDrawerInPlaylist(this.this$0, null, this);
    }
}
