/*
 * Listener event that delivers one position discontinuity to a wb listener through both callback
 * overloads. The reason-only form is called first, then the form with the old and new positions.
 */
package unnamed;

public final class PositionDiscontinuityDispatcher implements vl4.a {
    public final wb.a positionInfo;
    public final int reason;
    public final si6.d oldPosition;
    public final si6.d newPosition;

    public PositionDiscontinuityDispatcher(final wb.a positionInfo, final si6.d oldPosition, final si6.d newPosition, final int reason) {
        this.positionInfo = positionInfo;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void a(final Object o) {
        final wb playerListener = (wb)o;
        final wb.a positionInfo = this.positionInfo;
        final int reason = this.reason;
        playerListener.onPositionDiscontinuity(positionInfo, reason);
        playerListener.onPositionDiscontinuity(positionInfo, this.oldPosition, this.newPosition, reason);
    }
}
