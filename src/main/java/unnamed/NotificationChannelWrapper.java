/*
 * Groups static pass-through calls on an Android NotificationChannel into three nested holders:
 * bubbles, conversations, and general channel settings. Each method calls the one matching
 * platform getter on the channel it receives.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelWrapper {
    /**
     * Holds only the bubble check, kept apart from the other getter groups.
     */
    public static final class BubbleGetters {
    public static final void canBubble(NotificationChannel ac) {
        ac.canBubble();
    }
}

    /**
     * Reads the conversation-related properties of a channel. Each call discards the value it
     * reads.
     */
    public static final class ConversationGetters {
    public static final void getConversationId(NotificationChannel y) {
        y.getConversationId();
    }

    public static final void getParentChannelId(NotificationChannel y) {
        y.getParentChannelId();
    }

    public static final void isImportantConversation(NotificationChannel y) {
        y.isImportantConversation();
    }
}

    /**
     * General channel settings. Most methods call the getter and return nothing. Only getId and
     * getImportance pass their value back to the caller.
     */
    public static final class GetApplication {
    public static final void canBypassDnd(NotificationChannel ac) {
        ac.canBypassDnd();
    }

    public static final void canShowBadge(NotificationChannel ac) {
        ac.canShowBadge();
    }

    public static final void getAudioAttributes(NotificationChannel ac) {
        ac.getAudioAttributes();
    }

    public static final void getDescription(NotificationChannel ac) {
        ac.getDescription();
    }

    public static final void getGroup(NotificationChannel ac) {
        ac.getGroup();
    }

    /**
     * Returns the id as the platform reports it. A null channel throws NullPointerException.
     */
    public static final String getId(NotificationChannel ac) {
        return ac.getId();
    }

    /**
     * Returns the importance level unchanged, with no mapping or default.
     */
    public static final int getImportance(NotificationChannel ac) {
        return ac.getImportance();
    }

    public static final void getLightColor(NotificationChannel ac) {
        ac.getLightColor();
    }

    public static final void getLockscreenVisibility(NotificationChannel ac) {
        ac.getLockscreenVisibility();
    }

    public static final void getName(NotificationChannel ac) {
        ac.getName();
    }

    public static final void getSound(NotificationChannel ac) {
        ac.getSound();
    }

    public static final void getVibrationPattern(NotificationChannel ac) {
        ac.getVibrationPattern();
    }

    public static final void shouldShowLights(NotificationChannel ac) {
        ac.shouldShowLights();
    }

    public static final void shouldVibrate(NotificationChannel ac) {
        ac.shouldVibrate();
    }
}

    public int flags;
}
