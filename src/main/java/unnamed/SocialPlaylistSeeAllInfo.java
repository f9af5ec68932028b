/*
 * Value holder for a playlist see-all list: a profile id that may be null, whether the profile is
 * the user's own, and the playlist type. Instances are compared and hashed field by field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SocialPlaylistSeeAllInfo {

    public final String profileId;

    public final boolean self;

    public final ListConfig.SaveState playListType;

    public SocialPlaylistSeeAllInfo(String profileId, boolean self, ListConfig.SaveState playListType) {
        // A null playListType throws here, so hashCode can call its hashCode without a null check.
        Intrinsics.checkNotNullParameter(playListType, "playListType");
        this.profileId = profileId;
        this.self = self;
        this.playListType = playListType;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SocialPlaylistSeeAllInfo)) {
            return false;
        }
        SocialPlaylistSeeAllInfo other = (SocialPlaylistSeeAllInfo) o;
        if (!Intrinsics.areEqual(this.profileId, other.profileId) || this.self != other.self || this.playListType != other.playListType) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.playListType.hashCode() + ((((this.profileId == null ? 0 : this.profileId.hashCode()) * 31) + (this.self ? 1231 : 1237)) * 31);
    }

    public final String toString() {
        return "SocialPlaylistSeeAllInfo(profileId=" + this.profileId + ", self=" + this.self + ", playListType=" + this.playListType + ")";
    }
}
