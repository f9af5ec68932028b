/*
 * Base presenter for one register/login step, holding the shared view, its page and the
 * SignUpLoginInfo, and listening on the default EventBus for unlock events.
 */
package com.zentevia.asiaplay.register;

import android.os.Bundle;

import com.zentevia.asiaplay.event.RegisterUnLockEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class IRegisterLoginPageStepPresenter {
    public SignUpLoginInfo loginInfo;
    public IRegisterLoginView view;
    public IRegisterLoginStepPage stepPage;
    public EventBus eventBus;
    /**
     * Starts true; this class only ever sets it to true, when a RegisterUnLockEvent arrives.
     */
    public AtomicBoolean unlocked = new AtomicBoolean(true);

    public IRegisterLoginPageStepPresenter(IRegisterLoginView view, IRegisterLoginStepPage stepPage, SignUpLoginInfo loginInfo) {
        this.stepPage = stepPage;
        this.loginInfo = loginInfo;
        this.view = view;
        this.eventBus = EventBus.getDefault();
        // Each instance stays subscribed until unregister is called, and a sticky unlock event
        // that was already posted is delivered right after registration.
        eventBus.register(this);
    }

    public void unregister() {
        eventBus.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterUnLockEvent event) {
        unlocked.set(true);
    }

    public abstract Bundle getBundle();

    public abstract String getPageName();
}
