/*
 * Declares an ad player that is driven one ad at a time through a LabelHolder2 handle: loading
 * takes AdLoadOptions, play, pause and stop act on that same handle, and registered
 * AdEventListener instances receive that ad's lifecycle events.
 */
package unnamed;

public interface AdPlayer extends w9 {
    void addCallback(AdEventListener listener);

    void loadAd(LabelHolder2 holder, AdLoadOptions options);

    void release();

    void pauseAd(LabelHolder2 holder);

    void playAd(LabelHolder2 holder);

    void removeCallback(AdEventListener listener);

    void stopAd(LabelHolder2 holder);

    interface AdEventListener {
        void onAdEnded(LabelHolder2 holder);

        void onAdError(LabelHolder2 holder, AdErrorInfo errorInfo);

        void onAdLoaded(LabelHolder2 holder);

        void onAdStarted(LabelHolder2 holder);

        void onAdPaused(LabelHolder2 holder);

        void onAdResumed(LabelHolder2 holder);

        /**
         * onContentComplete is the only event here that carries no holder.
         */
        void onContentComplete();

        void onAdClicked(LabelHolder2 holder);
    }
}
