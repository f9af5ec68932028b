/*
 * Parses a flag value into a Boolean. A Boolean passes through, and a string matching the true or
 * false pattern maps to TRUE or FALSE. Anything else is logged as invalid and yields null.
 */
package unnamed;

import android.util.Log;

public final class BooleanPhenotypeFlag extends CachedFlag {

	public BooleanPhenotypeFlag(UriConfigBuilder valueBuilder, String key, Object initialValue) {
		super(valueBuilder, key, initialValue);
	}

	@Override
	public final Object parse(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}

		if (value instanceof String) {
			String string = (String) value;
			if (FlagPatterns.TRUE_PATTERN.matcher(string).matches()) {
				return Boolean.TRUE;
			}
			if (FlagPatterns.FALSE_PATTERN.matcher(string).matches()) {
				return Boolean.FALSE;
			}
		}

		String s = value.toString();
		String string2 = name;
		// The extra 28 covers the fixed text "Invalid boolean value for " (26 characters) plus ":
		// " (2 characters).
		int capacity = string2.length() + 28;
		int length = s.length();
		Log.e("PhenotypeFlag", TextBuilder.build(new StringBuilder(capacity + length), "Invalid boolean value for ", string2, ": ", s));
		return null;
	}
}
