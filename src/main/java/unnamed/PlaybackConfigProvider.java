/*
 * Acts as a Function0 bound to LiveTvDependencyProvider. Each invoke reads the cached app
 * configuration, walks to the streaming watch-log settings, and wraps two of its flags and the app
 * identifier in a new PlayerConfig.
 */
package unnamed;

import com.zentevia.asiaplay.AppInitializer;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;
import com.zentevia.asiaplay.cache.CommonCache;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlStreamingConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlWatchlogConfigurations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Builds the playback configuration snapshot from current application settings.
 */
public final class PlaybackConfigProvider extends FunctionReference implements Function0 {
    /**
     * Arguments go straight to FunctionReference; LiveTvDependencyProvider passes arity 0 and
     * itself as the receiver.
     */
    public PlaybackConfigProvider(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((LiveTvDependencyProvider) this.receiver).getClass();
        AppInitializedInfo appConfig = CommonCache.getInstance().getAppInitializedInfo();
        GqlClientConfigurations clientConfigurations;
        GqlStreamingConfigurations streaming;
        GqlWatchlogConfigurations watchLog;
        // A null app configuration, client configuration or streaming block all leave watchLog
        // null, which makes both flags default to true below.
        if (appConfig != null && (clientConfigurations = appConfig.getClientConfigurations()) != null && (streaming = clientConfigurations.streaming) != null) {
            watchLog = streaming.watchLog;
        } else {
            watchLog = null;
        }
        // Both watch log channels default to enabled when no configuration is present.
        boolean hp2Enabled = watchLog != null ? watchLog.hp2Enabled : true;
        boolean vcmsEnabled = watchLog != null ? watchLog.vcmsEnabled : true;
        String appIdentifier = AppInitializer.getAppIdentifier();
        // WatchLogConfig takes the vcms flag first and the hp2 flag second, the reverse of the
        // order they are read above.
        WatchLogConfig settings = new WatchLogConfig(vcmsEnabled, hp2Enabled, appIdentifier);
        // A new config is built on each call, so a cache update is visible the next time this
        // function is invoked.
        return new PlayerConfig(settings);
    }
}
