/*
 * Turns a JSON payload of upcoming titles into a queue of these objects and exposes their poster
 * URLs by size key. getComingSoonInfoList walks the items array, copying five text fields and
 * every posters entry into imageMap, and the poster getters then read imageMap.
 */
package com.zentevia.asiaplay.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComingSoonInfo implements Parcelable {

    public String publish_date;   //發佈日期
    public String video_id;       //影片ID
    public String title;          //影片名稱
    public String banner;
    public String comment;        //影片文字訊息
    /**
     * Keyed by the size names found in the posters JSON object, for example 1200x675, with URL
     * strings as values. It starts empty, so the getters never see a null map.
     */
    public HashMap<String, String> imageMap = new HashMap<>();

    private static final String KEY_PUBLISH_DATE = "publish-date";
    private static final String KEY_VIDEO_ID = "video-id";
    private static final String KEY_BANNER = "banner";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COMMENT = "comment";
    private static final String KEY_POSTERS = "posters";

    public ComingSoonInfo() {
    }

    public static final Creator<ComingSoonInfo> CREATOR = new Creator<ComingSoonInfo>() {
        @Override
        public ComingSoonInfo createFromParcel(Parcel in) {
            return new ComingSoonInfo(in);
        }

        @Override
        public ComingSoonInfo[] newArray(int size) {
            return new ComingSoonInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publish_date);
        dest.writeString(video_id);
        dest.writeString(title);
        dest.writeString(banner);
        dest.writeString(comment);
    }

    /**
     * Reads the five strings in the same order in which writeToParcel writes them.
     */
    public ComingSoonInfo(Parcel in) {
        publish_date = in.readString();
        video_id = in.readString();
        title = in.readString();
        banner = in.readString();
        comment = in.readString();
    }

    /**
     * Returns the URL stored under key 1200x675, or null when the posters object had no such key.
     */
    public String getPreferLargePoster() {
        return imageMap.get("1200x675");
    }

    public String getPreferSmallPoster() {
        return imageMap.get("544x306");
    }

    /**
     * Returns an empty queue when items is missing, and otherwise one entry per array element, in
     * array order, because LinkedList keeps insertion order. optString gives an empty string
     * rather than null for a missing text key, so the text fields of a parsed item are never null.
     */
    public static Queue<ComingSoonInfo> getComingSoonInfoList(JSONObject jObj) {
        Queue<ComingSoonInfo> list = new LinkedList<ComingSoonInfo>();
        JSONArray jArr = jObj.optJSONArray("items");
        if (jArr != null) {
            final int LEN = jArr.length();
            for (int i = 0; i < LEN; i++) {
                JSONObject item = jArr.optJSONObject(i);
                ComingSoonInfo info = new ComingSoonInfo();
                info.publish_date = item.optString(KEY_PUBLISH_DATE);
                info.video_id = item.optString(KEY_VIDEO_ID);
                info.banner = item.optString(KEY_BANNER);
                info.title = item.optString(KEY_TITLE);
                info.comment = item.optString(KEY_COMMENT);
                // Every key in posters is copied, not just the two sizes the getters use, and a
                // missing posters object leaves imageMap empty.
                JSONObject posters = item.optJSONObject(KEY_POSTERS);
                if (posters != null) {
                    Iterator<String> keys = posters.keys();
                    if (keys != null) {
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (key != null) {
                                String hrefStr = posters.optString(key);
                                if (hrefStr != null) {
                                    info.imageMap.put(key, hrefStr);
                                }
                            }
                        }
                    }
                }
                list.add(info);
            }
        }
        return list;
    }
}
