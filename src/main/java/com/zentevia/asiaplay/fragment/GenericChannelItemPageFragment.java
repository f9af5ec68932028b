/*
 * Shows a channel's item page: a 16:9 poster with a play button, the channel and programme titles,
 * details of the current EPG entry, an optional schedule list and a watch-now button. The
 * programme arrives through newInstance, or by id in the arguments. loadProgramAsync runs a query
 * on the executor and posts the result to the main handler. There it replaces program and
 * selectedProgram, and the caller's callback rebinds the views and asks the ViewModel for watch
 * status, whose LiveData then drives the watch button and payment. latestLoadCallback makes sure
 * only the newest load is applied. EventBus events, foreground changes and pull-to-refresh start
 * reloads, and on phones a scroll listener clips the scroll view, swaps in a sticky header and
 * fades the poster.
 */
package com.zentevia.asiaplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.adapter.ChannelPtsItemListAdapter;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.base.BaseFragment;
import com.zentevia.asiaplay.base.DoubleInFragmentStack;
import com.zentevia.asiaplay.base.OnFragmentBackPressedListener;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cast.CastControl;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.models.GenericEpgModel;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericEpgStyle;
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.databinding.FragmentItemPageChannelBinding;
import com.zentevia.asiaplay.deeplink.DeepLinkUtils;
import com.zentevia.asiaplay.event.AutoAddActionType;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.event.CurrentTabStatusEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.MovieDoneEvent;
import com.zentevia.asiaplay.event.ProductChangedEvent;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.ForegroundDetector;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.ItemPageWatchHelper;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.itempage.status.ItemPageWatchStatus;
import com.zentevia.asiaplay.model.PaymentExecuteInfo;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.utils.RootDetectUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.view.ItemPagePosterImageView;
import com.zentevia.asiaplay.view.ItemPageVerticalClipScrollView;
import com.zentevia.asiaplay.viewmodel.ProgramItemViewModel;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityGettableDefaults;

/**
 * The DoubleInFragmentStack answer is always true, and handleBackPressed always returns false, so
 * this class never consumes a back press itself.
 */
