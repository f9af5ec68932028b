/*
 * Holds the WorkManager logger tag for "ConstraintTrkngWrkr", built once with the library's prefix
 * when the class initializes.
 */
package unnamed;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerTag {

    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
