package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.appconfig.AppInitializationManager;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.tool.LoginTool;

import java.util.Iterator;

/**
 * Rebuilds the main screen. It clears the attached fragments, adds the home and feature fragments,
 * then may start startup work.
 */
public final class MainActivityInitTask implements Runnable {
    public final MainActivity activity;
    public final boolean skipLogin;

    public MainActivityInitTask(MainActivity activity, boolean skipLogin) {
        super();
        this.activity = activity;
        this.skipLogin = skipLogin;
    }

    @Override
    public final void run() {
        // The region check is requested only when login was not skipped.
        boolean checkRegion = !this.skipLogin;
        MainActivity mainActivity = this.activity;
        // This task can run after the activity is gone. Touching its fragment manager then would
        // fail, so it returns first.
        if (PageLifeUtils.isActivityDestroyed(mainActivity)) {
            return;
        }
        if (LoginTool.isLogin()) {
            mainActivity.pendingFlag = true;
            mainActivity.shouldRefresh = false;
        }
        // Remove every fragment currently attached before rebuilding the home screen.
        Iterator iterator = mainActivity.getSupportFragmentManager().getFragments().iterator();
        while (true) {
            if (iterator.hasNext()) {
                final Object next = iterator.next();
                // Each attached fragment is removed in its own transaction, before the home
                // fragment is added.
                FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                transaction.remove((Fragment)next);
                transaction.commitNowAllowingStateLoss();
                continue;
            }
            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction homeTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
            homeTransaction.add(R.id.messageContent, homeFragment, HomeFragment.class.getName());
            homeTransaction.commitNowAllowingStateLoss();
            GenericFeatureFragment genericFeatureFragment = new GenericFeatureFragment();
            mainActivity.pushFragmentInternal(mainActivity.featureStack, R.id.featureContent, genericFeatureFragment, GenericFeatureFragment.class.getName(), false);
            // The start-up configuration loads on every start (the flag class that gated it is
            // defined nowhere, and nothing else loads it).
            {
                Context context = mainActivity.getApplicationContext();
                RegionCallback regionCallback = new RegionCallback(mainActivity, checkRegion);
                // Without an application context the startup work is skipped, but the delayed
                // runnable below is still posted. The client configuration loads on its own
                // thread; the region callback hears the result on the main thread.
                if (context != null) {
                    AppInitializationManager.startInitialization(context, regionCallback);
                }
                // Posted 2000 ms later on the activity handler, whether or not the startup work
                // was started.
                mainActivity.handler.postDelayed(new ActivityRunnable(mainActivity, 1), 2000L);
            }
            // Set on every path that gets past the destroyed check.
            mainActivity.pendingRegionCheck = true;
            return;
        }
    }
}
