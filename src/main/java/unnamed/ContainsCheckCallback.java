/*
 * Reports on LiveData whether a string is missing from a list fetched through a GraphQL callback.
 * onSuccess posts TRUE when value is absent and FALSE when it is present, and onFailure posts
 * FALSE.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

import java.util.List;

public final class ContainsCheckCallback implements GqlApiCallback<List<String>>
{
    public final MutableLiveData<Boolean> liveData;
    public final String value;
    
    public ContainsCheckCallback(final MutableLiveData<Boolean> liveData, final String value) {
        this.value = value;
        this.liveData = liveData;
    }
    
    @Override
    public final void onFailure(final Throwable t, final GqlBaseErrors gqlBaseErrors) {
        this.liveData.postValue(Boolean.FALSE);
    }
    
    @Override
    public final void onSuccess(final List<String> list) {
        // A null list counts as not containing the value, so TRUE is posted; postValue allows the
        // callback to run off the main thread.
        if (list != null && list.contains(this.value)) {
            this.liveData.postValue(Boolean.FALSE);
        }
        else {
            this.liveData.postValue(Boolean.TRUE);
        }
    }
}
