/*
 * Moves a stored string between encryption forms. migrate works out how the input is stored now,
 * picks the target form from the flag, and uses the CryptHandler to encrypt, decrypt, or decrypt
 * and re-encrypt. Each call returns a MigrationResult holding the text to keep and a success flag.
 * When a CryptHandler step yields null, most paths hand back the original text. Otherwise the
 * class is an immutable value holder whose equality, hash and string form cover all six
 * constructor arguments.
 */
package unnamed;

import com.clevertap.android.sdk.Logger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class CryptMigrator {

    public final String logPrefix;

    public final int configEncryptionLevel;

    public final Logger logger;

    public final CryptHandler cryptHandler;

    public final CryptRepository cryptRepository;

    public final CleverTapHolder dataMigrationRepository;

    public CryptMigrator(String logTag, int encryptionLevel, Logger logger, CryptHandler cryptHandler, CryptRepository cryptRepository, CleverTapHolder dbAdapter) {
        this.logPrefix = logTag;
        this.configEncryptionLevel = encryptionLevel;
        this.logger = logger;
        this.cryptHandler = cryptHandler;
        this.cryptRepository = cryptRepository;
        this.dataMigrationRepository = dbAdapter;
    }

    public final MigrationResult migrate(String plainText, boolean ecnryptFlag) {
        EncryptionType encryptionTypeFrom;
        // A null plainText is rejected with an exception here, before any marker check runs.
        Intrinsics.checkNotNullParameter(plainText, "plainText");
        // Text wrapped in square brackets counts as the older AES form; the prefix and suffix
        // checks that follow decide between AES-GCM and plain text.
        if (StringUtils.startsWith(plainText, "[", false) && StringUtils.endsWith(plainText, "]", false)) {
            encryptionTypeFrom = EncryptionType.ENCRYPTED_AES;
        } else if (StringUtils.startsWith(plainText, "", false) && StringUtils.endsWith(plainText, "", false)) {
            encryptionTypeFrom = EncryptionType.ENCRYPTED_AES_GCM;
        } else {
            encryptionTypeFrom = EncryptionType.PLAIN_TEXT;
        }
        // The flag selects the target: true means AES-GCM and false means plain text, so AES is
        // never a target.
        EncryptionType encryptionTypeTo = ecnryptFlag ? EncryptionType.ENCRYPTED_AES_GCM : EncryptionType.PLAIN_TEXT;
        // When the forms already match there is nothing to convert, so the input comes back as a
        // success without touching the CryptHandler.
        if (encryptionTypeFrom == encryptionTypeTo) {
            return new MigrationResult(plainText, true);
        }
        String str = this.logPrefix;
        Logger2 logger2 = this.logger;
        CryptHandler cryptHandler = this.cryptHandler;
        switch (encryptionTypeFrom) {
            case PLAIN_TEXT:
                switch (encryptionTypeTo) {
                    case ENCRYPTED_AES_GCM:
                        // A null from encrypt keeps the plain text and marks the result failed, so
                        // a failed encryption returns (plainText, false).
                        String str2 = cryptHandler.encrypt(plainText, CryptHandler.EncryptionAlgorithm.AES_GCM);
                        if (str2 != null) {
                            plainText = str2;
                        }
                        return new MigrationResult(plainText, str2 != null);
                    case PLAIN_TEXT:
                    default:
                        // Invalid transitions are logged at verbose level, with the log prefix as
                        // the tag, and leave the input unchanged with success false.
                        logger2.verbose(str, "Invalid transition from PLAIN_TEXT to " + encryptionTypeTo);
                        return new MigrationResult(plainText, false);
                }
            case ENCRYPTED_AES_GCM:
                // Decryption runs before the inner switch, so it happens even when the transition
                // is rejected below.
                String str3 = cryptHandler.decrypt(plainText, CryptHandler.EncryptionAlgorithm.AES_GCM);
                switch (encryptionTypeTo) {
                    case PLAIN_TEXT:
                        // When decrypt returns null, this path hands back the still-encrypted
                        // input with success false.
                        return new MigrationResult(str3 != null ? str3 : plainText, str3 != null);
                    case ENCRYPTED_AES_GCM:
                    default:
                        logger2.verbose(str, "Invalid transition from ENCRYPTED_AES_GCM to " + encryptionTypeTo);
                        return new MigrationResult(plainText, false);
                }
            case ENCRYPTED_AES:
                String str4 = cryptHandler.decrypt(plainText, CryptHandler.EncryptionAlgorithm.AES);
                switch (encryptionTypeTo) {
                    case PLAIN_TEXT:
                        String str5 = str4;
                        if (str4 == null) {
                            str5 = plainText;
                        }
                        return new MigrationResult(str5, str4 != null);
                    case ENCRYPTED_AES_GCM:
                        // Re-encryption is attempted only when AES decryption produced text.
                        String reEncryptedText = null;
                        if (str4 != null) {
                            reEncryptedText = cryptHandler.encrypt(str4, CryptHandler.EncryptionAlgorithm.AES_GCM);
                        }
                        return new MigrationResult(reEncryptedText == null ? str4 : reEncryptedText, reEncryptedText != null || str4 == null);
                    default:
                        logger2.verbose(str, "Invalid transition from ENCRYPTED_AES to " + encryptionTypeTo);
                        return new MigrationResult(plainText, false);
                }
            // The three assignments above only ever produce the handled types, so this branch is
            // not reached from them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CryptMigrator)) {
            return false;
        }
        CryptMigrator otherCryptMigrator = (CryptMigrator) other;
        // Each of this instance's fields is dereferenced here and in hashCode, so a null
        // constructor argument makes these calls throw NullPointerException.
        return this.logPrefix.equals(otherCryptMigrator.logPrefix) && this.configEncryptionLevel == otherCryptMigrator.configEncryptionLevel && this.logger.equals(otherCryptMigrator.logger) && this.cryptHandler.equals(otherCryptMigrator.cryptHandler) && this.cryptRepository.equals(otherCryptMigrator.cryptRepository) && this.dataMigrationRepository.equals(otherCryptMigrator.dataMigrationRepository);
    }

    public final int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + next, starting from logPrefix's
        // hash and ending with dataMigrationRepository's.
        return this.dataMigrationRepository.hashCode() + ((this.cryptRepository.hashCode() + ((this.cryptHandler.hashCode() + ((this.logger.hashCode() + (((this.logPrefix.hashCode() * 31) + this.configEncryptionLevel) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        String str = this.logPrefix;
        int i = this.configEncryptionLevel;
        Logger logger = this.logger;
        CryptHandler cryptHandler = this.cryptHandler;
        CryptRepository cryptRepository = this.cryptRepository;
        CleverTapHolder cleverTapHolder = this.dataMigrationRepository;
        StringBuilder sb = new StringBuilder();
        // Produces a form like CryptMigrator(logPrefix=..., configEncryptionLevel=..., ...) that
        // lists all six fields.
        sb.append("CryptMigrator(logPrefix=");
        sb.append(str);
        sb.append(", configEncryptionLevel=");
        sb.append(i);
        sb.append(", logger=");
        sb.append(logger);
        sb.append(", cryptHandler=");
        sb.append(cryptHandler);
        sb.append(", cryptRepository=");
        sb.append(cryptRepository);
        sb.append(", dataMigrationRepository=");
        sb.append(cleverTapHolder);
        sb.append(")");
        return sb.toString();
    }
}
