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
 * Drives the home screen's side menu. It binds the menu views, switches them between a logged-in
 * and a logged-out layout, routes clicks, and reacts to account, ticket and territory events. A
 * view missing from the layout leaves its field null, and every later use checks for that.
 */
public final class SideMenuController implements ActivityGettable, OnTimerSingleClickListener {

    public final FragmentActivity activity;
    public final HomeFragment homeFragment;
    public final DrawerLayout drawerLayout;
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
     * Target of both campaign images. Null or empty makes those images do nothing when tapped.
     */
    public String promoUrl;
    public final ExpandableLinearLayout expandableLayout;
    public final SideMenuItemView videoQualityItem;
    public final UserProfileViewModel viewModel;
    public EventBus eventBus;

    /**
     * Must run after homeFragment has created its view, because the observers below call
     * getViewLifecycleOwner(), which throws before then. Both drawer fields hold the same
     * DrawerLayout.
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
        View findViewById = drawerLayout.findViewById(R.id.SlidingMenuScrollView);
        if (findViewById != null) {
            findViewById.setOnClickListener(null);
        }

        this.slidingMenuScrollView = (ScrollView) findViewById;
        View findViewById2 = drawerLayout.findViewById(R.id.top_layout);

        if (findViewById2 != null) {
            findViewById2.setOnClickListener(null);
        }
        this.topLayout = findViewById2;

        View findViewById3 = drawerLayout.findViewById(R.id.user_avatar);

        if (findViewById3 != null) {
            findViewById3.setOnClickListener(null);
        }
        this.userAvatar = (ImageView) findViewById3;
        View findViewById4 = drawerLayout.findViewById(R.id.user_name);

        if (findViewById4 != null) {
            findViewById4.setOnClickListener(null);
        }
        this.userName = (TextView) findViewById4;

        View findViewById5 = drawerLayout.findViewById(R.id.account_info_section);

        if (findViewById5 != null) {
            findViewById5.setOnClickListener(null);
        }
        this.accountInfoSection = findViewById5;
        View findViewById6 = drawerLayout.findViewById(R.id.account_status);

        if (findViewById6 != null) {
            findViewById6.setOnClickListener(null);
        }
        this.accountStatus = (TextView) findViewById6;
        View findViewById7 = drawerLayout.findViewById(R.id.tickets_status);

        if (findViewById7 != null) {
            findViewById7.setOnClickListener(this);
        }
        this.ticketsStatus = (TextView) findViewById7;
        View findViewById8 = drawerLayout.findViewById(R.id.login_section);

        if (findViewById8 != null) {
            findViewById8.setOnClickListener(null);
        }
        this.loginSection = findViewById8;
        View findViewById9 = drawerLayout.findViewById(R.id.login_button);

        if (findViewById9 != null) {
            findViewById9.setOnClickListener(this);
        }
        this.loginButton = findViewById9;
        View findViewById10 = drawerLayout.findViewById(R.id.button_all_plans);

        if (findViewById10 != null) {
            findViewById10.setOnClickListener(this);
        }
        this.allPlansButton = findViewById10;
        View findViewById11 = drawerLayout.findViewById(R.id.item_all_plan);

        if (findViewById11 != null) {
            findViewById11.setOnClickListener(this);
        }
        this.allPlanItem = (SideMenuItemView) findViewById11;
        View findViewById12 = drawerLayout.findViewById(R.id.item_social_profile);

        if (findViewById12 != null) {
            findViewById12.setOnClickListener(this);
        }
        this.socialProfileItem = (SideMenuItemView) findViewById12;
        View findViewById13 = drawerLayout.findViewById(R.id.item_profile);

        if (findViewById13 != null) {
            findViewById13.setOnClickListener(this);
        }
        this.profileItem = (SideMenuItemView) findViewById13;
        View findViewById14 = drawerLayout.findViewById(R.id.item_purchase);

        if (findViewById14 != null) {
            findViewById14.setOnClickListener(this);
        }
        this.purchaseItem = (SideMenuItemView) findViewById14;
        View findViewById15 = drawerLayout.findViewById(R.id.item_group_management);

        if (findViewById15 != null) {
            findViewById15.setOnClickListener(this);
        }
        this.groupManagementItem = (SideMenuItemView) findViewById15;
        View findViewById16 = drawerLayout.findViewById(R.id.item_redeem);

        if (findViewById16 != null) {
            findViewById16.setOnClickListener(this);
        }
        this.redeemItem = (SideMenuItemView) findViewById16;
        View findViewById17 = drawerLayout.findViewById(R.id.item_settings);

        if (findViewById17 != null) {
            findViewById17.setOnClickListener(this);
        }
        this.settingsItem = (SideMenuItemView) findViewById17;
        View findViewById18 = drawerLayout.findViewById(R.id.item_promotion);

        if (findViewById18 != null) {
            findViewById18.setOnClickListener(this);
        }
        this.promotionItem = (SideMenuItemView) findViewById18;
        View findViewById19 = drawerLayout.findViewById(R.id.CampaignImage);

        if (findViewById19 != null) {
            findViewById19.setOnClickListener(this);
        }
        this.campaignImage = (ImageView) findViewById19;
        View findViewById20 = drawerLayout.findViewById(R.id.SpecialCampaignImage);

        if (findViewById20 != null) {
            findViewById20.setOnClickListener(this);
        }
        this.specialCampaignImage = (ImageView) findViewById20;
        View findViewById21 = drawerLayout.findViewById(R.id.campaign_section);

        if (findViewById21 != null) {
            findViewById21.setOnClickListener(null);
        }
        this.campaignSection = findViewById21;
        View findViewById22 = drawerLayout.findViewById(R.id.item_plan_details);

        if (findViewById22 != null) {
            findViewById22.setOnClickListener(this);
        }
        this.planDetailsItem = (SideMenuItemView) findViewById22;
        View findViewById23 = drawerLayout.findViewById(R.id.support_section);

        if (findViewById23 != null) {
            findViewById23.setOnClickListener(null);
        }
        this.supportSection = findViewById23;
        View findViewById24 = drawerLayout.findViewById(R.id.item_support);

        if (findViewById24 != null) {
            findViewById24.setOnClickListener(this);
        }
        this.supportItem = (SideMenuItemView) findViewById24;
        View findViewById25 = drawerLayout.findViewById(R.id.item_logout);

        if (findViewById25 != null) {
            findViewById25.setOnClickListener(this);
        }
        this.logoutItem = (SideMenuItemView) findViewById25;
        View findViewById26 = drawerLayout.findViewById(R.id.taiwan_ott_logo);

        if (findViewById26 != null) {
            findViewById26.setOnClickListener(this);
        }
        this.taiwanOttLogo = (ImageView) findViewById26;
        View findViewById27 = drawerLayout.findViewById(R.id.version);

        if (findViewById27 != null) {
            findViewById27.setOnClickListener(null);
        }
        this.versionText = (TextView) findViewById27;
        View findViewById28 = drawerLayout.findViewById(R.id.expandableLayout);

        if (findViewById28 != null) {
            findViewById28.setOnClickListener(null);
        }
        this.expandableLayout = (ExpandableLinearLayout) findViewById28;
        // Parental control and device manager are not kept in fields. They are reached only by id
        // in onSingleClick and are never hidden by updateLoginState.
        View findViewById29 = drawerLayout.findViewById(R.id.item_parental_control);

        if (findViewById29 != null) {
            findViewById29.setOnClickListener(this);
        }
        View findViewById30 = drawerLayout.findViewById(R.id.item_device_manager);

        if (findViewById30 != null) {
            findViewById30.setOnClickListener(this);
        }
        View findViewById31 = drawerLayout.findViewById(R.id.item_video_quality);

        if (findViewById31 != null) {
            findViewById31.setOnClickListener(this);
        }

        this.videoQualityItem = (SideMenuItemView) findViewById31;
        Object obj1 = this.promotionItem;

        if (obj1 != null) {
            ((View) obj1).setVisibility(!RegionSku.isIndonesia() ? View.VISIBLE : View.GONE);
        }

        ExpandableLinearLayout expandableLayout1 = this.expandableLayout;

        if (expandableLayout1 != null) {
            // The layout and the settings arrow get the same value of 100, so the arrow and the
            // section it opens animate over the same duration.
            expandableLayout1.setDuration(100);
        }
        SideMenuItemView sideMenuItemView1 = this.settingsItem;

        if (sideMenuItemView1 != null) {
            sideMenuItemView1.setArrowIconAnimationDuration(100);
        }
        ExpandableLinearLayout expandableLayout2 = this.expandableLayout;

        if (expandableLayout2 != null) {
            expandableLayout2.setListener(new ExpandStateListener(this));
        }
        View findViewById32 = this.userAvatar;

        // The avatar gets a long-press listener only when DeveloperHelper reports a support
        // engineer. Otherwise it has none.
        if (findViewById32 != null && DeveloperHelper.isSupportEngineer(activity)) {
            findViewById32.setOnLongClickListener(new DeveloperLongClickListener(this));
        }
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        Application application = activity.getApplication();
        UserProfileRepository userProfileRepository = new UserProfileRepository(application);
        SocialProfileRepository socialProfileRepository = new SocialProfileRepository(new SocialProfileDataSourceImpl(application));

        // The view model is scoped to homeFragment, so the factory is used only when that fragment
        // has no instance yet. Both repositories receive the application, not the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(homeFragment, new UserProfileViewModel.UserProfileViewModelFactory(application, userProfileRepository, socialProfileRepository));
        this.viewModel = viewModelProvider.get(UserProfileViewModel.class);
        // Observers follow the fragment's view lifecycle, so they stop receiving updates and are
        // removed when that view is destroyed.
        this.viewModel.getStatusDescriptionLiveData().observe(homeFragment.getViewLifecycleOwner(), statusDescription -> {
            if (this.accountStatus != null) {
                this.accountStatus.setText(statusDescription);
            }
        });
        // The ticket count reaches the label through the HotTicketCountEvent handler below.
        this.viewModel.getHotPickTicketCount().observe(homeFragment.getViewLifecycleOwner(), count -> {
            if (!PageLifeUtils.isActivityDestroyed(this.activity) && this.eventBus != null && count != null) {
                this.eventBus.post(new HotTicketCountEvent(count));
            }
        });
        this.viewModel.getAvatarUrlLiveData().observe(homeFragment.getViewLifecycleOwner(), url -> {
            // Nothing changes once the activity is destroyed.
            if (PageLifeUtils.isActivityDestroyed(this.activity)) {
                return;
            }
            if (url != null) {
                // An empty url counts as no url. Unlike null, it leaves the current image
                // untouched.
                if (!url.isEmpty()) {
                    new CustomImageLoader(this.activity).setUrl(url).setImageView(this.userAvatar)
                            .setPlaceholder(R.drawable.web_profile_icon).loadIntoView();
                }
            } else if (this.userAvatar != null) {
                this.userAvatar.setImageResource(R.drawable.web_profile_icon);
            }
        });

        // Registration comes last. The handlers are sticky, so already-posted events can be
        // delivered during register() itself, and each handler needs viewModel, the views and
        // eventBus already assigned.
        EventBus b2 = EventBus.getDefault();
        this.eventBus = b2;
        b2.register(this);
    }

    @Override
    public final FragmentActivity getActivity2() {
        return this.activity;
    }

    /**
     * Sends the tracking event, then opens the intro payment dialog with no preset arguments.
     */
    public final void openAllPlans() {
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        FragmentActivity fragmentActivity = this.activity;
        eventBundleBuilder.sendEvent(fragmentActivity, "AllPlansClick");
        PaymentControl.showIntroPaymentDialog(fragmentActivity, null, null);
    }

