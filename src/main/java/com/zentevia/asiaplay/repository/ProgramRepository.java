/*
 * Turns MyListQuery calls and the program REST service into LiveData answers about one program's
 * my-list and coming-soon state. Most methods take a caller-owned MutableLiveData, wrap the single
 * id in a list and return that same object at once. The callback later posts a new value or, when
 * nothing changes, re-posts the current one so observers are still called. The WithDone variants
 * also post true to a second LiveData once the call ends either way, so the caller can tell a
 * finished request from an unchanged value.
 */
package com.zentevia.asiaplay.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.GenericApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model2.ContinueWatchOfSeries;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.event.ComingSoonStatusType;
import com.zentevia.asiaplay.query.MyListQuery;

import java.util.List;

public class ProgramRepository {

    public static ProgramRepository create() {
        return new ProgramRepository();
    }

    /**
     * Adds the single id to my list (MyListQuery.createDrawers). If the returned ids include it, true is
     * posted. Otherwise the current value is re-posted, which wakes observers without changing the
     * value. A null list posts nothing.
     */
    public LiveData<Boolean> checkMyListContains(Context context, String programId, MutableLiveData<Boolean> liveData) {
        // The query takes a list of ids, so the one program id is wrapped in a single-element
        // list.
        MyListQuery.createDrawers(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                // A null list posts nothing here, whereas checkMyListContainsWithDone re-posts the
                // current value in that case.
                if (itemIds != null) {
                    if (itemIds.contains(programId)) {
                        liveData.postValue(true);
                    }else {
                        MutableLiveData<Boolean> data = liveData;
                        // getValue returns the last value applied on the main thread; a value
                        // still pending from an earlier postValue is not seen, so that older value
                        // is what gets re-posted.
                        data.postValue(data.getValue());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                // A failure also re-posts the current value, so observers are notified but cannot
                // tell a failure from a miss.
                MutableLiveData<Boolean> data = liveData;
                data.postValue(data.getValue());
            }
        });
        return liveData;
    }

