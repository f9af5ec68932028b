/*
 * Encodes a report file item into an object encoder context as two named fields, filename then
 * contents. It uses one shared instance and field descriptors created once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class FileEntryEncoder implements ParameterizedCallback {
    public static final FileEntryEncoder INSTANCE = new FileEntryEncoder();
    public static final FieldDescriptor FILENAME_DESCRIPTOR = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_DESCRIPTOR = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a FileItem and the second the encoder context, or the casts
        // throw.
        ReportModel.FileItem fileItem = (ReportModel.FileItem) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(FILENAME_DESCRIPTOR, fileItem.getFilename());
        objectEncoderContext.add(CONTENTS_DESCRIPTOR, fileItem.getContents());
    }
}
