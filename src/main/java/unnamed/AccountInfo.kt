package unnamed

/**
 * Who a player request is made for, as the dependency provider's account source gives it: the
 * device id (accountId, the play request's device slot) and the account id, a guest id for a visitor.
 */
data class AccountInfo(val accountId: String?, val userId: String?)
