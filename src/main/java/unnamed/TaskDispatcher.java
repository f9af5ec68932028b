/*
 * Runs named callables on an io executor and keeps lists of callbacks and listeners, each wrapped
 * together with the main executor. Built through the first constructor, the fields hold two
 * ArrayLists, both executors, the config and an account id, and every method casts them back to
 * those types. The second constructor stores seven views in the same fields instead, so each
 * method throws when called on an instance built that way.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.widget.FlowItemCornerContainersView;
import com.zentevia.asiaplay.view.PressedEffectImageView;
import com.zentevia.asiaplay.widget.TopPageConstraintLayout;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

// Fields are untyped because the class also serves as a holder for top-page views.
public final class TaskDispatcher {
    public final Object mainExecutor;
    public final Object ioExecutor;
    public final Object listeners;
    public final Object callbacks;
    public final Object config;
    public final Object accountId;
    /**
     * The only non-final field; only the second constructor sets it, so it stays null after the
     * first.
     */
    public Object extra;

    public TaskDispatcher(CleverTapInstanceConfig config, Executor ioExecutor, Executor mainExecutor, String str) {
        this.callbacks = new ArrayList();
        this.listeners = new ArrayList();
        this.ioExecutor = ioExecutor;
        this.mainExecutor = mainExecutor;
        this.config = config;
        accountId = str;
    }

    /**
     * The main executor is read before taking the lock because the field is final. The append
     * itself happens while holding the lock on this.
     */
    public void addCallback(TaskCallback callback) {
        Executor executor = (Executor) mainExecutor;
        synchronized (this) {
            ((ArrayList) callbacks).add(new ExecutorCallback(executor, callback));
        }
    }

    public void addListener(TaskListener listener) {
        ((ArrayList) listeners).add(new ExecutorListener((Executor) mainExecutor, listener));
    }

    /**
     * Runs without a handle; the NamedTask receives this dispatcher and the name along with the
     * callable.
     */
    public void execute2(String name, Callable callable) {
        ((Executor) ioExecutor).execute(new NamedTask(this, name, callable));
    }

    /**
     * Requires the io executor to be an ExecutorService; with a plain Executor it throws
     * UnsupportedOperationException rather than falling back to execute2.
     */
    public Future submit2(String str, Callable callable) {
        Executor executor = (Executor) ioExecutor;
        if (executor instanceof ExecutorService) {
            return ((ExecutorService) executor).submit(new NamedTask(this, str, callable));
        }
        throw new UnsupportedOperationException("Can't use this method without ExecutorService, Use Execute alternatively ");
    }

    /**
     * Maps the views onto the fields in this order: layout to config, image to mainExecutor, the
     * first view to ioExecutor, flexbox to listeners, the second view to callbacks, the corner
     * view to accountId and the third view to extra.
     */
    public TaskDispatcher(TopPageConstraintLayout rootLayout, PressedEffectImageView imageView, View firstView,
            FlexboxLayout flexboxLayout, View secondView, FlowItemCornerContainersView cornerContainersView,
            View thirdView) {
        this.config = rootLayout;
        this.mainExecutor = imageView;
        this.ioExecutor = firstView;
        this.listeners = flexboxLayout;
        this.callbacks = secondView;
        this.accountId = cornerContainersView;
        this.extra = thirdView;
    }
}
