/*
 * Collects subscriber methods using reusable FindState scratch objects kept in a four-slot pool
 * that is guarded by synchronizing on the pool array. obtainFindState takes a pooled state or
 * creates a new one. The caller fills it through checkAdd, and releaseAndGetMethods copies out the
 * collected methods, resets the state and returns it to the pool. A state must not be used after
 * it is released, because another thread may already have taken it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberMethodFinder {
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();
    public static final FindState[] finderPool = new FindState[4];
    public List<SubscriberIndex> subscriberIndexes;

    public static ArrayList releaseAndGetMethods(FindState findState) {
        // The list is copied before it is cleared because the FindState and its list are reused
        // after this call.
        ArrayList arrayList = new ArrayList(findState.subscriberMethods);
        findState.subscriberMethods.clear();
        findState.anyMethodByEventType.clear();
        findState.subscriberClassByMethodKey.clear();
        findState.methodKeyBuilder.setLength(0);
        findState.subscriberClass = null;
        findState.skipSuperClasses = false;
        findState.subscriberInfo = null;
        synchronized (finderPool) {
            int i = 0;
            while (true) {
                // When all four slots are occupied, the state is not pooled and is simply dropped.
                if (i >= 4) {
                    break;
                }
                FindState[] findStateArr = finderPool;
                if (findStateArr[i] != null) {
                    i++;
                } else {
                    findStateArr[i] = findState;
                    break;
                }
            }
        }
        return arrayList;
    }

    public static FindState obtainFindState() {
        synchronized (finderPool) {
            for (int i = 0; i < 4; i++) {
                FindState[] findStateArr = finderPool;
                FindState findState = findStateArr[i];
                if (findState != null) {
                    // The slot is nulled inside the lock so two threads never receive the same
                    // state.
                    findStateArr[i] = null;
                    return findState;
                }
            }
        }
        return new FindState();
    }

    /**
     * Per-search scratch state that tracks methods already seen by event type and by method key,
     * so that each overridden method is added only once.
     */
    public static final class FindState {
        public Class<?> subscriberClass;
        public boolean skipSuperClasses;
        public SubscriberInfo subscriberInfo;
        public final ArrayList subscriberMethods = new ArrayList();
        /**
         * Values are either the single Method seen for an event type or this FindState itself,
         * used as a marker once a second method for that type has appeared.
         */
        public final HashMap anyMethodByEventType = new HashMap();
        public final HashMap subscriberClassByMethodKey = new HashMap();
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);

        /**
         * The first method for an event type is accepted at once. On a second method, the earlier
         * method's key is recorded and the entry is switched to the marker, so later methods skip
         * that step. An earlier method whose key check fails raises IllegalStateException. The new
         * method is then judged by its own key.
         */
        public final boolean checkAdd(Method method, Class<?> cls) {
            Object obj = this.anyMethodByEventType.put(cls, method);
            if (obj == null) {
                return true;
            }
            if (obj instanceof Method) {
                if (checkMethodSignature((Method) obj, cls)) {
                    this.anyMethodByEventType.put(cls, this);
                } else {
                    throw new IllegalStateException();
                }
            }
            return checkMethodSignature(method, cls);
        }

        /**
         * The key is the method name and event class name joined by '>', for example
         * "onEvent>com.example.MyEvent". The check passes when the key is new, or when the class
         * already stored is a supertype of (or equal to) the new declaring class.
         */
        public final boolean checkMethodSignature(Method method, Class<?> cls) {
            StringBuilder sb = this.methodKeyBuilder;
            sb.setLength(0);
            sb.append(method.getName());
            sb.append('>');
            sb.append(cls.getName());
            String sb2 = sb.toString();
            Class<?> declaringClass = method.getDeclaringClass();
            HashMap hashMap = this.subscriberClassByMethodKey;
            Class cls2 = (Class) hashMap.put(sb2, declaringClass);
            // If a subclass and then its superclass both declare the same key, the superclass's
            // class is not assignable to the subclass check, so the subclass entry is restored
            // below and the superclass method is rejected.
            if (cls2 == null || cls2.isAssignableFrom(declaringClass)) {
                return true;
            }
            hashMap.put(sb2, cls2);
            return false;
        }
    }
}
