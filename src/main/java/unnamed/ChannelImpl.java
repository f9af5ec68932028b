/*
 * Producer channel coroutine that ties coroutine completion to its channel: normal completion
 * closes the channel, and cancellation cancels it with the cause.
 */
package unnamed;

public final class ChannelImpl<E> extends ChannelCoroutineBase implements ProducerChannel<E> {

    @Override
    public final ChannelImpl getSelf() {
        return this;
    }

    @Override
    public final void handleCancellation(Throwable cause, boolean handled) {
        // The cause goes to the coroutine exception handler only when the channel did not take it
        // and it was not already handled, so the failure is not lost.
        if (!this.channel.cancelWith(cause, false) && !handled) {
            CoroutineExceptionHelper.handleCoroutineException(this.context, cause);
        }
    }

    @Override
    public final void onSend(Object element) {
        UnitMarker unit = (UnitMarker) element;
        // The close carries a null cause, so no failure is passed on.
        this.channel.close(null);
    }

    public ChannelImpl(ElementContext context, BufferedQueue channel) {
        super(context, channel);
    }
}
