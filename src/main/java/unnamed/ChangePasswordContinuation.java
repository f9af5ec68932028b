/*
 * Resumes a suspended password change: it records the value it was resumed with, sets the top bit
 * of resultState to mark a resume rather than a first call, and re-enters changePassword with
 * itself as continuation. A suspension marker passes straight back; any other outcome is wrapped
 * in a ResultBox.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.example.app.repository.UserProfileRepository", f = "UserProfileRepository.kt", l = 138, m = "changePassword-0E7RQCE")
public final class ChangePasswordContinuation extends ContinuationBase {
    public Object result;
    public int resultState;
    public final UserProfileRepository repository;

    public ChangePasswordContinuation(UserProfileRepository userProfileRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object outcome = this.repository.changePassword(null, null, this);
        return outcome == CoroutineMarkers.COROUTINE_SUSPENDED ? outcome : new ResultBox<>(outcome);
    }
}
