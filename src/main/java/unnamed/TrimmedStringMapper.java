/*
 * Maps a string by trimming its surrounding whitespace and passing four spaces plus the trimmed
 * text to ParameterJsonReader.concat. A null input fails checkNotNull.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs.WebViewRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrimmedStringMapper implements Mapper {
    @Override // unnamed.Mapper
    public final Object map(Object obj) {
        String str = (String) obj;
        WebViewRequest.Companion companion = WebViewRequest.Companion;
        Intrinsics.checkNotNull(str, "");
        return ParameterJsonReader.concat("    ", StringsKt.trim(str).toString());
    }
}
