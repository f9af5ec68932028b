/*
 * Drives the side drawer menu: it binds the drawer's child views, shows or hides account, plan,
 * ticket and campaign rows by login and consent state, and routes each click to a fragment,
 * dialog, browser page or login flow through MainActivity. One drawer callback rebuilds the menu
 * and posts SideMenuEvent(true); the other resets the settings submenu and scroll position and
 * posts SideMenuEvent(false). Data reaches the views two ways: UserProfileViewModel LiveData
 * observed on the home fragment's view lifecycle (current orders and hot tickets), and sticky
 * EventBus events handled on the main thread (profile, login, logout, ticket count, territory and
 * plan changes). Hot-ticket results are re-posted as a sticky HotTicketCountEvent that this same
 * class consumes. Views must be bound before the bus registration, since sticky events are
 * delivered as soon as register runs.
 */
package com.zentevia.asiaplay.sidemenu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentevia.asiaplay.ZenteViaWebPage;
import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.WebCMS;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.WebCMSService;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.GqlOrder;
import com.zentevia.asiaplay.cloud.model3.GqlPricePlan;
import com.zentevia.asiaplay.cloud.model3.GqlValidCurrentOrderOutput;
import com.zentevia.asiaplay.cloud.model3.PricePlanTitle;
import com.zentevia.asiaplay.cloud.utils.RequestBodyResponseBodyProcessor;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.EngineerModeFragment;
import com.zentevia.asiaplay.dialog.GetDeviceActivationDialog;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.event.HamiPassIdentityEvent;
import com.zentevia.asiaplay.event.HotTicketCountEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.SideMenuEvent;
import com.zentevia.asiaplay.event.TerritoryEvent;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.fragment.MyParentalFragment;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.PurchaseHistoryFragment;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment;
import com.zentevia.asiaplay.fragment.TicketDetailListFragment;
import com.zentevia.asiaplay.hami.HamiProcessor;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.helper.WelcomeHelper;
import com.zentevia.asiaplay.image.builder.CustomImageLoader;
import com.zentevia.asiaplay.register.SignUpLoginFlowController;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.tool.FBTool;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.view.SideMenuItemView;
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel;
import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.TimerSingleClickDefaults;
import unnamed.ActivityGettableDefaults;

/**
 * Acts as its own click listener for every clickable row, and exposes the hosting MainActivity
 * through getActivity for ActivityGettable callers.
 */
public class SideMenuController implements OnTimerSingleClickListener, ActivityGettable {

    /**
     * Host activity; every navigation below goes through its showFragment.
     */
    public MainActivity activity;
    /**
     * Set by bindViews to the DrawerLayout itself; the logout callback reads its context.
     */
    public View rootView;
    public HomeFragment homeFragment;

    public ScrollView scrollView;
    public View topLayout;

    public ImageView userAvatar;
    public TextView userName;
    public View accountInfoSection;
    public TextView accountStatus;
    public TextView ticketsStatus;

    public View loginSection;
    public View loginButton;
    public View signUpButton;

    public SideMenuItemView profileItem;
    public SideMenuItemView purchaseItem;
    public SideMenuItemView groupManagementItem;
    public SideMenuItemView allPlanItem;
    public SideMenuItemView redeemItem;
    public SideMenuItemView settingsItem;
    public SideMenuItemView promotionItem;

    public View campaignSection;
    public ImageView campaignImage;
    public ImageView specialCampaignImage;
    public View allPlansButton;

    public SideMenuItemView planDetailsItem;

    public View supportSection;
    public SideMenuItemView supportItem;
    public SideMenuItemView logoutItem;

    public ImageView taiwanOttLogo;
    public TextView versionText;
    public ExpandableLinearLayout expandableLayout;
    public SideMenuItemView parentalControlItem;

    public SideMenuItemView deviceManagerItem;

    /**
     * Holds the default bus; the constructor registers this instance, and unregisterEventBus must
     * be called to stop deliveries.
     */
    public EventBus eventBus;
    public UserProfileViewModel userProfileViewModel;

    /**
     * Target shared by both campaign images, written by loadGreetingAd; null or empty makes
     * onPromoBannerClick do nothing.
     */
    public String campaignUrl;
    public DrawerLayout drawerLayout;

