/*
 * A coroutine body that uploads the image at a URI to the given upload target through
 * SocialHelper.uploadFile and yields a Boolean. create copies the three captured values into a
 * fresh instance for each run, and invoke builds that instance and starts it with Unit.
 * invokeSuspend has no suspension point, so the upload runs in one step on whatever context the
 * caller chose.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.zentevia.asiaplay.helper.SocialHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@gr1(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$uploadUserAvatarImageToAWS$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class UploadUserAvatarImageCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;
    public final String uploadTarget;

    public UploadUserAvatarImageCoroutine(Context context, Uri uri, String uploadTarget, Continuation<? super UploadUserAvatarImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.uri = uri;
        this.uploadTarget = uploadTarget;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UploadUserAvatarImageCoroutine(this.context, this.uri, this.uploadTarget, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadUserAvatarImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Uploads the image and reports whether the upload answered with status 200.
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            h91 coroutineSingletons = h91.COROUTINE_SUSPENDED;
            mi7.b(obj);
            SocialHelper.Companion.getClass();
            Context context = this.context;
            Uri uri = this.uri;
            String uploadTarget = this.uploadTarget;
            SocialHelper.UploadResult uploadResult = SocialHelper.uploadFile(context, uri, uploadTarget);
            // A null result, or any status other than 200 such as 201 or 500, yields false.
            return (uploadResult == null || uploadResult.statusCode != 200) ? Boolean.FALSE : Boolean.TRUE;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$, which lets a
            // checked exception escape without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
