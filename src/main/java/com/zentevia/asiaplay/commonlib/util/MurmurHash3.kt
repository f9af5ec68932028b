/*
 * Hashes a string's UTF-8 bytes with MurmurHash3: hash32 follows the 32-bit x86 variant, and
 * hash64 runs two 64-bit lanes over 16-byte blocks like the 128-bit x64 variant, returning the sum
 * of both halves. Each reads full blocks little-endian, mixes them into the state, folds in the
 * tail bytes, xors in the byte length and ends with an avalanche step, relying on Int and Long
 * multiplication wrapping on overflow.
 */
package com.zentevia.asiaplay.commonlib.util

object MurmurHash3 {
    fun hash32(input: String, seed: Int = 0): Int {
        var h1 = seed
        // Length counts bytes, not characters: a two-byte UTF-8 character adds two.
        val bytes = input.toByteArray(Charsets.UTF_8)
        val len = bytes.size
        // For 7 bytes there is one 4-byte block, and len and 3 gives a 3-byte tail.
        val nBlocks = len / 4
        val c1 = 0xcc9e2d51.toInt()
        val c2 = 0x1b873593.toInt()

        for (i in 0 until nBlocks) {
            val idx = i * 4
            // Masking with 0xFF stops negative bytes sign-extending; bytes[idx] becomes the lowest
            // byte.
            var k1 = (bytes[idx].toInt() and 0xFF) or
                    ((bytes[idx + 1].toInt() and 0xFF) shl 8) or
                    ((bytes[idx + 2].toInt() and 0xFF) shl 16) or
                    ((bytes[idx + 3].toInt() and 0xFF) shl 24)

            k1 *= c1
            k1 = k1.rotateLeft(15)
            k1 *= c2

            h1 = h1 xor k1
            h1 = h1.rotateLeft(13)
            h1 = (h1 * 5) + 0xe6546b64.toInt()
        }

        var k1 = 0
        val tailIndex = nBlocks * 4
        val tail = len and 3
        // Tail bytes accumulate from the highest one down, then get mixed once
        if (tail >= 3) k1 = k1 xor ((bytes[tailIndex + 2].toInt() and 0xFF) shl 16)
        if (tail >= 2) k1 = k1 xor ((bytes[tailIndex + 1].toInt() and 0xFF) shl 8)
        if (tail >= 1) {
            k1 = k1 xor (bytes[tailIndex].toInt() and 0xFF)
            k1 *= c1
            k1 = k1.rotateLeft(15)
            k1 *= c2
            h1 = h1 xor k1
        }

        // Length separates inputs whose tail words match, such as "a" and "a" followed by a zero
        // byte.
        h1 = h1 xor len
        h1 = h1 xor (h1 ushr 16)
        h1 *= 0x85ebca6b.toInt()
        h1 = h1 xor (h1 ushr 13)
        h1 *= 0xc2b2ae35.toInt()
        h1 = h1 xor (h1 ushr 16)

        return h1
    }

    fun hash64(input: String, seed: Int = 0): Long {
        var h1 = seed.toLong()
        var h2 = seed.toLong()
        val bytes = input.toByteArray(Charsets.UTF_8)
        val len = bytes.size
        val nBlocks = len / 16

        val c1 = -0x783C846EEEBDAC2BL // 0x87c37b91114253d5L as Long
        val c2 = 0x4CF5AD432745937FL

        for (i in 0 until nBlocks) {
            val idx = i * 16
            var k1 = getLittleEndianLong(bytes, idx)
            var k2 = getLittleEndianLong(bytes, idx + 8)

            k1 *= c1
            k1 = k1.rotateLeft(31)
            k1 *= c2
            h1 = h1 xor k1

            h1 = h1.rotateLeft(27)
            h1 = h1 + h2
            h1 = h1 * 5 + 0x52dce729

            k2 *= c2
            k2 = k2.rotateLeft(33)
            k2 *= c1
            h2 = h2 xor k2

            h2 = h2.rotateLeft(31)
            h2 = h2 + h1
            h2 = h2 * 5 + 0x38495ab5
        }

        var k1 = 0L
        var k2 = 0L
        val tailIndex = nBlocks * 16
        val tail = len and 15

        if (tail != 0) {
            // Tail bytes 8 to 15 fill k2 and 0 to 7 fill k1, highest index first so each word ends
            // little-endian; 10 tail bytes fill k1 fully and two bytes of k2.
            for (i in tail - 1 downTo 0) {
                val byteVal = bytes[tailIndex + i].toLong() and 0xFF
                if (i >= 8) {
                    k2 = k2 shl 8
                    k2 = k2 or byteVal
                } else {
                    k1 = k1 shl 8
                    k1 = k1 or byteVal
                }
            }

            // Skipping a zero word changes nothing, since multiplying and rotating zero yields
            // zero.
            if (k1 != 0L) {
                k1 *= c1
                k1 = k1.rotateLeft(31)
                k1 *= c2
                h1 = h1 xor k1
            }

            if (k2 != 0L) {
                k2 *= c2
                k2 = k2.rotateLeft(33)
                k2 *= c1
                h2 = h2 xor k2
            }
        }

        h1 = h1 xor len.toLong()
        h2 = h2 xor len.toLong()

        h1 = h1 + h2
        h2 = h2 + h1

        h1 = fmix64(h1)
        h2 = fmix64(h2)

        return h1 + h2
    }

    private fun fmix64(k: Long): Long {
        var k = k
        k = k xor (k ushr 33)
        k *= -0xae502812aa7333L
        k = k xor (k ushr 33)
        k *= -0x3b314601e57a13adL
        k = k xor (k ushr 33)
        return k
    }

    /**
     * Starting at offset + 7 and shifting left each step puts data[offset] in the lowest byte;
     * hash64 passes only offsets of full blocks, so all eight bytes exist.
     */
    private fun getLittleEndianLong(data: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = value shl 8
            value = value or (data[offset + i].toLong() and 0xFF)
        }
        return value
    }
}
