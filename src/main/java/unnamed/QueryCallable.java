/*
 * When called, runs a name, type and value query against the owning service's repository and
 * returns the result unchanged. Before the query, the service is initialized and the repository is
 * passed to AnalyticsHost.checkInitialized.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
  public final String name;
  public final String type;
  public final String value;
  public final ServiceHolder owner;

  public QueryCallable(ServiceHolder owner, String name, String type, String value) {
    this.name = name;
    this.type = type;
    this.value = value;
    this.owner = owner;
  }

  @Override
  public final Object call() throws Exception {
    AppService appService = owner.service;
    // Initialization comes first because the repository field is read only afterward.
    appService.ensureInitialized();
    Repository repo = appService.repository;
    AnalyticsHost.checkInitialized(repo);
    return repo.query(name, type, value);
  }
}
