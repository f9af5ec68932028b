/*
 * Runs the home screen: a ViewFlipper of four tabs chosen by tab icons, a start-edge side drawer
 * driven by SideMenuController, a notification dot and reminder, and a sign-up promotion popup
 * with gift-ring badges. onCreateView wires the views, selects tab 0 and registers on the default
 * EventBus, and onDestroyView unregisters this fragment and the controller. Tab taps go through
 * selectTab. It either switches the flipper child or pops the current tab's fragment stack back to
 * its root, then refreshes the top fragment, sends logged-out users to sign-in for tabs 2 and 3,
 * and tracks the screen. EventBus handlers for login, logout, notification counts and page
 * launches close the drawer and update the dot, reminder and badges. showSignUpPromotion builds
 * its popup from the cached client configuration and sets promotionPending, which hideTabBadges
 * clears.
 */
package com.zentevia.asiaplay.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle;
import com.zentevia.asiaplay.base.BaseTabFragment;
import com.zentevia.asiaplay.cloud.model3.GqlSignUpPromotion;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.WelcomeDialog;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.CloseSideMenuEvent;
import com.zentevia.asiaplay.event.CurrentTabStatusEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.NotificationCountEvent;
import com.zentevia.asiaplay.event.PaymentPageLaunchEvent;
import com.zentevia.asiaplay.event.PlayerPageLaunchEvent;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener;
import com.zentevia.asiaplay.utils.AnalyticsScreenHandleUtils;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.zentevia.asiaplay.view.ClipRectRelativeLayout;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.InsetsCallback;
import unnamed.ActivityRunnable;
import unnamed.SideMenuController;
import unnamed.EventBundleBuilder;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.navigation.SignInNavigation;
import unnamed.ReminderInfo;
import unnamed.SelectTabRunnable;
import unnamed.SideDrawerListener;
import unnamed.Flaggable;
import unnamed.TouchAreaExpandRunnable;
import unnamed.StartAnimationRunnable;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import unnamed.RestoreSizeListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ReminderAnimator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CloseClickListener;
import unnamed.LinkClickListener;
import unnamed.ReminderSizeListener;

public class HomeFragment extends Fragment implements OnFragmentViewDestroyedListener, Flaggable {
    /**
     * Child index matches tab position 0 to 3, and selectTab compares getDisplayedChild with the
     * requested position to tell a tab switch from a re-tap.
     */
    public ViewFlipper homeViewFlipper;
    //the stub is just a placeholder. it holds the place for actual view.
    public ViewStub notificationReminderStub;
    /**
     * Found by id at creation and may be null, so both hide methods check it before use.
     */
    public View notificationReminderView;
    /**
     * Shown only when the user is logged in and the unread count is above zero, as
     * updateNotificationDot decides.
     */
    public View notificationDot;
    public ImageView notificationTabIcon;
    /**
     * Null until showSignUpPromotion inflates promotionCoverStub the first time a promotion is
     * shown.
     */
    public ClipRectRelativeLayout promotionCover;
    public ViewStub promotionCoverStub;
    /**
     * Created once, on the first promotion shown with a cover, and reused after that; its showing
     * flag stops the popup content from being rebuilt.
     */
    public ReminderAnimator promotionHelper;
    /**
     * Set at the end of showSignUpPromotion and cleared by hideTabBadges once the popup helper has
     * been told to hide.
     */
    public boolean promotionPending;
    /**
     * Order is feature, genre, my list, notification; selectTab indexes this list by position, so
     * each icon's tag must equal its index here.
     */
    public ArrayList<View> tabIcons;
    public DrawerLayout drawerLayout;
    /**
     * Built in onCreateView, and its own EventBus registration is undone in onDestroyView.
     */
    public SideMenuController homePresenter;
    public EventBus eventBus;
    /**
     * Set in onDestroyView and not reset by any code here, even if onCreateView runs again.
     */
    public boolean viewDestroyed;

    public HomeFragment() {
    }

    @Override
    public final boolean isFragmentViewDestroyed() {
        return viewDestroyed;
    }

