/*
 * Controls a paging carousel of featured programs, with one layout for tablets and another for
 * phones. Layout methods size the pager, its inner RecyclerView padding and a card page
 * transformer from display metrics and dimension resources. They also record a bottom offset that
 * the visibility checks use later. On phones, one info panel is rebound for the current position
 * from the adapter's items and the drawer maps, then animated in; on tablets, text views are
 * filled straight from a program list. Drawer events arrive through EventBus on the main thread
 * and trigger a rebind, and auto-scroll is either paused or destroyed through pager callbacks and
 * an AutoScrollTimer.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.contract.HotPickBannerSectionContract$eventBusLifecycleObserver$1;
import com.zentevia.asiaplay.model.home.FeatureTopModel;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.text.StringsKt;

/**
 * Controller for the HotPick carousel.
 * <p>
 * It sizes the pager and its pages for the current device and orientation, binds the
 * text and action buttons of the current page, keeps the per-item drawer state in
 * {@code drawerStates} and {@code drawerCheckedStates}, runs the entry animations
 * ({@link #showPage}) and starts and stops the auto-scroll.
 */
public final class HotPickCarousel {
    public final boolean autoScrollEnabled;
    public boolean canAutoScroll;
    public CarouselBinding binding;
    public final int autoScrollIntervalMillis;
    /**
     * Sum of the top and bottom carousel margins, set by setContentHeight; isCenterVisible
     * requires a view's on-screen vertical midpoint to lie below this many pixels.
     */
    public int bottomOffset;
    public AutoScrollTimer autoScroller;
    /**
     * Animators started by showPage. It is typed as Object so it can hold either the shared empty
     * list or an ArrayList, and resetAnimations iterates it as an Iterable and cancels each one.
     */
    public Object runningAnimators = EmptyLists.INSTANCE;
    public FragmentActivity activity;
    public ViewPager2 pager;
    public ConstraintLayout constraintLayout;
    public final boolean isTabletLayout;
    public final AutoScrollRunnable autoScrollRunnable;
    public final VisibilityCheckRunnable checkVisibilityRunnable;
    public final AdvanceRunnable advanceRunnable;
    public final Handler handler;
    /**
     * The three Rects are reused so the visibility checks allocate nothing per call;
     * isCenterVisible writes into the local and global ones, isMostlyVisible into pageVisibleRect.
     */
    public final Rect localVisibleRect;
    public final Rect globalVisibleRect;
    public final Rect pageVisibleRect;
    public String sectionId;
    public String sectionTitle;
    public CarouselListener listener;
    public ProgramPageChangeListener pageChangeListener;
    public ArrayList<GenericProgramModel> programs;
    /**
     * Pager position read by bindCurrentItem; getItemAt wraps it modulo the item count.
     */
    public int currentPosition;
    public int pendingScrollPosition;
    public final HashSet<String> reportedKeys = new HashSet<>();
    public final HashSet<String> shownKeys = new HashSet<>();
    /**
     * Maps a program id to its in-drawer flag. onDrawerEvent writes it, storing the event value as
     * sent, including null, and bindPageState reads it for published items.
     */
    public final LinkedHashMap<String, Boolean> drawerStates = new LinkedHashMap<>();
    /**
     * Read by bindPageState only for upcoming items.
     */
    public final LinkedHashMap<String, Boolean> drawerCheckedStates = new LinkedHashMap<>();
    public final PageSelectRunnable pageSelectRunnable;
    public final HotPickBannerSectionContract$eventBusLifecycleObserver$1 lifecycleObserver;

