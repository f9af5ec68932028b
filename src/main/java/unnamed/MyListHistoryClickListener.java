/*
 * Forwards a click on a history item to the fragment's program click handler, tagging it with the
 * source label "MyListHistory".
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.adapter.DataItemClickListener;
import com.zentevia.asiaplay.fragment.MyListFragment;

public final class MyListHistoryClickListener implements DataItemClickListener<ProgramWrap> {
    public final MyListFragment fragment;

    public MyListHistoryClickListener(MyListFragment myListFragment) {
        this.fragment = myListFragment;
    }

    @Override
    public final void onItemClick(View view, ProgramWrap programWrap, int position) {
        MyListFragment fragment = this.fragment;
        // Clicks that arrive after the fragment or its activity is destroyed are dropped, so the
        // handler runs only while the page is alive.
        if (!PageLifeUtils.isFragmentDestroyed(fragment) && !PageLifeUtils.isActivityDestroyed(fragment.getActivity())) {
            fragment.onProgramItemClick(view, programWrap, position, "MyListHistory");
        }
    }
}
