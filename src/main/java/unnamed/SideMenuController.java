/*
 * Drives a navigation drawer's side menu. The constructor looks up the menu views by id, wires
 * their clicks and connects a user-profile view model whose live data fills in the account status,
 * avatar and ticket count. Which entries show depends on the login state and is set by
 * updateLoginState; updateVersionInfo calls it and also refreshes the version label, campaign
 * images and region logo. Taps pass through onClick into onSingleClick, which dispatches on the
 * view id to pages, dialogs or URLs. Events from the default EventBus, registered at the end of
 * the constructor, trigger refreshes; the ticket count travels as a HotTicketCountEvent from the
 * view model observer to this object's own handler.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.NavigationContext;
import com.zentevia.asiaplay.navigation.NavigationContextFactory;
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.dialog.WelcomeDialog;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.event.HamiPassIdentityEvent;
import com.zentevia.asiaplay.event.HotTicketCountEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.TerritoryEvent;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.fragment.MyParentalFragment;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.PurchaseHistoryFragment;
import com.zentevia.asiaplay.fragment.RedeemCodeFragment;
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment;
import com.zentevia.asiaplay.fragment.TicketDetailListFragment;
import com.zentevia.asiaplay.fragment.VideoQualityManagerFragment;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper;
import com.zentevia.asiaplay.region.RegionSku;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.view.SideMenuItemView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.helper.ActivityGettable;
import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.widget.listener.OnTimerSingleClickListener;
import com.zentevia.asiaplay.viewmodel.UserProfileViewModel;
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl;
import com.zentevia.asiaplay.image.builder.CustomImageLoader;
import com.zentevia.asiaplay.repository.SocialProfileRepository;
import com.zentevia.asiaplay.repository.UserProfileRepository;

/**
 * Serves as the single click listener for the menu entries, as an EventBus subscriber, and as an
 * ActivityGettable that hands out its activity and the application context.
 */
public final class SideMenuController implements ActivityGettable, OnTimerSingleClickListener {

    public final FragmentActivity activity;
    /**
     * Scopes the view model, supplies the lifecycle owner for the observers, and its parent
     * fragment manager holds the welcome dialog dismissed on login.
     */
    public final HomeFragment homeFragment;
    public final DrawerLayout drawerLayout;
    /**
     * The same object as drawerLayout; updateLoginState asks it for a new layout after changing
     * entry visibility.
     */
    public final DrawerLayout menuDrawerLayout;
    public final ScrollView slidingMenuScrollView;
    public final View topLayout;
    public final ImageView userAvatar;
    public final TextView userName;
    public final View accountInfoSection;
    public final TextView accountStatus;
    public final TextView ticketsStatus;
    public final View loginSection;
    public final View loginButton;
    public final View allPlansButton;
    public final SideMenuItemView allPlanItem;
    public final SideMenuItemView socialProfileItem;
    public final SideMenuItemView profileItem;
    public final SideMenuItemView purchaseItem;
    public final SideMenuItemView groupManagementItem;
    public final SideMenuItemView redeemItem;
    public final SideMenuItemView settingsItem;
    public final SideMenuItemView promotionItem;
    public final ImageView campaignImage;
    public final ImageView specialCampaignImage;
    public final View campaignSection;
    public final SideMenuItemView planDetailsItem;
    public final View supportSection;
    public final SideMenuItemView supportItem;
    public final SideMenuItemView logoutItem;
    public final ImageView taiwanOttLogo;
    public final TextView versionText;
    /**
     * Target of the campaign image taps; onSingleClick ignores those taps while this is null or
     * empty.
     */
    public String promoUrl;
    public final ExpandableLinearLayout expandableLayout;
    public final SideMenuItemView videoQualityItem;
    public final UserProfileViewModel viewModel;
    /**
     * The default EventBus, assigned at the end of the constructor. Until then it is null, and the
     * code that posts through it checks for that.
     */
    public EventBus eventBus;