    public SideMenuController(MainActivity mainActivity, HomeFragment homeFragment, DrawerLayout drawerLayout) {
        this.activity = mainActivity;
        this.homeFragment = homeFragment;
        this.drawerLayout = drawerLayout;
        // Views are bound first because the drawer listener, the observers and the sticky events
        // below all write to these fields.
        bindViews(drawerLayout);
        drawerLayout.a(new DrawerLayout.DrawerListener() {
            @Override
            public void a(View drawerView) {
                // Rebuilds the menu from cached state each time this callback runs, then announces
                // it with SideMenuEvent(true).
                refreshMenu();
                EventBus.getDefault().post(new SideMenuEvent(true));
            }

            @Override
            public void b(View drawerView) {
                // Calls i() on the settings submenu and scrolls back to the top so the next
                // showing starts fresh; either view may be absent, hence the null checks.
                if (expandableLayout != null) {
                    expandableLayout.i();
                }

                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                EventBus.getDefault().post(new SideMenuEvent(false));
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
        });

        // Scoped to homeFragment, so the controller shares that fragment's UserProfileViewModel.
        // getViewLifecycleOwner requires the fragment's view to exist, so this controller must be
        // built after the view is created, and the observers stop with that view.
        userProfileViewModel = new ViewModelProvider(homeFragment).get(UserProfileViewModel.class);
        userProfileViewModel.loadCurrentOrders().observe(homeFragment.getViewLifecycleOwner(), this::updateOrderStatus);
        userProfileViewModel.loadHotTickets().observe(homeFragment.getViewLifecycleOwner(), this::postHotTicketCount);

        // Registered last: sticky events such as Me and HotTicketCountEvent are delivered during
        // register, and their handlers need the views and view model set above.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public Context getContext() {
        return ActivityGettableDefaults.getContext(this);
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    public boolean isAttached() {
        return true;
    }

    /**
     * Looks up id under v with an inferred type and attaches clickListener when found; a null
     * listener clears any existing one. Returns null when the id is absent, and later code uses
     * most fields without null checks, so the layout must contain them. The cast to T is
     * unchecked, so a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    public static final <T extends View> T findView(View v, int id, View.OnClickListener clickListener) {
        T view = v.findViewById(id);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }

        return view;
    }

    /**
     * Observer for current orders; rewrites accountStatus through showPlanText.
     */
    private void updateOrderStatus(GqlValidCurrentOrderOutput orderOutput) {
        if (isAttached()) {
            showPlanText(activity, accountStatus, orderOutput);
        }
    }

    /**
     * Observer for hot tickets; reduces the list to its size and re-posts it as a sticky
     * HotTicketCountEvent, which this class also handles. A null list posts nothing, so the
     * previous count stays on screen.
     */
    private void postHotTicketCount(List tickets) {
        if (isAttached() && tickets != null) {
            eventBus.postSticky(new HotTicketCountEvent(tickets.size()));
        }
    }

    public final void clearAccountState() {

    }

    @Override
    public void onClick(View view) {
        // Dispatch goes through TimerSingleClickDefaults; per-view handling lives in
        // onTimerSingleClick.
        TimerSingleClickDefaults.onClick(this, view);

    }

    @Override
    public void onTimerSingleClick(View view) {
        // Maps view ids to actions. Both all-plan ids lead to openAllPlans, and both campaign
        // images open the same campaignUrl. Ids without a case, such as taiwan_ott_logo, which
        // bindViews also wires to this listener, do nothing here.
        switch (view.getId()) {
            case R.id.item_profile:
                onProfileClick();
                break;
            case R.id.item_purchase:
                onPurchaseClick();
                break;
            case R.id.item_group_management:
                onGroupManagementClick();
                break;
            case R.id.item_all_plan:
                onAllPlansClick();
                break;
            case R.id.item_redeem:
                onRedeemClick();
                break;
            case R.id.item_promotion:
                onPromotionClick();
                break;
            case R.id.item_settings:
                onSettingsClick();
                break;
            case R.id.item_parental_control:
                onParentalControlClick();
                break;
            case R.id.tickets_status:
                onTicketsStatusClick();
                break;
            case R.id.button_all_plans:
                openAllPlans();
                break;
            case R.id.item_plan_details:
                onPlanDetailsClick();
                break;
            case R.id.item_support:
                onSupportClick();
                break;
            case R.id.item_logout:
                onLogoutClick();
                break;
            case R.id.login_button:
                onLoginClick();
                break;
            case R.id.signup_button:
                onSignUpClick();
                break;
            case R.id.item_device_manager:
                onDeviceManagerClick();
                break;
            case R.id.CampaignImage:
            case R.id.SpecialCampaignImage:
                onPromoBannerClick(campaignUrl);
                break;
        }
    }

    public void onProfileClick() {
        activity.showFragment(new MyProfileFragment());
    }

    public void onPurchaseClick() {
        PurchaseHistoryFragment fragment = new PurchaseHistoryFragment();
        activity.showFragment(fragment);
    }

    public void onGroupManagementClick() {
        GroupManagementFragment fragment = new GroupManagementFragment();
        activity.showFragment(fragment);
    }

    public final void onAllPlansClick() {
        openAllPlans();
    }

    /**
     * Logged-in users get the redeem dialog plus a tracking event; others see the login reminder
     * instead.
     */
    public void onRedeemClick() {
        // Promo redeem
        if (LoginTool.isLoggedIn(activity)) {
            // This local shadows the field; getActivity returns that same field, so the null check
            // covers both uses below.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            new RedeemCodeFragment.Builder()
                .show(getActivity());

            new UserTrackEvent()
                .send(activity, "PromoRedeemClickOnSideMenu");
        } else {
            SignUpLoginFlowController.showLoginReminder(activity, activity.getString(R.string.login_sign_remind), "", false);
        }
    }

    public void onPromotionClick() {
        // Opens the promotion page in a browser and records the screen view.
        if (activity == null) return;
        BrowseUtils.openUrl(activity, ZenteViaWebPage.getPromotionUrl());
        AnalyticsTrackManager.getInstance().trackScreen(activity, "MyAccountPromoMessagePage");
    }

    public void onSettingsClick() {
        // The row only calls u() on the submenu; the arrow on settingsItem is turned by the
        // listener installed in bindViews.
        expandableLayout.u();
    }

    public void onParentalControlClick() {
        MyParentalFragment fragment = new MyParentalFragment();
        activity.showFragment(fragment);
    }

    public void onDeviceManagerClick() {
        activity.showFragment(new GetDeviceActivationDialog());
    }

    /**
     * The tag holds the ticket count written by the HotTicketCountEvent handler, so the list opens
     * only when the view is enabled and the count is positive; for example tag 3 opens
     * TicketDetailListFragment.newInstance(3), while 0 or a missing tag does nothing.
     */
    public void onTicketsStatusClick() {
        if (ticketsStatus.isEnabled()) {
            Object tag = ticketsStatus.getTag(R.id.tag_data);
            if (tag != null && tag instanceof Integer) {
                int id = (int) tag;
                if (id > 0) {
                    openTicketDetail(id);
                }
            }
        }
    }

    public void onPlanDetailsClick() {

    }

    public void onSupportClick() {
        activity.showFragment(new SupportAndInformationFragment());
    }

    public void onLoginClick() {
        SignUpLoginFlowController.start(activity, true, false, "Page_SideMenu", true);
    }

    public void onSignUpClick() {
        SignUpLoginFlowController.start(activity, false, false, "Page_SideMenu", true);
    }

    /**
     * Tracks PromoPicClick and opens targetUrl only when it is non-empty; null or empty does
     * nothing.
     */
    public void onPromoBannerClick(String targetUrl) {

        if (activity == null) {
            return;
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            new UserTrackEvent()
                    .send(activity, "PromoPicClick");
            BrowseUtils.openUrl(activity, targetUrl);
        }
    }

    /**
     * LoginTool.logout receives a callback that records LogOutEvent with the user id RecordTool
     * reports at the moment the callback runs, using the drawer's context.
     */
    public void onLogoutClick() {
        LoginTool.logout(activity, new Runnable() {
            @Override
            public void run() {
                Context context = rootView.getContext();
                String userId = RecordTool.getUserId(context);
                new UserTrackEvent()
                    .setProperties(AnalyticsTrackUtils.buildUserProperties(userId))
                    .send(context, "LogOutEvent");
            }
        });
    }

    /**
     * Must be called when the host goes away; otherwise the default bus keeps delivering events to
     * this controller and its views.
     */
    public void unregisterEventBus() {
        eventBus.unregister(this);
    }

    /**
     * Applies one of two visibility sets. Logged in: account info, profile, purchase, redeem,
     * settings, support and logout show, the login section and all-plan row hide, and group
     * management follows the cached group-plan flag. Logged out: login and sign-up show along with
     * redeem, support and the all-plan row, account rows hide, and the name resets to the welcome
     * string. Promotion and campaign rows are set the same way in both states.
     */
    public final void updateProfileSection(Me me) {
        boolean isLogin = LoginTool.isLoggedIn(activity);
        boolean isConsented = RecordTool.isConsented(activity);

        if (isLogin) {
            allPlansButton.setVisibility(View.VISIBLE);

            // Without consent the default icon is used; with consent but no picture URL the avatar
            // keeps whatever it showed before.
            if (isConsented) {
                String fbPhoto = FBTool.getProfilePictureUrl(300, 300);
                if (null != fbPhoto) {
                    new CustomImageLoader()
                        .load(fbPhoto)
                        .into(userAvatar)
                        .placeholder(R.drawable.web_profile_icon)
                        .start();
                }
            } else {
                userAvatar.setImageResource(R.drawable.web_profile_icon);
            }
            accountInfoSection.setVisibility(View.VISIBLE);
            loginSection.setVisibility(View.GONE);

            profileItem.setVisibility(View.VISIBLE);
            purchaseItem.setVisibility(View.VISIBLE);
            allPlanItem.setVisibility(View.GONE);
            redeemItem.setVisibility(View.VISIBLE);
            settingsItem.setVisibility(View.VISIBLE);
            promotionItem.setVisibility(ZenteViaWebPage.isPromotionEnabled() ? View.VISIBLE : View.GONE);
            campaignSection.setVisibility(View.VISIBLE);
            planDetailsItem.setVisibility(View.GONE);
            supportItem.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.VISIBLE);

            AppInitializedInfo initializedInfo = CommonCache.getInstance().getAppInitializedInfo();

            // A missing AppInitializedInfo hides group management, the same as a disabled flag.
            if (initializedInfo != null && initializedInfo.isGroupPlanEnabled()) {
                groupManagementItem.setVisibility(View.VISIBLE);
            } else {
                groupManagementItem.setVisibility(View.GONE);
            }
            if (expandableLayout.p()) {
                expandableLayout.i();
            }
            expandableLayout.requestLayout();
        } else {
            allPlansButton.setVisibility(View.GONE);
            userAvatar.setImageResource(R.drawable.web_profile_icon);
            userName.setText(R.string.welcome);

            accountInfoSection.setVisibility(View.GONE);
            loginSection.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.VISIBLE);

            profileItem.setVisibility(View.GONE);
            purchaseItem.setVisibility(View.GONE);
            groupManagementItem.setVisibility(View.GONE);
            allPlanItem.setVisibility(View.VISIBLE);
            redeemItem.setVisibility(View.VISIBLE);
            settingsItem.setVisibility(View.GONE);
            promotionItem.setVisibility(ZenteViaWebPage.isPromotionEnabled() ? View.VISIBLE : View.GONE);
            campaignSection.setVisibility(View.VISIBLE);
            planDetailsItem.setVisibility(View.GONE);
            supportItem.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.GONE);
            if (expandableLayout.p()) {
                expandableLayout.i();
            }
        }
        rootView.requestLayout();

