/*
 * Serves two roles depending on what owner holds. As an HTTP log sink, it writes each message to
 * Logcat under the CPLog tag, including a TaggedHttpLogger's tag. As an ItemFactory, it turns a
 * ProgramHolder's program trailers into TrailerItems.Item entries. Each role casts owner to its
 * own type, so an instance works only in the role that matches the object it was built with.
 */
package unnamed;

import android.util.Log;

import com.zentevia.asiaplay.cloud.models.GenericMaterialModel;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerPagingSource implements HttpLogInterceptor.Sink, ItemFactory {
    public final Object owner;

    public TrailerPagingSource(Object obj) {
        this.owner = obj;
    }

    @Override // unnamed.HttpLogInterceptor.Sink
    public final void log(String str) {
        TaggedHttpLogger logger = (TaggedHttpLogger) this.owner;
        Intrinsics.checkNotNullParameter(str, "message");
        Log.d("CPLog", "CPLog HTTP_TAG " + logger.tag + " CP_OKHTTP " + str);
    }

    @Override // unnamed.ItemFactory
    public final void getItemList(List list, int i, int i2, ApiCallback apiCallback) {
        List<GenericMaterialModel> list2;
        ProgramHolder source = (ProgramHolder) this.owner;

        // A null program returns without calling the callback, while a null trailers list still
        // reports success with an empty list.
        if (source.program == null) {
            return;
        }

        ArrayList arrayList = new ArrayList();
        GenericProgramModel genericProgramModel = source.program;

        try {
            list2 = genericProgramModel.trailers;
        } catch (Exception unused) {
            list2 = null;
        }

        if (list2 != null) {
            for (GenericMaterialModel genericMaterialModel : list2) {
                // Null entries are skipped, so the result can be shorter than trailers.
                if (genericMaterialModel != null) {
                    TrailerItems.Item item = new TrailerItems.Item();
                    item.material = genericMaterialModel;
                    arrayList.add(item);
                }
            }
        }
        // All trailers are delivered in a single onSuccess call, whatever the list, i and i2
        // arguments are.
        apiCallback.onSuccess(arrayList);
    }

    @Override // unnamed.ItemFactory
    public final boolean supportPaging() {
        return true;
    }
}
