/*
 * A presenter step with no constructor arguments and no title that re-declares onMessageEvent as a
 * sticky main-thread EventBus subscriber, so a registered instance receives the last posted
 * RegisterUnLockEvent and passes it to the base class.
 */
package com.zentevia.asiaplay.register.pages;

import com.zentevia.asiaplay.event.RegisterUnLockEvent;
import com.zentevia.asiaplay.register.IRegisterLoginPageStepPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInUpEntryPresenter extends IRegisterLoginPageStepPresenter {

    protected SignInUpEntryPresenter() {
        super(null, null, null);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterUnLockEvent event) {
        super.onMessageEvent(event);
    }

    @Override
    public String getStepTitle() {
        return null;
    }
}
