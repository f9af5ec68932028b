/*
 * Routes a single-argument callback to one of six behaviours chosen by kind, casting both the
 * argument and the captured object to the types that behaviour needs. Kinds 0 to 4 each act on the
 * captured object and return Unit: calling showSafely with an activity, cancelling a pending
 * playback input and lowering a counter, dispatching the hidden login options, updating orders, or
 * storing a database. Any other kind acts as a predicate that returns whether a playlist item's id
 * equals the captured string. A kind paired with the wrong captured type fails with
 * ClassCastException on the first invoke.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.accountflow.model.AccountLoginOption;
import com.zentevia.asiaplay.base.BaseDialogFragment;
import com.zentevia.asiaplay.fragment.ZenteViaWebViewFragment;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActionCallback implements Callback {
    /**
     * Fixed at construction; 0 to 4 pick their own branch, and every other value, negative ones
     * included, falls to the default predicate.
     */
    public final int kind;
    /**
     * Its required type depends on kind: FragmentActivity for 0, LiveTvPlaybackViewModel for 1,
     * AccountLoginFormHolder for 2, MemberOrdersViewModel for 3, DatabaseHolder for 4 and String
     * for the rest.
     */
    public final Object captured;

    public ActionCallback(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        Object obj = this.captured;
        switch (this.kind) {
            case 0: {
                BaseDialogFragment fra = (ZenteViaWebViewFragment) p0;
                // A null argument throws here before any side effect, and each branch checks its
                // argument the same way.
                Intrinsics.checkNotNull(fra, "fragment");
                fra.showSafely((FragmentActivity) obj);
                return Unit.INSTANCE;
            }
            case 1: {
                PlaybackInput playbackInputItem = (PlaybackInput) p0;
                Intrinsics.checkNotNull(playbackInputItem, "item");
                CancellationException dropUndeliveredElement = new CancellationException("Playback input was not delivered");
                if (playbackInputItem instanceof PlaybackInput.Pending) {
                    // Only a Pending item holds a deferred to cancel; other items go straight to
                    // the counter.
                    StateMappers.cancelWith(((PlaybackInput.Pending) playbackInputItem).deferred, dropUndeliveredElement);
                }
                LiveTvPlaybackViewModel viewModel = (LiveTvPlaybackViewModel) obj;
                // Runs for every item, pending or not, so the counter drops by one for each item
                // handed to this callback.
                viewModel.pendingInputCount.decrementAndGet();
                return Unit.INSTANCE;
            }
            case 2: {
                View it = (View) p0;
                Intrinsics.checkNotNull(it, "it");
                // Tracked before filtering, so the event fires even when no options remain to
                // show.
                Analytics.track("others");
                AccountLoginFormHolder holder = (AccountLoginFormHolder) obj;
                ArrayList<AccountLoginOption> arrayList = holder.loginOptions;
                ArrayList arrayList2 = new ArrayList();
                for (Object option : arrayList) {
                    // areEqual is null-safe, so an option whose grantType is null is kept in the
                    // list.
                    if (!Intrinsics.areEqual(((AccountLoginOption) option).grantType, "password")) {
                        arrayList2.add(option);
                    }
                }
                // Skips the maxSocialButtons - 1 options already shown as buttons. With
                // maxSocialButtons 4, that leaves the non-password options after the first 3.
                List hiddenLoginOptions = CollectionsKt.drop(arrayList2, holder.maxSocialButtons - 1);

                // With three non-password options and maxSocialButtons 4 the dispatched list is
                // empty; drop rejects a negative count, so maxSocialButtons 0 throws before
                // anything is dispatched.
                holder.actions.dispatch(new AccountLoginAction.ShowAllLoginOptions(hiddenLoginOptions));
                return Unit.INSTANCE;
            }
            case 3: {
                List gqlOrders = (List) p0;
                Intrinsics.checkNotNull(gqlOrders, "gqlOrders");
                ((MemberOrdersViewModel) obj).orders.update(gqlOrders);
                return Unit.INSTANCE;
            }
            case 4: {
                Database db = (Database) p0;
                Intrinsics.checkNotNull(db, "db");
                ((DatabaseHolder) obj).database = db;
                return Unit.INSTANCE;
            }
            default: {
                PlaylistVideoItem videoItem = (PlaylistVideoItem) p0;
                Intrinsics.checkNotNull(videoItem, "it");
                // Returns a Boolean instead of Unit; areEqual is also true when both ids are null.
                return Intrinsics.areEqual(videoItem.getId(), (String) obj);
            }
        }
    }
}
