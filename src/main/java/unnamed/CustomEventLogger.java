/*
 * Sends one custom app event for an application id through EventServiceClient, wrapped in list
 * form. Each stage first asks CrashReporter whether its class is flagged as crashing, and it skips
 * the work if so. Failures are reported to CrashReporter against that class.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CustomEventLogger implements Runnable {
   public final String applicationId;
   public final LoggedEvent event;

   public CustomEventLogger(String applicationId, LoggedEvent event) {
      this.applicationId = applicationId;
      this.event = event;
   }

   @Override
   public final void run() {
      String appId = this.applicationId;
      LoggedEvent loggedEvent = this.event;
      // A flagged dispatcher class means the whole send is skipped, not retried.
      if (CrashReporter.isObjectCrashing(CustomEventDispatcher.class)) {
         return;
      }

      try {
         Intrinsics.checkNotNull(appId, "$applicationId");
         Intrinsics.checkNotNull(loggedEvent, "$event");
         EventServiceClient client = EventServiceClient.INSTANCE;
         List events = ListFactory.listOf(loggedEvent);
         if (!CrashReporter.isObjectCrashing(EventServiceClient.class)) {
            // This inner catch reports send failures against EventServiceClient, so they never
            // reach the outer handler for CustomEventDispatcher.
            try {
               EventServiceClient.INSTANCE.sendEvents(EventServiceClient.EventType.CUSTOM_APP_EVENTS, appId, events);
            } catch (Throwable sendError) {
               CrashReporter.handleThrowable(sendError, EventServiceClient.class);
            }
         }
      } catch (Throwable error) {
         CrashReporter.handleThrowable(error, CustomEventDispatcher.class);
         return;
      }

   }
}
