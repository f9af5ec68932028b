/*
 * Stores crash-report session data as files under the directories of a PreferenceManager2 file
 * store. persistEvent encodes each event to JSON, writes it to a per-session file named with a
 * zero-padded counter, then trims that session's event files to the configured maximum.
 * listSortedFiles and listSessionsDescending list stored reports and sessions, and readFile and
 * writeFile move UTF-8 text between files and strings.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionEventStore {
    public static final Charset UTF8;
    public static final EventFileFilter DEFAULT_COMPARATOR;
    public static final FileNameComparator FILE_COMPARATOR;
    public static final int MAX_EVENTS_PER_SESSION;
    public static final JsonAdapters REPORT_SERIALIZER;
    /**
     * Shared by all sessions of this instance and starting at 0; getAndIncrement gives each
     * concurrent caller a distinct number.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final CrashlyticsSessionBridge eventLogger;
    public final PreferenceManager2 fileStore;
    public final SettingsProvider settingsProvider;

    static {
        MAX_EVENTS_PER_SESSION = 15;
        REPORT_SERIALIZER = new JsonAdapters();
        FILE_COMPARATOR = new FileNameComparator();
        DEFAULT_COMPARATOR = new EventFileFilter();
        UTF8 = Charset.forName("UTF-8");
    }

    public SessionEventStore(PreferenceManager2 fileStore, SettingsProvider settingsProvider, CrashlyticsSessionBridge eventLogger) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.eventLogger = eventLogger;
    }

    public static void deleteFiles(List list) {
        Iterator<File> it = ((List<File>) list).iterator();
        while (it.hasNext()) {
            File file = it.next();
            // The boolean result of delete is dropped, so a file that cannot be deleted is left in
            // place without notice.
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(file);
        try {
            while (true) {
                int n = fis.read(buffer);
                // read returns -1 at end of file, ending the loop; bytes are gathered before
                // decoding so a multi-byte character split across 8192-byte chunks still decodes
                // intact.
                if (n <= 0) {
                    break;
                }
                bos.write(buffer, 0, n);
            }
            String content = new String(bos.toByteArray(), UTF8);
            fis.close();
            return content;
        } catch (Throwable t) {
            try {
                fis.close();
            } catch (Throwable suppressed) {
                // A failing close is attached as suppressed so the original read error is the one
                // thrown.
                t.addSuppressed(suppressed);
            }
            throw t;
        }
    }

    public final ArrayList listSortedFiles() {
        ArrayList<File> allResults = new ArrayList<>();
        // Reports and priority reports are merged and sorted together, while open sessions are
        // sorted on their own and appended, so they always come after both.
        allResults.addAll(PreferenceManager2.asList(this.fileStore.reportsDir.listFiles()));
        allResults.addAll(PreferenceManager2.asList(this.fileStore.priorityReportsDir.listFiles()));
        FileNameComparator fileComparator = FILE_COMPARATOR;
        Collections.sort(allResults, fileComparator);
        List<File> openSessionFiles = PreferenceManager2.asList(this.fileStore.openSessionsDir.listFiles());
        Collections.sort(openSessionFiles, fileComparator);
        allResults.addAll(openSessionFiles);
        return allResults;
    }

    public final NavigableSet listSessionsDescending() {
        // A TreeSet sorts the session directory names and drops duplicates; descendingSet yields
        // them from greatest to least in string order.
        return new TreeSet(PreferenceManager2.asList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(CrashReport.Session.Event event, String sessionId, boolean withSuffix) {
        String suffix;
        PreferenceManager2 fileStore = this.fileStore;
        // The limit is read from settings on every call.
        int maxEventsToKeep = this.settingsProvider.getSettings().sessionSettings.maxEventCount;
        REPORT_SERIALIZER.getClass();
        String jsonString = JsonAdapters.ENCODER.encode(event);
        int eventNumber = this.eventCounter.getAndIncrement();
        Locale locale = Locale.US;
        // Ten-digit zero padding keeps name order equal to number order: event 7 becomes
        // "event0000000007", or "event0000000007_" when withSuffix is true.
        String paddedNumber = String.format(locale, "%010d", eventNumber);
        if (withSuffix) {
            suffix = "_";
        } else {
            suffix = "";
        }
        String sessionEventFileName = ArticleListMapper.concatStrings("event", paddedNumber, suffix);
        try {
            File newEventFile = fileStore.getSessionFile(sessionId, sessionEventFileName);
            writeFile(newEventFile, jsonString);
        } catch (IOException exception) {
            // A failed write is only logged; the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, exception);
        }
        SessionEventFileFilter eventFilter = new SessionEventFileFilter();
        File eventsDirectory = new File(fileStore.sessionsDir, sessionId);
        // mkdirs makes sure the session directory exists before it is listed.
        eventsDirectory.mkdirs();
        List<File> eventFiles = PreferenceManager2.asList(eventsDirectory.listFiles(eventFilter));
        Collections.sort(eventFiles, new EventFileComparator());
        int eventCount = eventFiles.size();
        // Drop the files beyond the configured event limit.
        Iterator<File> it = eventFiles.iterator();
        while (it.hasNext()) {
            File eventFile = it.next();
            // Files are deleted from the front of the sorted list until the count reaches the
            // limit: with 18 files and a limit of 15, the first 3 go and the loop returns at the
            // fourth.
            if (eventCount > maxEventsToKeep) {
                PreferenceManager2.deleteFile(eventFile);
                eventCount--;
            } else {
                return;
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            writer.write(str);
            // close flushes the writer, so buffered text reaches the file only once it runs; a
            // failing close is suppressed as in readFile.
            writer.close();
        } catch (Throwable t) {
            try {
                writer.close();
            } catch (Throwable suppressed) {
                t.addSuppressed(suppressed);
            }
            throw t;
        }
    }
}
