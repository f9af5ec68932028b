/*
 * Script built-in that returns the last index of a search string within a receiver string, as a
 * ScriptNumber, optionally searching backward from a start position.
 */
package unnamed;

public final class StringLastIndexOf extends BuiltinFunction2 {

    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... arguments) {
        // arguments[0] is the string searched, arguments[1] the search string, arguments[2] the optional start position
        boolean hasPositionArg;
        int argLen = arguments.length;
        boolean validParamCount = false;
        if (argLen == 2) {
            hasPositionArg = false;
            validParamCount = true;
        } else if (argLen == 3) {
            hasPositionArg = true;
            validParamCount = true;
        } else {
            hasPositionArg = false;
        }
        // Any count other than 2 or 3 fails here, before the arguments are read.
        Preconditions.checkArgument(validParamCount);

        Preconditions.checkArgument(arguments[0] instanceof HashResult);
        String thisStr = ((HashResult) arguments[0]).value;
        String searchStr = ValueConverter2.toStringValue(arguments[1]);

        int endPos;
        // A NaN position counts as absent, so the search starts from the end of the string.
        if (hasPositionArg && !Double.isNaN(ValueConverter2.toNumber(arguments[2]))) {
            // Clamps the position to 0..length. For "abcabc" with "bc" and position 3, lastIndexOf
            // gives 1; position -5 becomes 0, and position 100 becomes 6, which gives 4.
            endPos = (int) Math.min(Math.max(ValueConverter2.toInteger(arguments[2]), 0.0), thisStr.length());
        } else {
            endPos = (int) Math.min(Math.max(Double.POSITIVE_INFINITY, 0.0), thisStr.length());
        }

        // Returns -1 when the search string does not occur at or before endPos.
        return new ScriptNumber((double) thisStr.lastIndexOf(searchStr, endPos));
    }
}
