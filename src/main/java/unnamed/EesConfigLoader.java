/*
 * Cache loader for EES configs keyed by app id. On a miss it reads the stored config record,
 * parses its bytes through the host, and stores the result with updateConfig. It returns null when
 * no record exists.
 */
package unnamed;

public final class EesConfigLoader extends BoundedCache {
   public final LogHost service;

   public EesConfigLoader(LogHost service) {
      // Passes 20 to the BoundedCache constructor.
      super(20);
      this.service = service;
   }

   @Override
   public final Object create(Object key) {
      String appId = (String) key;
      Checks.checkNotEmpty(appId);
      LogHost host = this.service;
      host.checkInitialized();
      Checks.checkNotEmpty(appId);
      Repository repository = host.backend.repository;
      AnalyticsHost.checkInitialized(repository);
      ConfigRecord record = repository.findConfigRecord(appId);
      if (record == null) {
         return null;
      }
      AnalyticsLogger logger = host.analytics.logger;
      AnalyticsService.checkInitialized(logger);
      logger.verbose.log("Populate EES config from database on cache miss. appId", appId);
      host.updateConfig(appId, host.parseConfig(appId, (byte[]) record.data));
      // Reads the value back from a snapshot of configCache instead of returning the parsed config
      // directly.
      return (EesConfig) host.configCache.snapshot().get(appId);
   }
}
