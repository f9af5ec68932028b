package unnamed;

/**
 * {@link ItemPredicate} based on whether a {@link RecentItem} is too old relative to a provided
 * {@link RateLimit} configuration.
 */
public final class RecentItemFilter implements ItemPredicate
{
    public final SettingsRepository clock;
    public final RateLimit config;

    /**
     * Creates a new {@link RecentItemFilter} using the given injected parameters.
     *
     * @param clock
     *     The {@link SettingsRepository} instance to provide the current time for
     *     determining the current age of recent items tested.
     * @param config
     *     The {@link RateLimit} configuration instance to test recent items against.
     */
    public RecentItemFilter(final SettingsRepository clock, final RateLimit config) {
        this.clock = clock;
        this.config = config;
    }

    @Override
    public final boolean test(final Object item) {
        final boolean result;
        final long age;
        final long ttl;

        // A future timestamp gives a negative age, which always passes.
        age = clock.clock.now() - ((RecentItem) item).getTimestamp();
        ttl = config.getTimeToLiveMillis();

        // The boundary is inclusive. With ttl 60000, age 60000 passes and age 60001 fails.
        result = !(age > ttl);

        return result;
    }
}
