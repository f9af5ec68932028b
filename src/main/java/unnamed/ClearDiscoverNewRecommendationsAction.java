/*
 * Deletes every row of user_recommendation_discover_something_new through the connection it is
 * invoked with, then returns Unit. The statement is stepped once and closed in a finally block, so
 * it is released even when the step fails, and any throwable is rethrown unchecked.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClearDiscoverNewRecommendationsAction implements Callback {
   public final Object invoke(Object input) {
      try {
         SQLiteConnection connection = (SQLiteConnection)input;
         UserRecommendationDiscoverSomethingNewDao_Impl.Companion companion = UserRecommendationDiscoverSomethingNewDao_Impl.companion;
         Intrinsics.checkNotNullParameter(connection, "_connection");
         SQLiteStatement statement = connection.prepare("DELETE FROM user_recommendation_discover_something_new");

         try {
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
      // RuntimeException return type only lets callers write throw.
      throw (T)thrown;
   }
}
