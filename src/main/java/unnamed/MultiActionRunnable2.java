package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.player.CPPlayer2;
import com.zentevia.asiaplayplayerkit.thumbnailvtt.ThumbnailDrawer;

import javax.net.ssl.HttpsURLConnection;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionRunnable2 implements Supplier {
    public final Object target;
    public final int kind;

    public MultiActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        // kind selects which deferred action runs on target.
        switch (kind) {
            case 0: {
                // Kind 0: the target must be a CPPlayer2. Builds a thumbnail drawer for the
                // current view rectangle.
                CPPlayer2 iPlayer = (CPPlayer2) target;
                Rect viewRect = iPlayer.thumbnailRenderer.getViewRect();
                ThumbnailDrawer thumbnailDrawer = new ThumbnailDrawer(iPlayer.thumbnailImageLoader, viewRect);
                iPlayer.thumbnailDrawer = thumbnailDrawer;
                if (iPlayer.thumbnailDrawEnabled) {
                    thumbnailDrawer.enableDraw(true);
                    long j = iPlayer.pendingThumbnailMillis;
                    // A negative pending time skips the refresh. Zero still refreshes.
                    if (j >= 0) {
                        iPlayer.refreshThumbnail(j);
                    }
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                // Kind 1: the target must be a Context. Pairs the device id with the account id
                // when logged in, or with the guest id otherwise.
                Context context = (Context) target;
                LiveTvDependencyProvider liveTvDependencyProvider = LiveTvDependencyProvider.INSTANCE;
                liveTvDependencyProvider.getClass();
                boolean isLogin = LoginTool.isLogin();
                return new AccountInfo(RecordTool.getUserDeviceId(), isLogin ? RecordTool.getUserAccountId() : GuestIdProvider.get(context));
            }
            default: {
                // Any other kind: the target holds an HttpsURLConnection, which is disconnected.
                ValueHolder connectionHolder = (ValueHolder) target;
                Intrinsics.checkNotNull(connectionHolder, "$connection");
                ((HttpsURLConnection) connectionHolder.value).disconnect();
                return UnitResult.INSTANCE;
            }
        }
    }
}
