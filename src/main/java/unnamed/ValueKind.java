/*
 * An int-tagged object that serves as a UserBehaviorListener reporting a recap skip and as a
 * ValueSupplier2 whose result depends on kind. It also holds static helpers: allocate and indexOf
 * for HashedArrays, where indexOf relies on hashes being sorted, and closeQuietly, which closes a
 * resource while keeping a pending exception primary.
 */
package unnamed;

import android.os.Bundle;

import com.zentevia.asiaplayplayerkit.player.watchlogv3.UserBehaviorWatcher;

import java.io.Closeable;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ValueKind implements UserBehaviorListener, ValueSupplier2 {
    public static final ValueKind KIND_0 = new ValueKind(0);
    public static final ValueKind KIND_1 = new ValueKind(1);
    public static final ValueKind KIND_5 = new ValueKind(5);
    public static final ValueKind KIND_6 = new ValueKind(6);

    public final int kind;

    public ValueKind(int kind) {
        this.kind = kind;
    }

    /**
     * Replaces both arrays with fresh ones of the same capacity without copying old entries and
     * leaves map.size unchanged, so the caller must keep size consistent.
     */
    public static final void allocate(HashedArrays map, int capacity) {
        map.hashes = new int[capacity];
        map.keys = new Object[capacity];
    }

    /**
     * With no cause, a close failure propagates. With a cause, the close failure is passed to
     * ImageRadiusUtils.addSuppressed along with cause and is not rethrown.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                ImageRadiusUtils.addSuppressed(cause, closeError);
            }
        }
    }

    /**
     * Requires hashes to be sorted over [0, size) with equal hashes adjacent. Returns the key's
     * index, or a negative value built with ~ to mark where it would go. Example: hashes
     * [3,5,5,9], an absent key with hash 5, and a search landing on 1. The forward scan stops at
     * index 3 (hash 9), the backward scan stops at 0, and the result is ~3 = -4.
     */
    public static final int indexOf(HashedArrays map, Object key, int hash) {
        int size = map.size;
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            index = ArraySearch.binarySearch(size, hash, map.hashes);
        } catch (IndexOutOfBoundsException e) {
            // A lookup running past the array shows that size and hashes are out of step, which is
            // reported as concurrent modification.
            throw new ConcurrentModificationException();
        }
        // A negative binarySearch result is returned as-is, and so is a direct hit on the found
        // slot.
        if (index < 0 || Intrinsics.areEqual(key, map.keys[index])) {
            return index;
        }
        int end = index + 1;
        while (end < size && map.hashes[end] == hash) {
            if (Intrinsics.areEqual(key, map.keys[end])) {
                return end;
            }
            end++;
        }
        for (int start = index - 1; start >= 0 && map.hashes[start] == hash; start--) {
            if (Intrinsics.areEqual(key, map.keys[start])) {
                return start;
            }
        }
        // ~end places a new key just past the run of equal hashes, which keeps equal hashes
        // adjacent.
        return ~end;
    }

    @Override
    public void notifyWatcher(UserBehaviorWatcher userBehaviorWatcher, int position, Integer duration, Bundle bundle) {
        Intrinsics.checkNotNullParameter(userBehaviorWatcher, "userBehaviorWatcher");
        // The bundle is ignored.
        userBehaviorWatcher.onSkipRecap(position, duration);
    }

    @Override // unnamed.ValueSupplier2
    public Object zza() {
        // Only kind 5 has its own case, and KIND_0, KIND_1 and KIND_6 all take the default. For
        // kind 5 the long is narrowed to int, which drops its high 32 bits.
        switch (this.kind) {
            case 5: {
                List list = FlagRegistry.entries;
                return (int) SingletonProvider5.INSTANCE.get().longValue();
            }
            default: {
                List list = FlagRegistry.entries;
                return SingletonProvider5.INSTANCE.get().value();
            }
        }
    }
}
