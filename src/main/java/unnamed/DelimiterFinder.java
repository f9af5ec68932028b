package unnamed;

public final class DelimiterFinder implements Function22 {
    public final char[] delimiters;

    public DelimiterFinder(char[] delimiters) {
        this.delimiters = delimiters;
    }

    @Override
    public final Object invoke(Object csObj, Object indexObj) {
        CharSequence sequence = (CharSequence)csObj;
        int index = (Integer)indexObj;
        Intrinsics.e("$this$DelimitedRangesSequence", sequence);
        int id = StringUtils2.indexOfAny(sequence, this.delimiters, index, false);
        if (id < 0) {
            return null;
        }
        Integer startindex = Integer.valueOf(id);
        Integer length = 1;
        return new ColorPair(startindex, length);
    }
}
