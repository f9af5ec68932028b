/*
 * Builds a Live TV playback view model by creating its collaborators from the given context and
 * from static configuration. One session coordinator is shared by the expiry timer and the channel
 * list loader, and the player factory's playback state is also passed to the view model. The last
 * two arguments are function references bound to this singleton. They yield the preview duration
 * and a playback configuration snapshot when the view model invokes them, not when it is
 * constructed.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.repository.ChannelProgramRepository;
import com.zentevia.asiaplay.tool.DeveloperHelper;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.type.EnvironmentConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * App-level dependency provider that wires together the Live TV playback components.
 */
public final class LiveTvDependencyProvider implements LiveTvPlaybackViewModelFactory {
    /**
     * Singleton; the function references built in createProvider use it as their receiver.
     */
    public static final LiveTvDependencyProvider INSTANCE = new LiveTvDependencyProvider();

    /**
     * Constructs and returns a new {@link LiveTvPlaybackViewModel} with its dependencies
     * resolved from the application context.
     *
     * @param context Must be an application instance that implements {@link TypedProvider}
     * @return a configured playback ViewModel
     * @throws IllegalStateException if the context does not provide Live TV dependencies
     */
    @Override
    public LiveTvPlaybackViewModel createProvider(Context context) {
        // The context itself is tested, not its application context, so callers must pass the
        // object that implements TypedProvider or get IllegalStateException.
        TypedProvider liveTvDependencies = context instanceof TypedProvider ? (TypedProvider) context : null;
        if (liveTvDependencies == null) {
            throw new IllegalStateException("Application must provide Live TV playback dependencies");
        }

        final PreviewRecorderFactory cdnClientFactory = new PreviewRecorderFactory(context, 1);
        // This single coordinator instance is handed to both the expiry timer and the channel list
        // loader below, so they share its state.
        PreviewRecorderHolder liveTvSessionCoordinator = new PreviewRecorderHolder(cdnClientFactory);

        // Device key, region group and territory code are read once here and stay fixed for this
        // view model's player factory.
        String deviceKey = EnvironmentConfiguration.getPRODVCMSEnvironmentConfiguration();
        String deviceGroup = DeveloperHelper.getRegionConfig(context);
        String country = RecordTool.getTerritoryIsoCode();
        LoginStateChecker loginStateChecker = new LoginStateChecker();
        LiveTvImaTrackerFactory trackerProvider = new LiveTvImaTrackerFactory();
        PlaybackErrorReporter playbackErrorReporter = new PlaybackErrorReporter();

        LiveTvPlayerFactory liveTvPlayerFactory = new LiveTvPlayerFactory(context, deviceKey, deviceGroup, country, loginStateChecker, trackerProvider, playbackErrorReporter);
        ChannelProgramLoader loader = new ChannelProgramLoader(ChannelProgramRepository.getRepository(context));
        ExpiryTimer expiryTimer = new ExpiryTimer(liveTvSessionCoordinator);
        LiveTvIdleMonitor idleMonitor = new LiveTvIdleMonitor();
        // The quota reset tracker is the only dependency supplied by the application through
        // TypedProvider; all other collaborators are created fresh on each call.
        QuotaResetTracker quotaResetTracker = liveTvDependencies.get();
        ChannelListLoader channelListLoader = new ChannelListLoader(liveTvSessionCoordinator);
        TaskSupplier taskSupplier = new TaskSupplier(context, 1);
        ImageCompanionProvider imageCompanionProvider = new ImageCompanionProvider(taskSupplier);

        RegionResolver countryConfig = new RegionResolver(context);
        ProviderFactory2 region = new ProviderFactory2(context, 1);
        MultiActionRunnable2 analyticsTracker = new MultiActionRunnable2(context, 1);
        // Read from the player factory, so the view model receives the same playback state object
        // the factory holds.
        WatchLogActionPort liveTvPlaybackState = liveTvPlayerFactory.playbackState;
        // Each call to PlaybackConfigProvider.invoke builds a new snapshot from the current cache,
        // so configuration changes made after construction are still seen.
        return new LiveTvPlaybackViewModel(liveTvPlayerFactory, loader, expiryTimer, idleMonitor, quotaResetTracker, channelListLoader, imageCompanionProvider, liveTvPlaybackState, countryConfig, (Function0) region, (Function0) new PreviewDurationProvider(0, this,
                LiveTvDependencyProvider.class, "previewDurationSeconds", "previewDurationSeconds()I", 0), analyticsTracker, new PlaybackConfigProvider(0, this, LiveTvDependencyProvider.class, "createPlaybackConfigurationSnapshot", "createPlaybackConfigurationSnapshot()Lcom" +
                "/zentevia/asiaplay/player/livetv/LiveTvPlaybackConfigurationSnapshot;", 0));
    }
}
