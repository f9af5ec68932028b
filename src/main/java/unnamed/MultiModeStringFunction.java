/*
 * Implements two built-ins chosen by mode. Mode 0 tests two arguments for inequality. Every other
 * mode turns its first argument into a string and encodes it with UrlEncoder, passing the listed
 * character set.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class MultiModeStringFunction extends BuiltinFunction2 {
    public final int mode;

    public MultiModeStringFunction(int i) {
        this.mode = i;
    }

    @Override // unnamed.BuiltinFunction2
    public final TreeNode evaluate(Context2 context2, TreeNode... treeNodeArr) {
        TreeNode hashResult;
        switch (this.mode) {
            case 0:
                Preconditions.checkArgumentNoMessage(treeNodeArr.length == 2);
                // Requires exactly two arguments, passes them to areEqual in reverse order and
                // negates the result.
                return new BooleanNode(!ValueConverter2.areEqual(treeNodeArr[1], treeNodeArr[0]));
            default: {
                TreeNode treeNode;
                if (treeNodeArr.length > 0) {
                    treeNode = treeNodeArr[0];
                    Preconditions.checkNotNullValue(treeNode);
                } else {
                    // With no arguments, the string form of Undefined is encoded; a null first
                    // argument is rejected.
                    treeNode = Undefined.VALUE;
                }
                String str = ValueConverter2.toStringValue(treeNode);
                try {
                    hashResult = new HashResult(UrlEncoder.encode(str, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()"));
                } catch (UnsupportedEncodingException unused) {
                    // An UnsupportedEncodingException yields Undefined instead of a HashResult.
                    hashResult = Undefined.VALUE;
                }
                return hashResult;
            }
        }
    }
}
