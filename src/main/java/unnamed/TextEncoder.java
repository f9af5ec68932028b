/*
 * Packs text into codewords. onResult maps each character of an EncodingContext to values below 40
 * via encodeChar, and emitTriplet turns each group of three values into two codewords. Free
 * capacity is rechecked after each character, so the tail of the input can be stepped back to fit
 * before finishEncoding writes the rest. Static helpers parse one JSON value and store or read a
 * Bundle entry, and watch-next events are passed to a UserBehaviorWatcher.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import kotlin.jvm.internal.Intrinsics;

public class TextEncoder implements ResultCallback2, UserBehaviorListener {

    /**
     * Malformed text and bad numbers become JsonSyntaxException; other I/O failures become
     * JsonIOException.
     */
    public static JsonElement parseJsonElement(JsonReader2 jsonReader2) throws JsonParseException {
        JsonElement jsonElement;
        boolean empty = true;
        try {
            jsonReader2.peek();
            empty = false;
            jsonElement = (JsonElement) TypeAdapters.z.read(jsonReader2);
        } catch (EOFException e) {
            // An empty document yields JsonNull; running out of input after it started is a syntax error.
            if (!empty) {
                throw new JsonSyntaxException(e);
            }
            jsonElement = JsonNull.INSTANCE;
        } catch (MalformedJsonException e2) {
            throw new JsonSyntaxException(e2);
        } catch (IOException e3) {
            throw new JsonIOException(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxException(e4);
        }
        return jsonElement;
    }

    /**
     * Reads the first three values as base-40 digits plus 1 and appends the high and low byte as
     * two chars: 3, 3, 3 gives 4800 + 120 + 3 + 1 = 4924, which yields 19 and 60. sb must hold at
     * least three values.
     */
    public static void emitTriplet(EncodingContext context, StringBuilder sb) {
        int i = (sb.charAt(0) * 1600) + (sb.charAt(1) * '(') + sb.charAt(2) + 1;
        char c = (char) (i / 256);
        char c2 = (char) (i % 256);
        String str = new String(new char[]{c, c2});
        context.codewords.append(str);
        sb.delete(0, 3);
    }

    /**
     * Only Double and Long are stored as numbers; anything else, Integer included, becomes its
     * toString text.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", (Double) obj);
        } else if (obj instanceof Long) {
            bundle.putLong("value", (Long) obj);
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    /**
     * Returns the default when the key is missing or maps to null, and returns the value when it
     * is an instance of cls. Otherwise it throws, naming the key and both types.
     */
    public static Object getBundleValue(Bundle bundle, String str, Class<?> cls, Object obj) {
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        if (cls.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        throw new IllegalStateException(TranslationYUpdater.concat(StringBuilders.newBuilder("Invalid conditional user property field type. '", str, "' expected [", cls.getCanonicalName(), "] but was ["), obj2.getClass().getCanonicalName(), "]"));
    }

    @Override
    public void onResult(EncodingContext encodingContext) {
        StringBuilder sb = new StringBuilder();
        while (encodingContext.hasMoreChars()) {
            char currentChar = encodingContext.currentChar();
            encodingContext.position++;
            int encodeChar = encodeChar(currentChar, sb);
            // Each full triple costs two codewords, so four pending values give (4 / 3) << 1 = 2.
            // The variable i then holds the capacity left after the codewords already written plus
            // these.
            int length = (sb.length() / 3) << 1;
            int length2 = encodingContext.codewords.length() + length;
            encodingContext.updateSymbolInfo(length2);
            int i = encodingContext.symbolInfo.dataCapacity - length2;
            if (!encodingContext.hasMoreChars()) {
                // At the end of the input, step back over characters that would not fit the symbol.
                StringBuilder sb2 = new StringBuilder();
                // With two values left over and free space other than exactly two, the last
                // character's values are removed and position steps back so that character stays
                // unconsumed.
                if (sb.length() % 3 == 2 && (i < 2 || i > 2)) {
                    int length3 = sb.length();
                    sb.delete(length3 - encodeChar, length3);
                    encodingContext.position--;
                    // sb2 is scratch, used only for the value count; once symbolInfo is nulled,
                    // finishEncoding calls updateSymbolInfo again before reading it.
                    encodeChar = encodeChar(encodingContext.currentChar(), sb2);
                    encodingContext.symbolInfo = null;
                }
                // Stepping back continues while one value is left over, unless the last count was
                // at most 3 and exactly one codeword is free.
                while (sb.length() % 3 == 1 && (encodeChar <= 3 && i != 1 || encodeChar > 3)) {
                    int length4 = sb.length();
                    sb.delete(length4 - encodeChar, length4);
                    encodingContext.position--;
                    encodeChar = encodeChar(encodingContext.currentChar(), sb2);
                    encodingContext.symbolInfo = null;
                }
                break;
            } else if (sb.length() % 3 == 0 && BitUtils.lookAheadTest(encodingContext.message, encodingContext.position, getMode()) != getMode()) {
                encodingContext.lastEncoding = 0;
                break;
            }
        }
        finishEncoding(encodingContext, sb);
    }

    /**
     * Returns how many values were appended. Space (3), digits (4 to 13) and capitals (14 to 39)
     * take one value each; other characters take a prefix of 0, 1 or 2 plus an offset, so '!'
     * gives 1, 0.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append((char) 3);
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - ','));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - '3'));
            return 1;
        }
        if (c < ' ') {
            sb.append((char) 0);
            sb.append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            sb.append((char) 1);
            sb.append((char) (c - '!'));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            sb.append((char) 1);
            sb.append((char) (c - '+'));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append((char) 1);
            sb.append((char) (c - 'E'));
            return 2;
        }
        if (c >= '`' && c <= 127) {
            sb.append((char) 2);
            sb.append((char) (c - '`'));
            return 2;
        }
        // Above 127 the result is 1, 30, then the values of c - 128, so char 193 gives 1, 30, 14
        // and returns 3.
        sb.append((char) 1);
        sb.append((char) 30);
        return encodeChar((char) (c - 128), sb) + 2;
    }

    public int getMode() {
        return 1;
    }

    public void finishEncoding(EncodingContext encodingContext, StringBuilder sb) {
        int length = (sb.length() / 3) << 1;
        int length2 = sb.length() % 3;
        int length3 = encodingContext.codewords.length() + length;
        encodingContext.updateSymbolInfo(length3);
        int i = encodingContext.symbolInfo.dataCapacity - length3;
        // Two left-over values are padded with a 0 value, so five values become four codewords;
        // 254 follows only if input remains.
        if (length2 == 2) {
            sb.append((char) 0);
            while (sb.length() >= 3) {
                emitTriplet(encodingContext, sb);
            }
            if (encodingContext.hasMoreChars()) {
                encodingContext.writeCodeword((char) 254);
            }
        } else if (i == 1 && length2 == 1) {
            while (sb.length() >= 3) {
                emitTriplet(encodingContext, sb);
            }
            if (encodingContext.hasMoreChars()) {
                encodingContext.writeCodeword((char) 254);
            }
            encodingContext.position--;
        } else if (length2 == 0) {
            while (sb.length() >= 3) {
                emitTriplet(encodingContext, sb);
            }
            if (i > 0 || encodingContext.hasMoreChars()) {
                encodingContext.writeCodeword((char) 254);
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        encodingContext.lastEncoding = 0;
    }

    @Override
    public void onWatchNext(UserBehaviorWatcher userBehaviorWatcher, int i, Integer num, Bundle bundle) {
        Intrinsics.checkNotNull(userBehaviorWatcher, "userBehaviorWatcher");
        userBehaviorWatcher.onWatchNext(i, num);
    }
}
