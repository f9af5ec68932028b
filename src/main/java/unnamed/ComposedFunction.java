/*
 * A single callback class does one of two jobs, chosen by the kind set at construction. Kind 0
 * loads a URL through a chat image holder's image data source as an image, GIF or file, depending
 * on the media kind paired with it. Any other kind shows or hides a group invitation fragment's
 * loading view from a Boolean. The target's type must match the kind, or the cast fails.
 */
package unnamed;

import com.zentevia.asiaplay.fragment.GroupInvitationFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ComposedFunction implements Callback {
    public final int kind;
    public final Object target;

    public ComposedFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChatImageHolder chatImageHolder = (ChatImageHolder) this.target;
                ColorPair colorPair = (ColorPair) obj;
                ProviderSource providerSource = chatImageHolder.provider;
                // The pair's first value is the URL and its second is the media kind; a null pair
                // fails here.
                Intrinsics.checkNotNullParameter(colorPair, "urlMeta");
                String str = (String) colorPair.first;
                MediaKind mediaKind = (MediaKind) colorPair.second;
                switch (mediaKind) {
                    case IMAGE:
                        return ((ImageDataSource) providerSource.get()).loadImage(str);
                    case GIF:
                        return ((ImageDataSource) providerSource.get()).loadGif(str);
                    case FILES:
                        return ((ImageDataSource) providerSource.get()).loadFile(str);
                    default:
                        // Reached only for a MediaKind value not listed above.
                        throw new NoWhenBranchMatchedException();
                }
            default:
                GroupInvitationFragment groupInvitationFragment = (GroupInvitationFragment) this.target;
                boolean booleanValue = (Boolean) obj;
                GroupInvitationBinding groupInvitationBinding = groupInvitationFragment.binding;
                // Throws while the fragment's binding is still unset, naming the property
                // mBinding.
                if (groupInvitationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The values 0 and 8 are View.VISIBLE and View.GONE, so true shows the loading
                // view and false removes it from layout.
                groupInvitationBinding.loadingView.setVisibility(booleanValue ? 0 : 8);
                return Unit.INSTANCE;
        }
    }
}
