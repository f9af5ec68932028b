/*
 * Encodes a platform info value into an object encoder context as four named fields: platform,
 * version, buildVersion and jailbroken. One shared instance and the static field descriptors are
 * reused for every call.
 */
package unnamed;

import java.io.IOException;

public final class PlatformInfoEncoder implements ParameterizedCallback {
    public static final PlatformInfoEncoder INSTANCE = new PlatformInfoEncoder();
    public static final FieldDescriptor platformKey;
    public static final FieldDescriptor versionKey;
    public static final FieldDescriptor buildVersionKey;
    public static final FieldDescriptor jailbrokenKey;

    static {
        platformKey = FieldDescriptor.of("platform");
        versionKey = FieldDescriptor.of("version");
        buildVersionKey = FieldDescriptor.of("buildVersion");
        jailbrokenKey = FieldDescriptor.of("jailbroken");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        AppReport.Platform.Info info = (AppReport.Platform.Info) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(platformKey, info.getPlatform());
        objectEncoderContext.add(versionKey, info.getVersion());
        objectEncoderContext.add(buildVersionKey, info.getBuildVersion());
        objectEncoderContext.add(jailbrokenKey, info.isJailbroken());
    }
}
