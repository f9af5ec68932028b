package unnamed;

public final class PlayListId {
    public final String playListId;

    public PlayListId(String str) {
        // The id is checked for null before it is stored.
        y84.checkNotNullParameter("playListId", str);
        this.playListId = str;
    }
}
