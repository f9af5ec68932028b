/*
 * zero-argument expression function that gives the default locale's language code in lower case as
 * a HashResult, or an empty-string result when the locale or its language is null; passing
 * arguments fails the check.
 */
package unnamed;

import java.util.Locale;

public final class LocaleLanguageFunction implements ExpressionFunction {
    @Override
    public final TreeNode evaluate(Context2 context, TreeNode... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return new HashResult("");
        }
        String language = locale.getLanguage();
        if (language == null) {
            return new HashResult("");
        }
        return new HashResult(language.toLowerCase());
    }
}
