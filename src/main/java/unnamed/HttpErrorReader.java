/*
 * Turns a failed HTTP response into a readable message, and disconnects the connection when
 * closed. readErrorMessage returns null for any 2xx status. Otherwise it returns a header naming
 * the URL and status code, followed by the error body line by line, or the IOException message if
 * reading fails.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    public final String readErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        boolean bl = false;
        try {
            // Integer division groups statuses by hundreds: 204 gives 2 and counts as success,
            // while 404 gives 4 and falls through.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                bl = true;
            }
        }
        catch (IOException iOException) {
            // an unreadable status is handled as an error response
        }
        // If reading the status threw above, bl is still false and the code reads it again, so a
        // second failure lands in the outer catch.
        if (bl) {
            return null;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to fetch ");
            stringBuilder.append(httpURLConnection.getURL());
            stringBuilder.append(". Failed with ");
            stringBuilder.append(httpURLConnection.getResponseCode());
            stringBuilder.append("\n");
            // Without an error stream, only the header is returned, ending in a newline.
            if (httpURLConnection.getErrorStream() == null) {
                return stringBuilder.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            StringBuilder stringBuilder2 = new StringBuilder();
            try {
                String string;
                // Each line gets its newline back, because readLine drops line endings.
                while ((string = bufferedReader.readLine()) != null) {
                    stringBuilder2.append(string);
                    stringBuilder2.append('\n');
                }
            }
            catch (Throwable throwable) {
                // The reader is closed before rethrowing, and close errors are ignored so they
                // cannot hide the read failure.
                try {
                    bufferedReader.close();
                }
                catch (Exception exception) {
                    // empty catch block
                }
                throw throwable;
            }
            try {
                bufferedReader.close();
            }
            catch (Exception exception) {
                // empty catch block
            }
            stringBuilder.append(stringBuilder2.toString());
            return stringBuilder.toString();
        }
        catch (IOException iOException) {
            CPLog.e("get error failed ", iOException);
            return iOException.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
