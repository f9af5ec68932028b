/*
 * Implements a hash builtin that hashes the first argument's string form with a MessageDigest and
 * returns the digest as a hex string wrapped in a HashResult. An undefined first argument yields
 * undefined. The optional second argument names the algorithm, MD5 by default. The optional third
 * argument chooses how the text becomes bytes: "text" or "base16".
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFunction extends BuiltinFunction2 {
    @Override
    public final TreeNode call(Context2 context, TreeNode... args) {
        int numArgs = args.length;
        // At least one argument is required; the second and third may be left out or undefined to
        // get their defaults.
        ArgumentChecks.check(numArgs > 0);
        String text, inputFormat;
        byte[] inputData;
        TreeNode textNode = args[0];
        if (textNode == Undefined.INSTANCE) {
            return Undefined.INSTANCE;
        } else {
            text = ValueConverter2.asString(textNode);
        }

        String hashAlgo = "MD5";
        if (numArgs > 1) {
            TreeNode algoNode = args[1];
            if (algoNode != Undefined.INSTANCE) {
                hashAlgo = ValueConverter2.asString(algoNode);
            }
        }

        if (numArgs > 2) {
            TreeNode inputFormatNode = args[2];
            if (inputFormatNode != Undefined.INSTANCE) {
                inputFormat = ValueConverter2.asString(inputFormatNode);
            } else {
                inputFormat = "text";
            }
        } else {
            inputFormat = "text";
        }

        if ("text".equals(inputFormat)) {
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // on different platforms.
            inputData = text.getBytes();
        } else if ("base16".equals(inputFormat)) {
            inputData = HexJsonUtils.fromHex(text);
        } else {
            // Any other format is rejected before a digest is created.
            throw new RuntimeException("Hash: Unknown input format: " + inputFormat);
        }

        try {
            Object defaultResult = HashResult.DEFAULT;
            MessageDigest hash = MessageDigest.getInstance(hashAlgo);
            hash.update(inputData);
            byte[] output = hash.digest();
            String hexOutput = HexJsonUtils.toHex(output);
            return new HashResult(hexOutput);
        } catch (NoSuchAlgorithmException e) {
            // The algorithm name is passed straight to MessageDigest, so unknown names surface
            // here with the original exception as cause.
            throw new RuntimeException("Hash: Unknown algorithm: " + hashAlgo, e);
        }
    }
}
