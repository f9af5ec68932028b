package unnamed

/** The signed-in account that a player request is made for. */
data class AccountInfo(val accountId: String?, val userId: String?)
