/*
 * Collects standalone helpers for spans, URI query lookup, prefix tests and byte-array joining.
 * Through one shared INSTANCE it also acts as a stack-trace filter that caps the frame count, and
 * as a function that serializes a ProtoRecord to bytes. The static helpers keep no state.
 */
package unnamed;

import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.IOException;
import java.util.logging.Logger;
import kotlin.text.StringsKt;

public final class CommonUtils2 implements StackTraceTransformer, StackTraceFilter {
    public static final CommonUtils2 INSTANCE = new CommonUtils2();

    /**
     * Removes any span of the same class that covers exactly i to i2 with flag value 33, then sets
     * obj there with that flag, so repeated calls replace an identical span instead of stacking a
     * new one.
     */
    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        for (Object obj2 : spannableStringBuilder.getSpans(i, i2, obj.getClass())) {
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraceElementArr) {
        // A trace of up to 1024 frames is returned as the same array; a 2000-frame trace keeps
        // frames 0–511 and 1488–1999.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        // Keep the first and last 512 frames of an oversized trace
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr2, 512, 512);
        return stackTraceElementArr2;
    }

    public static final boolean startsWithIgnoreCase(String text, String prefix) {
        return text != null && prefix.length() != 0 && StringsKt.startsWith(text, prefix, true);
    }

    /**
     * A null uri, or any exception thrown by the lookup, yields null instead of propagating.
     */
    public static final String getQueryParameterSafe(Uri uri, String str) {
        if (uri == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(str);
        } catch (Exception e) {
            int i = CPLog.LOG_LEVEL;
            int i2 = CPLog.LOG_LEVEL;
            return null;
        }
    }

    /**
     * Sums the lengths first so the result is allocated once, then copies each array in argument
     * order; {1,2} and {3} give {1,2,3}, and no arguments give an empty array.
     */
    public static byte[] concatByteArrays(byte[]... bArr) {
        int i = 0;
        for (byte[] bArr2 : bArr) {
            i += bArr2.length;
        }
        byte[] bArr3 = new byte[i];
        int i2 = 0;
        for (byte[] bArr4 : bArr) {
            int length = bArr4.length;
            System.arraycopy(bArr4, 0, bArr3, i2, length);
            i2 += length;
        }
        return bArr3;
    }

    @Override
    public Object apply(Object obj) {
        ProtoRecord record = (ProtoRecord) obj;
        try {
            // The buffer is sized exactly to the computed size, and the check below throws if the
            // schema wrote fewer bytes than that.
            int size = record.computeSerializedSize();
            byte[] bArr = new byte[size];
            Logger logger = CodedOutput.logger;
            ArrayOutput output = new ArrayOutput(size, bArr);
            SchemaRegistry2.INSTANCE.getSchema(ProtoRecord.class).writeTo(record, output.writer == null ? new OutputWriter(output) : output.writer);
            int remaining = size - output.position;
            if (remaining == 0) {
                return bArr;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            throw new RuntimeException(ArticleListMapper.concatStrings("Serializing ", record.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
        }
    }
}
