/*
 * Models the chat room screen as one of four states: Loading, Ready with a message list, Error and
 * Unavailable. The three states without data are singletons reached through INSTANCE, but their
 * equals accepts any instance of the same class and their hash codes are fixed to match. Ready
 * compares and hashes by its list.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChatRoomUiState {

    public static final class Loading extends ChatRoomUiState {
        public static final Loading INSTANCE = new Loading();

        /**
         * Any Loading instance equals any other, which keeps equals consistent with the constant
         * hash code below. Error and Unavailable follow the same rule.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChatRoomUiState.Loading)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1521688218;
        }

        public final String toString() {
            return "Loading";
        }
    }

    public static final class Ready extends ChatRoomUiState {
        public final List<ChatRoomMessageDataModel> messages;

        public Ready(List<ChatRoomMessageDataModel> list) {
            // Rejects a null list with an exception naming messages, so hashCode and toString can
            // use the list without checks.
            Intrinsics.checkNotNullParameter(list, "messages");
            this.messages = list;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChatRoomUiState.Ready)) {
                return false;
            }
            ChatRoomUiState.Ready ready = (ChatRoomUiState.Ready) obj;
            // Compares list contents, so two Ready states built from different but equal lists are
            // equal and share a hash code.
            if (!Intrinsics.areEqual(this.messages, ready.messages)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.messages.hashCode();
        }

        public final String toString() {
            return "Ready(messages=" + this.messages + ")";
        }
    }

    public static final class Error extends ChatRoomUiState {
        public static final Error INSTANCE = new Error();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChatRoomUiState.Error)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 997643442;
        }

        public final String toString() {
            return "Error";
        }
    }

    /**
     * Each state without data equals only instances of its own class, so Unavailable never equals
     * Error.
     */
    public static final class Unavailable extends ChatRoomUiState {
        public static final Unavailable INSTANCE = new Unavailable();

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChatRoomUiState.Unavailable)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 1843508090;
        }

        public final String toString() {
            return "Unavailable";
        }
    }
}
