/*
 * Adapts a MeasurementDelegate to the session base type by passing every call straight through
 * with the same arguments and returning the delegate's results unchanged. It keeps no state of its
 * own, so event logging, user and conditional properties, screen details, ids, exposure tracking,
 * listener registration and the event interceptor all behave exactly as the delegate does.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurementSession extends MeasurementSessionBase {
    /**
     * Set once in the constructor; every method reads it, and a null delegate would fail on the
     * first call.
     */
    public final MeasurementDelegate delegate;

    public ForwardingMeasurementSession(MeasurementDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void beginExposure(String str) {
        this.delegate.beginExposure(str);
    }

    @Override
    public final void clearConditionalProperty(String str, String str2, Bundle bundle) {
        this.delegate.clearConditionalProperty(str, str2, bundle);
    }

    @Override
    public final void setEventInterceptor(EventInterceptor interceptor) {
        this.delegate.setEventInterceptor(interceptor);
    }

    @Override
    public final List getConditionalProperties(String str, String str2) {
        return this.delegate.getConditionalProperties(str, str2);
    }

    @Override
    public final int getMaxProperties(String str) {
        return this.delegate.getMaxProperties(str);
    }

    @Override
    public final Map getProperties(String str, String str2, boolean includeInternal) {
        return this.delegate.getProperties(str, str2, includeInternal);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final Map getAllProperties() {
        // Asks for every property by passing null for both filters and true for the internal flag,
        // which is how it differs from getProperties.
        return this.delegate.getProperties(null, null, true);
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final void registerListener(AnalyticsEventForwarder analyticsEventForwarder) {
        this.delegate.registerListener(analyticsEventForwarder);
    }

    @Override
    public final void setConditionalProperty(Bundle bundle) {
        this.delegate.setConditionalProperty(bundle);
    }

    @Override
    public final void endExposure(String str) {
        this.delegate.endExposure(str);
    }

    @Override
    public final void logEventWithTimestamp(long timestamp, String str, String str2, Bundle bundle) {
        // The timestamp comes first in both signatures, so arguments go on in the order received.
        this.delegate.logEventWithTimestamp(timestamp, str, str2, bundle);
    }
}
