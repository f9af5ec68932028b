/*
 * Wraps payment, redeem, play-token and program lookups so each returns a HandlerTask that the
 * caller holds while the work finishes later. fetchPlayScenarioInfo runs two synchronous queries
 * in sequence on a one-off background thread: first the play scenario, then the program named by
 * the scenario's playProgram. It then posts success or failure to a main-looper Handler. The other
 * methods enqueue an asynchronous service call and map its callback onto task.succeed or
 * task.fail. On failure, the error JSON is parsed into an APIError and passed along with the
 * throwable. Every method is static except fetchProgram, which needs an instance.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams;
import com.zentevia.asiaplay.cloud.apiservice.PaymentApiService;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model.PromoCodeRedeemResponse;
import com.zentevia.asiaplay.cloud.model.PromotionRedeemInfo;
import com.zentevia.asiaplay.cloud.model.RedeemPromoCodeParam;
import com.zentevia.asiaplay.cloud.model.RedeemVideoResult;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListProgramSummary;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.utils.HandlerTask;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PaymentControlAPIControl {

    /**
     * Result pair delivered by fetchPlayScenarioInfo. program stays null when the scenario has no
     * playProgram or when the program lookup throws IOException.
     */
    public static class PlayScenarioInfo {
        public GenericPlayScenarioOutput scenario;
        public GenericProgramModel program;
    }

    /**
     * Returns the task at once, still pending. It is completed later on the main thread by
     * deliverPlayScenario or failTask.
     */
    public static HandlerTask<PlayScenarioInfo> fetchPlayScenarioInfo(final Context context, String programId, String scenarioId) {
        final HandlerTask<PlayScenarioInfo> output = new HandlerTask<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Runs the blocking queries off the main thread and posts the result back to it.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> loadPlayScenario(context, programId, scenarioId, handler, output));
        // shutdown lets the already submitted job run to completion and then releases the thread,
        // so each call owns a fresh single-thread executor.
        service.shutdown();
        return output;
    }

    /**
     * Both queries run synchronously on the calling thread. The task is touched only through
     * handler.post, so it is completed on the handler's looper thread.
     */
    public static void loadPlayScenario(final Context context, String programId,
                                        String scenarioId, Handler handler,
                                        final HandlerTask<PlayScenarioInfo> output) {
        GenericPlayScenarioOutput scenarioOutput = PaymentRequestApiQuery.queryPlayScenario(context,
                programId, scenarioId, false);
        // A null scenario is the only path to failure. A missing or unloadable program still
        // counts as success.
        if(scenarioOutput != null) {
            GenericProgramModel program = null;
            GqlMyListProgramSummary playProgram = scenarioOutput.playProgram;
            if(playProgram != null) {
                // An IOException here is printed and swallowed, and the scenario is delivered with
                // program left null.
                try {
                    program = GenericModelUtils.toGenericProgramModel(ProgramQuery.getProgram(context, playProgram.id));
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
            final PlayScenarioInfo scenarioInfo = new PlayScenarioInfo();
            scenarioInfo.scenario = scenarioOutput;
            scenarioInfo.program = program;
            handler.post(() -> deliverPlayScenario(output, scenarioInfo));
        } else {
            handler.post(() -> failTask(output));
        }
    }

    public static void deliverPlayScenario(HandlerTask<PlayScenarioInfo> task, PlayScenarioInfo output) {
        task.succeed(output);
    }

    /**
     * Fails with a fresh empty APIError and no throwable, so the caller gets no detail on why the
     * scenario query returned null.
     */
    public static void failTask(HandlerTask<PlayScenarioInfo> task) {
        task.fail(new APIError(), null);
    }

    /**
     * The request body carries only the content id as videoId; the promo code travels as a
     * separate argument to redeemPromoCode.
     */
    public static HandlerTask<PromoCodeRedeemResponse> redeemPromoCode2(String code, String contentId) {
        final HandlerTask<PromoCodeRedeemResponse> task = new HandlerTask<>();

        final RedeemPromoCodeParam params = new RedeemPromoCodeParam();
        params.videoId = contentId;

        ServiceGenerator.createService(PaymentApiService.class)
                .redeemPromoCode(code, params)
                .enqueue(new CompatibleApiResponseCallback<PromoCodeRedeemResponse>() {
            @Override
            public void onSuccess(PromoCodeRedeemResponse promoCodeRedeemResponse) {
                task.succeed(promoCodeRedeemResponse);
            }

            @Override
            public void onFailure(int errorCode, JSONObject jsonObject, String s, Throwable throwable) {
                // Only the error JSON and the throwable reach the task; errorCode and the message
                // string s are not passed on.
                APIError apiError = APIErrorUtils.parseApiErrorJson(jsonObject);
                task.fail(apiError, throwable);
            }
        });
        return task;
    }

    /**
     * Same callback-to-task mapping as redeemPromoCode2, keyed only by the video id.
     */
    public static HandlerTask<RedeemVideoResult> redeemByVideoId2(String videoId) {
        final HandlerTask<RedeemVideoResult> task = new HandlerTask<>();
        ServiceGenerator.createService(PaymentApiService.class)
                .redeemByVideoId(videoId)
                .enqueue(new CompatibleApiResponseCallback<RedeemVideoResult>() {
            @Override
            public void onSuccess(RedeemVideoResult result) {
                task.succeed(result);
            }

            @Override
            public void onFailure(int errorCode, JSONObject jsonObject, String s, Throwable throwable) {
                APIError apiError = APIErrorUtils.parseApiErrorJson(jsonObject);
                task.fail(apiError, throwable);
            }
        });
        return task;
    }

    /**
     * Looks up promotion details for a code through the same payment service, completing the task
     * from the enqueue callback.
     */
    public static HandlerTask<PromotionRedeemInfo> getPromotionRedeemInfo2(String promoCode) {
        final HandlerTask<PromotionRedeemInfo> task = new HandlerTask<>();
        ServiceGenerator.createService(PaymentApiService.class)
                .getPromotionRedeemInfo(promoCode)
                .enqueue(new CompatibleApiResponseCallback<PromotionRedeemInfo>() {
            @Override
            public void onSuccess(PromotionRedeemInfo promotionRedeemInfo) {
                task.succeed(promotionRedeemInfo);
            }

            @Override
            public void onFailure(int errorCode, JSONObject jsonObject, String s, Throwable throwable) {
                APIError apiError = APIErrorUtils.parseApiErrorJson(jsonObject);
                task.fail(apiError, throwable);
            }
        });
        return task;
    }

    public static HandlerTask<MyPlay> requestPlayToken(String accessToken, String videoId, String language, String deviceId) {
        final HandlerTask<MyPlay> task = new HandlerTask<>();

        // Unlike the payment calls, this one uses NewServiceApiGenerator and ProgramApiService.
        // The request is built from videoId and deviceId with force set to false.
        NewServiceApiGenerator.createService(ProgramApiService.class)
                .requestPlayTokenForMovie(
                        new RequestPlayTokenParams.Builder(videoId).deviceId(deviceId).force(false).build()
                )
                .enqueue(new CompatibleApiResponseCallback<MyPlay>() {
            @Override
            public void onSuccess(MyPlay myPlay) {
                task.succeed(myPlay);
            }

            @Override
            public void onFailure(int errorCode, JSONObject jsonObject, String s, Throwable throwable) {
                APIError apiError = APIErrorUtils.parseApiErrorJson(jsonObject);
                task.fail(apiError, throwable);
            }
        });

        return task;
    }

    /**
     * Delegates to ProgramQuery's asynchronous fetch. On failure the task gets a null APIError
     * plus the throwable, and the GraphQL errors object is not forwarded.
     */
    public HandlerTask<GenericProgramModel> fetchProgram(final Context context, String programId) {
        final HandlerTask<GenericProgramModel> task = new HandlerTask<>();
        ProgramQuery.fetchProgram(context, programId, new GqlApiCallback<GenericProgramModel>() {
            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                task.fail(null, throwable);
            }

            @Override
            public void onSuccess(GenericProgramModel programModel) {
                task.succeed(programModel);
            }
        });
        return task;
    }
}
