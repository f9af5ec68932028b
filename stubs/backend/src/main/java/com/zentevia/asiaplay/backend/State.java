// Stand-in for the app's backend: everything the server keeps between calls, per account. It can be
// saved to and loaded from a JSON file (the --state argument).
package com.zentevia.asiaplay.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    long serial;
    Map<String, Account> accounts = new LinkedHashMap<>();
    Map<String, Token> tokens = new LinkedHashMap<>();
    List<Otp> otps = new ArrayList<>();
    Map<String, DeviceCode> deviceCodes = new LinkedHashMap<>();
    Map<String, Device> devices = new LinkedHashMap<>();
    Map<String, Order> orders = new LinkedHashMap<>();
    Map<String, Playlist> playlists = new LinkedHashMap<>();
    Map<String, Group> groups = new LinkedHashMap<>();
    Map<String, PlayToken> playTokens = new LinkedHashMap<>();
    Map<String, ChatToken> chatTokens = new LinkedHashMap<>();
    /** The mobile line the telecom's check names for this machine, and whether it has the Hami pass. */
    String telecomLine;
    boolean telecomLineHami;
    /** Where the live chat's service stands for this machine (a region or a WebSocket URL; null: the chat stand-in). */
    String chatService;
    /** The players the client configuration's picture-in-picture toggle turns on ("vod", "short_drama", "livetv"; null: off). */
    Map<String, Object> pipConfig;
    /** The social sign-ins (grant types) the sign-in and sign-up pages offer after the password. */
    List<String> socialSignIn = new ArrayList<>();

    /** A new id with the given prefix, unique within this state. */
    String newId(String prefix) {
        return prefix + "-" + (++serial);
    }

    static final class Account {
        String id;
        String cellPhone;
        String email;
        String passwordHash;
        String salt;
        String nickName;
        String birthday;
        String gender;
        String billingAddress;
        String createdDate;
        String accountType = "asiaplay";
        String territory;
        boolean emailValid;
        boolean newUser = true;
        String avatar;
        String avatarStatus;
        String biography;
        Map<String, Object> socialLinks;
        Map<String, Object> privacySettings;
        /** The invoice carrier the member last saved (PUT /me/payment/invoice/updateInvoiceCarrier). */
        Map<String, Object> invoiceCarrier;
        String parentalStatus = "NONE";
        String parentalPin;
        String parentalRating;
        Map<String, String> drawers = new LinkedHashMap<>();
        Map<String, String> comingSoon = new LinkedHashMap<>();
        Map<String, Watch> watching = new LinkedHashMap<>();
        List<Map<String, Object>> watchLogs = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        Set<String> redeemedCodes = new LinkedHashSet<>();
        List<Ticket> tickets = new ArrayList<>();
        Set<String> redeemedPrograms = new LinkedHashSet<>();
        Set<String> hiddenPurchases = new LinkedHashSet<>(); // video ids taken off the purchased list (the right stays)
        String groupId;
        HamiPass hamiPass;
    }

    /** A member's Hami pass: its status, the flag the app sets when it told the member the pass ended, its credits. */
    static final class HamiPass {
        String status;
        String subNo;
        int inactiveFlag;
        int credit;
        int passes;
        String createdDate;
        String updatedDate;
        String activeDate;
        String inactiveDate;
        List<String> cellPhones = new ArrayList<>();
    }

    static final class Token {
        String value;
        boolean refresh;
        String accountId;
        String grantType;
        String pair;
        long expiresAt;
    }

    static final class Otp {
        String phone;
        String code;
        String purpose;
        String accountId;
        long expiresAt;
        boolean verified;
    }

    static final class DeviceCode {
        String code;
        String sessionId;
        String accountId;
        long expiresAt;
    }

    static final class Device {
        String id;
        String accountId;
        String uniqueId;
        String model;
        String name;
        String osType;
        String osVersion;
        String appVersion;
        String registrationId;
        String createdDate;
        String updatedDate;
        Set<String> downloads = new LinkedHashSet<>(); // the titles downloaded on it (their download permissions)
    }

    static final class Watch {
        String videoId;
        String programId;
        String seriesId;
        String seasonId;
        int timeElapsed;
        int duration;
        boolean playFinished;
        String logDate;
    }

    static final class Notification {
        String messageId;
        String messageContent;
        String messageType;
        String campaignCode;
        String status;
        String createdDate;
        List<String> labels = new ArrayList<>();
    }

    static final class Ticket {
        String orderId;
        String planName;
        int count;
        String startDate;
        String expiredDate;
    }

    static final class Order {
        String id;
        String orderNumber;
        String accountId;
        String pricePlanId;
        String programId;
        String paymentMethodId;
        String promotionCode;
        String status;
        double originalPrice;
        double calculatedPrice;
        String currency;
        String createdDate;
        String activeDate;
        String startDate;
        String endDate;
        String cancelDate;
        boolean recurring;
        String receipt;
    }

    static final class Playlist {
        String id;
        String ownerId;
        String title;
        String synopsis;
        String privacyStatus = "PUBLIC";
        String createdDate;
        List<String> items = new ArrayList<>();
        /** The member's comment on each item, by the item's id. */
        Map<String, String> comments = new LinkedHashMap<>();
        Set<String> likedBy = new LinkedHashSet<>();
        Set<String> savedBy = new LinkedHashSet<>();
    }

    static final class Group {
        String id;
        String ownerId;
        String orderId;
        List<String> members = new ArrayList<>();
        String invitationCode;
        long invitationExpiresAt;
    }

    static final class PlayToken {
        String value;
        boolean vcms;
        String accountId;
        String videoId;
        String programId;
        String deviceId;
        String orderId;
        long expiresAt;
    }

    /** A chat token: the account it lets into the channel's chat room, with what it may do there. */
    static final class ChatToken {
        String value;
        String accountId;
        String channelId;
        List<String> capabilities = new ArrayList<>();
        long expiresAt;
    }
}
