/*
 * Kotlin one-argument function that returns Boolean true when its argument is a Number of any
 * boxed type. Null gives false, since instanceof is false for null.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IsNumberFunction extends Lambda
    implements Function1
{

    /**
     * The shared instance passes arity 1 to Lambda, matching Function1.
     */
    public static final IsNumberFunction INSTANCE = new IsNumberFunction(1);

    @Override
    public final Object invoke(Object obj)
    {
        boolean flag;
        if(obj instanceof Number)
            flag = true;
        else
            flag = false;
        return Boolean.valueOf(flag);
    }

    public IsNumberFunction(int i)
    {
        super(i);
    }
}
