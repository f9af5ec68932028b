/*
 * Loads the pages behind the "see all" list screens and assembles the fragments or fragment
 * builders that show them. The three load methods call a Retrofit service with an offset and
 * limit, turn the response into ProgramWrap objects and hand them to a CompatibleItemListCallback,
 * forwarding errors unchanged. Curation pages take a different path: fetchCurationAndLaunch
 * queries the curation detail, stores it on the caller's GenericSeeAllProgramFragment.Builder,
 * builds the fragment and hands it to a LaunchPageCallback, which either adds it or navigates to
 * it. The list builders pair each page with its deletion request and action type and return the
 * builder unbuilt so callers can customize it.
 */
package com.zentevia.asiaplay.helper;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.NewServiceApiGenerator;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice.VideoApiService;
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleCallback;
import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.model.VideoListResponse;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.model2.UserContinueWatchListElement;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils;
import com.zentevia.asiaplay.commonlib.analytics.EventParams;
import com.zentevia.asiaplay.contract.ItemListResponse;
import com.zentevia.asiaplay.contract.ItemListResponseCallback;
import com.zentevia.asiaplay.contract.ItemListResponseGettable;
import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.fragment.GenericSearchSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SimpleSeeAllProgramFragment;
import com.zentevia.asiaplay.navigation.NavigationUtils;
import com.zentevia.asiaplay.navigation.PushTarget;
import com.zentevia.asiaplay.query.MyListQuery;
import com.zentevia.asiaplay.query.ProgramQuery;
import com.zentevia.asiaplay.tool.GoogleTool;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;

import unnamed.ContinueWatchDeletionRequest;
import unnamed.HistoryDeletionRequest;
import unnamed.PurchasedDeletionRequest;

/**
 * Helpers for see-all pages:
 * 1. Data load methods for see-all pages
 * 2. Builders for see-all pages, including their deletion requests
 */
public class SeeAllHelper {
    //=============================
    // see-all pages implementation
    //=============================

