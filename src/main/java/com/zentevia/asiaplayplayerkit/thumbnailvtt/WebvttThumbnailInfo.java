/*
 * Splits a thumbnail cue path that may end in an #xywh=x,y,w,h fragment into the image path and a
 * crop Rect. It then pairs the resulting ThumbnailCue with its start and end times in
 * microseconds.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Rect;

import java.util.StringTokenizer;

public class WebvttThumbnailInfo {
    public final long startTimeUs;
    public final long endTimeUs;
    public final ThumbnailCue thumbnailCue;
    public WebvttThumbnailInfo(String path, long startTimeUs, long endTimeUs) {
        int inx = path.indexOf("#xywh=");
        if (inx < 0) {
            thumbnailCue = new ThumbnailCue(path, null);
        } else {
            String imgPath = path.substring(0, inx);
            // Skips the six characters of the marker, leaving the comma-separated numbers.
            String xywh = path.substring(inx + 6);
            StringTokenizer st = new StringTokenizer(xywh, ",");
            int size = st.countTokens();
            // These defaults fail the check below unless all four values are parsed.
            int x=-1, y=-1, width=0, height=0;
            boolean ok = false;
            if (size == 4) {
                for (int i = 0; i < size; i++) {
                    // A non-numeric token makes Integer.parseInt throw NumberFormatException out
                    // of the constructor.
                    if (i == 0) x = Integer.parseInt(st.nextToken());
                    if (i == 1) y = Integer.parseInt(st.nextToken());
                    if (i == 2) width = Integer.parseInt(st.nextToken());
                    if (i == 3) height = Integer.parseInt(st.nextToken());
                }
                if (x >= 0 && y >= 0 && width > 0 && height > 0) {
                    ok = true;
                }
            }
            if (ok) {
                // Rect takes right and bottom edges, so #xywh=0,90,160,90 becomes Rect(0, 90, 160,
                // 180).
                Rect rect = new Rect(x, y, x + width, y + height);
                thumbnailCue = new ThumbnailCue(imgPath, rect);
            } else {
                // A fragment that is missing or invalid keeps the image path with no crop Rect.
                thumbnailCue = new ThumbnailCue(imgPath, null);
            }
        }

        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    public WebvttThumbnailInfo(ThumbnailCue thumbnailCue, long startTimeUs, long endTimeUs) {
        this.thumbnailCue = thumbnailCue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    @Override
    public String toString() {
        return "WebvttThumbnailInfo{" +
                "startTimeUs=" + startTimeUs +
                ", endTimeUs=" + endTimeUs +
                ", thumbnailCue=" + thumbnailCue +
                '}';
    }
}