    /**
     * The homeFragment's view must already exist, because the observers below are bound to
     * getViewLifecycleOwner, which throws while the fragment has no view. Every lookup goes
     * through drawerLayout, so the menu views must live inside it. An absent view leaves its field
     * null, and most later uses check the field before touching it.
     */
    public SideMenuController(MainActivity activity, HomeFragment homeFragment, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.drawerLayout = drawerLayout;
        this.menuDrawerLayout = drawerLayout;
        // A null click listener still marks a view clickable, so containers given null here
        // consume taps without acting on them. Views given this are routed to onSingleClick. Each
        // cast fails at construction if the layout uses another widget type under that id, while a
        // missing view simply casts as null.
        View slidingMenuScrollView = drawerLayout.findViewById(R.id.SlidingMenuScrollView);
        if (slidingMenuScrollView != null) {
            slidingMenuScrollView.setOnClickListener(null);
        }

        this.slidingMenuScrollView = (ScrollView) slidingMenuScrollView;
        View topLayout = drawerLayout.findViewById(R.id.top_layout);

        if (topLayout != null) {
            topLayout.setOnClickListener(null);
        }
        this.topLayout = topLayout;

        View userAvatar = drawerLayout.findViewById(R.id.user_avatar);

        if (userAvatar != null) {
            userAvatar.setOnClickListener(null);
        }
        this.userAvatar = (ImageView) userAvatar;
        View userName = drawerLayout.findViewById(R.id.user_name);

        if (userName != null) {
            userName.setOnClickListener(null);
        }
        this.userName = (TextView) userName;

        View accountInfoSection = drawerLayout.findViewById(R.id.account_info_section);

        if (accountInfoSection != null) {
            accountInfoSection.setOnClickListener(null);
        }
        this.accountInfoSection = accountInfoSection;
        View accountStatus = drawerLayout.findViewById(R.id.account_status);

        if (accountStatus != null) {
            accountStatus.setOnClickListener(null);
        }
        this.accountStatus = (TextView) accountStatus;
        View ticketsStatus = drawerLayout.findViewById(R.id.tickets_status);

        if (ticketsStatus != null) {
            // The ticket label is routed to onSingleClick; a tap there acts only on the tag that
            // the ticket count handler stores on the label.
            ticketsStatus.setOnClickListener(this);
        }
        this.ticketsStatus = (TextView) ticketsStatus;
        View loginSection = drawerLayout.findViewById(R.id.login_section);

        if (loginSection != null) {
            loginSection.setOnClickListener(null);
        }
        this.loginSection = loginSection;
        View loginButton = drawerLayout.findViewById(R.id.login_button);

        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        this.loginButton = loginButton;
        View allPlansButton = drawerLayout.findViewById(R.id.button_all_plans);

        if (allPlansButton != null) {
            allPlansButton.setOnClickListener(this);
        }
        this.allPlansButton = allPlansButton;
        View allPlanItem = drawerLayout.findViewById(R.id.item_all_plan);

        if (allPlanItem != null) {
            allPlanItem.setOnClickListener(this);
        }
        this.allPlanItem = (SideMenuItemView) allPlanItem;
        View socialProfileItem = drawerLayout.findViewById(R.id.item_social_profile);

        if (socialProfileItem != null) {
            socialProfileItem.setOnClickListener(this);
        }
        this.socialProfileItem = (SideMenuItemView) socialProfileItem;
        View profileItem = drawerLayout.findViewById(R.id.item_profile);

        if (profileItem != null) {
            profileItem.setOnClickListener(this);
        }
        this.profileItem = (SideMenuItemView) profileItem;
        View purchaseItem = drawerLayout.findViewById(R.id.item_purchase);

        if (purchaseItem != null) {
            purchaseItem.setOnClickListener(this);
        }
        this.purchaseItem = (SideMenuItemView) purchaseItem;
        View groupManagementItem = drawerLayout.findViewById(R.id.item_group_management);

        if (groupManagementItem != null) {
            groupManagementItem.setOnClickListener(this);
        }
        this.groupManagementItem = (SideMenuItemView) groupManagementItem;
        View redeemItem = drawerLayout.findViewById(R.id.item_redeem);

        if (redeemItem != null) {
            redeemItem.setOnClickListener(this);
        }
        this.redeemItem = (SideMenuItemView) redeemItem;
        View settingsItem = drawerLayout.findViewById(R.id.item_settings);

        if (settingsItem != null) {
            settingsItem.setOnClickListener(this);
        }
        this.settingsItem = (SideMenuItemView) settingsItem;
        View promotionItem = drawerLayout.findViewById(R.id.item_promotion);

        if (promotionItem != null) {
            promotionItem.setOnClickListener(this);
        }
        this.promotionItem = (SideMenuItemView) promotionItem;
        View campaignImage = drawerLayout.findViewById(R.id.CampaignImage);

        if (campaignImage != null) {
            campaignImage.setOnClickListener(this);
        }
        this.campaignImage = (ImageView) campaignImage;
        View specialCampaignImage = drawerLayout.findViewById(R.id.SpecialCampaignImage);

        if (specialCampaignImage != null) {
            specialCampaignImage.setOnClickListener(this);
        }
        this.specialCampaignImage = (ImageView) specialCampaignImage;
        View campaignSection = drawerLayout.findViewById(R.id.campaign_section);

        if (campaignSection != null) {
            campaignSection.setOnClickListener(null);
        }
        this.campaignSection = campaignSection;
        View planDetailsItem = drawerLayout.findViewById(R.id.item_plan_details);

        if (planDetailsItem != null) {
            planDetailsItem.setOnClickListener(this);
        }
        this.planDetailsItem = (SideMenuItemView) planDetailsItem;
        View supportSection = drawerLayout.findViewById(R.id.support_section);

        if (supportSection != null) {
            supportSection.setOnClickListener(null);
        }
        this.supportSection = supportSection;
        View supportItem = drawerLayout.findViewById(R.id.item_support);

        if (supportItem != null) {
            supportItem.setOnClickListener(this);
        }
        this.supportItem = (SideMenuItemView) supportItem;
        View logoutItem = drawerLayout.findViewById(R.id.item_logout);

        if (logoutItem != null) {
            logoutItem.setOnClickListener(this);
        }
        this.logoutItem = (SideMenuItemView) logoutItem;
        View taiwanOttLogo = drawerLayout.findViewById(R.id.taiwan_ott_logo);

        if (taiwanOttLogo != null) {
            taiwanOttLogo.setOnClickListener(this);
        }
        this.taiwanOttLogo = (ImageView) taiwanOttLogo;
        View versionText = drawerLayout.findViewById(R.id.version);

        if (versionText != null) {
            versionText.setOnClickListener(null);
        }
        this.versionText = (TextView) versionText;
        View expandableLayout = drawerLayout.findViewById(R.id.expandableLayout);

        if (expandableLayout != null) {
            expandableLayout.setOnClickListener(null);
        }
        this.expandableLayout = (ExpandableLinearLayout) expandableLayout;
        // Parental control and device manager are not kept in fields. They are reached only by id
        // in onSingleClick and are never hidden by updateLoginState.
        View parentalControlItem = drawerLayout.findViewById(R.id.item_parental_control);

        if (parentalControlItem != null) {
            parentalControlItem.setOnClickListener(this);
        }
        View deviceManagerItem = drawerLayout.findViewById(R.id.item_device_manager);

        if (deviceManagerItem != null) {
            deviceManagerItem.setOnClickListener(this);
        }
        View videoQualityItem = drawerLayout.findViewById(R.id.item_video_quality);

        if (videoQualityItem != null) {
            videoQualityItem.setOnClickListener(this);
        }

        this.videoQualityItem = (SideMenuItemView) videoQualityItem;
        // Hidden only for the Indonesia region. updateLoginState later sets this item visible in
        // both of its branches, so this choice holds only until that method first runs.
        if (promotionItem != null) {
            promotionItem.setVisibility(!RegionSku.isIndonesia() ? View.VISIBLE : View.GONE);
        }

        ExpandableLinearLayout expandableLayout1 = this.expandableLayout;

        // The section's expand and collapse animation and the settings arrow's rotation both use
        // 100 ms.
        if (expandableLayout1 != null) {
            expandableLayout1.setDuration(100);
        }
        SideMenuItemView sideMenuItemView1 = this.settingsItem;

        if (sideMenuItemView1 != null) {
            sideMenuItemView1.setArrowIconAnimationDuration(100);
        }
        ExpandableLinearLayout expandableLayout2 = this.expandableLayout;

        if (expandableLayout2 != null) {
            // Expand and collapse callbacks go to an ExpandStateListener that holds this
            // controller.
            expandableLayout2.setListener(new ExpandStateListener(this));
        }
        // The developer long-press on the avatar is attached only when DeveloperHelper reports a
        // support engineer for this activity.
        if (userAvatar != null && DeveloperHelper.isSupportEngineer(activity)) {
            userAvatar.setOnLongClickListener(new DeveloperLongClickListener(this));
        }
        // Drawer open and close events go to a DrawerStateListener that holds this controller.
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        Application application = activity.getApplication();
        UserProfileRepository userProfileRepository = new UserProfileRepository(application);
        SocialProfileRepository socialProfileRepository = new SocialProfileRepository(new SocialProfileDataSourceImpl(application));

        // The view model is scoped to homeFragment. If that fragment already stores one,
        // ViewModelProvider returns it, and the factory and repositories built above go unused.
        ViewModelProvider viewModelProvider = new ViewModelProvider(homeFragment, new UserProfileViewModel.UserProfileViewModelFactory(application, userProfileRepository, socialProfileRepository));
        this.viewModel = viewModelProvider.get(UserProfileViewModel.class);
        // Each status text from the view model goes straight to the account status label, if that
        // label exists.
        this.viewModel.getStatusDescriptionLiveData().observe(homeFragment.getViewLifecycleOwner(), statusDescription -> {
            if (this.accountStatus != null) {
                this.accountStatus.setText(statusDescription);
            }
        });
        // The ticket count reaches the label through the HotTicketCountEvent handler below.
        this.viewModel.getHotPickTicketCount().observe(homeFragment.getViewLifecycleOwner(), count -> {
            // A count is posted only while the activity lives. Null counts are skipped, and so is
            // any count that arrives before eventBus is assigned at the end of the constructor.
            if (!PageLifeUtils.isActivityDestroyed(this.activity) && this.eventBus != null && count != null) {
                this.eventBus.post(new HotTicketCountEvent(count));
            }
        });
        // Dropped once the activity is destroyed. A null URL resets the default profile icon, an
        // empty URL leaves the current image as it is, and any other URL is loaded with that icon
        // as the placeholder.
        this.viewModel.getAvatarUrlLiveData().observe(homeFragment.getViewLifecycleOwner(), url -> {
            if (PageLifeUtils.isActivityDestroyed(this.activity)) {
                return;
            }
            if (url != null) {
                if (!url.isEmpty()) {
                    new CustomImageLoader(this.activity).setUrl(url).setImageView(this.userAvatar)
                            .setPlaceholder(R.drawable.web_profile_icon).loadIntoView();
                }
            } else if (this.userAvatar != null) {
                this.userAvatar.setImageResource(R.drawable.web_profile_icon);
            }
        });

        // eventBus is assigned before register so that sticky events replayed during register find
        // it set, for example a LogoutEvent whose handler posts through this.eventBus. Because
        // registering comes last, every view field and the view model are ready when those
        // replayed handlers run.
        EventBus eventBus = EventBus.getDefault();
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    /**
     * The ActivityGettable accessor; getContext2 builds on it.
     */
    @Override
    public final FragmentActivity getActivity2() {
        return this.activity;
    }

    /**
     * Sends an AllPlansClick event through EventBundleBuilder, then opens the intro payment dialog
     * with no extra arguments. It does not check whether the activity is destroyed.
     */
    public final void openAllPlans() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        FragmentActivity fragmentActivity = this.activity;
        eventBundleBuilder.sendEvent(fragmentActivity, "AllPlansClick");
        PaymentControl.showIntroPaymentDialog(fragmentActivity, null, null);
    }

