/*
 * Shows one program's item page. It fetches the program and then its play scenario on a cached
 * thread pool, posts the result to the main thread, and rebinds the title, metadata, tags, picks,
 * buttons and detail sections from it. A SeriesItemPageViewModel feeds the my-list and notify-me
 * buttons through LiveData, and ClickBlocker locks those buttons and the share button between a
 * click and its result. A trailer preview is paused and resumed with lifecycle, tab, foreground
 * and, on tablets, scroll visibility. A scroll listener moves, pins, scales and fades the title
 * and button group over the poster area, and EventBus events trigger reloads.
 */
package com.zentevia.asiaplay.fragment;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.contract.movieitem.GenericFamousPickNameTagsSectionContract;
import com.zentevia.asiaplay.contract.movieitem.GenericMovieItemPageDetailsContract;
import com.zentevia.asiaplay.databinding.FragmentItemPageBinding;
import com.zentevia.asiaplay.databinding.ItemItempageVideoBaseInfoBinding;
import com.zentevia.asiaplay.databinding.LayoutPlayerItemPagePreviewBinding;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.AutoAddActionType;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.PlayerProcedureEndEvent;
import com.zentevia.asiaplay.extension.FragmentExtKt;
import com.zentevia.asiaplay.helper.ForegroundDetector;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.GenericItemPageHelperExtKt;
import com.zentevia.asiaplay.helper.ItemPagePreviewPlayerHelper;
import com.zentevia.asiaplay.helper.ItemPageWatchHelper;
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.itempage.status.ItemPageWatchStatus;
import com.zentevia.asiaplay.helper.PaymentRequestApiQuery;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.promcode.PromoCodeManager;
import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;
import unnamed.AnalyticsUtils;
import unnamed.ClickDebounce;
import unnamed.EventBundleBuilder;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.utils.RootDetectUtils;
import com.zentevia.asiaplay.viewmodel.SeriesItemPageViewModel;
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericPostersModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceStatus;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.view.SlideShowView;
import com.zentevia.asiaplay.widget.CPNestedScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;
import com.google.android.flexbox.FlexboxLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

public class GenericItemPageFragment extends BaseFragment implements OnFragmentViewDestroyedListener, ActivityGettable, CPNestedScrollView.OnSizeChangedListener, AnalyticsScreenHandle, ForegroundDetector.Listener, OnTimerSingleClickListener {
    /**
     * Read from the "extra_program_id" argument in onCreate. Loads and refreshes use it until
     * initialProgram is set.
     */
    public String programId;

    /**
     * onProgramLoaded sets initialProgram only while it is still null, and it then serves titles,
     * analytics and my-list calls. The program field below is replaced by every successful load
     * and drives the bound views.
     */
    public GenericProgramModel initialProgram;
    public GenericProgramModel program;

    /**
     * Set true in onDestroyView and returned by isFragmentViewDestroyed.
     */
    public boolean viewDestroyed;

    public SeriesItemPageViewModel viewModel;

    public FragmentItemPageBinding viewBinding;

    public RelativeLayout titleContainer;
    public ConstraintLayout marginTopTitleArea;

    public FlowItemsContainerLayout tagsContainer;

    public CPTextView titleView;
    public ImageView favoriteButton;
    public CheckedTextLayout notificationButton;
    public CPTextView highlightView;
    public CPTextView unpublishedNoticeView;
    public CPTextView rightInfoView;
    public CPTextView leftInfoView;

    public FlexboxLayout flexContainer;
    public CPTextView durationView;
    public CPTextView infoView;
    public ImageView hdBadge;
    public ImageView surroundBadge;
    public CPTextView releaseYearView;
    public CPTextView countryView;

    public CPTextView ratingMessageView;
    public CPTextView ratingLabel;

    public LinearLayout famousPickContainer;
    public GenericFamousPickNameTagsSectionContract famousPickAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * carries load results, the deferred layout pass and the refresh cooldown reset.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Both curves serve the scroll listener: the decelerating one fades the small title in, and
     * the accelerating one fades the large title out.
     */
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(4.0F);
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(8.0F);

    public boolean refreshCooldown;
    public ConstraintLayout topLayout;
    public RelativeLayout watchNowArea;
    public CPTextView watchNowButton;
    public CPTextView myListButton;

    public RelativeLayout buttonGroupArea;
    public View upperBackground;
    public ItemPageVerticalClipScrollView scrollView;
    public LinearLayout itemListContainer;

    public SlideShowView posterSlideShow;
    public FrameLayout posterPadding;
    public LinearLayout posterPlayArea;
    public CPTextView synopsisView;
    public ImageView posterPlayButton;

    public View buttonGroupPadding;
    public View titleMainPadding;

    public boolean isLandscape = false;
    public boolean isTablet = false;

    /**
     * Cached heights recorded by bindTitle's layout listeners: titleContainer, marginTopTitleArea
     * and smallTitleView. A value of 0 means not yet measured, and readers then fall back to the
     * view's current measured height.
     */
    public int titleHeight, titleAreaHeight;
    public int smallTitleHeight;
    /**
     * Pixel sizes of the movie_item_page_small_title_margin and item_page_preview_margin
     * dimensions, read in onCreateView.
     */
    public int titleMargin, previewMargin;

    public GenericMovieItemPageDetailsContract sectionController;
    public EventBus eventBus;

    /**
     * Each listener is created once and kept across view re-creation. onCreateView removes it
     * before adding it, so repeated calls on the same observer do not register it twice.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public ViewTreeObserver.OnGlobalLayoutListener scrollLayoutListener;

    /**
     * Watch state last built by bindPlayScenario. Its redeem and unpublished-note flags decide
     * whether the promo button and the notice layout appear.
     */
    public ItemPageWatchStatus previewState = new ItemPageWatchStatus();

    public CPTextView smallTitleView;

    public View backButton;
    public CPTextView navTitleView;

    public LayoutPlayerItemPagePreviewBinding previewBinding;

    public ExecutorService executorService;

    /**
     * Set by onProgramLoaded only together with a loaded program. It is null when the scenario
     * query returned null or threw. bindPlayScenario and the watch-now payment control read it.
     */
    public GenericPlayScenarioOutput playScenario;

    /**
     * Kept while it is executing; otherwise a watch-now or promo click releases it and builds a
     * new one. onDestroyView releases it too.
     */
    public PaymentControl paymentTask;

    public boolean hasPendingLoad;

    /**
     * Starts TRUE, and in this class only onViewCreated changes it, and only to FALSE. Every
     * preview path checks it, and getPreviewHeight uses it on tablets in landscape.
     */
    public Boolean previewEnabled = Boolean.TRUE;

    /**
     * Copied from AppInitializedInfo in onViewCreated. A value of 0 turns the preview off.
     */
    public int autoPlayTrailerTimes = 0;
    public ItemPagePreviewPlayerHelper previewPlayer = null;
    /**
     * Shared ForegroundDetector instance. The listener added in onCreate drives
     * onForegroundEntered and onForegroundExited.
     */
    public final ForegroundDetector foregroundMonitor = ForegroundDetector.getInstance();

    /**
     * Reloads the program by id; the result rebinds the page (see onProgramLoaded).
     */
    public static void observeProgramResult(GenericItemPageFragment fragment, GenericProgramModel model) {
        // Passes refresh as false, so the result does not touch the swipe spinner.
        fragment.loadProgramAsync(model.id, false);
    }

