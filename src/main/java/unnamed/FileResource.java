/*
 * Holds a non-null File as a decoded resource that reports size 1 and has nothing to release on
 * recycle.
 */
package unnamed;

import java.io.File;

public final class FileResource
implements DecodedResource {
    public final File file;

    public FileResource(File file) {
        ValidationUtil.checkNotNullWithMessage("Argument must not be null", file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class<File> getResourceClass() {
        // Returns the runtime class of the stored object, which may be a subclass of File.
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }

    @Override
    public final void recycle() {
    }
}
