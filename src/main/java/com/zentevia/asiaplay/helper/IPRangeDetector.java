/*
 * Checks whether the device's public IP falls inside a downloaded list of IPv4 CIDR ranges, and
 * notifies a listener when a newly seen IP matches. start2 fetches the list on a worker thread and
 * posts it to the handler. The handler then asks the geo API for the public IP; another worker
 * checks that IP against the ranges and posts the result back to handleResult. Connectivity and
 * Wi-Fi broadcasts, registered ten seconds after start2 or at once when offline, repeat the fetch
 * or the check on network changes. Handler messages 1, 2 and 3 carry ranges, the registration
 * request and results.
 */
package com.zentevia.asiaplay.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.model.GeoInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IPRangeDetector {
    private static final String TAG = "IPRangeDetector";
    public static final Pattern IP_RANGE_PATTERN = Pattern.compile("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\/\\d{1,2}$");

    public Context context;
    /**
     * Null until a fetch result has been handled. While it is null, detectPublicIp does nothing
     * and the network receiver fetches instead of checking.
     */
    public ArrayList<IpRange> ipRanges = null;

    public boolean inRange;
    /**
     * lastIp and inRange hold the last handled result; a new result replaces them only when its IP
     * differs from lastIp.
     */
    public String lastIp;
    public DetectActionListener listener;

    public String [] detectUrls = new String[] {"https://ipinfo.io/ip","https://ifcfg.me/ip"};


    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction needs a looper thread such as the main one. Every field update done by these
     * messages runs there.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ranges delivered by fetchRangesAsync; storing them comes before the IP check,
                // which needs them.
                case 1:
                    ipRanges = (ArrayList<IpRange>) msg.obj;
                    detectPublicIp();

                    break;
                // The delayed registration queued by start2.
                case 2:
                    registerReceivers();

                    break;
                case 3:
                    // Check result posted by the worker thread in detectPublicIp.
                    ConfirmResult confirmResult = (ConfirmResult)msg.obj;
                    handleResult(confirmResult);

                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The class is static and holds a weak reference, so a registered receiver does not keep the
     * detector alive; once the detector is collected, broadcasts are ignored.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        public WeakReference<IPRangeDetector> detectorRef;

        public NetworkReceiver(IPRangeDetector detector){
            this.detectorRef = new WeakReference<>(detector);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            IPRangeDetector detector = detectorRef.get();
            if(detector == null){
                return;
            }

            CPLog.i(TAG, "NetworkReceiver detect");

            // Without a loaded list it fetches one, whose arrival triggers the check; otherwise it
            // checks the current IP again.
            if(CommonUtils.isNetworkConnectionAvailable(context)) {
                if (detector.ipRanges == null)
                    detector.fetchRangesAsync();
                else
                    detector.detectPublicIp();
            }
        }
    };


    public NetworkReceiver networkReceiver;

    public static IpRange parseRange(String range){
        IpRange ipRange = null;
        try{
            Matcher m = IP_RANGE_PATTERN.matcher(range);
            if (m.matches()){
                String[] strs = range.split("/");
                if (strs.length == 2)
                    ipRange = new IpRange(strs[0], Integer.parseInt(strs[1]));
            }
        }catch (Exception ex) {
            ipRange = null;
        }

        //check the return ipRange is valid or not
        if (ipRange != null) {
            // The IpRange constructor stores a null address when resolution fails, so this also
            // drops unresolvable entries.
            if (ipRange.address == null || (ipRange.prefixLength < 0 || ipRange.prefixLength > 32))
                ipRange = null;
        }

        return ipRange;
    }

    /**
     * Skips null or empty strings and any entry parseRange rejects, so the result is never null
     * but may be empty. The array itself must not be null.
     */
    public static ArrayList<IpRange> parseRanges(String[] ranges){
        ArrayList<IpRange> ipRangeList = new ArrayList<IpRange>();
        for (int i = 0; i < ranges.length; i++){

            String s = ranges[i];

            if (!TextUtils.isEmpty(s)) {
                try {
                    IpRange ipRange = parseRange(s);
                    //add the result if it is valid
                    if (ipRange != null && ipRange.address != null && ipRange.prefixLength >= 0) {
                        ipRangeList.add(ipRange);
                    }
                } catch (Exception ex) {}
            }
        }
        return ipRangeList;
    }

    public static int toInt(byte[] bytes) {
        int result = 0;
        result = result | (bytes[0] & 0xFF) << 24;
        result = result | (bytes[1] & 0xFF) << 16;
        result = result | (bytes[2] & 0xFF) << 8;
        result = result | (bytes[3] & 0xFF) << 0;
        return result;
    }

    public static boolean isAddressInRange(InetAddress address, IpRange range) {
        if (address == null)
            return false;
        if (range == null)
            return false;
        int prefixLength = range.prefixLength;
        int ip = toInt(address.getAddress());
        int subnet = toInt(range.address.getAddress());
        // Java masks int shift counts to five bits, so shifting by 32 would leave all ones; prefix
        // 0 is therefore special-cased to mask 0, which makes every address match. For prefix 24
        // the mask is 0xFFFFFF00.
        int shift = prefixLength == 0 ? 0 : 0xffffffff << (32 - prefixLength);
        int destAddr = subnet & shift;
        int srcAddr = ip & shift;

        return (destAddr == srcAddr);
    }

    /**
     * Returns null for a null or empty list; otherwise returns a result naming the first matching
     * range. getByName throws UnknownHostException for an unresolvable IP string, and callers must
     * handle it.
     */
    public static ConfirmResult checkAddress(String detectIp, ArrayList<IpRange> ipRanges) throws UnknownHostException{
        if (ipRanges == null || ipRanges.isEmpty())
            return null;

        //find
        InetAddress target = InetAddress.getByName(detectIp);
        if (target == null)
            return null;

        IpRange matchedRange = null;

        boolean confirmValue = false;

        if (ipRanges.size() > 0){
            Iterator iter = ipRanges.iterator();
            while (iter.hasNext()){
                IpRange range = (IpRange)iter.next();

                //if the range is not valid, do nothing
                if (range == null || range.address == null || range.prefixLength < 0 || range.prefixLength > 32)
                    continue;

                confirmValue = isAddressInRange(target, range);
                if (confirmValue) {
                    matchedRange = range;
                    break;
                }
            }
        }

        return new ConfirmResult(detectIp, confirmValue, matchedRange == null? null : matchedRange.toString());
    }

    public IPRangeDetector(Context context){
        this.context = context;
    }

    /**
     * The context argument only feeds the connectivity check; receivers use the context given to
     * the constructor. Clearing ipRanges forces a fresh download before any IP check.
     */
    public void start2(Context context, DetectActionListener listener){
        this.listener = listener;

        boolean hasInternet = CommonUtils.isNetworkConnectionAvailable(context.getApplicationContext());
        ipRanges = null;
        if (hasInternet) {
            fetchRangesAsync();
            Message message = Message.obtain();
            message.what = 2;
            // With a connection, receivers are registered only after this 10-second delay, and
            // stop removes the pending message.
            handler.sendMessageDelayed(message, 10000);

        }else{
            // Unregistering first makes registerReceivers pass its null check and register a fresh
            // receiver.
            unregisterReceivers();
            registerReceivers();
        }
    }

    /**
     * Fetch and check threads already running are not stopped, so messages 1 and 3 can still
     * arrive afterwards.
     */
    public void stop(){
        handler.removeMessages(2);
        unregisterReceivers();
    }

    /**
     * Does nothing until ranges are loaded. The geo callback hands the check to a new thread,
     * which posts a message-3 result back to the handler. A failed request or an empty IP produces
     * no result and no retry until the next broadcast or start2 call.
     */
    public synchronized void detectPublicIp(){
        if (ipRanges == null)
            return;

        ServiceGenerator.getApiService().getGeo().enqueue(new CompatibleApiResponseCallback<GeoInfo>() {
            @Override
            public void onSuccess(GeoInfo geoInfo) {
                if(geoInfo == null || TextUtils.isEmpty(geoInfo.publicIp)){
                    return;
                }

                final GeoInfo info = geoInfo;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmResult confirmResult = null;
                        try {
                            // Reading the field once into a local keeps the same list for the
                            // whole check, even if the handler replaces the field meanwhile.
                            ArrayList<IpRange> ranges = ipRanges;
                            if (ranges != null) {
                                confirmResult = checkAddress(info.publicIp, ranges);
                            }
                        } catch (UnknownHostException e) {
                        }
                        // An unresolvable IP is swallowed above, which leaves confirmResult null,
                        // so nothing is posted.
                        if(confirmResult!= null) {
                            //process in main thread
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = confirmResult;
                            handler.sendMessageDelayed(message, 100);
                        }
                    }
                });
                thread.start();
            }

            @Override
            public void onFailure(int code, JSONObject errorBody, String message, Throwable throwable) {
            }
        });
    }

    /**
     * Acts only on a changed IP. The same IP reported again changes nothing, so onDetected fires
     * at most once per new in-range IP, and a new out-of-range IP just sets inRange to false.
     */
    public void handleResult(ConfirmResult confirmResult){
        if (confirmResult == null || confirmResult.detectIp == null)
            return;
        String detectIp = confirmResult.detectIp;
        boolean detectResult = confirmResult.detectResult;
        // True whenever detectIp differs from lastIp, including the first result while lastIp is
        // still null.
        boolean differentIp = (lastIp == null && detectIp != null) || !TextUtils.equals(detectIp,lastIp);

        if (differentIp) {
            lastIp = detectIp;
            inRange = detectResult;

            if (inRange && listener != null) {
                listener.onDetected();
            }
        }
    }

    /**
     * One receiver instance is registered under three filters, one per broadcast action. The null
     * check keeps repeated calls from registering it twice.
     */
    public void registerReceivers(){
        if (networkReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkReceiver(this);
            context.registerReceiver(networkReceiver, intentFilter);
            intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            context.registerReceiver(networkReceiver, intentFilter);
            intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            context.registerReceiver(networkReceiver, intentFilter);
        }
    }

    public void unregisterReceivers(){
        // A single unregisterReceiver call removes all three filter registrations of the receiver.
        if(networkReceiver!= null)
            context.unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    /**
     * Reads the whole body into one string, expects a JSON object with an array under the key
     * below, and parses that array with parseRanges. getJSONArray throws JSONException if the key
     * is missing or not an array, and a failed request throws IOException. The connection is
     * disconnected in the finally block in every case.
     */
    public ArrayList<IpRange> fetchRanges() throws IOException, JSONException {
        URL url = new URL("https://updates.example/android/ip_range.json");
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String str = null;
            while((str=in.readLine()) != null){
                sb.append(str);
            }

            JSONObject jObject  = new JSONObject(sb.toString());


            JSONArray ranges = jObject.getJSONArray("telkomsel_ip_range");
            if (ranges != null){
                int total = ranges.length();
                String[] strs = new String[ranges.length()];

                for (int i = 0; i < total; i++){
                    // optString returns an empty string for missing or non-string entries, and
                    // parseRanges skips those.
                    strs[i] = ranges.optString(i);
                }

                return parseRanges(strs);
            }
        } finally {
            urlConnection.disconnect();
        }

        return null;
    }

    /**
     * Each call starts a new thread. The local list inside shadows the field, which changes only
     * when the handler receives message 1. Exceptions are only printed, and nothing is posted.
     */
    public void fetchRangesAsync() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On failure ipRanges stays null and detection waits for a later fetch.
                    ArrayList<IpRange> ipRanges = fetchRanges();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = ipRanges;
                    handler.sendMessageDelayed(message, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * After this, listener is null so later results notify no one, and queued messages of all
     * three kinds are dropped.
     */
    public void destroy(){
        stop();
        context = null;
        listener = null;
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    /**
     * Resolves the host string once, at construction. A failure leaves address null, which every
     * validity check above rejects.
     */
    public static class IpRange{
        public InetAddress address;
        public int prefixLength;

        public IpRange(String hostName, int prefixLength){
            try {
                this.address = InetAddress.getByName(hostName);
            } catch (UnknownHostException e) {
                this.address = null;
            }

            this.prefixLength = prefixLength;
        }

        /**
         * Prints "address/prefix", or a placeholder when the address did not resolve.
         */
        public String toString(){
            return address == null? "[invalid subnet mask]" : address.getHostAddress() + "/" + prefixLength;
        }
    }

    /**
     * detectResult is boxed but is always set from a primitive here; matchedRange is null when no
     * range matched.
     */
    public static class ConfirmResult{
        public String detectIp;
        public Boolean detectResult;
        public String matchedRange;

        public ConfirmResult(String aDetectIp, boolean bDetectResult, String detectedRange){
            this.detectIp = aDetectIp;
            this.detectResult = bDetectResult;
            this.matchedRange = detectedRange;
        }
    }

    /**
     * Called on the handler's thread when a newly seen public IP lies inside a range.
     */
    public interface DetectActionListener{
        void onDetected();
    }
}
