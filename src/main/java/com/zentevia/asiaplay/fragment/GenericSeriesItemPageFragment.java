/*
 * Shows the detail page of a series: a poster or trailer preview area, titles and metadata for the
 * selected season, a season selector, two tabs that switch between the episode list and the season
 * details, and the watch, my-list, notify-me and promo buttons. Data comes in through
 * SeriesItemPageViewModel. onViewCreated registers the observers, then bindProgram binds the model
 * handed to newInstance and asks the view model to load the series. Each LiveData result lands in
 * an on... callback that rebinds the views, and watch scenarios rebuild the watch button through
 * updateWatchRight. Scrolling the clip scroll view drives the header fade and the pinned secondary
 * tabs, and on tablets it pauses or resumes the preview depending on how much of it is visible.
 * EventBus events trigger reloads or button updates, and mIsTablet, mIsLandscape and
 * isPreviewSupported must be set before refreshUI, computeTopOffset or layoutEpisodeList run,
 * because all three read them.
 */
package com.zentevia.asiaplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.adapter.GenericSeasonItemListAdapter;
import com.zentevia.asiaplay.adapter.OnGenericItemClickListener;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.base.DoubleInFragmentStack;
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model3.PricePlanScenarioReason;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.GenericFamousPickModel;
import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.commonlib.hotpick.tracker.SessionBehaviorTracker;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;
import com.zentevia.asiaplay.commonlib.widget.FlowItemsContainerLayout;
import com.zentevia.asiaplay.contract.movieitem.GenericFamousPickNameTagsSectionContract;
import com.zentevia.asiaplay.contract.movieitem.GenericItemPageEpisodeListContract;
import com.zentevia.asiaplay.contract.movieitem.GenericMovieItemPageDetailsContract;
import com.zentevia.asiaplay.controller.SeasonPickerControl;
import com.zentevia.asiaplay.databinding.FragmentItemPageSeriesBinding;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.dialog.CPProgressReminder;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.AutoAddActionType;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.PlayerProcedureEndEvent;
import com.zentevia.asiaplay.event.ProductChangedEvent;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.extension.FragmentExtKt;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.AddFragmentFunction;
import com.zentevia.asiaplay.helper.ForegroundDetector;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.GenericItemPageHelperExtKt;
import com.zentevia.asiaplay.helper.ItemPagePreviewPlayerHelper;
import com.zentevia.asiaplay.helper.ItemPageWatchHelper;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.helper.PaymentControlUIHelper;
import com.zentevia.asiaplay.helper.PropertiesViewItemHelperFactory;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.helper.UserRecommendationTrackerHelper;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.itempage.status.ItemPageWatchStatus;
import com.zentevia.asiaplay.media.ItemPagePreviewPlayerUIController;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.SignInNavigation;
import com.zentevia.asiaplay.promcode.PromoCodeManager;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.utils.RootDetectUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.utils.UriUtils;
import com.zentevia.asiaplay.view.CPListPopupWindow;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.view.SlideShowView;
import com.zentevia.asiaplay.viewmodel.SeriesItemPageViewModel;
import com.zentevia.asiaplay.widget.CPNestedScrollView;
import com.zentevia.asiaplay.widget.SlidingSwipeRefreshLayout;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;
import com.zentevia.asiaplayplayerkit.uicontroller.FullScreenModeController;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Implements several callbacks that other components call: ForegroundDetector.Listener pauses and
 * resumes the preview, CPNestedScrollView.OnSizeChangedListener resets the scroll when there is no
 * preview, OnFragmentBackPressedListener closes an open season picker or dropdown before back
 * leaves the page, and AnalyticsScreenHandle and ActivityGettable supply the screen name, screen
 * parameters and activity used for tracking.
 */
public class GenericSeriesItemPageFragment extends BaseFragment implements DoubleInFragmentStack, OnFragmentViewDestroyedListener, ActivityGettable, CPNestedScrollView.OnSizeChangedListener, OnFragmentBackPressedListener, AnalyticsScreenHandle, ForegroundDetector.Listener {
    public static final String TAG;

    public TextView mWatchNowView;
    public View mBuyButton;
    public FragmentItemPageSeriesBinding binding;
    public RecyclerView mSeasonList;
    public SeriesItemPageViewModel viewModel;
    public RelativeLayout mSeasonDropView;
    public TextView mSeasonNameText;
    public ImageView mArrowView;
    public TextView mUnpublishedNoteText;
    public FlexboxLayout mGenreTagsLayout;
    public TextView mShareButton;
    public GenericItemPageEpisodeListContract episodeListContract;
    public ImageView mQualityIcon;
    public ImageView mSurroundAudioIcon;
    public TextView mReleaseYearText;
    public TextView mCountryText;
    public TextView mInfoText;
    public TextView mInfoTextAlt;
    public ViewGroup mFamousPickContainer;
    public TextView mSynopsisText;
    public TextView mEditorsNotesText;
    public ViewGroup mEpisodeTabs;
    public ViewFlipper mContentFlipper;
    public ViewGroup mEpisodeListContainer;
    public ScrollView mDetailScrollView;
    public ViewGroup mDetailsContainer;
    public ImageView mBackgroundImage;
    public TextView mTitleOverlayText;
    public TextView mTitleText;
    public ViewGroup mSecondaryEpisodeTabs;
    /**
     * Set by setupSeasons from the selected episode's titleType and read by updateSeasonSelector,
     * which does nothing while this is still null.
     */
    public SeasonSelectorStyle seasonSelectorStyle;
    /**
     * Created by setupSeasonPicker only in DROP style on phones, so handleBackPressed and
     * onBackClick check it for null before using it.
     */
    public SeasonPickerControl seasonPicker;
    /**
     * Created by setupSeasonDropdown only in DROP style on tablets, and dismissed on back or after
     * an item is picked.
     */
    public CPListPopupWindow mSeasonDropdown;
    /**
     * Read from the "extra_program_id" argument in onCreate, and used when no program or selected
     * child is available: bindProgram then calls loadDefaultChild with it, and addToMyList falls
     * back to it.
     */
    public String programId;
    /**
     * The series being shown. newInstance sets it, and every view model delivery in
     * onProgramChanged, onProgramUpdated and onProgramLoaded replaces it. startWatchPayment,
     * onBuyClick, playMaterial, refreshProgram, getScreenParams and the tracking helpers read its
     * fields directly, so they need it set.
     */
    public GenericProgramModel program;
    /**
     * Set by newInstance and by updateEpisodeDetails. getSelectedEpisode reads
     * program.selectedChild instead, so the two can differ between the arrival of a new program
     * and the next updateEpisodeDetails call.
     */
    public GenericProgramModel selectedEpisode;
    /**
     * applyWatchScenario sets this and watchTargetProgram, and clearTargetEpisode resets both.
     * While watchTargetProgram is null, onWatchNowClick and startWatchPayment do nothing.
     */
    public GenericItemPageHelper.WatchTargetEpisodeInfo watchTargetInfo;
    public GenericProgramModel watchTargetProgram;
    public View backgroundView;
    /**
     * Latest play scenario output from applyWatchScenario. It configures new PaymentControl
     * instances, supplies the reason shown by showPaymentReason and gives trackWatchNowClick its
     * behaviour name.
     */
    public GenericPlayScenarioOutput playScenario;
    public View mBackButton;
    public EventBus mEventBus;
    public TextView navTitle;
    /**
     * Reused while it is executing a request; otherwise startWatchPayment and onBuyClick release
     * it and build a fresh one, and onDestroyView releases it.
     */
    public PaymentControl paymentControl;
    public ImageView mFavoriteButton;
    /**
     * Set to true at the start of onDestroyView and reported by isFragmentViewDestroyed.
     */
    public boolean mViewDestroyed;
    public CheckedTextLayout mNotifyMeButton;
    /**
     * Volatile because showProgressReminder and dismissProgressReminder read and write it either
     * directly on the main thread or from runnables posted to mainHandler.
     */
    public volatile CPProgressReminder progressReminder;
    public ImageView mNotifyMeIcon;
    public View mShareLinkButton;
    public SlideShowView mPosterSlideShow;
    public View mPosterSpacer;
    /**
     * One global-layout listener, created once and kept across view recreations, so removing it
     * before adding it leaves at most one registration. attachSizeListener removes it after its
     * first call.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    public ItemPageVerticalClipScrollView clipScrollView;
    public FrameLayout mPosterContainer;
    public GenericFamousPickNameTagsSectionContract famousPickTagsContract;
    public ViewGroup mArtworkContainer;
    /**
     * Measured height of the main title, stored after the first layout that follows updateTitles.
     */
    public int mMainTitleHeight;
    public FlowItemsContainerLayout mTagsContainer;
    /**
     * Stays 0 until the small title has been laid out; computePreviewHeight measures the view
     * directly while it is 0.
     */
    public int mSecondaryTitleHeight;
    public TextView mMainTitleText;
    public int mSeriesTitleMargin;
    public TextView mSeasonCountText;
    /**
     * True for 60 seconds after a pull-to-refresh has started a reload; during that window further
     * pulls only stop the indicator.
     */
    public boolean mRefreshPending;
    public TextView mHighlightText;
    public GenericMovieItemPageDetailsContract mDetailsContract;
    public ViewGroup mInfoContainer;
    /**
     * Scratch rectangle shared by the scroll listener, checkPreviewVisibleArea and
     * updateScrollPosition. Each of them overwrites it, so all of them must run on the same
     * thread.
     */
    public Rect mVisibleRect = new Rect();
    /**
     * Both flags are set in onCreateView; onConfigurationChanged updates mIsLandscape. They select
     * the poster, video and top-offset sizes.
     */
    public boolean mIsTablet = false;
    public boolean mIsLandscape = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * showProgressReminder and dismissProgressReminder post to it to reach the main thread.
     */
    public Handler mainHandler = new Handler();
    public DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(4.0F);
    public AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(8.0F);
    /**
     * Rebuilt by updateWatchRight each time the watch scenario changes.
     */
    public ItemPageWatchStatus watchStatus = new ItemPageWatchStatus();
    /**
     * Boxed flag, starting as TRUE until initPreview or initPreviewPlayer computes it with
     * isPreviewAvailable. It is unboxed wherever it is tested.
     */
    public Boolean isPreviewSupported = Boolean.TRUE;
    /**
     * Number of trailer auto-plays from the app init info, loaded by loadServiceFlags. While it is
     * 0, isPreviewAvailable returns false.
     */
    public int mAutoPlayTimes = 0;
    /**
     * Created on demand by ensurePreviewHelper and released and cleared in onDestroyView. Every
     * caller null-checks it.
     */
    public ItemPagePreviewPlayerHelper previewPlayerHelper = null;
    /**
     * Registered as a listener in onCreate and removed in onDestroy, so foreground callbacks reach
     * the fragment between those two calls.
     */
    public ForegroundDetector foregroundDetector = ForegroundDetector.getInstance();

    static {
        TAG = "GenericSeriesItemPageFragment";
    }

    /**
     * Each static helper from here to updateEpisodeList forwards to exactly one member of the
     * given fragment. The anonymous listeners further down reach fields and private methods of the
     * fragment through them.
     */
    public static void onSeasonItemSelected(GenericSeriesItemPageFragment genericSeriesItemPageFragment, GenericProgramModel genericProgramModel, int position) {
        genericSeriesItemPageFragment.playEpisode(genericProgramModel, position);
    }

    public static void onPlayVideoClick(GenericSeriesItemPageFragment genericSeriesItemPageFragment, GenericMaterialModel genericMaterialModel, int position) {
        genericSeriesItemPageFragment.playMaterial(genericMaterialModel, position);
    }

    public static void onPreviewScrollChange(GenericSeriesItemPageFragment genericSeriesItemPageFragment, boolean playPreview) {
        genericSeriesItemPageFragment.checkPreviewVisibleArea(playPreview);
    }

    public static void reachTopFromScroll(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        genericSeriesItemPageFragment.handleReachTop();
    }

    public static void leaveTopFromScroll(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        genericSeriesItemPageFragment.handleLeaveTop();
    }

    public static void startPaymentFromList(GenericSeriesItemPageFragment genericSeriesItemPageFragment, GenericProgramModel genericProgramModel) {
        genericSeriesItemPageFragment.startPaymentFlow(genericProgramModel);
    }

    public static FragmentActivity getFragmentActivity(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.getCurrentActivity();
    }

    public static boolean checkInMyList(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.isInMyList();
    }

    public static void refreshStop(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        genericSeriesItemPageFragment.stopRefreshing();
    }

    public static Handler getMainHandler(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mainHandler;
    }

    public static FragmentActivity getFragmentActivityRef(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.requireFragmentActivity();
    }

    public static FragmentItemPageSeriesBinding getBinding(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.binding;
    }

    public static Boolean getPreviewSupported(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.isPreviewSupported;
    }

    public static boolean isRefreshPending(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mRefreshPending;
    }

    public static boolean isLandscapeFlag(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mIsLandscape;
    }

    public static boolean isTabletLayout(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mIsTablet;
    }

    public static GenericItemPageEpisodeListContract getEpisodeListContract(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.episodeListContract;
    }

    public static ItemPageVerticalClipScrollView getClipScrollView(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.clipScrollView;
    }

    public static View getPosterSpacer(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mPosterSpacer;
    }

    public static ImageView getBackgroundImage(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mBackgroundImage;
    }

    public static TextView getTitleOverlay(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mTitleOverlayText;
    }

    public static CPProgressReminder getProgressReminder(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.progressReminder;
    }

    public static ViewFlipper getContentFlipper(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mContentFlipper;
    }

    public static ScrollView getDetailScrollView(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mDetailScrollView;
    }

    public static ImageView getArrowView(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mArrowView;
    }

    public static CPListPopupWindow getSeasonDropdown(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mSeasonDropdown;
    }

    public static TextView getTitleText(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mTitleText;
    }

    public static Rect getVisibleRect(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mVisibleRect;
    }

    public static TextView getMainTitleText(GenericSeriesItemPageFragment genericSeriesItemPageFragment) {
        return genericSeriesItemPageFragment.mMainTitleText;
    }

    public static void setRefreshPending(GenericSeriesItemPageFragment genericSeriesItemPageFragment, boolean refreshPending) {
        genericSeriesItemPageFragment.mRefreshPending = refreshPending;
    }

    public static void setMainTitleHeight(GenericSeriesItemPageFragment genericSeriesItemPageFragment, int height) {
        genericSeriesItemPageFragment.mMainTitleHeight = height;
    }

    public static void setProgressReminder(GenericSeriesItemPageFragment genericSeriesItemPageFragment, CPProgressReminder reminder) {
        genericSeriesItemPageFragment.progressReminder = reminder;
    }

    public static void setSecondaryTitleHeight(GenericSeriesItemPageFragment genericSeriesItemPageFragment, int height) {
        genericSeriesItemPageFragment.mSecondaryTitleHeight = height;
    }