    /**
     * Refreshes the whole menu, not only the version line. It re-applies the login layout from the
     * cached Me, writes the version text, resets and re-measures the settings section, restores
     * the default campaign image and re-checks the territory logo.
     */
    public final void updateVersionInfo() {
        // The cached Me may be null. The layout is still applied, but the all-plans button ends up
        // hidden.
        updateLoginState(MyProfileCacheStore.getInstance().getMe());
        try {
            Object context = this.activity;
            PackageManager packageManager = ((Context) context).getPackageManager();
            String packageName = ((Context) context).getPackageName();
            PackageInfo packageInfo;
            // From API 33 the flags-object overload of getPackageInfo is used, because the
            // int-flag overload is deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }


            // Example: versionName "2.4.0" with version code 240 gives "<app name> 2.4.0 (240)".
            // The long code also covers values too large for the old int versionCode.
            long longVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
            Object obj4 = this.versionText;

            if (obj4 != null) {
                ((TextView) obj4).setText(((Context) context).getString(R.string.app_name) + " " + packageInfo.versionName + " (" + longVersionCode + ")");
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the version text keeps its previous content and
            // the rest of the refresh still runs.
            e.printStackTrace();
        }

        ExpandableLinearLayout expandableLayout = this.expandableLayout;
        if (expandableLayout != null) {
            // Forgets the measured open size, so the settings section is measured again.
            expandableLayout.initLayout();
        }

        // Every refresh falls back to the regular campaign image and hides the special one.
        Object obj5 = this.specialCampaignImage;

        if (obj5 != null) {
            ((View) obj5).setVisibility(View.GONE);
        }

        Object obj6 = this.campaignImage;

        if (obj6 != null) {
            ((View) obj6).setVisibility(View.VISIBLE);
        }
        updateTaiwanLogo();
    }

    /**
     * Applies one of two fixed layouts, chosen by LoginTool.isLogin(). The value is read once so
     * both halves of this method agree. Avatar and name are set here only for the logged-out
     * state; the logged-in name comes from me further down.
     */
    public final void updateLoginState(Me me) {
        boolean isLogin = LoginTool.isLogin();
        if (isLogin) {
            Object obj1 = this.allPlansButton;

            if (obj1 != null) {
                ((View) obj1).setVisibility(View.VISIBLE);
            }

            Object obj2 = this.accountInfoSection;

            if (obj2 != null) {
                ((View) obj2).setVisibility(View.VISIBLE);
            }

            Object obj3 = this.loginSection;

            if (obj3 != null) {
                ((View) obj3).setVisibility(View.GONE);
            }

            Object obj4 = this.socialProfileItem;

            if (obj4 != null) {
                ((View) obj4).setVisibility(View.VISIBLE);
            }

            Object obj5 = this.profileItem;

            if (obj5 != null) {
                ((View) obj5).setVisibility(View.VISIBLE);
            }

            Object obj6 = this.purchaseItem;

            if (obj6 != null) {
                ((View) obj6).setVisibility(View.VISIBLE);
            }

            Object obj7 = this.allPlanItem;

            if (obj7 != null) {
                ((View) obj7).setVisibility(View.GONE);
            }

            Object obj8 = this.redeemItem;

            if (obj8 != null) {
                ((View) obj8).setVisibility(View.VISIBLE);
            }

            Object obj9 = this.settingsItem;

            if (obj9 != null) {
                ((View) obj9).setVisibility(View.VISIBLE);
            }

            Object obj10 = this.promotionItem;

            if (obj10 != null) {
                ((View) obj10).setVisibility(View.VISIBLE);
            }

            Object obj11 = this.campaignSection;

            if (obj11 != null) {
                ((View) obj11).setVisibility(View.VISIBLE);
            }

            Object obj12 = this.planDetailsItem;

            if (obj12 != null) {
                ((View) obj12).setVisibility(View.GONE);
            }

            Object obj13 = this.supportItem;

            if (obj13 != null) {
                ((View) obj13).setVisibility(View.VISIBLE);
            }

            Object obj14 = this.logoutItem;

            if (obj14 != null) {
                ((View) obj14).setVisibility(View.VISIBLE);
            }
            // Group management and video quality follow the client config flags. With no config
            // loaded, both stay hidden.
            AppInitializedInfo appInitializedInfo = CommonCache.getInstance().getAppInitializedInfo();

            if (appInitializedInfo != null) {
                if (appInitializedInfo.isGroupPlanSupported()) {
                    Object obj15 = this.groupManagementItem;

                    if (obj15 != null) {
                        ((View) obj15).setVisibility(View.VISIBLE);
                    }
                } else {
                    Object obj16 = this.groupManagementItem;
                    if (obj16 != null) {
                        ((View) obj16).setVisibility(View.GONE);
                    }
                }
                if (appInitializedInfo.isVideoQualitySettingEnabled()) {
                    Object obj17 = this.videoQualityItem;
                    if (obj17 != null) {
                        ((View) obj17).setVisibility(View.VISIBLE);
                    }
                } else {
                    Object obj18 = this.videoQualityItem;
                    if (obj18 != null) {
                        ((View) obj18).setVisibility(View.GONE);
                    }
                }
            } else {
                Object obj19 = this.videoQualityItem;
                if (obj19 != null) {
                    ((View) obj19).setVisibility(View.GONE);
                }
                Object obj20 = this.groupManagementItem;
                if (obj20 != null) {
                    ((View) obj20).setVisibility(View.GONE);
                }
            }
            // collapse() runs only while the section is expanded. The following requestLayout lets the section pick up
            // the items just shown or hidden.
            ExpandableLinearLayout expandableLayout = this.expandableLayout;

            if (expandableLayout != null && expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            }
            Object obj25 = this.expandableLayout;
            if (obj25 != null) {
                ((ExpandableLinearLayout) obj25).requestLayout();
            }
        } else {
            Object obj22 = this.allPlansButton;
            if (obj22 != null) {
                ((View) obj22).setVisibility(View.GONE);
            }

            Object obj23 = this.userAvatar;

            if (obj23 != null) {
                ((ImageView) obj23).setImageResource(R.drawable.web_profile_icon);
            }

            Object obj24 = this.userName;

            if (obj24 != null) {
                ((TextView) obj24).setText(R.string.welcome);
            }

            Object obj25 = this.accountInfoSection;

            if (obj25 != null) {
                ((View) obj25).setVisibility(View.GONE);
            }

            Object obj26 = this.loginSection;

            if (obj26 != null) {
                ((View) obj26).setVisibility(View.VISIBLE);
            }

            Object obj27 = this.loginButton;

            if (obj27 != null) {
                ((View) obj27).setVisibility(View.VISIBLE);
            }

            Object obj28 = this.socialProfileItem;

            if (obj28 != null) {
                ((View) obj28).setVisibility(View.GONE);
            }

            Object obj29 = this.profileItem;

            if (obj29 != null) {
                ((View) obj29).setVisibility(View.GONE);
            }

            Object obj30 = this.purchaseItem;

            if (obj30 != null) {
                ((View) obj30).setVisibility(View.GONE);
            }

            Object obj31 = this.groupManagementItem;

            if (obj31 != null) {
                ((View) obj31).setVisibility(View.GONE);
            }

            Object obj32 = this.videoQualityItem;

            if (obj32 != null) {
                ((View) obj32).setVisibility(View.GONE);
            }

            Object obj33 = this.allPlanItem;

            if (obj33 != null) {
                ((View) obj33).setVisibility(View.VISIBLE);
            }

            Object obj34 = this.redeemItem;

            if (obj34 != null) {
                ((View) obj34).setVisibility(View.VISIBLE);
            }

            Object obj35 = this.settingsItem;

            if (obj35 != null) {
                ((View) obj35).setVisibility(View.GONE);
            }

            Object obj36 = this.promotionItem;

            if (obj36 != null) {
                ((View) obj36).setVisibility(View.VISIBLE);
            }

            Object obj37 = this.campaignSection;

            if (obj37 != null) {
                ((View) obj37).setVisibility(View.VISIBLE);
            }

            Object obj38 = this.planDetailsItem;

            if (obj38 != null) {
                ((View) obj38).setVisibility(View.GONE);
            }

            Object obj39 = this.supportItem;

            if (obj39 != null) {
                ((View) obj39).setVisibility(View.VISIBLE);
            }

            Object obj40 = this.logoutItem;

            if (obj40 != null) {
                ((View) obj40).setVisibility(View.GONE);
            }

            ExpandableLinearLayout expandableLayout = this.expandableLayout;

            if (expandableLayout != null && expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            }
        }

        // The drawer is laid out again so it reflects the new set of visible items.
        Object obj41 = this.menuDrawerLayout;

        if (obj41 != null) {
            ((DrawerLayout) obj41).requestLayout();
        }
        // Only a non-null me fills in the nickname and starts the order, hot-pick ticket and
        // avatar loads. A null me falls through and hides the all-plans button, even for a
        // logged-in user.
        if (me != null) {
            // Stays null when the state could not be applied; the all-plans button is hidden below then.
            Unit unit = null;
            if (isLogin) {
                Object obj43 = this.userName;

                if (obj43 != null) {
                    ((TextView) obj43).setText(me.nickName);
                }
                Object obj44 = this.allPlansButton;
                if (obj44 != null) {
                    ((View) obj44).setVisibility(View.VISIBLE);
                }
                // Results of fetchHotPickTicketList arrive through the hotPickTickets observer
                // registered in the constructor.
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
                Object obj45 = this.allPlansButton;

                if (obj45 != null) {
                    ((View) obj45).setVisibility(View.GONE);
                    unit = Unit.INSTANCE;
                }
            }
            if (unit != null) {
                return;
            }
        }
        Object obj46 = this.allPlansButton;

        if (obj46 != null) {
            ((View) obj46).setVisibility(View.GONE);
        }
    }

    /**
     * The logo shows only when a territory code has been recorded and it is exactly "TW".
     * TextUtils.equals handles a null code without throwing.
     */
    public final void updateTaiwanLogo() {
        Object obj = this.taiwanOttLogo;
        if (obj != null) {
            ((View) obj).setVisibility(RecordTool.hasTerritoryIsoCode() && TextUtils.equals("TW", RecordTool.getTerritoryIsoCode()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Every view that got this as click listener in the constructor lands here, matched by id.
     * Most branches return early once the activity is destroyed, so nothing is opened on a dead
     * activity.
     */
    @Override
    public final void onSingleClick(View v) {
        int id = v.getId();
        FragmentActivity activity = this.activity;

        if (id != R.id.login_button) {
            if (id != R.id.CampaignImage && id != R.id.SpecialCampaignImage) {
                if (id == R.id.item_promotion) {
                    if (PageLifeUtils.isActivityDestroyed(activity)) {
                        return;
                    }
                    // Indonesia and Singapore each get their own promotion list; every other
                    // region uses the third one.
                    BrowseUtils.openUrl(activity, RegionSku.isIndonesia() ? "https://www.video-service.example/events/promotion-list/id/" : RegionSku.isSingapore() ? "https://www.video-service.example/events/promotion-list/sg/" : "https://www.video-service.example/events/promotion-list/tw/");
                } else {
                    ExpandableLinearLayout expandableLayout;
                    if (id != R.id.item_settings) {
                        if (id == R.id.item_social_profile) {
                            if (PageLifeUtils.isActivityDestroyed(activity)) {
                                return;
                            }
                            // The home drawer is closed before the profile opens. If
                            // createController returns null, no fragment opens, but the tracking
                            // event below is still sent.
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).setHomeDrawerOpen(false);
                            }

                            // The model carries the account id that RecordTool currently holds.
                            NavigationToSocialProfileArg args = new NavigationToSocialProfileArg(new SocialProfileUIModel(RecordTool.getUserAccountId(), null, null, null, null, null, null, null, null, null, null));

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
                                    NavigationUtils.navigateToTarget(activity, new PurchaseHistoryFragment(), PushTarget.Top);
                                } else if (id != R.id.item_parental_control) {
                                    if (id == R.id.item_device_manager) {
                                        if (PageLifeUtils.isActivityDestroyed(activity)) {
                                            return;
                                        }
                                        NavigationUtils.navigateToTarget(activity, new DeviceManagerFragment(), PushTarget.Top);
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
                                                new EventBundleBuilder().sendEvent(activity, "PromoRedeemClickOnSideMenu");
                                                return;
                                            }
                                            SignInNavigation.navigateToSignIn(this.activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null);
                                            return;
                                        }
                                        if (id == R.id.item_all_plan) {
                                            new EventBundleBuilder().sendEvent(activity, "AllPlansClick");
                                            PaymentControl.showIntroPaymentDialog(activity, null, null);
                                            return;
                                        }
                                        if (id == R.id.button_all_plans) {
                                            openAllPlans();
                                            return;
                                        }

                                        // The count comes from the tag written by the
                                        // HotTicketCountEvent handler. A disabled label, a missing
                                        // or non-numeric tag, or a count of zero or less keeps the
                                        // list closed. Example: tag 3 opens
                                        // TicketDetailListFragment with count 3.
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
                                            // The menu is not changed here; the LogoutEvent
                                            // handler applies the logged-out layout.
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
                        expandableLayout = this.expandableLayout;
                        if (expandableLayout != null) {
                            // Opens the settings section when it is closed and closes it when
                            // open.
                            expandableLayout.toggle();
                        }
                    }
                }
            } else if (!PageLifeUtils.isActivityDestroyed(activity)) {
                // With a null or empty promoUrl, the tap is ignored and no click event is sent.
                String str2 = this.promoUrl;
                if (TextUtils.isEmpty(str2)) {
                    return;
                }
                EventBundleBuilder eventBundleBuilder2 = new EventBundleBuilder();
                eventBundleBuilder2.sendEvent(activity, "PromoPicClick");
                BrowseUtils.openUrl(activity, str2);
            }
        } else if (!PageLifeUtils.isActivityDestroyed(activity)) {
            // Login opened from the menu is tagged with the source "Page_SideMenu".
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(LoginEvent loginEvent) {
        // Any fragment found under the WelcomeDialog tag is cast to DialogFragment, so no other
        // fragment type may use that tag. updateVersionInfo then re-applies the logged-in layout.
        Fragment welcomeDialog = this.homeFragment.getParentFragmentManager().findFragmentByTag(WelcomeDialog.class.getName());

        if (welcomeDialog != null) {
            ((DialogFragment) welcomeDialog).dismissAllowingStateLoss();
        }
        updateVersionInfo();
    }

    /**
     * Returns the application context rather than the activity, so it carries no activity theme
     * and cannot host windows such as dialogs.
     */
    @Override
    public final Context getContext2() {
        Object obj = getActivity2();

        if (obj != null) {
            return ((Context) obj).getApplicationContext();
        }
        return null;
    }

    /**
     * Resets the avatar and re-applies the logged-out layout. It then posts a zero ticket count,
     * so the label reads "x 0" in the common text colour and its tag no longer opens the ticket
     * list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(LogoutEvent logoutEvent) {
        Object obj = this.userAvatar;

        if (obj != null) {
            ((ImageView) obj).setImageResource(R.drawable.web_profile_icon);
        }
        updateVersionInfo();
        if (!PageLifeUtils.isActivityDestroyed(this.activity)) {
            EventBus eventBus = this.eventBus;
            if (eventBus != null) {
                eventBus.post(new HotTicketCountEvent(0L));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(HotTicketCountEvent hotTicketCountEvent) {
        // Every count, including 0, makes the label visible and stores the count as a Long under
        // R.id.tag_data for the click handler. Example: 5 gives "<label> x 5".
        long j = hotTicketCountEvent.getTicketCount();

        Object obj = this.ticketsStatus;
        if (obj != null) {
            TextView textView = (TextView) obj;
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.label_single_rental);
            textView.append(" x " + j);
            textView.setTag(R.id.tag_data, j);
            Object obj2 = this.activity;
            // A positive count on an enabled label gets the orange selector colours. A count of 0,
            // or a disabled label, gets the common text colour.
            if (j != 0 && textView.isEnabled()) {
                if (j > 0) {
                    textView.setEnabled(true);
                    textView.setTextColor(ResourcesCompat.getColorStateList(((Context) obj2).getResources(), R.color.selector_orange_color, null));
                    return;
                }
            } else {
                Resources resources = ((Context) obj2).getResources();
                textView.setTextColor(resources.getColor(R.color.common_text_color, null));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(HamiPassIdentityEvent hamiPassIdentityEvent) {
        UserProfileViewModel userProfileViewModel = this.viewModel;

        if (userProfileViewModel != null) {
            userProfileViewModel.fetchCurrentOrder();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(TerritoryEvent territoryEvent) {
        FragmentActivity fragmentActivity = this.activity;
        // Territory affects only the logo, so nothing else is refreshed.
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
            return;
        }
        updateTaiwanLogo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(GroupPlanActionEvent groupPlanActionEvent) {
        // Every action except REJECTED reloads the current order.
        if (groupPlanActionEvent.actionType != GroupPlanActionEvent.ActionType.REJECTED) {
            UserProfileViewModel userProfileViewModel = this.viewModel;
            if (userProfileViewModel != null) {
                userProfileViewModel.fetchCurrentOrder();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(Me me) {
        // A posted Me re-applies the login layout, but only while the activity is alive.
        if (!PageLifeUtils.isActivityDestroyed(this.activity)) {
            updateLoginState(me);
        }
    }
}
