/*
 * Turns a request's outcome into a Boolean on live data: TRUE when the returned list is null or
 * lacks the stored value, and FALSE when the list contains it or the request fails.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

import java.util.List;

public final class ListContainsCallback implements GqlRequestCallback {
    public final String value;
    public final SafeLiveData liveData;

    public ListContainsCallback(SafeLiveData liveData, String value) {
        this.value = value;
        this.liveData = liveData;
    }

    @Override // unnamed.GqlRequestCallback
    public final void onError(Throwable throwable, GqlBaseErrors gqlBaseErrors) {
        // A failure is reported the same way as a match, so observers cannot tell the two apart.
        this.liveData.setValue(Boolean.FALSE);
    }

    @Override // unnamed.GqlRequestCallback
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        SafeLiveData liveData = this.liveData;
        if (list == null || !list.contains(this.value)) {
            liveData.setValue(Boolean.TRUE);
        } else {
            liveData.setValue(Boolean.FALSE);
        }
    }
}
