/*
 * Groups several unrelated helpers. One checks and encodes an application id. Another starts a
 * suspending block and settles its result. A third is a symbol encoder that writes a
 * length-prefixed, position-randomized run of raw characters as codewords. The last is an
 * extractor output that discards every track.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class MessageEncoder implements ResultCallback2, ExtractorOutput {
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static String normalizeApplicationId(String str) throws IllegalArgumentException {
        // Null is rejected with a message; every other string goes to the codec.
        if (str == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        return ApplicationIdCodec.encode(new ApplicationIdCodec(str, null));
    }

    public static final Object runSuspending(Continuation3 coroutine, Continuation3 receiver, Function2 block) {
        Object obj;
        try {
            // Anything thrown by this check or by the block becomes a CompletedFailure instead of
            // propagating.
            TypeIntrinsics.b(2, block);
            obj = block.invoke(receiver, coroutine);
        } catch (Throwable th) {
            obj = new CompletedFailure(th, false);
        }
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block suspended, the suspension marker is returned unchanged; otherwise its
        // result is handed to completeWith.
        if (obj != coroutineSingletons) {
            Object state = coroutine.completeWith(obj);
            if (state != ViewModelScope.PENDING) {
                // A failure state rethrows the original cause unchecked; a pending state returns
                // the suspension marker instead.
                if (state instanceof CompletedFailure) {
                    throw rethrow(((CompletedFailure) state).cause);
                }
                return ViewModelScope.unwrap(state);
            }
        }
        return coroutineSingletons;
    }

    @Override
    public void endTracks() {}

    @Override
    public void onResult(EncodingContext encodingContext) {
        StringBuilder sb = new StringBuilder();
        // Placeholder for the length, filled in below when one is needed.
        sb.append((char) 0);
        while (encodingContext.hasMoreChars()) {
            char currentChar = encodingContext.currentChar();
            sb.append(currentChar);
            int position = ++encodingContext.position;
            // Stops once the following characters call for another mode; lastEncoding 0 switches
            // back to the default mode.
            if (BitUtils.lookAhead(encodingContext.message, position, 5) != 5) {
                encodingContext.lastEncoding = 0;
                break;
            }
        }
        int dataCount = sb.length() - 1;
        int length = encodingContext.codewords.length() + dataCount + 1;
        encodingContext.updateSymbolInfo(length);
        // True while the symbol still has spare data capacity after this run.
        boolean mustPad = encodingContext.symbolInfo.dataCapacity - length > 0;
        // The length is written unless the run ends the message and exactly fills the symbol; in
        // that case the zero placeholder stays.
        if (encodingContext.hasMoreChars() || mustPad) {
            // Up to 249 fits in one codeword and up to 1555 in two; e.g. 300 gives 300/250+249 =
            // 250, then 300%250 = 50.
            if (dataCount <= 249) {
                sb.setCharAt(0, (char) dataCount);
            } else if (dataCount <= 1555) {
                sb.setCharAt(0, (char) ((dataCount / 250) + 249));
                sb.insert(1, (char) (dataCount % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(dataCount)));
            }
        }
        int count = sb.length();
        // Each codeword is randomized by its position in the output
        for (int i = 0; i < count; i++) {
            // For 1-based position p it adds (149*p mod 255)+1 and wraps past 255. E.g. with 4
            // codewords already written, p=5 gives 745 mod 255 = 235, so 236 is added.
            int value = sb.charAt(i) + (((encodingContext.codewords.length() + 1) * 149) % 255) + 1;
            if (value > 255) {
                value -= 256;
            }
            encodingContext.writeCodeword((char) value);
        }
    }

    @Override
    public TrackOutput track(int id, int type) {
        // Each call returns a fresh discarding output, so all track data is dropped.
        return new DiscardingTrackOutput();
    }

    @Override
    public void seekMap(SeekMap seekMap) {}
}
