/*
 * Coroutine body that requests a play token for a program and maps the reply to a
 * PlayTokenDataSource result. create copies the captured model, territory, audio language, session
 * id and data source into a fresh instance, and invoke builds one and runs invokeSuspend on it at
 * once. The request runs with a blocking execute, with no suspension point, and the outcome is a
 * Success carrying MyPlay data or a Failure whose error type depends on what went wrong.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.player.BasePlayerActivity;
import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource$playVideoTohRequestPlayToken$2", f = "PlayTokenDataSource.kt", l = {}, m = "invokeSuspend")
public final class PlayTokenRequestCoroutine extends SuspendLambda implements Function2 {
    // Captured when the coroutine is created and reused unchanged by create.
    public final String $audioLanguage;
    public final GenericProgramModel $model;
    public final String $sessionId;
    public final String $territory;
    public final PlayTokenDataSource dataSource;

    public PlayTokenRequestCoroutine(GenericProgramModel model, String territory, String audioLanguage, String sessionId, PlayTokenDataSource dataSource, Continuation<? super PlayTokenRequestCoroutine> continuation) {
        // The arity 2 matches Function2: a receiver plus the continuation.
        super(2, (Continuation) continuation);
        this.$model = model;
        this.$territory = territory;
        this.$audioLanguage = audioLanguage;
        this.$sessionId = sessionId;
        this.dataSource = dataSource;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayTokenRequestCoroutine(this.$model, this.$territory, this.$audioLanguage, this.$sessionId, this.dataSource, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke uses a new instance, so no state carries over between runs.
        return ((PlayTokenRequestCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows at once if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(obj);
            APIError apiError = null;
            Object outcome = null;
            ApiResponse2 response;
            Exception failure;
            try {
                // The params carry the program id, territory, a type code derived from the program
                // type, audio language, the stored video quality setting and the session id;
                // execute blocks the calling thread.
                response = NewServiceApiGenerator.createService(ProgramApiService.class).requestPlayTokenForMovie(new RequestPlayTokenParams(this.$model.id, this.$territory, GenericModelUtils.toTypeCode(this.$model.type), this.$audioLanguage, RecordTool.getVideoQualitySettingEnabled(), this.$sessionId).force(false)).execute();
                failure = null;
            } catch (Exception e) {
                failure = e;
                response = null;
            }
            if (failure != null) {
                outcome = new PlayTokenDataSource.PlayTokenResult.Failure(null, null, PlayTokenDataSource.ErrorType.NETWORK_ERROR, failure, 16);
            } else if (response == null) {
                outcome = new PlayTokenDataSource.PlayTokenResult.Failure(null, null, PlayTokenDataSource.ErrorType.UNKNOWN, failure, 16);
            } else if (response.rawResponse.c()) {
                ApiResponse apiResponse = (ApiResponse) response.body;
                if (apiResponse != null) {
                    MyPlay data = (MyPlay) apiResponse.data;
                    if (data != null) {
                        outcome = new PlayTokenDataSource.PlayTokenResult.Success(data);
                    }
                }
            } else {
                // The error body is parsed into an APIError and closed; if parsing throws,
                // closeFinally closes it with that throwable and the throwable propagates to the
                // outer catch.
                ResponseBody errorBody = response.errorBody;
                if (errorBody != null) {
                    try {
                        apiError = ApiErrorParser.parseError(errorBody);
                        outcome = apiError;
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(errorBody, t);
                        }
                    }
                    errorBody.close();
                }
                // The code comes from the parsed error, which may be null when there was no error
                // body.
                String code = ApiErrorParser.getErrorCode(apiError);
                String message;
                // The message prefers apiError.message, falls back to error_description, and
                // becomes empty when both are missing or nothing was parsed.
                if (outcome != null) {
                    if (!TextUtils.isEmpty(apiError.message)) {
                        message = apiError.message;
                    } else {
                        message = apiError.error_description;
                    }
                    if (message == null) {
                        message = "";
                    }
                } else {
                    message = "";
                }
                "onPlayTokenRequestFail =>  ".concat(message);
                int playerCode = BasePlayerActivity.defaultCode;
                int level = CPLog.logLevel;
                // Codes are tested in order and the first match picks the type: NOT_AVAILABLE,
                // UNAUTHORIZED, DEVICE_LIMIT_EXCEEDED, REGION_RESTRICTED, NOT_AVAILABLE again, and
                // UNKNOWN when none match.
                if (TextUtils.equals(code, "")) {
                    outcome = new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.NOT_AVAILABLE, null, 16);
                } else if (TextUtils.equals(code, "")) {
                    outcome = new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.UNAUTHORIZED, null, 16);
                } else if (TextUtils.equals(code, "")) {
                    String clientLimit;
                    // The device limit failure carries the error's clientLimit, defaulting to "1"
                    // when no error was parsed or the field is null.
                    if (outcome == null || (clientLimit = apiError.clientLimit) == null) {
                        clientLimit = "1";
                    }
                    outcome = new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.DEVICE_LIMIT_EXCEEDED, null, clientLimit);
                } else {
                    outcome = TextUtils.equals(code, "") ? new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.REGION_RESTRICTED, null, 24)
                            : TextUtils.equals(code, "") ? new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.NOT_AVAILABLE, null, 24)
                            : new PlayTokenDataSource.PlayTokenResult.Failure(code, message, PlayTokenDataSource.ErrorType.UNKNOWN, null, 24);
                }
            }
            return outcome;
        } catch (Throwable t) {
            // Any throwable leaves unchanged as an unchecked throw.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
