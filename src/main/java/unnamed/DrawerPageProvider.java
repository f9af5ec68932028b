/*
 * Page provider for the MYDRAWER tab; it fetches pages through
 * MembershipProgramApi.createPagedRecommendations with the stored context.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class DrawerPageProvider implements FilterOptions.PageProvider {
    public final Context context;

    public DrawerPageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final MyTabType getTabType() {
        return MyTabType.MYDRAWER;
    }

    @Override
    public final SingleFromCallable2 getPages(ArrayList<String> arrayList) {
        // arrayList must be non-null; the array built here is not passed on, and the list itself
        // goes to the API.
        String[] array = arrayList.toArray(new String[arrayList.size()]);
        return MembershipProgramApi.createPagedRecommendations(this.context, arrayList);
    }
}
