package com.zentevia.asiaplay.activity;

import android.content.Intent;
import android.net.Uri;

import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web link opened from outside reaches MainActivity through LinkDispatcherActivity and is parsed there. */
@RunWith(RobolectricTestRunner.class)
public class LinkDispatcherActivityTest {

    @Test
    public void handsTheLinkToMainActivity() {
        Uri link = Uri.parse("https://www.zentevia.com/my-list/watching");
        LinkDispatcherActivity dispatcher = Robolectric.buildActivity(LinkDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        Intent forwarded = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(link, forwarded.getData());
        assertTrue(dispatcher.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, forwarded).setup().get();
        assertEquals(DeepLinkPage.MY_LIST_MY_CONTINUE_WATCH, main.deepLinkInfo.deepLinkPage);
    }
}
