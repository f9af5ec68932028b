/*
 * Passes authority and newCall straight to the channel held by delegate. toString shows the
 * delegate for debugging.
 */
package unnamed;

public abstract class DelegatingChannel extends PlaybackControllerBase
{

    public final ManagedChannelHolder delegate;

    public DelegatingChannel(ManagedChannelHolder holder)
    {
        delegate = holder;
    }

    @Override
    public final String authority()
    {
        return delegate.channel.authority();
    }

    @Override
    public final <RequestT, ResponseT> ChannelCall<RequestT, ResponseT> newCall(RpcMethod<RequestT, ResponseT> method, io.grpc.b options)
    {
        // Each call reads delegate.channel again, so a change to that field takes effect on the
        // next call.
        return delegate.channel.newCall(method, options);
    }

    @Override
    public final String toString()
    {
        ToStringHelpers.Builder tostringhelper = ToStringHelpers.toStringHelper(this);
        tostringhelper.addValue("delegate", delegate);
        return tostringhelper.toString();
    }
}
