/*
 * Builds cards for programs the user has rented or redeemed, one card per ProgramWrap, bound
 * through the base adapter's bindItem hook. For each card it binds the program and judges
 * availability and expiry from the wrap's purchased orders at the current time. It then writes a
 * two-line comment: the date of the first order, worded as rented or redeemed, followed by either
 * an unavailable notice or the expiry text. It also fills a watching-progress bar from the
 * continue-watch record and reports each bind to the optional e-commerce listener.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.holder.ProgramWrapCardViewHolder;
import com.zentevia.asiaplay.cloud.model.ContinueWatch;
import com.zentevia.asiaplay.cloud.model.PurchasedOrder;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.tool.CommonUtils;
import com.zentevia.asiaplay.tool.GoogleTool;
import com.zentevia.asiaplay.view.VideoImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchasedAndRedeemedVideoRecyclerAdapter extends ItemListSetterGetterAdapter<ProgramWrap, PurchasedAndRedeemedVideoRecyclerAdapter.ViewHolder> {
    public int defaultPosition = -1;
    /**
     * Backing list, held by reference and not copied; it may be null, which getItemCount reports
     * as zero items.
     */
    public List<ProgramWrap> programWraps;
    public Context context;
    public DataItemClickListener<ProgramWrap> itemClickListener;
    public GoogleTool.OnSendECommerceOfProgramWrapEvent eCommerceListener;

    public PurchasedAndRedeemedVideoRecyclerAdapter(Context context, ArrayList<ProgramWrap> programWrapsArrayList, DataItemClickListener<ProgramWrap> itemClickListener, GoogleTool.OnSendECommerceOfProgramWrapEvent onSendECommerceListener) {
        this.context = context;
        programWraps = programWrapsArrayList;
        this.eCommerceListener = onSendECommerceListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<ProgramWrap> getItems() {
        return programWraps;
    }


    @Override
    public boolean isPlaceholder(ProgramWrap item) {
        return false;
    }

    @Override
    public int getItemCount() {
        return programWraps != null ? programWraps.size() : 0;
    }

    @Override
    public DataItemClickListener<ProgramWrap> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setItems(List<ProgramWrap> items) {
        // The reference is replaced directly, and notifyDataSetChanged redraws every card because
        // no difference between the lists is computed.
        programWraps = items;
        notifyDataSetChanged();
    }

    @Override
    public void recycleHolder(ViewHolder holder) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_purchased_movie, parent, false));
    }

    /**
     * Returns 0 when the wrap or its continue-watch record is null, so the progress bar starts
     * empty instead of failing.
     */
    public final int getElapsedTime(ProgramWrap programWrap) {
        int elapsedTime = 0;
        if (programWrap != null) {
            ContinueWatch continueWatch = programWrap.continueWatch;
            if (continueWatch != null) {
                elapsedTime = continueWatch.timeElapsed;
            }
        }
        return elapsedTime;
    }

    @Override
    public void bindItem(final PurchasedAndRedeemedVideoRecyclerAdapter.ViewHolder holder, final int i) {
        final ProgramWrap programWrap = programWraps.get(i);
        holder.bindProgram(programWrap);
        List<PurchasedOrder> purchasedOrderList;

        // One timestamp serves both checks, so availability and expiry are judged at the same
        // moment.
        long currentTime = System.currentTimeMillis();

        boolean isAvailable = GenericModelUtils.isProgramAvailable(programWrap.program, programWrap.purchasedOrderList, currentTime);
        boolean isExpired = false;
        // isExpired stays false when the wrap has no order list; otherwise it is true when no
        // order is valid at that timestamp.
        if (programWrap.purchasedOrderList != null) {
            isExpired = !GenericModelUtils.hasValidPurchasedOrder(programWrap.purchasedOrderList, currentTime);
        }

        // Only the first order is shown; with a null or empty order list the comment view is not
        // touched.
        if ((purchasedOrderList = programWrap.purchasedOrderList) != null && purchasedOrderList.size() > 0) {
            final PurchasedOrder purchasedOrder = programWrap.purchasedOrderList.get(0);
            String expiredDateStr = purchasedOrder.orderEndDate;
            boolean isWatchEndDate = false;
            // A TVOD watch end date takes precedence over the order end date, and the flag tells
            // the expiry text which of the two it shows.
            if (purchasedOrder.tvodOrder != null && purchasedOrder.tvodOrder.watchEndDate != null) {
                expiredDateStr = purchasedOrder.tvodOrder.watchEndDate;
                isWatchEndDate = true;
            }

            Date expiredDate = ParseDateUtils.parseDate(expiredDateStr);
            Calendar calender = Calendar.getInstance();
            Date orderEndDate = calender.getTime();
            String orderEndDateText = "";
            String orderDateText = "";
            Date orderDate = ParseDateUtils.parseDate(purchasedOrder.orderDate);
            // Falls back to the raw order date string when it cannot be parsed, and stays empty
            // when there is no order date.
            if (!TextUtils.isEmpty(purchasedOrder.orderDate)) {
                orderDateText = purchasedOrder.orderDate;

                if (orderDate != null) {
                    orderDateText = ZenteViaDateFormatUtils.formatFullDate(orderDate, Locale.getDefault());
                }
            }
            // Expiry text is built only when the chosen end date parses; otherwise the second line
            // of the comment is blank.
            if (expiredDate != null) {
                orderEndDateText = CommonUtils.getExpiredDisplayedDataText(context, new Date(), expiredDate, isWatchEndDate);
            }

            String rentedOn = context.getString(R.string.rented_on, orderDateText);
            // Redeemed orders use the redeem wording instead of the rented wording; both get the
            // same order date text.
            if (purchasedOrder.isRedeem) {
                rentedOn = context.getString(R.string.redeen_on, orderDateText);
            }

            holder.comment.setText(rentedOn);

            ArrayList<PurchasedOrder> itemList = new ArrayList<>();
            itemList.add(purchasedOrder);

            // append keeps the first line in place, and the second line is either the unavailable
            // notice or the expiry text.
            if (!isAvailable) {
                holder.comment.append("\n" + context.getString(R.string.poster_wording_Unavailable));
            } else {
                holder.comment.append("\n" + orderEndDateText);
            }


        }


        if (holder.poster instanceof VideoImageView) {
            ((VideoImageView) holder.poster).setUnPublished(!isAvailable);
            ((VideoImageView) holder.poster).setExpired(isExpired);
        }
        // An unavailable program gets a disabled card as well as the unpublished poster overlay.
        holder.cardView.setEnabled(isAvailable);

        {
            // Progress is the elapsed time divided by 60 times the duration; e.g. elapsed 1800
            // with duration 60 gives 1800 / 3600 = 0.5, which is shown as 50 of 100.
            final float duration = programWrap.program.duration;
            final int timeElapsed = getElapsedTime(programWrap);

            // calculate watching progress percentage
            double progress = (timeElapsed / (60 * duration));

            // The value is computed now and captured, but the bar update is posted to the card's
            // message queue, so it runs on the UI thread after this bind returns.
            holder.cardView.post(new Runnable() {
                @Override
                public void run() {
                    holder.watchingProgress.setVisibility(View.VISIBLE);

                    holder.watchingProgress.setMax(100);
                    holder.watchingProgress.setProgress((int) (progress * 100));
                    holder.watchingProgress.invalidate();
                    holder.watchingProgress.requestLayout();
                }
            });

        }
        // Tags are shown only for available programs and are hidden otherwise, so a recycled
        // holder does not keep tags from an earlier card.
        if (isAvailable) {
            {
                holder.bindTags(programWrap, false);
            }
        } else {
            holder.hideTags();
        }

        // The event is sent on every bind, so a card that scrolls back into view sends it again
        // with its position.
        if (eCommerceListener != null) {
            eCommerceListener.onSendECommerceEvent(programWrap, i);
        }


    }

    public static class ViewHolder extends ProgramWrapCardViewHolder {


        public ViewHolder(View v) {
            super(v);

        }
    }
}
