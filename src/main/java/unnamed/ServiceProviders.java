/*
 * Builds the provider graph for app services. Every field except clock is a CachingProvider
 * wrapping a factory, and each factory receives the modules or earlier provider fields it depends
 * on. Fields are assigned in dependency order, because a blank final field can't be read before it
 * is set. Reordering these assignments therefore breaks compilation rather than passing null
 * along.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class ServiceProviders {

    public final b07<ValueStream<String>> sessionTokens;

    public final b07<ValueStream<String>> deviceIds;

    public final b07<ValueStream<String>> userIds;

    public final b07<String> apiKey;

    public final b07<bk8> sessionStore;

    public final TimeSource clock;

    public final b07<AppConfig> loadingFlow;

    public final b07<Application> application;

    public final b07<AppComponents> reporter;

    public final b07<AppConfig> dataFlow;

    public final b07<ValueLoader> pageCache;

    public final b07<Gate> firstGate;

    public final b07<Gate> secondGate;

    public final b07<Gate> thirdGate;

    public final b07<RemoteConfig> remoteConfig;

    public final b07<NetworkState> networkState;

    public final b07<AppConfig> storageFlow;

    public final b07<pl0> analyticsClient;

    public final b07<EventStore> eventStore;

    public final b07<EventTracker> eventTracker;

    public final b07<d07> appStateStore;

    public final b07<Executor> ioExecutor;

    public final b07<Executor> backgroundExecutor;

    public final b07<Executor> mainExecutor;

    public final b07<RetryPolicy> retryPolicy;

    public final b07<SettingsRepository> sessionState;

    public final b07<GateCombiner> gateCombiner;

    public ServiceProviders(
            HostModule module,
            UtilityModule utils,
            ApplicationModule networkModule,
            TokenModule module2,
            DeviceModule module3,
            TrackingModule module5,
            MainExecutor module6,
            AnalyticsModule module8,
            HeadlessModeProvider provider,
            EventModule binding,
            ExecutorModule module7
            ) {
        // Application comes first because appStateStore, sessionTokens, loadingFlow, reporter,
        // dataFlow and storageFlow are all built from it.
        this.application = CachingProvider.of(new ApplicationFactory(networkModule));
        this.appStateStore = CachingProvider.of(new AppStateStoreFactory(application));

        // apiKey must exist before analyticsClient, which takes it along with the same host
        // module.
        this.apiKey = CachingProvider.of(new InAppMessagingHostProvider(module));
        this.analyticsClient = CachingProvider.of(new AnalyticsClientFactory(module, apiKey));

        this.firstGate = CachingProvider.of(new FirstGateFactory());

        this.secondGate = CachingProvider.of(new SecondGateFactory());

        this.thirdGate = CachingProvider.of(new ThirdGateFactory());

        // The three gates are built independently and are first combined here.
        this.gateCombiner = CachingProvider.of(new GateCombinerFactory(firstGate, secondGate, thirdGate));

        this.sessionTokens = CachingProvider.of(new SessionTokenFactory(module2, application));

        this.deviceIds = CachingProvider.of(new DeviceIdFactory(module3));

        this.remoteConfig = CachingProvider.of(new ValueSupplier4(module3));

        // eventStore, eventTracker and userIds form a chain, each built from the one before, with
        // module5 shared by the last two.
        this.eventStore = CachingProvider.of(new SingletonProvider(binding));

        this.eventTracker = CachingProvider.of(new WrappingProvider(module5, eventStore));

        this.userIds = CachingProvider.of(new UserIdFactory(module5, eventTracker));

        this.sessionStore = CachingProvider.of(new SessionStoreFactory(binding));

        this.loadingFlow = CachingProvider.of(new LoadingFlowFactory(module6, application));

        // A single plain TimeSource, not wrapped in a provider, shared by reporter and
        // sessionState.
        this.clock = new TimeSource();

        this.reporter = CachingProvider.of(new ReporterFactory(loadingFlow, application, clock));

        this.dataFlow = CachingProvider.of(new ImpressionStoreFactory(module6, application));

        // pageCache wraps the dataFlow provider, so dataFlow must be assigned first.
        this.pageCache = CachingProvider.of(new WrappedLzProvider(dataFlow));

        // The only provider built from a shared holder instance rather than a newly constructed
        // factory.
        this.networkState = CachingProvider.of(NetworkStateFactory.Holder.INSTANCE);

        this.storageFlow = CachingProvider.of(new RateLimitStoreProvider(module6, application));

        this.sessionState = CachingProvider.of(new SessionStateFactory(storageFlow, clock));

        // module7 backs all three executor providers; ioExecutor must exist before retryPolicy,
        // which also takes networkModule.
        this.ioExecutor = CachingProvider.of(new ExecutorProvider(module7));

        this.retryPolicy = CachingProvider.of(new RetryPolicyFactory(networkModule, ioExecutor));

        this.mainExecutor = CachingProvider.of(new MainExecutorFactory(module7));

        this.backgroundExecutor = CachingProvider.of(new BackgroundExecutorFactory(module7));
    }
}
