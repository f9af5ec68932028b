/*
 * Tells greenrobot EventBus, ahead of time, which handler methods each subscriber class has, so
 * the bus can skip scanning those classes by reflection when they register. A static block builds
 * one SimpleSubscriberInfo per subscriber class and stores it in a shared class-keyed map. Each
 * entry gives a method name, the event type it takes, and optionally a thread mode, priority and
 * sticky flag. When a class registers, EventBus calls getSubscriberInfo with that class and builds
 * the handlers from the entry it gets back. The map is filled during class initialization, so
 * every lookup sees the complete table.
 */
package com.zentevia.asiaplay;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;
import com.zentevia.asiaplay.accountflow.ui.page.ForgotOtpPage;
import com.zentevia.asiaplay.accountflow.ui.page.SignUpOtpPage;
import com.zentevia.asiaplay.activity.CastActivity;
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.activity.PlayerActivity;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.contract.HotPickBannerSectionContract;
import com.zentevia.asiaplay.controller.InformationReminderController;
import com.zentevia.asiaplay.dialog.BaseWelcomeDialog;
import com.zentevia.asiaplay.dialog.WelcomeDialog;
import com.zentevia.asiaplay.event.AccountUpgradeHappenedEvent;
import com.zentevia.asiaplay.event.ActivationCodeSMSEvent;
import com.zentevia.asiaplay.event.AddDeviceEvent;
import com.zentevia.asiaplay.event.AppInitializationConfigurationEvent;
import com.zentevia.asiaplay.event.CastChannelMessageEvent;
import com.zentevia.asiaplay.event.CloseRegisterDialogEvent;
import com.zentevia.asiaplay.event.CloseSideMenuEvent;
import com.zentevia.asiaplay.event.CreditChangeEvent;
import com.zentevia.asiaplay.event.DeleteVideoActionEvent;
import com.zentevia.asiaplay.event.DeviceIdUpdatedEvent;
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent;
import com.zentevia.asiaplay.event.GroupPlanActionEvent;
import com.zentevia.asiaplay.event.GuestEnterAndWelcomePageCloseEvent;
import com.zentevia.asiaplay.event.HamiPassIdentityEvent;
import com.zentevia.asiaplay.event.HotTicketCountEvent;
import com.zentevia.asiaplay.event.InternetEvent;
import com.zentevia.asiaplay.event.InvoiceEvent;
import com.zentevia.asiaplay.event.LegacyGoogleSignInEvent;
import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.LoginProcessDoneEvent;
import com.zentevia.asiaplay.event.LoginWithMeEvent;
import com.zentevia.asiaplay.event.LogoutByOtherDeviceEvent;
import com.zentevia.asiaplay.event.LogoutEvent;
import com.zentevia.asiaplay.event.LogoutWithRefreshTokenEvent;
import com.zentevia.asiaplay.event.ManuallyLoginSuccessEvent;
import com.zentevia.asiaplay.event.MyListRefreshEvent;
import com.zentevia.asiaplay.event.MyProfileEvent;
import com.zentevia.asiaplay.event.NotificationCountEvent;
import com.zentevia.asiaplay.event.OneTapSignInEvent;
import com.zentevia.asiaplay.event.PaymentPageCloseEvent;
import com.zentevia.asiaplay.event.PaymentPageLaunchEvent;
import com.zentevia.asiaplay.event.PlanCancelAutoRenewEvent;
import com.zentevia.asiaplay.event.PlayListCreationEvent;
import com.zentevia.asiaplay.event.PlayerPageLaunchEvent;
import com.zentevia.asiaplay.event.PlayerProcedureEndEvent;
import com.zentevia.asiaplay.event.ProductChangedEvent;
import com.zentevia.asiaplay.event.PurchaseHappenEvent;
import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.event.RequestCurationTabItemSwitchEvent;
import com.zentevia.asiaplay.event.RequestLaunchPaymentEvent;
import com.zentevia.asiaplay.event.RequestPayAndPlayEvent;
import com.zentevia.asiaplay.event.ResetLiveTVRecordEvent;
import com.zentevia.asiaplay.event.SideMenuEvent;
import com.zentevia.asiaplay.event.SocialShareReminderEvent;
import com.zentevia.asiaplay.event.TerritoryEvent;
import com.zentevia.asiaplay.event.TerritoryNotPassLocalFoundEvent;
import com.zentevia.asiaplay.event.ThirdPartySignupDoneEvent;
import com.zentevia.asiaplay.event.UserTabSwitchEvent;
import com.zentevia.asiaplay.event.VodPlayerPageUserExitEvent;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.fragment.GenreFragment;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.fragment.MyListFragment;
import com.zentevia.asiaplay.fragment.MyNotificationTabFragment;
import com.zentevia.asiaplay.fragment.MyPlanDetailFragment;
import com.zentevia.asiaplay.fragment.MyProfileEditFragment;
import com.zentevia.asiaplay.fragment.MyProfileFragment;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.VerticalItemPageFragment;
import com.zentevia.asiaplay.hami.HamiProcessor;
import com.zentevia.asiaplay.player.LiveTVPreviewRecordModule;
import com.zentevia.asiaplay.promcode.PromoCodeManager;
import com.zentevia.asiaplay.promcode.PromotionCampaignManager;
import com.zentevia.asiaplay.register.LoginEnsurer;
import unnamed.SideMenuController;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * An instance takes effect only after it is added to an EventBus builder as an index. Instances
 * hold no state of their own; every instance reads the same static map.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so a subclass that is not listed gets no entry here.
     * Written only by putSubscriberInfo during static initialization and read by getSubscriberInfo
     * afterwards.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<Class<?>, SubscriberInfo>();

    static {

        // In each SimpleSubscriberInfo, the true argument is the library's shouldCheckSuperclass
        // flag. The strings are real method names: EventBus resolves each one on the subscriber
        // class with the listed event type as the single parameter. Renaming a handler or changing
        // its parameter type without changing this entry makes registration fail. Several entries
        // share the name onMessageEvent; they are overloads told apart only by parameter type.
        // Entries given a thread mode but no priority or sticky flag default to priority 0 and not
        // sticky.
        putSubscriberInfo(new SimpleSubscriberInfo(GenericItemPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PlayerProcedureEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
        }));

        // Entries ending in 0, true are sticky handlers with the default priority. On register,
        // each of them immediately gets the most recent event of its type sent with postSticky, if
        // there is one. Here 4 of the 8 handlers are sticky: the drawer, logout, player-end and
        // product-changed ones. MyListRefreshEvent, for example, arrives only if it is posted
        // after this fragment registers.
        putSubscriberInfo(new SimpleSubscriberInfo(MyListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", PlayerProcedureEndEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", MyListRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ProductChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", UserTabSwitchEvent.class, ThreadMode.MAIN),
        }));

        // One non-sticky handler, so a LoginEvent posted before this dialog registers never
        // reaches it.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseWelcomeDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN runs the handler directly if the event is posted on the main thread.
        // Otherwise the event is queued to the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(SignUpOtpPage.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ActivationCodeSMSEvent.class, ThreadMode.MAIN),
        }));

        // The first handler takes the Me model class itself as its event type, so posting a Me
        // object delivers it here. Any class can serve as an event type.
        putSubscriberInfo(new SimpleSubscriberInfo(AnalyticsTrackManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Me.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Same two event types and modes as SimpleSeeAllProgramFragment and SeeAllProgramFragment
        // below. Each class still needs its own entry because lookup is by exact class.
        putSubscriberInfo(new SimpleSubscriberInfo(GenericSeeAllProgramFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are non-sticky, so only events posted while the activity is registered
        // reach it.
        putSubscriberInfo(new SimpleSubscriberInfo(CastActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", CastChannelMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutByOtherDeviceEvent.class, ThreadMode.MAIN),
        }));

        // Three non-sticky main-thread handlers. A LogoutEvent posted by postSticky before
        // registration is not replayed here, unlike in the sticky subscribers elsewhere in this
        // table.
        putSubscriberInfo(new SimpleSubscriberInfo(PlayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", InternetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutByOtherDeviceEvent.class, ThreadMode.MAIN),
        }));

        // Me, CreditChangeEvent and InvoiceEvent are sticky, so on register the fragment gets the
        // last sticky value of each. PlanCancelAutoRenewEvent is not sticky and is delivered only
        // while registered.
        putSubscriberInfo(new SimpleSubscriberInfo(MyProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Me.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", CreditChangeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", PlanCancelAutoRenewEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", InvoiceEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Handles both LoginEvent and LoginWithMeEvent, which are separate types with separate
        // overloads. A login posted as one type is not delivered to the other's handler.
        putSubscriberInfo(new SimpleSubscriberInfo(HamiProcessor.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginWithMeEvent.class, ThreadMode.MAIN),
        }));

        // 7 of these 11 handlers are sticky. VodPlayerPageUserExitEvent uses MAIN_ORDERED, so even
        // an event posted on the main thread is queued and handled later, and the poster is not
        // blocked. MainActivity takes the same event with plain MAIN, because thread mode is set
        // per subscriber method, not per event type.
        putSubscriberInfo(new SimpleSubscriberInfo(GenericFeatureFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", UserTabSwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", Me.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutWithRefreshTokenEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", HamiPassIdentityEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", VodPlayerPageUserExitEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LoginWithMeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", GroupPlanActionEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", GuestEnterAndWelcomePageCloseEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", RequestCurationTabItemSwitchEvent.class, ThreadMode.MAIN),
            
        }));

        // Listens for the same CreditChangeEvent and InvoiceEvent as MyProfileFragment, but
        // non-sticky, so nothing is replayed on register.
        putSubscriberInfo(new SimpleSubscriberInfo(MyPlanDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", CreditChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", InvoiceEvent.class, ThreadMode.MAIN),
        }));

        // Six sticky onMessageEvent overloads replay the latest login, logout, group-plan,
        // purchase and profile events on register. CreditChangeEvent is instead routed to a method
        // named onMessage with MAIN_ORDERED and no stickiness. The class is not imported, so it
        // resolves from this package.
        putSubscriberInfo(new SimpleSubscriberInfo(MyProfileCacheStore.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LoginWithMeEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", GroupPlanActionEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", PurchaseHappenEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", MyProfileEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessage", CreditChangeEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // Uses a handler named onDrawerEvent, so the method with that exact name and a
        // GenericProgramDrawerEvent parameter must exist on this class.
        putSubscriberInfo(new SimpleSubscriberInfo(HotPickBannerSectionContract.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDrawerEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
        }));

        // Same single LoginEvent handler as BaseWelcomeDialog. A registered WelcomeDialog is
        // resolved through this entry, because the map key is the exact class.
        putSubscriberInfo(new SimpleSubscriberInfo(WelcomeDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Seven non-sticky main-thread handlers. This is the GenericItemPageFragment list plus
        // ProductChangedEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(GenericSeriesItemPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PlayerProcedureEndEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ProductChangedEvent.class, ThreadMode.MAIN),
        }));

        // 19 handlers, 11 of them sticky. RequestLaunchPaymentEvent uses the two-argument form, so
        // it gets the library default ThreadMode.POSTING and runs on whatever thread posts it, not
        // necessarily the main thread. SocialShareReminderEvent and PlayListCreationEvent are
        // MAIN_ORDERED and are queued even when posted from the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", AppInitializationConfigurationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", RequestPayAndPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", RequestLaunchPaymentEvent.class),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ManuallyLoginSuccessEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", ProductChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutByOtherDeviceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", InternetEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", AddDeviceEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", ThirdPartySignupDoneEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", SocialShareReminderEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMessageEvent", PlayListCreationEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onMessageEvent", TerritoryEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", TerritoryNotPassLocalFoundEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", UserTabSwitchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", SideMenuEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", VodPlayerPageUserExitEvent.class, ThreadMode.MAIN),
        }));

        // All 7 handlers are sticky. A controller that registers late still receives the latest
        // sticky profile, login, logout, ticket count, identity, territory and group-plan events
        // at once.
        putSubscriberInfo(new SimpleSubscriberInfo(SideMenuController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Me.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", HotTicketCountEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", HamiPassIdentityEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", TerritoryEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", GroupPlanActionEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Sticky Me handler: on register the fragment gets the last Me sent with postSticky, if
        // any, without a new post.
        putSubscriberInfo(new SimpleSubscriberInfo(MyProfileEditFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Me.class, ThreadMode.MAIN, 0, true),
        }));

        // One non-sticky handler; tab switches posted before registration are not seen.
        putSubscriberInfo(new SimpleSubscriberInfo(GenreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", UserTabSwitchEvent.class, ThreadMode.MAIN),
        }));

        // Same ActivationCodeSMSEvent handler as SignUpOtpPage. Both pages, if registered
        // together, each receive the same posted event.
        putSubscriberInfo(new SimpleSubscriberInfo(ForgotOtpPage.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", ActivationCodeSMSEvent.class, ThreadMode.MAIN),
        }));

        // Three non-sticky main-thread handlers for device-id, purchase and other-device logout
        // events.
        putSubscriberInfo(new SimpleSubscriberInfo(ShortDramaPlayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", DeviceIdUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PurchaseHappenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutByOtherDeviceEvent.class, ThreadMode.MAIN),
        }));

        // Only LoginWithMeEvent and LogoutEvent are handled. A plain LoginEvent does not reach
        // this class.
        putSubscriberInfo(new SimpleSubscriberInfo(PromotionCampaignManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginWithMeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Five non-sticky handlers, each a separate onMessageEvent overload keyed by its event
        // type.
        putSubscriberInfo(new SimpleSubscriberInfo(AccountFlowDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", RegisterUnLockEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeviceIdUpdatedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", CloseRegisterDialogEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", OneTapSignInEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LegacyGoogleSignInEvent.class, ThreadMode.MAIN),
        }));

        // Non-sticky handlers for LoginEvent and ResetLiveTVRecordEvent, both on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(LiveTVPreviewRecordModule.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", ResetLiveTVRecordEvent.class, ThreadMode.MAIN),
        }));

        // Identical method list to GenericSeeAllProgramFragment, kept as a separate key because
        // lookup is by exact class.
        putSubscriberInfo(new SimpleSubscriberInfo(SimpleSeeAllProgramFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
        }));

        // Purchase, login and logout handlers, none sticky, all on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(LiveTVPlayerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", PurchaseHappenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        // Login and logout go to separately named methods, onLoginEvent and onLogoutEvent, not to
        // onMessageEvent overloads. Those names must match the class's declared methods.
        putSubscriberInfo(new SimpleSubscriberInfo(VerticalItemPageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent, NotificationCountEvent, CloseSideMenuEvent and AccountUpgradeHappenedEvent
        // are sticky and replay on register. LogoutEvent and the two page-launch events are
        // delivered only while registered.
        putSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", NotificationCountEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", PaymentPageLaunchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", PlayerPageLaunchEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", CloseSideMenuEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", AccountUpgradeHappenedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same drawer and delete handlers as the other see-all fragments.
        putSubscriberInfo(new SimpleSubscriberInfo(SeeAllProgramFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", GenericProgramDrawerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", DeleteVideoActionEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers are sticky, so the controller catches up on the latest login, logout
        // and login-done events when it registers.
        putSubscriberInfo(new SimpleSubscriberInfo(InformationReminderController.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onMessageEvent", LoginProcessDoneEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Non-sticky handlers for logout, LoginWithMeEvent and tab switches.
        putSubscriberInfo(new SimpleSubscriberInfo(MyNotificationTabFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LoginWithMeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", UserTabSwitchEvent.class, ThreadMode.MAIN),
        }));

        // One non-sticky handler for PaymentPageCloseEvent.
        putSubscriberInfo(new SimpleSubscriberInfo(LoginEnsurer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", PaymentPageCloseEvent.class, ThreadMode.MAIN),
        }));

        // Only LogoutEvent, non-sticky, on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(PromoCodeManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Public and static, so any code can add entries at any time. A second entry for the same
     * class replaces the first, because it is a plain map put.
     */
    public static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // The key comes from the info's own subscriber class, so an entry can only be found under
        // the class it was built for.
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this for a class being registered. A null result means the class is not
     * indexed, and the library falls back to finding handlers by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact-class lookup: asking for a class that is not listed, such as a subclass of a
        // listed fragment, returns null.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        // A non-null entry is returned unchanged, and EventBus builds the handler list from it.
        if (info != null) {
            return info;
        } else {
            // Null means no precomputed entry exists for this class.
            return null;
        }
    }
}
