/*
 * Builds each id from a 10-byte record: 4 bytes of whole seconds, 2 of the millisecond remainder,
 * 2 of a process-wide counter and 2 of the process id, each high byte first. The record is
 * hex-encoded and followed by 12 characters of a seed fixed per class load.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds an upper-case id from the current time, a counter, the process id and a random seed.
 */
public final class ObjectIdGenerator {
    /**
     * Computed once when the class initializes, so every id from this process shares the same
     * tail.
     */
    public static final String SEED = IdEncoding.hashHex(UUID.randomUUID().toString() + System.currentTimeMillis());
    /**
     * Shared by all instances, so ids made in the same millisecond differ by this count until its
     * low 16 bits wrap.
     */
    public static final AtomicLong COUNTER = new AtomicLong(0L);
    public final String id;

    public ObjectIdGenerator() {
        long date = new Date().getTime();
        long time = date / 1000;
        // Splits epoch milliseconds; for example, 1700000123456 gives 1700000123 seconds and 456
        // ms.
        long millis = date % 1000;

        ByteBuffer timeBuffer = ByteBuffer.allocate(4);
        // ByteBuffer is big-endian by default, so the most significant byte comes first; the
        // seconds are cut to 32 bits.
        timeBuffer.putInt((int)time);
        timeBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timeBuffer).position(0);
        byte[] timeArray = timeBuffer.array();
        // timeArray should be 4 bytes
        byte byte1 = timeArray[0];
        byte byte2 = timeArray[1];
        byte byte3 = timeArray[2];
        byte byte4 = timeArray[3];

        // The remainder, 0 to 999, fits in a short; for example, 456 becomes bytes 0x01, 0xC8.
        byte[] millisArray = toBigEndianShort(millis);
        byte byte5 = millisArray[0];
        byte byte6 = millisArray[1];

        // Only the low 16 bits of the counter are kept, so 65536 encodes like 0 and 65537 like 1.
        byte[] counterArray = toBigEndianShort(COUNTER.incrementAndGet());
        byte byte7 = counterArray[0];
        byte byte8 = counterArray[1];

        byte[] pid = toBigEndianShort(Integer.valueOf(android.os.Process.myPid()).shortValue());
        byte byte9 = pid[0];
        byte byte10 = pid[1];

        byte[] byteArray = {
                byte1,
                byte2,
                byte3,
                byte4,

                byte5,
                byte6,

                byte7,
                byte8,

                byte9,
                byte10
        };
        String millsBigId = IdEncoding.toHex(byteArray);
        // using the first 20 chars of millsBigId and the first 12 chars of the seed
        this.id = String.format(Locale.US, "%s%s%s%s",
                millsBigId.substring(0, 12),
                millsBigId.substring(12, 16),
                millsBigId.subSequence(16, 20),
                SEED.substring(0, 12)).toUpperCase(Locale.US);
    }

    /**
     * Keeps the low 16 bits of input, high byte first; for example, 0x12345 yields 0x23, 0x45.
     */
    public static byte[] toBigEndianShort(long input) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        short shortInput = (short) input;
        buffer.putShort(shortInput);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
