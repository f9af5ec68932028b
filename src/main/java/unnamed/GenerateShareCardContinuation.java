/*
 * Holds the suspended state of the share-card bitmap rendering in the personal playlist share-card
 * fragment. On resumption, invokeSuspend stores the incoming result, marks labelBits and calls
 * renderCardBitmap again with this object as the continuation, so that call can resume from the
 * saved state. The fields hold the fragment, the last result, the label bits and a playlist kept
 * across suspension.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment", f = "SocialPersonalPlaylistShareCardFragment.kt", l = 475, m = "generatePlaylistShareCardBitmap")
public final class GenerateShareCardContinuation extends Continuation2 {
    public final SocialPersonalPlaylistShareCardFragment fragment;
    public Object result;
    public int labelBits;
    public SharedCardPlaylistUIModel playlist;

    public GenerateShareCardContinuation(SocialPersonalPlaylistShareCardFragment socialPersonalPlaylistShareCardFragment, Continuation2 completion) {
        super(completion);
        this.fragment = socialPersonalPlaylistShareCardFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention of flagging this
        // continuation as already in use, so the re-entered function reuses it instead of
        // allocating a new one.
        this.labelBits |= Integer.MIN_VALUE;
        return SocialPersonalPlaylistShareCardFragment.renderCardBitmap(this.fragment, null, this);
    }
}
