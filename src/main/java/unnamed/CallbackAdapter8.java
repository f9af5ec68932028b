/*
 * One adapter object serves four unrelated callback roles, and the single target field is cast to
 * whatever each entry point needs: a Context for playAudio, a restore-credential request for the
 * two-argument accept, an EpisodeRegistrar for the GraphQL success and error callbacks, and a
 * Callback for the one-argument accept. Only the entry points that match the object given to the
 * constructor can be used; any other entry point fails with ClassCastException.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.os.RemoteException;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.commonlib.helper.AudioHelper;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter8 implements RemoteBiConsumer, Consumer3, GqlRequestCallback {
    public Object target;

    public CallbackAdapter8(Object target) {
        this.target = target;
    }

    public void playAudio(String userId, String resourceId, String language) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        Intrinsics.checkNotNullParameter(language, "language");
        AudioHelper.saveUserPreferAudio((Context) this.target, userId, resourceId, language);
    }

    @Override
    public void accept(Object client, Object sink) throws RemoteException {
        ((mz3) ((xh7) client).x()).G0((GetRestoreCredentialRequest) this.target, new RestoreCredentialCallbackStub((ResultSink) sink));
    }

    @Override
    public void onError(Throwable error, GqlBaseErrors errors) {
        // A null registrar is allowed, so the error is dropped when nobody is registered.
        EpisodeRegistrar episodeRegistrar = (EpisodeRegistrar) this.target;
        if (episodeRegistrar != null) {
            episodeRegistrar.onReset();
        }
    }

    @Override
    public void onSuccess(Object result) {
        GqlMyListConnection gqlMyListConnection = (GqlMyListConnection) result;
        // A null connection is ignored; otherwise the registrar gets a PagedResult built from the
        // total count and the records converted by GenericModelUtils.
        if (gqlMyListConnection != null) {
            EpisodeRegistrar episodeRegistrar = (EpisodeRegistrar) this.target;
            if (episodeRegistrar != null) {
                episodeRegistrar.onResult(new PagedResult<>(gqlMyListConnection.totalCount, GenericModelUtils.transferModelList(gqlMyListConnection.records)));
            }
        }
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        // A null throwable fails here before any callback runs, while a null target Callback is
        // simply skipped.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Callback callback = (Callback) this.target;
        if (callback != null) {
            callback.a(throwable);
        }
    }
}
