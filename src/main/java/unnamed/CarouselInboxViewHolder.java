/*
 * Binds an inbox message that has several content items to a carousel row made of a view pager, a
 * row of dot indicators, a timestamp and a clickable body. Binding runs the base class first and
 * then sets colours and visibility. It then installs a fresh pager adapter, rebuilds the dots from
 * scratch and registers a page listener that keeps one dot highlighted. The listener and the
 * holder share the dot array created during binding, and the number of dots equals the number of
 * content items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.clevertap.android.sdk.inbox.CTCarouselViewPager;
import com.clevertap.android.sdk.inbox.CTInboxListViewFragment;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;

import java.util.ArrayList;

public final class CarouselInboxViewHolder extends bc0 {
    public final CTCarouselViewPager carouselViewPager;
    public final LinearLayout dotsLayout;
    public final RelativeLayout bodyLayout;
    public final TextView timestampView;

    /**
     * Page listener that keeps the dot array in step with the pager; only c, which receives a page
     * index, does any work, and the other two callbacks are empty.
     */
    public final class CarouselPageChangeListener implements ViewPager.h {
        public final Context context;
        public final ImageView[] dots;

        public CarouselPageChangeListener(Context context, ImageView[] imageViewArr) {
            this.context = context;
            this.dots = imageViewArr;
            // Highlights the first dot at construction, so the array must hold at least one
            // element or this throws.
            imageViewArr[0].setImageDrawable(context.getResources().getDrawable(j57.ct_selected_dot, null));
        }

        @Override // androidx.viewpager.widget.ViewPager.h
        public final void b(int i) {
        }

        @Override // androidx.viewpager.widget.ViewPager.h
        public final void d(int i, float f) {
        }

        @Override // androidx.viewpager.widget.ViewPager.h
        public final void c(int i) {
            // Resets every dot to the unselected drawable and then selects index i. For example,
            // with 3 dots and i = 2, dots 0 and 1 end up unselected and dot 2 selected. An index
            // outside the array throws ArrayIndexOutOfBoundsException.
            for (ImageView imageView : this.dots) {
                imageView.setImageDrawable(this.context.getResources().getDrawable(j57.ct_unselected_dot, null));
            }
            this.dots[i].setImageDrawable(this.context.getResources().getDrawable(j57.ct_selected_dot, null));
        }
    }

    /**
     * Looks up the pager, the dot container, the timestamp and the body once, so the inflated
     * layout needs all four ids for binding to work.
     */
    public CarouselInboxViewHolder(View view) {
        super(view);
        this.carouselViewPager = (CTCarouselViewPager) view.findViewById(v57.image_carousel_viewpager);
        this.dotsLayout = (LinearLayout) view.findViewById(v57.sliderDots);
        this.timestampView = (TextView) view.findViewById(v57.carousel_timestamp);
        this.bodyLayout = (RelativeLayout) view.findViewById(v57.body_linear_layout);
    }

    @Override // unnamed.bc0
    public final void E(CTInboxMessage cTInboxMessage, CTInboxListViewFragment cTInboxListViewFragment, int i) {
        super.E(cTInboxMessage, cTInboxListViewFragment, i);
        CTInboxListViewFragment cTInboxListViewFragment2 = G.get();
        Context applicationContext = com.zentevia.asiaplay.R().getApplicationContext();
        ArrayList<CTInboxMessageContent> arrayList = cTInboxMessage.E;
        // The first content item supplies the timestamp text colour, so an empty content list
        // throws here.
        CTInboxMessageContent cTInboxMessageContent = arrayList.get(0);
        this.timestampView.setVisibility(0);
        if (cTInboxMessage.F) {
            this.I.setVisibility(8);
        } else {
            this.I.setVisibility(0);
        }
        this.timestampView.setText(bc0.D(cTInboxMessage.B));
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, for both
        // the timestamp and the body background.
        this.timestampView.setTextColor(Color.parseColor(cTInboxMessageContent.I));
        this.bodyLayout.setBackgroundColor(Color.parseColor(cTInboxMessage.w));
        CTCarouselViewPager cTCarouselViewPager = this.carouselViewPager;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cTCarouselViewPager.getLayoutParams();
        // A new adapter is built on every bind, so a recycled holder does not keep the previous
        // message's pages.
        cTCarouselViewPager.setAdapter(new xa0(applicationContext, cTInboxListViewFragment, cTInboxMessage, layoutParams, i));
        int size = arrayList.size();
        LinearLayout linearLayout = this.dotsLayout;
        // Clears dots left by an earlier binding of this recycled view before new ones are added;
        // without this, indicators would pile up across binds.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        ImageView[] imageViewArr = new ImageView[size];
        // Fills the array with one dot view per content item and adds the dots to the container,
        // so the array length equals the content count.
        bc0.I(imageViewArr, size, applicationContext, linearLayout);
        imageViewArr[0].setImageDrawable(applicationContext.getResources().getDrawable(j57.ct_selected_dot, null));
        cTCarouselViewPager.b(new CarouselPageChangeListener(com.zentevia.asiaplay.R().getApplicationContext(), imageViewArr));
        // The body click listener receives the position, the message, the fragment read from G at
        // bind time, and the pager.
        this.bodyLayout.setOnClickListener(new cc0(i, cTInboxMessage, cTInboxListViewFragment2, cTCarouselViewPager));
        H(cTInboxMessage, i);
    }
}
