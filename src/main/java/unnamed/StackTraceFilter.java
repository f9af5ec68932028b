/*
 * Contract that takes a stack trace array and returns a filtered one.
 */
package unnamed;

public interface StackTraceFilter {

    public StackTraceElement[] filterStackTrace(StackTraceElement[] stack);

}