        // Overrides the earlier allPlansButton choice: logged in with a null Me still ends GONE.
        // The name is set only here, so a logged-in refresh without Me keeps the previous name.
        if (me != null && isLogin) {
            userName.setText(me.nickName);
            allPlansButton.setVisibility(View.VISIBLE);

            // The return value is ignored; accountStatus changes only through updateOrderStatus,
            // observed in the constructor.
            userProfileViewModel.loadCurrentOrders();
        } else {
            allPlansButton.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a space-joined label. With a first-order title T and, when group plans are enabled,
     * non-empty group orders, the list becomes [T, "/", G] and prints "T / G", where G is the
     * group-member string; without T only G is shown; with neither, the free-member string. A
     * HamiPass label H, when present, is inserted at index 1, giving [T, H, "/", G].
     */
    public void showPlanText(Context context, TextView planTxt, GqlValidCurrentOrderOutput orderOutput) {
        if (context == null) return;
        if (planTxt == null) return;
        List<String> strs = new ArrayList<>();

        if (orderOutput != null) {
            if (orderOutput.currentOrders != null && !orderOutput.currentOrders.isEmpty()) {
                // Only the first current order's title is used.
                GqlOrder gqlOrder = orderOutput.currentOrders.get(0);
                if (gqlOrder != null) {
                    GqlPricePlan gqlPricePlan = gqlOrder.pricePlan;
                    if (gqlPricePlan != null) {
                        PricePlanTitle title = gqlPricePlan.title;
                        if (title != null) {
                            strs.add(title.title);
                        }
                    }
                }
            }

            AppInitializedInfo initializedInfo = CommonCache.getInstance().getAppInitializedInfo();
            if (initializedInfo != null && initializedInfo.isGroupPlanEnabled()) {
                if (orderOutput.currentGroupPlanOrders != null) {
                    if (!orderOutput.currentGroupPlanOrders.isEmpty()) {
                        strs.add(context.getString(R.string.ProfilePurchaseDetails_GroupMember));

                        // The slash goes between title and group label only when both are present.
                        if (strs.size() > 1) {
                            strs.add(1, "/");
                        }
                    }
                }
            }
        }

        // Guarantees at least one entry, so the insert at index 1 below cannot go out of range.
        if (strs.size() == 0) {
            strs.add(context.getString(R.string.SideMenu_SubscriptionPlan_FreeMember));
        }

        HamiProcessor hamiProcessor = HamiProcessor.getInstance();
        if (hamiProcessor != null && hamiProcessor.isHamiPassUser()) {
            strs.add(1, hamiProcessor.getHamiPassLabel());
        }

        planTxt.setText(String.join(" ", strs));
    }

    /**
     * The argument is forwarded unchanged to newInstance; onTicketsStatusClick passes the ticket
     * count.
     */
    public void openTicketDetail(int count) {
        TicketDetailListFragment fragment = TicketDetailListFragment.newInstance(count);
        activity.showFragment(fragment);
    }

    /**
     * Sticky and main-thread, so the latest Me is applied on registration too and view updates run
     * on the UI thread. Also requests hot tickets, whose result comes back through
     * postHotTicketCount.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Me me) {
        if (isAttached()) {
            updateProfileSection(me);
            userProfileViewModel.loadHotTickets();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Dismisses a welcome dialog still showing under its class-name tag;
        // dismissAllowingStateLoss avoids failing when state is already saved. The cast requires
        // that tag to belong to a DialogFragment.
        Fragment welcome = homeFragment.getFragmentManager().findFragmentByTag(WelcomeHelper.getDialogClass().getName());
        if (null != welcome) {
            ((DialogFragment) welcome).dismissAllowingStateLoss();
        }

        clearAccountState();
        refreshMenu();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        userAvatar.setImageResource(R.drawable.web_profile_icon);
        clearAccountState();
        refreshMenu();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HotTicketCountEvent event) {
        Context context = activity;
        if (context == null) return;

        // Text is the single-rental label plus " x N", so a count of 2 gives the label followed by
        // " x 2"; the count is also stored as a tag for onTicketsStatusClick.
        int count = event.getCount();
        ticketsStatus.setVisibility(View.VISIBLE);
        ticketsStatus.setText(R.string.label_single_rental);
        ticketsStatus.append(" x " + count);
        ticketsStatus.setTag(R.id.tag_data, count);

        // Zero or a disabled view gets the common text color; a positive count on an enabled view
        // gets the orange selector. A negative count on an enabled view matches neither branch and
        // keeps its current color.
        if (count == 0 || !ticketsStatus.isEnabled()) {
            ticketsStatus.setTextColor(ResourcesCompat.d(context.getResources(), R.color.common_text_color, null));
        } else if (count > 0) {
            ticketsStatus.setEnabled(true);
            ticketsStatus.setTextColor(ResourcesCompat.e(context.getResources(), R.color.orange_color_selector, null));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HamiPassIdentityEvent event) {
        // Requests current orders again so the plan label can be rebuilt with the new HamiPass
        // state.
        userProfileViewModel.loadCurrentOrders();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TerritoryEvent event) {
        // Skips the logo update once the activity is destroyed.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return;
        }

        updateTaiwanLogo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupPlanActionEvent event) {
        // Group-plan changes alter the plan label, so current orders are requested again.
        userProfileViewModel.loadCurrentOrders();
    }

    public void setupEngineerMode(View anchorView) {

        // Only in developer mode does long-pressing anchorView open EngineerModeFragment.
        // Returning false reports the long click as not consumed.
        if (DeveloperHelper.isDeveloperMode()) {
            anchorView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EngineerModeFragment dialog = new EngineerModeFragment();
                    dialog.show(activity, EngineerModeFragment.class.getName());
                    return false;
                }
            });
        }
    }

    /**
     * Wires every row to this listener, while pure layout sections get null. Each lookup is
     * relative to dlView, which also becomes rootView.
     */
    public void bindViews(View dlView) {
        rootView = dlView;

        scrollView = findView(dlView, R.id.SlidingMenuScrollView, null);

        topLayout = findView(dlView, R.id.top_layout, null);
        userAvatar = findView(dlView, R.id.user_avatar, null);
        userName = findView(dlView, R.id.user_name, null);
        accountInfoSection = findView(dlView, R.id.account_info_section, null);
        accountStatus = findView(dlView, R.id.account_status, null);
        ticketsStatus = findView(dlView, R.id.tickets_status, this);

        loginSection = findView(dlView, R.id.login_section, null);
        loginButton = findView(dlView, R.id.login_button, this);
        signUpButton = findView(dlView, R.id.signup_button, this);

        allPlansButton = findView(dlView, R.id.button_all_plans, this);
        allPlanItem = findView(dlView, R.id.item_all_plan, this);

        profileItem = findView(dlView, R.id.item_profile, this);
        purchaseItem = findView(dlView, R.id.item_purchase, this);
        groupManagementItem = findView(dlView, R.id.item_group_management, this);
        redeemItem = findView(dlView, R.id.item_redeem, this);
        settingsItem = findView(dlView, R.id.item_settings, this);
        promotionItem = findView(dlView, R.id.item_promotion, this);

        campaignImage = findView(dlView, R.id.CampaignImage, this);
        specialCampaignImage = findView(dlView, R.id.SpecialCampaignImage, this);

        campaignSection = findView(dlView, R.id.campaign_section, null);
        planDetailsItem = findView(dlView, R.id.item_plan_details, this);

        supportSection = findView(dlView, R.id.support_section, null);
        supportItem = findView(dlView, R.id.item_support, this);
        logoutItem = findView(dlView, R.id.item_logout, this);
        taiwanOttLogo = findView(dlView, R.id.taiwan_ott_logo, this);

        versionText = findView(dlView, R.id.version, null);
        expandableLayout = findView(dlView, R.id.expandableLayout, null);
        parentalControlItem = findView(dlView, R.id.item_parental_control, this);
        deviceManagerItem = findView(dlView, R.id.item_device_manager, this);

        // Promotion visibility is set at bind time; updateProfileSection applies the same check
        // in both login states.
        promotionItem.setVisibility(ZenteViaWebPage.isPromotionEnabled() ? View.VISIBLE : View.GONE);

        // Submenu and arrow animations share 100 ms so the arrow turns in step with the submenu.
        expandableLayout.setDuration(100);
        settingsItem.setArrowIconAnimationDuration(100);

        // Only d and f react: d turns the settings arrow to its expanded state and f back to
        // collapsed; the other callbacks are no-ops.
        expandableLayout.setListener(new ExpandableLayoutListener() {
            @Override
            public void a() {}

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {
                if (settingsItem != null) {
                    settingsItem.expandArrow();
                }

            }

            @Override
            public void e() {

            }

            @Override
            public void f() {
                if (settingsItem != null) {
                    settingsItem.collapseArrow();
                }
            }
        });


        // Long-press on the avatar opens the engineer dialog in developer mode.
        setupEngineerMode(userAvatar);
    }

    public void applyCutoutPaddingIfSupported() {
        // DisplayCutout needs API 28, so older devices skip the padding entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyDisplayCutoutPadding();
        }
    }

