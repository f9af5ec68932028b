package unnamed;

import androidx.fragment.app.Fragment;

import com.zentevia.asiaplay.dialog.BaseWelcomeDialog;
import com.zentevia.asiaplay.page.Welcome_1_Page;
import com.zentevia.asiaplay.page.Welcome_2_Page;
import com.zentevia.asiaplay.page.Welcome_3_Page;

import java.util.ArrayList;

/**
 * The welcome dialog's pages, one per indicator: the pager shows the fragments in this list, in
 * order.
 */
public final class WelcomeState extends BaseWelcomeDialog.WelcomePagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public WelcomeState(BaseWelcomeDialog dialog) {
        super(dialog.getChildFragmentManager(), dialog.getLifecycle());
        fragments.add(new Welcome_1_Page());
        fragments.add(new Welcome_2_Page());
        fragments.add(new Welcome_3_Page());
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
