/*
 * Controller that keeps three helpers built around itself and lazily creates a handler on the main
 * looper. It reports itself as not enabled, whatever the enabled field holds.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperController extends BaseController {

  public final Ticker ticker;
  public final Sampler sampler;
  public final Probe probe;
  public boolean enabled;
  public MainHandler mainHandler;

  public MainLooperController(AnalyticsService service) {
    super(service);
    this.enabled = true;
    ticker = new Ticker(this);
    sampler = new Sampler(this);
    probe = new Probe(this);
  }

  public final void ensureMainHandler() {
    // ensureStarted runs first on every call; the handler is then created only once and reused
    // afterwards.
    ensureStarted();
    if (this.mainHandler == null) {
      this.mainHandler = new MainHandler(Looper.getMainLooper());
    }
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

}