    @Override
    public final void onFragmentReShown() {
        super.onFragmentReShown();
        // Phones resume the preview outright. Tablets go through updatePreviewPlayback, which
        // resumes it only when more than half of the preview is on screen.
        if (!isTablet) {
            if (previewPlayer != null) previewPlayer.onResume();
            return;
        }
        updatePreviewPlayback(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stop, page leave, tab leave, hiding and going to the background all call
        // pausePreview(true). Scrolling away on a tablet calls pausePreview(false) instead.
        if (previewEnabled && previewPlayer != null) {
            previewPlayer.pausePreview(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRouteButton();
        // The ViewModel is scoped to this fragment, but the observers use the view's lifecycle
        // owner. They are therefore dropped with each view and added again for the next one.
        viewModel = new ViewModelProvider(this).get(SeriesItemPageViewModel.class);
        viewModel.getPurchaseState().observe(getViewLifecycleOwner(), this::onMyListStatus);
        viewModel.getSubscriptionState().observe(getViewLifecycleOwner(), this::onFavoriteToggled);
        viewModel.getWatchlistState().observe(getViewLifecycleOwner(), this::onNotificationStatus);
        viewModel.getComingSoonStatus().observe(getViewLifecycleOwner(), this::onNotifyMeResult);
        // A missing AppInitializedInfo leaves autoPlayTrailerTimes at its current value, 0 unless
        // it was set earlier.
        AppInitializedInfo info = CommonCache.getInstance().getAppInitializedInfo();
        if (info != null) {
            autoPlayTrailerTimes = info.getAutoPlayTrailerTimes();
        }
        final GenericProgramModel program = this.program;
        if (program != null) {
            // Here "unpublished" means neither PUBLISHED nor coming soon. Such programs get no
            // preview, and neither does any program while autoPlayTrailerTimes is 0.
            final boolean isUnpublishedProgram = program.status != GenericResourceStatus.PUBLISHED && !GenericModelUtils.isComingSoon(program);
            boolean isAutoPlayTrailer = autoPlayTrailerTimes > 0 && !isUnpublishedProgram;
            if (!isAutoPlayTrailer) {
                previewEnabled = Boolean.FALSE;
            } else {
                // The preview needs the URL of the first trailer. For a movie that is one of its
                // own trailers; for a series it comes from its selectedChild. An empty list, a
                // null first entry, a null URL or any other program type leaves videoUrl null and
                // turns the preview off.
                List<GenericMaterialModel> trailers;
                String videoUrl = null;
                if (GenericModelUtils.isMovie(program)) {
                    trailers = program.trailers;
                    if (trailers != null) {
                        GenericMaterialModel trailer = trailers.isEmpty() ? null : trailers.get(0);
                        if (trailer != null) {
                            videoUrl = trailer.videoUrl;
                        }
                    }
                } else if (GenericModelUtils.isSeries(program)) {
                    GenericProgramModel selectedProgram = program.selectedChild;
                    if (selectedProgram != null) {
                        trailers = selectedProgram.trailers;
                        if (trailers != null) {
                            GenericMaterialModel trailer = trailers.isEmpty() ? null : trailers.get(0);
                            if (trailer != null) {
                                videoUrl = trailer.videoUrl;
                            }
                        }
                    }
                }
                if (videoUrl == null) {
                    previewEnabled = Boolean.FALSE;
                }
            }
        } else {
            // This method is the only place that decides the preview. A page whose view is created
            // before a program exists keeps the preview off for that view.
            previewEnabled = Boolean.FALSE;
        }
        // getPreviewHeight depends on previewEnabled on tablets in landscape, so sizes are applied
        // only after the flag is settled.
        applyLayoutSizes(getActivity(), !isLandscape, isTablet);

        if (!previewEnabled) {
            previewBinding.getRoot().setVisibility(View.GONE);
        } else {
            // The helper wraps the preview binding and reports full-screen changes through
            // onFullScreenModeChanged. It is enabled and given a controller for the program here;
            // bindPlayScenario later sets its data source.
            previewPlayer = new ItemPagePreviewPlayerHelper(previewBinding);
            previewPlayer.setFullScreenCallback(this::onFullScreenModeChanged);
            previewPlayer.setEnabled(previewEnabled);
            previewPlayer.createController(program);
        }
        // On these devices the title and the button group leave the main container and join the
        // scroll container. Both are inserted at index 1, so titleContainer ends at index 1 and
        // buttonGroupArea at index 2. applyLayoutSizes then skips their top margins, and both the
        // scroll listener and onSizeChanged skip all header motion.
        if (GenericItemPageHelper.isSpecialDevice()) {
            smallTitleView.setVisibility(View.INVISIBLE);
            final ViewGroup infoLayout = viewBinding.mainContainer;

            // 移除掉，重新調整排序
            infoLayout.removeView(titleContainer);
            infoLayout.removeView(buttonGroupArea);

            final ViewGroup bottomLayout = viewBinding.scrollContainer;
            bottomLayout.addView(buttonGroupArea, 1);
            bottomLayout.addView(titleContainer, 1);
            buttonGroupPadding.setVisibility(View.GONE);
            titleMainPadding.setVisibility(View.GONE);
        }
        {
            posterPlayArea.setVisibility(View.GONE);

            applyLayoutSizes(getActivity(), !isLandscape, isTablet);
            if (backButton != null) backButton.setVisibility(View.VISIBLE);
        }
        {
            // The action is removed from the arguments after it is read, so a view recreated from
            // the same arguments does not repeat it. NOTIFY_ME requests the coming-soon status,
            // and ADD_TO_MY_LIST adds the program and shows a toast. An absent or other value does
            // nothing.
            Bundle b = getArguments();
            if (b != null) {
                final AutoAddActionType action = (AutoAddActionType) b.get("extra_add_action");
                b.remove("extra_add_action");
                if (action == AutoAddActionType.NOTIFY_ME) {
                    try {
                        viewModel.fetchComingSoonStatus(requireContext(), this.program != null ? this.program.id : programId);
                    } catch (IllegalStateException ignored) {
                    }
                } else if (action == AutoAddActionType.ADD_TO_MY_LIST) {
                    addToMyList();
                    Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.addToMyList, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A program handed in beforehand is bound at once and then reloaded by its id. bindProgram
        // also accepts this.program as null. Without one, the page waits for the load of
        // programId.
        if (initialProgram != null) {
            bindTitle(initialProgram);
            bindProgram(this.program);
            loadProgramAsync(initialProgram.id, false);
            checkMyListStatus(this.program);
        } else {
            loadProgramAsync(programId, false);
        }
    }

    public final boolean handleBackPressed() {
        return false;
    }

    public final void onPageLeave() {
        if (previewPlayer != null) previewPlayer.pausePreview(true);
    }

    public final boolean shouldRetainView() {
        return true;
    }

    public final void onPageReselected() {
    }

    @Override
    public final void showRouteButton() {
        // Works only once the view exists; before that, getView() is null and nothing happens.
        if (getView() != null) {
            MediaRouteButton button = viewBinding.navigationBar.routeButton;
            button.setVisibility(View.VISIBLE);
            CastControl.initMediaRouteButton(button);
        }
    }

    /**
     * Uses initialProgram's id, or the arguments' before the program is loaded (a link's auto-add).
     * IllegalStateException from the request is ignored.
     */
    public final void addToMyList() {
        try {
            viewModel.fetchPurchaseState(requireContext(), initialProgram != null ? initialProgram.id : programId);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The result is the measured height plus previewMargin. The button_group_area_height dimension
     * is used only when that sum is 0, as when buttonGroupArea is null and previewMargin is 0. For
     * example, 120 px measured with a 16 px margin gives 136.
     */
    public final int getButtonGroupAreaHeight(Context context) {
        int height;
        if (buttonGroupArea != null) {
            height = buttonGroupArea.getMeasuredHeight() + previewMargin;
        } else {
            height = 0;
        }
        if (height == 0) {
            return context.getResources().getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.button_group_area_height);
        }
        return height;
    }

    /**
     * The width from CommonCache drives the height. On a tablet in landscape with a preview, the
     * result is the larger of item_page_preview_minHeight_on_tablet and half the width rounded up.
     * Otherwise it is 9/16 of the width in portrait, or of the screen height in landscape, rounded
     * up. For example, width 1080 in portrait gives ceil(607.5) = 608.
     */
    public final int getPreviewHeight(boolean isNotLandscape) {
        final int minDimension = CommonCache.getInstance().getScreenWidth();
        if (previewEnabled && isTablet && !isNotLandscape) {
            final int playerHeight = getResources().getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_preview_minHeight_on_tablet);
            int childHeight = (int) Math.ceil(minDimension / 2.0F);
            return Math.max(playerHeight, childHeight);
        }
        return (int) Math.ceil((isNotLandscape ? (float) minDimension : CommonCache.getInstance().getScreenHeight()) * 9.0F / 16.0F);
    }

    @Override
    public final void onLeaveFromTab() {
        super.onLeaveFromTab();
        if (previewPlayer != null) previewPlayer.pausePreview(true);
    }

    /**
     * Phones, and tablets in portrait, use the preview height unchanged. Tablets in landscape
     * halve it when the preview is off, then add posterPlayArea's measured height when that view
     * exists. For example, 1000 halved to 500 plus a measured height of 0 gives 500.
     */
    public final int getContentTopOffset(ContextWrapper c, boolean isNotLandscape, boolean isTablet) {
        c.getResources();
        if (!isTablet) {
            return getPreviewHeight(isNotLandscape);
        }
        int baseOffset = getPreviewHeight(isNotLandscape);
        if (isNotLandscape) {
            return baseOffset;
        }
        if (!previewEnabled) {
            baseOffset /= 2;
        }
        if (posterPlayArea != null) {
            return posterPlayArea.getMeasuredHeight() + baseOffset;
        }
        return baseOffset;
    }

    /**
     * Used in the pin thresholds and clip offsets. It is the small title's height (cached, else
     * measured) plus two title margins minus previewMargin. For example, 60 + 16 + 16 − 8 = 84.
     */
    public final int getTitleOffset() {
        return (smallTitleHeight == 0 ? smallTitleView.getMeasuredHeight() : smallTitleHeight) + titleMargin + titleMargin - previewMargin;
    }

    public final void bindFamousPick(GenericProgramModel program) {
        // The adapter is built on the first call and bound to famousPickContainer. Later calls
        // only update its title and items.
        if (famousPickAdapter == null) {
            famousPickAdapter = new GenericFamousPickNameTagsSectionContract();
            famousPickAdapter.setItemPickListener((note, position) -> onFamousPickClick(note));
            famousPickAdapter.createView(famousPickContainer);
        }
        GenericFamousPickModel famousPickModel = program != null ? program.famousPick : null;
        List<GenericFamousPickModel.GenericFamousPickNote> notes = null;
        // The container is shown for a non-empty note list and hidden for an empty or null one.
        // When there is no famousPick at all, its visibility stays as it was. An empty description
        // leaves the previous title in place; otherwise the title gets a trailing colon.
        if (famousPickModel != null) {
            notes = famousPickModel.pickNotes;
            if (notes != null && notes.size() > 0) {
                famousPickContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(famousPickModel.description)) {
                    String description = famousPickModel.description + ":";
                    famousPickAdapter.setTitle(description);
                }
                famousPickAdapter.setItems(notes);
            } else {
                famousPickContainer.setVisibility(View.GONE);
            }
        }
        String editorPickNotes = program != null ? program.editorPickNote : null;
        String detailedSynopsisMessage = program != null ? program.synopsis : null;

        // The pick notes (null without a famousPick), the editor note and the synopsis go to
        // bindEditorsNotes together with leftInfoView and rightInfoView.
        GenericItemPageHelper.bindEditorsNotes(getResources(), scrollView, getResources().getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_left_right_default_margin), leftInfoView, rightInfoView, notes, editorPickNotes, detailedSynopsisMessage);
    }

    /**
     * A pick note opens the see-all page of the titles that influencer picked.
     */
    public final void onFamousPickClick(GenericFamousPickModel.GenericFamousPickNote pickNote) {
        Context context = getContext();
        // Ignored without a context or with an empty id. The see-all builder and the helper get
        // the same one-element id list, and the same id is tracked as the genre of
        // ItemInfluencerClick.
        if (context != null && !TextUtils.isEmpty(pickNote.id)) {
            ArrayList<String> idList = new ArrayList<>(Collections.singleton(pickNote.id));
            GenericSeeAllProgramFragment.Builder seeAll = new GenericSeeAllProgramFragment.Builder();
            seeAll.setIds(idList);
            SeeAllHelper.showSeeAllWithFunction(context, idList, seeAll, fragment -> NavigationUtils.navigateTo(getActivity(), fragment));
            new UserTrackEvent().setGenre(pickNote.id).track(getContext(), "ItemInfluencerClick");
        }
    }

    @Override
    public final void onResumeFromTab() {
        super.onResumeFromTab();
        // Follows the same phone and tablet rule as onFragmentReShown.
        if (!isTablet) {
            if (previewPlayer != null) previewPlayer.onResume();
            return;
        }
        updatePreviewPlayback(true);
    }

    public final void bindTitle(GenericProgramModel program) {
        // Needs an activity. A null program or an empty title binds an empty string.
        if (getActivity() == null) {
            return;
        }
        String title = program != null && !TextUtils.isEmpty(program.title) ? program.title : "";

        SpannableString formattedTitle = new SpannableString(title);
        if (!TextUtils.isEmpty(title)) {
            formattedTitle.setSpan(new RelativeSizeSpan(1.0F), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            formattedTitle.setSpan(new RelativeSizeSpan(0.6F), title.length(), formattedTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView navTitle = navTitleView;
        // The navigation bar gets the plain title, while titleView and smallTitleView get the
        // spanned text.
        if (navTitle != null) navTitle.setText(title);
        titleView.setText(formattedTitle);
        // Each listener records its height on the next layout and then removes itself. A later
        // bindTitle call registers a new one, so a new title updates the cached heights.
        ViewTreeObserver viewObserver = titleView.getViewTreeObserver();
        if (viewObserver != null && viewObserver.isAlive()) {
            viewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) return;
                    titleHeight = titleContainer.getMeasuredHeight();
                    titleAreaHeight = marginTopTitleArea.getMeasuredHeight();

                    ViewTreeObserver observer = viewObserver;
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        if (smallTitleView != null) {
            smallTitleView.setText(formattedTitle);
            smallTitleView.measure(View.MeasureSpec.EXACTLY, 0);
            ViewTreeObserver vtoSmallTitleView = smallTitleView.getViewTreeObserver();
            if (vtoSmallTitleView != null && vtoSmallTitleView.isAlive()) {
                vtoSmallTitleView.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) return;
                        smallTitleHeight = smallTitleView.getMeasuredHeight();

                        ViewTreeObserver observer = vtoSmallTitleView;
                        if (observer.isAlive()) {
                            observer.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * This is a no-op once the activity is destroyed or the executor is shut down in onDestroy. The
     * load (the program, then its play scenario) runs on the cached thread pool, not the main
     * thread; the result is bound on the main thread.
     */
    public final void loadProgramAsync(final String programId, final boolean refresh) {
        FragmentActivity context = getActivity();
        if (PageLifeUtils.isActivityDestroyed(context) || executorService.isShutdown()) {
            return;
        }
        // The background task gets the application context rather than the activity.
        final Context appContext = context.getApplicationContext();
        executorService.execute(() -> {
            GenericProgramModel loaded = null;
            GenericPlayScenarioOutput scenario = null;
            // The scenario is queried only after the program is found. An exception while fetching
            // or converting the program leaves both results null; an exception from the scenario
            // query leaves only the scenario null.
            try {
                GqlProgram gqlProgram = ProgramQuery.getProgram(appContext, programId);
                if (gqlProgram != null) {
                    loaded = GenericModelUtils.toGenericProgramModel(gqlProgram);
                    scenario = PaymentRequestApiQuery.queryPlayScenario(appContext, programId, null, false);
                }
            } catch (Exception e) {
                // A failed load binds nothing.
                e.printStackTrace();
            }
            final GenericProgramModel result = loaded;
            final GenericPlayScenarioOutput resultScenario = scenario;
            // The result is posted even on failure, so a refresh still stops its spinner in
            // onProgramLoaded.
            mainHandler.post(() -> onProgramLoaded(result, resultScenario, refresh));
        });
    }

    /**
     * The first load sets the initial program and binds its title; every load rebinds the page and
     * checks My List. A refresh stops the spinner.
     */
    public final void onProgramLoaded(GenericProgramModel loaded, GenericPlayScenarioOutput scenario, boolean refresh) {
        if (PageLifeUtils.isFragmentDestroyed(this) || viewBinding == null) {
            return;
        }
        // The spinner is stopped before the null check, so a failed refresh also ends it.
        if (refresh) {
            viewBinding.swipeRefreshLayout.setRefreshing(false);
        }
        if (loaded == null) {
            return;
        }
        // playScenario is stored before bindProgram because bindProgram passes that field to
        // bindPlayScenario.
        playScenario = scenario;
        if (initialProgram == null) {
            initialProgram = loaded;
            bindTitle(loaded);
        }
        program = loaded;
        bindProgram(loaded);
        checkMyListStatus(loaded);
    }

    /**
     * For coming-soon programs this refreshes the watchlist state. For other programs it queries
     * the purchase status, and only for a signed-in user. A null program does nothing. The
     * IllegalStateException that requireContext throws on a detached fragment is swallowed.
     */
    public final void checkMyListStatus(GenericProgramModel program) {
        if (program != null) {
            boolean isUnpublished = GenericModelUtils.isComingSoon(program);
            try {
                if (isUnpublished) {
                    viewModel.refreshWatchlistState(requireContext(), program.id);
                } else if (LoginTool.isLogin()) {
                    viewModel.fetchPurchaseStatus(requireContext(), program.id);
                }
            } catch (IllegalStateException ignore) {
            }
        }
    }

    /*
     * 開啟預告片
     * */
    @Override
    public final void onSingleClick(View view) {
        // Three ids are handled: the poster play area, the IMDb score and watch-now. Any other id
        // is ignored.
        int id = view.getId();
        if (id == com.zentevia.asiaplay.R.id.poster_play_button_area) {
            // The trailer played is the entry of program.trailers whose videoUrl equals
            // trailerVideoUrl, and its index in that list goes to openTrailer. With no match, an
            // empty trailerVideoUrl or no list, nothing plays.
            GenericMaterialModel trailer = null;
            GenericProgramModel program = this.program;
            if (program != null) {
                boolean emptyTrailerUrl = TextUtils.isEmpty(program.trailerVideoUrl);
                List<GenericMaterialModel> trailers = null;
                try {
                    trailers = program.trailers;
                } catch (Exception ignored) {
                }
                if (!emptyTrailerUrl && trailers != null) {
                    for (GenericMaterialModel item : trailers) {
                        if (item != null && program.trailerVideoUrl.equals(item.videoUrl)) {
                            trailer = item;
                            break;
                        }
                    }
                }
            }
            if (trailer != null) {
                GenericProgramModel program0 = this.program;
                openTrailer(trailer, program0 != null ? program0.trailers.indexOf(trailer) : -1);
            }
        } else if (id == com.zentevia.asiaplay.R.id.imdb_rating_score) {
            GenericProgramModel program = this.program;
            if (program != null) {
                String url = null;
                // The catch covers a missing imdb object. An empty URL opens nothing.
                try {
                    url = program.imdb.url;
                } catch (Exception ignored) {
                }
                if (!TextUtils.isEmpty(url)) {
                    BrowseUtils.openWebPageInBrowser(getActivity(), url);
                }
            }
        } else if (id == com.zentevia.asiaplay.R.id.watch_now && getActivity() != null && program != null) {
            // A click on a hidden watch-now button is dropped.
            if (watchNowButton != null && watchNowButton.getVisibility() != View.VISIBLE)
                return;
            if (!RootDetectUtils.isDeviceNotRooted()) {
                // Rooted device: show the warning instead of playing.
                Dialog dlg = RootDetectUtils.createRootWarningDialog(getActivity(), null);
                if (dlg != null) {
                    dlg.show();
                }
            } else if (getActivity() != null) {
                // A payment control that is still executing keeps running with the scenario it was
                // built with. Otherwise the old one is released and a new one is built from the
                // current playScenario with enablePreferLocal.
                if (paymentTask == null) {
                    paymentTask = new PaymentControl.Builder().setPlayScenarioOutput(playScenario).enablePreferLocal().build();
                } else if (!paymentTask.isExecuting()) {
                    paymentTask.release();
                    paymentTask = new PaymentControl.Builder().setPlayScenarioOutput(playScenario).enablePreferLocal().build();
                }
                String title = initialProgram != null && initialProgram.title != null ? initialProgram.title : "";
                paymentTask.requestPlayAsLiveData(this, PaymentExecuteInfo.Companion.fromProgramModelWithTitle(program, title));

                // The analytics button value is the scenario's behaviorType name, or empty. For a
                // SEASON with a parentId, the parent's id is reported as the item id.
                final String watchButton = playScenario != null && playScenario.behaviorType != null ? playScenario.behaviorType.name() : "";

                String itemId = initialProgram != null ? initialProgram.id : null;
                if (TextUtils.equals(initialProgram.type, GenericResourceType.SEASON.getType()) && !TextUtils.isEmpty(initialProgram.parentId)) {
                    itemId = initialProgram.parentId;
                }

                final EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setWatchButton(watchButton);
                eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(initialProgram));
                eventBundleBuilder.setItemId(itemId);
                eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(initialProgram));
                eventBundleBuilder.sendEvent(getActivity(), "WatchNowClick");
            }
        }
    }

    public final void openTrailer(GenericMaterialModel item, int index) {
        // Track.
        kotlin.Pair<UserTrackEvent, String> pair = GenericItemPageHelperExtKt.buildTrackEvent(initialProgram, item, index);
        if (pair != null) {
            pair.getFirst().track(getActivity(), pair.getSecond());
        }
        // Play.
        new PaymentControl.Builder().build().playTrailer(this, initialProgram, item, index);
    }

    public final void updatePreviewPlayback(boolean isScrollDown) {
        // Works only on tablets with a preview. isScrollDown is true when scrollY has decreased;
        // callers outside scrolling pass true, so they can only resume. For example, a 1000×600
        // preview with 1000×250 visible gives 0.42, which pauses it when moving away but never
        // resumes it.
        if (previewEnabled && isTablet) {
            Rect rect = new Rect();
            final View previewContainer = viewBinding.includePreview.getRoot();
            previewContainer.getGlobalVisibleRect(rect);
            int previewVisibleArea = rect.width() * rect.height();
            int previewTotalArea = previewContainer.getMeasuredWidth() * previewContainer.getMeasuredHeight();
            // With nothing visible and nothing measured, 0/0 gives NaN, which passes neither test,
            // so playback is left as is.
            float previewAreaProportion = (float) previewVisibleArea / previewTotalArea;
            ItemPagePreviewPlayerUIController previewController = previewPlayer != null ? previewPlayer.getUiController() : null;
            if (previewController != null) {
                if (isScrollDown) {
                    if (previewAreaProportion > 0.5F && !previewController.isPlaying()) {
                        if (previewPlayer != null) previewPlayer.onResume();
                    }
                } else if (previewAreaProportion < 0.5F && previewController.isPlaying()) {
                    if (previewPlayer != null) previewPlayer.pausePreview(false);
                }
            }
        }
    }

    @Override
    public final boolean isFragmentViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public final Bundle getScreenParams() {
        // The screen class is the program id, so initialProgram must be set whenever this is read.
        Bundle b = new Bundle();
        b.putString(EventParams.KEY_SCREEN_CLASS, initialProgram.id);
        b.putString(EventParams.KEY_CONTENT_GROUP, "ItemPage");
        return b;
    }

    public final void bindPlayScenario(final GenericPlayScenarioOutput scenario, GenericProgramModel program) {
        // Skipped once the fragment or its activity is destroyed.
        if (PageLifeUtils.isFragmentDestroyed(this) || PageLifeUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        // The watch area is shown and the promo button hidden before the status is built.
        // bindWatchButton receives the status, watchNowButton and this fragment, and the status's
        // redeem flag brings the promo button back.
        myListButton.setVisibility(View.GONE);
        watchNowArea.setVisibility(View.VISIBLE);
        previewState = ItemPageWatchHelper.buildWatchStatus(scenario, program, true);
        ItemPageWatchHelper.bindWatchButton(requireContext(), previewState, watchNowButton, this);
        if (previewState.getHasRedeemButton()) {
            myListButton.setVisibility(View.VISIBLE);
        } else {
            myListButton.setVisibility(View.GONE);
        }

        // A status with the unpublished note slides the notice layout in with dialog_up_in and
        // sends UnpublishedNotice. The notice's action and cancel buttons lead to
        // onUnpublishedActionClick and onUnpublishedDismissClick.
        if (previewState.getHasUnpublishedNoteLayout()) {
            viewBinding.unpublishedNoticeLayout.getRoot().setVisibility(View.VISIBLE);
            viewBinding.unpublishedNoticeLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(getActivity(), com.zentevia.asiaplay.R.anim.dialog_up_in));
            String ctaDescription = getString(com.zentevia.asiaplay.R.string.Unpublished_notice);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setCtaDescription(ctaDescription);
            eventBundleBuilder.sendEvent(getActivity(), "UnpublishedNotice");
        }

        watchNowArea.invalidate();
        topLayout.requestLayout();
        buttonGroupArea.requestLayout();
        // applyLayoutSizes is posted rather than run here. It runs after this method returns, and
        // only if the fragment still exists then.
        mainHandler.postDelayed(() -> {
            if (!PageLifeUtils.isFragmentDestroyed(this)) {
                applyLayoutSizes(getActivity(), !isLandscape, isTablet);
            }
        }, 0L);

        if (unpublishedNoticeView != null) {
            // The unpublished date text comes from program.unpublishedNote and is hidden when that
            // is empty.
            if (program != null && !TextUtils.isEmpty(program.unpublishedNote)) {
                unpublishedNoticeView.setText(program.unpublishedNote);
                unpublishedNoticeView.setVisibility(View.VISIBLE);
            } else {
                unpublishedNoticeView.setVisibility(View.GONE);
            }
        }
        // A coming-soon program shows notify-me instead of favourite. A program that is not
        // published shows neither and disables the preview. A published one shows favourite. Only
        // the first and last cases hand the preview its data source and auto-play count.
        if (GenericModelUtils.isComingSoon(program)) {
            // 未上架
            favoriteButton.setVisibility(View.GONE);
            notificationButton.setVisibility(View.VISIBLE);
            if (previewPlayer != null) previewPlayer.setEnabled(true);
            if (previewPlayer != null) {
                previewPlayer.setAutoPlayTimes(autoPlayTrailerTimes);
                previewPlayer.setDataSource(program);
            }
        } else if (program.status != GenericResourceStatus.PUBLISHED) {
            // 已下架
            favoriteButton.setVisibility(View.GONE);
            notificationButton.setVisibility(View.GONE);
            if (previewPlayer != null) previewPlayer.setEnabled(false);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
            notificationButton.setVisibility(View.GONE);
            if (previewPlayer != null) previewPlayer.setEnabled(true);
            if (previewPlayer != null) {
                previewPlayer.setAutoPlayTimes(autoPlayTrailerTimes);
                previewPlayer.setDataSource(program);
            }
        }
        posterPlayArea.setVisibility(View.GONE);
    }

    public final void applyLayoutSizes(FragmentActivity activity, boolean isNotLandscape, boolean isTablet) {
        // Runs only while the fragment is added, not detached, not destroyed and has an activity.
        // The poster slideshow and its two views, the cover and posterPadding all take the preview
        // height. buttonGroupPadding takes getButtonGroupAreaHeight, and titleMainPadding takes
        // the title height.
        if (!PageLifeUtils.isFragmentDestroyed(this) && isAdded() && !isDetached() && getActivity() != null) {
            Resources resources = activity.getResources();
            int previewHeight = getPreviewHeight(isNotLandscape);
            View topView = posterSlideShow.getTopView();
            if (topView != null) {
                topView.getLayoutParams().height = previewHeight;
                topView.requestLayout();
            }
            View backView = posterSlideShow.getBackView();
            if (backView != null) {
                backView.getLayoutParams().height = previewHeight;
                backView.requestLayout();
            }
            posterSlideShow.getLayoutParams().height = previewHeight;
            posterSlideShow.requestLayout();
            upperBackground.getLayoutParams().height = previewHeight;
            upperBackground.requestLayout();
            posterPlayArea.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = posterPadding.getLayoutParams();
            layoutParams.height = previewHeight;
            posterPadding.setLayoutParams(layoutParams);
            posterPadding.requestLayout();
            int buttonGroupHeight = getButtonGroupAreaHeight(activity);
            buttonGroupPadding.getLayoutParams().height = buttonGroupHeight;
            buttonGroupPadding.requestLayout();
            int titleAreaTop = titleHeight;
            if (titleAreaTop == 0) {
                titleAreaTop = titleContainer.getMeasuredHeight();
            }
            titleMainPadding.getLayoutParams().height = titleAreaTop;
            titleMainPadding.requestLayout();
            // Except on special devices, the title and the small title sit previewMargin below the
            // preview, and the button group sits below the title. For example, preview 608, margin
            // 16 and title 120 give top margins of 624 and 744.
            int contentTop = previewHeight + previewMargin;
            if (!GenericItemPageHelper.isSpecialDevice()) {
                ((ViewGroup.MarginLayoutParams) buttonGroupArea.getLayoutParams()).topMargin = titleAreaTop + contentTop;
                buttonGroupArea.requestLayout();
                ((ViewGroup.MarginLayoutParams) titleContainer.getLayoutParams()).topMargin = contentTop;
                titleContainer.requestLayout();
                ((ViewGroup.MarginLayoutParams) smallTitleView.getLayoutParams()).topMargin = contentTop;
                smallTitleView.requestLayout();
            }
            scrollView.requestLayout();
            int textWidth;
            // On tablets in landscape the text blocks narrow to
            // item_page_text_data_landscape_width. Elsewhere the width is -1, which is
            // ViewGroup.LayoutParams.MATCH_PARENT.
            if (isTablet && !isNotLandscape) {
                textWidth = resources.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_text_data_landscape_width);
            } else {
                textWidth = -1;
            }
            famousPickContainer.getLayoutParams().width = textWidth;
            famousPickContainer.requestLayout();
            rightInfoView.getLayoutParams().width = textWidth;
            rightInfoView.requestLayout();
            leftInfoView.getLayoutParams().width = textWidth;
            leftInfoView.requestLayout();
            flexContainer.getLayoutParams().width = textWidth;
            flexContainer.requestLayout();
        }
    }

    @Override
    public final void onFragmentHidden() {
        super.onFragmentHidden();
        if (previewPlayer != null) previewPlayer.pausePreview(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    public final void trackNotifyMe(boolean enabled) {
        // Sends ClickNoticeMe with the new state, initialProgram's id, title and type, and the
        // position "item". A null initialProgram gives a null id.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setYesNo(enabled);
        GenericProgramModel program = this.initialProgram;
        eventBundleBuilder.setItemId(program != null ? program.id : null);
        eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(this.initialProgram));
        eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(this.initialProgram));
        eventBundleBuilder.putParam("position", "item");
        eventBundleBuilder.sendEvent(getActivity(), "ClickNoticeMe");
    }

    /**
     * Reads the program id from the arguments and creates the executor used by loadProgramAsync.
     * The foreground listener is removed again in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            programId = b.getString("extra_program_id");
        }
        executorService = Executors.newCachedThreadPool();
        foregroundMonitor.addListener(this);
        if (initialProgram != null) {
            DeepLinkUtils.getVideoPageUrl(initialProgram.id, initialProgram.title);
        }
    }

    public final void trackMyList(boolean added) {
        // Sends ClickMyList. Unlike trackNotifyMe, it adds the orientation name as the item
        // category and reads initialProgram.orientation directly, so initialProgram must be set.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        eventBundleBuilder.setYesNo(added);
        GenericProgramModel program = this.initialProgram;
        eventBundleBuilder.setItemId(program != null ? program.id : null);
        eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(this.initialProgram));
        eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(this.initialProgram));
        GqlResourceOrientationType orientation = this.initialProgram.orientation;
        eventBundleBuilder.setItemCategory(orientation != null ? orientation.name() : null);
        eventBundleBuilder.sendEvent(getActivity(), "ClickMyList");
    }

    @Override
    public final Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Only entering transitions with a positive animator resource get the inflated animator
        // and a GenericItemAnimationListener. Anything else returns null.
        if (nextAnim > 0 && enter) {
            Animator animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            animator.addListener(new GenericItemAnimationListener(this));
            return animator;
        }
        return null;
    }

    public final void setNotificationEnabled() {
        // onNotifyMeClick reads this tag to choose the next toggle; the check mark only displays
        // it.
        notificationButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_notification_enable, Boolean.TRUE);
        notificationButton.setChecked(true);
    }

    /**
     * Every required child must exist: the binding throws, naming the first one missing. The layout
     * root is the SlidingSwipeRefreshLayout that is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentItemPageBinding.inflate(inflater, container, false);
        SlidingSwipeRefreshLayout slidingSwipeRefreshLayout = viewBinding.getRoot();
        {
            // Resources come from the application, so isTablet, isLandscape and the margins read
            // the application's configuration. isLandscape is recomputed from the activity further
            // down.
            Context application = getActivity().getApplication();
            Resources resources = application.getResources();

            navTitleView = viewBinding.navigationBar.navTitle;
            backButton = viewBinding.navigationBar.navBack;
            scrollView = viewBinding.itemPageScrollView;
            titleContainer = viewBinding.marginTopArea;
            marginTopTitleArea = viewBinding.marginTopTitleArea;
            tagsContainer = viewBinding.tagsContainer;
            titleView = viewBinding.title;
            favoriteButton = viewBinding.favorite;
            notificationButton = viewBinding.comingSoonButton;
            highlightView = viewBinding.highlight;
            smallTitleView = viewBinding.smallTitle;

            unpublishedNoticeView = viewBinding.unpublishedDate;

            ItemItempageVideoBaseInfoBinding baseInfo = viewBinding.itemItempageVideoBaseInfo;
            flexContainer = baseInfo.getRoot();
            durationView = baseInfo.videoDuration;
            infoView = baseInfo.imdbRatingScore;
            hdBadge = baseInfo.videoQuality;
            surroundBadge = baseInfo.soundQuality;
            releaseYearView = baseInfo.releaseYear;
            countryView = baseInfo.countries;
            ratingMessageView = baseInfo.videoRating;
            ratingLabel = viewBinding.ratingMessage;

            famousPickContainer = viewBinding.itemFamousPick.container;
            leftInfoView = viewBinding.editorPick;
            rightInfoView = viewBinding.synopsis;

            topLayout = viewBinding.buttonGroup;
            watchNowArea = viewBinding.watchNowArea;
            watchNowButton = viewBinding.watchNow;
            myListButton = viewBinding.usePromocode;
            viewBinding.unpublishedNoticeLayout.button.setOnClickListener(this::onUnpublishedActionClick);
            viewBinding.unpublishedNoticeLayout.cancel.setOnClickListener(this::onUnpublishedDismissClick);

            previewBinding = viewBinding.includePreview;

            itemListContainer = viewBinding.itempageItemListContainer;

            // Runs once before the first draw. It pushes the swipe spinner's start and end offsets
            // down by the status bar's measured height, and returning false cancels that draw
            // pass.
            viewBinding.statusBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) {
                        return false;
                    }
                    viewBinding.statusBar.getViewTreeObserver().removeOnPreDrawListener(this);
                    SwipeRefreshLayout swipe = viewBinding.swipeRefreshLayout;
                    int start = viewBinding.statusBar.getMeasuredHeight() + swipe.getProgressViewStartOffset();
                    int end = viewBinding.statusBar.getMeasuredHeight() + viewBinding.swipeRefreshLayout.getProgressViewEndOffset();
                    swipe.setProgressViewOffset(false, start, end);
                    return false;
                }
            });
            viewBinding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {

                @Override
                public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    if (!PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) {
                        if (scrollView.getScrollY() == 0 && scrollView.isReachTop()) {
                            return false;
                        }
                    }
                    return true;
                }
            });
            viewBinding.swipeRefreshLayout.setColorSchemeResources(com.zentevia.asiaplay.R.color.orange_fff26f21);
            viewBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this))
                        return;
                    // The first pull sets refreshCooldown and posts a task 60 000 ms later. While
                    // the flag stays set, a pull only stops the spinner and loads nothing. A
                    // reload uses the initialProgram's id, or programId while none is loaded.
                    if (!refreshCooldown) {
                        refreshCooldown = true;
                        mainHandler.postDelayed(() -> refreshCooldown = false, 60000L);
                        if (PageLifeUtils.isActivityDestroyed(getActivity())) {
                            return;
                        }
                        if (initialProgram != null && !TextUtils.isEmpty(initialProgram.id)) {
                            loadProgramAsync(initialProgram.id, true);
                        } else {
                            loadProgramAsync(programId, true);
                        }
                    } else if (!PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) {
                        viewBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });

            isTablet = ScreenUtils.isTabletDevice(application);
            isLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            buttonGroupArea = viewBinding.buttonGroupArea;
            titleMargin = resources.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.movie_item_page_small_title_margin);
            previewMargin = resources.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_preview_margin);

            posterSlideShow = viewBinding.posterContainer.getRoot();
            upperBackground = viewBinding.posterCover;
            posterPadding = viewBinding.posterPadding;
            buttonGroupPadding = viewBinding.buttonGroupAreaPadding;
            titleMainPadding = viewBinding.titleMainPadding;
            posterSlideShow.setMaskColor(resources.getColor(com.zentevia.asiaplay.R.color.ItemPageUpperArea), 0.3f);
            posterSlideShow.startSlideShow();

            posterPlayArea = viewBinding.posterPlayButtonArea;
            posterPlayArea.setVisibility(View.GONE);
            posterPlayArea.setOnClickListener(null);
            posterPlayButton = viewBinding.posterPlayButton;

            synopsisView = viewBinding.posterPlayButtonText;

            // Each button goes to its own handler. infoView uses this fragment's onClick, which
            // passes the click to ClickDebounce.
            favoriteButton.setOnClickListener(this::onFavoriteClick);
            notificationButton.setOnClickListener(this::onNotifyMeClick);
            myListButton.setOnClickListener(this::onPromoCodeClick);
            backButton.setOnClickListener(this::onBackClick);
            viewBinding.navigationBar.shareButton.setOnClickListener(this::onShareLinkClick);
            viewBinding.navigationBar.shareButton.setVisibility(View.VISIBLE);
            infoView.setOnClickListener(this);
            viewBinding.navigationBar.getRoot().setBackgroundResource(com.zentevia.asiaplay.R.color.ItemPageBackgroundArea);
            if (backButton != null) backButton.setVisibility(View.VISIBLE);

            // Runs with whatever program is already set, which may be null.
            bindFamousPick(program);

            // The sections controller opens see-all fragments through NavigationUtils, opens
            // episodes as new item pages and plays trailers through openTrailer. Its sections are
            // built here, and bindProgram gives it the program and loads them.
            sectionController = new GenericMovieItemPageDetailsContract(getContext(), getLifecycle(),
                    fragment -> NavigationUtils.navigateTo(getActivity(), fragment),
                    (v, episode) -> GenericItemPageHelper.launchItemPageWithoutPosition(getActivity(), ItemPageNavigationKt.toLaunchableFromModel(episode), null),
                    itemListContainer, this::openTrailer);
            sectionController.buildSections();

            if (scrollLayoutListener == null) scrollLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Once laid out, the scroll view reports its size changes to this page.
                    if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) {
                        return;
                    }
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollView.setOnSizeChangedListener(GenericItemPageFragment.this);
                }
            };

            // Removing before adding keeps one registration even when a kept listener object meets
            // the same observer again.
            ViewTreeObserver viewObserver = scrollView.getViewTreeObserver();
            if (viewObserver != null && viewObserver.isAlive()) {
                viewObserver.removeOnGlobalLayoutListener(scrollLayoutListener);
                viewObserver.addOnGlobalLayoutListener(scrollLayoutListener);
            }
            // After buttonGroupArea's first layout, this removes itself and re-applies the sizes
            // once, now with the group's measured height.
            if (layoutListener == null) layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericItemPageFragment.this)) {
                        return;
                    }
                    ViewTreeObserver observer = buttonGroupArea.getViewTreeObserver();
                    if (observer != null && observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                    applyLayoutSizes(getActivity(), !isLandscape, isTablet);
                }
            };
            ViewTreeObserver buttonGroupAreaObserver = buttonGroupArea.getViewTreeObserver();
            if (buttonGroupAreaObserver != null && buttonGroupAreaObserver.isAlive()) {
                buttonGroupAreaObserver.removeOnGlobalLayoutListener(layoutListener);
                buttonGroupAreaObserver.addOnGlobalLayoutListener(layoutListener);
            }

            // The listener holds the fragment through a WeakReference, so the scroll view does not
            // keep the fragment reachable through it. onDestroyView clears it.
            CPNestedScrollView nestedScrollView = this.scrollView;
            ScrollChangeListener scrollChangeListener = new ScrollChangeListener();
            scrollChangeListener.fragmentRef = new WeakReference<>(this);
            nestedScrollView.setOnScrollChangeListener(scrollChangeListener);

            // Registered once per created view and unregistered in onDestroyView. The @Subscribe
            // handlers below therefore run only while a view exists.
            eventBus = EventBus.getDefault();
            eventBus.register(this);

            // The activity's orientation overrides the application value read above. Any other
            // orientation keeps that value.
            int orientation = getActivity().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                isLandscape = false;
            }
            // When the view is recreated for a program that is already loaded, the play scenario
            // is rebound at once.
            if (program != null) {
                bindPlayScenario(playScenario, program);
            }
            return slidingSwipeRefreshLayout;
        }
    }

    /**
     * The my-list state of the program: the favourite icon follows it, then the button unlocks.
     */
    public final void onMyListStatus(Boolean listed) {
        // A null value releases nothing, so the favourite button stays locked until a value
        // arrives.
        if (listed != null) {
            if (listed) {
                markFavorite();
            } else {
                markNotFavorite();
            }
            ClickBlocker.releaseLockClickable(favoriteButton);
        }
    }

    /**
     * Only a true result posts a drawer event (with the current favourite tag). Null or false just
     * releases the click lock.
     */
    public final void onFavoriteToggled(Boolean done) {
        if (done != null && done) {
            if (initialProgram == null) {
                return;
            }
            // The event carries the MOVIE type and the current favourite tag. This fragment is
            // registered on the same default bus, so its own GenericProgramDrawerEvent handler
            // receives the event too.
            Object tag = favoriteButton.getTag(com.zentevia.asiaplay.R.id.tag_itempage_is_favorite);
            boolean favorite = tag != null && tag.equals(Boolean.TRUE);
            eventBus.post(new GenericProgramDrawerEvent(initialProgram.id, GenericResourceType.MOVIE.getType(), favorite));
        }
        ClickBlocker.releaseLockClickable(favoriteButton);
    }

    public final void onNotificationStatus(Boolean enabled) {
        // Unlike onMyListStatus, a null value leaves the button unchanged but still releases its
        // lock.
        if (enabled != null) {
            if (enabled) {
                setNotificationEnabled();
            } else {
                notificationButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_notification_enable, Boolean.FALSE);
                notificationButton.setChecked(false);
            }
        }
        ClickBlocker.releaseLockClickable(notificationButton);
    }

    /**
     * ITEM_EXIST counts as enabled. Any other non-null failure resets the button and shows the
     * failure toast.
     */
    public final void onNotifyMeResult(ComingSoonStatusType status) {
        // A null status returns before the lock is released.
        if (status == null) {
            return;
        }
        if (status == ComingSoonStatusType.SUCCESS) {
            setNotificationEnabled();
            Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.ComingSoon_setnotifymeok, Toast.LENGTH_SHORT).show();
        } else if (status == ComingSoonStatusType.ITEM_EXIST) {
            setNotificationEnabled();
            Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.ComingSoon_setnotifymeoknull, Toast.LENGTH_SHORT).show();
        } else {
            notificationButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_notification_enable, Boolean.FALSE);
            notificationButton.setChecked(false);
            Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.ComingSoon_notifymefaile, Toast.LENGTH_SHORT).show();
        }
        ClickBlocker.releaseLockClickable(notificationButton);
    }

    /**
     * Nothing runs unless the viewer is signed in; a locked button drops the click. The icon changes
     * before the request is sent.
     */
    public final void onFavoriteClick(View view) {
        if (!LoginTool.isLoginAndAutoLaunchLoginUI(getActivity(), "Sneakpeek_AddToMyList",
                BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(initialProgram))) {
            return;
        }
        if (ClickBlocker.isLocked(favoriteButton)) {
            return;
        }
        ClickBlocker.lockClickable(favoriteButton);
        // A tag that is neither null nor FALSE means favourite, so the click removes; a missing
        // tag means add. The toast and analytics follow the chosen path without waiting for the
        // request.
        Object tag = favoriteButton.getTag(com.zentevia.asiaplay.R.id.tag_itempage_is_favorite);
        if (tag != null && !tag.equals(Boolean.FALSE)) {
            markNotFavorite();
            try {
                viewModel.fetchSubscriptionState(requireContext(), initialProgram.id);
            } catch (IllegalStateException ignored) {
            }
            Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.removeFromMyList, Toast.LENGTH_SHORT).show();
            trackMyList(false);
            return;
        }
        markFavorite();
        addToMyList();
        Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.addToMyList, Toast.LENGTH_SHORT).show();
        trackMyList(true);
    }

