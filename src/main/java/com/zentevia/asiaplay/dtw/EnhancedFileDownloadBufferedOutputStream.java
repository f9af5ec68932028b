package com.zentevia.asiaplay.dtw;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Buffered, append-only output for the downloader; it cannot set length, and it seeks only to the
 * end of the file, where it already writes: other calls throw.
 */
public class EnhancedFileDownloadBufferedOutputStream implements FileDownloadOutputStream{

    public final BufferedOutputStream out;
    public final File file;

    public static class Creator implements FileDownloadHelper.OutputStreamCreator{

        @Override
        public FileDownloadOutputStream create(File file) throws FileNotFoundException {
            // 1024*128 gives a 131072-byte buffer; bytes reach the file only when it fills, or on
            // flush or close.
            return new EnhancedFileDownloadBufferedOutputStream(file, 1024*128);
        }

        // The downloader reaches every write through a seek to its start offset, which for one
        // connection a file (CPDownloadManager.init) is always the end of the file.
        @Override
        public boolean supportSeek() {
            return true;
        }
    }

    public EnhancedFileDownloadBufferedOutputStream(File file, int bufferSize) throws FileNotFoundException{
        // Append mode keeps existing bytes, so a resumed download continues at the file end.
        out = new BufferedOutputStream(new FileOutputStream(file, true), bufferSize);
        this.file = file;
    }

    @Override
    public void setLength(long newLength) throws IOException, IllegalAccessException {
        throw new IllegalAccessException("Can't support 'setLength' in BufferedOutputStream.");
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }

    @Override
    public void flushAndSync() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void seek(long offset) throws IOException, IllegalAccessException {
        out.flush();
        if (offset != file.length()) {
            throw new IllegalAccessException("Can't support 'seek' in BufferedOutputStream.");
        }
    }
}
