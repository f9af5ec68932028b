/*
 * Finds the next delimiter for a delimited-range scan. invoke takes a CharSequence and a start
 * index and looks, case-sensitively, for the first of the given characters at or after that index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DelimiterFinder implements Function2 {
    public final char[] delimiters;

    public DelimiterFinder(char[] delimiters) {
        this.delimiters = delimiters;
    }

    @Override
    public final Object invoke(Object csObj, Object indexObj) {
        CharSequence sequence = (CharSequence)csObj;
        int index = (Integer)indexObj;
        Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
        int id = StringsKt.indexOfAny(sequence, this.delimiters, index, false);
        // Returns null once no delimiter remains; otherwise a pair of position and length, e.g.
        // delimiters {','}, "a,b" and index 0 give (1, 1).
        if (id < 0) {
            return null;
        }
        Integer startindex = Integer.valueOf(id);
        // Every delimiter is a single character, so each match has length 1.
        Integer length = 1;
        return new ColorPair(startindex, length);
    }
}
