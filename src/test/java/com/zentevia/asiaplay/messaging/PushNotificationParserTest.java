/*
 * Parses one inbox-style JSON body with PushNotificationParser and checks each field it gives
 * back: the video id, the link, the action's type and arguments, and the alert's loc-key and
 * loc-args. The alert's title-loc-key is present in the body but not asserted.
 */
package com.zentevia.asiaplay.messaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A notification's body, as the inbox stores it, is read back into its action, link and alert. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationParserTest {

    @Test
    public void theActionsValueIsTheLinkAndTheAlertKeepsItsArguments() throws Exception {
        PushNotification notification = new PushNotificationParser().parse("{\"videoId\":\"v1\","
                + "\"url\":\"https://ignored.example/\","
                + "\"action\":{\"type\":\"CAMPAIGN\",\"value\":\"https://campaign.example/a\","
                + "\"arguments\":[\"x\",\"y\"]},"
                + "\"alert\":{\"title-loc-key\":\"t\",\"loc-key\":\"b\",\"loc-args\":[\"1\"]}}");
        assertEquals("v1", notification.videoId);
        // The body's top-level url differs from the action's value, so this equality shows that
        // the action's value, not the top-level url, becomes the notification's url.
        assertEquals("https://campaign.example/a", notification.url);
        assertEquals(PushNotificationActionType.CAMPAIGN, notification.getActionType());
        assertEquals(java.util.Arrays.asList("x", "y"), notification.action.getArguments());
        assertEquals("b", notification.locKey);
        assertArrayEquals(new String[] {"1"}, notification.locArgs);
    }
}