    /**
     * Replaces only the scroll view's top padding with the cutout's safe top inset; for example an
     * inset of 80 px gives top padding 80 while left, right and bottom stay. Window insets are
     * null until the view is attached, and a zero inset leaves the padding untouched. Uses API 28
     * methods, so callers on older devices go through applyCutoutPaddingIfSupported.
     */
    public void applyDisplayCutoutPadding() {
        if (drawerLayout != null) {
            View rootView = drawerLayout.getRootView();

            if (rootView != null) {
                WindowInsets windowInsets = rootView.getRootWindowInsets();

                if (windowInsets != null) {
                    DisplayCutout cutout = windowInsets.getDisplayCutout();

                    if (cutout != null) {
                        int top = cutout.getSafeInsetTop();

                        if (top > 0) {
                            scrollView.setPadding(scrollView.getPaddingLeft(), top,
                                    scrollView.getPaddingRight(), scrollView.getPaddingBottom());
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the menu from the cached Me, the version label, the device-manager row, the
     * campaign images and the territory logo; called by the drawer listener and the login and
     * logout handlers.
     */
    public void refreshMenu() {
        updateProfileSection(MyProfileCacheStore.getInstance().getMe());

        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // Shows the app name, versionName and versionCode in parentheses; a
            // NameNotFoundException only leaves the previous text.
            versionText.setText(activity.getString(R.string.app_name) + " " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (deviceManagerItem != null) {
            boolean isConsented = RecordTool.isConsented(activity);
            ExpandableLinearLayout linearLayout = expandableLayout;
            SideMenuItemView deviceManagerButton = deviceManagerItem;

            // The device-manager row is removed and re-added only with consent, so repeated
            // refreshes never add it twice; addView on a view that still has a parent would throw
            // IllegalStateException. Re-adding appends it as the last child.
            linearLayout.o();
            linearLayout.removeView(deviceManagerButton);

            if (isConsented) {
                linearLayout.addView(deviceManagerButton);
            }
        }

        // Every refresh resets to the regular campaign image and keeps the special one hidden.
        specialCampaignImage.setVisibility(View.GONE);
        campaignImage.setVisibility(View.VISIBLE);
        updateTaiwanLogo();
    }

    /**
     * Fetches the greeting ad for the CMS region and language asynchronously and applies it in the
     * callback.
     */
    public void loadGreetingAd() {
        WebCMSService webCMSService = ServiceGenerator.createService(WebCMSService.class);
        webCMSService.getGreetingAdUrl(WebCMS.getCmsRegion(), WebCMS.getCmsLanguage())
                .enqueue(new CompatibleCallback<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The response can arrive after the menu is gone, so attachment and the
                        // activity are checked before touching views.
                        if (!isAttached()) {
                            return;
                        }

                        if(activity == null) {
                            return;
                        }

                        JSONObject responseJson = RequestBodyResponseBodyProcessor.toJson(result);
                        if (responseJson == null) {
                            return;
                        }

                        // optString yields an empty string for a missing key, which below turns
                        // the campaign click off.
                        String targetUrl = responseJson.optString("targetUrl");
                        responseJson.optString("name");
                        JSONObject dataJson = responseJson.optJSONObject("data");
                        JSONObject androidJson;
                        String url = null;

                        // url stays null unless both the data and data.android objects exist; only
                        // then is the image loaded, skipping the disk cache but allowing the
                        // memory cache.
                        if (dataJson != null && (androidJson = dataJson.optJSONObject("android")) != null) {
                            url = androidJson.optString("url");
                        }

                        if (url != null) {
                            new CustomImageLoader()
                                    .load(url)
                                    .into(campaignImage)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .animate(false)
                                    .skipMemoryCache(false)
                                    .start();
                        }

                        // Stored for onTimerSingleClick, which opens it for either campaign image.
                        campaignUrl = targetUrl;

                        // A non-empty target makes the image clickable through this controller;
                        // otherwise the listener is cleared and clicks are disabled.
                        if (!TextUtils.isEmpty(targetUrl)) {
                            campaignImage.setOnClickListener(SideMenuController.this);
                        } else {
                            campaignImage.setOnClickListener(null);
                            campaignImage.setClickable(false);
                        }
                    }

                    // Errors are ignored, so the image and campaignUrl keep their previous values.
                    @Override
                    public void onError(final int errorCode, final JSONObject errorMessage, String error, Throwable t) {

                    }
                });
    }

    public final void updateTaiwanLogo() {
        if (isTaiwanRegion(activity)) {
            taiwanOttLogo.setVisibility(View.VISIBLE);
        } else {
            taiwanOttLogo.setVisibility(View.GONE);
        }
    }

    /**
     * True only when a territory is recorded and equals TW exactly; TextUtils.equals also
     * tolerates a null territory.
     */
    public static boolean isTaiwanRegion(Context context) {
        return RecordTool.hasTerritory(context) && TextUtils.equals(RecordTool.getTerritory(context), "TW");
    }

    /**
     * Shared by the all-plan row and button: records AllPlansClick, then opens the price-plan
     * screen from PaymentControl with null for both remaining arguments.
     */
    public final void openAllPlans() {
        new UserTrackEvent()
            .send(getActivity(), "AllPlansClick");
        new PaymentControl.Builder()
            .build()
            .showPricePlans(activity, null, null);
    }
}
