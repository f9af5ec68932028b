/*
 * Provides a notification-preferences DataStore that is created lazily, plus two preference keys.
 * The static block builds a DataStoreDelegate named notificationPref whose scope combines the
 * default dispatcher with a parent job. getDataStore creates the store the first time it is
 * called, checking twice with the delegate's lock held in between. Later calls return the stored
 * instance.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPrefs {
    /**
     * Single-element array; getDataStore reads index 0 to pass the parameter check.
     */
    public static final KProperty<Object>[] propertyDelegates;
    public static final ResultHolder.PreferenceKey<Integer> codeOfNoPermissionStatusKey;
    public static final ResultHolder.PreferenceKey<Boolean> permissionRationaleKey;
    public static final DataStoreDelegate notificationPrefsDelegate;
    public static final NotificationPrefs INSTANCE = new NotificationPrefs();

    static {
        NotificationDataStoreHolder notificationDataStoreHolder = NotificationDataStoreHolder.INSTANCE;
        DataStorePropertyReference notificationDataStoreProperty = new DataStorePropertyReference(0, NotificationPrefs.class, notificationDataStoreHolder.receiver, "notificationDataStore", "getNotificationDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        // Calling getClass only throws NullPointerException if the value is null; the result is
        // discarded.
        PropertyReflection.FACTORY.getClass();
        propertyDelegates = new KProperty[]{notificationDataStoreProperty};
        codeOfNoPermissionStatusKey = new ResultHolder.PreferenceKey<>("codeOfNoPermissionStatus");
        permissionRationaleKey = new ResultHolder.PreferenceKey<>("permissionRationaleEnabled");
        CoroutineDispatcher2 dispatcher = Dispatchers2.DEFAULT;
        // The parent job is combined with the dispatcher to form the context of the delegate's
        // coroutine scope.
        ParentJob parentJob = RetryPolicyFactory.ignoreErrors();
        dispatcher.getClass();
        notificationPrefsDelegate = new DataStoreDelegate("notificationPref", null, PreferenceSerializer.INSTANCE, ScopeUtilsKt.scopeOf(ElementContext.Element.ElementHelpers.plusContext(dispatcher, parentJob)));
    }

    public static ForwardingDataFlow getDataStore(Context context) {
        KProperty<Object> kProperty = propertyDelegates[0];
        DataStoreDelegate dataStoreDelegate = notificationPrefsDelegate;
        dataStoreDelegate.getClass();
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        ForwardingDataFlow dataStore = dataStoreDelegate.store;
        // The lock is taken only while no store exists yet, and the null check is repeated inside
        // it so two first callers create a single store.
        if (dataStore == null) {
            synchronized (dataStoreDelegate.lock) {
                if (dataStoreDelegate.store == null) {
                    // Only the application context reaches the migrations callback and the file
                    // factory, never the caller's own context.
                    Context applicationContext = context.getApplicationContext();
                    CorruptionHandler<ResultHolder> corruptionHandler = dataStoreDelegate.corruptionHandler;
                    Callback<Context, List<DataMigration<ResultHolder>>> callback = dataStoreDelegate.produceMigrations;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // Migrations are produced once, at store creation, and wrapped into one
                    // initializer for the store.
                    List<DataMigration<ResultHolder>> invoke = callback.invoke(applicationContext);
                    CoroutineScope coroutineScope = dataStoreDelegate.scope;
                    PreferenceStoreFactory preferenceStoreFactory = new PreferenceStoreFactory(applicationContext, dataStoreDelegate);
                    Intrinsics.checkNotNullParameter(invoke, "migrations");
                    Intrinsics.checkNotNullParameter(coroutineScope, "scope");
                    // When the delegate has no corruption handler, MultiModeProvider(0) is used in
                    // its place; the file store sits inside two ForwardingDataFlow layers.
                    dataStoreDelegate.store = new ForwardingDataFlow(new ForwardingDataFlow(new DataStoreImpl(new FileStorage(PreferencesSerializer.INSTANCE, new FileProducer(preferenceStoreFactory)), ListFactory.listOf(new DataMigrationInitializerContinuation(invoke, null)), corruptionHandler == null ? new MultiModeProvider(0) : corruptionHandler, coroutineScope)));
                }
                // Read back while the lock is held, so a caller that lost the race returns the
                // store the winner created.
                dataStore = dataStoreDelegate.store;
                Intrinsics.checkNotNull(dataStore);
            }
        }
        return dataStore;
    }
}
