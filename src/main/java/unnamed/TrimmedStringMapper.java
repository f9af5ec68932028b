package unnamed;

import com.zentevia.asiaplay.commonlib.helper.apple.signin.thirdPartyLibs.WebViewRequest;
import kotlin.jvm.internal.Intrinsics;

public final class TrimmedStringMapper implements Mapper {
    @Override // unnamed.Mapper
    public final Object map(Object obj) {
        String str = (String) obj;
        WebViewRequest.Companion companion = WebViewRequest.Companion;
        Intrinsics.checkNotNull(str, "");
        return ParameterJsonReader.concat("    ", StringUtils2.trim(str).toString());
    }
}
