/*
 * Supplies settings and timestamped RecentItem records. getCachedSettings chains cachedSettings
 * through e with a SettingsDataSource load wrapped with HomeMovieListBinder, then wraps the whole
 * chain with CacheResetAction.
 */
package unnamed;

public final class SettingsRepository {
    public static final Settings defaultSettings = Settings.getDefaultInstance();
    /**
     * Starts as EmptyCallable.INSTANCE and can be replaced, since the field is public and not
     * final.
     */
    public w65<Settings> cachedSettings = (w65<Settings>) (w65) EmptyCallable.INSTANCE;
    public final AppMetadata appMetadata;
    public final Logger5 clock;

    public SettingsRepository(AppMetadata appMetadata, Logger5 logger5) {
        this.appMetadata = appMetadata;
        this.clock = logger5;
    }

    public final w65<Settings> getCachedSettings() {
        return new ObservableDoCallbacks<>(this.cachedSettings.e(new ObservableDoCallbacks<>(new h75<>(new SettingsDataSource(this.appMetadata, Settings.newSupplier())), new HomeMovieListBinder(this), j63.d)), j63.d, new CacheResetAction(this, 3));
    }

    public final RecentItem buildTimestampedProto() {
        com.google.protobuf.m.a builder = RecentItem.newBuilder();
        builder.i();
        // Version is fixed at 0 and the timestamp is read from the clock on each call.
        RecentItem.setVersion((RecentItem) builder.w, 0L);
        long now = this.clock.now();
        builder.i();
        RecentItem.setTimestamp((RecentItem) builder.w, now);
        return (RecentItem) builder.g();
    }
}
