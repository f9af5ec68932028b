/*
 * Holds the state of the family or group management screens and turns each group API call into
 * LiveData updates. Every public action method passes an anonymous callback to
 * GroupManagementApiHelper. On success the callback writes to the LiveData that matches the
 * action, and on failure it maps the server error code through toErrorType and posts a
 * GroupManagementErrorInfo tagged with an ActionType. Observers read through the getters, which
 * return read-only LiveData. Because values are set with LiveData.value, the callbacks must run on
 * the main thread.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentevia.asiaplay.api.GroupManagementApiHelper
import com.zentevia.asiaplay.cloud.GenericAPIError
import com.zentevia.asiaplay.cloud.model.GroupInvitationCheckInfo
import com.zentevia.asiaplay.cloud.model.GroupInvitationInfo
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.model.group.GroupInvitationInfoWarp

/**
 * 家庭/團體管理
 */
class GroupManagementViewModel(application: Application) : AndroidViewModel(application) {

    // 家庭/團體資料
    private val groupInfoData = MutableLiveData<GroupManagementInfo>()

    // 揪團/邀請碼
    private val invitationInfoData = MutableLiveData<GroupInvitationInfo>()
    /**
     * Pairs the code the user typed with the server's check result. Only a successful
     * checkInvitation sets it, and clearInvitationInfo resets it to null, so observers should be
     * ready for null.
     */
    private val invitationInfoWarpData = MutableLiveData<GroupInvitationInfoWarp>()

    // 結果資料
    private val resultData = MutableLiveData<GroupManagementResultData>()

    // 錯誤資料
    private val errorInfoData = MutableLiveData<GroupManagementErrorInfo>()

    /**
     * 家庭/團體管理結果資料
     */
    class GroupManagementResultData(
            val actionType: ActionType,
            val resultValue: Boolean,
            val groupInfo: GroupManagementInfo? = null
    ) {
        // Value equality over all three fields, so two results for the same action, flag and group
        // info compare equal even when they are separate instances.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupManagementResultData) return false

            if (actionType != other.actionType) return false
            if (resultValue != other.resultValue) return false
            if (groupInfo != other.groupInfo) return false

            return true
        }

        // Standard 31-multiplier combination that matches equals. A null groupInfo adds 0 and true
        // adds 1, so (h, true, null) gives 31*(31*h+1).
        override fun hashCode(): Int {
            var result = actionType.hashCode()
            result = 31 * result + (if (resultValue) 1 else 0)
            result = 31 * result + (groupInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "GroupManagementResultData(actionType=$actionType, resultValue=$resultValue, groupInfo=$groupInfo)"
        }
    }

    /**
     * 家庭/團體管理錯誤資料
     */
    class GroupManagementErrorInfo(
            val errorType: ErrorType,
            val actionType: ActionType
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupManagementErrorInfo) return false

