/*
 * Base64 encoder bound to a 64-character b0b alphabet. Method a turns each whole three-byte group
 * into four characters and hands any one or two trailing bytes to the inherited d; c builds a new
 * encoder with another alphabet and padding character.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends s0b {
    @Override
    public final void a(StringBuilder sb, byte[] bytes, int length) throws IOException {
        bca.b(0, length, bytes.length);
        int index = 0;
        for (int remaining = length; remaining >= 3; remaining -= 3) {
            // Packs three bytes big-endian into 24 bits; e.g. bytes 0x01, 0x02, 0x03 give
            // 0x010203, whose 6-bit groups are indices 0, 16, 8 and 3.
            int chunk = ((bytes[index + 1] & 255) << 8) | ((bytes[index] & 255) << 16) | (bytes[index + 2] & 255);
            b0b alphabet = this.b;
            char[] chars = alphabet.b;
            char[] chars2 = alphabet.b;
            // No mask is needed here because each byte is masked with 255, so chunk never exceeds
            // 24 bits.
            sb.append(chars[chunk >>> 18]);
            sb.append(chars2[(chunk >>> 12) & 63]);
            sb.append(chars2[(chunk >>> 6) & 63]);
            sb.append(chars2[chunk & 63]);
            index += 3;
        }
        if (index < length) {
            d(index, length - index, sb, bytes);
        }
    }

    @Override
    public final y0b c(b0b alphabet, Character paddingChar) {
        return new Base64Encoder(alphabet, paddingChar);
    }

    public Base64Encoder(b0b alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Any alphabet whose size is not exactly 64 is rejected with IllegalArgumentException.
        if (alphabet.b.length == 64) {
            return;
        }
        throw new IllegalArgumentException();
    }

    public Base64Encoder(String name, String alphabetChars) {
        // '=' is used as the padding character.
        this(new b0b(name, alphabetChars.toCharArray()), '=');
    }
}
