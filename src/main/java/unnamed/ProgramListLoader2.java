/*
 * Loads a page of programs for a thematic page. Its section title is used as the only lookup key,
 * and results reach the caller through ProgramCallback. Paging is supported: the requested page
 * size and offset are passed straight through.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramListLoader2 implements ItemFactory<GenericProgramModel> {

    public final ThematicPageView dataSource;

    public final Context context;

    public ProgramListLoader2(ThematicPageView dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public final void getItemList(List<String> multiResourcePath, int perPage, int offset, ApiCallback<GenericProgramModel> resultCallback) {
        ArrayList<String> titles = new ArrayList<>();
        WidgetSection style = dataSource.style;
        // The section title is the only entry in the list; multiResourcePath is not used.
        if (!TextUtils.isEmpty(style.title)) {
            String[] titleArray = new String[1];
            // The assignment happens inside the null check, which cannot fail because isEmpty has
            // already ruled out null.
            Intrinsics.checkNotNull(titleArray[0] = style.title);
            titles = CollectionUtils.arrayListOf(titleArray);
        }
        if (titles.isEmpty()) {
            // An empty or null title returns without calling resultCallback, so the caller
            // receives no response.
            return;
        }
        ProgramCallback programCallback = new ProgramCallback(resultCallback);
        // perPage and offset go through unchanged; for example, 20 and 40 ask for the third page
        // of 20.
        ProgramRepository.fetchPrograms(context, perPage, offset, titles, programCallback);
    }

    @Override
    public final boolean supportPaging() {
        // Always true, so callers may ask for later pages through the offset argument.
        return true;
    }
}
