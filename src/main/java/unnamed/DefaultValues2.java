package unnamed;

public final class DefaultValues2 {

    public static final String TAG;
    static {
        String tag = Logger2.getTag("");
        y84.d("", tag);
        TAG = tag;
    }
}
