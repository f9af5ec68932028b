/*
 * Zero-argument expression function that returns Build.VERSION.RELEASE wrapped in a HashResult;
 * ArgumentChecks requires args to be non-null and empty.
 */
package unnamed;

import android.os.Build;

public final class OsVersionFunction implements ExpressionFunction {

  @Override
  public final TreeNode evaluate(Context2 context, TreeNode... args) {
    ArgumentChecks.checkArgument(args != null);
    ArgumentChecks.checkArgument(args.length == 0);
    return new HashResult(Build.VERSION.RELEASE);
  }
}
