/*
 * Hands a personal-playlist curation result to an item-list callback: the playlist list goes
 * through as is, and failures are mapped onto the callback's code, body, message and cause form.
 */
package com.zentevia.asiaplay.contract;

import com.zentevia.asiaplay.cloud.callback.CompatibleItemListCallback;
import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.model.social.PlayListUIModel;

import java.util.ArrayList;

class GenericFeatureContentPoolContract$31 implements GenericFeatureContentPoolContractExt.PersonalPlaylistCurationCallback {
    public final CompatibleItemListCallback listCallback;

    public GenericFeatureContentPoolContract$31(CompatibleItemListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onSuccess(ArrayList<PlayListUIModel> playlists) {
        CompatibleItemListCallback compatibleItemListCallback = this.listCallback;
        if (compatibleItemListCallback != null) {
            // There is no null check on the list, so a null playlist list reaches the listener as
            // null.
            compatibleItemListCallback.onSuccess(playlists);
        }
    }

    @Override
    public void onFailure(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        CompatibleItemListCallback compatibleItemListCallback = this.listCallback;
        // Every failure reaches the listener, with a null JSON body; one that is not an HTTP
        // failure has no status code (-1).
        if (compatibleItemListCallback == null) {
            return;
        }
        if (!(throwable instanceof CPHttpException)) {
            compatibleItemListCallback.onFailure(-1, null, throwable != null ? throwable.getMessage() : null, throwable);
            return;
        }
        // An HTTP failure carries the exception's status code and message; the GraphQL error
        // object is dropped in both branches.
        compatibleItemListCallback.onFailure(((CPHttpException) throwable).code, null, ((CPHttpException) throwable).message, throwable);
    }
}
