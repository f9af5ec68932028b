/*
 * Binds a carousel-style inbox message to a list row. Title, body and timestamp come from the
 * first content entry, while the pager shows all entries and a row of dot images tracks the
 * current page. bind first lets the base holder bind, then fills in text and colours and installs
 * a CarouselPagerAdapter. It then rebuilds one dot per content entry with the first marked
 * selected, and attaches a DotPageChangeListener and a body click listener. The page listener
 * shares the dots array created in bind and rewrites the holder's title and body text for each
 * page shown.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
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

public final class CarouselInboxViewHolder2 extends PlayerControlsHolder {
    public final CTCarouselViewPager carouselViewPager;
    public final LinearLayout sliderDots;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView timestampView;

    public CarouselInboxViewHolder2(View view) {
        super(view);
        this.carouselViewPager = view.findViewById(ViewIds.image_carousel_viewpager);
        this.sliderDots = view.findViewById(ViewIds.sliderDots);
        this.titleView = view.findViewById(ViewIds.messageTitle);
        this.messageView = view.findViewById(ViewIds.messageText);
        this.timestampView = view.findViewById(ViewIds.timestamp);
        this.bodyLayout = view.findViewById(ViewIds.body_linear_layout);
    }

    public final RelativeLayout bodyLayout;

    @Override
    public final void bind(CTInboxMessage message, CTInboxListViewFragment fragment, int position) {
        super.bind(message, fragment, position);
        // The click listener set below gets this fragment from the base holder's reference, not
        // the fragment argument.
        CTInboxListViewFragment cachedFragment = fragmentReference.get();
        Context context = fragment.R().getApplicationContext();
        ArrayList<CTInboxMessageContent> messageContents = message.E;
        // Content 0 is read without a size check, so a message with no content entries throws
        // IndexOutOfBoundsException here.
        CTInboxMessageContent messageContent = messageContents.get(0);
        titleView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        titleView.setText(messageContent.H);
        // Color.parseColor throws IllegalArgumentException if a colour string in the message
        // cannot be parsed.
        titleView.setTextColor(Color.parseColor(messageContent.I));
        messageView.setText(messageContent.E);
        messageView.setTextColor(Color.parseColor(messageContent.F));
        if (message.F) {
            readIndicator.setVisibility(View.GONE);
        } else {
            readIndicator.setVisibility(View.VISIBLE);
        }
        timestampView.setVisibility(View.VISIBLE);
        timestampView.setText(PlayerControlsHolder.formatTimestamp(message.B));
        // The timestamp takes the title colour (content field I), not the body colour.
        timestampView.setTextColor(Color.parseColor(messageContent.I));
        bodyLayout.setBackgroundColor(Color.parseColor(message.w));
        // The cast throws ClassCastException unless the pager's layout params are LinearLayout
        // ones; the adapter receives these params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.carouselViewPager.getLayoutParams();
        this.carouselViewPager.setAdapter(new CarouselPagerAdapter(context, fragment, message, layoutParams, position));
        // One dot per content entry, e.g. three entries give three dots.
        int dotsCount = messageContents.size();
        // Removes dots from an earlier bind of this holder so they do not pile up beside the new
        // ones.
        if (this.sliderDots.getChildCount() > 0) {
            this.sliderDots.removeAllViews();
        }
        ImageView[] dots = new ImageView[dotsCount];
        PlayerControlsHolder.addDots(dots, dotsCount, context, this.sliderDots);
        // dots[0] is used straight after addDots, so that helper must have filled slot 0; it is
        // shown selected for the first page.
        ImageView imageView = dots[0];
        Resources resources = context.getResources();
        int ct_selected_dot = DrawableIds.ct_selected_dot;
        ThreadLocal<TypedValue> typedValues = ResourceCache.typedValue;
        imageView.setImageDrawable(resources.getDrawable(ct_selected_dot, null));
        // The listener's c(int) recolours these same dot views and swaps the text for the page
        // index it receives.
        this.carouselViewPager.b(new DotPageChangeListener(fragment.R().getApplicationContext(), this, dots, message));
        this.bodyLayout.setOnClickListener(new CarouselClickListener(position, message, cachedFragment, this.carouselViewPager));
        onMessageBound(message, position);
    }

    /**
     * Keeps the dot row and the holder's title and body text matched to the carousel page.
     */
    public final class DotPageChangeListener implements ViewPager.h {
        public final Context context;
        public final CarouselInboxViewHolder2 holder;
        public final ImageView[] dots;
        public final CTInboxMessage message;

        /**
         * Marks dot 0 selected again, as bind does, so the listener starts from the first page.
         */
        public DotPageChangeListener(Context context, CarouselInboxViewHolder2 holder, ImageView[] imageViewArr, CTInboxMessage message) {
            this.context = context;
            this.holder = holder;
            this.dots = imageViewArr;
            this.message = message;
            ImageView imageView = imageViewArr[0];
            Resources resources = context.getResources();
            int selectedDot = DrawableIds.ct_selected_dot;
            ThreadLocal<TypedValue> typedValues = ResourceCache.typedValue;
            imageView.setImageDrawable(resources.getDrawable(selectedDot, null));
        }

        /**
         * No-op; of the three overrides only c(int) does any work.
         */
        @Override
        public final void b(int i) {
        }

        /**
         * Sets every dot unselected, then dot i selected, so exactly one dot shows as selected;
         * with three dots and i = 2, dots 0 and 1 end unselected. i must be below both the dot
         * count and the content count, or an index exception follows.
         */
        @Override
        public final void c(int i) {
            int length = this.dots.length;
            for (int index = 0; index < length; index++) {
                ImageView imageView = this.dots[index];
                Resources resources = this.context.getResources();
                int unselectedDot = DrawableIds.ct_unselected_dot;
                ThreadLocal<TypedValue> typedValues = ResourceCache.typedValue;
                imageView.setImageDrawable(resources.getDrawable(unselectedDot, null));
            }
            ImageView imageView2 = this.dots[i];
            Resources resources2 = this.context.getResources();
            int selectedDot = DrawableIds.ct_selected_dot;
            ThreadLocal<TypedValue> selectedTypedValues = ResourceCache.typedValue;
            imageView2.setImageDrawable(resources2.getDrawable(selectedDot, null));
            CarouselInboxViewHolder2 holder = this.holder;
            // Text and colours come from content i here, whereas bind always shows content 0.
            holder.titleView.setText(this.message.E.get(i).H);
            this.holder.titleView.setTextColor(Color.parseColor(message.E.get(i).I));
            this.holder.messageView.setText(message.E.get(i).E);
            this.holder.messageView.setTextColor(Color.parseColor(message.E.get(i).F));

        }

        @Override
        public final void d(int i, float f) {
        }
    }
}
