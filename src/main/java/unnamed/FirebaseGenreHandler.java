/*
 * One class fills three callback roles, and each role casts the single target field to a different
 * type. As an EventBus.Handler it wires Crashlytics breadcrumb and event logging once the
 * analytics connector is provided. As an AdapterFactory it builds a PortraitCardAdapter, and as a
 * GenreListView.ItemClickListener it opens a see-all screen for a tapped genre. The object passed
 * at construction decides which roles work, because calling another role's method fails the cast
 * with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zentevia.asiaplay.cloud.models.GenericGenreModel;
import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class FirebaseGenreHandler implements EventBus.Handler, AdapterFactory, GenreListView.ItemClickListener {
    public final Object target;

    /**
     * The context argument is not stored; target becomes the presenter, which only the genre click
     * role can use.
     */
    public FirebaseGenreHandler(GenreSectionPresenter genreSectionPresenter, Context context) {
        this.target = genreSectionPresenter;
    }

    public FirebaseGenreHandler(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.EventBus.Handler
    public void handle(Provider2 provider2) {
        AnalyticsProxy analyticsProxy = (AnalyticsProxy) this.target;
        Mp4Sniffer logger = Mp4Sniffer.INSTANCE;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnection connection = (AnalyticsConnection) provider2.get();
        OriginEventLogger originEventLogger = new OriginEventLogger();
        originEventLogger.connector = connection;
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // Registration is tried under origin "clx" first and, if that returns null, under "crash";
        // when both return null, only the warning at the end is logged.
        AnalyticsConnection.Registration registration = connection.registerListener("clx", analyticsListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = connection.registerListener("crash", analyticsListener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.debug("Registered Firebase Analytics listener.");
            CrashlyticsAdapter crashlyticsAdapter = new CrashlyticsAdapter();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            ForwardingEventLogger forwardingEventLogger = new ForwardingEventLogger(originEventLogger);
            // Handlers already in pendingHandlers are added to the adapter, and the listener and
            // proxy fields are set, all while holding the proxy's monitor, so no other code
            // synchronized on the proxy sees the fields half-updated.
            synchronized (analyticsProxy) {
                Iterator it = analyticsProxy.pendingHandlers.iterator();
                while (it.hasNext()) {
                    crashlyticsAdapter.addHandler((BreadcrumbHandler) it.next());
                }
                analyticsListener.breadcrumbHandler = crashlyticsAdapter;
                analyticsListener.eventLogger = forwardingEventLogger;
                analyticsProxy.breadcrumbSource = crashlyticsAdapter;
                analyticsProxy.eventLogger = forwardingEventLogger;
            }
            return;
        }
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override // unnamed.AdapterFactory
    public ClickableListAdapter createAdapter(Context context, ArrayList arrayList) {
        // Target must be an ItemClickListener5, which becomes the adapter's click listener.
        return new PortraitCardAdapter(context, arrayList, (ItemClickListener5) this.target);
    }

    @Override // unnamed.GenreListView.ItemClickListener
    public void onItemClick(Object obj) {
        GenreSectionPresenter genreSectionPresenter = (GenreSectionPresenter) this.target;
        GenericGenreModel genericGenreModel = (GenericGenreModel) obj;
        Context context = genreSectionPresenter.context;
        String str = genericGenreModel.id;
        // A genre whose id is null or empty is ignored, with no navigation and no event.
        if (!TextUtils.isEmpty(str)) {
            // The same one-id list is used for the see-all screen, the Selection2 ids and the
            // ItemGenreClick event.
            ArrayList arrayList = new ArrayList(Collections.singleton(str));
            GenericSeeAllProgramFragment.Selection2 selection2 = new GenericSeeAllProgramFragment.Selection2(0);
            selection2.ids = arrayList;
            FilterOptions.openSeeAll(context, arrayList, selection2, genreSectionPresenter.source);
            EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
            eventBundleBuilder.setIds(arrayList);
            eventBundleBuilder.sendEvent(context, "ItemGenreClick");
        }
    }
}
