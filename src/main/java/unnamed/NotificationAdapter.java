/*
 * Shows notifications in a RecyclerView, one row per entry in the notifications list.
 * onCreateViewHolder inflates the row and checks each required child view, failing with the id of
 * the first one that is absent. onBindViewHolder then fills in the date, title, message, icon and
 * background and wires the row's click. Rows whose intent has the internal notification type open
 * a link taken from the push body key, and other rows launch the built intent. The class declares
 * no constructor, so context and notifications have to be assigned before the adapter is used.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.messaging.PushNotification;
import com.zentevia.asiaplay.model.notification.CpNotification;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CpNotification> notifications;

    /**
     * binding is set right after construction in onCreateViewHolder rather than in the
     * constructor, and onBindViewHolder reads it without a null check.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationItemBinding binding;
        public NotificationViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        Context currentContext = this.context;
        
        NotificationItemBinding notificationBinding = holder.binding;
        View insulatedView = holder.itemView;
        TextView itemDate = notificationBinding.date;
        // The divider is set for every position in both directions, because a recycled holder
        // keeps the visibility from its previous row; 8 is View.GONE and 0 is View.VISIBLE, so
        // with 5 items only position 4 hides it.
        View globalDivider = notificationBinding.divider;
        ArrayList<CpNotification> listScope = this.notifications;
        
        // No divider below the last item
        globalDivider.setVisibility(i == listScope.size() - 1 ? 8 : 0);
        
        CpNotification notifyModel = listScope.get(i);
        // The background is set in both branches so that a recycled row never keeps the unread
        // highlight from another item.
        if (notifyModel.unread) {
            insulatedView.setBackgroundResource(R.drawable.selector_my_notification_unread);
        } else {
            insulatedView.setBackgroundResource(R.drawable.selector_my);
        }

        String parsedTitle = notifyModel.getLabel(currentContext);
        String parsedBody = notifyModel.getMessage(currentContext);
        
        // A null or empty createdDate blanks the text instead of leaving the previous row's date
        // in the recycled view.
        if (!TextUtils.isEmpty(notifyModel.createdDate)) {
            itemDate.setText(ZenteViaDateFormatUtils.formatDotted(ParseDateUtils.parseDate(notifyModel.createdDate), Locale.getDefault()));
        } else {
            itemDate.setText("");
        }

        TextView titleLabel = notificationBinding.title;
        View iconArrow = notificationBinding.arrow;
        ImageView mediaIcon = notificationBinding.icon;
        View rootContainer = notificationBinding.root;
        
        titleLabel.setText(parsedTitle);
        notificationBinding.messageContent.setText(parsedBody);
        
        // categoryCode stays null when there is no push payload and becomes NONE when the payload
        // has no titleKey; both cases fall through to the discount icon.
        NotificationType categoryCode = null;
        PushNotification pushPayload = notifyModel.pushNotification;
        
        if (pushPayload != null) {
            categoryCode = NotificationType.NONE;
            if (pushPayload.titleKey != null) {
                // The order of the checks matters: a titleKey containing both CPN_PaymentFailed
                // and CPN_Expiring counts as PAY_FAIL, the action type is consulted only when
                // neither substring is present, and anything left over becomes PROMOTION.
                if (pushPayload.titleKey.contains("CPN_PaymentFailed")) {
                    categoryCode = NotificationType.PAY_FAIL;
                } else if (pushPayload.titleKey.contains("CPN_Expiring")) {
                    categoryCode = NotificationType.EXPIRE;
                } else if (pushPayload.getActionType() == NotificationCategory.GROUP_ACCOUNT) {
                    categoryCode = NotificationType.GROUP_ACCOUNT;
                } else {
                    categoryCode = NotificationType.PROMOTION;
                }
            }
        }

        // Pick the icon by notification type; anything else shows the discount icon
        int resolutionAsset = R.drawable.ic_notification_discount;
        if (categoryCode == NotificationType.PAY_FAIL) {
            resolutionAsset = R.drawable.ic_notification_dollar_circle;
        } else if (categoryCode == NotificationType.EXPIRE) {
            resolutionAsset = R.drawable.ic_notification_countdown;
        } else if (categoryCode == NotificationType.GROUP_ACCOUNT) {
            resolutionAsset = R.drawable.ic_notification_group;
        }
        
        mediaIcon.setImageResource(resolutionAsset);
        // Set to 0, which is View.VISIBLE, on every bind, whatever state the recycled view was
        // left in.
        mediaIcon.setVisibility(0);
        
        // createIntent has to return a non-null Intent, because its type is read straight away;
        // only a type equal to com.zentevia/notification takes the internal branch.
        Intent dispatchIntent = notifyModel.createIntent(currentContext);
        boolean isInternalFlow = TextUtils.equals(dispatchIntent.getType(), "com.zentevia/notification");
        
        // Clears any listener left from a previous bind, because the internal branch sets one only
        // when it finds a URL; without this line a recycled row could open another item's target.
        rootContainer.setOnClickListener(null);
        
        if (isInternalFlow) {
            // 4 is View.INVISIBLE, which hides the arrow but keeps its space in the layout.
            iconArrow.setVisibility(4);
            
            String regexStream = null;
            if (notifyModel.pushNotification != null) {
                regexStream = notifyModel.pushNotification.bodyKey;
            }
            
            // When a match is found, the match replaces bodyKey and is trimmed at both ends if it
            // is longer than 3 characters, so "[abc]" (length 5) becomes "abc" and a match of 3
            // characters or fewer stays as it is. When nothing matches, the whole bodyKey is used
            // unchanged.
            if (regexStream != null) {
                Pattern pathPattern = Pattern.compile("");
                Matcher inferMatcher = pathPattern.matcher(regexStream);
                if (inferMatcher.find()) {
                    regexStream = inferMatcher.group();
                    if (regexStream != null) {
                        int patternLength = regexStream.length();
                        if (patternLength > 3) {
                            // Drop the first and last character of the match
                            regexStream = regexStream.substring(1, patternLength - 1);
                        }
                    }
                }
            }
            
            String matchedUrl = regexStream;
            // A null or empty result leaves the row with no click listener.
            if (!TextUtils.isEmpty(matchedUrl)) {
                rootContainer.setOnClickListener(new LinkClickListener(this, matchedUrl, parsedTitle));
            }
        } else {
            iconArrow.setVisibility(0);
            // Other rows show the arrow (0 is View.VISIBLE) and launch the built intent, passing
            // the title along.
            rootContainer.setOnClickListener(new NotificationClickListener(this, dispatchIntent, parsedTitle));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View compInputBundle = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_notification_2, viewGroup, false);
        // Id of the first child view that could not be found
        int missingId = R.id.arrow;
        // Each lookup first records its id in missingId, so the exception at the end names the
        // first absent child; for example, if date is missing, the message carries the resource
        // name of R.id.date.
        RelativeLayout spatialLayoutContainer = (RelativeLayout) ViewBindings.findChildViewById(compInputBundle, R.id.arrow);
        if (spatialLayoutContainer != null) {
            missingId = R.id.date;
            CPTextView primaryDateLabel = (CPTextView) ViewBindings.findChildViewById(compInputBundle, R.id.date);
            if (primaryDateLabel != null) {
                missingId = R.id.divider;
                View dividerInstance = ViewBindings.findChildViewById(compInputBundle, R.id.divider);
                if (dividerInstance != null) {
                    missingId = com.facebook.applinks.R.id.icon;
                    ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(compInputBundle, com.facebook.applinks.R.id.icon);
                    if (imageViewIcon != null) {
                        missingId = R.id.messageContent;
                        CPTextView primaryMessageContentLabel = (CPTextView) ViewBindings.findChildViewById(compInputBundle, R.id.messageContent);
                        if (primaryMessageContentLabel != null) {
                            missingId = R.id.notification_content;
                            // notification_content has to exist, but it is not kept in the
                            // binding.
                            if (((ConstraintLayout) ViewBindings.findChildViewById(compInputBundle, R.id.notification_content)) != null) {
                                missingId = com.facebook.applinks.R.id.title;
                                CPTextView primaryTitleLabel = (CPTextView) ViewBindings.findChildViewById(compInputBundle, com.facebook.applinks.R.id.title);
                                if (primaryTitleLabel != null) {
                                    // The inflated root has to be a RelativeLayout itself; it
                                    // serves as both the binding root and the holder's item view.
                                    RelativeLayout relativeLayout = (RelativeLayout) compInputBundle;
                                    NotificationItemBinding controlBlock = new NotificationItemBinding(relativeLayout, spatialLayoutContainer, primaryDateLabel, dividerInstance, imageViewIcon, primaryMessageContentLabel, primaryTitleLabel);
                                    NotificationViewHolder holderBridge = new NotificationViewHolder(relativeLayout);
                                    holderBridge.binding = controlBlock;
                                    return holderBridge;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        throw new NullPointerException("Missing required view with ID: ".concat(compInputBundle.getResources().getResourceName(missingId)));
    }
}
