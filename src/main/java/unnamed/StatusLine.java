/*
 * Represents an HTTP response status line as protocol, three-digit code and reason; parse reads
 * one from text and toString writes it back. parse checks the version prefix to fix where the code
 * starts, then reads exactly three code characters and an optional space-separated reason. Any
 * deviation from that shape raises ProtocolException.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class StatusLine {
    public final HttpProtocol protocol;
    public final int code;
    public final String reason;

    public StatusLine(HttpProtocol protocol, int code, String reason) {
        this.protocol = protocol;
        this.code = code;
        this.reason = reason;
    }

    /** Parses a status line like "HTTP/1.1 200 OK" or "HTTP/1.1 200 ".  */
    public static StatusLine parse(String statusLine) throws IOException {
        int codeStart;
        HttpProtocol protocol;
        if (statusLine.startsWith("HTTP/1.")) {
            // Index 8 must be the space after "HTTP/1.x", so the code starts at 9; in "HTTP/1.1
            // 200 OK", index 7 holds '1' and index 8 holds ' '.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            // Only minor versions 0 and 1 are accepted; "HTTP/1.2" gives 2 and is rejected.
            int httpMinorVersion = statusLine.charAt(7) - '0';
            codeStart = 9;
            if (httpMinorVersion == 0) {
                protocol = HttpProtocol.HTTP_1_0;
            } else if (httpMinorVersion == 1) {
                protocol = HttpProtocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        } else if (statusLine.startsWith("")) {
            codeStart = 4;
            protocol = HttpProtocol.HTTP_1_0;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        // Requires three characters for the code: "HTTP/1.1 20" has length 11, below 9 + 3 = 12,
        // and fails.
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        String reason = "";
        // The reason is optional. "HTTP/1.1 200" yields an empty reason, and "HTTP/1.1 200 OK"
        // yields "OK" taken from index 13. A non-space right after the code, as in "HTTP/1.1
        // 2000", is rejected.
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            reason = statusLine.substring(codeStart + 4);
        }

        return new StatusLine(protocol, code, reason);
    }

    @Override public String toString() {
        StringBuilder result = new StringBuilder();
        // Any protocol other than HTTP_1_0 prints as HTTP/1.1.
        result.append(protocol == HttpProtocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        result.append(' ').append(code);
        // An empty reason still adds the space, so a line parsed from "HTTP/1.1 200" prints as
        // "HTTP/1.1 200 ".
        if (reason != null) {
            result.append(' ').append(reason);
        }
        return result.toString();
    }
}
