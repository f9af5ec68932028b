/*
 * Closeable scope over an element context: close cancels the job found in the context, and does
 * nothing when the context holds no job.
 */
package unnamed;

import java.io.Closeable;

public final class ContextCloseable implements Closeable, ContextScope {
    public final ElementContext context;

    public ContextCloseable(ElementContext elementContext) {
        Checks.checkNotNullParameter("context", elementContext);
        this.context = elementContext;
    }

    @Override
    public final void close() {
        // Each call looks the job up again, so closing twice cancels the same job again.
        JobHandle job = this.context.elementFor(JobHandle.Key.INSTANCE);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final ElementContext getContext() {
        return this.context;
    }
}
