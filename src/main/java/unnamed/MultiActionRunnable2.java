/*
 * Wraps one of three deferred actions as a Kotlin Function0: install a thumbnail drawer on a
 * player, build account info for a context, or disconnect an HTTPS connection. target must have
 * the type its kind expects, or invoke fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.zentevia.asiaplay.helper.GuestUserIdentity;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailDrawer;

import javax.net.ssl.HttpsURLConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionRunnable2 implements Function0 {
    public final Object target;
    public final int kind;

    public MultiActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind selects which deferred action runs on target.
        switch (kind) {
            case 0: {
                CPPlayer2 iPlayer = (CPPlayer2) target;
                Rect viewRect = iPlayer.thumbnailRenderer.getViewRect();
                // Builds a fresh drawer from the player's image loader and the renderer's current
                // view rect, replacing any drawer the player held.
                ThumbnailDrawer thumbnailDrawer = new ThumbnailDrawer(iPlayer.thumbnailImageLoader, viewRect);
                iPlayer.thumbnailDrawer = thumbnailDrawer;
                // With drawing off, the drawer is only stored, so nothing is drawn or refreshed.
                if (iPlayer.thumbnailDrawEnabled) {
                    thumbnailDrawer.enableDraw(true);
                    long j = iPlayer.pendingThumbnailMillis;
                    // A negative pending time skips the refresh, while 1500 refreshes at 1500 and
                    // 0 refreshes at 0.
                    if (j >= 0) {
                        iPlayer.refreshThumbnail(j);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (Context) target;
                LiveTvDependencyProvider liveTvDependencyProvider = LiveTvDependencyProvider.INSTANCE;
                // This line fails with NullPointerException if INSTANCE is null.
                liveTvDependencyProvider.getClass();
                boolean isLogin = LoginTool.isLogin();
                // The second id is the account id when logged in, otherwise a guest id obtained
                // for this context; the device id is read in both cases.
                return new AccountInfo(RecordTool.getUserDeviceId(), isLogin ? RecordTool.getUserAccountId() : GuestUserIdentity.getOrCreateGuestId(context));
            }
            default: {
                ValueHolder connectionHolder = (ValueHolder) target;
                // A null holder throws NullPointerException with the message "$connection" before
                // disconnect is tried.
                Intrinsics.checkNotNull(connectionHolder, "$connection");
                ((HttpsURLConnection) connectionHolder.value).disconnect();
                return Unit.INSTANCE;
            }
        }
    }
}
