/*
 * Runs the data side of a series item page, loading programs, watch scenarios and continue-watch
 * records off the main thread and publishing them through LiveData fields the page observes.
 * Watchlist, purchase, subscription and coming-soon lookups are handed to a fresh
 * ProgramRepository on every call, which writes into the LiveData passed to it. A playback load
 * first resolves a watch scenario to choose the target episode, then starts two parallel queries
 * that post to itemMainProgram and playMainProgram. currentChildId is shared state written by
 * several load paths and read by playSelectedChild to start the next playback.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model3.GqlProgram;
import com.zentevia.asiaplay.cloud.model3.GqlUserProperties;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.helper.PaymentRequestApiQuery;
import com.zentevia.asiaplay.helper.UserDiscoverSomethingNewTrackerHelper;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.repository.GenericProgramModelRepository;
import com.zentevia.asiaplay.repository.ProgramRepository;
import com.zentevia.asiaplay.utils.MainExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class SeriesItemPageViewModel extends AndroidViewModel {


    public final String tag = SeriesItemPageViewModel.class.getSimpleName();
    public GenericProgramModelRepository repository;

    /**
     * Pairs the episode chosen from a play scenario with the raw scenario output it was derived
     * from.
     */
    public static class WatchScenarioInfo{
        public GenericItemPageHelper.WatchTargetEpisodeInfo targetEpisodeInfo;
        public GenericPlayScenarioOutput playOutput;

        public WatchScenarioInfo(GenericItemPageHelper.WatchTargetEpisodeInfo targetEpisodeInfo, GenericPlayScenarioOutput playOutput) {
            this.targetEpisodeInfo = targetEpisodeInfo;
            this.playOutput = playOutput;
        }
    }

    /**
     * Bundles a converted program with its scenario info so an observer receives both in one
     * emission.
     */
    public static class WatchScenarioMainProgram{
        public GenericProgramModel program;
        public WatchScenarioInfo info;

        public WatchScenarioMainProgram(GenericProgramModel program, WatchScenarioInfo info) {
            this.program = program;
            this.info = info;
        }
    }

    /**
     * Both program streams are filled from executor threads with postValue, so observers see only
     * the latest value when several posts arrive close together.
     */
    public MutableLiveData<WatchScenarioMainProgram> playMainProgram = new MutableLiveData<>();
    public MutableLiveData<WatchScenarioMainProgram> itemMainProgram = new MutableLiveData<>();
    public MutableLiveData<ContinueWatchOfSeries> continueWatch;
    public MutableLiveData<Boolean> watchlistState;
    public MutableLiveData<ComingSoonStatusType> comingSoonStatus;
    public MutableLiveData<Boolean> purchaseState;

    /**
     * Constructed as a MediatorLiveData in the constructor; loadProgramModel hands it to the
     * repository, which delivers the loaded model into it.
     */
    public MutableLiveData<GenericProgramModel> programSource;

    /**
     * Because Transformations.map is lazy, the mapping side effects below run only while
     * selectedProgram has an active observer.
     */
    public LiveData<GenericProgramModel> selectedProgram;
    public MutableLiveData<WatchScenarioInfo> watchScenarioInfo;

    public MutableLiveData<Boolean> subscriptionState;

    public LiveData<Boolean> getSubscriptionState() {
        return subscriptionState;
    }

    public LiveData<ComingSoonStatusType> getComingSoonStatus() {
        return comingSoonStatus;
    }

    public LiveData<ContinueWatchOfSeries> getContinueWatch() {
        return continueWatch;
    }

    public LiveData<Boolean> getWatchlistState() {
        return watchlistState;
    }

    public LiveData<Boolean> getPurchaseState() {
        return purchaseState;
    }

    public LiveData<GenericProgramModel> getSelectedProgram() {
        return selectedProgram;
    }

    public LiveData<WatchScenarioInfo> getWatchScenarioInfo() {
        return watchScenarioInfo;
    }

    public LiveData<WatchScenarioMainProgram> getPlayMainProgram() {
        return playMainProgram;
    }

    public LiveData<WatchScenarioMainProgram> getItemMainProgram() {
        return itemMainProgram;
    }

    public SeriesItemPageViewModel(Application application) {
        super(application);
        programSource = new MediatorLiveData<>();
        // Each emitted model overwrites currentChildId with its selected child and records its
        // genres; the model is returned unchanged and is dereferenced without a null check.
        selectedProgram = Transformations.map(programSource, input -> {
            currentChildId = input.selectedChildId;
            UserDiscoverSomethingNewTrackerHelper.initInstance().storeGenres(getApplication(), input);
            return input;
        });

        watchScenarioInfo = new MutableLiveData<>();
        continueWatch = new MutableLiveData<>();
        watchlistState = new MutableLiveData<>();
        comingSoonStatus = new MutableLiveData<>();
        purchaseState = new MutableLiveData<>();
        subscriptionState = new MutableLiveData<>();
        // One repository per ViewModel, unlike ProgramRepository, which is created anew in each
        // fetch method below.
        repository = GenericProgramModelRepository.create(application);
    }

    public void fetchWatchlistAvailability(Context context, String vodId) {
        ProgramRepository.create().fetchWatchlistAvailability(context, vodId, watchlistState);
    }

    public void refreshWatchlistState(Context context, String vodId) {
        ProgramRepository.create().refreshWatchlistState(context, vodId, watchlistState);
    }

    public void fetchWatchlistState(Context context, String vodId) {
        ProgramRepository.create().fetchWatchlistState(context, vodId, watchlistState);
    }

    /**
     * Both this and fetchPurchaseState pass purchaseState and subscriptionState, so either call
     * can update both streams.
     */
    public void fetchSubscriptionState(Context context, String vodId) {
        ProgramRepository.create().checkIsInMyListWithDone(context, vodId, purchaseState, subscriptionState);
    }

    public void fetchPurchaseState(Context context, String vodId) {
        ProgramRepository.create().checkMyListContainsWithDone(context, vodId, purchaseState, subscriptionState);
    }

    public void fetchComingSoonStatus(Context context, String vodId) {
        ProgramRepository.create().checkComingSoonStatus(context, vodId, comingSoonStatus);
    }

    /**
     * Unlike fetchPurchaseState, only purchaseState is handed over here.
     */
    public void fetchPurchaseStatus(Context context, String vodId) {
        ProgramRepository.create().checkAbsentFromMyList(context, vodId, purchaseState);
    }

    /**
     * Shared by every background load, continue-watch fetch and nested task in this class; a
     * cached pool grows a thread for each task submitted while the others are busy.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Looks up the series, and only if the response names a selected child does it start a full
     * load; an IOException or missing selection ends the task with nothing posted.
     */
    public void loadDefaultChild(final String seriesId){
        executor.submit(new Runnable() {
            @Override
            public void run() {
                GqlProgram gqlProgram = null;
                try {
                    gqlProgram = ProgramQuery.getMainProgramSeries(getApplication(), seriesId);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(gqlProgram != null
                        && gqlProgram.selected != null){
                    // Shadows the parameter, so the load uses the id returned by the query rather
                    // than the one requested.
                    String seriesId = gqlProgram.id;
                    String selectedId = gqlProgram.selected.id;
                    loadSeriesById(seriesId, selectedId);
                }
            }
        });
    }

    /**
     * Uses the series id as both the scenario id and the base id, and expects the given child to
     * be the selected one.
     */
    public void loadSeriesById(String seriesId, String childId){
        submitPlaybackLoad(seriesId, seriesId, childId);
    }

    /**
     * The scenario is resolved for playId while seriesId is the expected child; for example
     * loadSeriesPlayback("S", "E") calls submitPlaybackLoad("S", "E", "S").
     */
    public void loadSeriesPlayback(final String seriesId, final String playId){
        submitPlaybackLoad(seriesId, playId, seriesId);
    }

    // Resolves the watch scenario first, then loads the item and play programs in parallel
    public final void submitPlaybackLoad(String seriesId, String playId, String childId){
        // The outer task blocks on the scenario query, then fans out two tasks that each repeat
        // the same program query independently, so their results may arrive in either order.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Falls back to the series id; it is replaced only when the scenario yields an
                // episode model with a non-empty id.
                String aimId = seriesId;
                WatchScenarioInfo info = obtainWatchScenarioInfo(playId, false);
                if(info != null
                        && info.targetEpisodeInfo != null
                        && info.targetEpisodeInfo.episodeModel != null){
                    String id = info.targetEpisodeInfo.episodeModel.id;
                    if(!TextUtils.isEmpty(id)){
                        aimId = id;
                    }
                }
                // A final copy is needed because aimId is reassigned and the anonymous tasks below
                // can capture only effectively final locals.
                String idReference = aimId;
                // Item task: when childId is empty it loads the series itself; when the returned
                // selected child equals childId it posts at once; otherwise it queries again for
                // the returned selected child, e.g. childId "C1" with selectedChildId "C2"
                // triggers a second query for "C2".
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        GqlProgram gqlProgram = null;
                        try {
                            gqlProgram = ProgramQuery.getMainProgramSeries(getApplication(), idReference);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(gqlProgram != null){
                            GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, true);
                            if(!TextUtils.isEmpty(childId)){
                                if(!TextUtils.isEmpty(programModel.selectedChildId)
                                        && programModel.selectedChildId.equals(childId)){
                                    itemMainProgram.postValue(new WatchScenarioMainProgram(programModel, info));
                                }else{
                                    loadItemProgram(programModel.selectedChildId, info);
                                }
                            }else{
                                loadItemProgram(seriesId, info);
                            }
                        }
                    }
                });

                // Play task: same branching as the item task, but the direct path also records
                // currentChildId, requests continue-watch for the program and stores its genres.
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        GqlProgram gqlProgram = null;
                        try {
                            gqlProgram = ProgramQuery.getMainProgramSeries(getApplication(), idReference);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if(gqlProgram != null){
                            GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, true);
                            if(!TextUtils.isEmpty(childId)){
                                if(!TextUtils.isEmpty(programModel.selectedChildId)
                                        && programModel.selectedChildId.equals(childId)){
                                    currentChildId = programModel.selectedChildId;
                                    playMainProgram.postValue(new WatchScenarioMainProgram(programModel, info));
                                    // Passing true lets the callback post the fetched record
                                    // instead of clearing continueWatch.
                                    fetchContinueWatch(programModel.id, true);
                                    UserDiscoverSomethingNewTrackerHelper.initInstance().storeGenres(getApplication(), programModel);
                                }else{
                                    loadPlayProgram(programModel.selectedChildId, info);
                                }
                            }else{
                                loadPlayProgram(seriesId, info);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Read by playSelectedChild; written by the selectedProgram mapping, loadProgramModel and both
     * play paths, from both the main thread and executor threads.
     */
    public String currentChildId = null;


    /**
     * Runs on the calling thread and blocks on the query; nothing is posted unless the result has
     * a selected entry, and unlike the direct play path it does not request continue-watch.
     */
    public final void loadPlayProgram(String id, WatchScenarioInfo info){
        GqlProgram gqlProgram = null;
        try {
            gqlProgram = ProgramQuery.getMainProgramSeries(getApplication(), id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(gqlProgram != null
                && gqlProgram.selected != null){
            GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, true);
            currentChildId = programModel.selectedChildId;
            playMainProgram.postValue(new WatchScenarioMainProgram(programModel, info));
            UserDiscoverSomethingNewTrackerHelper.initInstance().storeGenres(getApplication(), programModel);
        }
    }

    /**
     * Blocking like loadPlayProgram and posts only when the result has a selected entry; it does
     * not touch currentChildId.
     */
    public final void loadItemProgram(String id, WatchScenarioInfo info){
        GqlProgram gqlProgram = null;
        try {
            gqlProgram = ProgramQuery.getMainProgramSeries(getApplication(), id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(gqlProgram != null
                && gqlProgram.selected != null){
            GenericProgramModel programModel = GenericModelUtils.toGenericProgramModel(gqlProgram, true);
            itemMainProgram.postValue(new WatchScenarioMainProgram(programModel, info));
        }
    }

    public void loadProgramModel(String vodId){

        CPLog.d(tag, "obtainCompleteItemMainProgram");
        // Set before the async load so playSelectedChild can act at once; the mapping replaces it
        // with the model's selected child once the model arrives and is observed.
        currentChildId = vodId;
        repository.loadMainProgramAsync(getApplication(), vodId, programSource);
    }

    /**
     * Returns false without loading when no child id is known; true means a load was submitted,
     * not that it succeeded, and the current child becomes the series id of the new playback.
     */
    public boolean playSelectedChild(String id){
        CPLog.d(tag, "obtainCompleteItemMainProgram");
        if(!TextUtils.isEmpty(currentChildId)){
            loadSeriesPlayback(currentChildId, id);

            return true;
        }
        return false;
    }

    /**
     * Blocks on the scenario query and, when it names a program, on a second program query; the
     * returned info always holds an episode object, left with default fields when the scenario has
     * no play program.
     */
    public WatchScenarioInfo obtainWatchScenarioInfo(String vodId, boolean notifyLiveData){
        CPLog.d(tag, "obtainWatchScenarioInfo");
        // The output is dereferenced on the next line, so this query is expected to return a
        // non-null object.
        GenericPlayScenarioOutput playOutput = PaymentRequestApiQuery.queryPlayScenario(getApplication(), vodId, null, false);
        GenericItemPageHelper.WatchTargetEpisodeInfo usedEpisodeInfo = new GenericItemPageHelper.WatchTargetEpisodeInfo();

        if(playOutput.playProgram != null){
            GqlProgram gqlProgram = null;
            try {
                gqlProgram = ProgramQuery.getProgram(getApplication(), playOutput.playProgram.id);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(gqlProgram != null){
                usedEpisodeInfo.episodeModel = GenericModelUtils.toGenericProgramModel(gqlProgram);
            }

            GqlUserProperties userProperties = playOutput.playProgram.userProperties;
            if(userProperties != null){
                GqlUserProperties.GqlWatchInfo watchInfo = userProperties.watchInfo;
                // Any watch record marks the episode as watched, and targeted copies its
                // playFinished flag; with no user properties both keep their defaults.
                usedEpisodeInfo.watched = watchInfo != null;
                if(watchInfo != null){
                    usedEpisodeInfo.targeted = watchInfo.playFinished;
                }
            }

        }

        WatchScenarioInfo watchScenarioInfo = new WatchScenarioInfo(usedEpisodeInfo, playOutput);
        // Only callers passing true publish to watchScenarioInfo; submitPlaybackLoad passes false
        // and uses the returned value directly.
        if(notifyLiveData){
            this.watchScenarioInfo.postValue(watchScenarioInfo);
        }


        return watchScenarioInfo;
    }

    /**
     * Makes a synchronous Retrofit call, so it must not run on the main thread; it returns null
     * for an unsuccessful HTTP status, a null or unsuccessful body, or an IOException.
     */
    public static ContinueWatchOfSeries fetchContinueWatchBySeriesId(String waterfallId) {
        try {
            ProgramApiService api = NewServiceApiGenerator.createService(ProgramApiService.class);
            Response<ApiResponse<ContinueWatchOfSeries>> response = api.getContinueWatchProgramRecordBySeriesId(waterfallId).execute();
            if (response.isSuccessful()) {
                ApiResponse<ContinueWatchOfSeries> apiResponse = response.body();
                if (apiResponse != null && apiResponse.isSuccess()) {
                    return apiResponse.data;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The fetch runs on the shared executor and the callback runs on the main executor, where
     * postValue queues the result for observers.
     */
    public void fetchContinueWatch(String waterfallId, boolean notifyLiveData) {
        ListenableFuture<ContinueWatchOfSeries> future = MoreExecutors.listeningDecorator(executor).submit(() -> {
            return fetchContinueWatchBySeriesId(waterfallId);
        });

        Futures.addCallback(future, new FutureCallback<ContinueWatchOfSeries>() {
            @Override
            public void onSuccess(ContinueWatchOfSeries result) {
                // With notifyLiveData false the fetched record is discarded and null is posted,
                // clearing any earlier value; a failed or null fetch clears it too.
                if(!notifyLiveData || result == null){
                    continueWatch.postValue(null);
                }else{
                    continueWatch.postValue(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                continueWatch.postValue(null);
            }
        }, MainExecutor.getMainExecutor());
    }


}
