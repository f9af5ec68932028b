/*
 * Names a credential error by its fixed hierarchy-request type string.
 */
package unnamed;

public final class HierarchyRequestError extends Named {
    public HierarchyRequestError() {
        super("androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR");
    }
}
