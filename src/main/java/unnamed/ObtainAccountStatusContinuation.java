/*
 * Continuation object for the suspend function obtainAccountStatusDescription in
 * UserProfileRepository. On resumption it stores the incoming result, sets the sign bit of label,
 * and calls the function again with itself.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.zentevia.asiaplay.repository.UserProfileRepository", f = "UserProfileRepository.kt", l = {72}, m = "obtainAccountStatusDescription")
public final class ObtainAccountStatusContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final UserProfileRepository repository;

    public ObtainAccountStatusContinuation(UserProfileRepository userProfileRepository, Continuation2 continuation) {
        super(continuation);
        this.repository = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets obtainAccountStatusDescription see that it is being resumed
        // with this object rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.obtainAccountStatusDescription(this);
    }
}
