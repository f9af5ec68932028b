/*
 * Zero-argument expression function that returns the device's network operator name as a
 * HashResult, or UNDEFINED when there is no telephony service or no name.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyOperatorProvider implements ExpressionFunction {
    public final Context context;

    public TelephonyOperatorProvider(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @Override
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        Preconditions.checkArgument(treeNodeArr != null);
        // Any argument count other than zero is rejected.
        Preconditions.checkArgument(treeNodeArr.length == 0);
        // "phone" is the telephony service name, and getSystemService may return null when that
        // service is absent.
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        TreeNode result = Undefined.UNDEFINED;
        if (telephonyManager != null) {
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            if (networkOperatorName != null) {
                result = new HashResult(networkOperatorName);
            }
        }
        return result;
    }
}
