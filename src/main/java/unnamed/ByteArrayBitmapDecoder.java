/*
 * Kotlin function that decodes a whole byte array into a Bitmap with BitmapFactory; a null
 * argument throws before decoding.
 */
package unnamed;

import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ByteArrayBitmapDecoder implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte[] bytes = (byte[]) obj;
        Intrinsics.checkNotNullParameter(bytes, "it");
        // BitmapFactory returns null when the bytes do not form a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
