/*
 * Immutable pair of a URL and an app-link flag, printed as a label with the URL in parentheses
 * when one is present.
 */
package unnamed;

public final class AppLinkInfo {
    public final String url;
    public final boolean appLink;

    public AppLinkInfo(String url, boolean appLink) {
        this.url = url;
        this.appLink = appLink;
    }

    @Override
    public final String toString() {
        String companion;
        if (this.appLink) {
            companion = "Applink";
        } else {
            companion = "Unclassified";
        }
        // A null URL prints the label alone, e.g. Unclassified rather than Unclassified(...).
        String str = this.url;
        if (str != null) {
            return companion + "(" + str + ")";
        }
        return companion;
    }
}
