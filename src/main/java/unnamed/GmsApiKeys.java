/*
 * Creates two distinct static instances of one Play services class when this class loads, and
 * exposes them as public constants.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class GmsApiKeys
{
    public static final com.google.android.gms.common.api.a.g primaryClientKey = new com.google.android.gms.common.api.a.g<>();
    public static final com.google.android.gms.common.api.a.g secondaryClientKey = new com.google.android.gms.common.api.a.g<>();
    
    static {
        final Charset charset = StandardCharsets.UTF_8;
        final Pattern pattern = PatternConstants.PATTERN;
    }
}
