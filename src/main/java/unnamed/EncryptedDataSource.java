/*
 * Decrypts an upstream source on the fly with AES/CBC/PKCS7Padding, using the key and IV fixed at
 * construction. open builds a fresh decrypting cipher, wraps the upstream in an
 * UpstreamInputStream inside a CipherInputStream, and then opens that stream. read pulls plaintext
 * from the cipher stream, so open must come first. close drops the stream and closes the upstream.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedDataSource implements androidx.media3.datasource.DataSource {
    public final androidx.media3.datasource.DataSource upstream;
    public final byte[] key;
    public final byte[] iv;
    public CipherInputStream cipherStream;

    public EncryptedDataSource(androidx.media3.datasource.DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(PlaybackStateListener transferListener) {
        Objects.requireNonNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            // Crypto setup failures are rethrown unchecked, not as IOException.
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        SecretKeySpec key = new SecretKeySpec(this.key, "AES");
        IvParameterSpec iv = new IvParameterSpec(this.iv);

        try {
            // Mode 2 is Cipher.DECRYPT_MODE. A key length that AES does not accept, or an IV that
            // is not 16 bytes, fails here.
            cipher.init(2, key, iv);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        UpstreamInputStream upstreamStream = new UpstreamInputStream(dataSpec, this.upstream);
        this.cipherStream = new CipherInputStream(upstreamStream, cipher);
        // The cipher stream is built around the wrapper first, and then the wrapper itself opens
        // the upstream with the given spec.
        upstreamStream.open();
        // Reports the length as unknown (-1). PKCS7 padding makes the plaintext shorter than the
        // ciphertext, so the upstream length would not match.
        return -1L;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.cipherStream.read(buffer, offset, length);
        // Normalizes any negative count from the cipher stream to -1, which marks end of input.
        return read < 0 ? -1 : read;
    }

    @Override
    public final void close() throws IOException {
        // Only acts when a stream is open, so a repeated close or a close before open does
        // nothing.
        if (this.cipherStream != null) {
            this.cipherStream = null;
            this.upstream.close();
        }

    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
}