    /**
     * Same call as checkMyListContains, but a null list falls into the re-post branch too, and
     * doneLiveData receives true after success or failure.
     */
    public LiveData<Boolean> checkMyListContainsWithDone(Context context, String programId, MutableLiveData<Boolean> liveData, MutableLiveData<Boolean> doneLiveData) {
        MyListQuery.createDrawers(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                if (itemIds != null && itemIds.contains(programId)) {
                    liveData.postValue(true);
                }else {
                    MutableLiveData<Boolean> data = liveData;
                    data.postValue(data.getValue());
                }
                doneLiveData.postValue(true);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                MutableLiveData<Boolean> data = liveData;
                data.postValue(data.getValue());
                // done is posted on every path after the main value, so it marks completion and
                // carries no result.
                doneLiveData.postValue(true);
            }
        });
        return liveData;
    }

    /**
     * Posts false when the query reports success, otherwise re-posts the current value.
     */
    public LiveData<Boolean> checkIsInMyList(Context context, String programId, MutableLiveData<Boolean> liveData) {
        MyListQuery.deleteDrawers(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isExist) {
                // Testing for null before the value keeps a null Boolean from being unboxed; null
                // counts as not deleted.
                if (isExist != null && isExist) {
                    liveData.postValue(false);
                } else {
                    MutableLiveData<Boolean> data = liveData;
                    data.postValue(data.getValue());
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                MutableLiveData<Boolean> data = liveData;
                data.postValue(data.getValue());
            }
        });
        return liveData;
    }

    /**
     * Same mapping as checkIsInMyList, plus true on doneLiveData once the call ends, whether it
     * succeeded or failed.
     */
    public LiveData<Boolean> checkIsInMyListWithDone(Context context, String programId, MutableLiveData<Boolean> liveData, MutableLiveData<Boolean> doneLiveData) {
        MyListQuery.deleteDrawers(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isExist) {
                if (isExist != null && isExist) {
                    liveData.postValue(false);
                } else {
                    MutableLiveData<Boolean> data = liveData;
                    data.postValue(data.getValue());
                }
                doneLiveData.postValue(true);
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                MutableLiveData<Boolean> data = liveData;
                data.postValue(data.getValue());
                doneLiveData.postValue(true);
            }
        });
        return liveData;
    }

    /**
     * Creates its own LiveData and posts the server record only on success; API errors and
     * exceptions post nothing, so observers get no value rather than an error.
     */
    public MutableLiveData<ContinueWatchOfSeries> getContinueWatchOfSeries(String seriesId) {
        MutableLiveData<ContinueWatchOfSeries> liveData = new MutableLiveData<>();
        ProgramApiService programApiService = NewServiceApiGenerator.createService(ProgramApiService.class);
        programApiService
                .getContinueWatchProgramRecordBySeriesId(seriesId)
                .enqueue(new GenericApiResponseCallback<ContinueWatchOfSeries>() {
                    @Override
                    public void onSuccess(ContinueWatchOfSeries result) {
                        liveData.postValue(result);
                    }

                    @Override
                    public void onApiError(int statusCode, String statusName, APIError error) {
                    }

                    @Override
                    public void onException(Throwable t) {
                    }
                });
        return liveData;
    }

    /**
     * Posts false when the returned ids contain the program or the query fails, true otherwise.
     */
    public LiveData<Boolean> checkAbsentFromMyList(Context context, String programId, MutableLiveData<Boolean> liveData) {
        MyListQuery.filterOutDrawer2(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                if (itemIds != null && itemIds.contains(programId)) {
                    liveData.postValue(false);
                }
                else {
                    liveData.postValue(true);
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(false);
            }
        });
        return liveData;
    }

    /**
     * Posts false when the returned ids contain the program or the query fails, true otherwise.
     */
    public LiveData<Boolean> checkAbsentFromMyListAlt(Context context, String programId, MutableLiveData<Boolean> liveData) {
        // Same query and mapping as checkAbsentFromMyList, so both methods give identical results
        // for the same input.
        MyListQuery.filterOutDrawer2(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                if (itemIds != null && itemIds.contains(programId)) {
                    liveData.postValue(false);
                }
                else {
                    liveData.postValue(true);
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(false);
            }
        });
        return liveData;
    }

    /**
     * Maps the result of asking to be notified of the coming-soon program: id returned means SUCCESS, a list without it means ITEM_EXIST,
     * and a failure means FAILED. A null list posts nothing, leaving the previous status.
     */
    public LiveData<ComingSoonStatusType> checkComingSoonStatus(Context context, String programId, MutableLiveData<ComingSoonStatusType> liveData) {
        MyListQuery.createComingSoonNotices(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                if (itemIds != null) {
                    if (itemIds.contains(programId)) {
                        liveData.postValue(ComingSoonStatusType.SUCCESS);
                    } else {
                        liveData.postValue(ComingSoonStatusType.ITEM_EXIST);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(ComingSoonStatusType.FAILED);
            }
        });
        return liveData;
    }

    /**
     * Asks to be notified of the coming-soon program: true when the returned ids include it,
     * otherwise (and on failure) the current value is re-posted.
     */
    public LiveData<Boolean> fetchWatchlistAvailability(Context context, String programId, MutableLiveData<Boolean> liveData) {
        MyListQuery.createComingSoonNotices(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                if (itemIds != null && itemIds.contains(programId)) {
                    liveData.postValue(true);
                } else {
                    liveData.postValue(liveData.getValue());
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(liveData.getValue());
            }
        });
        return liveData;
    }

    /**
     * Whether a coming-soon notice is set: the filter returns the ids that have none, so the
     * program missing from it posts true. A failure re-posts the current value.
     */
    public LiveData<Boolean> refreshWatchlistState(Context context, String programId, MutableLiveData<Boolean> liveData) {
        // Example: ids ["a"] for program "b" posts true, ids ["b"] posts false, and a null list
        // posts true.
        MyListQuery.filterOutComingSoonNotice2(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> itemIds) {
                liveData.postValue(itemIds == null || !itemIds.contains(programId));
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(liveData.getValue());
            }
        });
        return liveData;
    }

    /**
     * Cancels the coming-soon notice: false once the deletion succeeds, otherwise the current
     * value is re-posted.
     */
    public LiveData<Boolean> fetchWatchlistState(Context context, String programId, MutableLiveData<Boolean> liveData) {
        MyListQuery.deleteComingSoonNotices2(context, CollectionUtils.makeArrayList(new String[]{programId}), new GqlApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean deleted) {
                // Checking for null first keeps a null Boolean from being unboxed.
                if (deleted != null && deleted) {
                    liveData.postValue(false);
                } else {
                    liveData.postValue(liveData.getValue());
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                liveData.postValue(liveData.getValue());
            }
        });
        return liveData;
    }
}
