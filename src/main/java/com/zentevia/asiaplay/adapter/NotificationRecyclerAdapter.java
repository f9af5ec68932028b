/*
 * Lists notifications, each row showing a date, a title, a message, an icon chosen by style type
 * and a background that differs for unread items, and decides per row what a tap does. A row whose
 * notification yields an intent with a destination shows an arrow, and a tap starts that intent
 * with two extras and then logs a NotificationListClick event. Otherwise a row with a campaign
 * code sends the code to a copy-to-clipboard screen through the static copy helpers. Entries live
 * in an internal list refilled by setNotifications, which redraws everything.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.analytics.UserTrackEvent;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.databinding.ItemNotification2Binding;
import com.zentevia.asiaplay.messaging.PushNotificationStyleType;
import com.zentevia.asiaplay.model.notification.CpNotification;
import com.zentevia.asiaplay.widget.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class NotificationRecyclerAdapter extends RecyclerView.Adapter<NotificationRecyclerAdapter.ViewHolder> {
    public ArrayList<CpNotification> notifications = new ArrayList<>();
    public Context context;

    public NotificationRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Thin wrapper over startCopyActivity that passes every argument through unchanged.
     */
    public static void sendCopyAction(Context context, CharSequence actionLabel, CharSequence textToCopy, String action, String category, String label, String referralSource) {
        startCopyActivity(context, actionLabel, textToCopy, action, category, label, referralSource);
    }

    /**
     * Builds an intent with a custom action and carries the text to copy, its label and four
     * tracking strings as extras.
     */
    public static Intent buildCopyIntent(Context context, CharSequence actionLabel, CharSequence textToCopy, String action, String category, String label, String referralSource) {
        Intent intent = new Intent("ACTION_COPY_TO_CLIPBOARD");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_SHARE", textToCopy);
        intent.putExtra("user_label", actionLabel);
        intent.putExtra("action", action);
        intent.putExtra("category", category);
        intent.putExtra("label", label);
        intent.putExtra("referralSource", referralSource);
        return intent;
    }

    public static void startCopyActivity(Context context, CharSequence actionLabel, CharSequence textToCopy, String action, String category, String label, String referralSource) {
        Intent intent = buildCopyIntent(context, actionLabel, textToCopy, action, category, label, referralSource);
        // NEW_TASK is required for startActivity from a context that is not an Activity. With
        // SINGLE_TOP and the CLEAR_TOP set in buildCopyIntent, an existing instance in the task is
        // brought forward and the activities above it are cleared, instead of a second one being
        // started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Payment-failure, expiry and group-account types each get their own drawable; every other
     * type, including null, falls back to the discount icon.
     */
    public static int getIconResource(CpNotification notification) {
        PushNotificationStyleType type = notification.getStyleType();
        final int iconResourceId;
        if (type == PushNotificationStyleType.PAY_FAIL) {
            iconResourceId = R.drawable.ic_notification_dollar_circle;
        } else if (type == PushNotificationStyleType.EXPIRE) {
            iconResourceId = R.drawable.ic_notification_countdown;
        } else if (type == PushNotificationStyleType.GROUP_ACCOUNT) {
            iconResourceId = R.drawable.ic_notification_group;
        } else {
            iconResourceId = R.drawable.ic_notification_discount;
        }
        return iconResourceId;
    }

    /**
     * The last row hides its divider so nothing is drawn below the final item, and every other row
     * shows it.
     */
    public final void updateDivider(ViewHolder holder, int position) {
        /**
         * update divider
         */
        if (position == (getItemCount() - 1)) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        updateDivider(holder, position);
        CpNotification notification = notifications.get(position);

        /**
         * item click effect
         */
        if (notification.getUnread()) {
            holder.itemView.setBackgroundResource(R.drawable.selector_my_notification_unread);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.selector_my);
        }
        final CharSequence title = notification.getLabel(this.context);
        final CharSequence messageContent = notification.getMessage(this.context);

        /**
         * default : ""
         */
        if (!TextUtils.isEmpty(notification.getCreatedDate())) {
            // Only a non-empty created date is parsed and formatted in the default locale;
            // otherwise the text is cleared so a reused holder drops the previous row's date.
            final String timeText = ZenteViaDateFormatUtils.formatFullDate(ParseDateUtils.parseDate(notification.getCreatedDate()), Locale.getDefault());
            holder.binding.date.setText(timeText);
        } else {
            holder.binding.date.setText("");
        }
        holder.binding.title.setText(title);
        holder.binding.messageContent.setText(messageContent);

        /**
         * default : none
         */
        int resID = getIconResource(notification);
        // A zero ID hides the icon but keeps its space, since INVISIBLE is used rather than GONE.
        if (resID != 0) {
            holder.binding.icon.setImageResource(resID);
            holder.binding.icon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.icon.setVisibility(View.INVISIBLE);
        }

        final Intent intent = notification.createIntent(this.context);
        // An intent of type "com.zentevia/notification" counts as having no destination: no arrow
        // and no launch.
        final boolean hasIntent = intent != null && !TextUtils.equals(intent.getType(), "com.zentevia/notification");

        /**
         * arrow icon
         */
        holder.binding.getRoot().setOnClickListener(null);
        // The root's listener is cleared before either branch runs, so a reused holder never keeps
        // the tap action of a previous row.
        if (hasIntent) {
            holder.binding.arrow.setVisibility(View.VISIBLE);
            holder.binding.getRoot().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    // Each tap adds outSide=false and EXTRA_FROM_NOTIFICATION=true to the same
                    // intent before starting it, then logs the title as the button name.
                    if (null != intent) {
                        intent.putExtra("outSide", false);
                        intent.putExtra("EXTRA_FROM_NOTIFICATION", true);
                        context.startActivity(intent);

                        /* initial UserTrackEvent */
                        new UserTrackEvent()
                                .setButtonName(title.toString())
                                .track(context, "NotificationListClick");
                    }
                }
            });
        } else {
            holder.binding.arrow.setVisibility(View.INVISIBLE);
            // With no destination, a tap copies the campaign code, labelled with the
            // Promotion_Code string and with empty tracking fields; a row with no code has no tap
            // action.
            final String campaignCode = notification.getCampaignCode();
            if (!TextUtils.isEmpty(campaignCode)) {
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCopyAction(context, context.getString(R.string.Promotion_Code), campaignCode, "", "", "", "");

                        /* initial UserTrackEvent */
                        new UserTrackEvent()
                                .setButtonName(title.toString())
                                .track(context, "NotificationListClick");
                    }
                });
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNotification2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNotification2Binding binding;

        public ViewHolder(ItemNotification2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list, so later
     * changes to the argument don't reach the adapter; null just empties it.
     */
    public void setNotifications(ArrayList<CpNotification> notifications) {
        this.notifications.clear();
        if (null != notifications) {
            this.notifications.addAll(notifications);
        }
        notifyDataSetChanged();
    }

}
