/*
 * Holds two fixed int ids assigned once in the static initializer.
 */
package unnamed;

public final class InterpolatorResourceIds {
  public static final int mr_fast_out_slow_in;
  
  public static final int mr_linear_out_slow_in;
  
  static {
    mr_fast_out_slow_in = 2131492878;
    mr_linear_out_slow_in = 2131492879;
  }
}
