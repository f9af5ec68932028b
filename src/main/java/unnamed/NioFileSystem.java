/*
 * Implements an atomic replacing move and a metadata lookup on top of java.nio.file. Both turn NIO
 * failures into java.io exceptions or a null result, and the metadata lookup reads symbolic links
 * themselves instead of following them.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import kotlin.jvm.internal.Intrinsics;

public final class NioFileSystem extends JvmSystemFileSystem {

    /**
     * Converts a file time to epoch milliseconds, but a time of exactly 0 becomes null; e.g. a
     * time at the epoch itself yields null, while 1500 ms yields 1500.
     */
    public static Long toMillisOrNull(FileTime fileTime) {
        Long l = fileTime.toMillis();
        return l == 0 ? null : l;
    }

    @Override
    public final void atomicMove(final FilePath source, final FilePath target) throws IOException {
        Intrinsics.checkNotNullParameter(target, "target");
        try {
            // REPLACE_EXISTING with ATOMIC_MOVE overwrites an existing target in one step; a
            // missing source is rethrown as FileNotFoundException and an unsupported option as a
            // plain IOException.
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (NoSuchFileException noSuchFile) {
            FileNotFoundException fnf = new FileNotFoundException(noSuchFile.getMessage());
            throw fnf;
        } catch (UnsupportedOperationException unsupported) {
            IOException ioException = new IOException("atomic move not supported");
            throw ioException;
        }
    }

    @Override
    public final FileMetadata metadataOrNull(final FilePath file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "path");
        Path nio = file.toPath();
        BasicFileAttributes attrs;
        try {
            // NOFOLLOW_LINKS reads the link itself, so isSymbolicLink can be true; any
            // FileSystemException, such as a missing file, makes the method return null instead of
            // throwing.
            attrs = Files.readAttributes(nio, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (FileSystemException e) {
            return null;
        }
        Path linkTarget;
        if (attrs.isSymbolicLink()) {
            linkTarget = Files.readSymbolicLink(nio);
        } else {
            linkTarget = null;
        }
        boolean regularFile = attrs.isRegularFile();
        boolean directory = attrs.isDirectory();
        if (linkTarget != null) {
            String string = FilePath.label;
            FilePath.resolver.resolve(linkTarget.toString(), false);
        }
        Long size = attrs.size();
        FileTime creationTime = attrs.creationTime();
        // Each timestamp is null when its attribute is absent or sits exactly at the epoch,
        // through toMillisOrNull.
        Long createdAt = creationTime != null ? toMillisOrNull(creationTime) : null;
        FileTime lastModifiedTime = attrs.lastModifiedTime();
        Long lastModifiedAt = lastModifiedTime != null ? toMillisOrNull(lastModifiedTime) : null;
        FileTime lastAccessTime = attrs.lastAccessTime();
        Long lastAccessedAt = lastAccessTime != null ? toMillisOrNull(lastAccessTime) : null;
        return new FileMetadata(regularFile, directory, size, createdAt, lastModifiedAt, lastAccessedAt);
    }

    @Override
    public String toString() {
        return "NioSystemFileSystem";
    }
}
