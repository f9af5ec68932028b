/*
 * Click handler that serves two views through one class: kind chooses the branch, and target holds
 * the object it acts on. Kind 0 reacts to the block overlay on the short-drama player. It reads
 * the current block state from the player's view model, takes an action that depends on the block
 * type, then records an upsell click for the program. Any other kind closes the subtitle and audio
 * preference dialog and tells its listener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlExternalLinks;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.player.SubtitleAudioPreferenceDialogFragment;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.helper.PaymentControl;

public final class ClickActionListener4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the player overlay, and every other value is the dialog
     * close button.
     */
    public final int kind;
    /**
     * Cast on each click to the type the kind expects, either a ShortDramaPlayerActivity or a
     * SubtitleAudioPreferenceDialogFragment.
     */
    public final Object target;

    public ClickActionListener4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GqlClientConfigurations gqlClientConfigurations;
        GqlExternalLinks gqlExternalLinks;
        String string;
        switch (this.kind) {
            case 0:
                ShortDramaPlayerActivity shortDramaPlayerActivity = (ShortDramaPlayerActivity) this.target;
                int i = ShortDramaPlayerActivity.DEFAULT_POSITION;
                PlayerBlockState playerBlockState = (PlayerBlockState) shortDramaPlayerActivity.requireViewModel().controlsFlow.flow.getValue();
                // With no block state yet, the click does nothing, not even tracking.
                if (playerBlockState != null) {
                    // This program is what gets tracked at the end; only the coming-soon branch
                    // replaces it.
                    GenericProgramModel genericProgramModel = (GenericProgramModel) shortDramaPlayerActivity.requireViewModel().currentModelFlow.flow.getValue();
                    ContentBlock contentBlock = playerBlockState.block;
                    // NoneBlock skips every action but still falls through to tracking.
                    if (!Checks.areEqual(contentBlock, ContentBlock.NoneBlock.INSTANCE)) {
                        if (Checks.areEqual(contentBlock, ContentBlock.SignInBlock.INSTANCE)) {
                            shortDramaPlayerActivity.launchLogin();
                        } else if (Checks.areEqual(contentBlock, ContentBlock.PayRequiredBlock.INSTANCE)) {
                            // Reads currentModelState rather than currentModelFlow; when it is
                            // null, the payment dialog opens with null params instead of a
                            // programId map.
                            GenericProgramModel genericProgramModel2 = (GenericProgramModel) shortDramaPlayerActivity.requireViewModel().currentModelState.getValue();
                            Map params = genericProgramModel2 != null ? Maps.mapOf(new ColorPair<>("programId", genericProgramModel2.id)) : null;
                            new PromoCodeDialogHelper();
                            PaymentControl.showPaymentDialog(shortDramaPlayerActivity, params, null);
                        } else if (Checks.areEqual(contentBlock, ContentBlock.UnavailableBlock.INSTANCE)) {
                            AppInitializedInfo appInitializedInfo = TypefaceAndScreenCache.getInstance().clientConfig;
                            // Any missing link in the config chain yields a null URL.
                            if (appInitializedInfo == null || (gqlClientConfigurations = appInitializedInfo.gqlClientConfigurations) == null || (gqlExternalLinks = gqlClientConfigurations.externalLinks) == null) {
                                string = null;
                            } else {
                                string = gqlExternalLinks.unavailableItemRedirectUrl;
                            }
                            // An empty or absent redirect URL closes the player; otherwise the URL
                            // opens in a view intent and the player stays.
                            if (string == null || string.length() <= 0) {
                                shortDramaPlayerActivity.finishPlayer(false);
                            } else {
                                shortDramaPlayerActivity.startActivity(ItemPageHelper.createViewIntent(shortDramaPlayerActivity, string));
                            }
                            // The unpublished event is sent in both cases, with the localized
                            // notice text as its CTA description.
                            String string2 = shortDramaPlayerActivity.getString(R.string.Unpublished_notice);
                            Checks.checkExpression("getString(...)", string2);
                            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                            eventBundleBuilder.setCtaDescription(string2);
                            eventBundleBuilder.sendEvent(shortDramaPlayerActivity, "UnpublishedAction");
                        } else if (contentBlock instanceof ContentBlock.ComingSoonBlock) {
                            // When the block state asks for login, login takes priority over the
                            // subscription toggle.
                            if (playerBlockState.requiresLogin) {
                                shortDramaPlayerActivity.launchLogin();
                            } else {
                                ComingSoonInfo comingSoonInfo = ((ContentBlock.ComingSoonBlock) playerBlockState.block).comingSoonInfo;
                                // Tracking now uses the coming-soon program, so a null info also
                                // means no tracking.
                                genericProgramModel = comingSoonInfo != null ? comingSoonInfo.program : null;
                                if (comingSoonInfo != null) {
                                    // Toggles the subscription: when unsubscribed it launches a
                                    // subscribe coroutine in the view model scope, and when
                                    // subscribed it launches an unsubscribe one.
                                    if (!comingSoonInfo.subscribed) {
                                        ShortDramaViewModel requireViewModel = shortDramaPlayerActivity.requireViewModel();
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(requireViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubscribeCoroutine(requireViewModel, null));
                                    } else {
                                        ShortDramaViewModel requireViewModel2 = shortDramaPlayerActivity.requireViewModel();
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(requireViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnsubscribeCoroutine(requireViewModel2, null));
                                    }
                                } else {
                                    // Without coming-soon info there is nothing to subscribe to,
                                    // so the player finishes.
                                    shortDramaPlayerActivity.finishPlayer(true);
                                }
                            }
                        } else if (!Checks.areEqual(contentBlock, ContentBlock.NotSupportedBlock.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    if (genericProgramModel != null) {
                        String blockName = playerBlockState.blockType.name();
                        PlayerUi playerUi = shortDramaPlayerActivity.playerUi;
                        String description;
                        // The header title text is the description; without a player UI, an empty
                        // string is sent.
                        if (playerUi == null || (description = playerUi.layout.header.titleText.getNormalText().toString()) == null) {
                            description = "";
                        }
                        PlaybackHelper.trackTabUpsellClick(genericProgramModel, blockName, description, "playerblock");
                    }
                }
                return;
            default:
                // The dialog is closed before the listener hears onClosed, and a null listener is
                // skipped.
                SubtitleAudioPreferenceDialogFragment subtitleAudioPreferenceDialogFragment = (SubtitleAudioPreferenceDialogFragment) this.target;
                subtitleAudioPreferenceDialogFragment.closeDialog();
                AppCompatActivity listener = subtitleAudioPreferenceDialogFragment.listener;
                if (listener != null) {
                    ((SubtitleAudioPreferenceDialogFragment.SelectionListener) listener).onClosed();
                }
                return;
        }
    }
}
