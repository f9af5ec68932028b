/*
 * Combines a debug logger, an error consumer for impression-store write failures, and list and
 * record mapping for GenericProgramModel items; the list work is delegated to ProgramMapper.
 */
package unnamed;

import android.util.Log;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.List;

public final class ImpressionWriterHelper implements Consumer2, ProgramListMapper {
    public static void writeLog(int i, String str, String tag) {
        // The number is appended directly after the message, e.g. (3, "count=", tag) logs count=3.
        Log.d(tag, str + i);
    }

    @Override
    public final ArrayList mapToList(List list) {
        return ProgramMapper.mapList(this, list);
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Log.e("FIAM.Headless", "Impression store write failure");
    }

    @Override
    public final ArrayList toList(List list) {
        return ProgramMapper.toPlainList(list);
    }

    @Override
    public final ItemWrapper toRecord(Object obj) {
        GenericProgramModel model = (GenericProgramModel) obj;
        // The same model is passed as both constructor arguments.
        return new ProgramWrapper(model, model);
    }
}
