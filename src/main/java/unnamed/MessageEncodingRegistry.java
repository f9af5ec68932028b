/*
 * Immutable registry of decompressors keyed by encoding name, with the advertised names kept as
 * ASCII bytes. Each three-argument constructor copies a base registry and adds or replaces one
 * codec, leaving the base untouched. DEFAULT is built by layering two codecs onto an empty
 * registry, the first advertised and the second not.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MessageEncodingRegistry {
    public static final qe4 joiner = new qe4(String.valueOf(','));
    public static final MessageEncodingRegistry DEFAULT;
    public final Map<String, DecompressorInfo> decompressors;
    public final byte[] advertisedEncodings;

    public static final class DecompressorInfo {
        public final qr1 decompressor;
        public final boolean advertised;

        public DecompressorInfo(qr1 qr1Var, boolean z) {
            AudioPacketHelper.checkNotNull("decompressor", qr1Var);
            this.decompressor = qr1Var;
            this.advertised = z;
        }
    }

    static {
        MessageEncodingRegistry messageEncodingRegistry = new MessageEncodingRegistry();
        mw0.a codec = new mw0.a();
        DEFAULT = new MessageEncodingRegistry(mw0.b.a, false, new MessageEncodingRegistry(codec, true, messageEncodingRegistry));
    }

    public MessageEncodingRegistry(mw0 codec, boolean z, MessageEncodingRegistry messageEncodingRegistry) {
        String encoding = codec.a();
        // Names with a comma are rejected, matching the comma separator joiner was built with.
        AudioPacketHelper.checkArgument("Comma is currently not allowed in message encoding", !encoding.contains(","));
        // Capacity is the base size plus one when the name is new; for a base holding x and y,
        // adding y keeps 2.
        int size = messageEncodingRegistry.decompressors.size();
        if (!messageEncodingRegistry.decompressors.containsKey(codec.a())) {
            size++;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(size);
        for (DecompressorInfo decompressorInfo : messageEncodingRegistry.decompressors.values()) {
            String otherEncoding = decompressorInfo.decompressor.a();
            // Skipping the same name here and putting it last means a replaced codec moves to the
            // end of the insertion order.
            if (!otherEncoding.equals(encoding)) {
                linkedHashMap.put(otherEncoding, new DecompressorInfo(decompressorInfo.decompressor, decompressorInfo.advertised));
            }
        }
        linkedHashMap.put(encoding, new DecompressorInfo(codec, z));
        this.decompressors = Collections.unmodifiableMap(linkedHashMap);
        // HashSet order is unspecified, so the order of names in the advertised bytes is not
        // fixed.
        HashSet hashSet = new HashSet(this.decompressors.size());
        for (Map.Entry<String, DecompressorInfo> entry : this.decompressors.entrySet()) {
            if (entry.getValue().advertised) {
                hashSet.add(entry.getKey());
            }
        }
        Set advertised = Collections.unmodifiableSet(hashSet);
        this.advertisedEncodings = joiner.b(advertised).getBytes(Charset.forName("US-ASCII"));
    }

    public MessageEncodingRegistry() {
        this.decompressors = new LinkedHashMap(0);
        this.advertisedEncodings = new byte[0];
    }
}
