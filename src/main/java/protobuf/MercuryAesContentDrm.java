package protobuf;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The request for an AES licence of an offline title (protobuf wire format):
 * <pre>
 * message Mercury_aes_content_drm {
 *   string content_id = 1;
 *   string output_filename = 2;
 *   string device_model = 3;
 *   string os_type = 4;
 * }
 * </pre>
 * Empty strings are left out, as proto3 does.
 */
public final class MercuryAesContentDrm {

    private MercuryAesContentDrm() {
    }

    public static final class Mercury_aes_content_drm {
        private final String contentId;
        private final String outputFilename;
        private final String deviceModel;
        private final String osType;

        private Mercury_aes_content_drm(Builder builder) {
            this.contentId = builder.contentId;
            this.outputFilename = builder.outputFilename;
            this.deviceModel = builder.deviceModel;
            this.osType = builder.osType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public byte[] toByteArray() {
            String[] fields = {contentId, outputFilename, deviceModel, osType};
            int size = 0;
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].isEmpty()) size += CodedOutputStream.computeStringSize(i + 1, fields[i]);
            }
            byte[] out = new byte[size];
            CodedOutputStream stream = CodedOutputStream.newInstance(out);
            try {
                for (int i = 0; i < fields.length; i++) {
                    if (!fields[i].isEmpty()) stream.writeString(i + 1, fields[i]);
                }
                stream.checkNoSpaceLeft();
            } catch (IOException e) {
                throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
            }
            return out;
        }

        /**
         * Setting null throws, as generated protobuf builders do.
         */
        public static final class Builder {
            private String contentId = "";
            private String outputFilename = "";
            private String deviceModel = "";
            private String osType = "";

            private Builder() {
            }

            public Builder setContentId(String value) {
                contentId = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setOutputFilename(String value) {
                outputFilename = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setDeviceModel(String value) {
                deviceModel = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Builder setOsType(String value) {
                osType = java.util.Objects.requireNonNull(value);
                return this;
            }

            public Mercury_aes_content_drm build() {
                return new Mercury_aes_content_drm(this);
            }
        }
    }
}
