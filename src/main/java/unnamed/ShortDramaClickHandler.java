/*
 * Click callback for an episode page's upsell action. Depending on the current scenario state, it
 * either pauses playback and opens sign-in, or pauses and opens the payment dialog. After either
 * branch, or when neither applies, it records an upsell click with the scenario's behavior name
 * and the episode comment.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;

import java.util.Map;
import kotlin.Unit;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class ShortDramaClickHandler implements Callback {
    public final ShortDramaEpisodePageFragment fragment;
    public final ViewBindingHolder episodeData;

    public ShortDramaClickHandler(ShortDramaEpisodePageFragment fragment, ViewBindingHolder episodeData) {
        this.fragment = fragment;
        this.episodeData = episodeData;
    }

    @Override
    public final Object apply(Object view) {
        int logLevel = CPLog.LOG_LEVEL;
        ShortDramaEpisodePageFragment fragment = this.fragment;
        ViewState state = (ViewState) fragment.getViewModel().scenarioState.first.getValue();
        // A login requirement comes first; the price-plan check runs only when login is not
        // required or the state is null.
        if (state != null && state.requiresLogin) {
            fragment.getViewModel().playState = PlaybackState.PAUSED;
            fragment.getViewModel().pausePlayback();
            GenericProgramModel currentProgram = (GenericProgramModel) fragment.getViewModel().currentProgram.first.getValue();
            // Without a current program no sign-in screen opens, though playback is already
            // paused.
            if (currentProgram != null) {
                SignInNavigation.navigateToSignIn(fragment.requireHostActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, BackgroundConfig.BackgroundConfigFactory.create(currentProgram));
            }
        } else {
            ViewState scenarioState = (ViewState) fragment.getViewModel().scenarioState.first.getValue();
            if (scenarioState != null && scenarioState.requiresPricePlan) {
                fragment.getViewModel().playState = PlaybackState.PAUSED;
                fragment.getViewModel().pausePlayback();
                GenericProgramModel programData = (GenericProgramModel) fragment.getViewModel().programData.getValue();
                Map map;
                // The payment dialog gets a programId entry only when program data is loaded;
                // otherwise it receives a null map.
                if (programData != null) {
                    String id = programData.id;
                    map = c55.f(new ColorPair<>("programId", id));
                } else {
                    map = null;
                }
                new PaymentLaunchOptions();
                PaymentControl.showPaymentDialog(fragment.requireHostActivity(), map, null);
            }
        }

        GenericProgramModel relatedProgram = (GenericProgramModel) fragment.getViewModel().relatedProgram.first.getValue();
        ViewState currentState = (ViewState) fragment.getViewModel().scenarioState.first.getValue();
        PricePlanScenarioBehaviorType behaviorType;
        String behaviorName;
        // A missing state or behavior type falls back to an empty behavior name.
        if (currentState == null || (behaviorType = currentState.behaviorType) == null || (behaviorName = behaviorType.name()) == null) {
            behaviorName = "";
        }
        // A null comment is sent as an empty string, and the click is tagged with the source
        // "player".
        String comment = this.episodeData.asset.detail.getComment();
        PlaybackHelper.trackTabUpsellClick(relatedProgram, behaviorName, comment != null ? comment : "", "player");
        return Unit.INSTANCE;
    }
}
