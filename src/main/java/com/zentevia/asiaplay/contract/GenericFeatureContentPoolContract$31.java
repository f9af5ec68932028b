package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

import java.util.ArrayList;

/**
 * Bridges the personal-playlist curation callback to an item-list callback. Loaded playlists are
 * passed through unchanged.
 */
class GenericFeatureContentPoolContract$31 implements GenericFeatureContentPoolContractExt.PersonalPlaylistCurationCallback {
    public final CompatibleItemListCallback val$listCallback;

    public GenericFeatureContentPoolContract$31(CompatibleItemListCallback compatibleItemListCallback) {
        this.val$listCallback = compatibleItemListCallback;
    }

    @Override
    public void onSuccess8(ArrayList<PlayListUIModel> arrayList) {
        CompatibleItemListCallback compatibleItemListCallback = this.val$listCallback;
        if (compatibleItemListCallback != null) {
            compatibleItemListCallback.onSuccess(arrayList);
        }
    }

    @Override
    public void onFailure(Throwable th, GqlBaseErrors gqlBaseErrors) {
        CompatibleItemListCallback compatibleItemListCallback = this.val$listCallback;
        // Only a CPHttpException that comes with GraphQL errors reaches the listener, with a null
        // JSON body. All other errors are dropped.
        if (compatibleItemListCallback == null || !(th instanceof CPHttpException) || gqlBaseErrors == null) {
            return;
        }
        compatibleItemListCallback.onFailure(((CPHttpException) th).code, null, ((CPHttpException) th).message, th);
    }
}
