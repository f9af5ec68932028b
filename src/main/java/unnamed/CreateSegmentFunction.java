/*
 * Function object that builds the next channel segment from an id and the previous segment,
 * reusing the previous segment's channel.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceBase implements TwoArgFunction {
    /**
     * Shared instance; the arity 2 given to the base matches the two arguments that invoke takes.
     */
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        long id = ((Number) p0).longValue();
        ChannelSegment prev = (ChannelSegment) p1;
        // Triggers static initialization of ChannelSegments.
        ChannelSegment<Object> emptySegment = ChannelSegments.EMPTY;
        // p1 must be a non-null ChannelSegment, because its channel field is read for the new
        // segment.
        return new ChannelSegment<>(id, prev, prev.channel, 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
