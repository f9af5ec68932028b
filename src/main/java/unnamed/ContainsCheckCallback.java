package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;

import java.util.List;

public final class ContainsCheckCallback implements ResultCallback9
{
    public final SafeLiveData liveData;
    public final String value;
    
    public ContainsCheckCallback(final SafeLiveData liveData, final String value) {
        this.value = value;
        this.liveData = liveData;
    }
    
    @Override
    public final void onError(final Throwable t, final GqlBaseErrors gqlBaseErrors) {
        this.liveData.publish(Boolean.FALSE);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final List list = (List)o;
        if (list != null && list.contains(this.value)) {
            this.liveData.publish(Boolean.FALSE);
        }
        else {
            this.liveData.publish(Boolean.TRUE);
        }
    }
}
