package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public final class AuthEventSubscriber {
    public final AuthReporter authReporter;
    public final EventBus eventBus;
    public boolean resetPending;

    /**
     * Gets the bus from EventBus.b() and keeps it.
     */
    public AuthEventSubscriber(AuthReporter authReporter) {
        this.eventBus = EventBus.b();

        this.authReporter = authReporter;
    }

    /**
     * Handlers run on the main thread, and each maps its event to one AuthEvent singleton pushed
     * into the reporter's flow.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onForceReset(ForceResetEvent event) {
        Intrinsics.e("event", event);
        AuthEvent reason = AuthEvent.ForceReset.INSTANCE;
        Intrinsics.e("reason", reason);
        authReporter.reasonFlow.tryEmit(reason);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLogin(LoginEvent event) {
        Intrinsics.e("event", event);
        AuthEvent reason = AuthEvent.Login.INSTANCE;
        Intrinsics.e("reason", reason);
        authReporter.reasonFlow.tryEmit(reason);
    }

    /**
     * EventBus dispatches by parameter type, so every posted FlagPair is reported as a logout.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLogout(FlagPair event) {
        Intrinsics.e("event", event);
        AuthEvent reason = AuthEvent.Logout.INSTANCE;
        Intrinsics.e("reason", reason);
        authReporter.reasonFlow.tryEmit(reason);
    }
}
