/*
 * Deletes entries from the user's drawer list: it reports the MYDRAWER action type and hands id
 * lists to MyListQuery.deleteDrawersRx with the captured context.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;

import com.zentevia.asiaplay.event.UpdateProgramActionType;
import com.zentevia.asiaplay.helper.SeeAllHelper;
import com.zentevia.asiaplay.query.MyListQuery;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

class GenericFeatureContentPoolContract$9 implements SeeAllHelper.GenericDeletionApiRequest {
    public final Context val$context;

    public GenericFeatureContentPoolContract$9(GenericFeatureContentPoolContract genericFeatureContentPoolContract, Context context) {
        this.val$context = context;
    }

    @Override
    public UpdateProgramActionType getActionType() {
        return UpdateProgramActionType.MYDRAWER;
    }

    @Override
    public Single<Boolean> deleteItems(List<String> list) {
        // The context captured at construction is used for every deletion this object makes.
        return MyListQuery.deleteDrawersRx(this.val$context, list);
    }
}
