/*
 * Serves six callbacks from one Function1 class, chosen by kind. The stored object is cast to the
 * type that case expects, so kind and object must match at construction or the cast throws. Case 0
 * toggles password visibility, 1 triggers back navigation in the live TV player, 2 forwards a
 * parental control update result, 3 selects an episode in the short drama picker, 4 toggles a
 * social playlist's saved state, and any other kind applies a favorite result. Every path that
 * does not throw returns Unit.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.cloud.model3.GqlUpdateParentalControlOutput;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.fragment.parental.ParentalNewPinFragment;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.player.ShortDramaEpisodePickerFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.LoginTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.zentevia.asiaplay.viewmodel.social.SocialPlayListViewModel;

public final class ClickHandlerFunction implements Function1 {
    /**
     * Picks the case in invoke: 0 to 4 have their own branches, and any other value uses the
     * default branch.
     */
    public final int kind;
    public final Object function;

    public ClickHandlerFunction(Object obj, int i) {
        this.kind = i;
        this.function = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        int i2 = this.kind;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // The toggle's tag marks the state: a null tag means the text is hidden, so the
                // first click sets the "show" tag and plain text, and the next click restores
                // password masking.
                PasswordInputView passwordInputView = (PasswordInputView) this.function;
                EditText editText = passwordInputView.passwordEditText;
                if (editText != null) {
                    View view = passwordInputView.visibilityToggle;
                    if (view != null) {
                        if (view.getTag() == null) {
                            view.setTag("show");
                            view.setActivated(true);
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            view.setTag(null);
                            view.setActivated(false);
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Puts the cursor back at the end of the text after the masking changes.
                        editText.setSelection(editText.getText().length());
                        return Unit.INSTANCE;
                    }
                    // When either view is missing, nothing changes.
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                List<IntRange2> list = LiveTVPlayerActivity.portraitAngleRanges;
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((LiveTVPlayerActivity) this.function).getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((ParentalNewPinFragment) this.function).handleUpdateResult((GqlUpdateParentalControlOutput) obj);
                return Unit.INSTANCE;
            case 3:
                EpisodeItem episode = (EpisodeItem) obj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                int logLevel = CPLog.logLevel;
                ShortDramaViewModel viewModel = ((ShortDramaEpisodePickerFragment) this.function).getViewModel();
                String episodeId = episode.id;
                // Starts the episode click work in the view model's scope with
                // EpisodeClickContinuation, then updates the picker state below from the flow's
                // current value.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpisodeClickContinuation(viewModel, episode, null));
                ng8 playStateFlow = viewModel.playStateFlow;
                EpisodePickerUiState episodePickerUiState = (EpisodePickerUiState) playStateFlow.getValue();
                // Finds the clicked episode's index by id, or -1 when the list does not contain
                // it.
                Iterator<EpisodeItem> it = episodePickerUiState.episodes.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().id.equals(episodeId)) {
                            break;
                        }
                        i++;
                    } else {
                        i = -1;
                        break;
                    }
                }
                if (i >= 0) {
                    // The page is the index divided by episodesPerPage; index 25 with 10 per page
                    // gives page 2.
                    int i3 = i / episodePickerUiState.episodesPerPage;
                    Iterable iterable = episodePickerUiState.episodes;
                    // Rebuilds each episode with the same fields except the selected flag, which
                    // is true only for the clicked id.
                    ArrayList arrayList = new ArrayList(hx0.r(iterable, 10));
                    for (EpisodeItem episodeItem : (Iterable<EpisodeItem>) iterable) {
                        arrayList.add(new EpisodeItem(episodeItem.id, episodeItem.number, episodeItem.title, episodeItem.subtitle, episodeItem.duration, episodeItem.imageUrl, episodeItem.tagProperties, episodeItem.id.equals(episodeId), episodeItem.progress, episodeItem.name, episodeItem.resourceType, episodeItem.orientation));
                    }
                    // Publishes a copy of the state carrying the new page, the list and the
                    // selected id; when the episode was not found, the state is left alone.
                    playStateFlow.l(null, EpisodePickerUiState.copy$default(episodePickerUiState, 0, null, i3, arrayList, episode.id, false, 199));
                }
                // The EpisodeListClick event is sent even when the episode was not in the list;
                // the orientation field is null when the episode has none.
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setItemId(episode.id);
                eventBundleBuilder.setItemName(episode.name);
                eventBundleBuilder.setItemVariant(GenericModelUtils.getTrackingType(episode.resourceType));
                GqlResourceOrientationType gqlResourceOrientationType = episode.orientation;
                eventBundleBuilder.setItemCategory2(gqlResourceOrientationType != null ? gqlResourceOrientationType.name() : null);
                Context context = CPApplication.appContext;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                eventBundleBuilder.sendEvent(context, "EpisodeListClick");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SocialPlaylistDetailFragment socialPlaylistDetailFragment = (SocialPlaylistDetailFragment) this.function;
                SocialPlayListViewModel socialPlayListViewModel = socialPlaylistDetailFragment.viewModel;
                // A missing view model throws; a missing selected playlist does nothing.
                if (socialPlayListViewModel != null) {
                    PlayListUIModel playListUIModel = (PlayListUIModel) socialPlayListViewModel.selectedPlaylistLiveData.d();
                    if (playListUIModel != null) {
                        if (LoginTool.isLogin()) {
                            boolean z = playListUIModel.saved;
                            Integer num = playListUIModel.savedCount;
                            // The button shows the new state at once, while updateSavedState gets
                            // the new flag plus params built from the old flag and count, with a
                            // null count sent as 0.
                            boolean z2 = !z;
                            SocialPlaylistDetailBinding socialPlaylistDetailBinding = socialPlaylistDetailFragment.binding;
                            if (socialPlaylistDetailBinding != null) {
                                socialPlaylistDetailBinding.saveButton.setActivated(z2);
                                socialPlaylistDetailFragment.playlistActions.updateSavedState(playListUIModel, z2, new PlaylistParams(playListUIModel.id, z, num != null ? num.intValue() : 0));
                                return Unit.INSTANCE;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            // A user who is not logged in gets the login prompt and no state
                            // change.
                            socialPlaylistDetailFragment.showLoginPrompt();
                            return Unit.INSTANCE;
                        }
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                Boolean bool = (Boolean) obj;
                // obj must be a non-null Boolean; after the favorite is set, the click lock on the
                // favorite button is released, which requires the binding to be present.
                Intrinsics.checkNotNull(bool);
                VerticalItemPageFragment verticalItemPageFragment = (VerticalItemPageFragment) this.function;
                verticalItemPageFragment.setFavorite(bool);
                VerticalItemPageBinding verticalItemPageBinding = verticalItemPageFragment.binding;
                Intrinsics.checkNotNull(verticalItemPageBinding);
                ClickBlocker.releaseLockClickable(verticalItemPageBinding.favoriteButton);
                return Unit.INSTANCE;
        }
    }
}
