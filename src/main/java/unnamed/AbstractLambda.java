/*
 * Base for lambda objects that stores a fixed arity and renders itself through qc7.a in toString.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractLambda<R> implements g63<R>, Serializable {
    public final int arity;

    public AbstractLambda(int i) {
        this.arity = i;
    }

    @Override // unnamed.g63
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        ClassRef.FACTORY.getClass();
        String rendered = qc7.a(this);
        // Throws NullPointerException if the rendering comes back null.
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
