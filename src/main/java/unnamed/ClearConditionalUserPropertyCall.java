/*
 * Service task that holds a property name, an origin and a Bundle. When it executes, it takes the
 * dispatcher's measurementService, passes it to Preconditions.h, and then calls
 * clearConditionalUserProperty with the three stored values.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class ClearConditionalUserPropertyCall extends ServiceTask {
   public final String propertyName;
   public final String origin;
   public final Bundle params;
   public final AnalyticsEventDispatcher service;

   public ClearConditionalUserPropertyCall(AnalyticsEventDispatcher service, String propertyName, String origin, Bundle params) {
      super(service, true);
      this.propertyName = propertyName;
      this.origin = origin;
      this.params = params;
      // The null check runs after super has already received service, so a null service reaches
      // the superclass constructor before this throws NullPointerException.
      this.service = (AnalyticsEventDispatcher) Objects.requireNonNull(service);
   }

   @Override
   public final void execute() throws RemoteException {
      // The service is read at execute time and not in the constructor.
      MeasurementService measurementService = this.service.measurementService;
      Preconditions.h(measurementService);
      measurementService.clearConditionalUserProperty(this.propertyName, this.origin, this.params);
   }
}
