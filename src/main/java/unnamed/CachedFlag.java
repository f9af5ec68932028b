/*
 * Resolves one named flag value and caches it per generation. get2 recomputes only when the shared
 * static counter has moved past the instance's cachedGeneration, using double-checked locking on
 * the instance. The lookup order is a content-provider observable for the store URI, then
 * FlagSource for the context (unless store.flag is set), then defaultValue. If the initializer's
 * overrides supplier yields a present value, that wins: the override for this name replaces the
 * result, or defaultValue does when no override exists. Subclasses implement parse to turn raw
 * strings into typed values.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CachedFlag {
   public static final Object lock = new Object();
   public static volatile FlagInitializer initializer = null;
   /**
    * Any increase of this counter makes every instance recompute on its next get2, because each
    * instance compares its cachedGeneration against it.
    */
   public static final AtomicInteger generation = new AtomicInteger();
   public volatile Object cachedValue;
   /**
    * Starting at -1, below the counter's initial 0, makes the first get2 call compute a value.
    */
   public volatile int cachedGeneration = -1;
   public final Object defaultValue;
   public final String name;
   public final UriConfigBuilder store;

   static {
      new AtomicReference<>();
   }

   public CachedFlag(UriConfigBuilder store, String name, Object defaultValue) {
      // A store without a URI is rejected here, because the lookups in get2 key on it.
      if (store.uri == null) {
         throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
      }
      this.store = store;
      this.name = name;
      this.defaultValue = defaultValue;
   }

   public final Object get2() {
      int currentGeneration = generation.get();
      // The check runs unlocked and again inside the lock, so threads that all see a stale
      // generation compute only once.
      if (this.cachedGeneration < currentGeneration) {
         synchronized (this) {
            if (this.cachedGeneration < currentGeneration) {
               FlagInitializer cached = initializer;
               LazyValue value = AbsentValue.INSTANCE;
               Object stored = null;
               String flag;
               if (cached != null) {
                  ThreadFactorySupplier supplier = cached.overridesSupplier;
                  if (supplier != null) {
                     value = (LazyValue) supplier.get();
                     if (value.isPresent()) {
                        DataHolder holder = (DataHolder) value.getValue();
                        Uri uri = this.store.uri;
                        String name = this.name;
                        FlagOverrides overrides;
                        if (uri != null) {
                           // Overrides are grouped by the store URI's string form and then looked
                           // up by flag name.
                           overrides = (FlagOverrides) holder.data.get(uri.toString());
                        } else {
                           overrides = null;
                        }
                        if (overrides != null) {
                           flag = (String) overrides.get("".concat(name));
                        } else {
                           flag = null;
                        }
                     } else {
                        flag = null;
                     }
                  } else {
                     flag = null;
                  }
               } else {
                  flag = null;
               }

               // Throws unless an initializer has been set, even though the override lookup above
               // already allowed for a null initializer.
               AudioPacketHelper.checkState("Must call PhenotypeFlagInitializer.maybeInit() first", cached != null);
               UriConfigBuilder store = this.store;
               Uri storeUri = store.uri;
               if (storeUri == null) {
                  Context context = cached.context;
                  throw null;
               }

               ContentObservable observable;
               // The provider path is used only when ContentProviderCheck accepts this URI for the
               // context.
               if (ContentProviderCheck.isAvailable(cached.context, storeUri)) {
                  observable = ContentObservable.getOrCreate(cached.context.getContentResolver(), storeUri, FlagRefresher.INSTANCE);
               } else {
                  observable = null;
               }

               Object res;
               if (observable != null) {
                  String v = (String) observable.getValues().get(this.name);
                  if (v != null) {
                     res = this.parse(v);
                  } else {
                     res = null;
                  }
               } else {
                  res = null;
               }

               // For example, if the provider has no entry, store.flag is false and FlagSource
               // returns "5", res becomes parse("5"). If FlagSource also returns null, res becomes
               // defaultValue.
               if (res == null) {
                  if (!store.flag) {
                     String v = FlagSource.forContext(cached.context).lookup(this.name);
                     if (v != null) {
                        stored = this.parse(v);
                     }
                  }
                  if (stored == null) {
                     res = this.defaultValue;
                  } else {
                     res = stored;
                  }
               }

               // Overrides, when present, take precedence over every other source
               if (value.isPresent()) {
                  // A present override set with no entry for this name forces defaultValue, even
                  // when the provider or FlagSource had a value.
                  if (flag == null) {
                     res = this.defaultValue;
                  } else {
                     res = this.parse(flag);
                  }
               }

               this.cachedValue = res;
               // The generation is written after the value, so a reader that sees the new
               // generation on the unlocked path also sees the new value.
               this.cachedGeneration = currentGeneration;
            }
         }
      }

      return this.cachedValue;
   }

   public abstract Object parse(Object raw);
}
