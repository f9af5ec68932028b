/*
 * Immutable value holding a crash report together with its session id and report file, read back
 * through the SessionReport accessors. It compares equal to any SessionReport that holds the same
 * three values.
 */
package unnamed;

import java.io.File;

public final class CrashReportWithSessionId extends SessionReport {
    public final CrashReportData report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportWithSessionId(CrashReportData report, String str, File file) {
        this.report = report;
        // A null session id or null file fails fast with NullPointerException before that field is
        // assigned.
        if (str == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = str;
        if (file == null) {
            throw new NullPointerException("Null reportFile");
        }
        this.reportFile = file;
    }

    @Override
    public final CrashReportBase report() {
        return this.report;
    }

    @Override
    public final File reportFile() {
        return this.reportFile;
    }

    @Override
    public final String sessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any SessionReport, not only this class, and compares through the other object's
        // accessors.
        if (obj instanceof SessionReport) {
            SessionReport other = (SessionReport) obj;
            if (this.report.equals(other.report()) && this.sessionId.equals(other.sessionId()) && this.reportFile.equals(other.reportFile())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the report hash and, for each of sessionId and reportFile in turn,
        // multiplies by 1000003 and XORs in that field's hash. Because of this, the order of the
        // fields changes the result.
        return ((this.report.hashCode() ^ 1000003) * 1000003 ^ this.sessionId.hashCode()) * 1000003 ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
