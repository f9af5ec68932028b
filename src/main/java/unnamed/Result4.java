/*
 * Holds either a value or a failure, chosen by which constructor is used. Equality compares values
 * with equals, and failing that compares errors by their toString text.
 */
package unnamed;

import java.util.Arrays;

public final class Result4<V> {
    public final V value;
    public final Throwable error;

    public Result4(V value)
    {
        this.value = value;
        error = null;
    }

    public Result4(Throwable throwable)
    {
        value = null;
        error = throwable;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Result4))
        {
            return false;
        }
        o = (Result4)o;
        // A non-null equal value decides equality. Otherwise both errors must be non-null and
        // print alike: two new IOException("x") both print "java.io.IOException: x" and are equal.
        if (value != null && value.equals(((Result4) (o)).value))
        {
            return true;
        }
        if (error != null && ((Result4) (o)).error != null)
        {
            return error.toString().equals(((Result4) (o)).error.toString());
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[] {
            value, error
        });
    }
}
