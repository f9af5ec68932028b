/*
 * Zero-argument expression function that returns the device model, read once at construction.
 */
package unnamed;

import android.os.Build;

public final class DeviceModelFunction implements ExpressionFunction {
    public final String model;

    public DeviceModelFunction() {
        this.model = Build.MODEL;
    }

    @Override
    public final TreeNode evaluate(Context2 context2, TreeNode... args) {
        // A null argument array or any arguments fail these checks.
        Checks.checkArgument(args != null);
        Checks.checkArgument(args.length == 0);
        return new HashResult(this.model);
    }
}
