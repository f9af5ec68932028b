/*
 * Fetches one channel's chat history through a GraphQL request and turns each returned message
 * into a ChatRoomHistoryRecord. invokeSuspend builds the input variables and runs the call
 * directly. It folds the HTTP outcome into a success, GraphQL-error or exception ApiResult, then
 * maps the message list using the provider's Gson. create and invoke follow the Kotlin suspend
 * lambda contract: invoke makes a fresh instance bound to the same provider and channel id and
 * runs its body with Unit. Errors caught around the call leave an empty list, the same result as
 * an empty history.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GetChatMessageInput;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipProgramApiService;
import com.zentevia.asiaplay.cloud.model3.ChatMessageSenderAttributesOutput;
import com.zentevia.asiaplay.cloud.model3.ChatMessageSenderOutput;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.cloud.model3.GqlChatMessageOutput;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRawAttributes;
import com.zentevia.asiaplay.commonlib.chat.model.ChatMessageRawAttributesKt;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomEventData;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomHistoryRecord;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType;
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes;
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributesType;
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker;
import com.zentevia.asiaplay.commonlib.chat.model.MessageStickerKt;
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient;
import com.zentevia.asiaplay.commonlib.extension.JSONExtKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zentevia.asiaplay.chat.MessageHistoryProviderImpl$getMessageHistory$2", f = "ChatRoomModule.kt", l = {}, m = "invokeSuspend")
public final class GetMessageHistoryCoroutine extends SuspendLambda implements Function2 {
    // Enclosing provider. Its context builds the request and its gson parses highlight arrays.
    public final MessageHistoryProviderImpl this$0;
    // Channel whose history is requested. create copies it into each new instance.
    public final String $channelId;

    public GetMessageHistoryCoroutine(MessageHistoryProviderImpl messageHistoryProviderImpl, String str, Continuation<? super GetMessageHistoryCoroutine> continuation) {
        // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = messageHistoryProviderImpl;
        this.$channelId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a new instance, so no state carries over between invocations. The scope
        // argument is not kept.
        return (Continuation<Unit>) (Continuation) new GetMessageHistoryCoroutine(this.this$0, this.$channelId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the scope, creates the instance and runs its body at once with Unit as the resumed
        // value.
        return ((GetMessageHistoryCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MessageHistoryProviderImpl provider = this.this$0;
        Context context = provider.context;
        ChatApi.ChatRoomMode welcomeMessageMode = ChatApi.ChatRoomMode.DEFAULT;
        String channelId = this.$channelId;
        // The welcome message type comes from the DEFAULT mode's enum name. The other input fields
        // decide below whether limit and ascend are sent.
        GetChatMessageInput input = new GetChatMessageInput(channelId, welcomeMessageMode.name(), null, true);

        // GraphQL variables: { "input": { channelId, welcomeMessageType, limit, ascend } }
        JsonObject variables = new JsonObject();
        JsonObject inputObject = new JsonObject();
        inputObject.addProperty("channelId", input.getChannelId());
        String welcomeMessageType = input.getWelcomeMessageType();
        // A null welcome type leaves the key out rather than sending JSON null.
        if (welcomeMessageType != null) {
            inputObject.addProperty("welcomeMessageType", welcomeMessageType);
        }
        Number limit = input.getLimit();
        // Only a positive limit is sent. A null or zero limit omits the key, while a limit of 20
        // adds "limit": 20.
        if (limit != null && limit.longValue() > 0L) {
            inputObject.addProperty("limit", limit.longValue());
        }
        // ascend is always sent, unlike the optional keys above.
        inputObject.add("ascend", new JsonPrimitive(input.getAscend()));
        variables.add("input", inputObject);
        // The body parameters pair the membership program service and the named query file with
        // these variables. param.query is used again below to find the response key.
        GqlBodyParam param = ChatApi.paramsFactory.createBodyParams(context, GqlServiceType.MEMBERSHIP_PROGRAM, "GetMessageHistory.graphql", variables);
        // This only builds the call; nothing is sent until execute runs.
        Call<GqlBaseResponse<List<GqlChatMessageOutput>>> call = ServiceGenerator.createService(GqlMembershipProgramApiService.class)
                .getMessageHistory(param);

        ApiResult result;
        try {
            // execute is called directly, so the request completes before any parsing starts.
            Response response = call.execute();
            // Success is judged by the raw HTTP status. A successful status can still end in a
            // GraphQL error result below.
            if (response.rawResponse.isSuccessful()) {
                GqlBaseResponse body = (GqlBaseResponse) response.body;
                List messageList = null;
                if (body != null) {
                    Map data = body.data;
                    if (data != null) {
                        // The data map is looked up with what firstMatch returns for a pattern
                        // matching a word after an opening brace and before a colon, brace or
                        // parenthesis. That shape fits the first field named in the query text.
                        messageList = (List) data.get(RegexUtils.firstMatch(param.query, "(\\{\\s*)(\\w*)(\\s*:|\\s*\\{|\\s*\\()"));
                    }
                }
                if (messageList != null) {
                    // The raw list is wrapped as is. Its elements are cast to GqlChatMessageOutput
                    // only when the loop below iterates them.
                    result = new ApiResult.SuccessResult<>(messageList);
                } else {
                    // A missing body, data map or entry gives a GraphQL error result with no
                    // parsed errors.
                    result = new ApiResult.GqlErrorResult(null, 6);
                }
            } else {
                ApiResult.GqlErrorResult errorResult = null;
                ResponseBody errorBody = response.errorBody;
                // For a failed status, the error body, when present, is parsed for GraphQL errors.
                // It is closed on both the normal and the failing path.
                if (errorBody != null) {
                    try {
                        GqlBaseErrors errors = ErrorParser.parseGqlErrors(errorBody.string());
                        if (errors != null) {
                            errorResult = new ApiResult.GqlErrorResult(errors, 6);
                        }
                    } catch (Throwable t) {
                        // Closes the body and keeps the original failure
                        CloseableKt.closeFinally(errorBody, t);
                        // An Exception rethrown here is caught by the outer handler and becomes an
                        // ErrorResult.
                        throw t;
                    }
                    errorBody.close();
                }
                // Without an error body, or when no errors parse, the result is still a GraphQL
                // error, just with no details.
                result = errorResult != null ? errorResult : new ApiResult.GqlErrorResult(null, 6);
            }
        } catch (Exception e) {
            // Exceptions from execute or from reading the response end here instead of leaving the
            // coroutine.
            result = new ApiResult.ErrorResult(e);
        }

        EmptyList emptyList = EmptyList.INSTANCE;
        Iterable messages;
        // A success with null data and both error kinds all give an empty list, so a failure
        // reaches the caller as an empty history.
        if (result instanceof ApiResult.SuccessResult) {
            messages = (List) ((ApiResult.SuccessResult) result).data;
            if (messages == null) {
                messages = emptyList;
            }
        } else {
            if (!(result instanceof ApiResult.GqlErrorResult) && !(result instanceof ApiResult.ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            messages = emptyList;
        }

        ArrayList records = new ArrayList<>();
        // Each output gives at most one record. It is dropped when its id is null, or when its
        // event name is neither null nor "MESSAGE".
        for (GqlChatMessageOutput output : (Iterable<GqlChatMessageOutput>) messages) {
            Gson gson = provider.gson;
            String id = output.getId();
            ChatRoomHistoryRecord record = null;
            if (id != null) {
                String eventName = output.getEventName();
                String content = output.getContent();
                String requestId = output.getRequestId();
                String sendTime = output.getSendTime();
                // A missing send time leaves the date null instead of being parsed.
                Date date = sendTime != null ? ParseDateUtils.parseDate(sendTime) : null;
                ChatMessageSenderOutput sender = output.getSender();
                RoomClient client;
                // Username, avatar and role are each read null-safely from the sender's
                // attributes. Without a sender, the client is null.
                if (sender != null) {
                    String userId = sender.getUserId();
                    ChatMessageSenderAttributesOutput nameAttributes = sender.getAttributes();
                    String username = nameAttributes != null ? nameAttributes.getUsername() : null;
                    ChatMessageSenderAttributesOutput avatarAttributes = sender.getAttributes();
                    String avatar = avatarAttributes != null ? avatarAttributes.getAvatar() : null;
                    ChatMessageSenderAttributesOutput roleAttributes = sender.getAttributes();
                    String roleName = roleAttributes != null ? roleAttributes.getRole() : null;
                    // The role name goes to fromValue even when null, and its result is passed to
                    // RoomClient unchanged.
                    ChatRoomMessageRole role = ChatRoomMessageRole.Companion.fromValue(roleName);
                    client = new RoomClient(userId, username, avatar, role);
                } else {
                    client = null;
                }

                ChatRoomMessageDataModel model = null;
                // Any event name other than null or "MESSAGE" leaves model null, so that output
                // adds no record.
                if (eventName == null) {
                    // Plain message: attributes hold the message type, sticker and highlights
                    JsonElement attributes = output.getAttributes();
                    ChatMessageRawAttributes rawAttributes = null;
                    if (attributes != null) {
                        try {
                            // Only an object is read. An array or primitive attributes value
                            // leaves rawAttributes null, as if the attributes were absent.
                            if (attributes instanceof JsonObject) {
                                JsonObject attributesObject = (JsonObject) attributes;
                                JsonElement messageTypeElement = attributesObject.get("message_type");
                                String rawMessageType = messageTypeElement != null ? ChatMessageRawAttributesKt.getStringValue(messageTypeElement) : null;
                                JsonElement stickerSrcElement = attributesObject.get("sticker_src");
                                String stickerSrc = stickerSrcElement != null ? ChatMessageRawAttributesKt.getStringValue(stickerSrcElement) : null;
                                JsonElement stickerIdElement = attributesObject.get("sticker_id");
                                String stickerId = stickerIdElement != null ? ChatMessageRawAttributesKt.getStringValue(stickerIdElement) : null;
                                JsonElement highlightElement = attributesObject.get("highlight");
                                List rawHighlights;
                                // highlight is decoded through Gson only when it is an array. Any
                                // other shape or a missing key gives an empty list.
                                if (highlightElement instanceof JsonArray) {
                                    rawHighlights = ArraysKt.toList((Object[]) gson.fromJson(highlightElement, HighlightAttributes[].class));
                                } else {
                                    rawHighlights = emptyList;
                                }
                                rawAttributes = new ChatMessageRawAttributes(rawMessageType, stickerSrc, stickerId, rawHighlights);
                            }
                        } catch (Exception e) {
                            // A parsing error, such as a malformed highlight entry, drops only the
                            // attributes. The message is still kept, with defaults.
                            rawAttributes = null;
                        }
                    }
                    // Without attributes the defaults apply: no sticker, no highlights, and
                    // MESSAGE when the type is missing or fromValue finds no match.
                    MessageSticker sticker = rawAttributes != null ? MessageStickerKt.toMessageSticker(rawAttributes) : null;
                    List highlights = rawAttributes != null ? rawAttributes.getHighlight() : null;
                    if (highlights == null) {
                        highlights = emptyList;
                    }
                    String messageType = rawAttributes != null ? rawAttributes.getMessageType() : null;
                    ChatRoomMessageType type = ChatRoomMessageType.Companion.fromValue(messageType);
                    if (type == null) {
                        type = ChatRoomMessageType.MESSAGE;
                    }
                    // Plain messages keep the sticker and the sender client built above.
                    model = new ChatRoomMessageDataModel(id, type, content, sticker, client, requestId, date, highlights);
                } else if (eventName.equals("MESSAGE")) {
                    // Message event: attributes describe the event data
                    JsonElement attributes = output.getAttributes();
                    ChatRoomEventData eventData;
                    // Each event field is read as a string by its JSON key. Non-object attributes
                    // give no event data.
                    if (attributes instanceof JsonObject) {
                        JsonObject attributesObject = attributes.getAsJsonObject();
                        eventData = new ChatRoomEventData(
                                JSONExtKt.getStringValue(attributesObject, "message_id"),
                                JSONExtKt.getStringValue(attributesObject, "content"),
                                JSONExtKt.getStringValue(attributesObject, "message_type"),
                                JSONExtKt.getStringValue(attributesObject, "highlight_type"),
                                JSONExtKt.getStringValue(attributesObject, "highlight_text"),
                                JSONExtKt.getStringValue(attributesObject, "highlight_url"),
                                JSONExtKt.getStringValue(attributesObject, "userId"),
                                JSONExtKt.getStringValue(attributesObject, "duration"));
                    } else {
                        eventData = null;
                    }
                    ChatMessageRawAttributes rawAttributes;
                    if (eventData != null) {
                        String eventMessageType = eventData.getMessageType();
                        String highlightUrl = eventData.getHighlightUrl();
                        List eventHighlights;
                        // A highlight is built only for a non-empty URL, so highlight_url "" or a
                        // missing key gives no highlights.
                        if (highlightUrl != null && highlightUrl.length() > 0) {
                            String highlightText = eventData.getHighlightText();
                            String highlightTypeName = eventData.getHighlightType();
                            HighlightAttributesType highlightType = null;
                            if (highlightTypeName != null) {
                                // The type is matched against enum entry names exactly. An unknown
                                // name such as "other" keeps highlightType null, but the highlight
                                // is still added with its text and URL.
                                for (HighlightAttributesType entry : HighlightAttributesType.getEntries()) {
                                    if (Intrinsics.areEqual(entry.name(), highlightTypeName)) {
                                        highlightType = entry;
                                        break;
                                    }
                                }
                            }
                            // An event carries at most this one highlight.
                            eventHighlights = CollectionsKt.listOf(new HighlightAttributes(highlightText, highlightType, eventData.getHighlightUrl()));
                        } else {
                            eventHighlights = emptyList;
                        }
                        // Events carry no sticker, so both sticker fields are null.
                        rawAttributes = new ChatMessageRawAttributes(eventMessageType, null, null, eventHighlights);
                    } else {
                        rawAttributes = null;
                    }
                    // The type comes from the event's message_type and falls back to MESSAGE when
                    // absent or unmatched.
                    ChatRoomMessageType type = ChatRoomMessageType.Companion.fromValue(eventData != null ? eventData.getMessageType() : null);
                    if (type == null) {
                        type = ChatRoomMessageType.MESSAGE;
                    }
                    // Event content replaces the message's own content only when the event
                    // supplies one.
                    if (eventData != null) {
                        String eventContent = eventData.getContent();
                        if (eventContent != null) {
                            content = eventContent;
                        }
                    }
                    // Without event data there are no raw attributes, so the highlights fall back
                    // to an empty list.
                    List highlights = rawAttributes != null ? rawAttributes.getHighlight() : null;
                    if (highlights == null) {
                        highlights = emptyList;
                    }
                    // Event models carry no sticker and no sender client, unlike plain messages.
                    model = new ChatRoomMessageDataModel(id, type, content, null, null, requestId, date, highlights);
                }
                if (model != null) {
                    // The record keeps the event name, which is null for plain messages, alongside
                    // the model.
                    record = new ChatRoomHistoryRecord(id, eventName, model);
                }
            }
            if (record != null) {
                records.add(record);
            }
        }
        // Records keep the order in which the response listed the messages.
        return records;
    }
}
