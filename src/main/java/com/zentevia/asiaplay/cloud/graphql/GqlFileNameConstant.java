/*
 * Holds the asset file names of the GraphQL queries and mutations. GqlCacheManager.readCachedGql
 * joins each value to a GqlEndPoint folder as "<path>/<name>", so the value must match the file
 * name exactly. The first block gives one camelCase field per file. The upper-case block repeats
 * many of them under the names the query builders use, and adds two file names found only there.
 * The class has no logic, and choosing the endpoint folder for a file is up to the caller of
 * buildQuery.
 */
package com.zentevia.asiaplay.cloud.graphql;

public class GqlFileNameConstant {
    /**
     * Each value is used verbatim as a file name, so renaming a .graphql asset means changing the
     * string here as well.
     */
    public static String searchProgramSummariesFile = "SearchProgramSummaries.graphql";
    public static String getThematicPackageFile = "GetThematicPackage.graphql";
    public static String getPlayScenarioFile = "GetPlayScenario.graphql";
    public static String getRecommendedProgramsFile = "GetRecommendedPrograms.graphql";
    public static String filterOutComingSoonNoticeFile = "FilterOutComingSoonNotice.graphql";
    public static String createComingSoonNoticesFile = "CreateComingSoonNotices.graphql";
    public static String deleteComingSoonNoticesFile = "DeleteComingSoonNotices.graphql";
    public static String getDrawersFile = "GetDrawers.graphql";
    public static String filterOutDrawerFile = "FilterOutDrawer.graphql";
    public static String createDrawersFile = "CreateDrawers.graphql";
    public static String deleteDrawersFile = "DeleteDrawers.graphql";
    public static String getPlaylistItemsFile = "GetPlaylistItems.graphql";
    public static String getPersonalPlaylistsFile = "GetPersonalPlaylists.graphql";
    public static String getFavoritePlaylistsFile = "GetFavoritePlaylists.graphql";
    public static String savePersonalPlaylistFile = "SavePersonalPlaylist.graphql";
    public static String getParentalControlFile = "GetParentalControl.graphql";
    public static String updateParentalControlFile = "UpdateParentalControl.graphql";
    public static String validateParentalControlPinCodeFile = "ValidateParentalControlPinCode.graphql";
    public static String getGroupMembersFile = "GetGroupMembers.graphql";
    public static String joinMainGroupFile = "JoinMainGroup.graphql";
    public static String leaveMainGroupFile = "LeaveMainGroup.graphql";
    public static String checkGroupInvitationFile = "CheckGroupInvitation.graphql";
    public static String getGroupInvitationFile = "GetGroupInvitation.graphql";
    public static String rejectGroupMemberByOwnerFile = "RejectGroupMemberByOwner.graphql";
    /**
     * Not every file has an upper-case alias; the profile, device, notification and geo files, for
     * example, have none.
     */
    public static String getProfileFile = "GetProfile.graphql";
    public static String updateProfileFile = "UpdateProfile.graphql";
    public static String receiveTokenFile = "ReceiveToken.graphql";
    public static String getProgramFile = "GetProgram.graphql";
    public static String validationTokenFile = "ValidationToken.graphql";
    public static String getProgramTypeFile = "GetProgramType.graphql";
    public static String deleteAccountFile = "DeleteAccount.graphql";
    /**
     * From here the list interleaves unrelated groups, such as program and device files. Order
     * matters only in that each alias below must come after its source, because reading a static
     * field by simple name before its declaration does not compile.
     */
    public static String getItemMainProgramFile = "GetItemMainProgram.graphql";
    public static String getNotificationsFile = "GetNotifications.graphql";
    public static String getItemMainProgramBaseInfoFile = "GetItemMainProgramBaseInfo.graphql";
    public static String updateNotificationFile = "UpdateNotification.graphql";
    public static String getItemMainProgramSeriesFile = "GetItemMainProgramSeries.graphql";
    public static String createDeviceFile = "CreateDevice.graphql";
    public static String getItemMainProgramSeriesUpperInfoFile = "GetItemMainProgramSeriesUpperInfo.graphql";
    public static String deleteDeviceFile = "DeleteDevice.graphql";
    public static String getMainProgramWithChildListAndSelectCompleteChildFile = "GetMainProgramWithChildListAndSelectCompleteChild.graphql";
    public static String deleteDevicesFile = "DeleteDevices.graphql";
    public static String getProgramSummariesFile = "GetProgramSummaries.graphql";
    public static String updateDeviceFile = "UpdateDevice.graphql";
    public static String getProgramsFile = "GetPrograms.graphql";
    public static String getDevicesFile = "GetDevices.graphql";
    public static String getShortDramaMainProgramFile = "GetShortDramaMainProgram.graphql";
    public static String getPricePlansFile = "GetPricePlans.graphql";
    public static String getSelfProgramFile = "GetSelfProgram.graphql";
    public static String getPricePlanTubePackageFile = "GetPricePlanTubePackage.graphql";
    public static String getProgramSummariesWithoutEpgForChannelFile = "GetProgramSummariesWithoutEpgForChannel.graphql";
    public static String getPricePlanPackageFile = "GetPricePlanPackage.graphql";
    public static String getChannelPackageSimplifiedFile = "GetChannelPackageSimplified.graphql";
    public static String getPricePlanFile = "GetPricePlan.graphql";
    public static String getChannelPackageGenreChannelsFile = "GetChannelPackageGenreChannels.graphql";
    public static String createOrderFile = "CreateOrder.graphql";
    public static String getChannelPackageGenresFile = "GetChannelPackageGenres.graphql";
    public static String activateOrderFile = "ActivateOrder.graphql";
    public static String getChannelPackageUpdateDateFile = "GetChannelPackageUpdateDate.graphql";
    public static String restorePurchasesFile = "RestorePurchases.graphql";
    public static String getChannelProgramFile = "GetChannelProgram.graphql";
    public static String getOrderFile = "GetOrder.graphql";
    public static String getMessageHistoryFile = "GetMessageHistory.graphql";
    public static String getOrderSummaryFile = "GetOrderSummary.graphql";
    public static String getStickersFile = "GetStickers.graphql";
    public static String getCurrentOrdersFile = "GetCurrentOrders.graphql";
    public static String getArticleFile = "GetArticle.graphql";
    public static String getValidCurrentOrdersFile = "GetValidCurrentOrders.graphql";
    public static String getArticlesFile = "GetArticles.graphql";
    public static String getCurrentHotPickTicketsFile = "GetCurrentHotPickTickets.graphql";
    public static String getCurationPackageFile = "GetCurationPackage.graphql";
    public static String getCurrentUserRightsFile = "GetCurrentUserRights.graphql";
    public static String getCurationPackageGenresFile = "GetCurationPackageGenres.graphql";
    /**
     * This file name uses underscores, unlike the others, and the string must still match the
     * asset exactly.
     */
    public static String getCurrentUserRightsUserStatusOnlyFile = "GetCurrentUserRights_UserStatus_Only.graphql";
    public static String getCurationPackageUpdateDateFile = "GetCurationPackageUpdateDate.graphql";
    public static String getClientConfigurationsFile = "GetClientConfigurations.graphql";
    public static String getCurationDetailFile = "GetCurationDetail.graphql";
    public static String getGeoFile = "GetGeo.graphql";
    public static String searchKeywordSuggestionsFile = "SearchKeywordSuggestions.graphql";
    public static String getServicesFile = "GetServices.graphql";

