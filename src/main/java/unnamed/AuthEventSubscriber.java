/*
 * Turns three EventBus events into authentication reasons. Each handler runs on the main thread,
 * picks a fixed AuthEvent singleton and pushes it into authReporter.reasonFlow with tryEmit. The
 * handlers share no state besides authReporter, and the bus is read once, at construction.
 */
package unnamed;

import com.zentevia.asiaplay.event.LoginEvent;
import com.zentevia.asiaplay.event.ResetLiveTVRecordEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.internal.Intrinsics;

public final class AuthEventSubscriber {
    public final AuthReporter authReporter;
    public final EventBus eventBus;
    public boolean resetPending;

    /**
     * Gets the bus from EventBus.getDefault() and keeps it.
     */
    public AuthEventSubscriber(AuthReporter authReporter) {
        this.eventBus = EventBus.getDefault();

        this.authReporter = authReporter;
    }

    /**
     * A ResetLiveTVRecordEvent maps to ForceReset; the event's contents are only checked for null,
     * never read.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onForceReset(ResetLiveTVRecordEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AuthEvent reason = AuthEvent.ForceReset.INSTANCE;
        Intrinsics.checkNotNullParameter(reason, "reason");
        authReporter.reasonFlow.tryEmit(reason);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLogin(LoginEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AuthEvent reason = AuthEvent.Login.INSTANCE;
        Intrinsics.checkNotNullParameter(reason, "reason");
        authReporter.reasonFlow.tryEmit(reason);
    }

    /**
     * Logout is signalled by a FlagPair event, so any FlagPair posted on the bus reaches this
     * handler whatever its fields hold.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLogout(FlagPair event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AuthEvent reason = AuthEvent.Logout.INSTANCE;
        Intrinsics.checkNotNullParameter(reason, "reason");
        authReporter.reasonFlow.tryEmit(reason);
    }
}
