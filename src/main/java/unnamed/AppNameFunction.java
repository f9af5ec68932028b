/*
 * Expression function with no arguments that yields the host app's user-visible label. evaluate
 * looks up the app's own ApplicationInfo through the PackageManager and wraps the label text in a
 * HashResult. If that lookup fails, it returns a result holding an empty string instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppNameFunction implements ExpressionFunction {
    public final Context context;
    public AppNameFunction(Context context) {
        this.context = context;
    }

    @Override
    public final TreeNode evaluate(Context2 context2, TreeNode... args) {
        Context context = this.context;
        Checks.checkArgument(args != null);
        // Any argument count other than zero is rejected.
        Checks.checkArgument(args.length == 0);
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            return new HashResult(packageManager.getApplicationLabel(applicationInfo).toString());
        } catch (PackageManager.NameNotFoundException e) {
            return new HashResult("");
        }
    }
}
