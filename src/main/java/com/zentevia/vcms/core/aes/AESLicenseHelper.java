/*
 * Converts between Base64 text and the two protobuf DRM messages. One method builds a content
 * request from four strings and encodes it. The other decodes a key message into an AESInfo that
 * holds the raw key bytes, the IV bytes and a decrypt length, using a private helper to turn the
 * hex key and IV into bytes.
 */
package com.zentevia.vcms.core.aes;

import android.util.Base64;

import com.zentevia.vcms.model.AESInfo;

import java.io.IOException;

import protobuf.MercuryAesContentDrm;
import protobuf.MercuryAesKeyDrm;

public class AESLicenseHelper {

    /**
     * 解密aesLicense
     */
    public static AESInfo decryptAESLicense(String aesLicense) throws IOException {
        // The Base64 text is decoded first and the bytes are then parsed as protobuf. A payload
        // that is not a valid key message fails as the declared IOException, because protobuf's
        // parse exception is an IOException.
        MercuryAesKeyDrm.Mercury_aes_key_drm aesDrm = MercuryAesKeyDrm.Mercury_aes_key_drm.parseFrom(Base64.decode(aesLicense, Base64.DEFAULT));
        MercuryAesKeyDrm.Mercury_aes_key key = aesDrm.getAesKey();
        String aesIV = key.getContentAesIv();
        int decryptLen = key.getContentDecryptLen();
        String aesKey = key.getContentAesKey();
        return new AESInfo(hexStringToByteArray(aesKey), hexStringToByteArray(aesIV), decryptLen);
    }

    /**
     * 生成aes加密所需要的參數，存放於aesLicense中
     */
    public static String generateAESLicensePayload(String contentId, String fileName, String deviceModel, String osType) {
        MercuryAesContentDrm.Mercury_aes_content_drm.Builder builder = MercuryAesContentDrm.Mercury_aes_content_drm.newBuilder();
        builder.setContentId(contentId);
        builder.setOutputFilename(fileName);
        builder.setDeviceModel(deviceModel);
        builder.setOsType(osType);

        MercuryAesContentDrm.Mercury_aes_content_drm aesRequest = builder.build();
        // NO_WRAP keeps the encoded payload on a single line with no inserted newlines.
        return Base64.encodeToString(aesRequest.toByteArray(), Base64.NO_WRAP);
    }

    private static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex characters becomes one byte, so "3F" gives (3 << 4) + 15 = 63. If
            // the string has an odd length, the last character has no partner and charAt(i + 1)
            // throws.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
