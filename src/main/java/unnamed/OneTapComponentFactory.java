/*
 * Serves two roles through one target object. As a failure listener it reports a one-tap sign-in
 * failure to a result callback. As a component factory it builds a ComponentController from a
 * dependency container, using the target as the executor's qualifier. Each role casts the target
 * to its own type, so an instance built for one role throws if it is used in the other.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;
import com.zentevia.asiaplay.commonlib.util.GoogleOneTapTaskResult;

import java.util.concurrent.Executor;

public final class OneTapComponentFactory implements InstanceFactory, FailureListener {
    public final Object target;

    public OneTapComponentFactory(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception exc) {
        GoogleOneTapSignInHelper.Companion companion = GoogleOneTapSignInHelper.INSTANCE;
        ((ResultCallback) this.target).invoke(GoogleOneTapTaskResult.Failure, exc);
        exc.printStackTrace();
    }

    @Override
    public Object create(DependencyContainer container) {
        QualifiedKey executorKey = (QualifiedKey) this.target;
        return new ComponentController(container.get(Context.class), container.get(AppHandle.class).getKey(), container.getAll(PlatformComponent.class), container.getProvider(Titled.class), (Executor) container.getQualified(executorKey));
    }
}