public class GenericChannelItemPageFragment extends BaseFragment implements DoubleInFragmentStack,
        OnFragmentViewDestroyedListener, ActivityGettable,
        CPNestedScrollView.OnSizeChangedListener, OnFragmentBackPressedListener, ForegroundDetector.Listener, AnalyticsScreenHandle {
    public static final String TAG = "GenericChannelItemPageFragment";

    /**
     * Set in onCreateView; most of the view fields below are aliases into this binding, taken once
     * per view creation.
     */
    public FragmentItemPageChannelBinding binding;

    public EventBus eventBus;

    /**
     * Read from the "extra_program_id" argument in onCreate. It is used only when
     * bindCurrentProgram finds no program or a program with an empty id.
     */
    public String programId;
    public View navLayout;
    public TextView titleText;

    public ItemPageVerticalClipScrollView scrollView;
    public ViewGroup contentLayout;
    public ItemPageVerticalClipScrollView clipScrollView;
    public ViewGroup infoLayout;

    public TextView epgLabel;
    public TextView programNameView;
    public ViewGroup epgInfoLayout;
    public TextView epgTimeText;
    public ImageView durationIcon;
    public ImageView ratingIcon;
    public TextView durationText;
    public TextView ratingText;
    public TextView synopsisText;
    public TextView descriptionText;
    public View dividerView;
    public ViewGroup epgListLayout;
    public RecyclerView ptsRecyclerView;
    public View placeholderView;
    public ViewGroup bottomContainer;
    public View stickyView;
    public TextView titleView;
    public TextView watchButton;
    public View hiddenBar;

    public ItemPagePosterImageView posterView;
    public ImageView playButton;
    public View overlayView;

    public ExecutorService executor;
    /**
     * Holds the callback of the most recent loadProgramAsync call. A posted result whose callback
     * is a different object is dropped. Example: load A starts, then load B; when A's result
     * posts, the latest callback is B's, so A only hides the spinner and returns.
     */
    private Runnable latestLoadCallback;
    /**
     * Replaced only on the main handler by refreshProgram. selectedProgram is kept equal to this
     * model's selectedChild, and isEpgStyle reads selectedProgram, so a reload can switch the page
     * between EPG and plain layout.
     */
    public GenericProgramModel program;
    public GenericProgramModel selectedProgram;

    /**
     * One Rect is reused for every global-visible-rect query, in both checkTopReached and the
     * scroll listener, so a scroll event allocates nothing; both callers run on the main thread.
     */
    public Rect visibleRect = new Rect();

    public boolean tablet = false;
    public boolean landscape = false;

    /**
     * Stays 0 until titleView's one-shot global layout listener in bindTitles stores its measured
     * height; getTitleAreaHeight falls back to a live measurement while it is 0.
     */
    public int titleHeight;
    public int titleMargin;

    public PaymentControl paymentControl;
    public ItemPageWatchStatus watchStatus = new ItemPageWatchStatus();
    /**
     * The last play scenario received from the ViewModel. applyWatchNow compares each new one
     * against it, and startPayment passes it to a newly built PaymentControl.
     */
    public GenericPlayScenarioOutput playScenario;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper;
     * refreshProgram posts its results through it so the field writes and callbacks leave the
     * executor thread.
     */
    public Handler handler = new Handler();

    // ViewModel
    public ProgramItemViewModel viewModel;

    /**
     * Throttles pull-to-refresh: set on a refresh and cleared 60000 ms later by a delayed post, so
     * pulls in between only hide the spinner.
     */
    public boolean refreshPending;
    public boolean viewDestroyed;

    /**
     * Created once and reused so the remove-then-add in onCreateView and the removal in
     * resetSizeListener all act on the same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ForegroundDetector foregroundDetector;

    /**
     * program must not be null, since its selectedChild is read here. program and selectedProgram
     * are kept only in fields, not in args, so a fragment rebuilt by the framework from its
     * arguments has program null, and bindCurrentProgram then loads by programId.
     */
    public static GenericChannelItemPageFragment newInstance(GenericProgramModel program, Bundle args) {
        GenericChannelItemPageFragment f = new GenericChannelItemPageFragment();
        f.setArguments(args);
        f.program = program;
        f.selectedProgram = program.selectedChild;
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.programId = args.getString("extra_program_id");
        }
        // A cached pool runs each program query as its own task; nothing in this class shuts it
        // down, so loadProgramAsync's isShutdown check only matters if outside code does.
        executor = Executors.newCachedThreadPool();
        viewModel = new ViewModelProvider(this).get(ProgramItemViewModel.class);

        if (program != null) {
            CPLog.info("ItemPage WebUrl: " + DeepLinkUtils.getWebUrl(program.id, program.title));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentItemPageChannelBinding.inflate(inflater, container, false);
        navLayout = binding.navigationBar.navigationBarBackground;
        titleText = binding.navigationBar.navigationTitle;
        scrollView = binding.itemPageScrollView;
        contentLayout = binding.scrollContainer;
        clipScrollView = binding.itemPageScrollViewTabletEps;
        infoLayout = binding.itemChannelProgramInfo.getRoot();
        epgLabel = binding.itemChannelProgramInfo.playStatus;
        programNameView = binding.itemChannelProgramInfo.title;
        epgInfoLayout = binding.itemChannelProgramInfo.detail;
        epgTimeText = binding.itemChannelProgramInfo.detailText1;
        durationIcon = binding.itemChannelProgramInfo.detailDivider1;
        ratingIcon = binding.itemChannelProgramInfo.detailDivider2;
        durationText = binding.itemChannelProgramInfo.detailText2;
        ratingText = binding.itemChannelProgramInfo.detailText3;
        synopsisText = binding.pickNote;
        descriptionText = binding.pickNoteExpand;
        dividerView = binding.infoDivider;
        epgListLayout = binding.ptsAreaContainer;
        placeholderView = binding.ptsArea.placeholder.getRoot();
        ptsRecyclerView = binding.ptsArea.ptsRecyclerView;
        posterView = binding.posterView;
        playButton = binding.posterPlayButton;
        overlayView = binding.posterCover;
        bottomContainer = binding.headerContainer;
        stickyView = binding.channelWatchNowArea;
        titleView = binding.channelSmallTitle;
        watchButton = binding.channelWatchNow;
        hiddenBar = binding.channelPtsTitleHeader.getRoot();

        binding.navigationBar.backButton.setOnClickListener((View v) -> onBackClick(v));
        playButton.setOnClickListener((View v) -> onPlayButtonClick(v));
        if (watchButton != null) {
            watchButton.setOnClickListener((View v) -> onInfoButtonClick(v));
        }
        // Screen flags come from the application's resources here; landscape is read again below
        // from the activity's configuration, which overrides this value.
        Context context = getActivity().getApplication();
        Resources resources = context.getResources();
        tablet = ScreenUtils.isTablet(context);
        landscape = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        titleMargin = resources.getDimensionPixelSize(R.dimen.series_channel_item_page_title_margin);

        // The scroll listener that drives the sticky header, clipping and poster fading is
        // installed only on phones; tablets keep a static layout.
        if (!tablet) {
            attachScrollListener();
        }

        // One-shot: once the status bar has been measured, both refresh spinner offsets are moved
        // down by its height so the spinner appears below it. Example: start 0, end 64, bar 24
        // gives 24 and 88.
        binding.statusBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                    return false;
                }
                binding.statusBar.getViewTreeObserver().removeOnPreDrawListener(this);
                SwipeRefreshLayout swipeRefreshLayout = binding.slidingRefreshLayout;
                swipeRefreshLayout.setProgressViewOffset(false, swipeRefreshLayout.getProgressViewStartOffset() + binding.statusBar.getMeasuredHeight(), swipeRefreshLayout.getProgressViewEndOffset() + binding.statusBar.getMeasuredHeight());
                return false;
            }
        });
        binding.slidingRefreshLayout.setColorSchemeResources(R.color.orange_fff26f21);
        // A pull may start a refresh only when the scroll view is at scrollY 0 and reports itself
        // scrolled to top; returning true after destruction blocks the gesture.
        binding.slidingRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                    return true;
                }
                CPLog.debug(TAG, "canChildScrollUp" + scrollView.getScrollY() + " " + scrollView.isScrolledToTop());
                return scrollView.getScrollY() != 0 || scrollView.isScrolledToTop() != true;
            }
        });
        binding.slidingRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                    return;
                }
                // The first pull reloads and starts the 60-second lock; the spinner is hidden
                // later by reloadProgram's callback or by refreshProgram on failure.
                if (!refreshPending) {
                    refreshPending = true;
                    handler.postDelayed(() -> resetPending(), 60000L);

                    reloadProgram();
                } else {
                    hideRefreshIndicator();
                }
            }

            public final void resetPending() {
                refreshPending = false;
            }
        });

        if (layoutListener == null) {
            layoutListener = () -> resetSizeListener();
        }
        // Removing before adding keeps a listener from being registered twice if the view tree is
        // built again with the same layoutListener.
        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }

        // Registration here is matched by unregister in onDestroyView, so events are delivered
        // only while a view exists.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        foregroundDetector = ForegroundDetector.getInstance();
        foregroundDetector.addListener(this);

        navLayout.setBackgroundResource(R.color.black_ff000000);

        // Init orientation
        int orientation = getActivity().getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCastButtonControl();
        observeViewModel();
        setupPtsList();
        // setupPtsList must run before bindCurrentProgram, because bindEpgList fetches the adapter
        // from the RecyclerView and drops the items if none is set. The observers are registered
        // first so watch-status results reach the views.
        reloadWatchStatus();
        updateLayoutSize(getContext(), !landscape, tablet);
        bindCurrentProgram(program);
        Bundle args = getArguments();
        if (args != null) {
            // The action is removed from the arguments after reading, so a later view creation
            // with the same Bundle does not request the notification again.
            AutoAddActionType actionType = (AutoAddActionType) args.get("extra_add_action");
            args.remove("extra_add_action");
            if (actionType == AutoAddActionType.NOTIFY_ME) {
                requestNotifyMe();
            }
        }
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;

        // The size and scroll listeners are cleared here because they call back into this fragment
        // and touch its views.
        if (scrollView != null) {
            scrollView.setOnSizeChangedListener(null);
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        eventBus.unregister(GenericChannelItemPageFragment.this);

        foregroundDetector.removeListener(this);

        super.onDestroyView();
    }

    /**
     * Login, logout and product changes only re-query watch status, keyed by
     * program.selectedChildId; the programme itself is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        reloadWatchStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        reloadWatchStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductChangedEvent event) {
        reloadWatchStatus();
    }

    /**
     * Tab changes reload the programme, but refreshWhenVisible does nothing unless this fragment
     * is the activity's current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTabStatusEvent event) {
        refreshWhenVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MovieDoneEvent event) {
        String programType = event.resourceType;
        String programId = event.programId;
        // Only a CHANNEL event carrying this page's id triggers a refresh; before the program has
        // loaded, the event is ignored.
        if (GenericResourceType.CHANNEL.getType().equals(programType) && !TextUtils.isEmpty(programId)
                && program != null && programId.equals(program.id)) {
            refreshWhenVisible();
        }
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onPlayButtonClick(View view) {
        onPlayClick();
    }

    private void onInfoButtonClick(View view) {
        onWatchClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseCleanup();
    }

    public final void onPauseCleanup() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
    }

    public final void onResumeHook() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posted from applyWatchStatus so the resize runs after the watch button's new content; it
     * sizes views with the activity as context.
     */
    public final void updateLayoutForOrientation() {
        updateLayoutSize(getActivity(), !landscape, tablet);
    }

    private void attachScrollListener() {

        scrollView.setOnScrollChangeListener(new LocalOnScrollChangedListener());
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public Context getActivityContext() {
        return ActivityGettableDefaults.getActivityContext(this);
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onForeground() {
        refreshWhenVisible();
    }

    @Override
    public boolean isViewDestroyed() {
        return viewDestroyed;
    }

    @Override
    public void onBackground() {
    }

    @Override
    public boolean isDoubleInStack() {
        return true;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // An undefined or square orientation leaves landscape unchanged, so layout keeps the
        // previous orientation's sizes.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }

        updateLayoutSize(getActivity(), !landscape, tablet);
        // Bring to top
        if (scrollView != null) {
            // The poster height changes with orientation, so the old scroll offset would no longer
            // match the content.
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Returns the total horizontal space not given to the poster and content. Example: EPG style
     * with a 16 px default margin gives 32, and on a tablet the schedule area width, say 300, is
     * added for 332; non-EPG pages use the no-EPG margin twice.
     */
    public final int getHorizontalMargin(Context context) {
        int margins = 0;
        if (isEpgStyle()) {
            margins = context.getResources().getDimensionPixelSize(R.dimen.channel_item_page_left_right_default_margin) * 2;
            if (tablet) {
                margins += getResources().getDimensionPixelSize(R.dimen.channel_item_page_pts_area_width);
            }
        } else {
            margins = context.getResources().getDimensionPixelSize(R.dimen.channel_item_page_left_right_no_eps_margin) * 2;
        }
        return margins;
    }

    /**
     * Starts from the cached screen width for the orientation. Margins are subtracted for EPG
     * style or landscape, so a portrait non-EPG poster spans the full width. Example: portrait
     * width 1080, EPG margins 32 gives 1048.
     */
    public final float computePosterWidth(Context context, boolean isPortrait) {
        CommonCache cache = CommonCache.getInstance();
        float width = isPortrait ? cache.getPortraitWidth() : cache.getLandscapeWidth();
        if (isEpgStyle() || !isPortrait) {
            width -= getHorizontalMargin(context);
        }
        return width;
    }

    /**
     * Height is width times 9/16. Example: width 1048 gives 589.5, which computePosterHeight
     * truncates to 589; a width of 0 gives 0.
     */
    public final float computePosterHeightPx(Context context, boolean isPortrait) {
        float width = computePosterWidth(context, isPortrait);
        // 16:9 poster
        if (width != 0) {
            return 9.0f * width / 16.0f;
        } else {
            return 0;
        }
    }

    /**
     * The tablet flag is accepted but not used; height depends only on orientation and style.
     */
    public final int computePosterHeight(Context context, boolean isPortrait, boolean isTablet) {
        return (int) computePosterHeightPx(context, isPortrait);
    }


    /**
     * Returns early when the fragment is destroyed or not attached, because resources and layout
     * params are not usable then; onConfigurationChanged and the posted relayout can arrive at
     * those moments.
     */
    public final void updateLayoutSize(final Context context, boolean isPortrait, boolean isTablet) {
        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
            return;
        }

        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }

        // Poster and overlay get identical sizes so the scroll-driven overlay colour covers
        // exactly the poster.
        float height = computePosterHeightPx(context, isPortrait);
        float width = computePosterWidth(context, isPortrait);

        ViewGroup.LayoutParams params = posterView.getLayoutParams();
        params.height = (int) (height);
        params.width = (int) (width);
        posterView.requestLayout();

        if (overlayView != null) {
            params = overlayView.getLayoutParams();
            params.height = (int) (height);
            params.width = (int) (width);
            overlayView.requestLayout();
        }

        final ViewGroup.LayoutParams playBtnParam = playButton.getLayoutParams();
        final int playBtnDefaultSizePx = context.getResources().getDimensionPixelSize(R.dimen.channel_item_page_poster_play_button_size);

        // The measured size is used once the button has been laid out, and the dimension resource
        // before that. Example: height 589.5 and a 96 px button give a top margin of (589.5 - 96)
        // / 2, truncated to 246.
        int playBtnSizePx = playButton.getMeasuredHeight() > 0 ? playButton.getMeasuredHeight() : playBtnDefaultSizePx;

        ((ViewGroup.MarginLayoutParams) playBtnParam).topMargin = (int) ((height - playBtnSizePx) / 2f);
        playButton.requestLayout();

        contentLayout.requestLayout();

        if (clipScrollView != null) {
            clipScrollView.requestLayout();
        }

        // Text blocks use getContentWidth, which always subtracts margins, so in portrait non-EPG
        // they are narrower than the full-width poster.
        int margins = getContentWidth(context, isPortrait);
        infoLayout.getLayoutParams().width = margins;
        infoLayout.requestLayout();
        synopsisText.getLayoutParams().width = margins;
        synopsisText.requestLayout();
        descriptionText.getLayoutParams().width = margins;
        descriptionText.requestLayout();
    }

    /**
     * Screen width for the orientation minus getHorizontalMargin. Example: landscape width 1920,
     * EPG on tablet with margins 332 gives 1588.
     */
    public final int getContentWidth(Context context, boolean isPortrait) {
        int portraitWidth = isPortrait ? CommonCache.getInstance().getPortraitWidth() : CommonCache.getInstance().getLandscapeWidth();
        int margins = getHorizontalMargin(context);
        return portraitWidth - margins;
    }

    /**
     * Runs on the first global layout after onCreateView. It removes itself so it runs once, then
     * hands size changes to onSizeChanged; this keeps the first layout from triggering the scroll
     * reset.
     */
    public final void resetSizeListener() {
        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
            return;
        }

        ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }

        scrollView.setOnSizeChangedListener(GenericChannelItemPageFragment.this);
    }


    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Binds poster, details and schedule from the selected child. With null it calls
     * handleBackPressed instead, which here only returns false, so the views keep what they showed
     * before.
     */
    public final void bindProgramTo(GenericProgramModel program) {
        if (program != null) {
            loadPoster(program);
            bindProgramDetails(program);
            bindEpgList(program.epgs);
        } else {
            handleBackPressed();
        }
    }

    /**
     * Flattens the EPG list into adapter rows, adding a DATE row whenever the day label changes,
     * though never before the first group. Example: Mon 20:00, Mon 22:00, Tue 00:30 gives
     * PROGRAM_TIME, PROGRAM_TIME, DATE(Tue), PROGRAM_TIME. In EPG style an empty or null list
     * leaves the list area's visibility as it was.
     */
    public final void bindEpgList(List<GenericEpgModel> epgs) {
        if (isEpgStyle()) {
            // Bind to pts list
            if (epgs != null && epgs.size() > 0) {
                List<ChannelPtsItemListAdapter.Item> items = new ArrayList<>();
                String currentDateLabel = null;
                for (GenericEpgModel epg : epgs) {
                    Date date = ParseDateUtils.parse(epg.startDate);
                    String dayLabel = ZenteViaDateFormatUtils.formatDayLabel(date, Locale.getDefault());
                    if (currentDateLabel != null && !TextUtils.equals(dayLabel, currentDateLabel)) {
                        ChannelPtsItemListAdapter.Item item = new ChannelPtsItemListAdapter.Item();
                        item.type = ChannelPtsItemListAdapter.PtsViewType.DATE;
                        item.dateLabel = dayLabel;
                        items.add(item);
                    }

                    ChannelPtsItemListAdapter.Item item = new ChannelPtsItemListAdapter.Item();
                    item.type = ChannelPtsItemListAdapter.PtsViewType.PROGRAM_TIME;
                    item.program = epg;
                    items.add(item);

                    currentDateLabel = dayLabel;
                }

                ChannelPtsItemListAdapter adapter = (ChannelPtsItemListAdapter) ptsRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.setItems(items);
                }

                epgListLayout.setVisibility(View.VISIBLE);
                if (dividerView != null) {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            epgListLayout.setVisibility(View.GONE);
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Treats the first EPG entry as the one currently shown. Each separator icon appears only when
     * the item before it is visible. Example: no time text, duration 3600 and a rating show both
     * texts, plus only the rating icon. When that entry is missing in EPG style, the time,
     * duration and rating views keep their previous state.
     */
    public final void bindProgramDetails(GenericProgramModel program) {
        List<GenericEpgModel> epgs = program.epgs;
        GenericEpgModel epg = null;
        if (epgs != null && epgs.size() > 0) {
            epg = program.epgs.get(0);
        }

        if (isEpgStyle()) {
            epgLabel.setVisibility(View.VISIBLE);
        } else {
            epgLabel.setVisibility(View.GONE);
        }

        if (isEpgStyle()) {
            durationIcon.setVisibility(View.GONE);
            ratingIcon.setVisibility(View.GONE);

            if (epg != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // 加上時間
                Date start = ParseDateUtils.parse(epg.startDate);
                Date end = ParseDateUtils.parse(epg.endDate);
                String startText = ZenteViaDateFormatUtils.formatDate(start, Locale.getDefault());
                String endText = ZenteViaDateFormatUtils.formatDate(end, Locale.getDefault());

                if (startText != null && endText != null) {
                    builder.append(startText).append(" ~ ").append(endText);
                    epgTimeText.setText(builder.toString());
                    epgTimeText.setVisibility(View.VISIBLE);
                } else {
                    epgTimeText.setVisibility(View.GONE);
                }

                // 加上長度
                Context ctx = getContext();
                if (epg.duration > 0 && ctx != null) {
                    if (epgTimeText.getVisibility() == View.VISIBLE) {
                        durationIcon.setVisibility(View.VISIBLE);
                    }
                    durationText.setText(DurationTimeUtils.formatDuration(ctx, epg.duration));
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.GONE);
                }
                // 加上分級
                if (epg.ratingMessage != null) {
                    if (durationText.getVisibility() == View.VISIBLE) {
                        ratingIcon.setVisibility(View.VISIBLE);
                    }
                    ratingText.setText(epg.ratingMessage);
                    ratingText.setVisibility(View.VISIBLE);
                } else {
                    ratingText.setVisibility(View.GONE);
                }
            }

            epgInfoLayout.setVisibility(View.VISIBLE);
        } else {
            epgInfoLayout.setVisibility(View.GONE);
        }

        // EPG pages take the synopsis from the current entry; other pages use the programme's own
        // synopsis only when it is not empty; otherwise null is passed on.
        String shortPickNote = null;
        if (isEpgStyle()) {
            if (epg != null) {
                shortPickNote = epg.synopsis;
            }
        } else {
            if (!TextUtils.isEmpty(program.synopsis)) {
                shortPickNote = program.synopsis;
            }
        }

        GenericItemPageHelper.bindSynopsis(getResources(), scrollView,
                getResources().getDimensionPixelSize(R.dimen.item_page_left_right_default_margin),
                synopsisText, descriptionText, null, null, shortPickNote);
    }

    /**
     * Decided by selectedProgram, not program, so the answer can change when a load replaces the
     * selected child; almost every bind and layout method branches on it.
     */
    public final boolean isEpgStyle() {
        GenericProgramModel program = this.selectedProgram;
        if (program != null && program.epgStyle != null &&
                program.epgStyle.equals(GenericEpgStyle.EPG_ITEM.getStyle())) {
            return true;
        }
        return false;
    }

    public final void loadPoster(GenericProgramModel program) {
        if (program != null) {
            String posterUrl = GenericModelUtils.getPosterUrl(program, GenericPosterResolutionType.LARGE);
            new PosterImageLoader()
                    .load(posterUrl)
                    .into(posterView)
                    .start();
        }
    }

    public final void setupPtsList() {
        LinearLayoutManager ptsListLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);

        ptsRecyclerView.setLayoutManager(ptsListLayoutManager);
        // Expanding an entry rebinds the whole list with notifyDataSetChanged rather than one
        // position.
        ptsRecyclerView.setAdapter(new ChannelPtsItemListAdapter(new ChannelPtsItemListAdapter.EpgExpendListener() {
            @Override
            public void onEpgExpand(int position) {
                ChannelPtsItemListAdapter adapter = (ChannelPtsItemListAdapter) ptsRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }));

        Resources res = ptsRecyclerView.getContext().getResources();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ptsRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.shape_rectangle_base_divider_2dp, null);
        // When the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        ptsRecyclerView.addItemDecoration(itemDecoration);
    }

    public final void observeViewModel() {

        // Both observers are tied to the view lifecycle owner, so they are removed with the view.
        // The watch button is bound to the current program field's selectedChild at the moment
        // each value arrives.
        viewModel.getWatchNowButtonInfo().observe(getViewLifecycleOwner(), button -> {
            if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                return;
            }
            if (program != null && program.selectedChild != null) {
                applyWatchNow(GenericChannelItemPageFragment.this.program.selectedChild, button.playScenarioOutput);
            }
        });

        // Results of requestNotifyMe arrive through this LiveData and become a toast.
        viewModel.getComingSoonStatus().observe(getViewLifecycleOwner(), type -> showComingSoonToast(type));
    }

    /**
     * The navigation bar always shows the channel title. The large name shows the first EPG
     * entry's title in EPG style (empty if there is none) and the channel title otherwise. The
     * collapsed title shows the same text as the large name.
     */
    public void bindTitles(GenericProgramModel program, GenericProgramModel selectedChildProgram) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String title = TextUtils.isEmpty(program.title) ? "" : program.title;
        String epgTitle = title;
        titleText.setText(title);

        if (isEpgStyle()) {
            // 名字取自播出時節目名子
            GenericEpgModel epg = null;
            if (selectedChildProgram != null) {
                List<GenericEpgModel> epgs = selectedChildProgram.epgs;
                if (epgs != null && epgs.size() > 0) {
                    epg = selectedChildProgram.epgs.get(0);
                }
            }
            epgTitle = epg != null && !TextUtils.isEmpty(epg.title) ? epg.title : "";
        }

        SpannableString name = new SpannableString(epgTitle);
        if (!TextUtils.isEmpty(epgTitle)) {
            name.setSpan(new RelativeSizeSpan(1f), 0, epgTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setSpan(new RelativeSizeSpan(0.6f), epgTitle.length(), name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only phone EPG pages limit the name to two lines with an end ellipsis; nothing here
        // resets that for other cases.
        if (isEpgStyle() && !tablet) {
            programNameView.setMaxLines(2);
            programNameView.setEllipsize(TextUtils.TruncateAt.END);
        }
        programNameView.setText(name);
        ViewTreeObserver viewTreeObserver = programNameView.getViewTreeObserver();
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                        return;
                    }
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        //摺疊後所顯示的title
        if (titleView != null) {
            titleView.setText(epgTitle);
            ViewTreeObserver viewTreeObserver2 = titleView.getViewTreeObserver();
            if (viewTreeObserver2 != null && viewTreeObserver2.isAlive()) {
                viewTreeObserver2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                            return;
                        }
                        // Caches the collapsed title's height for getTitleAreaHeight, which feeds
                        // the scroll clipping offset.
                        titleHeight = titleView.getMeasuredHeight();
                        if (viewTreeObserver2.isAlive()) {
                            viewTreeObserver2.removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getScreenName() {
        return "LivePage";
    }

    /**
     * With a usable program, the passed model is bound at once and then reloaded in the
     * background; otherwise nothing is bound until the load by programId completes. Each
     * completion callback rebinds titles and details and refreshes watch status by program.id.
     */
    public final void bindCurrentProgram(GenericProgramModel program) {
        if (program != null && !TextUtils.isEmpty(program.id)) {
            bindTitles(program, program.selectedChild);
            bindProgramTo(program.selectedChild);
            loadProgramAsync(program.id, new Runnable() {
                @Override
                public void run() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                        return;
                    }
                    bindTitles(GenericChannelItemPageFragment.this.program, GenericChannelItemPageFragment.this.selectedProgram);
                    bindProgramTo(GenericChannelItemPageFragment.this.selectedProgram);
                    GenericChannelItemPageFragment.this.viewModel.refreshWatchStatus(GenericChannelItemPageFragment.this.program.id);
                }
            });
        } else {
            loadProgramAsync(programId, new Runnable() {
                @Override
                public void run() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                        return;
                    }
                    bindTitles(GenericChannelItemPageFragment.this.program, GenericChannelItemPageFragment.this.selectedProgram);
                    bindProgramTo(GenericChannelItemPageFragment.this.selectedProgram);
                    GenericChannelItemPageFragment.this.viewModel.refreshWatchStatus(GenericChannelItemPageFragment.this.program.id);
                }
            });
        }
    }

    /**
     * Records the callback as the latest before submitting, so any load still in flight is
     * discarded when it posts. Returns without loading or touching the spinner when the activity
     * is destroyed or the executor is shut down.
     */
    public final void loadProgramAsync(final String programId, final Runnable completeCallback) {
        FragmentActivity activity = getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }
        if (executor.isShutdown()) {
            return;
        }
        latestLoadCallback = completeCallback;
        executor.execute(() -> refreshProgram(programId, completeCallback));
    }

    /**
     * Runs on an executor thread. program and selectedProgram are replaced on the main handler,
     * followed by the callback, only when the query returns a program with a selected child and no
     * newer load has started. Otherwise nothing changes, the callback does not run, and the
     * refresh spinner is hidden.
     */
    public final void refreshProgram(String programId, Runnable callback) {
        try {
            GqlProgram program = ProgramQuery.getProgram(getActivity(), programId);
            if (program != null) {
                GenericProgramModel model = GenericModelUtils.toGenericProgramModel(program);
                GenericProgramModel selected = model.selectedChild;
                if (selected != null) {
                    // program and selectedProgram are written only inside this main-thread post,
                    // so main-thread readers always see a matching pair.
                    GenericChannelItemPageFragment.this.handler.post(() -> {
                        if (latestLoadCallback != null && callback != latestLoadCallback) {
                            hideRefreshIndicator();
                            return;
                        }
                        GenericChannelItemPageFragment.this.program = model;
                        GenericChannelItemPageFragment.this.selectedProgram = selected;
                        callback.run();
                    });
                    return;
                }
            }
        } catch (Exception e) {
            CPLog.error(TAG, "error when refresh ui after pick season : " + e.getMessage());
        }
        GenericChannelItemPageFragment.this.handler.post(() -> hideRefreshIndicator());
    }

    /**
     * Watch status is keyed here by program.selectedChildId, while the load callbacks use
     * program.id.
     */
    public final void reloadWatchStatus() {
        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
            return;
        }

        if (program != null) {
            viewModel.refreshWatchStatus(program.selectedChildId);
        }
    }

    /**
     * Both the poster play button and the watch-now path go through the same root check and
     * payment flow.
     */
    public void onPlayClick() {

        checkRootThenPlay();
    }

    public void onWatchClick() {

        checkRootThenPlay();
    }

    public final void onWatchButtonClick(View view) {
        onWatchClick();
    }

    /**
     * Any size change returns to the top. On phones checkTopReached resets the clip height, then
     * setTopState(false) hides the sticky header whatever that check found.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        scrollView.scrollTo(0, 0);
        if (!tablet) {
            checkTopReached();
            setTopState(false);

        }
    }

    /**
     * Compares the placeholder's top on screen with the scroll view's top. Example: scroll view
     * top 200, placeholder top 260, offset 132 gives 60 < 132, so the view is clipped and reaches
     * top. Unlike the scroll listener, it uses the offset for non-EPG pages as well.
     */
    public final boolean checkTopReached() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        View view = scrollView;
        if (view == null) {
            return false;
        }

        boolean isOnTop = false;
        view.getGlobalVisibleRect(visibleRect);
        int scrollTop = visibleRect.top;
        placeholderView.getGlobalVisibleRect(visibleRect);
        int placeholderTop = visibleRect.top;

        int offset = getTopOffset(activity);
        if (placeholderTop - scrollTop < offset) {
            // set clipping
            scrollView.setClipHeight(offset);
            // notify on reach top
            onReachTop();
            isOnTop = true;
        } else {
            // stop clipping
            scrollView.setClipHeight(0);
            // notify on leave top;
            onLeaveTop();
            isOnTop = false;
        }

        return isOnTop;
    }

    public final void onReachTop() {
        CPLog.debug(TAG, "onReachTop");
        setTopState(true);

    }

    /**
     * In EPG style the sticky title bar and header replace the placeholder, which becomes
     * INVISIBLE rather than GONE so the content below does not shift. Non-EPG pages hide the whole
     * bottom container.
     */
    public final void setTopState(boolean isTop) {
        if (isEpgStyle()) {
            if (isTop) {
                if (stickyView != null) {
                    stickyView.setVisibility(View.VISIBLE);
                }
                hiddenBar.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.INVISIBLE);
            } else {
                if (stickyView != null) {
                    stickyView.setVisibility(View.GONE);
                }
                hiddenBar.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
            }
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Title area plus selector height. Example: title 60 with margin 12 gives 60 + 24 = 84, plus a
     * 48 px selector gives 132.
     */
    public final int getTopOffset(Context context) {
        int height = getTitleAreaHeight(context, true);
        int selectorHeight = context.getResources().getDimensionPixelSize(R.dimen.item_series_detail_selector_height);
        return height + selectorHeight;
    }

    public final void onLeaveTop() {
        CPLog.debug(TAG, "onLeaveTop");
        setTopState(false);
    }

    /**
     * Prefers the cached titleHeight. Before it is set, the live measurement is used, which is 0
     * before layout, so the offset is then only the margins and selector.
     */
    public final int getTitleAreaHeight(Context context, boolean withMargin) {
        int height = 0;
        if (titleHeight == 0) {
            if (titleView != null) {
                height = titleView.getMeasuredHeight();
            }
        } else {
            height = titleHeight;
        }

        if (withMargin) {
            height += (titleMargin * 2);
        }

        return height;
    }

    /**
     * The previous scenario is compared before being overwritten; the first value is compared
     * against null, and a change triggers a relayout in applyWatchStatus.
     */
    public void applyWatchNow(GenericProgramModel model, GenericPlayScenarioOutput watchNowButton) {
        // check need update UI
        boolean hasChanged = false;

        hasChanged = ItemPageWatchHelper.hasStatusChanged(this.playScenario, watchNowButton);

        this.playScenario = watchNowButton;
        applyWatchStatus(model, watchNowButton, hasChanged);
    }

    /**
     * The relayout is posted with zero delay so it runs after the current pass has bound the watch
     * button.
     */
    public void applyWatchStatus(GenericProgramModel model, GenericPlayScenarioOutput watchNowButton, boolean layoutNeedUpdate) {

        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {

            return;
        }

        watchStatus = ItemPageWatchHelper.buildWatchStatus(watchNowButton, model, true);

        if (watchButton != null) {
            ItemPageWatchHelper.bindWatchButton(requireContext(), watchStatus, watchButton, (View view) -> onWatchButtonClick(view));
        }

        if (layoutNeedUpdate) {
            // re-layout after the watch button has changed
            handler.postDelayed(() -> updateLayoutForOrientation(), 0);
        }
    }


    public final void checkRootThenPlay() {
        checkRootThenPurchase();
    }

    /**
     * The root check comes first and shows its warning dialog even without a selected program;
     * activity and selectedProgram are checked only after it passes.
     */
    public final void checkRootThenPurchase() {
        if (!RootDetectUtils.isDeviceSafe()) {
            Dialog dlg = RootDetectUtils.createWarningDialog(getActivity(), null);
            if (dlg != null) {
                dlg.show();
            }
            return;
        }

        if (getActivity() == null) {
            return;
        }
        if (selectedProgram == null) {
            return;
        }
        startPayment();
    }


    /**
     * A PaymentControl is reused while it reports valid; otherwise it is released and rebuilt. A
     * control that is still valid keeps the play scenario it was built with, not the latest one.
     */
    public final void startPayment() {
        if (getActivity() == null) {
            return;
        }
        if (this.selectedProgram == null) {
            return;
        }

        if (paymentControl == null) {
            paymentControl = new PaymentControl.Builder()
                    .setPlayScenario(playScenario)
                    .withDefaults()
                    .build();
        } else if (!paymentControl.isValid()) {
            paymentControl.release();
            paymentControl = new PaymentControl.Builder()
                    .setPlayScenario(playScenario)
                    .withDefaults()
                    .build();
        }
        paymentControl.execute(this, PaymentExecuteInfo.obtainFromProgram(selectedProgram, selectedProgram.title));

        // A missing scenario or behaviour type is sent as an empty string in the WatchNowClick
        // event.
        String behaviorType = playScenario == null || playScenario.behaviorType == null ? "" : playScenario.behaviorType.name();
        new UserTrackEvent().setBehaviorType(behaviorType).setContentName(AnalyticsTrackUtils.getContentName(selectedProgram)).setContentId(AnalyticsTrackUtils.getContentId(selectedProgram)).setContentType(AnalyticsTrackUtils.getContentType(selectedProgram)).sendEvent(getActivity(), "WatchNowClick");
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached; that case is
     * caught and the request is dropped.
     */
    public final void requestNotifyMe() {
        try {
            viewModel.requestNotify(requireContext(), selectedProgram.id);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * SUCCESS and ITEM_EXIST get their own messages; any other non-null status shows the failure
     * message.
     */
    public final void showComingSoonToast(ComingSoonStatusType type) {

        if (type == null) {
            return;
        }
        final int resId;
        if (type == ComingSoonStatusType.SUCCESS) {
            resId = R.string.ComingSoon_setnotifymeok;
        } else if (type == ComingSoonStatusType.ITEM_EXIST) {
            resId = R.string.ComingSoon_setnotifymeoknull;
        } else {
            resId = R.string.ComingSoon_notifymefaile;
        }
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * getActivity is cast to MainActivity, so this fragment is expected to sit in that activity.
     * The reload's callback rebinds details and watch status but not the titles, and it does not
     * touch the refresh spinner.
     */
    public final void refreshWhenVisible() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        if (!activity.isCurrentTab(this)) {
            return;
        }

        if (program != null && !TextUtils.isEmpty(program.id)) {
            loadProgramAsync(program.id, new Runnable() {
                @Override
                public void run() {
                    if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                        return;
                    }
                    bindProgramTo(GenericChannelItemPageFragment.this.selectedProgram);
                    GenericChannelItemPageFragment.this.viewModel.refreshWatchStatus(GenericChannelItemPageFragment.this.program.id);
                }
            });

        }
    }

    /**
     * Used by pull-to-refresh. The success callback hides the spinner; when the query fails or
     * returns no selected child, refreshProgram hides it instead. The early returns leave it
     * showing.
     */
    public final void reloadProgram() {
        MainActivity activity = (MainActivity) getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        if (program == null || TextUtils.isEmpty(program.id)) {
            return;
        }

        loadProgramAsync(program.id, new Runnable() {
            @Override
            public void run() {
                if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                    return;
                }
                bindTitles(GenericChannelItemPageFragment.this.program, GenericChannelItemPageFragment.this.selectedProgram);
                bindProgramTo(GenericChannelItemPageFragment.this.selectedProgram);
                GenericChannelItemPageFragment.this.viewModel.refreshWatchStatus(GenericChannelItemPageFragment.this.program.id);
                hideRefreshIndicator();
            }
        });
    }

    private void hideRefreshIndicator() {
        if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
            return;
        }

        binding.slidingRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs on every scroll on phones. It recomputes clipping and sticky-header state, then fades
     * the poster overlay in and the play button out as the page scrolls.
     */
    public class LocalOnScrollChangedListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (PageLifeUtils.isFragmentDestroyed(GenericChannelItemPageFragment.this)) {
                return;
            }

            Context context = getActivity().getApplication();
            Resources resources = context.getResources();

            if (scrollView != null) {
                //check top reached
                Rect visibleRect = GenericChannelItemPageFragment.this.visibleRect;
                visibleRect.setEmpty();
                scrollView.getGlobalVisibleRect(visibleRect);
                int scrollTop = visibleRect.top;
                visibleRect.setEmpty();
                placeholderView.getGlobalVisibleRect(visibleRect);
                int placeholderTop = visibleRect.top;

                // With offset 0 on non-EPG pages, top is reached only once the placeholder has
                // scrolled above the scroll view's top edge.
                int offset = 0;
                if (isEpgStyle()) {
                    offset = measureTopOffset(GenericChannelItemPageFragment.this, context);
                }

                if (placeholderTop - scrollTop < offset) {
                    // set clipping
                    if (scrollView.getClipBounds() == null) {
                        scrollView.setClipHeight(offset);
                    }

                    // notify on reach top
                    notifyReachTop(GenericChannelItemPageFragment.this);
                } else {
                    // stop clipping
                    scrollView.setClipHeight(0);
                    // notify on leave top;
                    notifyLeaveTop(GenericChannelItemPageFragment.this);
                }

                // The fade factor is scrollY over poster height, capped at 1; a zero height gives
                // an infinite ratio, which the cap turns into 1. Example: height 589, scrollY 295
                // gives about 0.5 and an overlay alpha of (int)(255 x 0.5 x 0.9) = 114.
                int height = getPosterHeight(GenericChannelItemPageFragment.this, context, !isLandscapeOf(GenericChannelItemPageFragment.this), isTabletOf(GenericChannelItemPageFragment.this));
                int color = resources.getColor(R.color.ItemPageUpperArea);
                float alphaFactor = 0.0f;
                if (scrollY > 0) {
                    alphaFactor = (float) scrollY / height;
                    if (alphaFactor > 1.0f) {
                        alphaFactor = 1.0f;
                    }
                }
                if (overlayView != null && height > 0) {
                    final float ALPHA_WEIGHT = 0.9f;
                    int alpha = (int) (255f * alphaFactor * ALPHA_WEIGHT);
                    // The computed alpha replaces the colour's own top byte. Example: 114 becomes
                    // 0x72000000, which is combined with the colour's RGB.
                    alpha = ((alpha << 24) & 0xFF000000);
                    color = (color & 0xFFFFFF) | alpha;
                    overlayView.setBackgroundColor(color);
                }

                final float ALPHA_FACTOR = 3.0F;
                // The play button fades three times faster than the overlay and stops being
                // clickable below alpha 50. That happens past a factor of about 0.268, or roughly
                // scrollY 158 with a 589 px poster; at scrollY 50 its alpha is still 190.
                int alpha2 = (int) (255f * (1 - (alphaFactor * ALPHA_FACTOR > 1f ? 1f : alphaFactor * ALPHA_FACTOR)));
                playButton.setImageAlpha(alpha2);

                final int clickableThreshold = 50;
                if (alpha2 < clickableThreshold) {
                    playButton.setClickable(false);
                } else {
                    playButton.setClickable(true);
                }
            }
        }
    }

    /**
     * Uses getView, which is set only after onCreateView returns, so it must run from
     * onViewCreated or later; before that it does nothing.
     */
    @Override
    public void initCastButtonControl() {
        // set cast button
        View view = getView();
        if (view != null) {
            MediaRouteButton mMediaRouteButton = view.findViewById(R.id.routeButton);
            CPLog.info("initCastButtonControl Enable " + mMediaRouteButton);
            if (mMediaRouteButton != null) {
                mMediaRouteButton.setVisibility(View.VISIBLE);
                CastControl.showCastButton(mMediaRouteButton);
            }
        }
    }

    /**
     * These static helpers only forward to instance methods and fields; the scroll listener
     * reaches the fragment's state through them.
     */
    public static int measureTopOffset(GenericChannelItemPageFragment fragment, Context context) {
        return fragment.getTopOffset(context);
    }

    public static int getPosterHeight(GenericChannelItemPageFragment fragment, Context context, boolean b, boolean tablet) {
        return fragment.computePosterHeight(context, b, tablet);
    }

    public static void notifyLeaveTop(GenericChannelItemPageFragment fragment) {
        fragment.onLeaveTop();
    }

    public static void notifyReachTop(GenericChannelItemPageFragment fragment) {
        fragment.onReachTop();
    }

    public static boolean isLandscapeOf(GenericChannelItemPageFragment fragment) {
        return fragment.landscape;
    }

    public static boolean isTabletOf(GenericChannelItemPageFragment fragment) {
        return fragment.tablet;
    }
}
