package protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * The AES licence the licence server returns for an offline title (protobuf wire format):
 * <pre>
 * message Mercury_aes_key_drm { Mercury_aes_key aes_key = 1; }
 * message Mercury_aes_key {
 *   string content_aes_key = 1;      // hex text
 *   string content_aes_iv = 2;       // hex text
 *   int32 content_decrypt_len = 3;
 * }
 * </pre>
 * Unknown fields are skipped.
 */
public final class MercuryAesKeyDrm {

    private MercuryAesKeyDrm() {
    }

    public static final class Mercury_aes_key_drm {
        private Mercury_aes_key aesKey = Mercury_aes_key.DEFAULT;

        public Mercury_aes_key getAesKey() {
            return aesKey;
        }

        public static Mercury_aes_key_drm parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Mercury_aes_key_drm message = new Mercury_aes_key_drm();
            try {
                int tag;
                while ((tag = in.readTag()) != 0) {
                    if (WireFormat.getTagFieldNumber(tag) == 1
                            && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                        message.aesKey = Mercury_aes_key.parseFrom(in.readByteArray());
                    } else if (!in.skipField(tag)) {
                        break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return message;
        }
    }

    public static final class Mercury_aes_key {
        static final Mercury_aes_key DEFAULT = new Mercury_aes_key();

        private String contentAesKey = "";
        private String contentAesIv = "";
        private int contentDecryptLen;

        public String getContentAesKey() {
            return contentAesKey;
        }

        public String getContentAesIv() {
            return contentAesIv;
        }

        public int getContentDecryptLen() {
            return contentDecryptLen;
        }

        static Mercury_aes_key parseFrom(byte[] data) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Mercury_aes_key message = new Mercury_aes_key();
            int tag;
            while ((tag = in.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        message.contentAesKey = in.readStringRequireUtf8();
                        break;
                    case 2:
                        message.contentAesIv = in.readStringRequireUtf8();
                        break;
                    case 3:
                        message.contentDecryptLen = in.readInt32();
                        break;
                    default:
                        if (!in.skipField(tag)) {
                            return message;
                        }
                }
            }
            return message;
        }
    }
}
