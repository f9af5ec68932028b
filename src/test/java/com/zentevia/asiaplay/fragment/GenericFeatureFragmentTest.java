/*
 * Checks that a feature fragment, attached to a bare activity, fetches the home curation package
 * from the local backend and keeps it in its packageModel field. The backend is started once
 * before the class and stopped after it. The test pumps the main looper until the package arrives,
 * then compares the tab titles and the first tab's curation titles with the backend's fixed order.
 */
package com.zentevia.asiaplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.cloud.models.GenericCurationTabModel;
import com.zentevia.asiaplay.testing.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feature tab started in an activity against the stand-in backend: it loads the home curation
 * package, with the catalogue's tabs and the curations of its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericFeatureFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        LocalBackend.stop();
    }

    @Test
    public void loadsTheHomePackageFromTheBackend() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so commitNow attaches the
        // fragment and brings it to that state before returning.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GenericFeatureFragment fragment = new GenericFeatureFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Work posted to the main looper runs only when the shadow looper is idled. The loop
        // sleeps 10 ms between idles and stops once packageModel is set or 20 seconds have passed;
        // a timeout then fails at the assertNotNull below.
        long deadline = System.currentTimeMillis() + 20_000;
        while (fragment.packageModel == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no curation package", fragment.packageModel);
        List<String> tabs = new ArrayList<>();
        for (GenericCurationTabModel tab : fragment.packageModel.tabList) tabs.add(tab.title);
        assertEquals(List.of("Featured", "Series"), tabs);
        List<String> rows = new ArrayList<>();
        // The raw package still lists "Hot picks" first, though the home's rows show it as a
        // banner and not as a row.
        for (GenericCurationModel curation : fragment.packageModel.tabList.get(0).curationList) rows.add(curation.title);
        assertEquals(List.of("Hot picks", "Continue watching", "New this week", "Short dramas", "Live TV",
                "Coming soon", "My list", "Stories"), rows);
    }
}
