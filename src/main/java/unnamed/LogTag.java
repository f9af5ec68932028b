/*
 * Builds a log tag with an optional bracketed prefix and stores in level the result of probing
 * Log.isLoggable for that tag. With no extra strings the prefix is empty; otherwise "a", "b" gives
 * "[a,b] ".
 */
package unnamed;

import android.util.Log;

public final class LogTag
{
    public final int level;
    public final String prefix;
    public final String tag;
    
    public LogTag(final String tag, final String... array) {
        final int length = array.length;
        String prefix;
        if (length == 0) {
            prefix = "";
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < length; ++i) {
                final String s = array[i];
                // A comma is added only once something follows the opening bracket, so the first
                // item gets none. An empty first item therefore leaves no comma before the second.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(s);
            }
            sb.append("] ");
            prefix = sb.toString();
        }
        this.prefix = prefix;
        this.tag = tag;
        final int tagLength = tag.length();
        final Integer maxLength = 23;
        int level = 2;
        final Object[] array2 = { tag, maxLength };
        // A tag over 23 characters throws IllegalArgumentException before any level is probed.
        if (tagLength > 23) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", array2));
        }
        // lowest enabled level from VERBOSE (2) up to ASSERT (7), or 8 when none is enabled
        while (level <= 7 && !Log.isLoggable(this.tag, level)) {
            ++level;
        }
        this.level = level;
    }
}
