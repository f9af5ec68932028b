/*
 * Reads a property from a script value. Lists and HashResult strings get special handling for
 * "length" and integer indexes, and every other target delegates to getChild.
 */
package unnamed;

public final class GetPropertyFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode getProperty(Context2 context, TreeNode... args) {
        Preconditions.checkArgument(args.length == 2);
        TreeNode target = args[0];
        boolean isString;
        if( target instanceof HashResult ) {
            isString = true;
        } else {
            isString = false;
        }

        TreeNode keyNode = args[1];
        // Null or undefined targets are rejected unless the target is a string.
        Preconditions.checkArgument(isString || !ValueChecks.isNullOrUndefined(target));
        Preconditions.checkArgument(!ValueChecks.isInvalidOperand(target));
        Preconditions.checkArgument(!ValueChecks.isInvalidOperand(keyNode));
        String key = ValueConverter2.toStringValue(keyNode);
        if( target instanceof ListValue) {
            ListValue list = (ListValue) target;
            if ("length".equals(key)) {
                return new ScriptNumber((double) list.elements.size());
            }

            // An index is accepted only if the key's text is the canonical integer form. For
            // example, "2" reaches element 2, while "2.0" or "02" fails the string comparison.
            double number = ValueConverter2.toNumber(keyNode);
            if( number == Math.floor(number)) {
                int index = (int)number;
                if (key.equals(Integer.toString(index))) {
                    // An undefined element, such as an out-of-range index, falls through to the
                    // getChild lookup below.
                    TreeNode element = list.getElement(index);
                    if( element != Undefined.UNDEFINED) {
                        return element;
                    }
                }
            }
        } else if (target instanceof HashResult) {
            String string = ((HashResult) target).value;
            if ("length".equals(key)) {
                // For the string "abc", the key "length" gives 3.
                return new ScriptNumber((double) string.length());
            }

            double number = ValueConverter2.toNumber(keyNode);
            if( number == Math.floor(number)){
                int index = (int)number;
                // For "abc", key "1" returns "b" and key "5" returns undefined. Strings never fall
                // through to getChild.
                if( key.equals( Integer.toString(index))) {
                    if( index >= 0 && index < string.length()) {
                        return new HashResult( String.valueOf(string.charAt(index)));
                    }

                    return Undefined.UNDEFINED;
                }
            }

            return Undefined.UNDEFINED;
        }

        return target.getChild(key);
    }
}
