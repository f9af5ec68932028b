/*
 * Serves two separate roles, chosen by the constructor. The no-argument form keeps a LinkedHashMap
 * from xl9 ids to dg8 tokens, and every map access is synchronized on a private lock object. The
 * two-argument form acts as a dx9 image callback: it stores the bitmap in a uj and hands the uj to
 * a MediaNotificationService. The map methods therefore need the no-argument constructor, and
 * a(Bitmap) needs a service and a uj.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class WorkSpecStore implements dx9 {

    public final Object lockOrImage;
    public final Object mapOrService;

    /**
     * The first argument, the service, goes to mapOrService and the second, the uj, goes to
     * lockOrImage.
     */
    public WorkSpecStore(Object obj, Object obj2) {
        this.lockOrImage = obj2;
        this.mapOrService = obj;
    }

    @Override
    public void a(Bitmap bitmap) {
        uj imageInfo = (uj) this.lockOrImage;
        // The bitmap is set on the uj before the uj is published to the service's G field and b()
        // is called.
        imageInfo.b = bitmap;
        MediaNotificationService mediaNotificationService = (MediaNotificationService) this.mapOrService;
        mediaNotificationService.G = imageInfo;
        mediaNotificationService.b();
    }

    public boolean contains(xl9 id) {
        boolean containsKey;
        synchronized (this.lockOrImage) {
            containsKey = ((LinkedHashMap) this.mapOrService).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Returns null when the id has no token.
     */
    public dg8 removeEntry(xl9 id) {
        dg8 token;
        synchronized (this.lockOrImage) {
            token = (dg8) ((LinkedHashMap) this.mapOrService).remove(id);
        }
        return token;
    }

    /**
     * Removes every token whose id has a field a equal to the given string and returns those
     * tokens.
     */
    public List removeByWorkSpecId(String str) {
        List list;
        Intrinsics.checkNotNullParameter(str, "workSpecId");
        synchronized (this.lockOrImage) {
            LinkedHashMap tokens = (LinkedHashMap) this.mapOrService;
            // Matches are collected into a separate map first, because removing entries while
            // iterating over entrySet would throw ConcurrentModificationException.
            LinkedHashMap matching = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Intrinsics.areEqual(((xl9) entry.getKey()).a, str)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (xl9 id : (Set<xl9>) matching.keySet()) {
                ((LinkedHashMap) this.mapOrService).remove(id);
            }
            // Example: ids whose a values are "w1", "w2" and "w1" give back the two "w1" tokens
            // and leave only the "w2" entry.
            list = mx0.S((Iterable) matching.values());
        }
        return list;
    }

    /**
     * The lookup and the insert happen under one lock, so two threads asking for the same id get
     * the same dg8.
     */
    public dg8 getOrCreate(xl9 id) {
        dg8 token;
        synchronized (this.lockOrImage) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.mapOrService;
            Object obj = linkedHashMap.get(id);
            if (obj == null) {
                obj = new dg8(id);
                linkedHashMap.put(id, obj);
            }
            token = (dg8) obj;
        }
        return token;
    }

    /**
     * Map-store constructor: the new lock object guards every read and write of the map.
     */
    public WorkSpecStore() {
        this.lockOrImage = new Object();
        this.mapOrService = new LinkedHashMap<>();
    }
}
