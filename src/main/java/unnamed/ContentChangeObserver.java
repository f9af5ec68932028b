/*
 * Content observer that reacts to each change in two steps. First it clears the owner's cached
 * data and runs its invalidation callback under the owner's lock. Then it notifies every
 * registered listener while synchronized on the owner object.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.ArrayList;

public final class ContentChangeObserver extends ContentObserver {
    public final ContentObservable owner;

    public ContentChangeObserver(ContentObservable contentObservable) {
        // With a null handler, onChange runs on the thread that dispatches the change and is not
        // posted to a looper.
        super((android.os.Handler) null);
        this.owner = contentObservable;
    }

    public void onChange(boolean z) {
        ContentObservable contentObservable = this.owner;
        Object obj = contentObservable.lock;
        synchronized (obj) {
            contentObservable.cachedData = null;
            contentObservable.invalidateCallback.run();
        }

        // Two different monitors are used here, the owner's lock field for the cache and the owner
        // object itself for the listener list.
        synchronized(contentObservable) {
            ArrayList arrayList = contentObservable.listeners;
            int i = 0;

            for(int size = arrayList.size(); i < size; ++i) {
                ((ContentListener)arrayList.get(i)).onContentChanged();
            }
        }
    }
}
