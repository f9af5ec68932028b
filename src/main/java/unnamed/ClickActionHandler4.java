/*
 * One click callback class serves two handlers, chosen by kind, with target and payload cast to
 * types that depend on that kind. Kind 0 toggles a like on a playlist, and any other kind starts a
 * third-party login. Both branches require a non-null View argument and return Unit.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.accountflow.model.AccountLoginOption;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClickActionHandler4 implements Callback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionHandler4(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The target must be a CreatedVideoAdapter and the payload a PlayListUIModel, or
                // the casts throw ClassCastException.
                PlaylistAdapter adapter = (CreatedVideoAdapter) this.target;
                PlayListUIModel em = (PlayListUIModel) this.payload;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "");
                // The view's activated state tells the current like state: an inactive view sends
                // LIKE and an activated one sends UN_LIKE.
                adapter.dispatchAction(!view.isActivated() ? SocialProfileViewModel2.PlayListActionType.LIKE : SocialProfileViewModel2.PlayListActionType.UN_LIKE, em);
                return Unit.INSTANCE;
            default:
                AccountLoginOption entry = (AccountLoginOption) this.target;
                AccountLoginFormHolder adpt = (AccountLoginFormHolder) this.payload;
                Intrinsics.checkNotNullParameter((View) obj, "");
                LoginProvider.Lookup lookup = LoginProvider.Companion;
                String serverValue = entry.grantType;
                lookup.getClass();
                // The option's grantType is mapped to a LoginProvider; a value with no provider
                // gives null, and the click is then ignored without tracking.
                LoginProvider lp = LoginProvider.Lookup.fromServerValue(serverValue);
                if (lp != null) {
                    Analytics.trackLogin(lp.getTrackingMethod());
                    adpt.actionChannel.send(new AccountLoginAction.TapThirdParty(lp));
                }
                return Unit.INSTANCE;
        }
    }
}
