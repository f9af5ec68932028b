/*
 * Coroutine body that saves a personal playlist. It serializes the playlist fields into a request
 * input, pairs that input with query text loaded through the config manager, and runs the request
 * with a blocking execute call. Success, GraphQL errors and exceptions are all folded into one
 * Triple. It never suspends, so invokeSuspend returns its result directly.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem;
import com.zentevia.asiaplay.cloud.model3.GqlSavePersonalPlaylistInput;
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonObject;

@CoroutineMetadata(c = "com.zentevia.asiaplay.repository.SocialProfileRepository$savePersonalPlaylist$2", f = "SocialProfileRepository.kt", l = {}, m = "invokeSuspend")
public final class SavePersonalPlaylistSuspend extends SuspendLambda implements Function2 {

    public final String playlistId;
    public final String name;
    public final String description;
    public final GqlPrivacyStatus privacy;

    public final GenericFeatureContentPoolContract pool;

    public final List<GqlPlaylistItem> items;
    // Arity 2 is passed to the base class, matching invoke's two arguments, the scope and the
    // continuation.
    public SavePersonalPlaylistSuspend(String playlistId, String name, String description, GqlPrivacyStatus privacy, List<GqlPlaylistItem> items, GenericFeatureContentPoolContract pool, Continuation<? super SavePersonalPlaylistSuspend> cont) {
        super(2, (Continuation) cont);
        this.playlistId = playlistId;
        this.name = name;
        this.description = description;

        this.privacy = privacy;

        this.pool = pool;
        this.items = items;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> cont) {

        // Each start copies the captured fields into a fresh instance tied to the new
        // continuation, so the same lambda can run more than once.
        return (Continuation<Unit>) (Continuation) new SavePersonalPlaylistSuspend(this.playlistId, this.name, this.description, this.privacy, this.items, this.pool, (Continuation) cont);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs at once, with Unit as the resumed value.
        return ((SavePersonalPlaylistSuspend) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GqlPrivacyStatus gqlPrivacyStatus = this.privacy;
        List<GqlPlaylistItem> list = this.items;

        // The context is used only to load the query text.
        Context context = this.pool.contextHolder.context;
        final GqlSavePersonalPlaylistInput savePersonalPlaylistInput = new GqlSavePersonalPlaylistInput(this.playlistId, this.name, this.description, gqlPrivacyStatus, list);
        Gson gson = new Gson();
        JsonObject map = new JsonObject();
        // The input is nested under the "input" key, so the variables take the shape {"input":
        // {the input object's fields}}.
        map.add("input", gson.toJsonTree(savePersonalPlaylistInput).getAsJsonObject());
        GqlBodyParam createBodyParams = BodyParams.create(map, ConfigManager.getInstance().load(context, GqlFileType.MEMBERSHIP_PROGRAM, "SavePersonalPlaylist.graphql"));
        Intrinsics.checkNotNullExpressionValue(createBodyParams, "createBodyParams(...)");
        GqlMembershipProgramApiService service = ServiceGenerator.createService(GqlMembershipProgramApiService.class);
        ApiResult result1;
        // Any exception from creating the call, executing it or interpreting the response becomes
        // an ErrorResult, so request failures are returned rather than thrown.
        try {
            TypedValueHolder<GqlBaseResponse<String>> response = service.savePersonalPlaylist(createBodyParams).execute();
            Intrinsics.checkNotNull(response);
            result1 = ((ApiResult.ApiResultFactory) null).fromGqlResponse(response, ParamHashes.hash(createBodyParams));
        } catch (Exception e) {
            result1 = new ApiResult.ErrorResult(e);
        }

        // Exactly one outcome is placed in the Triple: the data in the first slot, GraphQL errors
        // in the second, or the throwable in the third.
        if (result1 instanceof ApiResult.SuccessResult) {
            Object result2 = ((ApiResult.SuccessResult) result1).data;
            return new Triple<>( result2,null,null);
        } else if (result1 instanceof ApiResult.GqlErrorResult) {

            GqlBaseErrors errors = ((ApiResult.GqlErrorResult) result1).errors;
            return new Triple<Object, GqlBaseErrors, Object>(null, errors, null);
        } else {
            // Any other ApiResult subtype throws NoWhenBranchMatchedException, as an exhaustive
            // when would.
            if (!(result1 instanceof ApiResult.ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            Throwable cause = ((ApiResult.ErrorResult) result1).cause;
            return new Triple<Object, Object, Throwable>(null, null, cause);
        }


    }
}
