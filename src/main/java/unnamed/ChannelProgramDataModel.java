/*
 * Immutable value object for a channel program: its identity, titles, synopsis, rating, tags,
 * posters, video identifiers, an EPG list and a chat-room flag. equals, hashCode and toString all
 * cover the same fourteen fields, so two instances built from equal arguments compare equal and
 * hash alike. Every field except the boolean may be null, and the constructor stores the given
 * lists without copying or checking them.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlRating;
import com.zentevia.asiaplay.cloud.model3.GqlTagInfo;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelProgramDataModel {
    /**
     * Whether the program supports a chat room. This is the only field that cannot be null.
     */
    public final boolean chatRoomSupported;
    /**
     * EpgDataModel entries, stored as passed. Later changes to that list show through this object
     * and change its equals and hashCode results.
     */
    public final List<EpgDataModel> epg;
    public final String id;
    public final ChannelIcon posters;
    public final GqlRating rating;
    public final GqlResourceStatus status;
    public final String synopsis;
    public final GqlTagInfo tagInfo;
    public final List<String> tags;
    public final String titleEng;
    public final String titleLocal;
    public final String type;
    public final String videoCode;
    public final String videoId;

    /**
     * Parameters map in order to id, type, status, titleLocal, titleEng, synopsis, rating, tags
     * (list), tagInfo, posters, videoId, videoCode, epg (list2) and chatRoomSupported (bl).
     * Swapping the two lists or two of the strings still compiles but stores the values in the
     * wrong fields.
     */
    public ChannelProgramDataModel(String id, String type, GqlResourceStatus status, String titleLocal, String titleEng, String synopsis, GqlRating rating, List<String> list, GqlTagInfo tagInfo, ChannelIcon posters, String videoId, String videoCode, List<EpgDataModel> list2, boolean bl) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.titleLocal = titleLocal;
        this.titleEng = titleEng;
        this.synopsis = synopsis;
        this.rating = rating;
        this.tags = list;
        this.tagInfo = tagInfo;
        this.posters = posters;
        this.videoId = videoId;
        this.videoCode = videoCode;
        this.epg = list2;
        this.chatRoomSupported = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChannelProgramDataModel)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a field
        // that is null on both sides matches.
        if (!Intrinsics.areEqual(this.id, ((ChannelProgramDataModel)object).id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, ((ChannelProgramDataModel)object).type)) {
            return false;
        }
        // status is compared by reference with != rather than with equals, unlike every other
        // object field here.
        if (this.status != ((ChannelProgramDataModel)object).status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleLocal, ((ChannelProgramDataModel)object).titleLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleEng, ((ChannelProgramDataModel)object).titleEng)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.synopsis, ((ChannelProgramDataModel)object).synopsis)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rating, ((ChannelProgramDataModel)object).rating)) {
            return false;
        }
        // List equality is element by element and depends on order, so the same tags in a
        // different order make the objects unequal.
        if (!Intrinsics.areEqual(this.tags, ((ChannelProgramDataModel)object).tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagInfo, ((ChannelProgramDataModel)object).tagInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posters, ((ChannelProgramDataModel)object).posters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, ((ChannelProgramDataModel)object).videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoCode, ((ChannelProgramDataModel)object).videoCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.epg, ((ChannelProgramDataModel)object).epg)) {
            return false;
        }
        // Fields are checked in declaration order, and the first mismatch returns false.
        return this.chatRoomSupported == ((ChannelProgramDataModel)object).chatRoomSupported;
    }

    @Override
    public final int hashCode() {
        String string = this.id;
        // Each field's hash is added and the running total is multiplied by 31, with null counted
        // as 0. Int overflow wraps around without error.
        int n = (string == null ? 0 : string.hashCode()) * 31;
        string = this.type;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        GqlResourceStatus gqlResourceStatus = this.status;
        n = (n + (gqlResourceStatus == null ? 0 : gqlResourceStatus.hashCode())) * 31;
        string = this.titleLocal;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        string = this.titleEng;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        string = this.synopsis;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        GqlRating gqlRating = this.rating;
        n = (n + (gqlRating == null ? 0 : gqlRating.hashCode())) * 31;
        List<String> list = this.tags;
        n = (n + (list == null ? 0 : list.hashCode())) * 31;
        GqlTagInfo gqlTagInfo = this.tagInfo;
        n = (n + (gqlTagInfo == null ? 0 : gqlTagInfo.hashCode())) * 31;
        ChannelIcon channelIcon = this.posters;
        n = (n + (channelIcon == null ? 0 : channelIcon.hashCode())) * 31;
        string = this.videoId;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        string = this.videoCode;
        n = (n + (string == null ? 0 : string.hashCode())) * 31;
        List<EpgDataModel> list2 = this.epg;
        // The boolean adds 1231 for true and 1237 for false, as Boolean.hashCode does. Example:
        // with every field null and chatRoomSupported false, n stays 0 throughout and the result
        // is 0 * 31 + 1237 = 1237. With the flag true, the result is 1231.
        return (n + (list2 == null ? 0 : list2.hashCode())) * 31 + (this.chatRoomSupported ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Null fields print as null, and list fields use their own toString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChannelProgramDataModel(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", type=").append(this.type).append(", status=").append(this.status);
        stringBuilder.append(", titleLocal=").append(this.titleLocal).append(", titleEng=").append(this.titleEng);
        stringBuilder.append(", synopsis=").append(this.synopsis).append(", rating=").append(this.rating);
        stringBuilder.append(", tags=").append(this.tags).append(", tagInfo=").append(this.tagInfo).append(", posters=").append(this.posters);
        stringBuilder.append(", videoId=").append(this.videoId).append(", videoCode=").append(this.videoCode);
        stringBuilder.append(", epg=").append(this.epg).append(", chatRoomSupported=").append(this.chatRoomSupported).append(")");
        return stringBuilder.toString();
    }
}
