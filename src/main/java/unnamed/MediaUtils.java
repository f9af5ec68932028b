/*
 * Mixes unrelated static helpers with a small instance role. The statics trim maps, assemble a
 * paged data flow, derive order end times and video availability codes, build sets, read a tagged
 * table directory from a mapped buffer, and pull a clock value from a packet header. Instances are
 * created with type 7 or 8. Their get returns the major version for type 7 and the minor version
 * for any other type, and readFrom returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model.TvodOrder;
import com.zentevia.asiaplay.cloud.model.Video;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public class MediaUtils implements Codec2, ValueSupplier2 {
    public static final DataHelper helper = new DataHelper();
    public static final ChannelModeTracker converter = new ChannelModeTracker();
    /**
     * The two shared instances; get switches on type, so 7 selects the major version and 8 the
     * minor version.
     */
    public static final MediaUtils TYPE_SEVEN = new MediaUtils(7);
    public static final MediaUtils TYPE_EIGHT = new MediaUtils(8);
    public final int type;

    public MediaUtils(int i) {
        this.type = i;
    }

    public static MapHolder keepIfHasItems(MapHolder holder) {
        ArrayMap arrayMap = holder.map;
        // The map is compacted before its size is read. An empty map returns the shared EMPTY
        // holder rather than the argument.
        arrayMap.compact();
        return arrayMap.size > 0 ? holder : MapHolder.EMPTY;
    }

    public static ForwardingDataFlow createPagedFlow(ScopeStack scopeStack, Callback callback) {
        CoroutineContext context = Dispatchers2.dispatcher;
        IgnoreErrorRetryPolicy policy = RetryPolicies.create();
        // getClass() throws NullPointerException when the dispatcher is null, so it fails before
        // any scope is built.
        context.getClass();
        CoroutineScope2 scope = ScopeUtilsKt.scopeOf(ContextElements.ElementHelpers.INSTANCE.plusContext(context, policy));
        Pager pager = new Pager(PagingDefaults.defaultConfig, new PagingSourceFactory(callback));
        EmptyLists emptyLists = EmptyLists.INSTANCE;
        List initializers = ListFactory.listOf(new DataMigrationInitializerContinuation(emptyLists, null));
        DataStoreImpl<ResultHolder> dataStoreImpl = new DataStoreImpl<>(pager, initializers, scopeStack, scope);
        // The store is wrapped twice in ForwardingDataFlow before it is returned.
        return new ForwardingDataFlow(new ForwardingDataFlow(dataStoreImpl));
    }

    public static long getWatchEndTime(PurchasedOrder purchasedOrder) {
        long time;
        if (purchasedOrder == null) {
            // -1 means no end time; it is also the result when neither date parses.
            return -1L;
        }
        Date parseDate = ParseDateUtils.parseDate(purchasedOrder.orderEndDate);
        if (parseDate != null) {
            time = parseDate.getTime();
        } else {
            time = -1;
        }
        TvodOrder tvodOrder = purchasedOrder.tvodOrder;
        // A parsable TVOD watch-end date overrides the order end date. If the order end date
        // parses but the watch-end date does not, the order end millis are kept.
        if (tvodOrder != null) {
            Date parseDate2 = ParseDateUtils.parseDate(tvodOrder.watchEndDate);
            if (parseDate2 != null) {
                time = parseDate2.getTime();
            }
        }
        return time;
    }

    public static int getAvailabilityStatus(Video video) {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(video.publishedDate)) {
            Date parseDate = ParseDateUtils.parseDate(video.publishedDate);
            // A publish date in the future gives 4; an unparsable publish date is treated like a
            // past one and gives 0 here.
            i = (parseDate != null && currentTimeMillis < parseDate.getTime()) ? 4 : 0;
            if (i == 0) {
                Date parseDate2 = ParseDateUtils.parseDate(video.unpublishedDate);
                // A missing, unparsable or past unpublish date gives 1. For example, published
                // yesterday and unpublished tomorrow returns 0.
                if (parseDate2 == null || currentTimeMillis > parseDate2.getTime()) {
                    return 1;
                }
            }
            return i;
        }
        return 1;
    }

    public static HashSet newHashSetOf(Object... objArr) {
        // Presized from the element count; duplicates collapse and order is not kept.
        HashSet hashSet = new HashSet(HashCapacity.capacityFor(objArr.length));
        ArraysKt.addAllTo(objArr, hashSet);
        return hashSet;
    }

    public static Mp4Metadata readMp4Metadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        int i;
        long j;
        // duplicate() shares the content but has its own position and byte order, so the caller's
        // buffer is neither moved nor reordered.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        duplicate.position(duplicate.position() + 4);
        // The table count is read as unsigned after skipping 4 bytes; counts over 100 are
        // rejected.
        int i2 = duplicate.getShort() & 65535;
        if (i2 > 100) {
            throw new IOException("Cannot read metadata.");
        }
        duplicate.position(duplicate.position() + 6);
        long j2 = -1;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                j = -1;
                break;
            }
            // Each 16-byte record holds a tag, a skipped field, an unsigned offset and a second
            // skipped field.
            int i4 = duplicate.getInt();
            duplicate.position(duplicate.position() + 4);
            j = duplicate.getInt() & 4294967295L;
            duplicate.position(duplicate.position() + 4);
            // 'meta' table
            if (1835365473 == i4) {
                break;
            }
            i3++;
        }
        // Offsets are masked to non-negative values, so -1 can only mean the tag was not found.
        if (j != j2) {
            // Moves to absolute position j; the subtraction and the addition cancel out.
            duplicate.position(((int) (j - duplicate.position())) + duplicate.position());
            duplicate.position(duplicate.position() + 12);
            // The entry count is read after skipping 12 bytes; each 12-byte entry holds a tag, an
            // offset and a length that is read but ignored.
            long j3 = 4294967295L & duplicate.getInt();
            for (int i5 = 0; i5 < j3; i5++) {
                i = duplicate.getInt();
                long j4 = duplicate.getInt() & 4294967295L;
                duplicate.getInt();
                // 'Emji' or 'emji' entry
                if (1164798569 != i && 1701669481 != i) {
                    continue;
                }
                // Entry offsets are relative to the table start j.
                duplicate.position((int) (j4 + j));
                Mp4Metadata mp4Metadata = new Mp4Metadata();
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                mp4Metadata.buffer = duplicate;
                // Reads are little-endian from here. dataStart is the int at the current position
                // plus that position; for example, 12 stored at position 1000 gives 1012. offset
                // then subtracts the int stored at dataStart; for example, 8 gives 1004.
                int i7 = duplicate.getInt(duplicate.position()) + duplicate.position();
                mp4Metadata.dataStart = i7;
                mp4Metadata.offset = i7 - duplicate.getInt(i7);
                mp4Metadata.count = mp4Metadata.buffer.getShort(mp4Metadata.offset);
                return mp4Metadata;
            }
            // Reached when no entry in the table matches either tag.
            throw new IOException("Cannot read metadata.");
        }
        throw new IOException("Cannot read metadata.");
    }

    // Reads the clock reference from a transport stream packet header with the given PID.
    public static long parsePesTimestamp(ByteArrayReader byteArrayReader, int i, int i2) {
        // At least 5 bytes must remain from i: the header int plus the byte read after it.
        byteArrayReader.setPosition(i);
        if (byteArrayReader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int readInt = byteArrayReader.readInt();
        // Each failed check returns the same large negative value, which is the only result that
        // is not a timestamp.
        if ((0x800000 & readInt) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 must equal i2; for example, the header 0x47010030 yields 256.
        if (((0x1fff00 & readInt) >> 8) != i2) {
            return -9223372036854775807L;
        }
        // Each read happens only once the earlier tests pass: bit 0x20 set, then a length byte of
        // at least 7, then 7 bytes left, then flag bit 0x10 set.
        if ((readInt & 0x20) != 0 && byteArrayReader.readUnsignedByte() >= 7 && byteArrayReader.bytesLeft() >= 7
                && (byteArrayReader.readUnsignedByte() & 0x10) == 16) {
            byte[] bArr = new byte[6];
            byteArrayReader.readBytes(bArr, 0, 6);
            // Builds a 33-bit value from the first five bytes, keeping only the top bit of the
            // fifth byte; for example, the bytes 0, 0, 0, 1, 0x80 give 3.
            return (bArr[0] & 255L) << 25 | (bArr[1] & 255L) << 17 | (bArr[2] & 255L) << 9 | (bArr[3] & 255L) << 1
                    | (255L & bArr[4]) >> 7;
        }
        return -9223372036854775807L;
    }

    public static Set setOf(Object... objArr) {
        // A null array throws here. No elements give the shared EMPTY set, one element an
        // immutable singleton, and more an insertion-ordered LinkedHashSet.
        Intrinsics.checkNotNullParameter(objArr, "elements");
        int length = objArr.length;
        if (length != 0) {
            if (length != 1) {
                LinkedHashSet linkedHashSet = new LinkedHashSet(HashCapacity.capacityFor(objArr.length));
                ArraysKt.addAllTo(objArr, linkedHashSet);
                return linkedHashSet;
            }
            return singletonSet(objArr[0]);
        }
        return UserIdSet.EMPTY;
    }

    public static Set singletonSet(Object obj) {
        // Collections.singleton is immutable, so add or remove on it throws
        // UnsupportedOperationException.
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    @Override // unnamed.Codec2
    public DecodedResult readFrom(CodecReader reader, Response response) {
        // Only the response is null-checked; the result is always null.
        Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }

    @Override // unnamed.ValueSupplier2
    public Object get() {
        switch (this.type) {
            case 7: {
                List entries = SharedLists.entries;
                // Type 7 gives the major version; any other type falls through to the minor
                // version.
                return (int) SingletonProvider5.INSTANCE.get().getMajorVersion();
            }
            default: {
                List entries = SharedLists.entries;
                return (int) SingletonProvider5.INSTANCE.get().getMinorVersion();
            }
        }
    }
}
