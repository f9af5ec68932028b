package unnamed;

import java.io.Serializable;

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
        y84.d("renderLambdaToString(...)", rendered);
        return rendered;
    }
}
