package com.zentevia.asiaplay.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper;
import com.zentevia.asiaplay.repository.ShortDramaPlayerRepository;

import unnamed.ActivityProvider;
import unnamed.EpisodeListener;
import unnamed.EpisodeStateHolder;
import unnamed.IndexRanges;
import unnamed.PlaybackCallback;
import unnamed.PlaybackHandle;
import unnamed.PlaybackScenarioResolver;
import unnamed.SeeAllGridClickListener;
import unnamed.ShortDramaViewModel;
import unnamed.WorkNameDaoImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a ShortDramaViewModel from the activity's repository, player manager and cache lookup,
 * plus the store and handle given here.
 */
public final class ShortDramaViewModelFactory implements ViewModelProvider.Factory {
    public final ShortDramaPlayerActivity activity;
    public final PlaybackCallback store;
    public final PlaybackHandle handle;
    public final SubtitleHelper subtitleHelper;

    public ShortDramaViewModelFactory(ShortDramaPlayerActivity activity, SubtitleHelper subtitleHelper,
                                      PlaybackCallback store, PlaybackHandle handle) {
        this.activity = activity;
        this.subtitleHelper = subtitleHelper;
        this.store = store;
        this.handle = handle;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Creation with extras goes through the Factory default.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        ShortDramaPlayerRepository shortDramaPlayerRepository = activity.repository;
        // activity.repository must be set before the first call. If it is null, Intrinsics.i runs and the
        // method throws.
        if (shortDramaPlayerRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // requirePlayerManager is called three times, and each collaborator receives the result of
        // its own call.
        EpisodeListener requirePlayerManager = activity.requirePlayerManager();
        EpisodeStateHolder episodeStateHolder = new EpisodeStateHolder();
        IndexRanges indexRanges = new IndexRanges();
        WorkNameDaoImpl homeEntryDaoImpl = new WorkNameDaoImpl(subtitleHelper, activity.requirePlayerManager());
        SeeAllGridClickListener forwardCallback = new SeeAllGridClickListener(store, activity.requirePlayerManager());
        Object obj = PlaybackScenarioResolver.ACTIONABLE_BEHAVIORS;
        // The repository is read again here. The first read goes in as the first argument, and
        // this second read feeds PlaybackScenarioResolver.
        ShortDramaPlayerRepository shortDramaPlayerRepository2 = activity.repository;
        if (shortDramaPlayerRepository2 != null) {
            return (T) new ShortDramaViewModel(shortDramaPlayerRepository, requirePlayerManager, episodeStateHolder, indexRanges, homeEntryDaoImpl, forwardCallback, new PlaybackScenarioResolver(shortDramaPlayerRepository2), new ActivityProvider(activity), activity.cacheLookup, handle);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
