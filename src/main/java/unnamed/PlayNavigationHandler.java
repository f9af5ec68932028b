/*
 * Handles a finished play request and reports itself as terminal. Once the request completes, it
 * routes the user by result: to playback, a payment page, sign-in, logout, a live channel or the
 * short-drama player. It then passes every status on. startPlayback chooses between the cast
 * screen and the player, with checks on casting mode, the dialog helper, root status, the
 * streaming config and Wi-Fi. The helper held in errorHandler supplies the launch position and a
 * cancelled flag that several branches check.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.cloud.model.MyPlay;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.tool.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public class PlayNavigationHandler extends WorkLoadHandler {
    @Override
    public final void process(PlaybackStatus playbackStatus) {
        PlayRequest playInfo = playbackStatus.request;
        String programId = playInfo.programId;
        // Only completed requests trigger navigation; any other state goes straight to passToNext.
        if (playbackStatus.state == WorkState.COMPLETE) {
            // Raw ordinals of the play result
            int i = playbackStatus.result.ordinal();
            FragmentActivity fragmentActivity = this.fragmentActivity;
            // The branches follow result ordinals, so reordering the result enum changes which
            // branch runs; ordinal 1, and any ordinal above 6, does nothing here.
            switch (i) {
                case 0:
                     // A successful result goes to playback selection.
                     startPlayback(playbackStatus);
                    break;
                case 2:
                    // Without a promo code the regular pay page opens; with one, the legacy pay
                    // page opens and also receives the code. Both get the program, the video type,
                    // the title (null when the program model is missing), the orientation and the
                    // price plan ID.
                    if (TextUtils.isEmpty(playbackStatus.promoCode)) {
                        fragmentActivity.startActivity(
                                new Intent("com.zentevia.asiaplay.action.SHOW_PAY_PAGE").putExtra("extra_generic_payment_bundle", new PaymentExecuteInfo(playbackStatus.programId, playbackStatus.videoType, playbackStatus.program == null ? null : playbackStatus.program.title, playInfo.orientation)).putExtra("pricePlanId", playInfo.pricePlanId)
                        );
                        break;
                    } else {
                        fragmentActivity.startActivity(
                                new Intent("com.zentevia.asiaplay.action.SHOW_LEGACY_PAY_PAGE").putExtra("extra_generic_payment_bundle", new PaymentExecuteInfo(playbackStatus.programId, playbackStatus.videoType, playbackStatus.program != null ? playbackStatus.program.title : null, playInfo.orientation)).putExtra("pricePlanId", playInfo.pricePlanId).putExtra("extra_promo_code", playbackStatus.promoCode)
                        );
                        break;
                    }
                case 3:
                    // Sign-in opens only while a helper exists and has not been cancelled.
                    if (errorHandler != null && !errorHandler.cancelled) {
                        SignInNavigation.navigateToSignIn(fragmentActivity, null, SignInNavigation.SignInPurpose.LOGIN, null, playInfo.backgroundConfig);
                    }
                    break;
                case 4:
                    // The logout-to-login step runs only when an event sink is set.
                    if (eventSink != null) {
                        DeviceRegistrationUtils.logOutToLogin(fragmentActivity);
                        break;
                    }
                    break;
                case 5: {
                    Integer index = null;
                    BaseBundle bundle = new Bundle();
                    PromoCodeDialogHelper helper = this.errorHandler;
                    // The launch position comes from the helper's message when both exist, and it
                    // is the only entry written into this new bundle.
                    if (helper != null) {
                        String launchPosition = helper.message;
                        if (launchPosition != null) {
                            bundle.putString("position", launchPosition);
                        }
                    }
                    String channelProgramId = bundle.getString("extra_program_id");
                    String epgCategory = bundle.getString("extra_live_tv_epg_category");
                    String position = bundle.getString("position");
                    String indexKey = EventParams.KEY_INDEX;
                    // The index is boxed so that an absent key stays null instead of becoming 0.
                    Integer widgetIndex = bundle.containsKey(indexKey) ? Integer.valueOf(bundle.getInt(indexKey)) : index;
                    String widgetTitle = bundle.getString("widget_title");
                    String curation = bundle.getString("curation_1");
                    LiveTvNavigator.launchLiveTvChannel(fragmentActivity, programId, new LiveTvNavigator.LaunchParams(channelProgramId, epgCategory, position, widgetIndex, widgetTitle, curation));
                    break;
                }
                case 6: {
                    String position = null;
                    // Nothing opens when the current activity already is the short-drama player.
                    if (!(fragmentActivity instanceof ShortDramaPlayerActivity)) {
                        PromoCodeDialogHelper helper = this.errorHandler;
                        if (helper != null) {
                            position = helper.message;
                        }
                        // Throws if programId is null, before the activity is checked.
                        Intrinsics.checkNotNullParameter(programId, "programId");
                        if (fragmentActivity == null) {
                            break;
                        }
                        // The bundle always carries the program ID; the position is added only
                        // when the helper gave one.
                        Bundle bundle = BundleFactory.create("extra_program_id", programId);
                        if (position != null) {
                            bundle.putString("position", position);
                        }
                        Intent intent = new Intent();
                        intent.setClass(fragmentActivity, ShortDramaPlayerActivity.class);
                        intent.putExtras(bundle);
                        try {
                            fragmentActivity.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Runs for every status, completed or not, after any navigation above.
        passToNext(playbackStatus);
    }

    /**
     * Launches the playback screen for a successful result. In casting mode it opens the cast
     * screen at once. Otherwise it needs a helper that has not been cancelled, then checks root
     * status, the cast connection, the streaming config and the network before launching.
     */
    public void startPlayback(PlaybackStatus dm) {
        PlayRequest playbackContext = dm.request;
        Class<?> castClass = CastActivity.class;
        // Casting mode skips every later check, including the helper and root checks.
        if (playbackContext.casting) {
            ComponentActivity context = fragmentActivity;
            String videoType = VideoTypeUtils.toVideoType(dm.videoType);
            Intent castIntent = new Intent(context, CastActivity.class)
                    .putExtra("extra_program_id", playbackContext.programId)
                    .putExtra("StrVideoType", videoType)
                    .putExtra("cast_resource_watch_type", CastWatchType.PREMIUM.getValue());
            Intrinsics.checkNotNullExpressionValue(castIntent, "putExtra(...)");
            context.startActivity(castIntent);
            return;
        }
        // With no helper, or once the helper is cancelled, nothing is launched.
        if (errorHandler != null) {
            ComponentActivity context = fragmentActivity;
            GenericProgramModel modelData = dm.program;
            String programId = modelData == null ? null : modelData.id;
            String type = modelData == null ? null : modelData.type;
            MyPlay token = dm.playToken;
            PromoCodeDialogHelper helper = errorHandler;
            if (!helper.cancelled) {
                String position = helper.message;
                // On a rooted device only the warning dialog is shown, if one is built, and
                // playback does not start.
                if (!RootDetector.isNotRooted()) {
                    Dialog dialog = RootDetector.createRootWarningDialog(context);
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    String video_type = VideoTypeUtils.toVideoType(type);
                    int castState = CastActivity.DEFAULT_STATE;
                    boolean castConnected;
                    // Any exception while querying the cast session counts as not connected.
                    try {
                        CastController castController = CastController.getInstance(context);
                        if (castController != null) {
                            CastSessionHandle session = castController.getSessionManager().getCurrentSession();
                            castConnected = session != null ? session.isConnected() : false;
                        } else {
                            castConnected = false;
                        }
                    } catch (Exception e) {
                        castConnected = false;
                    }
                    // The cast screen is kept only while a cast session is connected; otherwise
                    // the regular player is used.
                    if (!castConnected) castClass = PlayerActivity.class;
                    ClientConfig clientConfig = AppConfigStore.getInstance().clientConfig;
                    GqlClientConfigurations configurations = clientConfig != null ? clientConfig.gqlClientConfigurations : null;
                    GqlStreamingConfigurations streaming = configurations != null ? configurations.streaming : null;
                    // A missing streaming section counts as playable, so only an explicit false
                    // blocks playback; streaming is therefore never null when its title and
                    // message are read.
                    boolean playable = streaming == null || streaming.playable;
                    if (clientConfig != null && !playable) {
                        PlayDialogs.showStreamingUnavailable(context, streaming.title, streaming.message);
                    } else if (!CommonUtils.isWifiNetworkConnection(context)) {
                        Runnable task = new LaunchActivityTask(context, castClass, programId, video_type, token, position);
                        PlayDialogs.showMobileDataWarning(context, task);
                    } else {
                        Intent intent = new Intent(context, castClass)
                                .putExtra("extra_program_id", programId)
                                .putExtra("StrVideoType", video_type)
                                .putExtra("cast_resource_watch_type", CastWatchType.PREMIUM.getValue())
                                .putExtra("extra_play_token", token);
                        // The launch position is added only when the helper had a message.
                        if (position != null) intent.putExtra("extra_launch_position", position);
                        // Started for a result, so the outcome comes back to the hosting activity
                        // under request code 1234.
                        context.startActivityForResult(intent, 1234);
                    }
                }
            }
        }
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    public PlayNavigationHandler(FragmentActivity context, ValueHolder4 workLoadHandlerSink, PromoCodeDialogHelper promoCodeDialogHelper) {
        super(context, workLoadHandlerSink, promoCodeDialogHelper);
    }
}
