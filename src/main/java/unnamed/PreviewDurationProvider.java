package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlChannelInfoConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;

/**
 * Reads the Live TV preview duration, in seconds, from the client configuration.
 */
public final class PreviewDurationProvider extends FunctionReference implements Supplier {
    public PreviewDurationProvider(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((LiveTvDependencyProvider) this.receiver).getClass();
        AppConfig appConfig = AppConfigManager.getInstance().appConfig;
        int seconds = 0;
        if (appConfig != null) {
            GqlClientConfigurations clientConfigurations = appConfig.clientConfigurations;
            if (clientConfigurations != null) {
                GqlStreamingConfigurations streaming = clientConfigurations.streaming;
                if (streaming != null) {
                    GqlChannelInfoConfigurations channelInfo = streaming.channelInfo;
                    if (channelInfo != null) {
                        String previewDuration = channelInfo.getPreviewDuration();
                        if (previewDuration != null) {
                            int marker = ParsedDuration.MARKER;
                            ParsedDuration duration = ParsedDuration.Parser.parseOrNull(previewDuration);
                            if (duration != null) {
                                seconds = (int) ParsedDuration.toLong(duration.rawValue, TimeUnitType.SECONDS);
                            }
                        }
                    }
                }
            }
        }
        return seconds;
    }
}
