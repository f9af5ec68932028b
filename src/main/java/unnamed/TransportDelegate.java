/*
 * Holds one target object and implements four callbacks, each of which casts the target to the
 * type it needs. A given instance therefore works only for the methods that match its target, and
 * any other call throws ClassCastException. send posts a gzipped JSON batch and turns the HTTP
 * outcome into a response with a status code, an optional redirect URL and a wait time before the
 * next request.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchBar;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class TransportDelegate implements AdapterFactory, ItemClickListener5, TaskResultHandler, TouchExplorationListener {
    public final Object target;

    public TransportDelegate(Object obj) {
        this.target = obj;
    }

    // Posts the gzipped JSON body; 500 on connection failure, 400 on encoding failure
    public CctUploader.Response send(CctUploader.Request request) throws IOException {
        // The target must be a CctUploader, because it supplies the read timeout and the JSON
        // encoder.
        CctUploader uploader = (CctUploader) this.target;
        URL url = request.url;
        // Level 4 is Log.INFO, so the URL is logged only when info logging is on for this tag.
        String tag = TransportLog.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // uploader.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(uploader.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned below with its Location,
        // so the caller decides whether to retry there.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            // The API key header is sent only when the request has a key.
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream finishes and writes its trailer
        // before the connection's output stream closes.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            JsonEncoder encoder = uploader.encoder;
            BatchRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoder.config;
            // Builds a per-request encoding context from the encoder's configured object and value
            // encoders, its fallback encoder and its null-value setting.
            JsonEncodingContext encodingContext = new JsonEncodingContext(writer, config.objectEncoders,
                    config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encodingContext.encode(body);
            encodingContext.finish();
            // The writers are not closed as resources, so JSON still buffered in them has to be
            // flushed into the gzip stream before it closes.
            encodingContext.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctUploader.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctUploader.Response(400, null, 0L);
        }
        // Reading the response code waits for the server to answer.
        int responseCode = connection.getResponseCode();
        String statusTag = TransportLog.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.d("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            // A missing Location header makes new URL throw MalformedURLException, which leaves
            // this method as an IOException.
            return new CctUploader.Response(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            // Any other status other than 200 is returned with no redirect and a zero wait.
            return new CctUploader.Response(responseCode, null, 0L);
        }
        // The body is unzipped only when the server marks it as gzip. Otherwise the raw stream is
        // read.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            // The parsed body gives nextRequestMillis, which tells the caller how long to wait
            // before the next upload.
            long nextRequestMillis = UploadResult.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
            return new CctUploader.Response(responseCode, null, nextRequestMillis);
        }
    }

    @Override // unnamed.ItemClickListener5
    public void bindView(View view, Object obj, int i) {
        // Forwards the clicked card's content and its position to the relay's listener, and the
        // view argument is not used.
        ItemClickRelay relay = (ItemClickRelay) this.target;
        RankingCards.Card card = (RankingCards.Card) obj;
        relay.listener.onItemClick(card.content, i);
    }

    @Override // unnamed.TaskResultHandler
    public void onComplete(Task task) {
        ItemClickHandler target = (ItemClickHandler) this.target;
        // A null task throws here. The task's result is never read, and the handler is simply told
        // the task is complete.
        Intrinsics.checkNotNullParameter(task, "task");
        target.handleResult();
    }

    @Override // unnamed.AdapterFactory
    public RecyclerAdapter createAdapter(Context context, ArrayList arrayList) {
        ItemClickListener5 target = (ItemClickListener5) this.target;
        // The target itself becomes the adapter's item click listener.
        return new RankingCardAdapter<>(context, arrayList, target);
    }

    @Override // unnamed.TouchExplorationListener
    public void onTouchExplorationStateChanged(boolean z) {
        View target = (SearchBar) this.target;
        int i = SearchBar.H0;
        // The search bar can take focus in touch mode only while touch exploration is on.
        target.setFocusableInTouchMode(z);
    }
}