    /**
     * Steps depend on order: tabIcons and homeViewFlipper must exist before selectTab(0, false),
     * and drawerLayout before updateSideMenuWidth. Registration comes last because EventBus hands
     * stored sticky events to new subscribers during register, and those handlers use the views
     * found above.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home_main_2, container, false);

        homeViewFlipper = (ViewFlipper) CommonUtils.getView(view, R.id.HomeViewFlipper);

        tabIcons = new ArrayList<>();
        View tab = CommonUtils.getView(view, R.id.tabFeatureIcon);
        tabIcons.add(tab);

        tab = CommonUtils.getView(view, R.id.tabGenreIcon);
        tabIcons.add(tab);

        tab = CommonUtils.getView(view, R.id.tabMyListIcon);
        tabIcons.add(tab);

        tab = CommonUtils.getView(view, R.id.tabNotificationIcon);
        tabIcons.add(tab);

        // Each icon shares onTabClick, which reads the position from the icon's tag rather than
        // from this list.
        for (View v : tabIcons) {
            v.setOnClickListener(this::onTabClick);
        }

        drawerLayout = (DrawerLayout) CommonUtils.getView(view, R.id.drawer_layout);
        notificationReminderStub = view.findViewById(R.id.notification_reminder_stub);
        notificationReminderView = view.findViewById(R.id.notification_reminder);
        notificationDot = view.findViewById(R.id.notification_dot);
        notificationTabIcon = view.findViewById(R.id.notification_tab_icon);

        promotionCover = view.findViewById(R.id.promotion_cover);
        promotionCoverStub = view.findViewById(R.id.promotion_cover_stub);

        Resources resources = getResources();
        DrawerLayout drawerLayout = this.drawerLayout;
        // Gives the start-edge drawer a shadow and gives the content behind an open drawer a scrim
        // colour.
        Drawable d = drawerLayout.getContext().getDrawable(R.drawable.shape_gradient_right_ff000000_0_00000000_30);
        drawerLayout.setDrawerShadow(d, GravityCompat.START);
        this.drawerLayout.setScrimColor(resources.getColor(R.color.BarMaskColor));
        this.drawerLayout.addDrawerListener(new SideDrawerListener(this));

        // The cast requires getActivity() to return a MainActivity; any other type throws
        // ClassCastException.
        homePresenter = new SideMenuController((MainActivity) getActivity(), HomeFragment.this, this.drawerLayout);

        // Passing false means no badges are hidden and no SelectTabRunnable is posted. Screen
        // tracking is skipped if WelcomeDialog is already added.
        selectTab(0, false);
        updateSideMenuWidth(getActivity().getResources().getConfiguration());

        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return view;
    }

    /**
     * On Android 9 and later the sliding menu gets top padding equal to the display cutout's safe
     * inset, keeping its top clear of the cutout. getRootWindowInsets returns null while the view
     * is not attached, hence the chain of null checks. Left, right and bottom padding are kept.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SideMenuController homePresenter = this.homePresenter;
        /** for fixing the sidemenu not showing under notch on modern phones **/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //Android 9.0+
            View rootView = homePresenter.drawerLayout.getRootView();
            if (rootView != null) {
                WindowInsets windowInsets = rootView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        View slidingMenuScrollView = homePresenter.slidingMenuScrollView;
                        if (slidingMenuScrollView != null) {
                            slidingMenuScrollView.setPadding(
                                    slidingMenuScrollView.getPaddingLeft(),
                                    displayCutout.getSafeInsetTop(),
                                    slidingMenuScrollView.getPaddingRight(),
                                    slidingMenuScrollView.getPaddingBottom());
                        }
                    }
                }
            }
        }

        // When edge-to-edge is enforced, the bottom navigation bar is handed to an InsetsCallback
        // so it follows the system navigation bar height that ScreenUtils observes.
        if (getActivity() != null) {
            boolean isFullScreen = ScreenUtils.isEdgeToEdgeEnforced(getActivity());
            if (isFullScreen) {
                View fragmentView = getView();
                if (fragmentView != null) {
                    View bottomNavigationBar =
                            fragmentView.findViewById(R.id.bottom_navigation_bar);
                    if (bottomNavigationBar != null) {
                        if (getActivity() != null) {
                            ScreenUtils.INSTANCE.observeNavigationBarHeight(
                                    getActivity(), new InsetsCallback(bottomNavigationBar, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false, so back presses are never consumed by this fragment.
     */
    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    /**
     * Re-applies the drawer width for the new orientation, because a configuration change handled
     * here does not rebuild the view.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateSideMenuWidth(newConfig);
    }

    @Override
    public final void onDestroyView() {
        // Unregistering here pairs with the register call in onCreateView. EventBus throws if a
        // subscriber registers twice, so a recreated view needs this.
        viewDestroyed = true;
        eventBus.unregister(this);

        super.onDestroyView();

        if (homePresenter != null && homePresenter.eventBus != null) {
            homePresenter.eventBus.unregister(homePresenter);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * After logout the dot is cleared and an open drawer is closed. Gift rings show again only if
     * the cached promotion is marked shown; otherwise badges are force-hidden. Any visible
     * reminder is hidden without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        updateNotificationDot(0);

        if (isDrawerOpen()) {
            closeDrawer();
        }

        AppInitializedInfo gqlClientConfigBoolResponse = CommonCache.getInstance().getAppInitializedInfo();
        GqlSignUpPromotion promotion = null;
        if (gqlClientConfigBoolResponse != null && gqlClientConfigBoolResponse.getClientConfigurations() != null) {
            promotion = gqlClientConfigBoolResponse.getClientConfigurations().signupPromotion;
        }
        if (promotion != null && promotion.shown) {
            showTabBadges();
        } else {
            hideTabBadges(true);
        }

        hideNotificationReminder();
    }

    /**
     * A tab icon's tap; the icon's tag is its tab position. A view that ClickBlocker has locked
     * ignores the tap, so rapid repeated taps select the tab only once. The notification tab also
     * sends NotificationIconClick, with yes when the notification dot is showing.
     */
    public final void onTabClick(View v) {
        if (!ClickBlocker.isLocked(v)) {
            ClickBlocker.lockClickable(v);
            // The tag must be an integer or its text form; a missing tag throws
            // NumberFormatException.
            int position = Integer.parseInt(String.valueOf(v.getTag()));
            selectTab(position, true);
            // Position 3 is the notification tab, so the event records whether an unread dot was
            // visible at the moment of the tap.
            if (position == 3) {
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setYesNo(notificationDot != null && notificationDot.getVisibility() == View.VISIBLE);
                eventBundleBuilder.sendEvent(getActivity(), "NotificationIconClick");
            }
        }
    }

    /**
     * Closes the start drawer at once, without animation, because the second argument is false.
     */
    public final void closeDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        }
    }

    public final boolean isDrawerOpen() {
        DrawerLayout drawerLayout = this.drawerLayout;
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Sticky, so the last count is also delivered when this fragment registers. Nothing happens
     * while the fragment has no activity. A count of zero runs ActivityRunnable on a new
     * single-thread executor; shutdown lets that submitted task finish and then ends the thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationCountEvent event) {
        int cnt = event.getUnreadCount();
        int logLevel = CPLog.LOG_LEVEL;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            updateNotificationDot(cnt);
            if (cnt == 0) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ActivityRunnable(activity, 1));
                executor.shutdown();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentPageLaunchEvent event) {
        hideNotificationReminder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerPageLaunchEvent event) {
        hideNotificationReminder();
    }

    /**
     * Sticky, so a close request posted before this fragment registered still closes the drawer
     * when registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseSideMenuEvent event) {
        if (drawerLayout != null) {
            closeDrawer();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountUpgradeHappenedEvent event) {
        if (drawerLayout != null) {
            closeDrawer();
        }
    }

    /**
     * Login closes the drawer and force-hides the gift rings and any pending promotion popup.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (isDrawerOpen()) {
            closeDrawer();
        }
        hideTabBadges(true);
    }

    /**
     * The dot is visible only when logged in and cnt is above zero. For example, cnt 5 while
     * logged out gives GONE, and cnt 0 while logged in also gives GONE.
     */
    public final void updateNotificationDot(int cnt) {
        if (LoginTool.isLogin()) {
            if (cnt > 0) {
                if (notificationDot != null) {
                    notificationDot.setVisibility(View.VISIBLE);
                }
            } else {
                if (notificationDot != null) {
                    notificationDot.setVisibility(View.GONE);
                }
            }
        } else {
            if (notificationDot != null) {
                notificationDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * position must be 0 to 3, or tabIcons.get throws. Casting getActivity() to MainActivity
     * requires that host. isClickTab separates user taps from programmatic selection: it gates
     * welcome-dialog checks, badge hiding and the posted SelectTabRunnable.
     */
    public final void selectTab(int position, boolean isClickTab) {
        View tab;
        int size = tabIcons.size();
        for (int i = 0; i < size; ++i) {
            tab = tabIcons.get(i);
            tab.setSelected(false);
        }
        tab = tabIcons.get(position);
        tab.setSelected(true);

        // Read before any switch, so the SelectTabRunnable posted later receives the tab that was
        // showing before this call.
        int displayedChild = homeViewFlipper.getDisplayedChild();
        boolean isSwitchTabOnly = true;
        // Another tab is chosen. CurrentTabStatusEvent is posted sticky with the top fragment, and
        // isSwitchTabOnly becomes false when the stack holds more than one fragment; a stack of 3
        // gives false.
        if (displayedChild != position) {
            homeViewFlipper.setDisplayedChild(position);
            Stack<Fragment> stack = ((MainActivity) getActivity()).getCurrentStack();
            if (stack != null && !stack.isEmpty()) {
                isSwitchTabOnly = stack.size() <= 1;
                Fragment fragment = stack.peek();
                EventBus bus = EventBus.getDefault();
                bus.postSticky(new CurrentTabStatusEvent(position, fragment));
            }
        } else {
            // The same tab is chosen again, so its stack is popped back to the root fragment while
            // holding the activity's monitor.
            FragmentActivity currentActivity = getActivity();
            if (currentActivity instanceof MainActivity) {
                MainActivity activity = (MainActivity) currentActivity;
                Stack<Fragment> fragmentStack = activity.getCurrentStack();
                if (fragmentStack != null) {
                    boolean popped = false;
                    // pop back to the root fragment of the tab
                    synchronized (activity) {
                        // The loop stops when popFragment returns false or the size does not
                        // shrink, so a pop that fails to remove anything cannot spin forever. A
                        // stack of 3 needs two pops, ends at size 1, and leaves isSwitchTabOnly
                        // false; a stack of 1 skips the loop and leaves it true.
                        while (fragmentStack.size() > 1) {
                            int sizeBefore = fragmentStack.size();
                            if (!activity.popFragment(fragmentStack)) {
                                break;
                            }
                            if (fragmentStack.size() >= sizeBefore) {
                                int logLevel = CPLog.LOG_LEVEL;
                                popped = true;
                                break;
                            }
                            popped = true;
                        }
                    }
                    isSwitchTabOnly = !popped;
                }
            }
        }

        // After either branch, the top fragment of the current stack is refreshed if it implements
        // Refreshable. Exceptions from refresh are caught, so the rest of the selection still
        // runs.
        Stack<Fragment> currentStack = ((MainActivity) getActivity()).getCurrentStack();
        if (currentStack != null && !currentStack.isEmpty()) {
            try {
                Fragment fragment = currentStack.peek();
                if (fragment instanceof HomeFragment.Refreshable) {
                    ((HomeFragment.Refreshable) fragment).refresh();
                }
            } catch (Exception e) {
            }
        }

        // My list and notification need a login. A logged-out user is sent to sign-in, but the tab
        // stays selected.
        if (position == 2) {
            if (!LoginTool.isLogin()) {
                SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, null);
            }
        }
        if (position == 3) {
            if (!LoginTool.isLogin()) {
                SignInNavigation.navigateToSignIn(getActivity(), null, SignInNavigation.SignInPurpose.LOGIN, null, null);
            }

            // Selecting the notification tab slides the reminder out if it is visible.
            hideNotificationReminderAnimated();
        }

        // no screen tracking while the welcome dialog is visible on a non-click selection
        boolean welcomeDialogVisible = false;
        // Only programmatic selections look for an added WelcomeDialog, and finding one skips
        // screen tracking. Taps are always tracked.
        if (!isClickTab) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Fragment dialog = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(WelcomeDialog.class.getName());
                if (dialog != null && dialog.isAdded()) {
                    welcomeDialogVisible = true;
                }
            }
        }

        if (!welcomeDialogVisible) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        MainActivity topActivity = (MainActivity) activity;
                        Fragment fragment = topActivity.getTopFragment();
                        if (fragment instanceof AnalyticsScreenHandle) {
                            AnalyticsScreenHandleUtils.trackFragmentScreen(topActivity, fragment, false);
                        }
                    }
                    break;
            }
        }

        if (isClickTab) {
            hideTabBadges(false);
        }

        if (isClickTab) {
            // Posting with zero delay runs SelectTabRunnable on a later main-thread pass, after
            // the view changes made by this call. It gets the previous child, the new position and
            // whether only the tab changed.
            homeViewFlipper.postDelayed(new SelectTabRunnable(displayedChild, position, isSwitchTabOnly), 0L);
        }

    }

    /**
     * Without isForce, only a pending promotion popup is hidden. With isForce, every root
     * BaseTabFragment also has its visible gift ring stopped and set GONE.
     */
    public final void hideTabBadges(boolean isForce) {
        if (promotionPending) {
            if (promotionHelper != null) {
                promotionHelper.hide();
            }
            promotionPending = false;
        }

        if (isForce) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                ArrayList<Fragment> rootFragments = activity.getRootFragments();
                for (Fragment fragment : rootFragments) {
                    if (fragment instanceof BaseTabFragment) {
                        ImageView giftRing = ((BaseTabFragment) fragment).giftRingView;
                        if (giftRing != null && giftRing.getVisibility() == View.VISIBLE) {
                            giftRing.clearAnimation();
                            giftRing.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes each root tab fragment's gift ring visible, with no animation and no check on its
     * current state.
     */
    public final void showTabBadges() {

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            ArrayList<Fragment> rootFragments = activity.getRootFragments();
            for (Fragment fragment : rootFragments) {
                if (fragment instanceof BaseTabFragment) {
                    ImageView giftRing = ((BaseTabFragment) fragment).giftRingView;
                    if (giftRing != null) {
                        giftRing.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Only landscape and portrait set the width; an undefined orientation leaves the width
     * unchanged. The drawer must contain SlidingMenuScrollView.
     */
    public final void updateSideMenuWidth(Configuration newConfig) {
        Resources r = getResources();
        int orientation = newConfig.orientation;
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int width = r.getDimensionPixelSize(R.dimen.side_menu_width_land);
                ViewGroup.LayoutParams params = drawerLayout.findViewById(R.id.SlidingMenuScrollView).getLayoutParams();
                params.width = width;
                // Editing the existing LayoutParams in place does not schedule a layout, so
                // requestLayout makes the new width take effect.
                drawerLayout.requestLayout();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int width = r.getDimensionPixelSize(R.dimen.side_menu_width);
                ViewGroup.LayoutParams params = drawerLayout.findViewById(R.id.SlidingMenuScrollView).getLayoutParams();
                params.width = width;
                drawerLayout.requestLayout();
            }
        }
    }

    /**
     * Removes only the callbacks and messages posted with the reminder view as their token, so
     * queued work for the reminder cannot bring it back, then hides it with no animation.
     */
    public final void hideNotificationReminder() {
        if (notificationReminderView != null) {
            notificationReminderView.getHandler().removeCallbacksAndMessages(notificationReminderView);
            notificationReminderView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays slide_bottom_out only when the reminder is visible, and hides it for good when the
     * animation ends.
     */
    public final void hideNotificationReminderAnimated() {
        Context context = getContext();
        if (notificationReminderView != null && context != null && notificationReminderView.getVisibility() == View.VISIBLE) {
            Animation slideDownOut = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out);
            slideDownOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    hideNotificationReminder();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            notificationReminderView.startAnimation(slideDownOut);
        }
    }

    /**
     * v is the anchor view: the popup is placed just below it, and its context sends the tracking
     * events. Without a cached promotion marked shown, badges are force-hidden instead. With no
     * activity, nothing changes and promotionPending stays as it was.
     */
    public final void showSignUpPromotion(View v) {
        AppInitializedInfo gqlClientConfigBoolResponse = CommonCache.getInstance().getAppInitializedInfo();
        GqlSignUpPromotion promotion = null;
        if (gqlClientConfigBoolResponse != null && gqlClientConfigBoolResponse.getClientConfigurations() != null) {
            promotion = gqlClientConfigBoolResponse.getClientConfigurations().signupPromotion;
        }
        if (promotion != null && promotion.shown) {
            String title = promotion.title;
            String message = promotion.message;
            String call2action = promotion.action;
            String url = promotion.link;
        if (getActivity() != null) {
            // The stub is inflated once, and the cover it returns is kept in promotionCover. The
            // findViewById lookup below is used only if that still left it null.
            if (promotionCover == null) {
                promotionCover = (ClipRectRelativeLayout) promotionCoverStub.inflate();
            }

            if (promotionCover == null) {
                promotionCover = (ClipRectRelativeLayout) getView().findViewById(R.id.promotion_cover);
            }
            if (promotionCover != null) {
                if (promotionHelper == null) {
                    promotionCover.setVisibility(View.GONE);
                    MainActivity activity = (MainActivity) getActivity();
                    ClipRectRelativeLayout cover = promotionCover;
                    ReminderAnimator helper = new ReminderAnimator();
                    helper.reminderLayout = cover;
                    helper.activity = activity;
                    promotionHelper = helper;
                }
                Resources resources = getResources();
                final int color = resources.getColor(R.color.ZenteViaOrange);
                // text wrapped in @@ is highlighted
                Pattern pattern = Pattern.compile("@@(.*?)@@");
                Matcher matcher = pattern.matcher(message);
                ArrayList<int[]> positions = new ArrayList<>();

                while (matcher.find()) {
                    int[] position = new int[]{matcher.start(), matcher.end()};
                    positions.add(position);
                }

                int start = 0;
                SpannableStringBuilder content = new SpannableStringBuilder();
                for (int[] position : positions) {
                    if (position[0] > start) {
                        content.append(message.substring(start, position[0]));
                    }
                    String substring = message.substring(position[0], position[1]);
                    substring = substring.replace("@@", "");
                    // start first marks where the highlighted text begins in content. It is then
                    // reset to the match end in message, which the next iteration and the tail
                    // copy use as a source index.
                    start = content.length();
                    content.append(substring);
                    content.setSpan(new StyleSpan(Typeface.BOLD), start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new ForegroundColorSpan(color), start, start + substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = position[1];
                }

                if (start < message.length()) {
                    content.append(message.substring(start));
                }

                // Holds the raw message, markers included, and is passed on to the link click
                // handler.
                ReminderInfo info = new ReminderInfo(title, message, v);
                // The close button's tracking, after CloseClickListener has hidden the reminder.
                View.OnClickListener listener = closeView -> {
                    EventBundleBuilder closeEvent = new EventBundleBuilder();
                    closeEvent.setCtaDescription(title);
                    closeEvent.setCtaContent(message);
                    closeEvent.sendEvent(v.getContext(), "GiftPopUpClose");
                };
                ReminderAnimator animator = promotionHelper;
                ClipRectRelativeLayout layout = animator.reminderLayout;
                int viewId = R.id.notification_reminder_inner;
                // True only when the popup is not yet visible. That flag alone decides whether the
                // grow animation runs and whether GiftPopUp is tracked, so repeat calls while it
                // is shown do neither.
                boolean show = layout.getVisibility() != View.VISIBLE;
                // The popup is rebuilt only while the helper is not showing. Otherwise the
                // existing content is reused and just made visible again.
                if (!animator.showing) {
                    layout.removeAllViews();
                    layout.setClipRect(null);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int right = left + v.getMeasuredWidth();
                    int bottom = top + v.getMeasuredHeight();
                    Rect clipRect = new Rect(left, top, right, bottom);
                    Resources res = v.getResources();
                    int touchSize = res.getDimensionPixelSize(R.dimen.signup_reminder_close_button_touch_size);
                    int size = res.getDimensionPixelSize(R.dimen.signup_reminder_close_button_size);
                    // Half the gap between the touch size and the drawn size of the close button;
                    // for example 48 and 24 give 12. The runnable is posted so it runs after the
                    // new layout.
                    final int diff = (touchSize - size) / 2;
                    animator.reminderLayout.post(new TouchAreaExpandRunnable(animator, diff));

                    layout.setClickable(true);
                    View innerView = LayoutInflater.from(layout.getContext()).inflate(R.layout.signup_reminder, layout, false);

                    int width = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
                    int height = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
                    RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
                    innerView.setLayoutParams(rllp);

                    // The cover is sized to the popup dimensions. Its left margin is the anchor's
                    // screen left, and its top margin is the anchor's screen top plus its measured
                    // height, so it sits directly under the anchor.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                    width = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
                    height = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
                    params.width = width;
                    params.height = height;
                    params.leftMargin = left;
                    params.topMargin = top + v.getMeasuredHeight();
                    layout.setLayoutParams(params);
                    innerView.setId(viewId);
                    layout.addView(innerView);

                    // The message view receives the title and highlighted text, and the action
                    // button receives the call-to-action label. The close button hides the popup
                    // through CloseClickListener and then runs the tracking listener above.
                    animator.titleView = innerView.findViewById(R.id.message);
                    animator.messageView = innerView.findViewById(R.id.button_action);
                    animator.iconView = innerView.findViewById(R.id.button_close);

                    animator.iconView.setOnClickListener(new CloseClickListener(animator, listener));
                    // Without a link, the action button gets no click listener from this code.
                    if (url != null) {
                        animator.messageView.setOnClickListener(new LinkClickListener(animator, url, info));
                    }

                    SpannableStringBuilder msg = new SpannableStringBuilder();
                    if (!TextUtils.isEmpty(title)) {
                        msg.append(title);
                        msg.append("\n");
                    }
                    if (!TextUtils.isEmpty(content)) {
                        msg.append(content);
                    }
                    animator.titleView.setText(msg);
                    animator.messageView.setText(call2action);
                    animator.showing = true;
                }

                layout.setVisibility(View.VISIBLE);
                layout.requestLayout();
                // On a fresh show, a 0 to 1 ValueAnimator starts after 700 ms and runs for 400 ms,
                // feeding ReminderSizeListener with the popup's full size. RestoreSizeListener is
                // told when it ends, and the cover stays INVISIBLE in the meantime.
                if (show) {
                    View innerView = layout.findViewById(viewId);
                    int height = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_height);
                    int width = v.getResources().getDimensionPixelSize(R.dimen.signup_reminder_width);
                    ValueAnimator animator1 = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator1.addUpdateListener(new ReminderSizeListener(innerView, height, width));
                    animator1.addListener(new RestoreSizeListener(animator, innerView, height, width));
                    layout.setVisibility(View.INVISIBLE);
                    animator1.setDuration(400);
                    long delay = 700;
                    animator1.setStartDelay(delay);
                    animator1.start();
                }

                if (show) {
                    EventBundleBuilder eb = new EventBundleBuilder();
                    eb.setCtaDescription(title);
                    eb.setCtaContent(message);
                    eb.sendEvent(v.getContext(), "GiftPopUp");
                }
            }

            // Rings appear on every root tab, and the root of the current tab's stack starts the
            // shake animation 500 ms later.
            showTabBadges();
            Stack<Fragment> stack = ((MainActivity) getActivity()).getCurrentStack();
            if (stack != null && !stack.isEmpty()) {
                Fragment peek = stack.get(0);
                if (peek instanceof BaseTabFragment) {
                    BaseTabFragment homeFragment = (BaseTabFragment) peek;
                    ImageView giftRing = homeFragment.giftRingView;
                    if (giftRing != null) {
                        giftRing.setVisibility(View.VISIBLE);
                        Animation shakeAni = AnimationUtils.loadAnimation(homeFragment.getContext(), R.anim.gift_ring_shake);
                        giftRing.postDelayed(new StartAnimationRunnable(giftRing, 0, shakeAni), 500L);
                    }
                }
            }

            // Marks the popup as pending, so the next hideTabBadges call hides it.
            promotionPending = true;
        }
        } else {
            hideTabBadges(true);
        }
    }

    /**
     * selectTab calls refresh on the top fragment of the current stack each time a tab is
     * selected, if that fragment implements this interface.
     */
    @Deprecated
    public interface Refreshable {
        void refresh();
    }
}
