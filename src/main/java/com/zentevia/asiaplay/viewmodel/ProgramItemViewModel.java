/*
 * Backs a program's item page. A program id posted through setProgramId drives
 * watchNowButtonInfoLiveData, via switchMap, to a background play-scenario query. The subscribe,
 * unsubscribe, coming-soon, purchase and rental methods each create a ProgramRepository and hand
 * it one or two of this object's MutableLiveData fields. Several methods share resultLiveData or
 * loadingLiveData, so observers see the latest write whichever method made it.
 */
package com.zentevia.asiaplay.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.helper.PaymentRequestApiQuery;
import com.zentevia.asiaplay.repository.ProgramRepository;
import com.zentevia.asiaplay.utils.MainExecutor;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.concurrent.Executors;

public class ProgramItemViewModel extends AndroidViewModel {

    public static final String TAG = "ProgramItemViewModel";

    /**
     * Passed to the repository by subscribe, cancelSubscribe and checkPurchase.
     */
    public MutableLiveData<Boolean> resultLiveData;
    public MutableLiveData<ComingSoonStatusType> comingSoonStatusLiveData;

    public MutableLiveData<String> programIdLiveData;

    /**
     * Passed by unsubscribe, finishUnsubscribe and checkRental; doneLiveData goes only to the
     * first two.
     */
    public MutableLiveData<Boolean> loadingLiveData;
    public MutableLiveData<Boolean> doneLiveData;

    public LiveData<WatchNowButtonInfo> watchNowButtonInfoLiveData;

    public ProgramItemViewModel(@NonNull Application application) {
        super(application);
        this.programIdLiveData = new MutableLiveData<>();
        this.resultLiveData = new MutableLiveData<>();
        this.comingSoonStatusLiveData = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>();
        this.doneLiveData = new MutableLiveData<>();
        // Each id posted while this LiveData is observed starts a new query; the results of
        // earlier queries stop being forwarded.
        this.watchNowButtonInfoLiveData = Transformations.switchMap(programIdLiveData, this::fetchWatchNowButtonInfo);
    }

    public static String getTag() {
        return TAG;
    }

    public static class WatchNowButtonInfo {
        public GenericPlayScenarioOutput output;
    }

    /**
     * Static, so it can be called without a ViewModel. It returns at once with an empty LiveData
     * that gets a value on the main thread once the query succeeds; on failure the error is only
     * logged and the LiveData never gets a value.
     */
    public static final LiveData<ProgramItemViewModel.WatchNowButtonInfo> loadWatchNowButtonInfo(Context context, String programId) {
        CPLog.v(TAG, "getItemPageButtonInfoWith " + programId);

        MutableLiveData<ProgramItemViewModel.WatchNowButtonInfo> liveData = new MutableLiveData<>();

        // Query the play scenario on a background pool
        ListeningExecutorService backgroundExecutor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(10));

        // allAsList wraps the one future, so success yields a one-element list holding the query's
        // result.
        Futures.addCallback(Futures.allAsList(backgroundExecutor.submit(
                () -> PaymentRequestApiQuery.queryPlayScenario(context, programId, null, false)
        )), new FutureCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> result) {
                GenericPlayScenarioOutput scenarioOutput = null;
                try {
                    // The element may be null, which leaves output null, so observers must allow
                    // for it.
                    scenarioOutput = (GenericPlayScenarioOutput) result.get(0);
                } catch (IndexOutOfBoundsException ioobe) {
                    // empty result, no scenario output
                }
                ProgramItemViewModel.WatchNowButtonInfo vm = new ProgramItemViewModel.WatchNowButtonInfo();
                vm.output = scenarioOutput;
                liveData.postValue(vm);
            }

            @Override
            public void onFailure(Throwable t) {
                CPLog.e(TAG, "getItemPageButtonInfoWith erro ", t);
            }
        }, MainExecutor.getMainExecutor());
        // shutdown lets the submitted query finish but rejects new tasks, so the pool's threads
        // end once the query completes.
        backgroundExecutor.shutdown();

        return liveData;
    }

    private LiveData<WatchNowButtonInfo> fetchWatchNowButtonInfo(String programId) {
        // Passes the Application as context, so the query holds no activity.
        return loadWatchNowButtonInfo(getApplication(), programId);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public LiveData<Boolean> getDoneLiveData() {
        return this.doneLiveData;
    }

    public LiveData<ComingSoonStatusType> getComingSoonStatusLiveData() {
        return this.comingSoonStatusLiveData;
    }

    public LiveData<Boolean> getResultLiveData() {
        return this.resultLiveData;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    /**
     * Every repository-backed method below builds a new ProgramRepository and passes this
     * ViewModel's LiveData to one repository call; which LiveData goes with which method is fixed
     * in code.
     */
    public void subscribe(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        repository.checkMyListContains(context, programId, resultLiveData);
    }

    public void unsubscribe(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        // Passes both the loading and done LiveData to the repository.
        repository.checkMyListContainsWithDone(context, programId, loadingLiveData, doneLiveData);
    }

    public void fetchComingSoonStatus(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        // The only method that uses comingSoonStatusLiveData.
        repository.checkComingSoonStatus(context, programId, comingSoonStatusLiveData);
    }

    public void cancelSubscribe(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        repository.checkIsInMyList(context, programId, resultLiveData);
    }

    public void finishUnsubscribe(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        repository.checkIsInMyListWithDone(context, programId, loadingLiveData, doneLiveData);
    }

    public void checkPurchase(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        repository.checkAbsentFromMyList(context, programId, resultLiveData);
    }

    public void checkRental(Context context, String programId) {
        ProgramRepository repository = ProgramRepository.create();
        // Passes loadingLiveData alone, without doneLiveData.
        repository.checkAbsentFromMyListAlt(context, programId, loadingLiveData);
    }

    public LiveData<WatchNowButtonInfo> getWatchNowButtonInfo() {
        return watchNowButtonInfoLiveData;
    }

    //region setter / getter
    public void setProgramId(String programId) {
        // postValue may be called off the main thread; if several posts come before the main
        // thread runs, only the last is delivered.
        this.programIdLiveData.postValue(programId);
    }
    //endregion

}
