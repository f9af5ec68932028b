/*
 * Empty marker interface parameterized by a result type R.
 */
package unnamed;

public interface ResultHolder2<R> {}
