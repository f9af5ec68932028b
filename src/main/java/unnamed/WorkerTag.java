package unnamed;

public final class WorkerTag {

    public static final String TAG;

    static {
        // Computed once when the class loads, so TAG never changes afterwards.
        String tag = Logger2.tagWithPrefix("ConstraintTrkngWrkr");
        y84.d("tagWithPrefix(\"ConstraintTrkngWrkr\")", tag);
        TAG = tag;
    }
}
