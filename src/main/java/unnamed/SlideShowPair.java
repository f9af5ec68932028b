/*
 * Holds two SlideShowView references, both fixed when the pair is built.
 */
package unnamed;

import com.zentevia.asiaplay.view.SlideShowView;

public final class SlideShowPair {

    public final SlideShowView first;
    public final SlideShowView second;

    public SlideShowPair(SlideShowView slideShowView, SlideShowView slideShowView2) {
        this.first = slideShowView;
        this.second = slideShowView2;
    }
}
