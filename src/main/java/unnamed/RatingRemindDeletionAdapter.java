/*
 * Empty TypeHolder subclass typed to RatingRemindInfo that adds no behaviour of its own.
 */
package unnamed;

public final class RatingRemindDeletionAdapter extends TypeHolder<RatingRemindInfo> {
}
