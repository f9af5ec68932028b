/*
 * Function that casts its input to a ProtoBuilder and builds it from the rate limit's limiter key
 * and a timestamped proto taken from the settings repository.
 */
package unnamed;

public final class MappedResultFunction implements q53 {
    public final SettingsRepository source;
    public final RateLimit provider;

    public MappedResultFunction(SettingsRepository settingsRepository, RateLimit rateLimit) {
        this.source = settingsRepository;
        this.provider = rateLimit;
    }

    @Override
    public final Object apply(Object obj) {
        ProtoBuilder protoBuilder = (ProtoBuilder) obj;
        SettingsRepository settingsRepository = this.source;
        settingsRepository.getClass();
        return protoBuilder.build(this.provider.getLimiterKey(), settingsRepository.buildTimestampedProto());
    }
}
