/*
 * Pairs a GroupJoinViewModel with a string key, both stored exactly as given.
 */
package unnamed;

public final class RequestEntry {
    public final GroupJoinViewModel request;
    public final String key;

    public RequestEntry(GroupJoinViewModel groupJoinViewModel, String str) {
        this.request = groupJoinViewModel;
        this.key = str;
    }
}
