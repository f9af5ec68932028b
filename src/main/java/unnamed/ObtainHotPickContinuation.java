/*
 * Continuation that holds the resume state of obtainHotPickTicketList: the resumed value in result
 * and the state in label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.zentevia.asiaplay.repository.UserProfileRepository",
   f = "UserProfileRepository.kt",
   l = 107,
   m = "obtainHotPickTicketList"
)
public final class ObtainHotPickContinuation extends Continuation2 {
   public int label;
   public Object result;
   public final UserProfileRepository repository;

   public ObtainHotPickContinuation(UserProfileRepository repository, Continuation2 completion) {
      super(completion);
      this.repository = repository;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks the call as a resumption, so obtainHotPickTicketList
      // reuses this continuation instead of creating a new one.
      this.label |= Integer.MIN_VALUE;
      return this.repository.obtainHotPickTicketList(this);
   }
}
