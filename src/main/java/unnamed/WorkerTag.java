package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerTag {

    public static final String TAG;

    static {
        // Computed once when the class loads, so TAG never changes afterwards.
        String tag = Logger2.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
