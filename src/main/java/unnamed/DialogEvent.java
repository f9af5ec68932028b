/*
 * Defines a dialog event type whose one subtype, DismissDialog, carries the tag of the dialog to
 * dismiss and compares by that tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogEvent {

    public static final class DismissDialog extends DialogEvent {

        public final String dialogTag;

        public DismissDialog(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DismissDialog)) {
                return false;
            }
            DismissDialog dismissDialog = (DismissDialog) other;
            return Intrinsics.areEqual(this.dialogTag, dismissDialog.dialogTag);
        }

        public int hashCode() {
            // Two events are equal when their tags are equal, and the hash is the tag's own hash,
            // so equal events hash alike in sets and maps.
            return this.dialogTag.hashCode();
        }

        public String toString() {
            // A tag of "confirm", for example, prints as DismissDialog(dialogTag=confirm).
            return ArticleListMapper.concatStrings("DismissDialog(dialogTag=", this.dialogTag, ")");
        }
    }
}
