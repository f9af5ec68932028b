/*
 * Lists the kinds of playable content, each with a lowercase key that also serves as its string
 * form.
 */
package unnamed;

public enum ContentType {
    MOVIE("movie"),
    EPISODE("episode"),
    TRAILER("trailer"),
    LIVE("live"),
    CHANNEL("channel"),
    DTW("dtw");

    private final String name;

    ContentType(String str) {
        this.name = str;
    }

    /**
     * Matches either the constant name or the key, ignoring case, so "MOVIE", "movie" and "Movie"
     * all give MOVIE. Unknown or null input gives null.
     */
    public static ContentType parse(String str) {
        if (str == null) {
            return null;
        }
        for (ContentType contentType : values()) {
            if (contentType.name().equalsIgnoreCase(str) || contentType.key().equalsIgnoreCase(str)) {
                return contentType;
            }
        }
        return null;
    }

    public String key() {
        return this.name;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.name;
    }
}
