package com.zentevia.asiaplay.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zentevia.asiaplay.MyProfileCacheStore;
import com.zentevia.asiaplay.player.domain.usecase.UserPlayScenarioUseCase;
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel;
import com.zentevia.asiaplay.viewmodel.player.UserClientInfo;

/**
 * Builds a ShortDramaViewModel from the activity's repository and player manager, with the play
 * scenario use case over the same repository and the member's client info read when asked.
 */
public final class ShortDramaViewModelFactory implements ViewModelProvider.Factory {
    public final ShortDramaPlayerActivity activity;

    public ShortDramaViewModelFactory(ShortDramaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        ShortDramaPlayerRepository repository = activity.repository;
        return (T) new ShortDramaViewModel(repository, activity.requirePlayerManager(),
                new UserPlayScenarioUseCase(repository),
                () -> new UserClientInfo(LoginTool.isLogin(), RecordTool.getUserAccountId(),
                        RecordTool.getUserDeviceId(), MyProfileCacheStore.getUserRights()));
    }
}
