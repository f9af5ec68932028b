/*
 * Holds the data for a playlist detail view: one playlist, lists of created and recommended
 * playlists, and a list of strings for a drawer. It gives value-based equals, hashCode and
 * toString over all four fields. playlistInfo and recommendPlaylist are checked as non-null at
 * construction, while createdPlaylist and drawerListOfPlaylist may be null.
 */
package unnamed;

import com.zentevia.asiaplay.model.social.PlayListUIModel;

import java.util.List;

public final class SocialPlaylistDetailUIModel {
    public final PlayListUIModel playlistInfo;
    public final List<PlayListUIModel> createdPlaylist;
    public final List<PlayListUIModel> recommendPlaylist;
    public final List<String> drawerListOfPlaylist;

    public SocialPlaylistDetailUIModel(PlayListUIModel playlistInfo, List<PlayListUIModel> list, List<PlayListUIModel> recommendPlaylist, List<String> list2) {
        Checks.checkNotNullParameter("playlistInfo", (Object)playlistInfo);
        Checks.checkNotNullParameter("recommendPlaylist", (Object)recommendPlaylist);
        this.playlistInfo = playlistInfo;
        this.createdPlaylist = list;
        this.recommendPlaylist = recommendPlaylist;
        this.drawerListOfPlaylist = list2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SocialPlaylistDetailUIModel)) {
            return false;
        }
        final SocialPlaylistDetailUIModel socialPlaylistDetailUIModel = (SocialPlaylistDetailUIModel)o;
        // Fields are compared in declaration order, and the chain stops at the first mismatch. Two
        // instances with null createdPlaylist lists compare equal on that field.
        return Checks.areEqual(this.playlistInfo, (Object)socialPlaylistDetailUIModel.playlistInfo) && Checks.areEqual(this.createdPlaylist, (Object)socialPlaylistDetailUIModel.createdPlaylist) && Checks.areEqual(this.recommendPlaylist, (Object)socialPlaylistDetailUIModel.recommendPlaylist) && Checks.areEqual(this.drawerListOfPlaylist, (Object)socialPlaylistDetailUIModel.drawerListOfPlaylist);
    }

    @Override
    public final int hashCode() {
        // playlistInfo and recommendPlaylist are hashed directly because the constructor rejects
        // null for them. The two nullable lists contribute 0 when null.
        final int hashCode = this.playlistInfo.hashCode();
        final List<PlayListUIModel> createdPlaylist = this.createdPlaylist;
        int hashCode2;
        if (createdPlaylist == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = createdPlaylist.hashCode();
        }
        final int hashCode3 = this.recommendPlaylist.hashCode();
        final List<String> drawerListOfPlaylist = this.drawerListOfPlaylist;
        int hashCode4;
        if (drawerListOfPlaylist == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = drawerListOfPlaylist.hashCode();
        }
        // The hashes are folded with the factor 31, with overflow wrapping silently. For example,
        // hashes 1, 0, 2 and 3 give ((1*31+0)*31+2)*31+3 = 29856.
        return ((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4;
    }

    @Override
    public final String toString() {
        // Produces text such as "SocialPlaylistDetailUIModel(playlistInfo=...,
        // createdPlaylist=null, ...)". A null list is printed as "null" by StringBuilder.append.
        final StringBuilder sb = new StringBuilder("SocialPlaylistDetailUIModel(playlistInfo=");
        sb.append(this.playlistInfo);
        sb.append(", createdPlaylist=");
        sb.append(this.createdPlaylist);
        sb.append(", recommendPlaylist=");
        sb.append(this.recommendPlaylist);
        sb.append(", drawerListOfPlaylist=");
        sb.append(this.drawerListOfPlaylist);
        sb.append(')');
        return sb.toString();
    }
}
