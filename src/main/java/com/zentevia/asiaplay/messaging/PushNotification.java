package com.zentevia.asiaplay.messaging;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;



/**
 * Notification payload carried in a Parcel. Body and title come either as literal text or as a
 * string resource name plus optional format arguments.
 */
public class PushNotification implements Parcelable
{
    public String messageType;
    public String locKey;
    public String[] locArgs;
    public String body;
    public String title;
    public String titleLocKey;
    public PushNotificationAction action;

    public String messageId;
    public String videoId;
    public String status;
    public String url;
    public int badge;

    /**
     * NONE when there is no action or its type is empty. UNKNOWN when the type matches no
     * PushNotificationActionType constant name exactly; valueOf is case-sensitive.
     */
    public final PushNotificationActionType getActionType()
    {
        PushNotificationActionType at = PushNotificationActionType.NONE;
        if (action != null && !TextUtils.isEmpty(action.getType()))
        {
            try
            {
                at = PushNotificationActionType.valueOf(action.getType());
            }
            catch (Exception ex)
            {
                at = PushNotificationActionType.UNKNOWN;
            }
        }

        return at;
    }

    /**
     * A non-empty literal body wins over locKey. If locKey names no string resource, the key
     * text itself is returned. With neither set, the result is "" rather than null.
     */
    public final String getLocalizedBody(Context context)
    {
        if (!TextUtils.isEmpty(body))
        {
            return body;
        }
        if (locKey != null)
        {
            // get localize
            String template = locKey;
            Resources res = context.getResources();
            // getIdentifier returns 0 for an unknown name, so only positive ids are looked up.
            int id = res.getIdentifier(locKey, "string", context.getPackageName());
            if (id > 0)
            {
                try
                {
                    // locArgs fill the resource's format placeholders, e.g. "%1$s" with
                    // locArgs[0].
                    template = res.getString(id, locArgs);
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
     * is returned when neither title nor titleLocKey is set.
     */
    public final String getLocalizedTitle(Context context)
    {
        if (!TextUtils.isEmpty(title))
        {
            return title;
        }

        if (titleLocKey != null)
        {
            // get localize
            String template = titleLocKey;
            int id = context.getResources().getIdentifier(titleLocKey, "string", context.getPackageName());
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
        dest.writeString(this.messageId);
        dest.writeString(this.messageType);

        dest.writeString(this.videoId);
        dest.writeString(this.status);
        dest.writeString(this.url);

        dest.writeString(this.titleLocKey);
        dest.writeString(this.locKey);
        dest.writeStringArray(this.locArgs);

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
            obj.messageId = source.readString();
            obj.messageType = source.readString();
            obj.videoId = source.readString();
            obj.status = source.readString();
            obj.url = source.readString();
            obj.titleLocKey = source.readString();
            obj.locKey = source.readString();
            obj.locArgs = source.createStringArray();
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
