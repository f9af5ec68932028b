/*
 * Single-method callback that receives a ResultCallback8 result.
 */
package unnamed;

public interface ResultCallback10
{
    void onResult(final ResultCallback8 p0);
}
