/*
 * Handles clicks on a continue-watching curation card. A poster click resumes playback through
 * ContinueWatchHelper, with a callback that reaches the host activity through this listener; a
 * title click opens the program's item page and then logs a VIEW_ITEM analytics event tagged with
 * the curation. Both paths do nothing for a card without program data.
 */
package com.zentevia.asiaplay.contract;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.adapter.DataItemContinueWatchingClickListener;
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.helper.ContinueWatchHelper;
import com.zentevia.asiaplay.helper.GenericItemPageHelper;
import com.zentevia.asiaplay.navigation.ItemPageNavigationKt;
import com.zentevia.asiaplay.tool.ClickBlocker;

class GenericFeatureContentPoolContract$6 extends DataItemContinueWatchingClickListener<GenericPoolDataModel<GenericProgramModel>> {
    public final GenericFeatureContentPoolContract this$0;
    /**
     * Read only for the analytics curation arguments sent on a title click.
     */
    public final GenericCurationModel val$curation;

    public GenericFeatureContentPoolContract$6(GenericFeatureContentPoolContract genericFeatureContentPoolContract, GenericCurationModel genericCurationModel) {
        this.this$0 = genericFeatureContentPoolContract;
        this.val$curation = genericCurationModel;
    }

    // Used by the continue-watch callback to reach the hosting activity
    public static FragmentActivity activityOf(GenericFeatureContentPoolContract$6 listener) {
        return listener.getHostActivity();
    }

    public final FragmentActivity getHostActivity() {
        return this.this$0.activity;
    }

    @Override
    public void onImageClick(View view, GenericPoolDataModel<GenericProgramModel> genericPoolDataModel, int i) {
        if (genericPoolDataModel == null || genericPoolDataModel.getData() == null) {
            return;
        }
        // The program and its playFinished flag both come from getData(); the last argument is
        // passed as null.
        ContinueWatchHelper.continueWatchModel(new CurationContinueWatchCallback(this), genericPoolDataModel.getData(), genericPoolDataModel.getData().playFinished, null);
    }

    @Override
    public void onTitleGroupClick(View view, GenericPoolDataModel<GenericProgramModel> genericPoolDataModel, int i) {
        // Reads the data field, not getData() as the poster click does; the two differ for cards
        // that override getData with another object.
        if (genericPoolDataModel == null || genericPoolDataModel.data == null) {
            return;
        }
        FragmentActivity activity = this.this$0.getActivity();
        if (PageLifeUtils.isActivityDestroyed(activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        // Locking before the launch means a second tap during the lock finds the view locked at
        // the check above and is ignored.
        ClickBlocker.lockClickable(view, 1000);
        GenericItemPageHelper.launchItemPageWithoutPosition(activity, ItemPageNavigationKt.toLaunchableFromModel(genericPoolDataModel.data), "curation");
        // The tap position i becomes the event's sequence number; the event goes out with the
        // contract's application context after the page launch.
        new UserTrackEvent().setItemName(AnalyticsTrackUtils.getProgramTitle(genericPoolDataModel.data)).setItemId(AnalyticsTrackUtils.getProgramId(genericPoolDataModel.data)).setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(genericPoolDataModel.data)).setSeqNumber(i).setList("list").setCurations(AnalyticsTrackUtils.getCurationArgumentValues(this.val$curation)).setLabel(AnalyticsTrackUtils.getTagTypes(genericPoolDataModel.data)).track(this.this$0.appContext, Event.VIEW_ITEM);
    }
}