    /**
     * The same files under the names the query builders use.
     */
    public static String ACTIVATE_ORDER = activateOrderFile;
    /**
     * These are plain static fields, so each alias copies its source's value when the class
     * initializes; reassigning a camelCase field later does not change its alias.
     */
    public static String ARTICLE = getArticleFile;
    public static String ARTICLES = getArticlesFile;
    public static String CHECK_GROUP_INVITATION = checkGroupInvitationFile;
    public static String CREATE_COMING_SOON_NOTICES = createComingSoonNoticesFile;
    public static String CREATE_DRAWERS = createDrawersFile;
    public static String CREATE_ORDER = createOrderFile;
    /**
     * Alias names do not always mirror the file: CURATION_DETAIL reads GetCurationDetail.graphql
     * and MAIN_PROGRAM reads GetItemMainProgram.graphql, so follow the right-hand side to find the
     * asset.
     */
    public static String CURATION_DETAIL = getCurationDetailFile;
    public static String DELETE_COMING_SOON_NOTICES = deleteComingSoonNoticesFile;
    public static String DELETE_DRAWERS = deleteDrawersFile;
    public static String FILTER_OUT_COMING_SOON_NOTICE = filterOutComingSoonNoticeFile;
    public static String FILTER_OUT_DRAWER = filterOutDrawerFile;
    public static String GET_CHANNEL_PACKAGE_GENRES = getChannelPackageGenresFile;
    public static String GET_CHANNEL_PACKAGE_GENRE_CHANNELS = getChannelPackageGenreChannelsFile;
    public static String GET_CHANNEL_PROGRAM = getChannelProgramFile;
    public static String GET_CURATION_PACKAGE = getCurationPackageFile;
    public static String GET_CURATION_PACKAGE_GENRES = getCurationPackageGenresFile;
    public static String GET_CURATION_PACKAGE_UPDATE_DATE = getCurationPackageUpdateDateFile;
    /**
     * GET_CURRENT_ORDERS reads GetCurrentOrders.graphql; getValidCurrentOrdersFile names a
     * different file and has no alias.
     */
    public static String GET_CURRENT_ORDERS = getCurrentOrdersFile;
    public static String GET_DRAWERS = getDrawersFile;
    public static String GET_GROUP_INVITATION = getGroupInvitationFile;
    public static String GET_GROUP_MEMBERS = getGroupMembersFile;
    public static String GET_ORDER = getOrderFile;
    public static String GET_PRICE_PLAN = getPricePlanFile;
    /**
     * GET_PROGRAMS reads GetPrograms.graphql, which differs by one letter from GetProgram.graphql,
     * the file PROGRAM reads.
     */
    public static String GET_PROGRAMS = getProgramsFile;
    public static String GET_PROGRAM_SUMMARIES = getProgramSummariesFile;
    public static String GET_PROGRAM_TYPE = getProgramTypeFile;
    /**
     * The word order differs from the file here: GET_SIMPLIFIED_CHANNEL_PACKAGE reads
     * GetChannelPackageSimplified.graphql and GET_UPDATE_DATE_OF_CHANNEL_PACKAGE reads
     * GetChannelPackageUpdateDate.graphql.
     */
    public static String GET_SIMPLIFIED_CHANNEL_PACKAGE = getChannelPackageSimplifiedFile;
    public static String GET_STICKERS = getStickersFile;
    public static String GET_UPDATE_DATE_OF_CHANNEL_PACKAGE = getChannelPackageUpdateDateFile;
    public static String JOIN_MAIN_GROUP = joinMainGroupFile;
    public static String LEAVE_MAIN_GROUP = leaveMainGroupFile;
    public static String MAIN_PROGRAM = getItemMainProgramFile;
    public static String MAIN_PROGRAM_INFO = getItemMainProgramBaseInfoFile;
    public static String MAIN_PROGRAM_SERIES = getItemMainProgramSeriesFile;
    public static String MAIN_PROGRAM_SERIES_UPPER_INFO = getItemMainProgramSeriesUpperInfoFile;
    /**
     * PROGRAM and PROGRAM_FILE_NAME both hold GetProgram.graphql, just as PROGRAM_SUMMARIES and
     * GET_PROGRAM_SUMMARIES both hold GetProgramSummaries.graphql, so either name of a pair reads
     * the same file.
     */
    public static String PROGRAM = getProgramFile;
    /**
     * PROGRAM_FAMILY reads GetMainProgramWithChildListAndSelectCompleteChild.graphql.
     */
    public static String PROGRAM_FAMILY = getMainProgramWithChildListAndSelectCompleteChildFile;
    public static String PROGRAM_FILE_NAME = getProgramFile;
    public static String PROGRAM_SUMMARIES = getProgramSummariesFile;
    /**
     * REJECT_GROUP_MEMBER reads RejectGroupMemberByOwner.graphql.
     */
    public static String REJECT_GROUP_MEMBER = rejectGroupMemberByOwnerFile;
    public static String RESTORE_PURCHASES = restorePurchasesFile;
    public static String SEARCH_PROGRAM_SUMMARIES = searchProgramSummariesFile;
    /**
     * SEND_SMS_TOKEN and VALIDATE_SMS_TOKEN have no camelCase source. They are separate from
     * receiveTokenFile and validationTokenFile, which name ReceiveToken.graphql and
     * ValidationToken.graphql.
     */
    public static String SEND_SMS_TOKEN = "SendSmsToken.graphql";
    public static String VALIDATE_SMS_TOKEN = "ValidateSmsToken.graphql";
}
