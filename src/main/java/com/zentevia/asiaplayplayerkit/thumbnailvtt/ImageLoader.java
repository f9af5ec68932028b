package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A bitmap source keyed by image address. requestBitmap answers from cache and loads misses in the
 * background.
 */
public interface ImageLoader {

    interface DownloadResultCallback {
        void onImageDownloaded(String key, Bitmap bitmap);
    }

    /**
     * 釋放所有資源，包括快取與線程。
     */
    void release();

    void stop();

    /**
     * The factor by which bitmaps are shrunk on decode. Callers divide image coordinates by it.
     */
    int getSampleSize();
    void preCacheImage(List<String> pendingProcessList);

    /**
     * 請求圖片 Bitmap，若未快取則於背景載入圖片。
     * @param key 圖片來源位址
     * @param callback 圖片載入完成後的回調
     * @return 如果已存在快取，回傳 Bitmap，否則回傳 null 並於背景加載後透過 callback 傳出
     */
    @Nullable
    Bitmap requestBitmap(String key, @Nullable DownloadResultCallback callback);
}
