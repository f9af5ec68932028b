/*
 * Static helpers that build a JSON request body from key/value pairs, parse a response body into a
 * JSONObject, compute a grown capacity and fill a %s template leniently. The instance method fades
 * a new drawable into an ImageView. The helpers share no state, so they can be called in any
 * order.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public class JsonAndDrawableHelper implements Transition2 {
    /**
     * Shared instance for use as a Transition2; it has no fields.
     */
    public static final JsonAndDrawableHelper INSTANCE = new JsonAndDrawableHelper();

    /**
     * Keys and values alternate in strArr, so ("a","1","b","2") gives {"a":"1","b":"2"}.
     */
    public static hf7 buildJsonRequestBody(String... strArr) {
        JSONObject jSONObject = new JSONObject();
        int length = strArr.length;
        for (int i = 0; i < length; i += 2) {
            String str = strArr[i];
            String str2 = strArr[i + 1];
            // An empty or null key aborts the whole build with a RuntimeException. A repeated key
            // overwrites the earlier value, and a null value leaves the key out.
            if (TextUtils.isEmpty(str)) {
                throw new RuntimeException("Null Params");
            }
            try {
                jSONObject.put(str, str2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jSONObject2 = jSONObject.toString();
        Pattern pattern = ng5.d;
        ng5 mediaType = null;
        try {
            mediaType = ((ng5.a) null).a("application/json");
        } catch (IllegalArgumentException ignored) {
        }
        byte[] bArr = new byte[0];
        try {
            bArr = jSONObject2.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        Intrinsics.checkNotNullParameter(bArr, "content");
        // Passes the UTF-8 byte count, which can be larger than the character count for non-ASCII
        // text.
        return if7.a.a(bArr.length, mediaType, bArr);
    }

    /**
     * Returns null both for a null body and when reading or parsing fails, so a caller can't tell
     * these cases apart.
     */
    public static JSONObject parseJsonResponse(uh7 responseBody) {
        if (responseBody != null) {
            try {
                return new JSONObject(responseBody.g());
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Grows by about 1.5 times plus one, so 10 becomes 16. If that is still below minCapacity, it
     * uses the smallest power of two at least minCapacity, so 40 gives 2*32 = 64. A negative
     * minCapacity signals overflow in the caller's count and fails. A result that overflows is
     * clamped to Integer.MAX_VALUE.
     */
    public static int calculateNewCapacity(int currentCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int i = currentCapacity + (currentCapacity >> 1) + 1;
        if (i < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            i = highestOneBit + highestOneBit;
        }
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    /**
     * Each %s in str is replaced by the next argument in order, and other % sequences are left
     * alone. Leftover arguments are appended in brackets, so ("a %s b", 1, 2) gives "a 1 b [2]".
     * Extra %s markers stay as literal text.
     */
    public static String lenientFormat(@NullableDecl String str, @NullableDecl Object... objArr) {
        int argIndex = 0;
        int i = 0;
        int length;
        while (true) {
            length = objArr.length;
            if (i >= length) {
                break;
            }
            Object obj = objArr[i];
            String text;
            // Each argument is first turned into a string in place, which overwrites the entries
            // of the caller's array.
            if (obj == null) {
                text = "null";
            } else {
                // If toString throws, a warning is logged and the argument becomes <ClassName@hash
                // threw ExceptionClass>; the exception does not propagate.
                try {
                    text = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb2 = new StringBuilder(name.length() + 1 + hexString.length());
                    sb2.append(name);
                    sb2.append('@');
                    sb2.append(hexString);
                    String sb3 = sb2.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", String.valueOf(sb3).length() != 0 ? "Exception during lenientFormat for ".concat(String.valueOf(sb3)) : new String("Exception during lenientFormat for "), (Throwable) e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb4 = new StringBuilder(String.valueOf(sb3).length() + 9 + name2.length());
                    MultiEventHandler.appendAll(sb4, "<", sb3, " threw ", name2);
                    sb4.append(">");
                    text = sb4.toString();
                }
            }
            objArr[i] = text;
            i++;
        }
        // Reserves 16 characters per argument on top of the template's length.
        StringBuilder sb = new StringBuilder(length * 16 + str.length());
        int templateStart = 0;
        int length2;
        while (true) {
            length2 = objArr.length;
            if (argIndex >= length2) {
                break;
            }
            int indexOf = str.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) str, templateStart, indexOf);
            sb.append(objArr[argIndex]);
            argIndex++;
            templateStart = indexOf + 2;
        }
        // Whatever follows the last replaced marker is always copied.
        sb.append((CharSequence) str, templateStart, str.length());
        if (argIndex < length2) {
            sb.append(" [");
            sb.append(objArr[argIndex]);
            for (int i3 = argIndex + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(objArr[i3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    @Override // unnamed.Transition2
    public boolean loadInto(Object obj, AnimatableImageTarget animatableImageTarget) {
        Drawable drawable = (Drawable) obj;
        ImageView imageView = (ImageView) animatableImageTarget.view;
        Drawable drawable2 = imageView.getDrawable();
        if (drawable2 == null) {
            // A transparent placeholder, so the transition always has two layers.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        imageView.setImageDrawable(transitionDrawable);
        return true;
    }
}
