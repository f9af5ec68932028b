/*
 * One adapter class whose behaviour is picked by the kind value set at construction. As a GQL
 * request callback, kind 2 passes program results or failures to a programs API callback, and kind
 * 3 has a PlayerActivity play a fetched program or hide its progress dialog. Any other kind
 * resumes a continuation with a list, or with null on error. onComplete ignores kind and stores a
 * successful string result as a client id. The no-argument constructor instead builds a composite
 * message-info factory.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlPrograms;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CallbackAdapter3 implements TaskResultHandler, GqlRequestCallback {
    /**
     * Built once in the static initializer and used by the no-argument constructor when the
     * reflective lookup fails.
     */
    public static final FallbackMessageInfoFactory DEFAULT_FACTORY;
    /**
     * Picks the branch in onError and onSuccess: 2, 3, or any other value; the no-argument
     * constructor sets it to 0.
     */
    public final int kind;
    /**
     * Cast according to kind: ProgramsApiCallback for 2, PlayerActivity for 3,
     * ResumableContinuation otherwise, and FirebaseAnalytics in onComplete.
     */
    public final Object target;

    static {
        FallbackMessageInfoFactory fallbackFactory = new FallbackMessageInfoFactory();
        DEFAULT_FACTORY = fallbackFactory;
    }

    public CallbackAdapter3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // unnamed.GqlRequestCallback
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        switch (this.kind) {
            case 2:
                ApiCallback apiCallback = (ProgramsApiCallback) this.target;
                // Every error reaches the callback; one that is not an HTTP error has no status
                // code (-1).
                if (apiCallback != null && (th instanceof CPHttpException)) {
                    CPHttpException cPHttpException = (CPHttpException) th;
                    apiCallback.onFailure(cPHttpException.code, null, cPHttpException.message, th);
                    return;
                }
                if (apiCallback != null) {
                    apiCallback.onFailure(-1, null, th != null ? th.getMessage() : null, th);
                }
                return;
            case 3:
                ((PlayerActivity) this.target).hideProgressDialog();
                return;
            default:
                ((ResumableContinuation) this.target).resumeWith(null);
                return;
        }
    }

    @Override // unnamed.GqlRequestCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 2:
                GqlPrograms gqlPrograms = (GqlPrograms) obj;
                // A null result is dropped, and the callback hears neither success nor failure.
                if (gqlPrograms != null) {
                    ApiCallback apiCallback = (ProgramsApiCallback) this.target;
                    if (apiCallback != null) {
                        apiCallback.onSuccess(GenericModelUtils.toProgramModels(gqlPrograms));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                GenericProgramModel genericProgramModel = (GenericProgramModel) obj;
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // A null program also stops here, and in that case the progress dialog is left
                // showing.
                if (PageLifeUtils.isActivityDestroyed(playerActivity) || genericProgramModel == null) {
                    return;
                }
                ProgramPlayRequest playRequest = new ProgramPlayRequest(genericProgramModel);
                playRequest.confirmed = true;
                playerActivity.hideProgressDialog();
                playerActivity.playProgramAfterPaymentCheck(genericProgramModel, playRequest);
                return;
            default:
                List list = (List) obj;
                ((ResumableContinuation) this.target).resumeWith(list != null ? CollectionsKt.toList(list) : EmptyList.v);
                return;
        }
    }

    @Override // unnamed.TaskResultHandler
    public final void onComplete(Task task) {
        // The string result is read only when m() is true; otherwise nothing is stored.
        if (task.m()) {
            String str = (String) task.i();
            // The same string is stored as the shared cache's label and sent to analytics under
            // the key ClientId.
            TypefaceAndScreenCache.getInstance().label = str;
            ((FirebaseAnalytics) this.target).a("ClientId", str);
        }
    }

    public CallbackAdapter3() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.kind = 0;
        MessageInfoFactory2 messageInfoFactory2;
        try {
            // Calls the protobuf descriptor factory's static getInstance by reflection; any
            // exception, such as the class being absent, falls back to DEFAULT_FACTORY.
            messageInfoFactory2 = (MessageInfoFactory2) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            messageInfoFactory2 = DEFAULT_FACTORY;
        }
        // fcc.a is placed first in the array, and the reflected or fallback factory second.
        CompositeMessageInfoFactory compositeFactory = new CompositeMessageInfoFactory(new MessageInfoFactory2[]{fcc.a, messageInfoFactory2});
        Charset charset = ProtoInternal.CHARSET;
        this.target = compositeFactory;
    }
}