    /**
     * Fixes the auto-scroll interval at 4000 ms and decides the tablet layout once from the
     * activity, false when there is none. It also creates the runnables, which capture this
     * instance. With an activity, the lifecycle observer is attached to the activity's lifecycle;
     * without one there is no lifecycle to follow, so the instance registers with the default
     * EventBus immediately instead.
     */
    public HotPickCarousel(FragmentActivity activity) {
        this.autoScrollIntervalMillis = 4000;
        this.autoScrollEnabled = true;
        this.canAutoScroll = true;

        this.activity = activity;
        this.isTabletLayout = activity != null && ScreenUtils.isTabletDevice(activity);

        // Bound to the main looper, so anything posted to it runs on the UI thread whichever
        // thread posts it.
        this.handler = new Handler(Looper.getMainLooper());
        this.localVisibleRect = new Rect();
        this.globalVisibleRect = new Rect();
        this.pageVisibleRect = new Rect();
        
        this.pageSelectRunnable = new PageSelectRunnable(this);
        this.autoScrollRunnable = new AutoScrollRunnable(this, 2);
        this.advanceRunnable = new AdvanceRunnable(this, 1);
        this.checkVisibilityRunnable = new VisibilityCheckRunnable(this);
        this.lifecycleObserver = new HotPickBannerSectionContract$eventBusLifecycleObserver$1(this);

        LifecycleOwner livecycleOwner = this.activity;
        if (livecycleOwner != null) {
            livecycleOwner.getLifecycle().addObserver(this.lifecycleObserver);
        } else {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds a WatchNowClick event from the model. A null title becomes the empty string and the
     * type goes through GenericModelUtils.toTypeCode. The section is always "Hotpick", and the
     * section title is set only when it is non-null and non-empty, so an empty title leaves that
     * field unset.
     */
    public static void trackWatchNowClick(FragmentActivity activity, FeatureTopModel model, String sectionTitle) {
        TrackingEvent event = new TrackingEvent();
        String title = model.title;
        event.setTitle(title == null ? "" : title);
        event.setProgramId(model.id);
        event.setProgramType(GenericModelUtils.toTypeCode(model.type));
        event.setSection("Hotpick");
        if (sectionTitle != null && sectionTitle.length() != 0) {
            event.setSectionTitle(sectionTitle);
        }
        event.send(activity, "WatchNowClick");
    }

    // --- Layout & Config ---

    public final void applyPagerLayout(Integer configOrientation) {
        // Sizes the pager for the given orientation, or for the current configuration's
        // orientation when null. It returns early when the activity, resources or pager is
        // missing.
        Context context = this.activity;
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        int orientation = configOrientation != null ? configOrientation.intValue() : resources.getConfiguration().orientation;

        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 == null) {
            return;
        }

        int featurePageTopPageIntervalHalf = resources.getDimensionPixelOffset(R.dimen.feature_page_top_page_interval_half);

        Resources resources2 = viewPager2.getResources();
        int widthPixels = resources2.getDisplayMetrics().widthPixels;
        int heightPixels = resources2.getDisplayMetrics().heightPixels;
        // Width and height are normalized to short and long sides, so the result does not depend
        // on how the metrics report the screen.
        int displayWidth = Math.min(widthPixels, heightPixels);
        int displayHeight = Math.max(widthPixels, heightPixels);
        int pageWidth = resources2.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_width);
        int pageHeight = resources2.getDimensionPixelSize(R.dimen.feature_page_top_page_view_page_height);

        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the long side runs across.
        // The padding centers one page and leaves half the page interval beside it. For example,
        // useWidth 1080, pageWidth 800 and half interval 20 give (280 / 2) - 20 = 120 px per side,
        // clamped to 0 when the page is wider than the screen.
        int useWidth = orientation == 2 ? displayHeight : displayWidth;
        int sidePadding = Math.max(0, (useWidth - pageWidth) / 2 - featurePageTopPageIntervalHalf);

        Context context2 = viewPager2.getContext();
        CardPageTransformer cardPageTransformer = new CardPageTransformer();
        cardPageTransformer.pageWidth = pageWidth;
        cardPageTransformer.pageHeight = pageHeight;
        context2.getApplicationContext();
        context2.getResources();
        // Padding as a fraction of the page width: 120 / 800 = 0.15 in the example above. The
        // float cast keeps this from being integer division to 0.
        cardPageTransformer.paddingRatio = (sidePadding / (float) cardPageTransformer.pageWidth);
        viewPager2.setPageTransformer(cardPageTransformer);

        // The pager's inner RecyclerView is its first RecyclerView child.
        RecyclerView recyclerView = null;
        int index = 0;
        View child;
        while (true) {
            if (index >= viewPager2.getChildCount()) {
                child = null;
                break;
            }
            child = viewPager2.getChildAt(index);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child instanceof RecyclerView) {
                break;
            }
            index += 1;
        }
        if (child instanceof RecyclerView) {
            recyclerView = (RecyclerView) child;
        }
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            // Side padding with clipping turned off lets the neighbouring pages draw inside the
            // padding strips on both sides of the current page.
            recyclerView2.setPadding(sidePadding, 0, sidePadding, 0);
        }
        if (recyclerView2 != null) {
            recyclerView2.setClipToPadding(false);
        }
        if (recyclerView2 != null) {
            recyclerView2.setClipChildren(false);
        }
    }

    /**
     * Updates the carousel views to display the content of the provided {@code model}.
     *
     * This method handles:
     * 1. **Visibility Logic**: Hiding the view if the model is null.
     * 2. **Content Binding**: Setting the description text.
     * 3. **Icon State Management**: Determining which icons (Play, Check, Add) to show
     *    and their respective selected/unselected drawable states based on the
     *    model's status and current user drawer selection state.
     */
    public final void bindPageState(FeatureTopModel model) {
        String description;
        CarouselBinding binding = this.binding;
        if (binding == null) {
            return;
        }

        CarouselViews views = binding.infoPanel;
        ImageView drawerButton = (ImageView) views.drawerButton;
        View constraintLayout = (ConstraintLayout) views.root;
        ImageView addButton = (ImageView) views.addButton;
        CPTextView descriptionText = (CPTextView) views.descriptionText;
        if (model == null) {
            constraintLayout.setVisibility(8);
            return;
        }

        constraintLayout.setVisibility(0);
        // AD_URL and THEMATIC items show promotionText, all others show description. A null or
        // blank value becomes null, which hides the text view with GONE instead of showing an
        // empty line.
        if (Intrinsics.areEqual(model.type, GenericResourceType.AD_URL.getType()) || Intrinsics.areEqual(model.type, GenericResourceType.THEMATIC.getType())) {
            String str = model.promotionText;
            description = str;
            if (str == null || StringsKt.isBlank(str)) {
                description = null;
            }
        } else {
            String str2 = model.description;
            description = str2;
            if (str2 == null || StringsKt.isBlank(str2)) {
                description = null;
            }
        }

        if (description == null || StringsKt.isBlank(description)) {
            descriptionText.setVisibility(8);
        } else {
            descriptionText.setText(description);
            descriptionText.setVisibility(0);
        }

        // A null id looks up the empty-string key. Both lookups count only an explicit TRUE, so a
        // missing key or a stored null reads as false.
        String id = model.id;
        String str3 = id;
        if (id == null) {
            str3 = "";
        }
        LinkedHashMap linkedHashMap = this.drawerStates;
        boolean drawerVisible = Intrinsics.areEqual(linkedHashMap.get(str3), Boolean.TRUE);
        boolean drawerChecked = Intrinsics.areEqual(this.drawerCheckedStates.get(str3), Boolean.TRUE);

        // Branch order matters: upcoming is tested before type, so an upcoming ad still gets the
        // state built from drawerChecked. Other AD_URL items get only the first flag set, and
        // THEMATIC or non-"PUBLISHED" items get all flags false. Published items get the first
        // flag, a second flag that is false for SEASON and EPISODE, and drawerVisible in the
        // fourth position.
        CardState cardState = model.isUpcoming() ? 
            new CardState(false, false, true, false, drawerChecked) :
            Intrinsics.areEqual(model.type, GenericResourceType.AD_URL.getType()) ? 
                new CardState(true, false, false, false, false) :
                Intrinsics.areEqual(model.type, GenericResourceType.AD_URL.getType()) || Intrinsics.areEqual(model.type, GenericResourceType.THEMATIC.getType()) || !Intrinsics.areEqual(model.status, "PUBLISHED") ?
                    new CardState(false, false, false, false, false) :
                    new CardState(true, 
                        !Intrinsics.areEqual(model.type, GenericResourceType.SEASON.getType()) && 
                        !Intrinsics.areEqual(model.type, GenericResourceType.EPISODE.getType()), 
                        false, 
                        drawerVisible, 
                        false);

        // Visibility 0 is VISIBLE and 8 is GONE, so hidden buttons take no space. The add button's
        // selected state and its icon both follow the same added flag.
        int i = 8;
        ((ImageView) views.playButton).setVisibility(cardState.showPlay ? 0 : 8);
        addButton.setVisibility(cardState.showAdd ? 0 : 8);
        if (cardState.showDrawer) {
            i = 0;
        }
        drawerButton.setVisibility(i);
        drawerButton.setSelected(cardState.drawerChecked);
        addButton.setSelected(cardState.added);
        addButton.setImageResource(cardState.added ? R.drawable.ic_hotpick_check_32dp : R.drawable.ic_hotpick_plus_32dp);
    }

    /**
     * Cancels every animator from the last showPage run and replaces the list with an empty one,
     * so a second call has nothing left to cancel. With keepViewState true and a binding present,
     * the four info-panel views go back to translationX 0 and alpha 1, so a cancelled entry
     * animation cannot leave them shifted or transparent. showPage passes false because it sets
     * the start values itself right after.
     */
    public final void resetAnimations(boolean keepViewState) {
        Iterator iterator = ((Iterable) runningAnimators).iterator();
        while (iterator.hasNext()) {
            ((Animator) iterator.next()).cancel();
        }
        runningAnimators = EmptyLists.INSTANCE;

        if (keepViewState) {
            CarouselBinding binding = this.binding;
            if (binding == null) {
                return;
            }

            CarouselViews views = binding.infoPanel;
            List<View> views2 = CollectionUtilsKt.listOf(
                new View[]{
                    (CPTextView) views.descriptionText,
                    (ImageView) views.playButton,
                    (ImageView) views.addButton,
                    (ImageView) views.drawerButton
                }
            );
            
            Iterator<View> iterator2 = views2.iterator();
            while (iterator2.hasNext()) {
                View view = iterator2.next();
                view.setTranslationX(0.0F);
                view.setAlpha(1.0F);
            }
        }
    }

    /**
     * Returns the adapter item for a pager position. It returns null when there is no pager, the
     * adapter is not a FeatureTopAdapter, or its list is null or empty. The position wraps modulo
     * the size, so position 7 with 5 items returns index 2.
     */
    public final FeatureTopModel getItemAt(int position) {
        FeatureTopAdapter adapter;
        ViewPager2 viewPager = this.pager;
        RecyclerView.Adapter adapter2 = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter2 instanceof FeatureTopAdapter) {
            adapter = (FeatureTopAdapter) adapter2;
        } else {
            adapter = null;
        }

        if (adapter == null) {
            return null;
        }

        List list = adapter.items;
        if (list == null) {
            return null;
        }

        int size = list.size();
        if (size <= 0) {
            return null;
        }

        int index = position % size;
        List list2 = adapter.items;
        if (list2 != null) {
            return (FeatureTopModel) list2.get(index);
        }
        return null;
    }

    /**
     * Tablets reserve space for both margins, the carousel height and the bottom padding; phones
     * reserve only the two margins, and updateCarouselHeight sets their pager height. For example,
     * margins 16 and 24, height 600 and padding 40 give 680 on a tablet and 40 on a phone.
     */
    public final void setContentHeight(int carouselMarginTop, int carouselMarginBottom, int carouselHeight, int scrollContainerFrameLayoutPaddingBottom) {
        int totalHeight;
        if (this.isTabletLayout) {
            totalHeight = carouselMarginTop + carouselMarginBottom + carouselHeight + scrollContainerFrameLayoutPaddingBottom;
        } else {
            totalHeight = carouselMarginTop + carouselMarginBottom;
        }

        CarouselBinding binding = this.binding;
        if (binding != null) {
            View view = binding.contentSpace;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = totalHeight;
                view.setLayoutParams(layoutParams);
            }
        }

        // Stored before updateCarouselHeight, which returns early on tablets, so isCenterVisible
        // gets the offset on both layouts.
        this.bottomOffset = carouselMarginBottom + carouselMarginTop;
        updateCarouselHeight();

        int logLevel = CPLog.logLevel;
    }

    /**
     * True when at least 75% of the view's measured area is visible on screen. For example, a 400
     * x 300 view (120000 px) needs a global visible rect of at least 90000 px, such as 400 x 225.
     * A view measured at zero size passes, since any area is at least 0.
     */
    public final boolean isMostlyVisible(View view) {
        Rect visibleRect = this.pageVisibleRect;
        view.getGlobalVisibleRect(visibleRect);
        
        int totalArea = view.getMeasuredWidth() * view.getMeasuredHeight();
        int visibleArea = visibleRect.width() * visibleRect.height();
        
        return visibleArea >= totalArea * 0.75f;
    }

    /**
     * Checks the view's vertical midpoint, at half its height. That midpoint must fall inside the
     * local visible rect, and its screen y, the global bottom minus half the height, must lie
     * below bottomOffset. For example, height 400, local rect 100..400, global bottom 900 and
     * bottomOffset 200 give 200 inside 100..400 and 900 - 200 = 700 > 200, so the result is true.
     */
    public final boolean isCenterVisible(View view) {
        Rect globalRect = this.globalVisibleRect;
        view.getGlobalVisibleRect(globalRect);
        
        Rect localRect = this.localVisibleRect;
        view.getLocalVisibleRect(localRect);
        
        double centerTitle = view.getHeight() * 0.5f;
        double centerGlobal = globalRect.bottom - centerTitle;
        
        return centerTitle > localRect.top && 
               centerTitle < localRect.bottom && 
               centerGlobal > bottomOffset;
    }

    /**
     * Rebinds the info panel for currentPosition on phones only; tablets use the text views that
     * showPage fills.
     */
    public final void bindCurrentItem() {
        if (this.isTabletLayout) {
            return;
        }

        FeatureTopModel model = getItemAt(currentPosition);
        bindPageState(model);
    }

    // --- Adapter Management ---

    public final void refreshAdapter(int position) {
        // Does nothing once the activity is destroyed or while there is no pager. Auto-scroll is
        // destroyed first so the timer stops firing while the adapter is detached. Setting the
        // adapter to null and back to the same instance makes the pager drop and recreate its
        // pages. The page selection for position is posted to the pager's queue, so it runs after
        // this call returns, with the adapter attached again.
        if (PageLifeUtils.isActivityDestroyed(this.activity)) {
            return;
        }

        ViewPager2 viewPager = this.pager;
        if (viewPager == null) {
            return;
        }

        RecyclerView.Adapter adapter = viewPager.getAdapter();
        destroyAutoScroll();

        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        viewPager.post(new PageSelectAction(this, position));
    }

    // --- Display & Animation ---

    public final void showPage(ArrayList<GenericProgramModel> list, int position) {
        // Returns without changes for an empty list or a position past its end.
        if (list.isEmpty() || position >= list.size()) {
            return;
        }

        // On tablets, the title, thematic badge, note and description views are filled from the
        // list, with no animation.
        if (this.isTabletLayout) {
            GenericProgramModel model = list.get(position);
            
            CarouselBinding binding = this.binding;
            if (binding == null) {
                return;
            }

            CarouselTextViews textViews = binding.tabletInfo;
            CPTextView descriptionText = textViews.descriptionText;
            CPTextView noteText = textViews.noteText;
            TextView titleText = textViews.titleText;
            
            String programTitle = model.title;
            if (programTitle == null) {
                programTitle = "";
            }
            titleText.setText(programTitle);
            
            textViews.thematicBadge.setVisibility(
                TextUtils.equals(model.type, GenericResourceType.THEMATIC.getType()) ? 0 : 8
            );

            String publishedNote = model.publishedNote;
            if (publishedNote == null) {
                publishedNote = "";
            }
            
            String highlightNote = model.highlightMessage;
            String noteToUse = highlightNote != null ? highlightNote : "";

            // Movies prefer publishedNote over highlightMessage. Other items prefer
            // highlightMessage, then publishedNote, then, for series with totalChildren above 0, a
            // season count: the singular string for 1 and the plural for more, so 3 formats the
            // plural string with 3. A missing activity or missing resources leave the note empty.
            String finalNote = "";
            if (GenericModelUtils.isMovie(model)) {
                if (publishedNote.length() > 0) {
                    finalNote = publishedNote;
                } else if (noteToUse.length() > 0) {
                    finalNote = noteToUse;
                }
            } else if (noteToUse.length() > 0) {
                finalNote = noteToUse;
            } else if (publishedNote.length() > 0) {
                finalNote = publishedNote;
            } else if (GenericModelUtils.isSeries(model)) {
                int totalChildren = model.totalChildren;
                if (totalChildren > 0) {
                    int seasonsRes = totalChildren > 1 ? R.string.Home_Hotpicks_TotalSeasons
                            : R.string.Home_Hotpicks_TotalSeason;
                    Context context = this.activity;
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            String seasons = resources.getString(seasonsRes, Integer.valueOf(model.totalChildren));
                            if (seasons != null) {
                                finalNote = seasons;
                            }
                        }
                    }
                }
            }

            if (StringsKt.isBlank(finalNote)) {
                // INVISIBLE (4) rather than GONE, so an empty note keeps its layout space and the
                // views below do not move between pages.
                noteText.setVisibility(4);
            } else {
                noteText.setText(finalNote);
                noteText.setVisibility(0);
            }

            // The editor's pick note wins over the synopsis when it is not empty.
            String pickNote = model.editorPickNote;
            String note = null;
            if (pickNote != null && pickNote.length() != 0) {
                note = pickNote;
            } else {
                String synopsis = model.synopsis;
                if (synopsis != null && synopsis.length() != 0) {
                    note = synopsis;
                }
            }

            if (note == null || StringsKt.isBlank(note)) {
                // The description is also made INVISIBLE when empty, for the same reason as the
                // note.
                descriptionText.setVisibility(4);
                return;
            }

            descriptionText.setText(note);
            descriptionText.setVisibility(0);
            return;
        }

        // On phones the panel is bound from the adapter item at the wrapped position, so list only
        // gates the range check here.
        bindPageState(getItemAt(position));
        CarouselBinding binding = this.binding;
        if (binding == null) {
            return;
        }

        CarouselViews views = binding.infoPanel;
        final Context context = this.activity;
        if (context == null) return;

        // Cancels the running entry animation without restoring the views, because each visible
        // view gets its start values below.
        resetAnimations(false);

        View descriptionText = (CPTextView) views.descriptionText;
        View playButton = (ImageView) views.playButton;
        View addButton = (ImageView) views.addButton;
        View drawerButton = (ImageView) views.drawerButton;
        // Only views left visible by bindPageState are animated. When none are visible, nothing
        // starts and the animator list stays empty.
        List<View> filteredViews = ArrayUtilsKt.filterNotNull(new View[]{
            descriptionText.getVisibility() == 0 ? descriptionText : null,
            playButton.getVisibility() == 0 ? playButton : null,
            addButton.getVisibility() == 0 ? addButton : null,
            drawerButton.getVisibility() == 0 ? drawerButton : null
        });

        if (filteredViews.isEmpty()) {
            runningAnimators = EmptyLists.INSTANCE;
            return;
        }

        // 48 dp in pixels, so density 2.75 gives 132 px. Each view starts that far to the right
        // and transparent, then over 1000 ms slides to 0 on an ease-out curve and fades to 1 on a
        // gentler curve.
        final float slideOffset = context.getResources().getDisplayMetrics().density * 48.0f;
        final PathInterpolator pathInterpolator = new PathInterpolator(0.16f, 1.0f, 0.3f, 1.0f);
        final PathInterpolator pathInterpolator2 = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);

        ArrayList<ObjectAnimator> arrayList = new ArrayList<>();
        for (View view : filteredViews) {
            view.setTranslationX(slideOffset);
            view.setAlpha(0.0f);

            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{slideOffset, 0.0f});
            slideAnim.setDuration(1000L);
            slideAnim.setInterpolator(pathInterpolator);

            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
            fadeAnim.setDuration(1000L);
            fadeAnim.setInterpolator(pathInterpolator2);

            CollectionUtils2.addAll(arrayList, CollectionUtilsKt.listOf(new ObjectAnimator[]{slideAnim, fadeAnim}));
        }

        // The list is stored before the animators start, so resetAnimations can cancel them at any
        // point.
        runningAnimators = arrayList;
        Iterator<ObjectAnimator> animIterator = arrayList.iterator();
        while (animIterator.hasNext()) {
            animIterator.next().start();
        }
    }

    // --- Auto-Scroll & Visibility ---

    public final void stopAutoScroll() {
        // Pauses auto-scroll by removing the pending visibility check and advance step from the
        // pager, then stopping the timer. Unlike destroyAutoScroll, it leaves autoScrollRunnable
        // queued and keeps the timer object with its handler and listener.
        View viewPager = this.pager;
        if (viewPager != null) {
            viewPager.removeCallbacks(this.checkVisibilityRunnable);
            viewPager.removeCallbacks(this.advanceRunnable);
        }

        AutoScrollTimer timer = this.autoScroller;
        if (timer != null) {
            // The changes are made while holding the timer's monitor, so they do not interleave
            // with other code synchronized on it. Queued messages with what 1 are dropped, and the
            // java.util.Timer is cancelled, purged and set to null.
            synchronized(timer) {
                int logLevel = CPLog.logLevel;
                timer.running = false;

                Handler handler = timer.handler;
                if (handler != null) {
                    handler.removeMessages(1);
                }

                Timer javaTimer = timer.timer;
                if (javaTimer != null) {
                    javaTimer.cancel();
                }

                Timer javaTimer2 = timer.timer;
                if (javaTimer2 != null) {
                    javaTimer2.purge();
                }

                timer.timer = null;
            }
        }
    }

    /**
     * Full teardown that does everything stopAutoScroll does, plus more. It also removes
     * autoScrollRunnable, marks the timer destroyed, clears its handler and listener, and sets
     * autoScroller to null. refreshAdapter calls it before resetting the adapter.
     */
    public final void destroyAutoScroll() {
        View viewPager = this.pager;
        if (viewPager != null) {
            viewPager.removeCallbacks(this.checkVisibilityRunnable);
            viewPager.removeCallbacks(this.autoScrollRunnable);
            viewPager.removeCallbacks(this.advanceRunnable);
        }

        AutoScrollTimer timer = this.autoScroller;
        if (timer != null) {
            synchronized(timer) {
                int logLevel = CPLog.logLevel;
                timer.running = false;
                timer.destroyed = true;

                Handler handler = timer.handler;
                if (handler != null) {
                    handler.removeMessages(1);
                }

                Timer javaTimer = timer.timer;
                if (javaTimer != null) {
                    javaTimer.cancel();
                }

                Timer javaTimer2 = timer.timer;
                if (javaTimer2 != null) {
                    javaTimer2.purge();
                }

                timer.timer = null;
                timer.handler = null;
                timer.listener = null;
            }
            
            this.autoScroller = null;
        }
    }

    /**
     * Moves the pager only when its adapter has items. The position is clamped into
     * 0..itemCount-1, so 9 with 5 items selects 4 and -2 selects 0.
     */
    public final void setCurrentItem(int position, boolean smoothScroll) {
        ViewPager2 viewPager = this.pager;
        int itemCount = 0;
        if (viewPager != null) {
            RecyclerView.Adapter adapter = viewPager.getAdapter();
            itemCount = adapter != null ? adapter.getItemCount() : 0;
        }

        if (itemCount <= 0) {
            return;
        }

        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            int index = MathUtils.clamp(position, 0, itemCount - 1);
            viewPager2.setCurrentItem(index, smoothScroll);
        }
    }

    /**
     * On phones only, sets the pager height from the screen size in the current orientation. The
     * width minus twice the horizontal padding is scaled by the fixed 1.4128426 ratio and capped
     * at 80% of the screen height. For example, a portrait 1080 x 2400 screen with padding 24
     * gives 1080 - 48 = 1032, then 1032 * 1.4128426 ≈ 1458 against a cap of 1920, so the height is
     * 1458 px.
     */
    public final void updateCarouselHeight() {
        Context context = this.activity;
        if (context == null || this.isTabletLayout) {
            return;
        }

        Resources resources = context.getResources();
        boolean isPortrait = resources.getConfiguration().orientation != 2;

        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        int displayWidth = isPortrait ? Math.min(width, height) : Math.max(width, height);

        // A zero width leaves the pager height as it was.
        if (displayWidth <= 0) {
            return;
        }

        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.hotpick_carousel_padding_horizontal) * 2;
        int targetWidth = displayWidth - paddingHorizontal;

        Resources resources2 = context.getResources();
        boolean isPortrait2 = resources2.getConfiguration().orientation != 2;

        int width2 = resources2.getDisplayMetrics().widthPixels;
        int height2 = resources2.getDisplayMetrics().heightPixels;
        int displayHeight = isPortrait2 ? Math.max(width2, height2) : Math.min(width2, height2);

        int targetHeight = Math.min((int) (targetWidth * 1.4128426f), (int) (displayHeight * 0.8f));

        View viewPager = this.pager;
        if (viewPager != null) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.height = targetHeight;
            viewPager.setLayoutParams(layoutParams);
        }

        int logLevel = CPLog.logLevel;
    }

    // --- Event Bus & Views ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDrawerEvent(DrawerEvent event) {
        // Runs on the main thread, as the subscription mode requires. Events without a program id
        // are ignored. Otherwise the drawer flag is stored as sent, where a null counts as false
        // in bindPageState, and on phones the current page is rebound so the add button updates at
        // once.
        String id = event.programId;
        if (id == null) {
            return;
        }

        Boolean inDrawer = event.inDrawer;
        this.drawerStates.put(id, inDrawer);
        bindCurrentItem();
    }

    /**
     * Re-arms the visibility check when a pager exists and auto-scroll is allowed. The pending
     * check is removed first, so repeated calls leave at most one queued. It is posted only while
     * the activity is at least STARTED, so a call made while stopped queues nothing.
     */
    public final void onResumed() {
        View viewPager = this.pager;
        if (viewPager == null) {
            return;
        }

        VisibilityCheckRunnable checkRunnable = this.checkVisibilityRunnable;
        viewPager.removeCallbacks(checkRunnable);
        if (!this.autoScrollEnabled || !this.canAutoScroll) {
            return;
        }

        ComponentActivity componentActivity = this.activity;
        if (componentActivity == null) {
            return;
        }

        Lifecycle lifecycle = componentActivity.getLifecycle();
        if (lifecycle == null) {
            return;
        }

        Lifecycle.State state = lifecycle.getCurrentState();
        if (state != null && state.isAtLeast(Lifecycle.State.STARTED)) {
            viewPager.post(checkRunnable);
        }
    }

    public HotPickCarousel() {
        throw null;
    }
}
