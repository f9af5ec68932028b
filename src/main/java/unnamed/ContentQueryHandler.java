/*
 * AsyncQueryHandler bound to a ContentResolver; it overrides nothing, so completion callbacks keep
 * the base class behavior.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class ContentQueryHandler extends AsyncQueryHandler {
    public ContentQueryHandler(ContentResolver cr) {
        super(cr);
    }
}
