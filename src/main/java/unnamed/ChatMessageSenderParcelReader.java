/*
 * Reads a ChatMessageSenderOutput from a parcel, using the given class loader and the
 * class-checked readParcelable overload.
 */
package unnamed;

import android.os.Parcel;

import com.zentevia.asiaplay.cloud.model3.ChatMessageSenderOutput;

public final class ChatMessageSenderParcelReader {

    public static Object readChatMessageSender(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, ChatMessageSenderOutput.class);
    }
}
