package com.zentevia.asiaplay.messaging;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zentevia.asiaplay.services.MyFirebaseMessagingService;

import unnamed.PushActionType;

/**
 * Notification payload carried in a Parcel. Body and title come either as literal text or as a
 * string resource name plus optional format arguments.
 */
public class PushNotification implements Parcelable
{
    public String category;
    public String bodyKey;
    public String[] bodyArgs;
    public String body;
    public String title;
    public String titleKey;
    public PushNotificationAction action;

    public String notificationId;
    public String collapseKey;
    public String senderId;
    public String imageUrl;
    public int badge;

    /**
     * NONE when there is no action or its type is empty. UNKNOWN when the type matches no
     * PushActionType constant name exactly; valueOf is case-sensitive.
     */
    public final PushActionType getActionType()
    {
        PushActionType at = PushActionType.NONE;
        if (action != null && !TextUtils.isEmpty(action.type))
        {
            try
            {
                at = PushActionType.valueOf(action.type);
            }
            catch (Exception ex)
            {
                at = PushActionType.UNKNOWN;
            }
        }

        return at;
    }

    /**
     * A non-empty literal body wins over bodyKey. If bodyKey names no string resource, the key
     * text itself is returned. With neither set, the result is "" rather than null.
     */
    public final String getLocalizedBody(MyFirebaseMessagingService context)
    {
        if (!TextUtils.isEmpty(body))
        {
            return body;
        }
        if (bodyKey != null)
        {
            // get localize
            String template = bodyKey;
            Resources res = context.getResources();
            // getIdentifier returns 0 for an unknown name, so only positive ids are looked up.
            int id = res.getIdentifier(bodyKey, "string", context.getPackageName());
            if (id > 0)
            {
                try
                {
                    // bodyArgs fill the resource's format placeholders, e.g. "%1$s" with
                    // bodyArgs[0].
                    template = res.getString(id, bodyArgs);
                }
                catch (Resources.NotFoundException ex)
                {
                    // not localized
                }
            }
            return template;
        }
        return "";
    }

    /**
     * Same lookup as the body, except the title resource is not formatted with arguments, and null
     * is returned when neither title nor titleKey is set.
     */
    public final String getLocalizedTitle(Context context)
    {
        if (!TextUtils.isEmpty(title))
        {
            return title;
        }

        if (titleKey != null)
        {
            // get localize
            String template = titleKey;
            int id = context.getResources().getIdentifier(titleKey, "string", context.getPackageName());
            if (id > 0)
            {
                try
                {
                    template = context.getString(id);
                }
                catch (Resources.NotFoundException ex)
                {
                    // not localized
                }
            }
            return template;
        }
        return null;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. A new field goes
     * in the same position in both.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.notificationId);
        dest.writeString(this.category);

        dest.writeString(this.collapseKey);
        dest.writeString(this.senderId);
        dest.writeString(this.imageUrl);

        dest.writeString(this.titleKey);
        dest.writeString(this.bodyKey);
        dest.writeStringArray(this.bodyArgs);

        dest.writeInt(this.badge);

        dest.writeString(this.title);
        dest.writeString(this.body);
        // Read back with PushNotificationAction's class loader so the nested object can be
        // recreated.
        dest.writeParcelable(this.action, flags);
    }

    public PushNotification()
    {
    }

    /**
     * Used only by CREATOR; the argument is ignored.
     */
    public PushNotification(int i)
    {
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>()
    {
        public PushNotification createFromParcel(Parcel source)
        {
            PushNotification obj = new PushNotification(0);
            obj.notificationId = source.readString();
            obj.category = source.readString();
            obj.collapseKey = source.readString();
            obj.senderId = source.readString();
            obj.imageUrl = source.readString();
            obj.titleKey = source.readString();
            obj.bodyKey = source.readString();
            obj.bodyArgs = source.createStringArray();
            obj.badge = source.readInt();
            obj.title = source.readString();
            obj.body = source.readString();
            obj.action = source.readParcelable(PushNotificationAction.class.getClassLoader());
            return obj;
        }

        public PushNotification[] newArray(int size)
        {
            return new PushNotification[size];
        }
    };
}