            if (errorType != other.errorType) return false
            if (actionType != other.actionType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorType.hashCode()
            result = 31 * result + actionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "GroupManagementErrorInfo(errorType=$errorType, actionType=$actionType)"
        }
    }

    /**
     * NONE stands both for a missing or empty error code and for the group/member-not-found code.
     * An observer that gets NONE should not treat it as a user-facing failure.
     */
    enum class ErrorType {
        NONE,
        DEFAULT,
        INVITATION_FAIL,
        ALREADY_HAVE_GROUP,
        ALREADY_HAVE_SUBSCRIPTION_PLAN,
        CAN_NOT_LEAVE_GROUP
    }

    /**
     * Tags each result or error with the request that produced it. There is one per public action
     * method, and GET_GROUP belongs to requireGroupMembers.
     */
    enum class ActionType {
        CHECK_INVITE,
        GET_INVITE,
        GET_GROUP,
        JOIN_GROUP,
        LEAVE_GROUP,
        REJECT_MEMBER
    }

    /**
     * Server error codes, matched exactly and case-sensitively against GenericAPIError.errorCode
     * or GroupInvitationCheckInfo.errorCode in toErrorType.
     */
    companion object {
        const val ERROR_CODE_INSUFFICIENT_GROUP_ERROR = "member-group-0001"
        const val ERROR_CODE_GROUP_MEMBER_NONE = "member-group-0002" // group/member not found (無此會員團體/member不存在)
        const val ERROR_CODE_ERROR_INVITE_CODE = "member-group-0003" // 無此邀請碼
        const val ERROR_CODE_ALREADY_HAVE_GROUP = "member-group-0004" // 已經加入過其他團體
        const val ERROR_CODE_INSUFFICIENT_GROUP_QUOTA_ERROR = "member-group-0005" // 揪團額度不足
        const val ERROR_CODE_DEFAULT = "member-group-0006" // 其他問題
        const val ERROR_CODE_ALREADY_HAVE_SUBSCRIPTION_PLAN = "member-group-0007" // 已有效的訂閱方案
        const val ERROR_CODE_CAN_NOT_LEAVE_GROUP = "member-group-0008" // 已有效的訂閱方案，不可離開
    }

    /**
     * Maps a server error code to the ErrorType used by the UI. Null or empty gives NONE before
     * the when is reached. For example, "member-group-0005" falls into the first branch and gives
     * INVITATION_FAIL, and an unknown string such as "x" gives DEFAULT.
     */
    fun toErrorType(errorCode: String?): ErrorType {
        return if (errorCode.isNullOrEmpty()) {
            ErrorType.NONE
        } else when (errorCode) {
            // Codes 0001, 0003 and 0005 are grouped into one invitation failure, so the UI cannot
            // tell them apart.
            ERROR_CODE_INSUFFICIENT_GROUP_ERROR, // member-group-0001
            ERROR_CODE_ERROR_INVITE_CODE,    // member-group-0003
            ERROR_CODE_INSUFFICIENT_GROUP_QUOTA_ERROR -> { // member-group-0005
                ErrorType.INVITATION_FAIL
            }
            // Not-found is reported the same way as having no error code at all.
            ERROR_CODE_GROUP_MEMBER_NONE -> {
                ErrorType.NONE
            }
            ERROR_CODE_CAN_NOT_LEAVE_GROUP -> {
                ErrorType.CAN_NOT_LEAVE_GROUP
            }
            ERROR_CODE_ALREADY_HAVE_SUBSCRIPTION_PLAN -> {
                ErrorType.ALREADY_HAVE_SUBSCRIPTION_PLAN
            }
            ERROR_CODE_ALREADY_HAVE_GROUP -> {
                ErrorType.ALREADY_HAVE_GROUP
            }
            // The explicit 0006 branch and the else branch give the same result, so any unlisted
            // code shows the generic error.
            ERROR_CODE_DEFAULT -> {
                ErrorType.DEFAULT
            }
            else -> {
                ErrorType.DEFAULT
            }
        }
    }

    /**
     * Each getter returns the private MutableLiveData typed as LiveData, so only this ViewModel
     * can post values.
     */
    fun getErrorInfo(): LiveData<GroupManagementErrorInfo> {
        return errorInfoData
    }

    fun getGroupInfo(): LiveData<GroupManagementInfo> {
        return groupInfoData
    }

    fun getInvitationInfoWarp(): LiveData<GroupInvitationInfoWarp> {
        return invitationInfoWarpData
    }

    fun getInvitationInfo(): LiveData<GroupInvitationInfo> {
        return invitationInfoData
    }

    fun getResultData(): LiveData<GroupManagementResultData> {
        return resultData
    }

    /** Emptied once shown, so an observer registered later does not get the same info again. */
    fun clearErrorInfo() {
        errorInfoData.value = null
    }

    /**
     * Resets only the pairing set by checkInvitation. invitationInfoData from fetchGroupInvitation
     * is left untouched.
     */
    fun clearInvitationInfo() {
        invitationInfoWarpData.value = null
    }

    /**
     * Validates a typed invitation code. The outcome appears either in invitationInfoWarpData or
     * in errorInfoData tagged CHECK_INVITE, never in both from one call.
     */
    fun checkInvitation(context: Context, invitationCode: String) {
        GroupManagementApiHelper.checkGroupInvitation(context, invitationCode, object : GroupManagementApiHelper.GroupInvitationCheckInfoCallback {
            override fun onSuccess(data: GroupInvitationCheckInfo?) {
                if (data != null) {
                    val errType = toErrorType(data.errorCode)
                    // A successful response can still carry an error code. Only codes that map to
                    // INVITATION_FAIL block the result, so a response with "member-group-0004"
                    // falls through to the field check.
                    if (errType == ErrorType.INVITATION_FAIL) {
                        CPLog.d(GroupManagementViewModel::class.java.simpleName, "checkGroupInvitation success but contain invitation fail.")
                        errorInfoData.value = GroupManagementErrorInfo(ErrorType.INVITATION_FAIL, ActionType.CHECK_INVITE)
                    } else if (data.planTitle.isNullOrEmpty() || data.owner == null) {
                        CPLog.d(GroupManagementViewModel::class.java.simpleName, "checkGroupInvitation success but planTitle or owner is empty.")
                        errorInfoData.value = GroupManagementErrorInfo(ErrorType.DEFAULT, ActionType.CHECK_INVITE)
                    } else {
                        invitationInfoWarpData.value = GroupInvitationInfoWarp(invitationCode, data)
                    }
                } else {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "checkGroupInvitation success but data is empty.")
                    errorInfoData.value = GroupManagementErrorInfo(ErrorType.DEFAULT, ActionType.CHECK_INVITE)
                }
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "checkGroupInvitation errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                // A null or empty code maps to NONE, so observers may receive an error info whose
                // errorType is NONE.
                val errorType = toErrorType(apiError?.errorCode)
                errorInfoData.value = GroupManagementErrorInfo(errorType, ActionType.CHECK_INVITE)
            }
        })
    }

    /**
     * Requests the current user's own invitation code for sharing. Success goes to
     * invitationInfoData, and failure goes to errorInfoData tagged GET_INVITE.
     */
    fun fetchGroupInvitation(context: Context) {
        GroupManagementApiHelper.getGroupInvitation(context, object : GroupManagementApiHelper.GroupInvitationInfoCallback {
            override fun onSuccess(data: GroupInvitationInfo?) {
                if (data != null) {
                    // An invitation is published only when both code and ttl are non-empty. An
                    // empty string in either is reported as DEFAULT instead.
                    if (data.code.isNotEmpty() && data.ttl.isNotEmpty()) {
                        invitationInfoData.value = data
                    } else {
                        errorInfoData.value = GroupManagementErrorInfo(ErrorType.DEFAULT, ActionType.GET_INVITE)
                    }
                } else {
                    errorInfoData.value = GroupManagementErrorInfo(ErrorType.DEFAULT, ActionType.GET_INVITE)
                }
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "getGroupInvitation errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                val errorType = toErrorType(apiError?.errorCode)
                errorInfoData.value = GroupManagementErrorInfo(errorType, ActionType.GET_INVITE)
            }
        })
    }

    /**
     * Success is reported as true even when data is null, so a resultData observer must handle a
     * null groupInfo for JOIN_GROUP.
     */
    fun joinMainGroup(context: Context, invitationCode: String) {
        GroupManagementApiHelper.joinMainGroup(context, invitationCode, object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) {
                resultData.value = GroupManagementResultData(ActionType.JOIN_GROUP, true, data)
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "joinMainGroup errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                val errorType = toErrorType(apiError?.errorCode)
                errorInfoData.value = GroupManagementErrorInfo(errorType, ActionType.JOIN_GROUP)
            }
        })
    }

    /**
     * Mirrors joinMainGroup with LEAVE_GROUP. Server code 0008 reaches observers as
     * CAN_NOT_LEAVE_GROUP.
     */
    fun leaveMainGroup(context: Context) {
        GroupManagementApiHelper.leaveMainGroup(context, object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) {
                resultData.value = GroupManagementResultData(ActionType.LEAVE_GROUP, true, data)
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "leaveMainGroup errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                val errorType = toErrorType(apiError?.errorCode)
                errorInfoData.value = GroupManagementErrorInfo(errorType, ActionType.LEAVE_GROUP)
            }
        })
    }

    /**
     * Removes the given members and reports the outcome only through resultData. A null response
     * body counts as failure with a null groupInfo.
     */
    fun rejectGroupMembers(context: Context, groupIds: Array<String>) {
        GroupManagementApiHelper.rejectGroupMemberByOwner(context, groupIds, object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) {
                if (data != null) {
                    resultData.value = GroupManagementResultData(ActionType.REJECT_MEMBER, true, data)
                } else {
                    resultData.value = GroupManagementResultData(ActionType.REJECT_MEMBER, false)
                }
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "rejectGroupMember errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                // Errors are folded into a false REJECT_MEMBER result without mapping the code, so
                // errorInfoData is never set by this action.
                resultData.value = GroupManagementResultData(ActionType.REJECT_MEMBER, false)
            }
        })
    }

    /**
     * Loads the group and its members into groupInfoData. A null body or an API error is posted to
     * errorInfoData tagged GET_GROUP.
     */
    fun requireGroupMembers(context: Context) {
        // The second parameter is left at its default value
        GroupManagementApiHelper.getGroupMembers(context, callback = object : GroupManagementApiHelper.GroupManagementInfoCallback {
            override fun onSuccess(data: GroupManagementInfo?) {
                if (data != null) {
                    // Replaces the whole group snapshot, so observers should redraw the full
                    // member list from it.
                    groupInfoData.value = data
                } else {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "requireGroupMembers success but data is empty.")
                    errorInfoData.value = GroupManagementErrorInfo(ErrorType.DEFAULT, ActionType.GET_GROUP)
                }
            }

            override fun onError(apiError: GenericAPIError) {
                if (apiError != null) {
                    CPLog.d(GroupManagementViewModel::class.java.simpleName, "requireGroupMembers fail, errorCode: ${apiError.errorCode}, errorMessage: ${apiError.errorMessage}")
                }
                val errorType = toErrorType(apiError?.errorCode)
                errorInfoData.value = GroupManagementErrorInfo(errorType, ActionType.GET_GROUP)
            }
        })
    }
}
