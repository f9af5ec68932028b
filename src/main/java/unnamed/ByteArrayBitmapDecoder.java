package unnamed;

import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayBitmapDecoder implements g53 {
    @Override // unnamed.g53
    public final Object a(Object obj) {
        byte[] bytes = (byte[]) obj;
        Intrinsics.checkNotNullParameter(bytes, "it");
        // Decodes the whole array; BitmapFactory returns null for undecodable bytes.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
