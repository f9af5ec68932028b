/*
 * Holds three groups of error codes, each code mapped to a set of subcodes or to null, plus a
 * recovery message per group; it only stores them and does no lookup itself. The companion builds
 * one shared default instance on first request, or turns a JSON object's items array into one such
 * code map. The constructor keeps the maps it is given as they are, so the default has no
 * other-errors group and no messages.
 */
package unnamed

import org.json.JSONObject

/**
 * Groups Facebook request error codes, each with optional subcodes, into categories
 * together with optional recovery messages.
 */
class FacebookErrorClassifier(
    otherErrors: HashMap<Int, Set<Int>?>?, loginRecoverableErrors: HashMap<Int, Set<Int>?>,
    transientErrors: HashMap<Int, Set<Int>?>, otherRecoveryMessage: String?, loginRecoverableRecoveryMessage: String?,
    transientRecoveryMessage: String?
) {
    /**
     * Only this group may be null; the other two are always present, empty or not.
     */
    val otherErrors: Map<Int, Set<Int>?>?
    val loginRecoverableErrors: Map<Int, Set<Int>?>
    val transientErrors: Map<Int, Set<Int>?>
    val otherRecoveryMessage: String?
    val loginRecoverableRecoveryMessage: String?
    val transientRecoveryMessage: String?

    init {
        this.otherErrors = otherErrors
        this.loginRecoverableErrors = loginRecoverableErrors
        this.transientErrors = transientErrors
        this.otherRecoveryMessage = otherRecoveryMessage
        this.loginRecoverableRecoveryMessage =
            loginRecoverableRecoveryMessage
        this.transientRecoveryMessage =
            transientRecoveryMessage
    }

    companion object ErrorClassifierFactory {
        private const val ITEMS_KEY = "items"
        private const val CODE_KEY = "code"
        private const val SUBCODES_KEY = "subcodes"

        /**
         * Lazily filled by getInstance and then reused for every later call.
         */
        private var instance: FacebookErrorClassifier? = null

        /**
         * Synchronized on the companion, so two threads racing on the first call both get the same
         * default instance.
         */
        @Synchronized
        fun getInstance(): FacebookErrorClassifier {
            if (instance == null)
                instance = createDefault()
            return instance as FacebookErrorClassifier
        }

        /**
         * Create the default error classifier for failed server requests.
         * @return an error classifier for failed server requests; never null.
         */
        fun createDefault(): FacebookErrorClassifier {
            // Every default code maps to null rather than to a subcode set.
            val loginRecoverableErrors =
                HashMap<Int, Set<Int>?>()
            loginRecoverableErrors[2] = null
            loginRecoverableErrors[4] = null
            loginRecoverableErrors[9] = null
            loginRecoverableErrors[17] = null
            loginRecoverableErrors[341] = null
            val transientErrors =
                HashMap<Int, Set<Int>?>()
            transientErrors[102] = null
            transientErrors[190] = null
            transientErrors[412] = null
            return FacebookErrorClassifier(
                null, loginRecoverableErrors,
                transientErrors, null, null,
                null
            )
        }

        /**
         * Parse a json object for a set of error codes.
         *
         * @param errorClassificationJSON a parsed error classification in the
         * form of a JSONObject.
         * @return a hashmap of error codes.
         */
        fun parseErrorCodes(errorClassificationJSON: JSONObject): HashMap<Int, Set<Int>?>? {
            // A missing or non-array items entry gives null, as does an empty array on the next
            // line, so callers never receive an empty map from here.
            val errorCodesJSONArray = errorClassificationJSON.optJSONArray(ITEMS_KEY) ?: return null
            return if (errorCodesJSONArray.length() == 0) null else {
                val errorCodes =
                    HashMap<Int, Set<Int>?>()
                val n = errorCodesJSONArray.length()
                for (i in 0 until n) {
                    val errorCodeJSONObject =
                        errorCodesJSONArray.optJSONObject(i) ?: continue
                    // optInt yields 0 when code is absent or not numeric, so 0 serves as the skip
                    // marker; a non-object item is skipped the same way.
                    val errorCode = errorCodeJSONObject.optInt(CODE_KEY)
                    if (errorCode == 0) continue
                    val errorSubcodesJSONArray =
                        errorCodeJSONObject.optJSONArray(SUBCODES_KEY)
                    var subcodes: Set<Int>? = null
                    // A code without subcodes stays null, but a subcodes array holding only zeros
                    // gives an empty set.
                    if (errorSubcodesJSONArray != null && errorSubcodesJSONArray.length() > 0) {
                        subcodes = HashSet()
                        val m = errorSubcodesJSONArray.length()
                        for (j in 0 until m) {
                            val errorSubcode = errorSubcodesJSONArray.optInt(j)
                            if (errorSubcode == 0) continue
                            subcodes.add(errorSubcode)
                        }
                    }
                    // A repeated code overwrites the earlier entry, e.g. items
                    // [{code:7,subcodes:[0,5]},{code:3},{code:7}] first store 7 to {5}, then end
                    // as {7:null, 3:null}.
                    errorCodes[errorCode] = subcodes
                }
                errorCodes
            }
        }
    }
}