    /**
     * Loads a page of purchased programs and passes the wrapped programs to the callback.
     *
     * @param orderedYearList not used
     * @param offset          item offset of the request
     * @param fetchLimit      maximum amount of items to fetch
     * @param callback        callback handler for success or fail
     */
    public static void loadPurchasedList(final List orderedYearList, final int offset, final int fetchLimit,
                                         final CompatibleItemListCallback callback) {

        // The purchased list comes from the older ServiceGenerator and is wrapped in an
        // ApiResponse envelope, so the video list is read from data.data.videos.
        ServiceGenerator.createService(VideoApiService.class).getMyListPurchasedWithSummary(false, offset, fetchLimit)
                .enqueue(new CompatibleCallback<ApiResponse<VideoListResponse>>() {
                    @Override
                    public void onSuccess(ApiResponse<VideoListResponse> data) {
                        // The device default locale is read when the response arrives, not when
                        // the request is made, and picks the localized type used to wrap every
                        // video.
                        ArrayList<ProgramWrap> list = ProgramModelUtils.wrapLocalizedVideoList(data.data.videos, ProgramModelUtils.getLocalizedType(Locale.getDefault()));
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onFailure(int errorStateCode, JSONObject errorBody, String errorMsg, Throwable t) {
                        // Error code, body, message and throwable are passed through unchanged, so
                        // the caller sees the raw service failure.
                        callback.onFailure(errorStateCode, errorBody, errorMsg, t);
                    }
                });
    }

    /**
     * Uses NewServiceApiGenerator, unlike loadPurchasedList. The offset and limit go straight into
     * the request; the list parameter is not read.
     */
    public static void loadContinueWatchList(final List emptyList, final int offset, final int fetchLimit,
                                             final CompatibleItemListCallback callback) {

        NewServiceApiGenerator.createService(ProgramApiService.class).getContinueWatchProgramListByCurrentUser(offset, fetchLimit)
                .enqueue(new CompatibleApiResponseCallback<List<UserContinueWatchListElement>>() {
                    @Override
                    public void onSuccess(List<UserContinueWatchListElement> data) {
                        // the result is not forwarded to the callback
                    }

                    @Override
                    public void onFailure(int errorStateCode, JSONObject errorBody, String errorMsg, Throwable t) {
                        // Failures reach the caller exactly as the service reported them.
                        callback.onFailure(errorStateCode, errorBody, errorMsg, t);
                    }
                });
    }

    public static void loadHistoryList(final List emptyList, final int offset, final int fetchLimit,
                                       final CompatibleItemListCallback callback) {

        // CompatibleApiResponseCallback hands over the payload itself (List<Video>), whereas
        // loadPurchasedList's CompatibleCallback receives the ApiResponse envelope and unwraps it
        // by hand.
        NewServiceApiGenerator.createService(VideoApiService.class).getMyListHistory(offset, fetchLimit)
                .enqueue(new CompatibleApiResponseCallback<List<Video>>() {
                    @Override
                    public void onSuccess(List<Video> data) {
                        // Two steps: videos are converted to programs first, and only then
                        // wrapped, so the caller gets the same ProgramWrap type as from the
                        // purchased list.
                        callback.onSuccess(ProgramModelUtils.wrapPrograms(ProgramModelUtils.convertVideosToPrograms(data)));
                    }

                    @Override
                    public void onFailure(int errorStateCode, JSONObject errorBody, String errorMsg, Throwable t) {
                        callback.onFailure(errorStateCode, errorBody, errorMsg, t);
                    }
                });
    }

    /**
     * Basically the helper static functions fetch GqlCurationDetail and pass it into [GenericSeeAllProgramFragment.Builder]
     * Then use the builder to build a corresponding instance for [GenericSeeAllProgramFragment]
     */
    public static void showSeeAllWithFunction(final Context context, final List<String> curationCode, final GenericSeeAllProgramFragment.Builder builder, final AddFragmentFunction addFragmentFunction) {
        // Adapts the caller's AddFragmentFunction to a LaunchPageCallback; the fragment is added
        // only once the curation fetch succeeds with a non-null detail.
        fetchCurationAndLaunch(context, curationCode, builder, (fragment) -> {
            addFragmentFunction.addFragment(fragment);
        });
    }

    public static void showFeatureSeeAll(final FragmentActivity context, final List<String> curationCode, final GenericSeeAllProgramFragment.Builder builder) {
        fetchCurationAndLaunch(context, curationCode, builder, (fragment) -> {
            // Same flow as showGenreSeeAll except that the fragment is pushed with the Feature
            // navigation target.
            NavigationUtils.navigateToTarget(context, fragment, PushTarget.Feature);
        });
    }

    public static void showGenreSeeAll(final FragmentActivity context, final List<String> curationCode, final GenericSeeAllProgramFragment.Builder builder) {
        // Pushes the built fragment with the Genre navigation target once the curation detail has
        // arrived.
        fetchCurationAndLaunch(context, curationCode, builder, (fragment) -> {
            NavigationUtils.navigateToTarget(context, fragment, PushTarget.Genre);
        });
    }

    //=========================================================================================================
    // helper for building generic see-all page
    //=========================================================================================================

    /**
     * Build [GenericSearchSeeAllProgramFragment] object for an award.
     */
    public static GenericSearchSeeAllProgramFragment createAwardSearchFragment(final android.content.Context context, final String currentScreenClass, final Integer awardId) {
        // The screen class and the "AwardPage" content group are written both into this extras
        // Bundle and onto the builder itself, so both sources carry the same values.
        Bundle extra = new Bundle();
        extra.putString(EventParams.KEY_SCREEN_CLASS, currentScreenClass);
        extra.putString(EventParams.KEY_CONTENT_GROUP, "AwardPage");

        // The only difference from createAwardSearchFragmentWithEntryScreen is that the screen
        // class is set through setScreenClass rather than setEntryScreenClass.
        return new GenericSearchSeeAllProgramFragment.Builder()
                .setTitle(context.getString(R.string.Item_Awards))
                .setScreenClass(currentScreenClass)
                .setAwardId(awardId)
                .setContentGroup("AwardPage")
                .setExtras(extra)
                .build();
    }

    /**
     * Build [GenericSearchSeeAllProgramFragment] object for an award, passing the screen class as entry screen.
     */
    public static GenericSearchSeeAllProgramFragment createAwardSearchFragmentWithEntryScreen(final android.content.Context context, final String screenClass, final Integer awardId) {
        Bundle extra = new Bundle();
        extra.putString(EventParams.KEY_SCREEN_CLASS, screenClass);
        extra.putString(EventParams.KEY_CONTENT_GROUP, "AwardPage");

        // Sets the screen class as the entry screen class; the extras still record it under
        // KEY_SCREEN_CLASS.
        return new GenericSearchSeeAllProgramFragment.Builder()
                .setTitle(context.getString(R.string.Item_Awards))
                .setEntryScreenClass(screenClass)
                .setAwardId(awardId)
                .setContentGroup("AwardPage")
                .setExtras(extra)
                .build();
    }

    /**
     * Build [SimpleSeeAllProgramFragment.Builder] object for user to further customize
     */
    public static SimpleSeeAllProgramFragment.Builder myListDrawerBuilder(final android.content.Context context, final List<ProgramWrap> programs, final String referralSource) {

        // Pages the drawer list from the GraphQL my-list query: each fetch passes offset and limit
        // through, and the codes argument is not used. The context is captured here, so it lives
        // as long as the fragment keeps this fetcher.
        final ItemListResponseGettable itemListResponseGettable = new ItemListResponseGettable<GenericProgramModel>() {
            @Override
            public void fetch(List<String> codes, int offset, int limit, ItemListResponseCallback<GenericProgramModel> callback) {
                MyListQuery.getDrawers2(context, offset, limit, new GqlApiCallback<GqlMyListConnection>() {
                    @Override
                    public void onSuccess(GqlMyListConnection gqlMyListConnection) {
                        // A null connection, or a null callback, produces no callback at all,
                        // neither success nor failure.
                        if (gqlMyListConnection != null && callback != null) {
                            // The server's totalCount travels with the converted records so the
                            // page can tell how many items exist beyond this page.
                            ItemListResponse<GenericProgramModel> listResponse = new ItemListResponse<GenericProgramModel>(gqlMyListConnection.totalCount, GenericModelUtils.transferModelList(gqlMyListConnection.records));
                            callback.onSuccess(listResponse);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                        // The throwable and GraphQL errors are dropped here; callback.onFailure
                        // takes no arguments.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        };

        final String title = context.getString(R.string.title_my_drawer);
        return new SimpleSeeAllProgramFragment.Builder()
                .setTitle(title)
                .setItemListResponseGettable(itemListResponseGettable)
                .setScreenName("MyListDrawerPage")
                .setContentGroup("MyListPage")
                .setGenericDeletionApiRequest(new GenericDeletionApiRequest() {
                    @Override
                    public UpdateProgramActionType getActionType() {
                        // MYDRAWER tells listeners which list the deleted items came from.
                        return UpdateProgramActionType.MYDRAWER;
                    }

                    @Override
                    public Single<Boolean> deleteItems(List<String> deletedCodes) {
                        String[] codeArray = new String[deletedCodes.size()];
                        codeArray = deletedCodes.toArray(codeArray);
                        // The code list goes to deleteDrawersRx unchanged, and its Single is
                        // returned as is, so the caller decides when the deletion runs by
                        // subscribing.
                        return MyListQuery.deleteDrawersRx(context, deletedCodes);
                    }
                });
    }

    /**
     * Build [SeeAllProgramFragment.Builder] object for user to further customize
     */
    public static SeeAllProgramFragment.Builder historyBuilder(final android.content.Context context, final List<ProgramWrap> programs) {

        // Each call creates a new builder and a new HistoryDeletionRequest, so pages built from
        // separate calls share no state.
        SeeAllProgramFragment.Builder seeAllProgramFragmentBuilder = new SeeAllProgramFragment.Builder();
        final String referralSource = GoogleTool.ReferralSource_SeeAllPage_History;
        final String title = context.getString(R.string.title_my_watch_history);
        HistoryDeletionRequest deletionApiRequest = new HistoryDeletionRequest();
        // Deletion is enabled and tied to the MYHISTORY action type; the referral source is the
        // fixed history constant.
        return seeAllProgramFragmentBuilder.setTitle(title)
                .setActionType(UpdateProgramActionType.MYHISTORY)
                .setDeletionApiRequest(deletionApiRequest)
                .setReferralSource(referralSource)
                .setDataDisplay(context.getString(R.string.DataDisplayMyList))
                .setPrograms(programs)
                .enableDeletion()
                .setContentGroup("MyListHistory");
    }

    /**
     * Build [SeeAllProgramFragment.Builder] object for user to further customize
     */
    public static SeeAllProgramFragment.Builder purchasedBuilder(final android.content.Context context, final List<ProgramWrap> programs) {
        // Unlike the history and continue-watch builders, no action type is set here; only the
        // deletion request, referral source and content group identify the page.
        SeeAllProgramFragment.Builder seeAllProgramFragmentBuilder = new SeeAllProgramFragment.Builder();
        final String referralSource = GoogleTool.ReferralSource_SeeAllPage_Purchased;
        final String title = context.getString(R.string.title_my_pruchased_redeem);
        PurchasedDeletionRequest deletionApiRequest = new PurchasedDeletionRequest();
        return seeAllProgramFragmentBuilder.setTitle(title)
                .setDeletionApiRequest(deletionApiRequest)
                .setReferralSource(referralSource)
                .setDataDisplay(context.getString(R.string.DataDisplayMyList))
                .setPrograms(programs)
                .enableDeletion()
                .setContentGroup("MyListPurchaseAndRedeemed");
    }

    /**
     * Build [SeeAllProgramFragment.Builder] object for user to further customize
     */
    public static SeeAllProgramFragment.Builder continueWatchBuilder(final android.content.Context context, final List<ProgramWrap> programs, final String referralSource) {
        // The referral source comes from the caller here, whereas the history and purchased
        // builders use fixed GoogleTool constants.
        SeeAllProgramFragment.Builder seeAllProgramFragmentBuilder = new SeeAllProgramFragment.Builder();
        final String title = context.getString(R.string.title_my_continue_watch);
        ContinueWatchDeletionRequest deletionApiRequest = new ContinueWatchDeletionRequest();
        // Tied to the MYWATCHING action type and a new ContinueWatchDeletionRequest, with deletion
        // enabled.
        return seeAllProgramFragmentBuilder.setTitle(title)
                .setActionType(UpdateProgramActionType.MYWATCHING)
                .setDeletionApiRequest(deletionApiRequest)
                .setReferralSource(referralSource)
                .setDataDisplay(context.getString(R.string.DataDisplayMyList))
                .setPrograms(programs)
                .enableDeletion()
                .setContentGroup("MyListContinueWatching");
    }

    /**
     * Build [GenericSearchSeeAllProgramFragment] object for cast and crew.
     */
    public static GenericSearchSeeAllProgramFragment createCastCrewSearchFragment(final android.content.Context context, final String screenClass) {
        // No title is set for the cast and crew page; it is identified by the "CastCrew" search
        // category and the "PersonPage" content group, which is written into both the extras and
        // the builder.
        Bundle extra = new Bundle();
        extra.putString(EventParams.KEY_SCREEN_CLASS, screenClass);
        extra.putString(EventParams.KEY_CONTENT_GROUP, "PersonPage");
        return new GenericSearchSeeAllProgramFragment.Builder()
                .setPersonScreenClass(screenClass)
                .setSearchCategory("CastCrew")
                .setContentGroup("PersonPage")
                .setExtras(extra)
                .build();
    }

    /**
     * Fetch curation detail from server and call [launchPageCallback] with the fragment built from the builder
     */
    public static void fetchCurationAndLaunch(final Context context, final List<String> curationCode, final GenericSeeAllProgramFragment.Builder builder, final LaunchPageCallback launchPageCallback) {
        // The builder passed in is the one mutated in the callback, so the detail stays on it
        // after the fragment is built; reusing one builder across calls carries the previous
        // detail along.
        ProgramQuery.getCurationDetailAsync(context, curationCode, new GqlApiCallback<GqlCurationDetail>() {
            @Override
            public void onSuccess(GqlCurationDetail gqlCurationDetail) {
                // A null detail means nothing is built and onLaunch is not called.
                if (gqlCurationDetail != null) {
                    // The detail must be set before build(), since the fragment is created from
                    // the builder's state at that moment.
                    builder.setCurationDetail(gqlCurationDetail);
                    final GenericSeeAllProgramFragment fragment = builder.build();

                    // The caller decides what launching means: adding the fragment, or navigating
                    // to the Feature or Genre target.
                    launchPageCallback.onLaunch(fragment);
                }
            }

            // On failure nothing is built or launched.
            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
            }
        });
    }

    /**
     * Unlike fetchCurationAndLaunch, this passes the detail itself to the caller, who then decides
     * what to build.
     */
    public static void fetchCurationDetail(final Context context, final List<String> curationCode, final GqlApiCallback<GqlCurationDetail> callback) {
        ProgramQuery.getCurationDetailAsync(context, curationCode, new GqlApiCallback<GqlCurationDetail>() {
            @Override
            public void onSuccess(GqlCurationDetail gqlCurationDetail) {
                // With a null detail the callback gets neither onSuccess nor onFailure.
                if (gqlCurationDetail != null) {
                    callback.onSuccess(gqlCurationDetail);
                }
            }

            @Override
            public void onFailure(Throwable t, GqlBaseErrors gqlBaseErrors) {
                // Failures are forwarded with both the throwable and the GraphQL errors.
                callback.onFailure(t, gqlBaseErrors);
            }
        });
    }

    /**
     * Deletion request for items given as [ProgramWrap], done by a Retrofit request
     */
    public interface DeletionApiRequest {
        /**
         * Action type of the deletion
         */
        UpdateProgramActionType getActionType();

        /**
         * Do deletion by using Retrofit request
         */
        @Deprecated
        Call<Void> deleteItems(List<ProgramWrap> deletionItems);
    }

    /**
     * Deletion request for items given by their codes, done as an Rx [Single]
     */
    public interface GenericDeletionApiRequest {
        /**
         * Action type of the deletion
         */
        UpdateProgramActionType getActionType();

        /**
         * Do deletion of the given item codes
         */
        Single<Boolean> deleteItems(List<String> deletionItems);
    }

    /**
     * Receives the fragment built by fetchCurationAndLaunch; the three show methods supply lambdas
     * that add it or navigate to it.
     */
    public interface LaunchPageCallback {
        void onLaunch(Fragment fragment);
    }

    public enum DisplayType {
        LIST,
        GENRE;

        public static DisplayType[] getAllValues() {
            // Builds a new array on each call, with LIST before GENRE, in the same order as the
            // declared constants.
            return new DisplayType[]{LIST, GENRE};
        }
    }
}
