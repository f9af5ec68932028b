/*
 * Wraps an upstream DataSource so that the first decryptContentLen bytes of each opened range are
 * AES/CBC decrypted and the remaining bytes pass through unchanged. open chooses between a plain
 * pass-through and openCryptPrefix. openCryptPrefix reads the ciphertext prefix, decrypts it,
 * reopens the upstream past that prefix and joins the two parts into cipherInputStream. read and
 * close use that stream when it is set and the upstream otherwise, so open must come before read
 * and close must follow.
 */
package com.zentevia.asiaplayplayerkit.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts, using the AES 128-bit cipher, an encrypted prefix of the upstream data and passes the rest through unchanged.
 */
public class Aes128CryptPrefixDashDataSource implements DataSource {

    private final DataSource upstream;
    private final byte[] encryptionKey;
    private final byte[] encryptionIv;
    /**
     * Number of leading ciphertext bytes. With CBC and PKCS5 padding it must be a multiple of 16,
     * or doFinal fails and open throws IOException.
     */
    private int decryptContentLen;

    /**
     * Set only by openCryptPrefix and cleared by close; while it is null, reads go straight to
     * upstream.
     */
    private SequenceInputStream cipherInputStream;

    /**
     * Constructs an instance using AES128.
     *
     * @param upstream           The upstream  from which data should be read.
     * @param encryptionKey      The 16 byte AES encryption key.
     * @param encryptionIv       The 16 byte initialization vector.
     * @param decryptContentLen The length of content to decrypt.
     */
    public Aes128CryptPrefixDashDataSource(DataSource upstream, byte[] encryptionKey, byte[] encryptionIv,
                                           int decryptContentLen) {

        this.upstream = upstream;
        this.encryptionKey = encryptionKey;
        this.encryptionIv = encryptionIv;
        this.decryptContentLen = decryptContentLen;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(final DataSpec dataSpec) throws IOException {
        // A missing key, a missing IV or a non-positive length selects pass-through, which returns
        // upstream's own length; otherwise the length is reported as unknown.
        final long dataLength = encryptionKey == null || encryptionIv == null || decryptContentLen <= 0 ?
                upstream.open(dataSpec) : openCryptPrefix(dataSpec);
        return dataLength;
    }

    /**
     * Opens the upstream with its first decryptContentLen bytes decrypted.
     * @param dataSpec
     * @return always returns C.LENGTH_UNSET
     * @throws IOException
     */
    private final long openCryptPrefix(final DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            // A missing cipher, or a key or IV of the wrong size, is rethrown as an unchecked
            // exception rather than as an IOException.
            cipher = getCipherInstance();
        } catch (NoSuchAlgorithmException|NoSuchPaddingException ex) {
            throw new RuntimeException(ex);
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(encryptionKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(encryptionIv);

        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
        } catch(InvalidKeyException|InvalidAlgorithmParameterException ex) {
            throw new RuntimeException(ex);
        }

        // DataSourceInputStream opens upstream on its first read, and closing the buffered stream
        // closes upstream again, so this first pass only captures the prefix.
        InputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
        byte[] baselineToDecrypt = new byte[decryptContentLen];
        byte[] decryptedBaseline = null;

        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // readFully throws EOFException when the range holds fewer than decryptContentLen
            // bytes.
            new DataInputStream(bis).readFully(baselineToDecrypt, 0, decryptContentLen);
            bis.close();
            inputStream = null;
        } catch(IOException ex) {
            ex.printStackTrace();
            throw ex;
        }

        try {
            // Padding is stripped here, so the plaintext is shorter than the prefix: 32 ciphertext
            // bytes decrypt to between 16 and 31 bytes.
            decryptedBaseline = cipher.doFinal(baselineToDecrypt);//decrypted baseline
        } catch (IllegalBlockSizeException ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        } catch (BadPaddingException ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new IOException(ex);
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decryptedBaseline);
        // A second pass reopens the same range and skips the ciphertext, so the sequence continues
        // with the first unencrypted byte.
        InputStream is = new DataSourceInputStream(upstream, dataSpec);
        is.skip(decryptContentLen);

        cipherInputStream = new SequenceInputStream(byteArrayInputStream, is);

        // The joined stream's length differs from the upstream length, so callers must read until
        // end of input.
        return C.LENGTH_UNSET;//-1
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Without a decrypting open, reads pass straight through to upstream.
        if (cipherInputStream == null) {
            return upstream.read(buffer, offset, readLength);
        }
        Assertions.checkNotNull(cipherInputStream);
        final int bytesRead = cipherInputStream.read(buffer, offset, readLength);

        // SequenceInputStream signals its end with -1, which is mapped to ExoPlayer's end-of-input
        // constant.
        return bytesRead < 0 ? C.RESULT_END_OF_INPUT : bytesRead;
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // Upstream is closed for both decrypting and pass-through opens.
        if (cipherInputStream != null) {
            // Clearing the stream makes reads after a later pass-through open go to upstream
            // instead of the old decrypted stream.
            cipherInputStream = null;
        }
        upstream.close();
    }

    public Cipher getCipherInstance() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Returns a new cipher on each call, so each decrypting open initialises its own instance.
        return Cipher.getInstance("AES/CBC/PKCS5PADDING");
    }
}