    public static int getTopOffset(GenericSeriesItemPageFragment genericSeriesItemPageFragment, Context context) {
        return genericSeriesItemPageFragment.computeTopOffset(context);
    }

    public static int getVideoHeight(GenericSeriesItemPageFragment genericSeriesItemPageFragment, Context context, boolean portrait, boolean tablet) {
        return genericSeriesItemPageFragment.computeVideoHeight(context, portrait, tablet);
    }

    public static void updateEpisodeList(GenericSeriesItemPageFragment genericSeriesItemPageFragment, GenericProgramModel selectedEpisode, int height) {
        genericSeriesItemPageFragment.layoutEpisodeList(selectedEpisode, height);
    }

    /**
     * Only the Bundle is kept by the framework. The program lives in a plain field, so it must be
     * non-null here. After the system recreates the fragment the field is null, and bindProgram
     * then falls back to loadDefaultChild with the id from the arguments.
     */
    public static GenericSeriesItemPageFragment newInstance(GenericProgramModel program, Bundle bundle) {
        final GenericSeriesItemPageFragment fragment = new GenericSeriesItemPageFragment();
        fragment.setArguments(bundle);
        fragment.program = program;
        fragment.selectedEpisode = program.selectedChild;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        CPLog.v(TAG, "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        CPLog.v(TAG, "onHiddenChanged: " + hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments may be absent, and programId then stays null.
        Bundle argument = getArguments();
        if (argument != null) {
            programId = argument.getString("extra_program_id");
        }
        this.foregroundDetector.addListener(this);

        if (this.program != null) {
            // Logs the web URL of the page when a program was handed over in newInstance.
            CPLog.v("ItemPage WebUrl: " + DeepLinkUtils.getVideoPageUrl(program.id, program.title));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        foregroundDetector.removeListener(this);
    }

    /**
     * A positive nextAnim is an animator resource id. For an entering transition with one, the
     * animator is loaded here; every other case goes to the superclass.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator anim;

        if (nextAnim > 0 && enter) {
            anim = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    Activity containerActivity = getActivity();
                    if (containerActivity != null) {
                        PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this);
                    }
                }
            });
        } else {
            anim = super.onCreateAnimator(transit, enter, nextAnim);
        }

        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentItemPageSeriesBinding.inflate(inflater, container, false);
        // The refresh layout is the root, and it is what the method returns after every cached
        // field has been taken from the binding.
        SlidingSwipeRefreshLayout rootLayout = binding.getRoot();

        Activity containerActivity = getActivity();
        // Uses the application context, so the tablet check and resources do not depend on the
        // activity theme.
        Context context = containerActivity.getApplication();
        Resources resources = context.getResources();
        mIsTablet = ScreenUtils.isTabletDevice(context);
        mIsLandscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // One-shot listener, because the status bar height is known only once it has been
        // measured. Returning false cancels that frame, and the next pass draws with the moved
        // refresh indicator.
        binding.statusBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                    return false;
                }
                FragmentItemPageSeriesBinding pageBinding = getBinding(GenericSeriesItemPageFragment.this);
                // Removes itself before adjusting the offsets. For example, with a status bar
                // measuring 72 px, a start offset of 0 becomes 72 and the end offset also grows by
                // 72.
                pageBinding.statusBar.getViewTreeObserver().removeOnPreDrawListener(this);
                // Push the refresh indicator below the status bar padding
                pageBinding.contentRefreshLayout.setProgressViewOffset(false,
                        pageBinding.contentRefreshLayout.getProgressViewStartOffset() + pageBinding.statusBar.getMeasuredHeight(),
                        pageBinding.contentRefreshLayout.getProgressViewEndOffset() + pageBinding.statusBar.getMeasuredHeight());
                return false;
            }
        });

        //Refresh layout
        binding.contentRefreshLayout.setColorSchemeResources(R.color.orange_fff26f21);
        // Tells the refresh layout whether the content can still scroll up. A refresh can start
        // only when the scroll view sits at scrollY 0 and reports isReachTop.
        binding.contentRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Once the fragment is destroyed this returns true, which blocks any new refresh
                // gesture.
                if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                    return true;
                }

                return getClipScrollView(GenericSeriesItemPageFragment.this).getScrollY() != 0
                        || !getClipScrollView(GenericSeriesItemPageFragment.this).isReachTop();
            }
        });
        binding.contentRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            private void clearRefreshPending() {
                setRefreshPending(GenericSeriesItemPageFragment.this, false);
            }

            @Override
            public void onRefresh() {
                boolean isExit = PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this);
                if (isExit) {
                    return;
                }
                // After a reload starts, further pulls only stop the indicator for 60 seconds
                if (!isRefreshPending(GenericSeriesItemPageFragment.this)) {
                    // checkInMyList returns whatever viewModel.playSelectedChild returns for the
                    // program id. If that is false, or no program is set, the indicator is stopped
                    // immediately.
                    if (checkInMyList(GenericSeriesItemPageFragment.this)) {
                        setRefreshPending(GenericSeriesItemPageFragment.this, true);

                        // Clears the pending flag after 60000 ms. The indicator itself keeps
                        // spinning until onProgramUpdated or onProgramLoaded calls stopRefreshing.
                        getMainHandler(GenericSeriesItemPageFragment.this).postDelayed(() -> clearRefreshPending(), 60000L);
                    } else {
                        refreshStop(GenericSeriesItemPageFragment.this);
                    }
                } else {
                    refreshStop(GenericSeriesItemPageFragment.this);
                }
            }
        });

        // Navigation bar views: back closes pickers and leaves, the share link button starts link
        // sharing, and navTitle receives the plain title in updateTitles.
        backgroundView = binding.navigationBar.getRoot();
        mBackButton = binding.navigationBar.navBack;
        mBackButton.setOnClickListener(this::onBackClick);
        navTitle = binding.navigationBar.navTitle;
        mShareLinkButton = binding.navigationBar.shareButton;
        mShareLinkButton.setOnClickListener(this::onShareLinkClick);

        mPosterSlideShow = binding.posterContainer.getRoot();
        // Darkens the slide show with the upper-area colour at a 0.3 factor before the slide show
        // starts.
        mPosterSlideShow.setMaskColor(resources.getColor(R.color.ItemPageUpperArea), 0.3f);
        mPosterSlideShow.startSlideShow();

        mPosterSpacer = binding.posterCover;
        clipScrollView = binding.itemPageScrollView;
        mPosterContainer = binding.posterPadding;
        mArtworkContainer = binding.includePreview.getRoot();
        mTagsContainer = binding.tagsContainer;
        mMainTitleText = binding.title;
        // computePreviewHeight adds this margin twice around the small title when it computes the
        // pinned header height.
        mSeriesTitleMargin = resources.getDimensionPixelSize(R.dimen.series_channel_item_page_title_margin);

        mFavoriteButton = binding.favorite;
        mNotifyMeButton = binding.comingSoonButton;
        // The divider view is shown and hidden together with the notify-me button in
        // updateFavoriteButtons.
        mNotifyMeIcon = binding.divider;
        mFavoriteButton.setOnClickListener(this::onFavoriteClick);
        mNotifyMeButton.setOnClickListener(this::onNotifyMeClick);

        mSeasonCountText = binding.seriesBaseInfo.seasonCount;
        mHighlightText = binding.seriesBaseInfo.highlight;
        mInfoContainer = binding.buttonGroup;
        mWatchNowView = binding.watchNow;

        // The promo code button. updateWatchStatusUI hides it each time, and its click goes to
        // onBuyClick.
        mBuyButton = binding.usePromocode;
        mBuyButton.setOnClickListener(this::onBuyClick);

        mSeasonList = binding.seasonList;

        mSeasonDropView = binding.seasonDropList;
        mSeasonNameText = binding.seasonDropListText;
        mArrowView = binding.seasonDropListArrow;
        mUnpublishedNoteText = binding.unpublishedDate;

        mGenreTagsLayout = binding.itemItempageVideoBaseInfo.getRoot();
        mShareButton = binding.itemItempageVideoBaseInfo.imdbRatingScore;
        // Opens the URL from GenericModelUtils.getImdbUrl for the selected child;
        // updateShareButton binds this view again later with the same handler.
        mShareButton.setOnClickListener(this::openSelectedChildUri);

        mQualityIcon = binding.itemItempageVideoBaseInfo.videoQuality;
        mSurroundAudioIcon = binding.itemItempageVideoBaseInfo.soundQuality;
        mReleaseYearText = binding.itemItempageVideoBaseInfo.releaseYear;
        mCountryText = binding.itemItempageVideoBaseInfo.countries;
        mInfoText = binding.itemItempageVideoBaseInfo.videoRating;
        mInfoTextAlt = binding.ratingMessage;
        mFamousPickContainer = binding.itemFamousPick.getRoot();

        // updateFamousPick passes mSynopsisText and then mEditorsNotesText to bindEditorsNotes, so
        // these two assignments decide which view receives which text.
        mSynopsisText = binding.editorPick;
        mEditorsNotesText = binding.synopsis;
        mEpisodeTabs = binding.itemSeriesDetailTabSelector.getRoot();

        mContentFlipper = binding.itemSeriesDetailFlipper;
        mEpisodeListContainer = binding.episodeList;
        mDetailScrollView = binding.seasonDetailListContainer;

        mDetailsContainer = binding.seasonDetailList;

        mBackgroundImage = binding.posterPlayButton;
        mTitleOverlayText = binding.posterPlayButtonText;
        mTitleText = binding.smallTitle;
        // The secondary tab row stays hidden until handleReachTop shows it, and selectTab keeps
        // its selection in step with mEpisodeTabs.
        mSecondaryEpisodeTabs = binding.itemSeriesDetailTabSelectorHeader.getRoot();

        // Buttons of the unpublished-item notice that showUnpublishedNotice slides in.
        binding.unpublishedNoticeLayout.button.setOnClickListener(this::onUnpublishedActionClick);
        binding.unpublishedNoticeLayout.cancel.setOnClickListener(this::onUnpublishedDismissClick);

        if (mShareLinkButton != null) {
            mShareLinkButton.setVisibility(View.VISIBLE);
        }

        // The listener is created only once per fragment instance, so the remove-then-add below
        // keeps at most one registration even when the view is recreated.
        if (mOnGlobalLayoutListener == null) {
            mOnGlobalLayoutListener = this::attachSizeListener;
        }

        ViewTreeObserver vto = clipScrollView.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            vto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }

        // Installs the scroll handler that drives fading, pinning and preview visibility.
        attachScrollListener();

        mEventBus = EventBus.getDefault();
        // The fragment registers here and unregisters in onDestroyView. EventBus refuses a second
        // registration of the same subscriber, so these two calls must stay paired.
        mEventBus.register(this);

        backgroundView.setBackgroundResource(R.color.ItemPageBackgroundArea);

        // Reads the orientation again from the activity. Values other than landscape and portrait
        // leave the flag computed above unchanged.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsLandscape = false;
        }

        return rootLayout;
    }

    public final void onShareLinkClick(View view) {
        // ClickBlocker locks the button for the duration of a share, and a locked button ignores
        // further taps.
        if (PageLifeUtils.isFragmentDestroyed(this) || ClickBlocker.isLocked(this.mShareLinkButton)) {
            return;
        }
        View shareButton = this.mShareLinkButton;
        // With no program nothing is shared and the button stays unlocked. Otherwise the button is
        // handed to the share listener together with the program.
        if (this.program != null) {
            ClickBlocker.lockClickable(shareButton);
            FragmentActivity activity = getActivity();
            GenericProgramModel program = this.program;
            GenericItemPageHelper.shareProgramLink(activity, program, "ItemPage",
                    new GenericItemPageHelper.LocalShareLinkCreateListener(this, program, shareButton));
        }
    }

    @Override
    public void onLeaveFromTab() {
        super.onLeaveFromTab();

        // Passing true to setPreviewPlaying pauses the preview while another tab is shown.
        setPreviewPlaying(true);
    }

    private void initDetailsContract(Context context) {
        // The details contract opens fragments through NavigationUtils, sends episode clicks to
        // onEpisodeClick and video clicks to playMaterial, and renders into mDetailsContainer.
        this.mDetailsContract = new GenericMovieItemPageDetailsContract(context,
                getLifecycle(),
                new AddFragmentFunction() {
                    @Override
                    public boolean addFragment(Fragment fragment) {
                        return NavigationUtils.navigateTo(GenericSeriesItemPageFragment.this.getActivity(), fragment);
                    }
                },
                this::onEpisodeClick,
                mDetailsContainer,
                new GenericMovieItemPageDetailsContract.MovieItemPagePlayVideoClickCallback() {
                    @Override
                    public void onPlayVideoClick(GenericMaterialModel model, int position) {
                        GenericSeriesItemPageFragment.onPlayVideoClick(
                                GenericSeriesItemPageFragment.this, model, position);
                    }
                });
    }

    private void checkPreviewVisibleArea(boolean playPreview) {
        // Acts only on tablets with a preview; phones resume the preview unconditionally in
        // resumeOrCheckPreview.
        if (!this.isPreviewSupported || !this.mIsTablet) {
            return;
        }
        final Rect actualPosition = this.mVisibleRect;
        final View layView = binding.includePreview.getRoot();
        layView.getGlobalVisibleRect(actualPosition);

        // Visible share of the preview. For example, a 1000 x 500 preview with a 1000 x 200
        // visible rectangle gives 0.4.
        int visibleArea = actualPosition.height() * actualPosition.width();
        int totalViewArea = layView.getMeasuredHeight() * layView.getMeasuredWidth();
        // If the preview has not been measured, the total is 0. A zero visible area then gives
        // NaN, and neither branch below acts.
        float visiblePercentage = (float) visibleArea / totalViewArea;
        CPLog.d(TAG, "visibleArea:" + visibleArea + ", totalViewArea:" + totalViewArea +
                ", visiblePercentage:" + visiblePercentage);

        ItemPagePreviewPlayerHelper playHelper = this.previewPlayerHelper;
        ItemPagePreviewPlayerUIController playerUIController = playHelper != null ?
                playHelper.getUiController() : null;

        // There is nothing to pause or resume until the helper has built its UI controller.
        if (playerUIController == null) {
            return;
        }
        // When scrolling toward the top, the preview resumes once more than half of it is visible.
        // When scrolling away, the flag goes to setPreviewPlaying once less than half is visible.
        // Exactly 0.5 changes nothing.
        if (playPreview) {
            if (visiblePercentage > 0.5f && !playerUIController.isPlaying()) {
                CPLog.d(TAG, "onScrollChange:playerUIController.resume()");
                resumePreviewPlayer();
            }
        } else {
            if (visiblePercentage < 0.5f && playerUIController.isPlaying()) {
                CPLog.d(TAG, "onScrollChange:playerUIController.pause()");
                setPreviewPlaying(false);
            }
        }
    }

    private void attachScrollListener() {
        // Replaces any earlier listener; onDestroyView sets it back to null.
        this.clipScrollView.setOnScrollChangeListener(new LocalOnNestedScrollChangedListener());
    }

    /**
     * Handles each scroll of the outer scroll view. It tells checkPreviewVisibleArea the scroll
     * direction when a preview exists, otherwise it pins or unpins the tab header. In both cases
     * it then fades the poster spacer in and the play button out.
     */
    public class LocalOnNestedScrollChangedListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                return;
            }

            // Dereferences the activity without a check, so the destroyed-fragment guard above
            // must run first.
            Context context = GenericSeriesItemPageFragment.this.getActivity().getApplication();
            Resources resources = context.getResources();

            ItemPageVerticalClipScrollView clipScrollView = GenericSeriesItemPageFragment.getClipScrollView(GenericSeriesItemPageFragment.this);
            if (clipScrollView == null) {
                return;
            }

            final Rect actualPosition = getVisibleRect(GenericSeriesItemPageFragment.this);
            actualPosition.setEmpty();

            int newTop;
            int videoHeight;
            int videoBottom;

            if (getPreviewSupported(GenericSeriesItemPageFragment.this)) {
                // A positive oldScrollY - scrollY means the content moved back toward the top. A
                // zero difference, as in a purely horizontal change, counts as scrolling away.
                boolean playPreview = oldScrollY - scrollY > 0;

                onPreviewScrollChange(GenericSeriesItemPageFragment.this, playPreview);
            } else {
                // A zero offset means no header is reserved; the method then returns before the
                // fade code runs.
                int reservedTopHeight = getTopOffset(GenericSeriesItemPageFragment.this, context);
                if (reservedTopHeight == 0) {
                    return;
                }
                clipScrollView.getGlobalVisibleRect(actualPosition);
                int oldTop = actualPosition.top;
                actualPosition.setEmpty();

                // Distance between the scroll view top and the tab content top
                GenericSeriesItemPageFragment.getContentFlipper(GenericSeriesItemPageFragment.this).getGlobalVisibleRect(actualPosition);
                newTop = actualPosition.top;
                // The header pins once the tab content is closer to the scroll view top than the
                // reserved height. For example, with a reserved height of 300, a scroll view top
                // of 100 and a flipper top of 350, the distance is 250 and the header pins.
                if (newTop - oldTop < reservedTopHeight) {
                    // Applies the clip only when no clip bounds are set yet, so scrolling inside
                    // the pinned zone does not reset the clip on every event.
                    if (clipScrollView.getClipBounds() == null) {
                        clipScrollView.setClipOffset(reservedTopHeight);
                    }
                    reachTopFromScroll(GenericSeriesItemPageFragment.this);
                } else {
                    clipScrollView.setClipOffset(0);
                    leaveTopFromScroll(GenericSeriesItemPageFragment.this);
                }
            }
            // The fade below is measured against the video height. Portrait is passed as the
            // negation of the landscape flag.
            videoHeight = getVideoHeight(GenericSeriesItemPageFragment.this, context, !isLandscapeFlag(GenericSeriesItemPageFragment.this), isTabletLayout(GenericSeriesItemPageFragment.this));

            videoBottom = scrollY;

            int courseColor = resources.getColor(R.color.ItemPageUpperArea);
            float percent = 0f;

            if (videoBottom > 0) {
                // For example, scrollY 150 over a video height of 600 gives 0.25. Anything past
                // the full height is capped at 1.
                percent = videoBottom / (float) videoHeight;
                if (percent > 1f) {
                    percent = 1f;
                }
            }

            // With percent 0.25 the alpha is (int)(0.25 * 255 * 0.9) = 57. It is shifted into the
            // top byte and ORed with the low 24 RGB bits, because shift and mask bind tighter than
            // the OR. A video height of 0 leaves the spacer colour untouched.
            if (videoHeight > 0) {
                // Fade in the spacer background up to 90% opacity
                int color = (int) (percent * 255f * 0.9f) << 24 | courseColor & 0xFFFFFF;
                getPosterSpacer(GenericSeriesItemPageFragment.this).setBackgroundColor(color);
            }

            // The play button fades out three times faster than the background fades in
            float fadePercent = percent * 3;
            if (fadePercent > 1f) {
                fadePercent = 1f;
            }

            // With percent 0.25 the fade is 0.75 and the alpha is (int)(0.25 * 255) = 63. At a
            // third of the video height and beyond, the button and overlay are fully transparent.
            int alpha = (int) ((1.0f - fadePercent) * 255);
            getBackgroundImage(GenericSeriesItemPageFragment.this).setImageAlpha(alpha);
            getTitleOverlay(GenericSeriesItemPageFragment.this).setAlpha(alpha / 255.0f);
        }
    }

    @Override
    public void onResumeFromTab() {
        super.onResumeFromTab();
        // Tab resume, return from a hidden state, foreground entry and start all go through
        // resumeOrCheckPreview. The last two only do so while this is the top visible fragment.
        resumeOrCheckPreview();
    }

    @Override
    public void onFragmentReShown() {
        super.onFragmentReShown();
        resumeOrCheckPreview();
    }

    @Override
    public void onForegroundEntered() {
        if (FragmentExtKt.isTopVisibleFragment(this)) {
            resumeOrCheckPreview();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (FragmentExtKt.isTopVisibleFragment(this)) {
            resumeOrCheckPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
        // Counts one more session on every resume. The read and the write happen under the
        // tracker's own lock, so concurrent increments are not lost.
        SessionBehaviorTracker tracker = SessionBehaviorTracker.Companion.getInstance();
        synchronized (tracker) {
            tracker.setSessionCount(tracker.getSessionCount() + 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseCleanup();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping, hiding, leaving the tab and leaving the foreground all pass true to
        // setPreviewPlaying to pause the preview.
        setPreviewPlaying(true);
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();

        setPreviewPlaying(true);
    }

    /**
     * Phones resume the preview unconditionally. Tablets resume it only if more than half of it is
     * on screen.
     */
    public void resumeOrCheckPreview() {
        if (!mIsTablet) {
            resumePreviewPlayer();
        } else {
            checkPreviewVisibleArea(true);
        }
    }

    public void resumePreviewPlayer() {
        ItemPagePreviewPlayerHelper previewPlayerHelper = this.previewPlayerHelper;
        if (previewPlayerHelper != null) {
            previewPlayerHelper.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters. The view model and its observers must exist before bindProgram starts
        // loads whose results they receive. loadServiceFlags must set mAutoPlayTimes before
        // isPreviewAvailable reads it, or the preview stays off.
        super.onViewCreated(view, savedInstanceState);

        initCastButtonControl();

        viewModel = new ViewModelProvider(this).get(SeriesItemPageViewModel.class);
        observeViewModel();

        loadServiceFlags();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // initViewState hides the action views and applies any pending auto-add action before the
        // program is bound.
        initViewState(inflater, getView(), getSelectedEpisode());

        bindProgram(this.program);
    }

    /**
     * While the header is not pinned, the inner episode list and detail scroll view do not take
     * nested scrolling, so drags move the outer page first.
     */
    public final void handleLeaveTop() {
        CPLog.v(TAG, "onLeaveTop");

        setTopNavVisible(false);
        mEpisodeListContainer.setNestedScrollingEnabled(false);
        mDetailScrollView.setNestedScrollingEnabled(false);
    }

    /**
     * Once the header is pinned, the inner lists take nested scrolling and the small title and
     * secondary tabs appear.
     */
    public final void handleReachTop() {
        CPLog.v(TAG, "onReachTop");

        setTopNavVisible(true);
        mEpisodeListContainer.setNestedScrollingEnabled(true);
        mDetailScrollView.setNestedScrollingEnabled(true);
    }

    private void stopRefreshing() {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // Called whenever a load finishes. Without it the refresh indicator would keep spinning.
        binding.contentRefreshLayout.setRefreshing(false);
    }

    private void resetNotifyMeState() {
        // The tag on the button is the state that onNotifyMeClick reads to decide between setting
        // and cancelling; the checked state only mirrors it.
        mNotifyMeButton.setTag(R.id.tag_itempage_is_notification_enable, Boolean.FALSE);
        mNotifyMeButton.setChecked(false);
    }

    private void setNotifyMeChecked() {
        mNotifyMeButton.setTag(R.id.tag_itempage_is_notification_enable, Boolean.TRUE);
        mNotifyMeButton.setChecked(true);
    }

    /**
     * A null result keeps the current state but still unlocks the button, so a new tap is
     * possible.
     */
    public final void onNotifyStatusChanged(Boolean notifyOn) {
        if (notifyOn != null) {
            if (notifyOn) {
                setNotifyMeChecked();
            } else {
                resetNotifyMeState();
            }
        }

        ClickBlocker.releaseLockClickable(mNotifyMeButton);
    }

    private void showFavoriteOff() {
        mFavoriteButton.setTag(R.id.tag_itempage_is_favorite, Boolean.FALSE);
        mFavoriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
    }

    private void showFavoriteOn() {
        mFavoriteButton.setTag(R.id.tag_itempage_is_favorite, Boolean.TRUE);
        mFavoriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
    }

    /**
     * A null value changes nothing, and the click lock set in onFavoriteClick stays in place.
     */
    public final void onFavoriteStatusChanged(Boolean favorite) {
        if (favorite != null) {
            if (favorite) {
                showFavoriteOn();
            } else {
                showFavoriteOff();
            }
            ClickBlocker.releaseLockClickable(mFavoriteButton);
        }
    }

    /**
     * When the result is true, posts GenericProgramDrawerEvent with added set to whether the
     * favourite tag currently reads TRUE. This fragment's own subscriber then applies that state,
     * and other subscribers see the same event. The button is unlocked in every case.
     */
    public final void onFavoriteEvent(Boolean isListedOrSubscribed) {
        if (isListedOrSubscribed != null && isListedOrSubscribed) {
            Object isListedOrSubscribedTag = mFavoriteButton.getTag(R.id.tag_itempage_is_favorite);
            if (isListedOrSubscribedTag == null || !isListedOrSubscribedTag.equals(Boolean.TRUE)) {
                mEventBus.post(new GenericProgramDrawerEvent(program.id, GenericResourceType.SERIES.getType(), false));
            } else {
                mEventBus.post(new GenericProgramDrawerEvent(program.id, GenericResourceType.SERIES.getType(), true));
            }
        }

        ClickBlocker.releaseLockClickable(mFavoriteButton);
    }

    /**
     * SUCCESS and ITEM_EXIST both end checked, with different messages. Any other status unchecks
     * the button and shows the failure message, while null is ignored.
     */
    public final void onComingSoonStatus(ComingSoonStatusType comingSoonStatusType) {
        if (comingSoonStatusType != null) {
            if (comingSoonStatusType == ComingSoonStatusType.SUCCESS) {
                setNotifyMeChecked();
                Toast.makeText(getActivity(), R.string.ComingSoon_setnotifymeok, Toast.LENGTH_SHORT).show();
            } else if (comingSoonStatusType == ComingSoonStatusType.ITEM_EXIST) {
                setNotifyMeChecked();
                Toast.makeText(getActivity(), R.string.ComingSoon_setnotifymeoknull, Toast.LENGTH_SHORT).show();
            } else {
                resetNotifyMeState();
                Toast.makeText(getActivity(), R.string.ComingSoon_notifymefaile, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void initPreviewPlayer(GenericProgramModel program) {
        Activity containerActivity = getActivity();
        // Recomputes preview support and redoes the layout. Unlike initPreview, it creates the
        // helper whether or not the preview is supported, and then hands it the program and the
        // auto-play count.
        isPreviewSupported = this.isPreviewAvailable(program);
        refreshUI(containerActivity, !mIsLandscape, mIsTablet);
        ensurePreviewHelper();
        if (this.previewPlayerHelper != null) {
            this.previewPlayerHelper.setAutoPlayTimes(this.mAutoPlayTimes);
            this.previewPlayerHelper.setDataSource(program);
        }
    }

    /**
     * Without cached app init info, mAutoPlayTimes stays 0 and no preview is offered.
     */
    public void loadServiceFlags() {
        final AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (appInitializedInfo != null) {
            this.mAutoPlayTimes = appInitializedInfo.getAutoPlayTrailerTimes();
        }
    }

    /**
     * Needs a program, a positive auto-play count, a trailer URL, and a program that is available
     * or coming soon. For example, an unavailable but coming-soon title that has a trailer
     * qualifies.
     */
    public final boolean isPreviewAvailable(GenericProgramModel program) {
        if (program != null && this.mAutoPlayTimes > 0) {
            return (!GenericModelUtils.isUnavailable(program) || GenericModelUtils.isComingSoon(program))
                    && ItemPagePreviewPlayerHelper.getTrailerVideoUrl(program) != null;
        }
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        // Returning true consumes the back press. Each press closes only one thing, the phone
        // picker first and then the tablet dropdown.
        if (this.seasonPicker != null && this.seasonPicker.hasAdapter() && this.seasonPicker.isVisible()) {
            this.seasonPicker.updateVisibility(View.GONE);
            return true;
        }
        if (mSeasonDropdown != null && mSeasonDropdown.isShowing()) {
            ((ListPopupWindow) mSeasonDropdown).dismiss();
            return true;
        }
        return false;
    }

    private void refreshUI(Context context, boolean portrait, boolean tablet) {
        // Also runs from onConfigurationChanged and from posted runnables, so it returns when the
        // fragment is detached or destroyed.
        if (PageLifeUtils.isFragmentDestroyed(this) ||
                !this.isAdded() || this.isDetached() || this.getActivity() == null) {
            return;
        }
        int posterVisibility;
        int previewVisibility;
        // With a preview, tablets hide the poster and phones show the poster and the preview
        // together. Without a preview, only the poster shows.
        if (this.isPreviewSupported) {
            posterVisibility = this.mIsTablet ? View.GONE : View.VISIBLE;
            previewVisibility = View.VISIBLE;
        } else {
            previewVisibility = View.GONE;
            posterVisibility = View.VISIBLE;
        }
        binding.includePreview.getRoot().setVisibility(previewVisibility);
        binding.posterContainer.getRoot().setVisibility(posterVisibility);

        Resources resources = context.getResources();
        // The same poster height is applied to both slide views, the slide show, the spacer and
        // the poster container, so they stay aligned.
        int posterHeight = this.computePosterHeight(portrait);
        CPLog.d(TAG, "refreshUI: posterHeight:" + posterHeight);
        View preFirstSlideItem = this.mPosterSlideShow.getTopView();
        if (preFirstSlideItem != null) {
            ViewGroup.LayoutParams layoutParams = preFirstSlideItem.getLayoutParams();
            layoutParams.height = posterHeight;
            preFirstSlideItem.requestLayout();
        }
        View preSecondSlideItem = this.mPosterSlideShow.getBackView();
        if (preSecondSlideItem != null) {
            ViewGroup.LayoutParams layoutParams = preSecondSlideItem.getLayoutParams();
            layoutParams.height = posterHeight;
            preSecondSlideItem.requestLayout();
        }
        ViewGroup.LayoutParams layoutParams = this.mPosterSlideShow.getLayoutParams();
        layoutParams.height = posterHeight;
        this.mPosterSlideShow.requestLayout();
        layoutParams = this.mPosterSpacer.getLayoutParams();
        layoutParams.height = posterHeight;
        this.mPosterSpacer.requestLayout();

        binding.posterPlayButtonArea.setVisibility(View.GONE);

        CPLog.d(TAG, "refreshUI: mPosterSizePaddingView: isPreviewSupported: " + this.isPreviewSupported);
        // The poster container also gets the preview margin below it.
        int margin = getResources().getDimensionPixelSize(R.dimen.item_page_preview_margin);
        ViewGroup.MarginLayoutParams posterContainerLayoutParams = (ViewGroup.MarginLayoutParams) mPosterContainer.getLayoutParams();
        posterContainerLayoutParams.height = posterHeight;
        posterContainerLayoutParams.setMargins(0, 0, 0, margin);
        mPosterContainer.setLayoutParams(posterContainerLayoutParams);

        //Tablet landscape mode uses a fixed text width
        int itemSpacingWidth;
        // Landscape tablets use a fixed text width. Everything else uses -1, the value of
        // MATCH_PARENT.
        if (tablet && !portrait) {
            itemSpacingWidth = resources.getDimensionPixelSize(R.dimen.item_page_text_data_landscape_width);
        } else {
            itemSpacingWidth = -1;
        }
        mFamousPickContainer.getLayoutParams().width = itemSpacingWidth;
        mFamousPickContainer.requestLayout();
        mEditorsNotesText.getLayoutParams().width = itemSpacingWidth;
        mEditorsNotesText.requestLayout();
        mSynopsisText.getLayoutParams().width = itemSpacingWidth;
        mSynopsisText.requestLayout();
        mGenreTagsLayout.getLayoutParams().width = itemSpacingWidth;
        mGenreTagsLayout.requestLayout();

        // The button constraints and the season selector width depend on the device type, so they
        // are recomputed on every layout refresh.
        updateConstraints((ConstraintLayout) mInfoContainer, mNotifyMeButton, mBuyButton, tablet);
        updateButtonWidth(mSeasonDropView, mNotifyMeButton, tablet);
    }

    private int computePosterHeight(boolean portrait) {
        int screenWidth = CommonCache.getInstance().getScreenWidth();

        if (mIsTablet && !portrait) {
            // Landscape tablets use half the screen width but never less than the minimum
            // dimension. For example, a width of 2000 gives 1000.
            return Math.max(getResources().getDimensionPixelSize(R.dimen.item_page_preview_minHeight_on_tablet),
                    (int) Math.ceil(screenWidth / 2.0F));
        }

        // Otherwise the height is 16:9 of the screen width in portrait, or of the screen height in
        // landscape. For example, a width of 1080 gives ceil(607.5) = 608.
        return (int) Math.ceil((portrait ? (float) screenWidth : CommonCache.getInstance().getScreenHeight()) * 9.0F / 16.0F);
    }

    private int computeVideoHeight(Context context, boolean portrait, boolean tablet) {
        Resources resources = context.getResources();
        int posterHeight = this.computePosterHeight(portrait);
        // Phones without a preview use the minimum poster dimension. Landscape tablets use half
        // the poster height, for example 1000 becomes 500. All other cases use the full poster
        // height.
        if (!tablet) {
            if (!this.isPreviewSupported) {
                return resources.getDimensionPixelSize(R.dimen.channel_item_page_poster_min_height);
            }
        } else if (!portrait) {
            return posterHeight / 2;
        }
        return posterHeight;
    }

    public final int computePreviewHeight(Context context, boolean withMargin) {
        int secondaryTitleHeight = this.mSecondaryTitleHeight;
        // Measures the small title directly until its height has been recorded after layout.
        if (secondaryTitleHeight == 0) {
            secondaryTitleHeight = mTitleText.getMeasuredHeight();
        }

        // With the margin: for example, a 60 px title and a 16 px margin give 60 + 2 * 16 = 92.
        return withMargin ? secondaryTitleHeight + mSeriesTitleMargin * 2 : secondaryTitleHeight;
    }

    public final boolean isInMyList() {
        GenericProgramModel program = this.program;
        if (program != null) {
            // Returns whatever viewModel.playSelectedChild gives for the program id, and false
            // when no program is set.
            return viewModel.playSelectedChild(program.id);
        }
        return false;
    }

    /**
     * addToMyList and removeFromMyList feed the purchase and subscription state LiveData. Those
     * are observed by onFavoriteStatusChanged and onFavoriteEvent. requireContext throws
     * IllegalStateException once detached, and the click is then dropped. A link's auto-add comes
     * before the program is loaded and takes the arguments' id.
     */
    private void addToMyList() {
        try {
            viewModel.fetchPurchaseState(requireContext(), program != null ? program.id : programId);
        } catch (IllegalStateException e) {
            // Activity state is invalid, ignore the click!
        }
    }

    private void removeFromMyList() {
        try {
            // Unlike addToMyList, this reads program.id without a fallback, so a program must be
            // loaded.
            viewModel.fetchSubscriptionState(requireContext(), program.id);
        } catch (IllegalStateException e) {
            // Activity state is invalid, ignore the click!
        }
    }

    private void addNotifyMe() {
        try {
            // Each notify-me request needs a selected episode and is skipped without one. A
            // detached fragment makes requireContext throw, and the request is dropped.
            if (selectedEpisode != null) {
                viewModel.fetchComingSoonStatus(requireContext(), selectedEpisode.id);
            }
        } catch (IllegalStateException e) {
            // Activity state is invalid, ignore the click!
        }
    }

    private void setNotifyMe() {
        try {
            if (selectedEpisode != null) {
                viewModel.fetchWatchlistAvailability(requireContext(), selectedEpisode.id);
            }
        } catch (IllegalStateException e) {
            // Activity state is invalid, ignore the click!
        }
    }

    private void cancelNotifyMe() {
        try {
            if (selectedEpisode != null) {
                viewModel.fetchWatchlistState(requireContext(), selectedEpisode.id);
            }
        } catch (IllegalStateException e) {
            // Activity state is invalid, ignore the click!
        }
    }

    public final void onTabClick(GenericProgramModel episode, View view) {
        // setupTabs tags the episode tab with 0 and the details tab with 1. A view without a tag
        // is ignored.
        Integer pageIndexTag = (Integer) view.getTag();
        if (pageIndexTag != null) {
            selectTab(episode, pageIndexTag);
        }
    }

    public final void onFavoriteClick(View view) {
        boolean isExit = PageLifeUtils.isFragmentDestroyed(this);
        if (isExit) {
            return;
        }

        // Launches the login UI when the user is not logged in, and the click then stops here.
        boolean userMember
                = LoginTool.isLoginAndAutoLaunchLoginUI(
                getActivity(),
                "Sneakpeek_AddToMyList",
                BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(selectedEpisode)
        );
        if (!userMember) {
            return;
        }

        if (ClickBlocker.isLocked(mFavoriteButton)) {
            return;
        }

        // Locked until a favourite status or drawer event arrives, so a second tap cannot send a
        // second request.
        ClickBlocker.lockClickable(mFavoriteButton);

        Object oFavorite = mFavoriteButton.getTag(R.id.tag_itempage_is_favorite);

        // A missing tag counts as not yet in the list. The icon flips at once, before the request
        // result arrives.
        if (null == oFavorite || oFavorite.equals(Boolean.FALSE)) {
            showFavoriteOn();

            addToMyList();

            Toast.makeText(getActivity(), R.string.addToMyList, Toast.LENGTH_SHORT).show();
            trackMyListClick(true);
        } else {
            showFavoriteOff();
            removeFromMyList();

            Toast.makeText(getActivity(), R.string.removeFromMyList, Toast.LENGTH_SHORT).show();
            trackMyListClick(false);
        }
    }

    public final void onNotifyMeClick(View view) {
        boolean isExit = PageLifeUtils.isFragmentDestroyed(this);
        if (isExit) {
            return;
        }

        // When the user is not logged in or the button is locked, the button is forced back to
        // unchecked so it does not show a state that was never requested.
        boolean userIsMember
                = LoginTool.isLoginAndAutoLaunchLoginUI(
                getActivity(),
                "Sneakpeek_ComingSoonNotification",
                BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(selectedEpisode)
        );
        if (!userIsMember || ClickBlocker.isLocked(mNotifyMeButton)) {
            mNotifyMeButton.setChecked(false);
            return;
        }

        ClickBlocker.lockClickable(mNotifyMeButton);

        Object oFavorite = mNotifyMeButton.getTag(R.id.tag_itempage_is_notification_enable);

        // Decides from the tag, not from the checked state. For example, a TRUE tag leads to
        // cancelNotifyMe.
        if (null == oFavorite || oFavorite.equals(Boolean.FALSE)) {
            setNotifyMeChecked();

            setNotifyMe();

            Toast.makeText(getActivity(), R.string.ComingSoon_setnotifymeok, Toast.LENGTH_SHORT).show();
            trackNoticeMeClick(true);
        } else {
            resetNotifyMeState();
            cancelNotifyMe();

            Toast.makeText(getActivity(), R.string.ComingSoon_cancelnotifymeok, Toast.LENGTH_SHORT).show();
            trackNoticeMeClick(false);
        }
    }

    public final void onWatchButtonClick(ItemPageWatchStatus watchStatus, GenericItemPageHelper.WatchTargetEpisodeInfo watchTargetEpisodeInfo, View view) {
        handleWatchStatus(view, watchStatus, watchTargetEpisodeInfo);
    }

    public final void handleWatchStatus(View view, ItemPageWatchStatus watchStatus, GenericItemPageHelper.WatchTargetEpisodeInfo info) {
        // Only confirm scenarios act here. Pay-and-play goes through the full watch flow,
        // login-and-signup prompts for login, and every other confirm scenario shows the price
        // plan reason and tracks the click.
        if (watchStatus.isConfirmScenario()) {
            if (watchStatus.isPayAndPlay()) {
                onWatchNowClick(view);
            } else if (watchStatus.isLoginAndSignup()) {
                promptLoginForWatch();
            } else {
                GenericProgramModel episodeModel = null;
                if (info != null) {
                    episodeModel = info.episodeModel;
                }

                PricePlanScenarioReason reason = null;
                if (playScenario != null) {
                    reason = playScenario.reason;
                }

                showPaymentReason(episodeModel, reason);
            }
        }
    }

    public final void onWatchNowClick(View view) {
        // A rooted device gets a warning dialog and the watch flow stops.
        if (!RootDetectUtils.isDeviceNotRooted()) {
            Dialog dialog = RootDetectUtils.createRootWarningDialog(getActivity(), null);
            if (dialog != null) {
                dialog.show();
            }
            return;
        }
        View watchNowView = mWatchNowView;
        // Proceeds when the watch view is absent or visible, an activity exists and a target
        // episode has been set by applyWatchScenario.
        if ((watchNowView == null || watchNowView.getVisibility() == View.VISIBLE) && getActivity() != null && watchTargetProgram != null) {
            if (!LoginTool.isLogin()) {
                SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null,
                        BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(selectedEpisode));
                trackWatchNowClick(program);
                return;
            }
            startWatchPayment();
        }
    }

    public final void promptLoginForWatch() {
        CPLog.v(TAG, "mTargetWatchNowEpisode: " + watchTargetProgram);
        if (!LoginTool.isLogin()) {
            SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, BackgroundConfig.BackgroundConfigFactory.INSTANCE.create(selectedEpisode));
            trackWatchNowClick(program);
        }
    }

    public final void startWatchPayment() {
        if (getActivity() == null || watchTargetProgram == null) {
            return;
        }

        // A request that is still executing keeps its control. Otherwise the old one is released
        // and replaced, so it picks up the latest play scenario.
        if (paymentControl == null) {
            paymentControl = new PaymentControl.Builder().setPlayScenarioOutput(playScenario).enablePreferLocal().build();
        } else if (!paymentControl.isExecuting()) {
            paymentControl.release();
            paymentControl = new PaymentControl.Builder().setPlayScenarioOutput(playScenario).enablePreferLocal().build();
        }
        trackWatchNowClick(watchTargetProgram);

        // A missing title becomes an empty string before it goes into the payment info.
        String title = program.title;
        if (title == null) {
            title = "";
        }
        paymentControl.requestPlayAsLiveData(this, PaymentExecuteInfo.Companion.fromProgramModelWithTitle(watchTargetProgram, title));
    }

    public final void showPaymentReason(GenericProgramModel episodeModel, PricePlanScenarioReason reason) {
        if (reason != null) {
            // The reason dialog is shown only when a reason exists, but the click is tracked
            // either way.
            PaymentControlUIHelper.createScenarioReasonDialog(getActivity(), reason, () -> {});
        }
        trackWatchNowClick(episodeModel);
    }

    public final void onBuyClick(View view) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // Builds the control without a play scenario. watchTargetProgram may still be null at this
        // point, and it is passed as it is together with the cached promo code info.
        if (paymentControl == null) {
            paymentControl = new PaymentControl.Builder().build();
        } else {
            if (!paymentControl.isExecuting()) {
                paymentControl.release();
                paymentControl = new PaymentControl.Builder().build();
            }
        }

        String title = program.title;
        if (title == null) {
            title = "";
        }

        paymentControl.requestPromoPlay(GenericSeriesItemPageFragment.this, title, watchTargetProgram, PromoCodeManager.getInstance().getPromoCodeInfo());
    }

    public final void selectTab(GenericProgramModel episode, int tabIndex) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        mContentFlipper.getDisplayedChild();

        int numOfTabs = mEpisodeTabs.getChildCount();
        for (int i = 0; i < numOfTabs; i++) {
            View tab = mEpisodeTabs.getChildAt(i);
            tab.setSelected(false);
        }
        // tabIndex must be a child index of both tab rows, because getChildAt returns null outside
        // the range.
        View tab = mEpisodeTabs.getChildAt(tabIndex);
        tab.setSelected(true);

        int tabs = mSecondaryEpisodeTabs.getChildCount();
        for (int i = 0; i < tabs; i++) {
            View statusBarTab = mSecondaryEpisodeTabs.getChildAt(i);
            statusBarTab.setSelected(false);
        }
        mSecondaryEpisodeTabs.getChildAt(tabIndex).setSelected(true);

        // The flipper children follow the tab order: 0 is the episode list and 1 is the season
        // details.
        mContentFlipper.setDisplayedChild(tabIndex);

        if (episode != null) {
            if (this.episodeListContract != null && this.mDetailsContract != null) {
                // The episode tab rebinds the list and fetches continue-watch data for the series.
                // The details tab builds its sections on first use, then sets the episode,
                // refreshes and loads all sections.
                if (tabIndex == 0) {
                    this.episodeListContract.bindProgram(null, episode);
                    viewModel.fetchContinueWatch(program.id, true);
                } else {
                    GenericMovieItemPageDetailsContract contract = this.mDetailsContract;
                    if (!contract.isBuilt()) {
                        contract.buildSections();
                    }
                    contract.setProgram(episode);
                    contract.refresh();
                    contract.loadAllSections();
                }
            }

            // Records the related items for the episode when a recommendation helper and app init
            // info exist.
            if (UserRecommendationTrackerHelper.getHelper() != null) {
                AppInitializedInfo appInfo = CommonCache.getInstance().getAppInitializedInfo();
                if (appInfo != null) {
                    UserRecommendationTrackerHelper.getHelper().recordRelatedItemsForProgram(getContext(),
                            episode,
                            appInfo.getRecommendedConfigurations());
                }
            }
        }
    }

    private void showUnpublishedNotice() {
        binding.unpublishedNoticeLayout.getRoot().setVisibility(View.VISIBLE);
        // Slides the notice in and tracks that it was shown.
        binding.unpublishedNoticeLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(getActivity2(), R.anim.dialog_up_in));

        trackUserEvent("UnpublishedNotice", getString(R.string.Unpublished_notice));
    }

    private void onUnpublishedDismissClick(View view) {
        binding.unpublishedNoticeLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(getActivity2(), R.anim.dialog_down_out));
        binding.unpublishedNoticeLayout.getRoot().setVisibility(View.GONE);

        trackUserEvent("UnpublishedDismiss", getString(R.string.Unpublished_notice));
    }

    private void onUnpublishedActionClick(View view) {
        openUnpublishedPage();

        trackUserEvent("UnpublishedAction", getString(R.string.Unpublished_notice));
    }

    private void openUnpublishedPage() {
        AppInitializedInfo cachedAppInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();
        if (cachedAppInitializedInfo != null) {
            // Opens the redirect URL for unavailable items. Without cached app init info nothing
            // opens.
            String redirectUrl = cachedAppInitializedInfo.getUnavailableItemRedirectUrl();
            getActivity2().startActivity(GenericItemPageHelper.buildViewIntent(getActivity2(), redirectUrl));
        }
    }

    public final void onBackClick(View view) {
        if (PageLifeUtils.isActivityDestroyed(getActivity()) ||
                PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // Unlike handleBackPressed, this closes any open picker or dropdown and still leaves the
        // page.
        if (this.seasonPicker != null && this.seasonPicker.isVisible()) {
            this.seasonPicker.updateVisibility(View.GONE);
        }
        if (mSeasonDropdown != null && mSeasonDropdown.isShowing()) {
            ((ListPopupWindow) mSeasonDropdown).dismiss();
        }
        getActivity().onBackPressed();
    }

    public final void onSeasonPickerClick(View view) {
        this.seasonPicker.updateVisibility(View.VISIBLE);
    }

    public final void onSeasonDropSelected(View view, Object itemData, int position) {
        // Casts the picked item to a program and loads it, then hides the picker.
        playEpisode((GenericProgramModel) itemData, position);
        this.seasonPicker.updateVisibility(View.GONE);
    }

    public final void playEpisode(GenericProgramModel season, int position) {
        // Ignores a missing season or one with an empty id. Otherwise it asks the view model for
        // that season and shows a progress reminder, which onProgramChanged dismisses.
        if (season != null && !TextUtils.isEmpty(season.id)) {
            viewModel.loadProgramModel(season.id);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                showProgressReminder(activity);
            }
        }
    }

    public final void showProgressReminder(FragmentActivity activity) {
        // On the main thread, a reminder is created unless one is already showing. From other
        // threads, creation is posted and happens only while the field is null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!PageLifeUtils.isActivityDestroyed(activity) && (progressReminder == null || !progressReminder.isShowing())) {
                progressReminder = CPProgressReminder.createWithDelay(activity, true, 15000);
            }
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getProgressReminder(GenericSeriesItemPageFragment.this) == null
                        && !PageLifeUtils.isActivityDestroyed(activity)) {
                    setProgressReminder(GenericSeriesItemPageFragment.this,
                            CPProgressReminder.createWithDelay(activity, true, 15000));
                }
            }
        });
    }

    private void dismissProgressReminder() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (progressReminder != null && progressReminder.isShowing()) {
                progressReminder.dismiss();
            }
            // The field is always cleared, whether or not a reminder was showing.
            progressReminder = null;
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getProgressReminder(GenericSeriesItemPageFragment.this) != null
                        && getProgressReminder(GenericSeriesItemPageFragment.this).isShowing()) {
                    getProgressReminder(GenericSeriesItemPageFragment.this).dismiss();
                }
                setProgressReminder(GenericSeriesItemPageFragment.this, null);
            }
        });
    }

    private void trackUserEvent(String eventName, String ctaDescription) {
        new UserTrackEvent()
                .setCtaDescription(ctaDescription)
                .track(getActivity2(), eventName);
    }

    public final void refreshUiLayout() {
        // Redoes the layout with the current flags. updateWatchRight posts it so that it runs
        // after the current pass.
        this.refreshUI(getActivity(), !this.mIsLandscape, this.mIsTablet);
    }

    public final void trackWatchNowClick(GenericProgramModel episodeModel) {
        String watchNowStatus = "";
        // The watch button value is the name of the scenario behaviour type, or an empty string
        // when no scenario or type exists.
        if (playScenario != null && playScenario.behaviorType != null) {
            watchNowStatus = playScenario.behaviorType.name();
        }

        AnalyticsTrackUtils.getProgramId(program);
        String parentId = "";
        if (GenericModelUtils.hasParentProgram(program)) {
            if (!TextUtils.isEmpty(program.parentId)) {
                parentId = program.parentId;
            }
        }

        // Name, id and variant come from the model passed in, which may be the episode rather than
        // the series.
        new UserTrackEvent()
                .setWatchButton(watchNowStatus)
                .setItemName(AnalyticsTrackUtils.getProgramTitle(episodeModel))
                .setItemId(AnalyticsTrackUtils.getProgramId(episodeModel))
                .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(episodeModel))
                .track(getActivity2(), "WatchNowClick");
    }

    /**
     * The small title and the secondary tab row are shown only while the header is pinned.
     */
    public final void setTopNavVisible(boolean visible) {
        if (visible) {
            mTitleText.setVisibility(View.VISIBLE);
            mSecondaryEpisodeTabs.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
            mSecondaryEpisodeTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the flag to pausePreview when a helper exists. Lifecycle exits pass true; the
     * tablet scroll check passes false.
     */
    public void setPreviewPlaying(boolean pause) {
        ItemPagePreviewPlayerHelper previewPlayerHelper = this.previewPlayerHelper;
        if (previewPlayerHelper != null) {
            previewPlayerHelper.pausePreview(pause);
        }
    }

    /**
     * Replaces the program, rebinds titles, watch state and preview, moves to its selected child,
     * and dismisses the reminder shown by playEpisode. A null value is ignored.
     */
    public final void onProgramChanged(GenericProgramModel updatedProgram) {
        if (updatedProgram != null) {
            this.program = updatedProgram;

            bindProgramDetails(updatedProgram);

            GenericProgramModel selectedEpisode = this.program.selectedChild;
            if (selectedEpisode != null) {
                updateSelectedChild(selectedEpisode);
            }

            dismissProgressReminder();
        }
    }

    /**
     * Updates only the program and the tabs, not the detail views, and always stops the refresh
     * indicator, even for null.
     */
    public final void onProgramUpdated(SeriesItemPageViewModel.WatchScenarioMainProgram programInfo) {
        if (programInfo != null) {
            GenericProgramModel updatedProgram = programInfo.program;
            if (updatedProgram != null) {
                this.program = updatedProgram;
                GenericProgramModel updatedChild = updatedProgram.selectedChild;
                if (updatedChild != null) {
                    setupTabsForSelected(updatedChild);
                }
            }
        }

        stopRefreshing();
    }

    /**
     * Full bind: details, selected episode, watch state and watch scenario. It also stops
     * refreshing and records the viewed item for recommendations.
     */
    public final void onProgramLoaded(SeriesItemPageViewModel.WatchScenarioMainProgram programInfo) {
        if (programInfo != null) {
            GenericProgramModel loadedProgram = programInfo.program;
            if (loadedProgram != null) {
                this.program = loadedProgram;

                bindProgramDetails(loadedProgram);

                GenericProgramModel updatedChild = this.program.selectedChild;
                if (updatedChild != null) {
                    updateEpisodeDetails(updatedChild);
                    syncWatchState(this.program, updatedChild);
                }

                applyWatchScenario(programInfo.info);

                stopRefreshing();

                if (UserRecommendationTrackerHelper.getHelper() != null) {
                    AppInitializedInfo appInfo = CommonCache.getInstance().getAppInitializedInfo();
                    if (appInfo != null) {
                        UserRecommendationTrackerHelper.getHelper().recordViewItem(
                                getContext(),
                                this.program.id,
                                appInfo.getRecommendedConfigurations());
                    }
                }
            }
        }
    }

    public final void onWatchInfoChanged(SeriesItemPageViewModel.WatchScenarioInfo watchScenarioInfo) {
        if (watchScenarioInfo != null) {
            applyWatchScenario(watchScenarioInfo);
        }
    }

    /**
     * Before the episode list contract exists, the tabs are set up, and that builds the contract
     * through layoutEpisodeList; the value delivered in that call is not applied. Later non-null
     * deliveries are applied to the list.
     */
    public final void onContinueWatchChanged(ContinueWatchOfSeries continueWatch) {
        if (this.episodeListContract == null) {
            GenericProgramModel selectedEpisode = getSelectedEpisode();
            if (selectedEpisode != null) {
                setupTabs(selectedEpisode);
            }
        } else {
            if (continueWatch != null) {
                this.episodeListContract.applyContinueWatch(continueWatch);
            }
        }
    }

    public final void applyWatchScenario(SeriesItemPageViewModel.WatchScenarioInfo watchScenarioInfo) {
        // A null scenario clears the target episode and the play scenario, and the watch button is
        // rebuilt from no output.
        this.watchTargetInfo = watchScenarioInfo != null ? watchScenarioInfo.targetEpisodeInfo : null;
        this.watchTargetProgram = this.watchTargetInfo != null ? this.watchTargetInfo.episodeModel : null;

        WatchRightPlanScenarioInfo rightInfo = new WatchRightPlanScenarioInfo();
        rightInfo.playOutput = watchScenarioInfo != null ? watchScenarioInfo.playOutput : null;

        this.playScenario = rightInfo.playOutput;
        updateWatchRight(rightInfo, this.watchTargetInfo, false);
    }

    /**
     * Returns Unit because the helper takes it as a Kotlin function. Only the FULL_SCREEN mode is
     * forwarded to the helper.
     */
    public final Unit onFullScreenModeChanged(FullScreenModeController.Mode mode) {
        CPLog.d("ItemPageFragment: ItemPagePreviewPlayerHelper: fullScreenModeCallback: " + mode);
        if (mode == FullScreenModeController.Mode.FULL_SCREEN) {
            ItemPagePreviewPlayerHelper previewPlayerHelper = this.previewPlayerHelper;
            if (previewPlayerHelper != null) {
                previewPlayerHelper.onFullScreenModeChanged(requireActivity(), FullScreenModeController.Mode.FULL_SCREEN, this.mIsTablet, mIsLandscape);
            }
        }
        return Unit.INSTANCE;
    }

    public final void syncWatchState(GenericProgramModel programModel, GenericProgramModel selectedEpisode) {
        try {
            // A coming-soon episode refreshes its watchlist state. Otherwise a logged-in user gets
            // the purchase status of the program, and a logged-out user gets no request. Calls
            // made while detached are ignored.
            if (selectedEpisode != null && GenericModelUtils.isComingSoon(selectedEpisode)) {
                viewModel.refreshWatchlistState(requireContext(), selectedEpisode.id);
            } else if (programModel != null && LoginTool.isLogin()) {
                viewModel.fetchPurchaseStatus(requireContext(), programModel.id);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public final void updateSeasonSelector(GenericProgramModel mediaChild) {
        if (seasonSelectorStyle == null || mediaChild == null) {
            return;
        }

        // TAB highlights the season by id in the adapter. DROP, and any other value, writes the
        // season title into the dropdown label.
        switch (seasonSelectorStyle) {
            case TAB:
                GenericSeasonItemListAdapter adapter = (GenericSeasonItemListAdapter) mSeasonList.getAdapter();
                if (adapter != null) {
                    adapter.setSelectedId(mediaChild.id);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
            case DROP:
                String selectedTitle = GenericItemPageHelper.getProgramTitle(mediaChild);
                mSeasonNameText.setText(selectedTitle);
                break;
        }
    }

    public final void showEpisodeListTab(GenericProgramModel episode) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // The episode tab is enabled when episodes exist. showSeasonDetailTab disables it and
        // selects the details tab instead.
        mEpisodeTabs.getChildAt(0).setEnabled(true);
        mSecondaryEpisodeTabs.getChildAt(0).setEnabled(true);
        selectTab(episode, 0);
    }

    public final void updateEpisodes(GenericProgramModel episode) {
        updateEpisodeTabs(episode);
    }

    public final void showSeasonDetailTab(GenericProgramModel episode) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        mEpisodeTabs.getChildAt(0).setEnabled(false);
        mSecondaryEpisodeTabs.getChildAt(0).setEnabled(false);
        selectTab(episode, 1);
    }

    public final void bindProgramDetails(GenericProgramModel program) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // Binds titles, the season count, watch state and the preview player for the series.
        updateTitles(program);
        updateSeasonCount(program);
        syncWatchState(program, program.selectedChild);
        initPreviewPlayer(program);
    }

    public final void updateSelectedChild(GenericProgramModel selectedEpisode) {
        updateEpisodeDetails(selectedEpisode);
        setupTabsForSelected(selectedEpisode);
    }

    public final void updateTitles(GenericProgramModel program) {
        String title = "";
        if (program != null && !TextUtils.isEmpty(program.title)) {
            title = program.title;
        }

        // The navigation bar gets the plain title; the main and small titles get the spannable.
        SpannableString spannableTitle = new SpannableString(title);
        if (!TextUtils.isEmpty(title)) {
            spannableTitle.setSpan(new RelativeSizeSpan(1f), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(new RelativeSizeSpan(0.6f), title.length(), spannableTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.navTitle.setText(title);
        this.mMainTitleText.setText(spannableTitle);
        // Records the main title height after the next layout. The listener removes itself, so it
        // runs once per call.
        ViewTreeObserver titleViewTreeObserver = this.mMainTitleText.getViewTreeObserver();
        if (titleViewTreeObserver != null && titleViewTreeObserver.isAlive()) {
            titleViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                        return;
                    }
                    int titleHeight = getMainTitleText(GenericSeriesItemPageFragment.this).getMeasuredHeight();
                    setMainTitleHeight(GenericSeriesItemPageFragment.this, titleHeight);
                    if (titleViewTreeObserver.isAlive()) {
                        titleViewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        if (this.mTitleText != null) {
            this.mTitleText.setText(spannableTitle);
            // Measured at once so the small title has a height before its own layout listener
            // records the laid-out value.
            this.mTitleText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewTreeObserver titleTextViewTreeObserver = this.mTitleText.getViewTreeObserver();
            if (titleTextViewTreeObserver != null && titleTextViewTreeObserver.isAlive()) {
                titleTextViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                            return;
                        }
                        int navigationBarSecondLineMeasureHeight = getTitleText(GenericSeriesItemPageFragment.this).getMeasuredHeight();
                        GenericSeriesItemPageFragment.setSecondaryTitleHeight(GenericSeriesItemPageFragment.this, navigationBarSecondLineMeasureHeight);
                        if (titleTextViewTreeObserver.isAlive()) {
                            titleTextViewTreeObserver.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    public final void updateSubtitle(GenericProgramModel program) {
        String series = "";
        if (program != null) {
            series = program.ratingMessage;
        }

        // A rating message shows in mInfoText and hides the alternate view. Without a message only
        // mInfoText is hidden.
        if (!TextUtils.isEmpty(series)) {
            mInfoTextAlt.setVisibility(View.GONE);
            mInfoText.setVisibility(View.VISIBLE);
            this.mInfoText.setText(series);
        } else {
            this.mInfoText.setVisibility(View.GONE);
        }
    }

    public final void updateSeasonCount(GenericProgramModel program) {
        int seasonCount = 1;

        if (program != null) {
            // Negative child counts fall back to 1.
            int seasonChildCount = program.totalChildren;
            if (seasonChildCount >= 0) {
                seasonCount = seasonChildCount;
            }
        }

        // For example, 3 uses the plural string, 1 the singular and 0 hides the text.
        if (seasonCount != 0) {
            if (seasonCount > 1) {
                this.mSeasonCountText.setText(getResources().getString(R.string.Home_Hotpicks_TotalSeasons, seasonCount));
            } else {
                this.mSeasonCountText.setText(getResources().getString(R.string.Home_Hotpicks_TotalSeason, seasonCount));
            }
        } else {
            this.mSeasonCountText.setVisibility(View.GONE);
        }
    }

    public final void updateTags(GenericProgramModel program) {
        if (this.mTagsContainer != null) {
            // The helper receives the tag info, or null when there is no program, and binds it
            // into the tags container.
            PropertiesViewItemHelperFactory.getHelper().bindHotpickItemPageTags(getContext(), program != null ? program.tagInfo : null, this.mTagsContainer);
        }
    }

    public final void updateHighlight(GenericProgramModel program) {
        if (this.mHighlightText != null) {
            String popularityTagLabel = "";
            if (program != null && !TextUtils.isEmpty(program.highlightMessage)) {
                popularityTagLabel = program.highlightMessage;
            }

            if (!TextUtils.isEmpty(popularityTagLabel)) {
                this.mHighlightText.setVisibility(View.VISIBLE);
                this.mHighlightText.setText(popularityTagLabel);
            } else {
                this.mHighlightText.setVisibility(View.GONE);
            }
        }
    }

    public final void updateFamousPick(GenericProgramModel program) {
        // Setup influencer pick
        if (famousPickTagsContract == null) {
            famousPickTagsContract = new GenericFamousPickNameTagsSectionContract();
            famousPickTagsContract.setItemPickListener((note, position) -> {
                onInfluencerClick(note, position);
            });
            famousPickTagsContract.createView(mFamousPickContainer);
        }

        GenericFamousPickModel famousPick = null;
        String editorsPickNotes = null;
        String description = null;
        List<GenericFamousPickModel.GenericFamousPickNote> pickNoteList = null;
        if (program != null) {
            famousPick = program.famousPick;
            if (famousPick != null) {
                pickNoteList = famousPick.pickNotes;
                // The section shows only when pick notes exist. A non-empty description gets a
                // colon appended, for example "Top picks" becomes "Top picks:".
                if (pickNoteList != null && pickNoteList.size() > 0) {
                    mFamousPickContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(famousPick.description)) {
                        description = famousPick.description + ":";
                        famousPickTagsContract.setTitle(description);
                    }
                    famousPickTagsContract.setItems(pickNoteList);
                } else {
                    mFamousPickContainer.setVisibility(View.GONE);
                }
            } else {
                mFamousPickContainer.setVisibility(View.GONE);
            }

            editorsPickNotes = program.editorPickNote;
        } else {
            mFamousPickContainer.setVisibility(View.GONE);
        }

        // Setup synopsis text
        String synopsisLabel = program != null ? program.synopsis : null;
        // The synopsis and editor notes are bound together with the pick notes, using the default
        // side margin.
        GenericItemPageHelper.bindEditorsNotes(getResources(), this.clipScrollView,
                getResources().getDimensionPixelSize(R.dimen.item_page_left_right_default_margin),
                mSynopsisText, mEditorsNotesText,
                pickNoteList,
                editorsPickNotes,
                synopsisLabel);
    }

    public final void onInfluencerClick(GenericFamousPickModel.GenericFamousPickNote pickNote, int position) {
        openInfluencerSeeAll(pickNote);
    }

    private void openInfluencerSeeAll(final GenericFamousPickModel.GenericFamousPickNote pickNote) {
        Context context = getContext();
        // Needs a context and a non-empty note id. The see-all page lists programs for that single
        // id, and the click is tracked with the id as its genre.
        if (context != null && !TextUtils.isEmpty(pickNote.id)) {
            ArrayList<String> idList = new ArrayList<>(Collections.singleton(pickNote.id));
            GenericSeeAllProgramFragment.Builder seeAll = new GenericSeeAllProgramFragment.Builder();
            seeAll.setIds(idList);

            SeeAllHelper.showSeeAllWithFunction(context, idList, seeAll, new AddFragmentFunction() {
                @Override
                public boolean addFragment(Fragment fragment) {
                    return NavigationUtils.navigateTo(GenericSeriesItemPageFragment.this.getActivity(), fragment);
                }
            });

            new UserTrackEvent()
                    .setGenre(pickNote.id)
                    .track(getContext(), "ItemInfluencerClick");
        }
    }

    public final void loadPoster(GenericProgramModel program) {
        if (program != null) {
            String artworkUrl =
                    GenericModelUtils.getPosterUrl(program, GenericPosterResolutionType.LARGE);

            // Loads the large poster into the slide show's top view, which must be an ImageView.
            ImageView slideShowTopView = (ImageView) mPosterSlideShow.getTopView();
            new PosterImageLoader()
                    .setUrl(artworkUrl)
                    .setImageView(slideShowTopView)
                    .load();
        }
    }

    public final void updateEpisodeTabs(GenericProgramModel selectedEpisode) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }
        mEpisodeTabs.setVisibility(View.VISIBLE);

        int episodeCount = 0;
        if (selectedEpisode != null) {
            List<GenericProgramModel> childList = selectedEpisode.children;
            if (childList != null) {
                episodeCount = childList.size();
            }
        }
        // A season with episodes opens the episode list. One without episodes, or a null
        // selection, opens the season details.
        if (episodeCount > 0) {
            showEpisodeListTab(selectedEpisode);
        } else {
            showSeasonDetailTab(selectedEpisode);
        }
    }

    public void setupTabs(GenericProgramModel selectedEpisode) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        GenericSeriesItemPageFragment fragment = this;
        // Both tab rows share one listener bound to this episode, and the tags 0 and 1 tell
        // onTabClick which page to show.
        View.OnClickListener tabClickListener = view -> fragment.onTabClick(selectedEpisode, view);

        View episodeTab = this.mEpisodeTabs.findViewById(R.id.tab_eps_list);
        episodeTab.setTag(0);
        episodeTab.setOnClickListener(tabClickListener);
        View seasonDetailTab = this.mEpisodeTabs.findViewById(R.id.tab_season_details);
        seasonDetailTab.setTag(1);
        seasonDetailTab.setOnClickListener(tabClickListener);

        View episodeTabHeader = this.mSecondaryEpisodeTabs.findViewById(R.id.tab_eps_list);
        episodeTabHeader.setTag(0);
        episodeTabHeader.setOnClickListener(tabClickListener);
        View seasonDetailTabHeader = this.mSecondaryEpisodeTabs.findViewById(R.id.tab_season_details);
        seasonDetailTabHeader.setTag(1);
        seasonDetailTabHeader.setOnClickListener(tabClickListener);

        View mainContainer = getView().findViewById(R.id.main_container);
        int measuredHeight = mainContainer.getMeasuredHeight();
        // Lays out immediately with the current height, which may be 0 before the first layout,
        // and again with the measured height after the next layout.
        layoutEpisodeList(selectedEpisode, measuredHeight);
        ViewTreeObserver viewTreeObserver = mainContainer.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this)) {
                        return;
                    }
                    if (viewTreeObserver.isAlive()) {
                        // One-shot: the listener removes itself before it relayouts.
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }

                    int reloadMeasuredHeight = GenericSeriesItemPageFragment.this.getView().findViewById(R.id.main_container).getMeasuredHeight();
                    updateEpisodeList(GenericSeriesItemPageFragment.this, selectedEpisode, reloadMeasuredHeight);
                }
            });
        }
    }

    public final void setupTabsForSelected(GenericProgramModel selectedEpisode) {
        setupTabs(selectedEpisode);
    }

    public final void onEpisodeClick(View view, GenericProgramModel episode) {
        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        // Locks the clicked view so repeated taps are ignored while the episode page launches.
        ClickBlocker.lockClickable(view, 1000);
        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel(episode), null);
    }

    public void initCastButtonControl() {
        if (this.binding != null) {
            MediaRouteButton castButton = this.binding.navigationBar.routeButton;
            CPLog.v("initCastButtonControl Enable " + castButton);
            // Shows the cast button and hands it to CastControl; nothing happens before the
            // binding exists.
            castButton.setVisibility(View.VISIBLE);
            CastControl.initMediaRouteButton(castButton);
        }
    }

    public void releasePreviewHelper() {
        ItemPagePreviewPlayerHelper previewPlayerHelper = this.previewPlayerHelper;
        if (previewPlayerHelper != null) {
            // Releases the helper and clears the field, so the next ensurePreviewHelper builds a
            // new one.
            previewPlayerHelper.release();
            this.previewPlayerHelper = null;
        }
    }

    @Override
    public void onDestroyView() {
        // From here on isFragmentViewDestroyed reports true.
        this.mViewDestroyed = true;
        CPNestedScrollView scrollView = this.clipScrollView;
        // Listeners are detached before the binding is dropped, so no callback can reach views
        // that are gone.
        if (scrollView != null) {
            scrollView.setOnSizeChangedListener(null);
            this.clipScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        mEventBus.unregister(this);
        super.onDestroyView();
        // The binding is cleared after super.onDestroyView. Later code that needs views must check
        // it, as onConfigurationChanged does.
        binding = null;
        if (paymentControl != null) {
            paymentControl.release();
        }

        onDestroyCleanup();
        releasePreviewHelper();
        GenericMovieItemPageDetailsContract contract = this.mDetailsContract;
        if (contract != null) {
            contract.destroy();
        }
        // The contracts are dropped so that layoutEpisodeList builds new ones for the next view.
        this.mDetailsContract = null;
        this.episodeListContract = null;
    }

    private void onPauseCleanup() {

    }

    private void onResumeHook() {

    }

    private void onDestroyCleanup() {

    }

    public final FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    public final FragmentActivity requireFragmentActivity() {
        // Returns getActivity(), so the result is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public Context getContext2() {
        // Returns the application context, or null when the fragment is detached.
        Context context = getContext();
        return context != null ? context.getApplicationContext() : null;
    }

    @Override
    public Bundle getScreenParams() {
        Bundle params = new Bundle();

        // Reads program.id directly, so screen tracking needs a loaded program.
        params.putString(EventParams.KEY_SCREEN_CLASS, program.id);
        params.putString(EventParams.KEY_CONTENT_GROUP, getScreenName());

        return params;
    }

    @Override
    public String getScreenName() {
        return "ItemPage";
    }

    @Override
    public boolean isFragmentViewDestroyed() {
        return this.mViewDestroyed;
    }

    @Override
    public boolean isScreenTrackable() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait change the flag; other values keep it.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsLandscape = false;
        }

        // refreshUI has its own lifecycle guard, but the binding is checked before anything else
        // touches views.
        refreshUI(getActivity(), !mIsLandscape, mIsTablet);

        if (binding == null) {
            return;
        }

        View mainContainerView = binding.mainContainer;
        ViewTreeObserver vto = mainContainerView.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            // After the next layout: relayouts the episode list with the new container height if
            // the selected season has children, refreshes the list and scrolls the details back to
            // the top.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean isExit = PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this);
                    if (isExit) {
                        return;
                    }
                    if (vto.isAlive()) {
                        vto.removeOnGlobalLayoutListener(this);
                    }

                    if (GenericSeriesItemPageFragment.this.getSelectedEpisode() != null && GenericSeriesItemPageFragment.this.getSelectedEpisode().children != null) {
                        int measuredHeight = mainContainerView.getMeasuredHeight();
                        updateEpisodeList(GenericSeriesItemPageFragment.this, GenericSeriesItemPageFragment.this.getSelectedEpisode(), measuredHeight);
                    }

                    if (getEpisodeListContract(GenericSeriesItemPageFragment.this) != null) {
                        getEpisodeListContract(GenericSeriesItemPageFragment.this).refresh();
                    }

                    if (getDetailScrollView(GenericSeriesItemPageFragment.this) != null) {
                        getDetailScrollView(GenericSeriesItemPageFragment.this).scrollTo(0, 0);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // After login, watch state is synced and the series reloads for the selected child.
        if (program != null && selectedEpisode != null) {
            syncWatchState(program, selectedEpisode);
            if (getSelectedEpisode() != null) {
                viewModel.loadSeriesById(program.id, getSelectedEpisode().id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // After logout the favourite icon is reset and the watch target cleared before the series
        // reloads.
        showFavoriteOff();
        clearTargetEpisode();

        if (program != null && getSelectedEpisode() != null) {
            viewModel.loadSeriesById(program.id, getSelectedEpisode().id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpgradeHappenedEvent event) {
        clearTargetEpisode();

        if (program != null && getSelectedEpisode() != null) {
            viewModel.loadSeriesById(program.id, getSelectedEpisode().id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerProcedureEndEvent event) {
        if (program != null && getSelectedEpisode() != null) {
            // Reloads playback data after the player ends; this call takes the episode id first
            // and the program id second.
            viewModel.loadSeriesPlayback(getSelectedEpisode().id, program.id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericProgramDrawerEvent event) {
        if (program != null) {
            // The favourite lock is released for any drawer event while a program is set, even one
            // for another program.
            ClickBlocker.releaseLockClickable(mFavoriteButton);

            String selectId = program.id;
            // Only events for this series change the icon.
            if (!selectId.equals(event.getProgramId())) {
                return;
            }

            if (event.getAdded()) {
                showFavoriteOn();
            } else {
                showFavoriteOff();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoActionEvent event) {
        // Only my-drawer deletions that list this series trigger a sync. A duplicate id triggers
        // one sync per match.
        if (event.getActionType() != UpdateProgramActionType.MYDRAWER) {
            return;
        }

        List<String> expectDeleted = event.getExpectDeletedPrograms();
        if (expectDeleted == null) {
            return;
        }

        String selectId = null;
        if (program != null) {
            selectId = program.id;
        }

        for (String playProgramId : expectDeleted) {
            if (playProgramId != null && !TextUtils.isEmpty(selectId)) {
                if (selectId.equals(playProgramId)) {
                    syncWatchState(program, selectedEpisode);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductChangedEvent event) {
        // A product change requests a fresh watch scenario for the series, with true passed as the
        // second argument.
        refreshProgram();
    }

    public void refreshProgram() {
        viewModel.obtainWatchScenarioInfo(program.id, true);
    }

    public final void playMaterial(GenericMaterialModel playMaterial, int playPosition) {
        // The tracking pair may be null, and then no event is sent.
        Pair<UserTrackEvent, String> trackEvent = GenericItemPageHelperExtKt.buildTrackEvent(program, playMaterial, playPosition);
        if (trackEvent != null) {
            trackEvent.getFirst().track(getActivity2(), trackEvent.getSecond());
        }

        String title = program.title;
        // Builds a separate PaymentControl for each trailer play instead of reusing the
        // paymentControl field.
        new PaymentControl.Builder()
                .build()
                .playTrailer(GenericSeriesItemPageFragment.this, program, playMaterial, playPosition);
    }

    public final void updateShareButton(GenericProgramModel program) {
        // Binds the rating view of the selected child and keeps its click on openSelectedChildUri.
        GenericItemPageHelper.bindImdbRating(getResources(), mShareButton, program,
                GenericSeriesItemPageFragment.this::openSelectedChildUri);
    }

    public final void updateAudioIcon(GenericProgramModel program) {
        if (mSurroundAudioIcon != null) {
            // The surround icon shows only when the audio list contains "5.1".
            if (program != null && GenericModelUtils.containsString("5.1", program.audios)) {
                mSurroundAudioIcon.setVisibility(View.VISIBLE);
            } else {
                mSurroundAudioIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void updateCountryText(GenericProgramModel program) {
        if (mCountryText != null) {
            String country = "";
            if (program != null) {
                if (program.countryCodes != null) {
                    List<String> countries = new ArrayList<>(5);
                    for (String code : program.countryCodes) {
                        CharSequence displayCountry;
                        Activity activity = getActivity();
                        // Without an activity every name is empty and dropped, so the country text
                        // ends up hidden.
                        if (activity != null) {
                            displayCountry = CommonUtils.showCountryDisplayNameByCPRule(activity.getApplication(), code);
                        } else {
                            displayCountry = "";
                        }
                        if (!TextUtils.isEmpty(displayCountry)) {
                            countries.add(displayCountry.toString());
                        }
                    }
                    // Display names are joined with "/". For example, two names A and B become
                    // "A/B".
                    country = TextUtils.join("/", countries);
                }
            }

            if (!TextUtils.isEmpty(country)) {
                mCountryText.setVisibility(View.VISIBLE);
                mCountryText.setText(country);
            } else {
                mCountryText.setVisibility(View.GONE);
            }
        }
    }

    public final void updateReleaseYear(GenericProgramModel program) {
        if (mReleaseYearText != null) {
            int releaseYear = 0;
            if (program != null) {
                releaseYear = program.releaseYear;
            }

            // Only a positive year is shown.
            if (releaseYear > 0) {
                mReleaseYearText.setVisibility(View.VISIBLE);
                mReleaseYearText.setText(String.valueOf(releaseYear));
            } else {
                mReleaseYearText.setVisibility(View.GONE);
            }
        }
    }

    public final void startPaymentFlow(GenericProgramModel episodeModel) {
        // Starts the play or payment flow for an episode picked in the episode list. A null
        // episode is ignored.
        if (episodeModel != null) {
            String itemTitle = program.title;
            if (itemTitle == null) {
                itemTitle = "";
            }

            new PaymentControl.Builder()
                    .build()
                    .requestPlayAsLiveData(GenericSeriesItemPageFragment.this,
                            PaymentExecuteInfo.Companion.fromProgramModelWithTitle(episodeModel, itemTitle));
        }
    }

    public final void updateWatchRight(WatchRightPlanScenarioInfo scenarioInfo, GenericItemPageHelper.WatchTargetEpisodeInfo episodeInfo, boolean noSync) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        GenericProgramModel selectedEpisode = getSelectedEpisode();
        // noSync is passed negated. initViewState passes true to get an initial status before any
        // scenario has arrived.
        this.watchStatus = ItemPageWatchHelper.buildWatchStatus(scenarioInfo != null ? scenarioInfo.playOutput : null, selectedEpisode, !noSync);

        updateWatchStatusUI(requireContext(), this.watchStatus, episodeInfo);

        showUnpublishedIfNeeded(this.watchStatus);

        // Posted so that the layout refresh runs after the watch button views have been rebound.
        binding.getRoot().post(() -> GenericSeriesItemPageFragment.this.refreshUiLayout());

        // The unpublished note follows the selected episode; without one the note is hidden.
        bindUnpublishedNote(mUnpublishedNoteText, selectedEpisode);
    }

    public final void updateWatchStatusUI(Context context, ItemPageWatchStatus watchStatus, GenericItemPageHelper.WatchTargetEpisodeInfo watchTargetInfo) {
        this.mInfoContainer.setVisibility(View.VISIBLE);
        // The promo button is hidden on every watch status bind.
        this.mBuyButton.setVisibility(View.GONE);
        bindWatchButton(context, watchStatus, watchTargetInfo);
        this.mWatchNowView.invalidate();
        this.mInfoContainer.requestLayout();
    }

    public final void bindWatchButton(Context context, ItemPageWatchStatus watchStatus, GenericItemPageHelper.WatchTargetEpisodeInfo watchTargetInfo) {
        // The click handler captures this status and target info, so a tap uses the values from
        // the most recent bind.
        ItemPageWatchHelper.bindWatchButton(context,
                watchStatus,
                this.mWatchNowView,
                (v) -> this.onWatchButtonClick(watchStatus, watchTargetInfo, v)
        );
    }

    public void clearTargetEpisode() {
        // Also clears the data tag on the watch view, and the watch flow then has no target until
        // the next scenario.
        this.mWatchNowView.setTag(R.id.tag_data, null);
        this.watchTargetProgram = null;
        this.watchTargetInfo = null;
    }

    private void bindUnpublishedNote(TextView dateView, GenericProgramModel program) {
        if (dateView != null) {
            String date = null;
            if (program != null && !TextUtils.isEmpty(program.unpublishedNote)) {
                date = program.unpublishedNote;
            }
            if (date != null) {
                dateView.setText(date);
                dateView.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
            }
        }
    }

    private void showUnpublishedIfNeeded(ItemPageWatchStatus watchStatus) {
        if (watchStatus.getHasUnpublishedNoteLayout()) {
            showUnpublishedNotice();
        }
    }

    public final void updateButtonWidth(RelativeLayout mSeasonDropView, CheckedTextLayout mNotifyMeButton, boolean tablet) {
        ViewGroup.LayoutParams lp = mSeasonDropView.getLayoutParams();

        // On tablets the width depends on whether notify-me is visible, so updateFavoriteButtons
        // must run first, as it does in updateEpisodeDetails.
        if (tablet) {
            if (mNotifyMeButton.getVisibility() == View.VISIBLE) {
                lp.width = getResources().getDimensionPixelSize(R.dimen.item_page_watch_now_button_coming_soon_button_width_for_tablet);
            } else {
                lp.width = getResources().getDimensionPixelSize(R.dimen.item_page_button_width_for_tablet);
            }
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mSeasonDropView.setLayoutParams(lp);
    }

    public final void updateConstraints(ConstraintLayout mInfoContainer, CheckedTextLayout mNotifyMeButton, View mBuyButton, boolean tablet) {
        ConstraintSet set = new ConstraintSet();
        set.clone(mInfoContainer);
        // All old anchors are cleared first, so constraints from the other layout mode do not
        // remain.
        set.clear(mNotifyMeButton.getId(), ConstraintSet.BOTTOM);
        set.clear(mNotifyMeButton.getId(), ConstraintSet.START);
        set.clear(mNotifyMeButton.getId(), ConstraintSet.TOP);
        set.clear(mNotifyMeButton.getId(), ConstraintSet.END);
        set.clear(mBuyButton.getId(), ConstraintSet.TOP);
        // On tablets notify-me sits to the right of the watch button and the promo button goes
        // below it. The ids refer to mWatchNowView and mBuyButton from the binding.
        if (tablet) {
            set.connect(mNotifyMeButton.getId(), ConstraintSet.BOTTOM, R.id.watch_now, ConstraintSet.BOTTOM);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.START, R.id.watch_now, ConstraintSet.END);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.TOP, R.id.watch_now, ConstraintSet.TOP);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            set.setMargin(mNotifyMeButton.getId(), ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.item_page_coming_soon_button_margin));

            set.connect(mBuyButton.getId(), ConstraintSet.TOP, R.id.watch_now, ConstraintSet.BOTTOM);
        } else {
            // On phones notify-me sits between the watch and promo buttons at full width, because
            // -1 is MATCH_PARENT in ConstraintSet.
            set.connect(mNotifyMeButton.getId(), ConstraintSet.BOTTOM, R.id.use_promocode, ConstraintSet.TOP);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.TOP, R.id.watch_now, ConstraintSet.BOTTOM);
            set.connect(mNotifyMeButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            set.setMargin(mNotifyMeButton.getId(), ConstraintSet.TOP, getResources().getDimensionPixelSize(R.dimen.item_page_coming_soon_button_margin));
            set.constrainWidth(mNotifyMeButton.getId(), -1);

            set.connect(mBuyButton.getId(), ConstraintSet.TOP, mNotifyMeButton.getId(), ConstraintSet.BOTTOM);
        }
        set.applyTo(mInfoContainer);
    }

    public final boolean updateScrollPosition() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        if (clipScrollView == null) {
            return false;
        }
        // Same pin test as the scroll handler, but it always sets the clip offset. It returns true
        // when the header is pinned, and false when nothing is reserved or no view exists.
        int reservedTopHeight = computeTopOffset(activity);
        if (reservedTopHeight == 0) {
            return false;
        }
        int oldTop, newTop;
        clipScrollView.getGlobalVisibleRect(this.mVisibleRect);
        oldTop = this.mVisibleRect.top;

        // Distance between the scroll view top and the tab content top
        mContentFlipper.getGlobalVisibleRect(this.mVisibleRect);

        newTop = this.mVisibleRect.top;
        // For example, with a reserved height of 140, a scroll view top of 0 and a flipper top of
        // 500, the distance of 500 is too large, so the clip is cleared and the header unpins.
        if (newTop - oldTop < reservedTopHeight) {
            clipScrollView.setClipOffset(reservedTopHeight);
            handleReachTop();
            return true;
        } else {
            clipScrollView.setClipOffset(0);
            handleLeaveTop();
            return false;
        }
    }

    private int computeTopOffset(Context context) {
        int reservedTopHeight = context
                .getResources()
                .getDimensionPixelSize(R.dimen.item_series_detail_selector_height);
        // With a preview, tablets reserve nothing, which turns off pinning, and phones reserve the
        // video height. Without a preview, the small title with its margins plus the tab selector
        // height is reserved, for example 92 + 48 = 140.
        if (this.isPreviewSupported) {
            if (mIsTablet) {
                return 0;
            } else {
                return computeVideoHeight(context, !mIsLandscape, mIsTablet);
            }
        } else {
            return computePreviewHeight(context, true) +
                    reservedTopHeight;
        }
    }

    public final void layoutEpisodeList(GenericProgramModel selectedEpisode, int mainContainerHeight) {
        // For example, an 1800 px container minus a 140 px offset gives 1660 px. With a preview,
        // the height becomes WRAP_CONTENT instead.
        int childViewHeight = mainContainerHeight - computeTopOffset(getContext());

        if (this.isPreviewSupported) {
            childViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The list, the detail scroll view and the flipper share the same height, so both tabs
        // fill the space below the pinned header.
        mEpisodeListContainer.getLayoutParams().height = childViewHeight;
        mEpisodeListContainer.requestLayout();
        mDetailScrollView.getLayoutParams().height = childViewHeight;
        mContentFlipper.getLayoutParams().height = childViewHeight;
        mContentFlipper.requestLayout();


        this.mDetailScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // The episode list contract is built only once per view. Item clicks start the payment
        // flow for the tapped episode and are tracked.
        if (episodeListContract == null) {
            episodeListContract = new GenericItemPageEpisodeListContract(getContext(),
                    this,
                    this.mEpisodeListContainer);
            episodeListContract.setup(mainContainerHeight, new OnGenericItemClickListener<GenericProgramModel>() {
                @Override
                public void onItemClick(View view, GenericProgramModel data, int position) {
                    startPaymentFromList(GenericSeriesItemPageFragment.this, data);
                    new UserTrackEvent()
                            .setItemName(AnalyticsTrackUtils.getProgramTitle(data))
                            .setItemId(AnalyticsTrackUtils.getProgramId(data))
                            .track(GenericSeriesItemPageFragment.this.getActivity(), "EpisodeListClick");
                }
            });
        }

        // The details contract is also built lazily, and its sections are built right away.
        if (mDetailsContract == null) {
            initDetailsContract(getContext());
            mDetailsContract.buildSections();
        }

        // Update the tabs after the new heights are laid out
        final GenericProgramModel mediaChild = selectedEpisode;
        Runnable updateEpisodes = () -> {
            updateEpisodes(mediaChild);
        };
        // Posted to the flipper so that the tab choice runs after the new heights have been laid
        // out.
        mContentFlipper.post(updateEpisodes);
    }

    public final void showQualityIcon() {
        if (mQualityIcon != null) {
            mQualityIcon.setVisibility(View.VISIBLE);
        }
    }

    public GenericProgramModel getSelectedEpisode() {
        // Follows the current program rather than the selectedEpisode field.
        return (program != null) ? program.selectedChild : null;
    }

    public final void openSelectedChildUri(View view) {
        boolean isExit = PageLifeUtils.isFragmentDestroyed(this);
        if (isExit) {
            return;
        }

        GenericProgramModel selectedEpisode = getSelectedEpisode();
        if (selectedEpisode != null) {
            String uri = GenericModelUtils.getImdbUrl(selectedEpisode);
            if (!TextUtils.isEmpty(uri)) {
                FragmentActivity activity = getActivity();
                // The URL gets a ref parameter appended before it opens. An empty URL opens
                // nothing.
                BrowseUtils.openUrl(activity, UriUtils.appendRefParameter(uri));
            }
        }
    }

    public final ItemPagePreviewPlayerHelper ensurePreviewHelper() {
        if (this.previewPlayerHelper == null) {
            // Needs a live binding, because the helper takes the preview include.
            this.previewPlayerHelper = new ItemPagePreviewPlayerHelper(this.binding.includePreview);

            this.previewPlayerHelper.setFullScreenCallback(this::onFullScreenModeChanged);
        }
        return this.previewPlayerHelper;
    }

    private void observeViewModel() {
        // Bound to the view lifecycle, so the observers stop with onDestroyView and are registered
        // again in the next onViewCreated.
        viewModel.getItemMainProgram().observe(getViewLifecycleOwner(), this::onProgramLoaded);
        viewModel.getPlayMainProgram().observe(getViewLifecycleOwner(), this::onProgramUpdated);
        viewModel.getSelectedProgram().observe(getViewLifecycleOwner(), this::onProgramChanged);
        viewModel.getWatchScenarioInfo().observe(getViewLifecycleOwner(), this::onWatchInfoChanged);
        viewModel.getContinueWatch().observe(getViewLifecycleOwner(), this::onContinueWatchChanged);
        viewModel.getPurchaseState().observe(getViewLifecycleOwner(), this::onFavoriteStatusChanged);
        viewModel.getSubscriptionState().observe(getViewLifecycleOwner(), this::onFavoriteEvent);
        viewModel.getWatchlistState().observe(getViewLifecycleOwner(), this::onNotifyStatusChanged);
        viewModel.getComingSoonStatus().observe(getViewLifecycleOwner(), this::onComingSoonStatus);
    }

    public final void initViewState(LayoutInflater inflater, View view, GenericProgramModel selectedChild) {
        // The action views stay hidden until program data arrives.
        mInfoContainer.setVisibility(View.GONE);
        mSeasonDropView.setVisibility(View.GONE);
        mEpisodeTabs.setVisibility(View.GONE);
        mSeasonList.setVisibility(View.GONE);

        // Builds an initial watch status from no scenario.
        updateWatchRight(null, null, true);

        refreshUI(getActivity(), !mIsLandscape, mIsTablet);
        resetScroll();

        if (mShareLinkButton != null) {
            mShareLinkButton.setVisibility(View.VISIBLE);
        }

        Bundle argument = getArguments();
        if (argument != null) {
            // The auto-add action is removed from the arguments once applied, so a later view
            // creation does not repeat it.
            AutoAddActionType addAction = (AutoAddActionType) argument.get("extra_add_action");
            argument.remove("extra_add_action");
            if (addAction == AutoAddActionType.NOTIFY_ME) {
                addNotifyMe();
            } else if (addAction == AutoAddActionType.ADD_TO_MY_LIST) {
                addToMyList();
                Toast.makeText(getActivity(), R.string.addToMyList, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void resetScroll() {
        // Scrolls to the top, then recomputes pinning and hides the small title row.
        clipScrollView.scrollTo(0, 0);
        updateScrollPosition();
        setTopNavVisible(false);
    }

    public final void bindProgram(GenericProgramModel program) {
        if (program != null) {
            // A program handed over in newInstance is bound at once. Its selected child is bound
            // and the series is loaded by id; without a child or a program, the default child of
            // programId is loaded.
            initPreview(this.program);
            bindProgramDetails(program);

            GenericProgramModel childEpisode = program.selectedChild;
            if (childEpisode != null) {
                updateEpisodeDetails(childEpisode);
                viewModel.loadSeriesById(program.id, program.selectedChild.id);
            } else {
                viewModel.loadDefaultChild(this.programId);
            }
        } else {
            viewModel.loadDefaultChild(this.programId);
        }
    }

    public void initPreview(GenericProgramModel program) {
        Activity containerActivity = getActivity();
        // Decides preview support and redoes the layout. Only when supported does it create the
        // helper, enable it and build its controller for the program.
        isPreviewSupported = isPreviewAvailable(program);
        refreshUI(containerActivity, !mIsLandscape, mIsTablet);

        CPLog.d(TAG, "ItemPage PreviewPlayerPlayerHelper: initPreview: isPreviewSupported: " + isPreviewSupported);

        if (this.isPreviewSupported) {
            ensurePreviewHelper();

            if (this.previewPlayerHelper != null) {
                this.previewPlayerHelper.setEnabled(this.isPreviewSupported);
                this.previewPlayerHelper.createController(program);
            }
        }
    }

    public final void updateEpisodeDetails(GenericProgramModel selectedEpisode) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // Reads program.children below, so a program must be set.
        this.selectedEpisode = selectedEpisode;

        // Button visibility comes first, because updateConstraints and updateButtonWidth at the
        // end depend on it.
        updateFavoriteButtons(selectedEpisode);

        loadPoster(selectedEpisode);
        updateTags(selectedEpisode);
        updateHighlight(selectedEpisode);

        setupSeasons(getContext(), selectedEpisode, program.children);
        updateSeasonSelector(selectedEpisode);

        updateShareButton(selectedEpisode);
        showQualityIcon();
        updateAudioIcon(selectedEpisode);
        updateReleaseYear(selectedEpisode);
        updateCountryText(selectedEpisode);
        updateSubtitle(selectedEpisode);
        updateFamousPick(selectedEpisode);

        syncWatchState(program, selectedEpisode);

        updateConstraints((ConstraintLayout) mInfoContainer, mNotifyMeButton, mBuyButton, mIsTablet);
        updateButtonWidth(mSeasonDropView, mNotifyMeButton, mIsTablet);
    }

    public final void updateFavoriteButtons(GenericProgramModel selectedEpisode) {
        if (this.mFavoriteButton != null) {
            // Coming soon shows notify-me and the divider. An available episode shows the
            // favourite button. A null or unavailable episode hides all three.
            boolean comingSoon = selectedEpisode != null && GenericModelUtils.isComingSoon(selectedEpisode);
            if (comingSoon) {
                this.mFavoriteButton.setVisibility(View.GONE);
                this.mNotifyMeButton.setVisibility(View.VISIBLE);
                this.mNotifyMeIcon.setVisibility(View.VISIBLE);
            } else if (selectedEpisode != null && !GenericModelUtils.isUnavailable(selectedEpisode)) {
                this.mFavoriteButton.setVisibility(View.VISIBLE);
                this.mNotifyMeButton.setVisibility(View.GONE);
                this.mNotifyMeIcon.setVisibility(View.GONE);
            } else {
                this.mFavoriteButton.setVisibility(View.GONE);
                this.mNotifyMeButton.setVisibility(View.GONE);
                this.mNotifyMeIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void setupSeasons(Context context, GenericProgramModel selectedEpisode, List<GenericProgramModel> episodeList) {
        if (PageLifeUtils.isFragmentDestroyed(this)) {
            return;
        }

        // An empty or missing list is replaced by a list holding only the selected episode, so at
        // least one season is offered.
        episodeList = (episodeList != null && episodeList.size() > 0) ? episodeList : Collections.singletonList(selectedEpisode);

        if (episodeList != null) {
            String style = selectedEpisode.titleType;
            this.seasonSelectorStyle = SeasonSelectorStyle.TAB;

            // A titleType of "02" selects the dropdown style; every other value selects tabs.
            if (TextUtils.equals(style, "02")) {
                this.seasonSelectorStyle = SeasonSelectorStyle.DROP;
            }

            switch (this.seasonSelectorStyle) {
                case TAB:
                    if (mSeasonDropView != null) {
                        mSeasonDropView.setVisibility(View.GONE);
                    }
                    if (this.mSeasonList != null) {
                        this.mSeasonList.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built for each call. Item clicks load the tapped season
                    // through playEpisode.
                    GenericSeasonItemListAdapter tabAdapter = new GenericSeasonItemListAdapter(episodeList, new OnGenericItemClickListener<GenericProgramModel>() {
                        @Override
                        public void onItemClick(View view, GenericProgramModel data, int position) {
                            onSeasonItemSelected(GenericSeriesItemPageFragment.this, data, position);
                        }
                    });
                    LinearLayoutManager rvLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    this.mSeasonList.setLayoutManager(rvLayoutManager);
                    this.mSeasonList.setAdapter(tabAdapter);

                    // Set interval between item in RecyclerView.
                    Context rvContext = getContext();
                    SpacingLinearItemDecoration itemDecoration = new SpacingLinearItemDecoration(
                            getResources().getDimensionPixelSize(R.dimen.item_page_season_list_interval));
                    // Old spacing decorations are removed before one is added, so repeated calls
                    // do not stack the spacing.
                    for (int i = this.mSeasonList.getItemDecorationCount() - 1; i >= 0; i--) {
                        if (this.mSeasonList.getItemDecorationAt(i) instanceof SpacingLinearItemDecoration) {
                            this.mSeasonList.removeItemDecorationAt(i);
                        }
                    }
                    this.mSeasonList.addItemDecoration(itemDecoration);

                    break;
                default:
                case DROP:
                    if (mSeasonDropView != null) {
                        mSeasonDropView.setVisibility(View.VISIBLE);
                    }
                    if (this.mSeasonList != null) {
                        this.mSeasonList.setVisibility(View.GONE);
                    }

                    // Tablets get a popup dropdown and phones get the picker control.
                    if (ScreenUtils.isTabletDevice(getContext())) {
                        setupSeasonDropdown(episodeList);
                    } else {
                        setupSeasonPicker(episodeList);
                    }

                    break;
            }
        }
    }

    public final void setupSeasonPicker(List<GenericProgramModel> episodeList) {
        // A new picker is built on each call, attached to the drop-pick container when the binding
        // exists, and hidden until the season view is tapped.
        this.seasonPicker = new SeasonPickerControl(getContext());
        this.seasonPicker.showCloseButton();
        if (binding != null) {
            ConstraintLayout parent = binding.seasonDropPick.getRoot();
            this.seasonPicker.show(parent,
                    getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_top_margin),
                    getResources().getDimensionPixelSize(R.dimen.item_page_season_picker_bottom_margin));
        }
        this.seasonPicker.updateVisibility(View.GONE);
        List curPickItems = new ArrayList<>();
        for (GenericProgramModel episode : episodeList) {
            curPickItems.add(new GenericItemPageHelper.SeasonDropSelectionItem(episode));
        }
        this.seasonPicker.setItems(curPickItems, (view, itemData, position) -> onSeasonDropSelected(view, itemData, position));

        mSeasonDropView.setOnClickListener(view -> onSeasonPickerClick(view));
    }

    public final void setupSeasonDropdown(List<GenericProgramModel> episodeList) {
        int popupWidth;
        if (mIsTablet) {
            if (mNotifyMeButton.getVisibility() == View.VISIBLE) {
                popupWidth = getResources().getDimensionPixelSize(R.dimen.item_page_watch_now_button_coming_soon_button_width_for_tablet);
            } else {
                popupWidth = getResources().getDimensionPixelSize(R.dimen.item_page_button_width_for_tablet);
            }
        } else {
            int leftRightMargin = getResources()
                    .getDimensionPixelOffset(R.dimen.item_page_left_right_default_margin);
            int screenWidth = CommonCache.getInstance().getScreenWidth();
            // On phones the popup spans the screen minus both side margins. For example, 1080 - 2
            // * 48 gives 984.
            popupWidth = screenWidth - leftRightMargin * 2;
        }
        // Opening and closing the popup flips the arrow icon. Picking a season loads it and closes
        // the popup.
        this.mSeasonDropdown = GenericItemPageHelper.createSeasonDropDown(
                getContext(),
                mSeasonDropView,
                popupWidth,
                episodeList,
                new CPListPopupWindow.OnShowListener() {
                    @Override
                    public void onShow() {
                        if (GenericSeriesItemPageFragment.getArrowView(GenericSeriesItemPageFragment.this) != null) {
                            GenericSeriesItemPageFragment.getArrowView(GenericSeriesItemPageFragment.this).setBackgroundResource(R.drawable.up_arrow);
                        }
                    }
                },
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (GenericSeriesItemPageFragment.getArrowView(GenericSeriesItemPageFragment.this) != null) {
                            GenericSeriesItemPageFragment.getArrowView(GenericSeriesItemPageFragment.this).setBackgroundResource(R.drawable.down_arrow);
                        }
                    }
                }, new DataItemClickListener<GenericProgramModel>() {
                    @Override
                    public void onItemClick(View view, GenericProgramModel data, int position) {
                        onSeasonItemSelected(GenericSeriesItemPageFragment.this, data, position);
                        if (GenericSeriesItemPageFragment.getSeasonDropdown(GenericSeriesItemPageFragment.this) != null) {
                            ((ListPopupWindow) GenericSeriesItemPageFragment.getSeasonDropdown(GenericSeriesItemPageFragment.this)).dismiss();
                        }
                    }
                });
        // OnSingleClickListener filters repeated taps before the dropdown opens.
        mSeasonDropView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GenericSeriesItemPageFragment.getSeasonDropdown(GenericSeriesItemPageFragment.this).show();
            }
        });
    }

    public enum SeasonSelectorStyle {
        DROP,
        TAB,
    }

    /**
     * Carries the play output from applyWatchScenario to updateWatchRight.
     */
    public static class WatchRightPlanScenarioInfo {
        public GenericPlayScenarioOutput playOutput;
    }

    @Override
    public void onSizeChanged() {
        // Only pages without a preview reset the scroll when the scroll view's size changes.
        if (this.isPreviewSupported) {
            return;
        }
        resetScroll();
    }

    @Override
    public void onForegroundExited() {
        this.setPreviewPlaying(true);
    }

    public final void attachSizeListener() {
        boolean isExit = PageLifeUtils.isFragmentDestroyed(GenericSeriesItemPageFragment.this);
        if (isExit) {
            return;
        }

        // One-shot: after the first layout the listener removes itself and the fragment starts
        // receiving size changes instead.
        clipScrollView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        clipScrollView.setOnSizeChangedListener(this);
    }

    private void trackNoticeMeClick(boolean yesNo) {
        // Tracks the notify-me choice for the selected episode as a series item.
        new UserTrackEvent()
                .setYesNo(yesNo)
                .setItemId(AnalyticsTrackUtils.getProgramId(selectedEpisode))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(selectedEpisode))
                .setItemVariant("SERIES")
                .putParam("position", "item")
                .track(getActivity(), "ClickNoticeMe");
    }

    private void trackMyListClick(boolean yesNo) {
        UserTrackEvent event = new UserTrackEvent()
                .setYesNo(yesNo)
                .setItemId(AnalyticsTrackUtils.getProgramId(program))
                .setItemName(AnalyticsTrackUtils.getProgramTitle(program))
                .setItemVariant("SERIES");
        // Reads program.orientation directly, so a program must be loaded. A missing orientation
        // is tracked as null.
        final GqlResourceOrientationType orientation = program.orientation;
        event.setItemCategory2(orientation != null ? orientation.name() : null)
                .track(getActivity(), "ClickMyList");
    }
}
