/*
 * Immutable value holder for a chat room channel's id, optional title and enabled flag. Its
 * equals, hashCode and toString are built from all three fields, so equal instances hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomChannelInfo {
    public final String channelId;
    public final String channelTitle;
    public final boolean chatRoomEnabled;

    public ChatRoomChannelInfo(String channelId, String channelTitle, boolean chatRoomEnabled) {
        // channelId must be non-null, which lets hashCode call channelId.hashCode() directly;
        // channelTitle may be null.
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        this.chatRoomEnabled = chatRoomEnabled;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatRoomChannelInfo)) {
            return false;
        }
        ChatRoomChannelInfo channelinfo = (ChatRoomChannelInfo)object;
        if (!Intrinsics.areEqual(channelId, channelinfo.channelId)) {
            return false;
        }
        // areEqual treats two null titles as equal.
        if (!Intrinsics.areEqual(channelTitle, channelinfo.channelTitle)) {
            return false;
        }
        return chatRoomEnabled == channelinfo.chatRoomEnabled;
    }

    public final int hashCode() {
        int j = channelId.hashCode();
        String s = channelTitle;
        int i;
        if (s == null) {
            i = 0;
        } else {
            i = s.hashCode();
        }
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For id "a" (hash
        // 97), a null title and enabled: (97*31+0)*31 + 1231 = 94448.
        int flagHash = 1231;
        i = (j * 31 + i) * 31;
        if (!chatRoomEnabled) {
            flagHash = 1237;
        }
        return i + flagHash;
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("ChannelInfo(channelId=");
        stringbuilder.append(channelId);
        stringbuilder.append(", channelTitle=");
        stringbuilder.append(channelTitle);
        stringbuilder.append(", chatRoomEnabled=");
        stringbuilder.append(chatRoomEnabled);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
