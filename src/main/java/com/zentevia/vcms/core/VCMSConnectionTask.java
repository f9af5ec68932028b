/*
 * Builds and runs one HTTP request with an optional JSON body, bearer token, territory header and
 * timeouts, either synchronously or as an AsyncTask. Builder collects the method, URL, headers,
 * timeouts, body and callback, and createTask copies them into a new task through the private
 * constructor. executeConnection stores the status, message and body in the task's fields and also
 * returns them in a VCMSResponse. When the task is run through execute, doInBackground drops that
 * return value, and onPostExecute hands the stored fields to the AsyncTaskResult callback on the
 * main thread.
 */
package com.zentevia.vcms.core;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.zentevia.vcms.utils.HttpResponseStringParser;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VCMSConnectionTask extends AsyncTask<Void,Void,Void> {
  private final String TAG = getClass().getSimpleName();
  private Uri uri;
  private String requestMethod;
  private String territory;
  private JSONObject dataJSONObject;
  private JSONArray dataJSONArray;
  private String accessToken;
  /**
   * A value of -1 leaves the HttpURLConnection default in place. Any other value is applied,
   * including 0, which HttpURLConnection treats as no timeout.
   */
  private int connectTimeout;
  private int readTimeout;
  /**
   * onPostExecute calls this unconditionally, so a callback must be set before the task is run
   * through execute.
   */
  private AsyncTaskResult httpUrlConnectionTaskResult;
  /**
   * Written by executeConnection and read by onPostExecute; these fields are how the background
   * result reaches the callback.
   */
  private String responseBodyString;
  private int responseCode;
  private String responseMessage;
  /**
   * After an exception, the callback receives whatever the fields hold, which is 0 and null for a
   * task that never got a response.
   */
  public interface AsyncTaskResult {
    void taskFinish(int code, String message, String body);
  }
  /**
   * Plain holder that executeConnection returns to synchronous callers.
   */
  public static class VCMSResponse {
    public int responseCode;
    public String responseMessage;
    public String responseBody;
  }
  private static final String GET = "GET";
  private static final String POST = "POST";
  private static final String PUT = "PUT";
  private static final String DELETE = "DELETE";
  /**
   * Runs the request on the calling thread, so on the main thread it has to go through execute.
   * Any failure, from a malformed URL to an I/O error, is logged, and the method then returns null
   * instead of throwing.
   */
  public VCMSResponse executeConnection() {
    HttpURLConnection urlConnection = null;
    VCMSResponse vcmsResponse = null;
    try {
      URL url = new URL(uri.toString());
      // The connection is wrapped by Firebase Performance Monitoring, so the request appears in
      // its network traces.
      urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
      urlConnection.setRequestMethod(requestMethod);
      urlConnection.setRequestProperty("Content-Type","application/json;charset=utf-8");
      if (accessToken != null) {
        urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
      }
      if (territory != null) {
        urlConnection.setRequestProperty("ASIAPLAY-TERRITORY", territory);
      }
      if (connectTimeout != -1) {
        urlConnection.setConnectTimeout(connectTimeout);
      }
      if (readTimeout != -1) {
        urlConnection.setReadTimeout(readTimeout);
      }
      urlConnection.setUseCaches(false);
      if (dataJSONObject != null || dataJSONArray != null) {
        // Requests with a body do not follow redirects automatically
        urlConnection.setInstanceFollowRedirects(false);

        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
        // A JSONObject takes precedence; the array is sent only when no object was set.
        if (dataJSONObject != null) {
          out.write(dataJSONObject.toString());
        } else {
          out.write(dataJSONArray.toString());
        }
        out.flush();
        out.close();
      }
      // Reading the status sends the request and waits for the reply if it has not gone out yet.
      responseCode = urlConnection.getResponseCode();
      responseMessage = urlConnection.getResponseMessage();
      // Only 200 counts as success. Other 2xx codes such as 201 or 204 take the error-stream
      // branch, where getErrorStream returns null when there was no error, so no body is captured.
      if (responseCode == HttpURLConnection.HTTP_OK) {
        InputStream inputStream = urlConnection.getInputStream();
        if (inputStream != null) {
          responseBodyString = HttpResponseStringParser.readString(inputStream);
        }
      } else {
        InputStream errorStream = urlConnection.getErrorStream();
        if (errorStream != null) {
          // Only the first line of the error body is kept, decoded as UTF-8. A multi-line payload
          // is cut to that line, and an empty stream gives null.
          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
          String line = bufferedReader.readLine();
          bufferedReader.close();
          responseBodyString = line;
        }
      }
      vcmsResponse = new VCMSResponse();
      vcmsResponse.responseCode = responseCode;
      vcmsResponse.responseMessage = responseMessage;
      vcmsResponse.responseBody = responseBodyString;
    } catch (Exception exception) {
      exception.printStackTrace();
      Log.e(TAG,"HttpUrlConnectionTask Exception : " + exception);
    } finally {
      // Runs on both success and failure, so the connection is always released.
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
    }
    return vcmsResponse;
  }
  @Override
  public void onCancelled() {
    super.onCancelled();
  }
  @Override
  public void onPreExecute() {
    super.onPreExecute();
  }
  /**
   * Private, so tasks are created only through Builder.createTask.
   */
  private VCMSConnectionTask(Uri uri, String requestMethod, String territory, String accessToken, int connectTimeout, int readTimeout, JSONObject dataJSONObject, JSONArray dataJSONArray, AsyncTaskResult asyncTaskResult) {
    this.uri = uri;
    this.requestMethod = requestMethod;
    this.territory = territory;
    this.accessToken = accessToken;
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.dataJSONObject = dataJSONObject;
    this.dataJSONArray = dataJSONArray;
    this.httpUrlConnectionTaskResult = asyncTaskResult;
  }
  @Override
  public Void doInBackground(Void... params) {
    // The returned VCMSResponse is discarded; the fields it sets carry the result to
    // onPostExecute.
    executeConnection();
    return null;
  }
  @Override
  public void onPostExecute(Void result) {
    super.onPostExecute(result);
    httpUrlConnectionTaskResult.taskFinish(responseCode,responseMessage,responseBodyString);
  }


  /**
   * Starts as a GET with default timeouts, no territory and no token, with device query values
   * taken from the running device. Every setter returns this for chaining.
   */
  public final static class Builder {
    private String endPoint;
    public String urlString;
    private String deviceType;
    private String device_model;
    private String osVersion;
    private String sdkVersion;
    private String videoId;
    private String videoType;
    private String videoCode;

    public Uri.Builder targetUriBuilder;
    private String requestMethod;
    private String accessToken = null;
    /**
     * Extra query parameters for endPoint-based URLs. It is a HashMap, so their order in the URL
     * is not fixed.
     */
    public HashMap<String,String> parametersMap = new HashMap<>();
    private Uri uri;
    private String territory;
    private int connectTimeout;
    private int readTimeout;
    private AsyncTaskResult httpUrlConnectionTaskResult;
    private JSONObject dataJSONObject;
    private JSONArray dataJSONArray;
    public Builder(String endPoint) {
      this.endPoint = endPoint;
      this.deviceType = "android";
      this.device_model = Build.MODEL;
      this.osVersion = DeviceConstants.osRelease();
      this.sdkVersion = Integer.toString(DeviceConstants.sdkVersion());
      this.videoType = "master";
      this.requestMethod = "GET";
      this.territory = null;
      this.connectTimeout = -1;
      this.readTimeout = -1;
    }
    public VCMSConnectionTask createTask() {
      if (uri != null) {
        return new VCMSConnectionTask(uri, requestMethod, territory, accessToken, connectTimeout, readTimeout, dataJSONObject, dataJSONArray, httpUrlConnectionTaskResult);
      }
      Uri.Builder builder = Uri.parse(endPoint).buildUpon();
      if (device_model != null) {
        builder.appendQueryParameter("device_model", device_model);
      }
      if (osVersion != null) {
        builder.appendQueryParameter("os_version", osVersion);
      }
      if (sdkVersion != null) {
        builder.appendQueryParameter("sdk_version", sdkVersion);
      }
      if (videoType != null) {
        builder.appendQueryParameter("type", videoType);
      }
      if (deviceType != null) {
        builder.appendQueryParameter("device_type", deviceType);
      }
      // videoCode and videoId both map to cpp_id, so setting both sends the key twice, with the
      // code first.
      if (videoCode != null) {
        builder.appendQueryParameter("cpp_id", videoCode);
      }
      if (videoId != null) {
        builder.appendQueryParameter("cpp_id", videoId);
      }
      if (parametersMap != null && !parametersMap.isEmpty()) {
        for (Map.Entry<String,String> stringStringEntry : parametersMap.entrySet()) {
          String key = stringStringEntry.getKey();
          String value = stringStringEntry.getValue();
          // parameter already filters names, but parametersMap is public and can be filled
          // directly, so empty or null keys are skipped here as well.
          if (key != null && key.length() > 0) {
            builder.appendQueryParameter(key, value);
          }
        }
      }
      return new VCMSConnectionTask(builder.build(), requestMethod, territory, accessToken, connectTimeout, readTimeout, dataJSONObject, dataJSONArray, httpUrlConnectionTaskResult);
    }
    public Builder delete() {
      this.requestMethod = DELETE;
      return this;
    }
    /**
     * Leaves sdkVersion unchanged; passing null for any argument drops that query parameter.
     */
    public Builder deviceInfo(String deviceType, String deviceModel, String osVersion) {
      this.deviceType = deviceType;
      this.device_model = deviceModel;
      this.osVersion = osVersion;
      return this;
    }
    public Builder deviceModel(String model) {
      this.device_model = model;
      return this;
    }
    public Builder deviceType(String deviceType) {
      this.deviceType = deviceType;
      return this;
    }
    public Builder get() {
      this.requestMethod = GET;
      return this;
    }
    public Builder osVersion(String osVersion) {
      this.osVersion = osVersion;
      return this;
    }
    /**
     * Null or empty names are ignored, and repeating a name replaces its earlier value.
     */
    public Builder parameter(String name, String value) {
      if (name != null && name.length() > 0) {
        parametersMap.put(name, value);
      }
      return this;
    }
    public Builder post() {
      this.requestMethod = POST;
      return this;
    }
    public Builder put() {
      this.requestMethod = PUT;
      return this;
    }
    public Builder sdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }
    public Builder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }
    public Builder setCallback(AsyncTaskResult asyncTaskResult) {
      this.httpUrlConnectionTaskResult = asyncTaskResult;
      return this;
    }
    public Builder setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }
    /**
     * A non-null object becomes the request body and turns off redirect following in
     * executeConnection.
     */
    public Builder setData(JSONObject dataJSONObject) {
      this.dataJSONObject = dataJSONObject;
      return this;
    }
    public Builder setReadTimeout(int readTimeout) {
      this.readTimeout = readTimeout;
      return this;
    }
    public Builder setTerritory(String territory) {
      this.territory = territory;
      return this;
    }
    /**
     * Each setUrl overload replaces any earlier URI and makes createTask skip the endPoint-based
     * parameters. This overload adds the device type, model and OS release of the running device.
     */
    public Builder setUrl(String urlString) {
      this.uri = Uri.parse(urlString).buildUpon()
              .appendQueryParameter("device_type", DeviceConstants.DEVICE_TYPE)
              .appendQueryParameter("device_model", DeviceConstants.model())
              .appendQueryParameter("os_version", DeviceConstants.osRelease())
              .build();
      return this;
    }
    /**
     * Same as the one-argument form, but with movie_id appended first.
     */
    public Builder setUrl(String urlString, String movieId) {
      this.uri = Uri.parse(urlString).buildUpon()
              .appendQueryParameter("movie_id", movieId)
              .appendQueryParameter("device_type", DeviceConstants.DEVICE_TYPE)
              .appendQueryParameter("device_model", DeviceConstants.model())
              .appendQueryParameter("os_version", DeviceConstants.osRelease())
              .build();
      return this;
    }
    /**
     * Takes the device type and model from the caller rather than the device; only os_version
     * comes from DeviceConstants, and account_id is appended last.
     */
    public Builder setUrl(String urlString, String cppId, String type, String accountId, String deviceType, String deviceModel) {
      this.uri = Uri.parse(urlString).buildUpon()
              .appendQueryParameter("cpp_id", cppId)
              .appendQueryParameter("type", type)
              .appendQueryParameter("device_type", deviceType)
              .appendQueryParameter("device_model", deviceModel)
              .appendQueryParameter("os_version", DeviceConstants.osRelease())
              .appendQueryParameter("account_id", accountId)
              .build();
      return this;
    }
    public Builder videoCode(String videoCode) {
      this.videoCode = videoCode;
      return this;
    }
    public Builder videoId(String videoId) {
      this.videoId = videoId;
      return this;
    }
    /**
     * Sent as the type query parameter; null removes it from endPoint-based URLs.
     */
    public Builder videoType(String videoType) {
      this.videoType = videoType;
      return this;
    }
  }
}
