/*
 * Encrypts and decrypts strings with AES-GCM, using a key kept in the Android keystore under the
 * alias "EncryptionKey". b turns text into UTF-8 bytes and encrypts them through encryptOrDecrypt,
 * then wraps the Base64 IV and ciphertext as "<ct<IV:CT>ct>". a parses that form back and decrypts
 * it. encryptOrDecrypt looks up or creates the key on every call. Any failure along the way is
 * logged and returned as null rather than thrown.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.clevertap.android.sdk.Logger
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AESGCMCrypt : ak1() {
    /**
     * Pairs an IV with output bytes. After decryption, encryptedBytes holds the plaintext, not
     * ciphertext.
     */
    class AESGCMCryptResult(val iv: ByteArray, val encryptedBytes: ByteArray) {

        /**
         * Compares array contents, because == on arrays only matches the same instance; hashCode
         * mixes the same two contents to stay consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AESGCMCrypt.AESGCMCryptResult

            if (!iv.contentEquals(other.iv)) return false
            if (!encryptedBytes.contentEquals(other.encryptedBytes)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iv.contentHashCode()
            result = 31 * result + encryptedBytes.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "AESGCMCryptResult(iv=${iv.contentToString()}, encryptedBytes=${encryptedBytes.contentToString()})"
        }

    }

    companion object {
        /**
         * Returns the stored key, or generates it on first use. The keystore keeps the key between
         * calls, so text encrypted earlier can still be decrypted later. Returns null if the
         * lookup or generation throws.
         */
        fun getOrCreateKey(): SecretKey? {
            return try {
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The Android keystore must be loaded, with a null parameter, before aliases can
                // be queried.
                keyStore.load(null)
                if (keyStore.containsAlias("EncryptionKey")) {
                    keyStore.getKey("EncryptionKey", null) as SecretKey
                } else {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                        "EncryptionKey",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build()

                    // The spec allows only GCM with no padding, which matches the
                    // "AES/GCM/NoPadding" cipher requested in encryptOrDecrypt.
                    keyGenerator.init(keyGenParameterSpec)
                    keyGenerator.generateKey()
                }
            } catch (e: Exception) {
                Logger.v("Error generating or retrieving key", e)
                null
            }
        }

        fun encryptOrDecrypt(
            mode: Int,
            bytes: ByteArray,
            iv: ByteArray?
        ): AESGCMCryptResult? {
            try {
                val key = getOrCreateKey()
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                when (mode) {
                    Cipher.ENCRYPT_MODE -> {
                        // No IV is passed, so the cipher generates a fresh one. It must be read
                        // back and returned, because decryption cannot work without it.
                        cipher.init(mode, key)
                        val generatedIv = cipher.iv
                        val encryptedBytes = cipher.doFinal(bytes)
                        return AESGCMCryptResult(generatedIv, encryptedBytes)
                    }

                    Cipher.DECRYPT_MODE -> {
                        if (iv != null) {
                            // The 128-bit tag length must match the tag that encryption appended.
                            // If the tag does not verify, doFinal throws and the catch returns
                            // null.
                            val gcmParameterSpec = GCMParameterSpec(128, iv)
                            cipher.init(mode, key, gcmParameterSpec)
                            val decryptedBytes = cipher.doFinal(bytes)
                            return AESGCMCryptResult(iv, decryptedBytes)
                        } else {
                            Logger.v("IV is required for decryption")
                            return null
                        }
                    }

                    else -> {
                        Logger.v("Invalid mode used")
                        return null
                    }
                }
            } catch (e: Exception) {
                Logger.v("Error performing crypt operation", e)
                return null
            }
        }
    }

    override fun b(plainText: String): String? {
        val plainTextBytes = plainText.toByteArray(StandardCharsets.UTF_8)
        val result = encryptOrDecrypt(Cipher.ENCRYPT_MODE, plainTextBytes, null)
        if (result != null) {
            val iv = result.iv
            val encryptedBytes = result.encryptedBytes
            val encodedIV = Base64.encodeToString(iv, Base64.NO_WRAP)
            val encodedCipherText = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            // Example: "hi" is 2 bytes and becomes 18 bytes with the 16-byte tag. That gives 24
            // Base64 characters after the colon.
            return "<ct<${encodedIV}:$encodedCipherText>ct>"
        }
        return null
    }

    override fun a(cipherText: String): String? {
        val aesGcmCryptResult = try {
            // Base64 output never contains ':', so splitting on it separates the IV from the
            // ciphertext. If there is no colon, parsed[1] throws and this block yields null.
            val parsed = cipherText.substringAfter("<ct<").substringBefore(">ct>").split(":")
            val iv = Base64.decode(parsed[0], Base64.NO_WRAP)
            val encodedCipherText = Base64.decode(parsed[1], Base64.NO_WRAP)
            AESGCMCryptResult(iv, encodedCipherText)
        } catch (e: Exception) {
            Logger.v("Error parsing cipherText", e)
            null
        }
        if (aesGcmCryptResult != null) {
            val iv = aesGcmCryptResult.iv
            val result = encryptOrDecrypt(Cipher.DECRYPT_MODE, aesGcmCryptResult.encryptedBytes, iv)
            if (result != null) {
                val decryptedBytes = result.encryptedBytes
                return String(decryptedBytes, StandardCharsets.UTF_8)
            }
        }
        return null
    }
}
