/*
 * Puts four unrelated result handlers behind one Function1, chosen by the action code given with
 * the target. Code 0 shows the outcome of a parental-control code request or check, 1 logs a
 * purchase event for an order, and 2 maps a player control code to toggling playback, closing a
 * panel or a ten-second seek. Any other code fills a thematic page from loaded data. The target
 * must have the type that the chosen branch casts it to.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalOTPVerificationFragment;
import com.zentevia.asiaplay.view.CPCodeBoxesLayout;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UiActionHandler implements Function1 {
    /**
     * Chooses the branch in invoke; any code other than 0, 1 and 2 goes to the thematic page
     * branch.
     */
    public final int action;
    public final Object target;
    public UiActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (action) {
            // Listed first but taken for every code other than 0, 1 and 2; the target must be a
            // ThematicFragment and the argument ThematicPageData or null.
            default: {
                ThematicFragment fragment = (ThematicFragment) target;
                ThematicPageData result = (ThematicPageData) obj;
                if (result != null) {
                    TextView textView = fragment.titleView;
                    // A null title clears the text to empty instead of leaving the old title in
                    // place.
                    if (textView != null)
                        textView.setText(result.title != null ? result.title : "");
                    Integer backgroundColor = result.backgroundColor;
                    // Without a colour the layout keeps its current background.
                    if (backgroundColor != null) {
                        View view = fragment.slidingLayout;
                        if (view != null)
                            view.setBackgroundColor(backgroundColor);
                    }
                    ArrayList<WidgetSection> items = result.sections;
                    // The rest of the page is built only when sections are present; a result
                    // without them just gets its title and colour.
                    if (items != null) {
                        // While the activity is alive, the current loading dialog is dismissed,
                        // and a new AccountDialogHolder is shown with the fragment's delay and
                        // kept as loadingDialog.
                        if (!PageLifeUtils.isActivityDestroyed(fragment.R())) {
                            fragment.dismissLoadingDialog();
                            if (fragment.R() != null) {
                                FragmentActivity activity = fragment.G0();
                                int delayMillis = fragment.delayMillis;
                                AccountDialogHolder dialogHolder = new AccountDialogHolder();
                                DialogHelper.show(activity, dialogHolder, false, delayMillis, false);
                                fragment.loadingDialog = dialogHolder;
                            }
                        }
                        // The update task is queued on the main looper before the widgets below
                        // are built, and it runs after autoScrollDelay.
                        new Handler(Looper.getMainLooper()).postDelayed(new ThematicUpdateTask(fragment, items), fragment.autoScrollDelay);
                        // The counter advances for every section even when the fragment is
                        // destroyed and nothing is built, so each widget's index and listener
                        // always match its position in items.
                        int i = 0;
                        for (WidgetSection si : items) {
                            ThematicSectionListener listener = new ThematicSectionListener(fragment, i, items);
                            if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                                Context context = fragment.I0();
                                PlaylistWidgetBase c;
                                // Both banner heights use BannerWidget, text buttons get the link
                                // listener, and the list, grid, single and channel styles get
                                // ThematicPageView with the program listener. A style not listed
                                // throws NoWhenBranchMatchedException.
                                switch (si.style) {
                                    case BANNER_TALL:
                                        c = new BannerWidget(context, fragment.widgetContainer, si, listener);
                                        break;
                                    case BANNER_SHORT:
                                        c = new BannerWidget(context, fragment.widgetContainer, si, listener);
                                        break;
                                    case TEXT_BUTTON:
                                        c = new ThematicTextButtonItem(context, fragment.widgetContainer, si, fragment.linkClickListener, listener);
                                        break;
                                    case LIST:
                                    case GRID_LIST:
                                    case LIST_WITH_TEXT:
                                    case GRID_WITH_TEXT:
                                    case SINGLE:
                                    case CHANNEL:
                                    case VERTICAL_LIST:
                                    case VERTICAL_GRID_LIST:
                                    case VERTICAL_LIST_WITH_TEXT:
                                    case VERTICAL_GRID_WITH_TEXT:
                                        c = new ThematicPageView(context, fragment.widgetContainer, si, fragment.programClickListener, listener);
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                // The index is set before attach, so the widget already has it
                                // when it attaches.
                                c.index = i;
                                c.attach(context);
                            }
                            i++;
                        }
                    }
                } else if (!PageLifeUtils.isFragmentDestroyed(fragment)) {
                    // A null result while the fragment is alive shows the load error screen with a
                    // CacheTrimTask for the fragment; if the activity is already gone nothing is
                    // shown.
                    FragmentActivity activity = fragment.R();
                    if (activity != null)
                        PageErrorHandler.showLoadError(activity, new CacheTrimTask(fragment, 1));
                }
                return Unit.INSTANCE;
            }
            case 0: {
                // The target must be a ParentalOTPVerificationFragment; a null SmsError does
                // nothing.
                ParentalOTPVerificationFragment fragment = (ParentalOTPVerificationFragment) target;
                SmsError data = (SmsError) obj;
                if (data != null) {
                    switch (data.action) {
                        // Any action other than the two token cases is treated as a failed
                        // request.
                        default:
                            fragment.onRequestFailed();
                            break;
                        case RECEIVE_TOKEN: {
                            // A failed send clears the typed code. With an activity it builds a
                            // dialog offering cancel and try again; without one it falls back to
                            // onRequestFailed.
                            CPCodeBoxesLayout cPCodeBoxesLayout = fragment.pinCodeBoxesLayout;
                            if (cPCodeBoxesLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pinCodeBoxesLayout");
                                throw null;
                            }
                            cPCodeBoxesLayout.clearInput();
                            FragmentActivity activity = fragment.R();
                            if (activity != null) {
                                AlertDialog.Builder builder = new ActivityAlertDialogBuilder((Context) activity);
                                String message = fragment.Z(R.string.ParentalControl_code_sent_failed);
                                AlertController.AlertParams params = builder.a;
                                params.g = message;
                                builder.b(fragment.Z(R.string.ParentalControl_cancel), new ParentalCancelClickListener(fragment));
                                builder.c(fragment.Z(R.string.ParentalControl_tryagain_CTA), new ParentalRetryClickListener(fragment));
                                params.m = new ParentalDialogCancelListener(fragment);
                                AlertDialog dialog = builder.e();
                                dialog.f(-2).setAllCaps(false);
                                dialog.f(-1).setAllCaps(false);
                                break;
                            }
                            fragment.onRequestFailed();
                            break;
                        }
                        case VALIDATION_TOKEN:
                            // A wrong code shows the PIN error and a bad format shows the format
                            // error, and both set the error state; any other error counts as a
                            // failed request.
                            switch (data.error) {
                                case INVALID_SMS_TOKEN: {
                                    String string = fragment.Z(R.string.ParentalControl_PIN_Error);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    fragment.showErrorMessage(string);
                                    fragment.setErrorState(true);
                                    break;
                                }
                                case ERROR: {
                                    String string = fragment.Z(R.string.ParentalControl_format_incorrect);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    fragment.showErrorMessage(string);
                                    fragment.setErrorState(true);
                                    break;
                                }
                                default:
                                    fragment.onRequestFailed();
                                    break;
                            }
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The target is a Context here; a null order logs nothing, and this branch returns
                // null rather than Unit.
                Context context = (Context) this.target;
                GqlOrder order = (GqlOrder) obj;
                if (order != null) {
                    AnalyticsUtils.buildPurchaseEvent(order, null, null).logEvent(context, "ecommerce_purchase");
                }
                return null;
            }
            case 2: {
                ShortDramaPlayerActivity activity = (ShortDramaPlayerActivity) this.target;
                Integer num = (Integer) obj;
                // The argument must be an Integer: 1 closes an open panel or otherwise toggles
                // playback, 2 seeks forward, 3 seeks back, and any other value does nothing.
                int i = num.intValue();
                int i2 = ShortDramaPlayerActivity.ACTION_NONE;
                if (i != 1)
                    if (i != 2) {
                        if (i == 3) {
                            // Seek back ten seconds, not before the start
                            ShortDramaViewModel vm = activity.getViewModel();
                            PlayerUiState state = (PlayerUiState) vm.controlsFlow.stateFlow.getValue();
                            // A seek happens only when the current state's content block is
                            // NoneBlock; a null state or any other block leaves the player as it
                            // is.
                            if (!Intrinsics.areEqual(state != null ? state.contentBlock : null, ContentBlock.NoneBlock.INSTANCE)) {
                                int logLevel = CPLog.LOG_LEVEL;
                            } else {
                                int logLevel = CPLog.LOG_LEVEL;
                                EpisodeListener player = vm.playerHolder;
                                if (player != null) {
                                    long step = aa2.g(10, ba2.SECONDS);
                                    int invalid = PlaybackPosition.INVALID;
                                    PlayerWrapper wrapper = player.playerWrapper;
                                    // Without a player wrapper the current position counts as 0.
                                    long position = PlaybackPosition.Companion.fromMillis(wrapper != null ? (int) wrapper.player.getCurrentPosition() : 0);
                                    int durationMarker = y92.y;
                                    int jvmMarker = z92.a;
                                    // The offset negates the part of step above its lowest bit and
                                    // keeps that bit. A step of 20 gives -20, and a step of 21
                                    // gives -19: the upper part 10 becomes -10, doubles to -20,
                                    // and the low 1 is added back.
                                    long target = y92.l(position, (-(step >> 1) << 1) + ((int) step & 1));
                                    player.seekTo(y92.g(target, 0L) < 0 ? 0L : target);
                                }
                            }
                        }
                    } else {
                        // Seek forward ten seconds
                        ShortDramaViewModel vm = activity.getViewModel();
                        PlayerUiState state = (PlayerUiState) vm.controlsFlow.stateFlow.getValue();
                        // Same NoneBlock guard as the backward seek.
                        if (!Intrinsics.areEqual(state != null ? state.contentBlock : null, ContentBlock.NoneBlock.INSTANCE)) {
                            int logLevel = CPLog.LOG_LEVEL;
                        } else {
                            int logLevel = CPLog.LOG_LEVEL;
                            EpisodeListener player = vm.playerHolder;
                            if (player != null) {
                                long step = aa2.g(10, ba2.SECONDS);
                                int invalid = PlaybackPosition.INVALID;
                                PlayerWrapper wrapper = player.playerWrapper;
                                // The forward seek adds step to the current position with no upper
                                // clamp.
                                player.seekTo(y92.l(PlaybackPosition.Companion.fromMillis(wrapper != null ? (int) wrapper.player.getCurrentPosition() : 0), step));
                            }
                        }
                    }
                else if (activity.getPanelState().isOpen())
                    activity.getViewModel().closePanel();
                else {
                    // Playback toggles only when no panel is open; an open panel is closed instead
                    // and playback is left alone.
                    EpisodeListener player = activity.getViewModel().playerHolder;
                    if (player != null)
                        player.togglePlayback();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