    /**
     * When not signed in or locked, the check mark is forced off; a missing tag counts as disabled.
     */
    public final void onNotifyMeClick(View view) {
        if (!LoginTool.isLoginAndAutoLaunchLoginUI(getActivity(), "Sneakpeek_ComingSoonNotification",
                BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(initialProgram)) || ClickBlocker.isLocked(notificationButton)) {
            notificationButton.setChecked(false);
            return;
        }
        ClickBlocker.lockClickable(notificationButton);
        // The same tag rule as the favourite button applies: any value other than null or FALSE
        // counts as enabled, so the click disables.
        Object tag = notificationButton.getTag(com.zentevia.asiaplay.R.id.tag_itempage_is_notification_enable);
        try {
            if (tag != null && !tag.equals(Boolean.FALSE)) {
                notificationButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_notification_enable, Boolean.FALSE);
                notificationButton.setChecked(false);
                // Disabling calls fetchWatchlistState and enabling calls
                // fetchWatchlistAvailability, both with program.id, so program must be loaded. The
                // tag flips before each request.
                viewModel.fetchWatchlistState(requireContext(), program.id);
                Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.ComingSoon_cancelnotifymeok, Toast.LENGTH_SHORT).show();
                trackNotifyMe(false);
            } else {
                setNotificationEnabled();
                viewModel.fetchWatchlistAvailability(requireContext(), program.id);
                Toast.makeText(getActivity(), com.zentevia.asiaplay.R.string.ComingSoon_setnotifymeok, Toast.LENGTH_SHORT).show();
                trackNotifyMe(true);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * The promo-code button: a payment control still processing is kept; otherwise a fresh one runs
     * the promo play.
     */
    public final void onPromoCodeClick(View view) {
        if (paymentTask == null) {
            paymentTask = new PaymentControl.Builder().build();
        } else if (!paymentTask.isExecuting()) {
            paymentTask.release();
            paymentTask = new PaymentControl.Builder().build();
        }
        // A missing title is sent as empty, and the promo code info comes from the
        // PromoCodeManager instance.
        String title = initialProgram != null && initialProgram.title != null ? initialProgram.title : "";
        paymentTask.requestPromoPlay(this, title, program, PromoCodeManager.getInstance().getPromoCodeInfo());
    }

    public final void onBackClick(View view) {
        // Forwards to the activity's back handling, skipped once either the activity or the
        // fragment is destroyed.
        if (PageLifeUtils.isActivityDestroyed(getActivity()) || PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        getActivity().onBackPressed();
    }

    /**
     * Shares the title's link as the series page does: the button is locked while the link is
     * made, and the share listener releases it.
     */
    public final void onShareLinkClick(View view) {
        // Also ignored without a program or while the button is locked.
        if (PageLifeUtils.isFragmentDestroyed(this) || ClickBlocker.isLocked(view) || this.program == null) {
            return;
        }
        ClickBlocker.lockClickable(view);
        GenericItemPageHelper.shareProgramLink(getActivity(), this.program, "ItemPage",
                new GenericItemPageHelper.LocalShareLinkCreateListener(this, this.program, view));
    }

    /**
     * Opens the page the configuration names for unavailable titles.
     */
    public final void onUnpublishedActionClick(View view) {
        AppInitializedInfo config = CommonCache.getInstance().getAppInitializedInfo();
        // Without AppInitializedInfo nothing opens, but UnpublishedAction is still sent.
        if (config != null) {
            String url = config.getUnavailableItemRedirectUrl();
            requireActivity().startActivity(GenericItemPageHelper.buildViewIntent(requireActivity(), url));
        }
        EventBundleBuilder bundle = new EventBundleBuilder();
        bundle.setCtaDescription(getString(com.zentevia.asiaplay.R.string.Unpublished_notice));
        bundle.sendEvent(getActivity(), "UnpublishedAction");
    }

    /**
     * Dismisses the unpublished notice with the dialog_down_out animation.
     */
    public final void onUnpublishedDismissClick(View view) {
        // The layout is set GONE right after the animation starts, then UnpublishedDismiss is
        // sent.
        viewBinding.unpublishedNoticeLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(getActivity(), com.zentevia.asiaplay.R.anim.dialog_down_out));
        viewBinding.unpublishedNoticeLayout.getRoot().setVisibility(View.GONE);
        EventBundleBuilder bundle = new EventBundleBuilder();
        bundle.setCtaDescription(getString(com.zentevia.asiaplay.R.string.Unpublished_notice));
        bundle.sendEvent(getActivity(), "UnpublishedDismiss");
    }

    /**
     * The preview's full-screen mode opens its full-screen window.
     */
    public final kotlin.Unit onFullScreenModeChanged(FullScreenModeController.Mode mode) {
        // Other modes do nothing here. Unit is returned because the callback is a Kotlin function
        // type.
        if (mode == FullScreenModeController.Mode.FULL_SCREEN && previewPlayer != null) {
            previewPlayer.onFullScreenModeChanged(requireActivity(), FullScreenModeController.Mode.FULL_SCREEN, isTablet, isLandscape);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onForegroundEntered() {
        // Only the top visible fragment resumes its preview, while leaving the foreground pauses
        // it wherever the fragment is.
        if (FragmentExtKt.isTopVisibleFragment(this) && previewPlayer != null) {
            previewPlayer.onResume();
        }
    }

    @Override
    public final void onForegroundExited() {
        if (previewPlayer != null) previewPlayer.pausePreview(true);
    }

    public final void markNotFavorite() {
        // The tag and the icon change together. onFavoriteClick and onFavoriteToggled read the
        // tag.
        favoriteButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_favorite, Boolean.FALSE);
        favoriteButton.setImageResource(com.zentevia.asiaplay.R.drawable.ic_favorite_border_white_24dp);
    }

    @Override
    public final void onClick(View v) {
        // Clicks on views that have this fragment as their listener go through
        // ClickDebounce.handleDebouncedClick.
        ClickDebounce.handleDebouncedClick(this, v);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A square or undefined orientation keeps the old flag. The scroll view jumps to the top
        // before the sizes are re-applied for the new orientation.
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
        applyLayoutSizes(getActivity(), !isLandscape, isTablet);
    }

    /**
     * Without a bound program nothing is reloaded. The favorite icon is cleared before the fresh
     * program request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        markNotFavorite();
        if (program == null) {
            return;
        }
        String programId = program.id;
        loadProgramAsync(programId, false);
    }

    @Override
    public final Context getContext2() {
        // Returns the attached activity's application context, or null when detached.
        Context c = getActivity();
        if (c != null) return c.getApplicationContext();
        return null;
    }

    @Override
    public final FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After shutdown, loadProgramAsync returns without loading. A task that is already running
        // still posts its result, and onProgramLoaded's destroyed check decides whether it binds.
        if (executorService != null) executorService.shutdown();
        foregroundMonitor.removeListener(this);
    }

    public final void markFavorite() {
        favoriteButton.setTag(com.zentevia.asiaplay.R.id.tag_itempage_is_favorite, Boolean.TRUE);
        favoriteButton.setImageResource(com.zentevia.asiaplay.R.drawable.ic_favorite_white_24dp);
    }

    @Override
    public final void onSizeChanged() {
        // Re-applies the scroll listener's pin rule after a size change, reading the orientation
        // from the activity. For example, title 120 + content top 608 − offset 84 = 644, so at
        // scrollY 700 the clip offset is 84 + 136 = 220; below 644 it is 0.
        if (GenericItemPageHelper.isSpecialDevice()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (scrollView == null) return;

        final Configuration configuration = activity.getResources().getConfiguration();
        final boolean isLandscape = configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;

        final int contentTopOffset = getContentTopOffset(activity, !isLandscape, isTablet);
        int height = titleHeight == 0 ? titleContainer.getMeasuredHeight() : titleHeight;
        int titleTranslation = height + contentTopOffset - getTitleOffset();
        if (scrollView.getScrollY() >= titleTranslation) {
            getButtonGroupAreaHeight(activity);
            int buttonGroupAreaHeight = getButtonGroupAreaHeight(activity);
            int calculatedOffset = getTitleOffset() + buttonGroupAreaHeight;
            scrollView.setClipOffset(calculatedOffset);
            return;
        }
        scrollView.setClipOffset(0);
    }

    @Override
    public final void onDestroyView() {
        // viewDestroyed is set first so isFragmentViewDestroyed reports it during teardown. Scroll
        // callbacks and the EventBus registration go before super. The binding is cleared after
        // it, then the payment control, the sections controller and, if enabled, the preview
        // player are released.
        viewDestroyed = true;
        CPNestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.setOnSizeChangedListener(null);
            this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        eventBus.unregister(this);
        watchNowButton.setOnClickListener(null);
        super.onDestroyView();
        if (viewBinding != null) {
            viewBinding = null;
        }
        if (paymentTask != null) {
            paymentTask.release();
        }
        sectionController.destroy();
        if (previewEnabled) {
            if (previewPlayer != null) {
                previewPlayer.release();
            }
        }
    }

    /**
     * Bind program information to view hierarchy.
     */
    public final void bindProgram(final GenericProgramModel program) {
        // Locks are released only when a program was already set. onProgramLoaded assigns program
        // before calling this, so every reload releases them.
        if (this.program != null) {
            ClickBlocker.releaseLockClickable(favoriteButton);
            ClickBlocker.releaseLockClickable(notificationButton);
        }

        // With a preview, the slideshow is hidden. Otherwise the LARGE poster URL, which is null
        // without posters, is loaded into the slideshow's top view.
        if (previewEnabled) {
            posterSlideShow.setVisibility(View.GONE);
        } else if (program != null) {
            GenericPostersModel posters = program.posters;
            final String imageUrl = posters == null ? null : GenericModelUtils.getPosterUrl(posters, GenericPosterResolutionType.LARGE);
            ImageView interceptView = (ImageView) posterSlideShow.getTopView();
            new PosterImageLoader().setUrl(imageUrl).setImageView(interceptView).load();
        }

        if (tagsContainer != null) {
            // Tags bind from program.tagInfo, or from null when there is no program.
            PropertiesViewItemHelperFactory.getHelper().bindHotpickItemPageTags(getContext(), program != null ? program.tagInfo : null, tagsContainer);
        }

        GenericItemPageHelper.bindImdbRating(getResources(), infoView, program, this);
        final CPTextView duration = durationView;
        if (duration != null) {
            // The duration shows only for a positive playDuration, formatted by DurationTimeUtils.
            // A null program counts as 0.
            final long playDuration = program != null ? program.playDuration : 0L;
            if (playDuration > 0L) {
                final String durationTextValue = DurationTimeUtils.formatDurationText(getActivity(), playDuration);
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(durationTextValue);
            } else {
                duration.setVisibility(View.GONE);
            }
        }

        if (hdBadge != null) {
            // The HD badge is shown whatever the program.
            hdBadge.setVisibility(View.VISIBLE);
        }
        if (surroundBadge != null) {
            // The surround badge shows when audios contains the string "5.1".
            surroundBadge.setVisibility(program != null && GenericModelUtils.containsString("5.1", program.audios) ? View.VISIBLE : View.GONE);
        }
        final CPTextView releaseYear = releaseYearView;
        if (releaseYear != null) {
            final int yearValue = program != null ? program.releaseYear : 0;
            if (yearValue > 0) {
                releaseYear.setVisibility(View.VISIBLE);
                releaseYearView.setText(String.valueOf(yearValue));
            } else {
                releaseYear.setVisibility(View.GONE);
            }
        }
        if (countryView != null) {
            // Each country code becomes a display name through CommonUtils. Empty names are
            // dropped and the rest are joined with "/", so names A and B give "A/B". No names
            // hides the view.
            String countryDisplay = "";
            final List<String> countryCodes = program != null ? program.countryCodes : null;
            if (countryCodes != null) {
                final List<String> countries = new ArrayList<>(5);
                for (String code : countryCodes) {
                    final Activity act = getActivity();
                    String countryName = act != null ? CommonUtils.showCountryDisplayNameByCPRule(act.getApplication(), code) : "";
                    if (!TextUtils.isEmpty(countryName)) {
                        countries.add(countryName.toString());
                    }
                }
                countryDisplay = TextUtils.join("/", countries);
            }
            final boolean emptyCountry = TextUtils.isEmpty(countryDisplay);
            if (!emptyCountry) {
                countryView.setVisibility(View.VISIBLE);
                countryView.setText(countryDisplay);
            } else {
                countryView.setVisibility(View.GONE);
            }
        }
        {
            // A present rating message hides ratingLabel and shows ratingMessageView. An absent
            // one hides only ratingMessageView and leaves ratingLabel as it was.
            String ratingMessageValue = null;
            if (program != null) {
                try {
                    ratingMessageValue = program.ratingMessage;
                } catch (Exception ignore) {
                }
            } else {
                ratingMessageValue = "";
            }
            final boolean ratingMessageAvailable = !TextUtils.isEmpty(ratingMessageValue);
            if (ratingMessageAvailable) {
                ratingLabel.setVisibility(View.GONE);
                ratingMessageView.setVisibility(View.VISIBLE);
                ratingMessageView.setText(ratingMessageValue);
            } else {
                ratingMessageView.setVisibility(View.GONE);
            }
        }
        if (highlightView != null) {
            // An empty or missing highlight message hides the view.
            String highlightMessage = program != null ? program.highlightMessage : null;
            final boolean highlightMessageAvailable = !TextUtils.isEmpty(highlightMessage);
            if (!highlightMessageAvailable) {
                highlightMessage = "";
            }
            if (!TextUtils.isEmpty(highlightMessage)) {
                highlightView.setVisibility(View.VISIBLE);
                highlightView.setText(highlightMessage);
            } else {
                highlightView.setVisibility(View.GONE);
            }
        }

        // The binding ends with the picks, then the play scenario from the playScenario field.
        // Last, the sections controller gets the program, which may be null, before refresh and
        // loadAllSections.
        bindFamousPick(program);
        if (program != null) bindPlayScenario(playScenario, program);
        sectionController.setProgram(program);
        sectionController.refresh();
        sectionController.loadAllSections();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final String getScreenName() {
        return "ItemPage";
    }

    @Override
    public final boolean isScreenTrackable() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume bumps the session count of the shared SessionBehaviorTracker. The read and
        // the write happen under the tracker's own lock.
        SessionBehaviorTracker tracker = SessionBehaviorTracker.Companion.getInstance();
        synchronized (tracker) {
            tracker.setSessionCount(tracker.getSessionCount() + 1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the top visible fragment with a preview resumes it here. Tablets apply the
        // half-visible rule.
        if (FragmentExtKt.isTopVisibleFragment(this) && previewEnabled) {
            if (previewPlayer != null) {
                if (!isTablet) {
                    previewPlayer.onResume();
                } else {
                    updatePreviewPlayback(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // The status is checked for the current program before it is reloaded by id. Nothing
        // reloads while no program is loaded.
        checkMyListStatus(program);
        if (program == null) {
            return;
        }
        String programId = program.id;
        loadProgramAsync(programId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpgradeHappenedEvent event) {
        // Reloads the current program by id; nothing happens before one is loaded.
        if (program == null) {
            return;
        }
        String programId = program.id;
        loadProgramAsync(programId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoActionEvent event) {
        // Only MYDRAWER deletions matter. When the list holds initialProgram's id, the status is
        // re-checked for its selectedChild, and a null child makes checkMyListStatus do nothing.
        if (event.getActionType() == UpdateProgramActionType.MYDRAWER) {
            List<String> ids = event.getExpectDeletedPrograms();
            String programId = initialProgram != null ? initialProgram.id : null;
            for (String id : ids) {
                if (id != null && !TextUtils.isEmpty(programId) && programId.equals(id)) {
                    checkMyListStatus(initialProgram.selectedChild);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerProcedureEndEvent event) {
        // When a player procedure ends, the page reloads from initialProgram's id.
        if (initialProgram != null) {
            final String id = initialProgram.id;
            loadProgramAsync(id, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericProgramDrawerEvent event) {
        // Once a program is set, any event releases the favourite lock, even one for another
        // program. Only a matching id changes the icon.
        if (program == null) return;
        ClickBlocker.releaseLockClickable(favoriteButton);
        if (!program.id.equals(event.getProgramId())) {
            return;
        }
        if (event.getAdded()) { // Favorite the current program.
            markFavorite();
        } else { // cancel favorite for current program.
            markNotFavorite();
        }
    }

    /**
     * Moves the header as the page scrolls. The button group, title and small title follow
     * −scrollY until each reaches its own limit, where it stays. The large title scales and fades,
     * the small title fades in, the cover darkens and the poster play button fades.
     */
    public static final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        public WeakReference<GenericItemPageFragment> fragmentRef;

        @Override
        public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            final GenericItemPageFragment fragment = fragmentRef.get();
            if (PageLifeUtils.isFragmentDestroyed(fragment)) return;
            Application application = fragment.getActivity().getApplication();
            final Resources resources = application.getResources();

            if (fragment.scrollView == null) {
                return;
            }

            // contentTopOffset and buttonGroupContentTop come from the same call. The button
            // group's limit is title height + content top − title offset. For example, 120 + 608 −
            // 84 = 644, so at scrollY 700 the group stays at −644 and counts as pinned.
            final int contentTopOffset = fragment.getContentTopOffset(application, !fragment.isLandscape, fragment.isTablet);
            int scrollValue = -scrollY;
            final int buttonGroupContentTop = fragment.getContentTopOffset(application, !fragment.isLandscape, fragment.isTablet);
            final int maxAllowedPosition = (fragment.titleHeight == 0 ? fragment.titleContainer.getMeasuredHeight() : fragment.titleHeight) + buttonGroupContentTop - fragment.getTitleOffset();

            final int buttonGroupTranslation;
            final boolean buttonGroupPinned;
            if (scrollY >= maxAllowedPosition) {
                buttonGroupTranslation = -maxAllowedPosition;
                buttonGroupPinned = true;
            } else {
                buttonGroupTranslation = scrollValue;
                buttonGroupPinned = false;
            }
            // The title's limit uses the marginTopTitleArea height instead of titleContainer's.
            final int maxTitlePosition = (fragment.titleAreaHeight == 0 ? fragment.marginTopTitleArea.getMeasuredHeight() : fragment.titleAreaHeight) + contentTopOffset - fragment.getTitleOffset();
            final int titleTranslation = scrollY >= maxTitlePosition ? -maxTitlePosition : scrollValue;
            // The small title pins at content top − titleMargin + previewMargin, for example 608 −
            // 16 + 8 = 600. scrollValue is then clamped to −600 for its translation, and a pinned
            // small title also hides the large one.
            final int maxSmallTitlePosition = contentTopOffset - fragment.titleMargin + fragment.previewMargin;
            final boolean smallTitlePinned;
            if (scrollY >= maxSmallTitlePosition) {
                scrollValue = -maxSmallTitlePosition;
                smallTitlePinned = true;
            } else {
                smallTitlePinned = false;
            }

            if (fragment.previewEnabled) {
                // oldScrollY − scrollY > 0 means the page moved back toward the top, so the
                // preview may resume.
                fragment.updatePreviewPlayback(oldScrollY - scrollY > 0);
            }
            float alpha = 0.0F;
            if (!GenericItemPageHelper.isSpecialDevice()) {
                fragment.buttonGroupArea.setTranslationY(buttonGroupTranslation);
                fragment.titleContainer.setTranslationY(titleTranslation);
                fragment.smallTitleView.setTranslationY(scrollValue);

                int decoratedTitleOffset = resources.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_title_scale_begin_position);
                Resources res = fragment.getResources();
                final float scrollingTop = fragment.titleContainer.getY() + (fragment.titleAreaHeight == 0 ? fragment.marginTopTitleArea.getMeasuredHeight() : fragment.titleAreaHeight) - fragment.titleMargin;
                float beginPosition = decoratedTitleOffset;
                // Scaling starts once scrollingTop drops below
                // item_page_title_scale_begin_position. With begin 200 (half 100), large 40 px and
                // small 24 px, the rate is 0.4. scrollingTop 150 gives diff 50 and scale 0.8; diff
                // 100 gives 0.6, which matches the small size.
                if (scrollingTop < beginPosition) {
                    float largeFontSize = res.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_title_text_size);
                    float txtSizeRate = 1.0F - res.getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.item_page_title_text_size_small) / largeFontSize;
                    float diff = beginPosition - scrollingTop;
                    float halfOffset = decoratedTitleOffset / 2;

                    fragment.titleContainer.setPivotX(0.0F);
                    fragment.titleContainer.setPivotY(1.0F);
                    float scale = 1.0F - txtSizeRate * diff / halfOffset;
                    fragment.titleContainer.setScaleX(scale);
                    fragment.titleContainer.setScaleY(scale);

                    // AccelerateInterpolator(8) returns x to the 16th power. At diff/half 0.5 the
                    // fade stays near 1, and it falls below 0.1 only past about 0.993. At that
                    // point, or when the small title is pinned, the title is hidden.
                    final float fadeValue = 1.0F - fragment.accelerateInterpolator.getInterpolation(diff * 1.0F / halfOffset);
                    if (!(fadeValue < 0.1F) && !smallTitlePinned) {
                        fragment.titleContainer.setAlpha(fadeValue);
                        fragment.titleContainer.setVisibility(View.VISIBLE);
                    } else {
                        fragment.titleContainer.setAlpha(0.0F);
                        fragment.titleContainer.setVisibility(View.GONE);
                    }
                } else {
                    fragment.titleContainer.setPivotX(0.5F);
                    fragment.titleContainer.setPivotY(0.5F);
                    fragment.titleContainer.setScaleX(1.0F);
                    fragment.titleContainer.setScaleY(1.0F);
                    fragment.titleContainer.setVisibility(View.VISIBLE);
                    fragment.titleContainer.setAlpha(1.0F);
                }

                float decoratedFirstOffset = decoratedTitleOffset / 2;
                if (scrollingTop < decoratedFirstOffset) {
                    // DecelerateInterpolator(4) returns 1 − (1 − x) to the 8th power, with x =
                    // (half − scrollingTop) / half. For example, half 100 and scrollingTop 99 give
                    // 0.077, which hides it; scrollingTop 50 gives 0.996.
                    float decelerateValue = fragment.decelerateInterpolator.getInterpolation((scrollingTop - decoratedFirstOffset) * -1.0F / decoratedFirstOffset);
                    if (smallTitlePinned) {
                        fragment.smallTitleView.setAlpha(1.0F);
                        fragment.smallTitleView.setVisibility(View.VISIBLE);
                    } else if (decelerateValue > 0.1) {
                        fragment.smallTitleView.setAlpha(decelerateValue);
                        fragment.smallTitleView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.smallTitleView.setAlpha(0.0F);
                        fragment.smallTitleView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fragment.smallTitleView.setAlpha(0.0F);
                    fragment.smallTitleView.setVisibility(View.INVISIBLE);
                }

                // While the group is pinned, the clip offset is set only when the scroll view has
                // no clip bounds yet. Scrolling the group free sets it back to 0.
                if (buttonGroupPinned) {
                    if (fragment.scrollView.getClipBounds() == null) {
                        fragment.getButtonGroupAreaHeight(application);
                        int buttonGroupAreaHeight = fragment.getButtonGroupAreaHeight(application);
                        int calculatedOffset = fragment.getTitleOffset() + buttonGroupAreaHeight;
                        fragment.scrollView.setClipOffset(calculatedOffset);
                    }
                } else {
                    fragment.scrollView.setClipOffset(0);
                }
            }
            final int mainColor = resources.getColor(com.zentevia.asiaplay.R.color.ItemPageUpperArea);
            // The cover's darkness is scrollY / content top, capped at 1, and only the top byte of
            // the colour is replaced. For example, 300 / 600 = 0.5 gives alpha byte (int)(0.5 ×
            // 255 × 0.9) = 114, and the maximum is 229.
            if (scrollY > 0) {
                alpha = (float) scrollY / contentTopOffset;
                if (alpha > 1.0F) {
                    alpha = 1.0F;
                }
            }
            if (contentTopOffset > 0) {
                fragment.upperBackground.setBackgroundColor(mainColor & 0xffffff | (int) (alpha * 255.0F * 0.9F) << 24);
            }

            // The play button fades three times faster than the cover darkens. Alpha 0.1 gives
            // (int)(0.7 × 255) = 178, and from 1/3 onward it gives 0.
            final float tripled = alpha * 3.0F;
            int imageAlpha = (int) ((1.0F - (tripled > 1.0F ? 1.0F : tripled)) * 255.0F);

            fragment.posterPlayButton.setImageAlpha(imageAlpha);
            fragment.synopsisView.setAlpha(imageAlpha / 255.0F);

            // Below 50, which is reached near cover alpha 0.27, the poster play area stops taking
            // clicks.
            if (imageAlpha < 50) {
                fragment.posterPlayArea.setClickable(false);
            } else {
                fragment.posterPlayArea.setClickable(true);
            }
        }
    }
}