    /**
     * The full refresh run after login and logout. It applies the login state for the cached
     * profile, writes the version label, resets the settings section's measurement, shows the
     * regular campaign image while hiding the special one, and updates the region logo.
     */
    public final void updateVersionInfo() {
        // Visibility is applied first, so the measurement reset of the settings section below
        // comes after its entries have been shown or hidden.
        updateLoginState(MyProfileCacheStore.getInstance().getMe());
        try {
            Context context = this.activity;
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo;
            // From API 33 (TIRAMISU) on, the PackageInfoFlags overload is used, and the int-flags
            // overload below that; both request no extra flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }


            // PackageInfoCompat gives the version code as a long on every API level. The label is
            // the app name, a space, versionName, a space, and that code in parentheses.
            long longVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
            TextView versionText = this.versionText;

            if (versionText != null) {
                versionText.setText(context.getString(R.string.app_name) + " " + packageInfo.versionName + " (" + longVersionCode + ")");
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the stack trace is printed and the label keeps its old
            // text; the steps below still run.
            e.printStackTrace();
        }

        ExpandableLinearLayout expandableLayout = this.expandableLayout;
        if (expandableLayout != null) {
            // Forgets the measured open size, so the settings section is measured again.
            expandableLayout.initLayout();
        }

        // Every refresh returns the campaign area to the regular image and hides the special one.
        ImageView specialCampaignImage = this.specialCampaignImage;

        if (specialCampaignImage != null) {
            specialCampaignImage.setVisibility(View.GONE);
        }

        ImageView campaignImage = this.campaignImage;

        if (campaignImage != null) {
            campaignImage.setVisibility(View.VISIBLE);
        }
        // The region logo is refreshed here and again on each TerritoryEvent.
        updateTaiwanLogo();
    }

    /**
     * Which entries show follows LoginTool.isLogin(), not the me argument; me only decides the
     * nickname, the view model fetches and the all-plans button afterwards. Logged in: account
     * info, social profile, profile, purchase, redeem, settings, promotion, campaign, support and
     * logout show, while the login section, the all-plan item and plan details hide. Logged out:
     * redeem, promotion, campaign, support, the login section and button and the all-plan item
     * show, the other entries hide, and the avatar and name go back to their defaults.
     */
    public final void updateLoginState(Me me) {
        boolean isLogin = LoginTool.isLogin();
        if (isLogin) {
            View allPlansButton = this.allPlansButton;

            if (allPlansButton != null) {
                allPlansButton.setVisibility(View.VISIBLE);
            }

            View accountInfoSection = this.accountInfoSection;

            if (accountInfoSection != null) {
                accountInfoSection.setVisibility(View.VISIBLE);
            }

            View loginSection = this.loginSection;

            if (loginSection != null) {
                loginSection.setVisibility(View.GONE);
            }

            SideMenuItemView socialProfileItem = this.socialProfileItem;

            if (socialProfileItem != null) {
                socialProfileItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView profileItem = this.profileItem;

            if (profileItem != null) {
                profileItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView purchaseItem = this.purchaseItem;

            if (purchaseItem != null) {
                purchaseItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView allPlanItem = this.allPlanItem;

            if (allPlanItem != null) {
                allPlanItem.setVisibility(View.GONE);
            }

            SideMenuItemView redeemItem = this.redeemItem;

            if (redeemItem != null) {
                redeemItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView settingsItem = this.settingsItem;

            if (settingsItem != null) {
                settingsItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView promotionItem = this.promotionItem;

            if (promotionItem != null) {
                promotionItem.setVisibility(View.VISIBLE);
            }

            View campaignSection = this.campaignSection;

            if (campaignSection != null) {
                campaignSection.setVisibility(View.VISIBLE);
            }

            SideMenuItemView planDetailsItem = this.planDetailsItem;

            if (planDetailsItem != null) {
                planDetailsItem.setVisibility(View.GONE);
            }

            SideMenuItemView supportItem = this.supportItem;

            if (supportItem != null) {
                supportItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView logoutItem = this.logoutItem;

            if (logoutItem != null) {
                logoutItem.setVisibility(View.VISIBLE);
            }
            // Group management and video quality each follow their own flag in the cached app init
            // info; with no such info, both stay hidden.
            AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();

            if (appInitializedInfo != null) {
                if (appInitializedInfo.isGroupPlanSupported()) {
                    SideMenuItemView groupManagementItem = this.groupManagementItem;

                    if (groupManagementItem != null) {
                        groupManagementItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    SideMenuItemView groupManagementItem = this.groupManagementItem;
                    if (groupManagementItem != null) {
                        groupManagementItem.setVisibility(View.GONE);
                    }
                }
                if (appInitializedInfo.isVideoQualitySettingEnabled()) {
                    SideMenuItemView videoQualityItem = this.videoQualityItem;
                    if (videoQualityItem != null) {
                        videoQualityItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    SideMenuItemView videoQualityItem = this.videoQualityItem;
                    if (videoQualityItem != null) {
                        videoQualityItem.setVisibility(View.GONE);
                    }
                }
            } else {
                SideMenuItemView videoQualityItem = this.videoQualityItem;
                if (videoQualityItem != null) {
                    videoQualityItem.setVisibility(View.GONE);
                }
                SideMenuItemView groupManagementItem = this.groupManagementItem;
                if (groupManagementItem != null) {
                    groupManagementItem.setVisibility(View.GONE);
                }
            }
            // collapse() runs only while the section is expanded. The following requestLayout lets
            // the section pick up the items just shown or hidden.
            ExpandableLinearLayout expandableLayout = this.expandableLayout;

            if (expandableLayout != null && expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            }
            if (expandableLayout != null) {
                expandableLayout.requestLayout();
            }
        } else {
            // Logged out, the settings item is hidden and its section is collapsed if open. Unlike
            // the logged-in branch, the section gets no requestLayout of its own, only the
            // drawer-wide one below.
            View allPlansButton = this.allPlansButton;
            if (allPlansButton != null) {
                allPlansButton.setVisibility(View.GONE);
            }

            ImageView userAvatar = this.userAvatar;

            if (userAvatar != null) {
                userAvatar.setImageResource(R.drawable.web_profile_icon);
            }

            TextView userName = this.userName;

            if (userName != null) {
                userName.setText(R.string.welcome);
            }

            View accountInfoSection = this.accountInfoSection;

            if (accountInfoSection != null) {
                accountInfoSection.setVisibility(View.GONE);
            }

            View loginSection = this.loginSection;

            if (loginSection != null) {
                loginSection.setVisibility(View.VISIBLE);
            }

            View loginButton = this.loginButton;

            if (loginButton != null) {
                loginButton.setVisibility(View.VISIBLE);
            }

            SideMenuItemView socialProfileItem = this.socialProfileItem;

            if (socialProfileItem != null) {
                socialProfileItem.setVisibility(View.GONE);
            }

            SideMenuItemView profileItem = this.profileItem;

            if (profileItem != null) {
                profileItem.setVisibility(View.GONE);
            }

            SideMenuItemView purchaseItem = this.purchaseItem;

            if (purchaseItem != null) {
                purchaseItem.setVisibility(View.GONE);
            }

            SideMenuItemView groupManagementItem = this.groupManagementItem;

            if (groupManagementItem != null) {
                groupManagementItem.setVisibility(View.GONE);
            }

            SideMenuItemView videoQualityItem = this.videoQualityItem;

            if (videoQualityItem != null) {
                videoQualityItem.setVisibility(View.GONE);
            }

            SideMenuItemView allPlanItem = this.allPlanItem;

            if (allPlanItem != null) {
                allPlanItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView redeemItem = this.redeemItem;

            if (redeemItem != null) {
                redeemItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView settingsItem = this.settingsItem;

            if (settingsItem != null) {
                settingsItem.setVisibility(View.GONE);
            }

            SideMenuItemView promotionItem = this.promotionItem;

            if (promotionItem != null) {
                promotionItem.setVisibility(View.VISIBLE);
            }

            View campaignSection = this.campaignSection;

            if (campaignSection != null) {
                campaignSection.setVisibility(View.VISIBLE);
            }

            SideMenuItemView planDetailsItem = this.planDetailsItem;

            if (planDetailsItem != null) {
                planDetailsItem.setVisibility(View.GONE);
            }

            SideMenuItemView supportItem = this.supportItem;

            if (supportItem != null) {
                supportItem.setVisibility(View.VISIBLE);
            }

            SideMenuItemView logoutItem = this.logoutItem;

            if (logoutItem != null) {
                logoutItem.setVisibility(View.GONE);
            }

            ExpandableLinearLayout expandableLayout = this.expandableLayout;

            if (expandableLayout != null && expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            }
        }

        // Runs in both branches, so the drawer measures again after the visibility changes.
        DrawerLayout menuDrawerLayout = this.menuDrawerLayout;

        if (menuDrawerLayout != null) {
            menuDrawerLayout.requestLayout();
        }
        // Trace: logged in with me present, the nickname is set, the view model fetches the
        // current order, hot-pick tickets, avatar and status text, and the method returns with the
        // all-plans button visible. Logged in with me null, the button shown earlier is hidden at
        // the end. Logged out, the button ends hidden either way.
        if (me != null) {
            // Stays null when the state could not be applied; the all-plans button is hidden below then.
            Unit unit = null;
            if (isLogin) {
                TextView userName = this.userName;

                if (userName != null) {
                    userName.setText(me.nickName);
                }
                View allPlansButton = this.allPlansButton;
                if (allPlansButton != null) {
                    allPlansButton.setVisibility(View.VISIBLE);
                }
                UserProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.fetchCurrentOrder();
                }
                UserProfileViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.obtainHotPickTicketList();
                }
                UserProfileViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.obtainProfileAvatar();
                }
                UserProfileViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.updateUserStatusDescription();
                    unit = Unit.INSTANCE;
                }
            } else {
                View allPlansButton = this.allPlansButton;

                if (allPlansButton != null) {
                    allPlansButton.setVisibility(View.GONE);
                    unit = Unit.INSTANCE;
                }
            }
            if (unit != null) {
                return;
            }
        }
        View allPlansButton = this.allPlansButton;

        if (allPlansButton != null) {
            allPlansButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the logo only when a territory ISO code is recorded and equals "TW" exactly.
     * TextUtils.equals compares case-sensitively, so "tw" hides the logo.
     */
    public final void updateTaiwanLogo() {
        ImageView taiwanOttLogo = this.taiwanOttLogo;
        if (taiwanOttLogo != null) {
            taiwanOttLogo.setVisibility(RecordTool.hasTerritoryIsoCode() && TextUtils.equals("TW", RecordTool.getTerritoryIsoCode()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Dispatches on the tapped view's id. Most branches return first if the activity is destroyed;
     * the settings item, the all-plan item, the all-plans button and the ticket label skip that
     * check. An id with no branch does nothing.
     */
    @Override
    public final void onSingleClick(View v) {
        int id = v.getId();
        FragmentActivity activity = this.activity;

        // The login button opens sign-in for login with "Page_SideMenu" as the source; that is the
        // final else at the bottom of this chain.
        if (id != R.id.login_button) {
            // Both campaign images take the else branch of this test, which opens promoUrl.
            if (id != R.id.CampaignImage && id != R.id.SpecialCampaignImage) {
                if (id == R.id.item_promotion) {
                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    // The promotion list address is chosen by region: Indonesia first, then
                    // Singapore, and every other region gets the third address.
                    BrowseUtils.openUrl(activity, RegionSku.isIndonesia() ? "https://www.video-service.example/events/promotion-list/id/" : RegionSku.isSingapore() ? "https://www.video-service.example/events/promotion-list/sg/" : "https://www.video-service.example/events/promotion-list/tw/");
                } else {
                    ExpandableLinearLayout expandableLayout;
                    if (id != R.id.item_settings) {
                        if (id == R.id.item_social_profile) {
                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                return;
                            }
                            // The drawer is closed through MainActivity before the profile page is
                            // pushed; with any other activity it stays as it is.
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).setHomeDrawerOpen(false);
                            }

                            // The profile model carries only the recorded user account id; every
                            // other field is null.
                            NavigationToSocialProfileArg args = new NavigationToSocialProfileArg(new SocialProfileUIModel(RecordTool.getUserAccountId(), null, null, null, null, null, null, null, null, null, null));

                            // With no navigation context the page is not pushed, but the editor
                            // click is still tracked below.
                            NavigationContext controller = NavigationContextFactory.createNavigationContext(activity);
                            if (controller != null) {
                                Fragment fragment = new SocialProfileFragment();
                                fragment.setArguments(args.toBundle());
                                controller.getPushFragment().invoke(fragment, null);
                            }
                            SocialProfileTrackingHelper.INSTANCE.trackEditorClick();
                        } else {
                            if (id != R.id.item_profile) {
                                if (id == R.id.item_purchase) {
                                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                                        return;
                                    }
                                    // These pages are pushed with PushTarget.Top through
                                    // NavigationUtils, like the profile, parental, group, video
                                    // quality and support pages.
                                    NavigationUtils.navigateToTarget(activity, new PurchaseHistoryFragment(), PushTarget.Top);
                                } else if (id != R.id.item_parental_control) {
                                    if (id == R.id.item_device_manager) {
                                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                                            return;
                                        }
                                        NavigationUtils.navigateToTarget(activity, new DeviceManagerFragment(), PushTarget.Top);
                                        // After navigating, device management also sends a
                                        // DeviceManagementClick event with position set to
                                        // myaccount.
                                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                                        eventBundleBuilder.putParam("position", "myaccount");
                                        eventBundleBuilder.sendEvent(activity, "DeviceManagementClick");
                                    } else if (id == R.id.item_group_management) {
                                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                                            return;
                                        }
                                        NavigationUtils.navigateToTarget(activity, new GroupManagementFragment(), PushTarget.Top);
                                    } else if (id == R.id.item_video_quality) {
                                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                                            return;
                                        }
                                        NavigationUtils.navigateToTarget(activity, new VideoQualityManagerFragment(), PushTarget.Top);
                                    } else {
                                        if (id == R.id.item_redeem) {
                                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                                return;
                                            }
                                            // A logged-in user gets the redeem dialog with no code
                                            // prefilled and apply set to false. Anyone else is
                                            // handed to SignInNavigation, and no redeem event is
                                            // sent.
                                            if (LoginTool.isLogin()) {
                                                if (activity != null) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("code", null);
                                                    bundle.putBoolean("apply", false);
                                                    bundle.putString("screen_name", null);
                                                    bundle.putString("referral_source", null);
                                                    RedeemCodeFragment fragment = new RedeemCodeFragment();
                                                    fragment.setArguments(bundle);
                                                    fragment.showWithTag(activity, RedeemCodeFragment.class.getName());
                                                }
                                                // The PromoRedeemClickOnSideMenu event is sent after
                                                // the dialog, for logged-in users only.
                                                new EventBundleBuilder().sendEvent(activity, "PromoRedeemClickOnSideMenu");
                                                return;
                                            }
                                            SignInNavigation.navigateToSignIn(this.activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null);
                                            return;
                                        }
                                        // The same two steps as openAllPlans, written inline.
                                        if (id == R.id.item_all_plan) {
                                            new EventBundleBuilder().sendEvent(activity, "AllPlansClick");
                                            PaymentControl.showIntroPaymentDialog(activity, null, null);
                                            return;
                                        }
                                        if (id == R.id.button_all_plans) {
                                            openAllPlans();
                                            return;
                                        }

                                        // Opens the ticket list only when the label is enabled and
                                        // its tag, set by the HotTicketCountEvent handler as a
                                        // boxed long, is a positive number. Example: after a count
                                        // of 2 the tag is 2L, so TicketDetailListFragment opens
                                        // with count 2. After a LogoutEvent the tag is 0 and the
                                        // tap does nothing.
                                        if (id == R.id.tickets_status) {
                                            View ticketsView = this.ticketsStatus;
                                            if (ticketsView != null && ticketsView.isEnabled()) {
                                                Object tag = ticketsView.getTag(R.id.tag_data);
                                                if (tag != null && (tag instanceof Number)) {
                                                    Number number = (Number) tag;
                                                    if (number.intValue() > 0) {
                                                        int intValue = number.intValue();
                                                        Bundle bundleOf = new Bundle();
                                                        bundleOf.putInt("count", intValue);
                                                        Fragment fragment = new TicketDetailListFragment();
                                                        fragment.setArguments(bundleOf);
                                                        NavigationUtils.navigateToTarget(activity, fragment, PushTarget.Top);
                                                    }
                                                }
                                            }
                                        } else if (id == R.id.item_support) {
                                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                                return;
                                            }
                                            NavigationUtils.navigateToTarget(activity, new SupportAndInformationFragment(), PushTarget.Top);
                                        } else if (id == R.id.item_logout) {
                                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                                return;
                                            }
                                            // Logging out goes through LoginTool's confirmation
                                            // dialog, which is given a new LogoutTrackingTask.
                                            LoginTool.showLogoutConfirmDialog(activity, new LogoutTrackingTask());
                                        }
                                    }
                                } else {
                                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                                        return;
                                    }
                                    NavigationUtils.navigateToTarget(activity, new MyParentalFragment(), PushTarget.Top);
                                }
                            } else {
                                if (PageLifeUtils.isActivityDestroyed(activity)) {
                                    return;
                                }
                                NavigationUtils.navigateToTarget(activity, new MyProfileFragment(), PushTarget.Top);
                            }
                        }
                    } else {
                        // The settings entry only toggles its section and makes no
                        // destroyed-activity check.
                        expandableLayout = this.expandableLayout;
                        if (expandableLayout != null) {
                            // Opens the settings section when it is closed and closes it when
                            // open.
                            expandableLayout.toggle();
                        }
                    }
                }
            } else if (!PageLifeUtils.isActivityDestroyed(activity)) {
                // Campaign taps send PromoPicClick and open promoUrl in the browser, but only when
                // promoUrl is non-empty. While it is null or empty, nothing is sent or opened.
                String promoUrl = this.promoUrl;
                if (TextUtils.isEmpty(promoUrl)) {
                    return;
                }
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.sendEvent(activity, "PromoPicClick");
                BrowseUtils.openUrl(activity, promoUrl);
            }
        } else if (!PageLifeUtils.isActivityDestroyed(activity)) {
            SignInNavigation.navigateToSignIn(this.activity, null, SignInNavigation.SignInPurpose.LOGIN, "Page_SideMenu", null);
        }
    }

    /**
     * Clicks pass through ClickDebounce (at most one per view in 500 ms) before reaching
     * onSingleClick.
     */
    @Override
    public final void onClick(View v) {
        ClickDebounce.handleDebouncedClick(this, v);
    }

    /**
     * Because the subscription is sticky, the last sticky LoginEvent, if any, is replayed as soon
     * as this object registers. MAIN mode runs the UI work on the main thread. The welcome dialog
     * is dismissed with dismissAllowingStateLoss, so the call does not fail after the activity has
     * saved its state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(LoginEvent loginEvent) {
        // The dialog is looked up by its class name as tag in homeFragment's parent fragment
        // manager.
        Fragment welcomeDialog = this.homeFragment.getParentFragmentManager().findFragmentByTag(WelcomeDialog.class.getName());

        if (welcomeDialog != null) {
            ((DialogFragment) welcomeDialog).dismissAllowingStateLoss();
        }
        updateVersionInfo();
    }

    /**
     * Returns the activity's application context, not the activity itself; it is null only if the
     * activity is null.
     */
    @Override
    public final Context getContext2() {
        Context context = getActivity2();

        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    /**
     * Resets the avatar before the full refresh. It then posts a count of 0, so the
     * HotTicketCountEvent handler shows the label with " x 0" in the common text color and stores
     * tag 0, which makes taps on the ticket label do nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(LogoutEvent logoutEvent) {
        ImageView userAvatar = this.userAvatar;

        if (userAvatar != null) {
            userAvatar.setImageResource(R.drawable.web_profile_icon);
        }
        updateVersionInfo();
        if (!PageLifeUtils.isActivityDestroyed(this.activity)) {
            EventBus eventBus = this.eventBus;
            if (eventBus != null) {
                // A plain post, not a sticky one; this object's own HotTicketCountEvent handler
                // receives it.
                eventBus.post(new HotTicketCountEvent(0L));
            }
        }
    }

    /**
     * Always shows the label and rewrites it as the single-rental text, then " x " and the count
     * (for example " x 3"), and stores the count as the tag read by the click branch. Color: a
     * positive count on an enabled label gets the orange selector. A zero count, or any count on a
     * disabled label, gets the common text color. A negative count on an enabled label keeps its
     * current color.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(HotTicketCountEvent hotTicketCountEvent) {
        long ticketCount = hotTicketCountEvent.getTicketCount();

        TextView textView = this.ticketsStatus;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.label_single_rental);
            textView.append(" x " + ticketCount);
            textView.setTag(R.id.tag_data, ticketCount);
            Context context = this.activity;
            if (ticketCount != 0 && textView.isEnabled()) {
                if (ticketCount > 0) {
                    textView.setEnabled(true);
                    // ResourcesCompat loads the selector as a ColorStateList, so the shown orange
                    // can change with the label's view state, such as pressed.
                    textView.setTextColor(ResourcesCompat.getColorStateList(context.getResources(), R.color.selector_orange_color, null));
                    return;
                }
            } else {
                // Resources.getColor with a theme argument needs API 23; a null theme returns the
                // plain color.
                Resources resources = context.getResources();
                textView.setTextColor(resources.getColor(R.color.common_text_color, null));
            }
        }
    }

    /**
     * Each identity event, including one replayed as sticky on registration, makes the view model
     * fetch the current order again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(HamiPassIdentityEvent hamiPassIdentityEvent) {
        UserProfileViewModel userProfileViewModel = this.viewModel;

        if (userProfileViewModel != null) {
            userProfileViewModel.fetchCurrentOrder();
        }
    }

    /**
     * Rechecks the TW logo on each territory change while the activity is alive.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(TerritoryEvent territoryEvent) {
        FragmentActivity fragmentActivity = this.activity;
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
            return;
        }
        updateTaiwanLogo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(GroupPlanActionEvent groupPlanActionEvent) {
        // Any group plan action except REJECTED refetches the current order; a rejection leaves it
        // alone.
        if (groupPlanActionEvent.actionType != GroupPlanActionEvent.ActionType.REJECTED) {
            UserProfileViewModel userProfileViewModel = this.viewModel;
            if (userProfileViewModel != null) {
                userProfileViewModel.fetchCurrentOrder();
            }
        }
    }

    /**
     * A posted Me profile reapplies the login state with that profile, unless the activity is
     * destroyed. Visibility still follows LoginTool.isLogin().
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(Me me) {
        if (!PageLifeUtils.isActivityDestroyed(this.activity)) {
            updateLoginState(me);
        }
    }
}
