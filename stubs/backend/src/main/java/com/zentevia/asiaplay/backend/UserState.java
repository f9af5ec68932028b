// Stand-in for the app's backend: what it keeps per account — my list, coming-soon notices,
// continue watching and history (from the watch logs), parental control with its PIN, group plans
// and their invitations, the notification inbox, the social profile and playlists, and the chat token.
package com.zentevia.asiaplay.backend;

import static com.zentevia.asiaplay.backend.BackendServer.date;
import static com.zentevia.asiaplay.backend.BackendServer.fail;
import static com.zentevia.asiaplay.backend.BackendServer.list;
import static com.zentevia.asiaplay.backend.BackendServer.m;
import static com.zentevia.asiaplay.backend.BackendServer.map;
import static com.zentevia.asiaplay.backend.BackendServer.now;
import static com.zentevia.asiaplay.backend.BackendServer.str;
import static com.zentevia.asiaplay.backend.BackendServer.strings;

import com.zentevia.asiaplay.backend.BackendServer.Req;
import com.zentevia.asiaplay.backend.BackendServer.Res;
import com.zentevia.asiaplay.backend.Catalogue.Node;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class UserState {
    static final int MAX_SAVED_PLAYLISTS = 50;
    static final long INVITATION_TTL = 24 * 3600_000L;
    static final Set<String> RESTRICTED_RATINGS = Set.of("PG15", "R18");

    private final BackendServer s;
    private final State st;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    UserState(BackendServer s) {
        this.s = s;
        this.st = s.state;

        // my list and coming-soon notices
        // A guest's home asks too (its my-list row): a guest has listed nothing.
        s.op("getDrawers", (req, p) -> {
            State.Account a = req.user();
            return drawerPage(a, a == null ? Map.of() : a.drawers, p);
        });
        // The app reads this filter's answer as the ids not in the list: the listed ones are filtered out.
        s.op("filterOutDrawer", (req, p) -> {
            List<String> ids = new ArrayList<>(strings(p.get("programIds")));
            ids.removeAll(req.account().drawers.keySet());
            return ids;
        });
        s.op("createDrawers", (req, p) -> add(req.account().drawers, strings(p.get("programIds"))));
        s.op("deleteDrawers", (req, p) -> {
            req.account().drawers.keySet().removeAll(strings(p.get("programIds")));
            return true;
        });
        // The app reads this filter's answer as the ids with no notice: the noticed ones are filtered out.
        s.op("filterOutComingSoonNotice", (req, p) -> {
            List<String> ids = new ArrayList<>(strings(p.get("programIds")));
            ids.removeAll(req.account().comingSoon.keySet());
            return ids;
        });
        s.op("createComingSoonNotices", (req, p) -> add(req.account().comingSoon, strings(p.get("programIds"))));
        s.op("deleteComingSoonNotices", (req, p) -> {
            req.account().comingSoon.keySet().removeAll(strings(p.get("programIds")));
            return true;
        });
        s.route("GET", "/me/drawers/programs", req -> s.catalogue.page(req, nodes(req.account().drawers.keySet()), req.account()));
        s.route("GET", "/me/drawers/programs/{programId}", req -> {
            Node n = s.catalogue.need(req.param("programId"));
            return m("videoId", n.playable() ? Catalogue.videoId(n) : null, "seriesId", n.top().id,
                    "showOnList", req.account().drawers.containsKey(n.id));
        });
        s.route("POST", "/me/drawers/programs/{programId}", req -> {
            add(req.account().drawers, List.of(s.catalogue.need(req.param("programId")).id));
            return Res.empty();
        });
        s.route("DELETE", "/me/drawers/programs/{programId}", req -> {
            req.account().drawers.remove(req.param("programId"));
            return Res.empty();
        });
        s.route("DELETE", "/me/drawers", req -> {
            req.account().drawers.clear();
            return Res.empty();
        });

        // continue watching and history
        // A guest's home asks too (its continue-watching row): a guest has watched nothing.
        s.route("GET", "/mylist/continueWatch", req -> {
            List<Object> items = new ArrayList<>();
            State.Account a = req.user();
            if (a != null) for (State.Watch w : recent(a, false)) items.add(continueElement(w, a));
            return paged(req, items);
        });
        s.route("GET", "/mylist/continueWatch/Video/{videoId}", req -> {
            Node n = s.catalogue.byVideoId(req.param("videoId"));
            State.Watch w = req.account().watching.get(Catalogue.videoId(n));
            return m("programType", n.type, "videoId", Catalogue.videoId(n), "duration", duration(n),
                    "timeElapsed", w == null ? 0 : w.timeElapsed);
        });
        s.route("GET", "/mylist/continueWatch/Series/{programId}", req -> seriesWatch(req.account(), s.catalogue.need(req.param("programId"))));
        s.route("DELETE", "/mylist/continueWatch/all", req -> {
            req.account().watching.clear();
            return Res.empty();
        });
        s.route("DELETE", "/mylist/continueWatch", req -> forget(req));
        s.route("GET", "/me/videos/history", req -> {
            List<Object> videos = new ArrayList<>();
            for (State.Watch w : recent(req.account(), true)) videos.add(s.catalogue.restVideo(s.catalogue.need(w.programId)));
            return paged(req, videos);
        });
        s.route("DELETE", "/me/videos/history", req -> forget(req));
        s.route("GET", "/me/videos/{videoId}/watching", req -> {
            State.Watch w = req.account().watching.get(Catalogue.videoId(s.catalogue.byVideoId(req.param("videoId"))));
            List<Object> out = new ArrayList<>();
            if (w != null) {
                Map<String, Object> v = s.catalogue.restVideo(s.catalogue.need(w.programId));
                v.put("continueWatch", m("timeElapsed", w.timeElapsed, "playFinished", w.playFinished, "logDate", w.logDate));
                out.add(v);
            }
            return out;
        });

        // parental control
        s.op("getParentalControl", (req, p) -> m("status", req.account().parentalStatus));
        s.op("updateParentalControl", (req, p) -> updateParental(req.account(), p));
        s.op("validateParentalControlPinCode", (req, p) -> {
            checkPin(req.account(), str(p.get("pinCode")));
            return m("status", "SUCCESSFUL", "description", "The PIN is right");
        });
        s.op("receiveToken", (req, p) -> sendToken(req.account(), null, p));
        s.op("sendSmsToken", (req, p) -> sendToken(req.account(), str(p.get("cellPhone")), p));
        s.op("validationToken", (req, p) -> {
            verifyToken(req.account(), p);
            return true;
        });
        s.op("validateSmsToken", (req, p) -> {
            State.Otp o = verifyToken(req.account(), p);
            return m("status", "SUCCESSFUL", "description", "The code is right", "token", o.code);
        });

        // group plans
        s.op("getGroupMembers", (req, p) -> groupInfo(req.account()));
        s.op("getGroupInvitation", (req, p) -> invite(req.account()));
        s.op("checkGroupInvitation", (req, p) -> checkInvitation(req.account(), str(p.get("code"))));
        s.op("joinMainGroup", (req, p) -> join(req.account(), str(p.get("code"))));
        s.op("leaveMainGroup", (req, p) -> {
            State.Account a = req.account();
            State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
            if (g == null) throw fail(400, "member-group-0002", "You are not in a group");
            if (g.ownerId.equals(a.id)) throw fail(400, "member-group-0008", "The owner of a group plan cannot leave it");
            g.members.remove(a.id);
            a.groupId = null;
            return groupInfo(a);
        });
        s.op("rejectGroupMemberByOwner", (req, p) -> {
            State.Account a = req.account();
            State.Group g = ownedGroup(a);
            for (String id : strings(p.get("accountGroupIds"))) {
                if (g.members.remove(id) && st.accounts.containsKey(id)) {
                    st.accounts.get(id).groupId = null;
                    notify(st.accounts.get(id), "GROUP", "You were removed from " + a.nickName + "'s group plan.");
                }
            }
            return groupInfo(a);
        });

        // inbox
        s.op("getNotifications", (req, p) -> {
            List<Object> records = new ArrayList<>();
            String status = str(p.get("status"));
            List<String> labels = strings(p.get("labels"));
            List<State.Notification> all = new ArrayList<>(req.account().notifications);
            all.sort(Comparator.comparing((State.Notification n) -> n.createdDate).reversed());
            for (State.Notification n : all) {
                if (status != null && !status.equals(n.status)) continue;
                if (!labels.isEmpty() && n.labels.stream().noneMatch(labels::contains)) continue;
                // The body is a push payload, as the app's inbox parses it: its alert's title and text.
                // A notice with a campaign code carries it as its CAMPAIGN action's default (no link to open).
                String body = BackendServer.GSON.toJson(m("alert", m("title-loc-key", n.messageType, "loc-key", n.messageContent),
                        "action", n.campaignCode == null ? null : m("type", "CAMPAIGN", "default", n.campaignCode)));
                records.add(m("id", n.messageId, "title", n.messageType, "body", body,
                        "status", n.status, "createdDate", n.createdDate, "labels", n.labels));
            }
            return m("totalCount", records.size(), "records", Catalogue.slice(records, p));
        });
        s.op("updateNotifications", (req, p) -> {
            List<String> ids = strings(p.get("ids"));
            String status = p.get("status") != null ? str(p.get("status")) : "READ";
            long unread = 0;
            for (State.Notification n : req.account().notifications) {
                if (ids.isEmpty() || ids.contains(n.messageId)) n.status = status;
                if ("UNREAD".equals(n.status)) unread++;
            }
            return m("unreadCount", unread);
        });

        // social profile and playlists
        s.op("getPersonalPlaylists", (req, p) -> {
            State.Account viewer = req.user();
            String owner = str(p.get("userId"));
            if (owner == null && viewer != null) owner = viewer.id;
            List<Object> records = new ArrayList<>();
            for (State.Playlist pl : st.playlists.values()) {
                if (pl.ownerId.equals(owner) && visible(pl, viewer)) records.add(playlist(pl, viewer, false));
            }
            return m("totalCount", records.size(), "records", Catalogue.slice(records, p));
        });
        s.op("getFavoritePlaylists", (req, p) -> {
            State.Account a = req.account();
            List<Object> records = new ArrayList<>();
            for (State.Playlist pl : st.playlists.values()) {
                if (pl.savedBy.contains(a.id) && visible(pl, a)) records.add(playlist(pl, a, false));
            }
            return m("totalCount", records.size(), "records", Catalogue.slice(records, p));
        });
        s.op("getPlaylistItems", (req, p) -> playlist(visiblePlaylist(str(p.get("id")), req.user()), req.user(), true));
        s.op("savePersonalPlaylist", (req, p) -> savePlaylist(req.account(), p));
        s.route("GET", "/membership-program/me/playlist/personalPlaylistInfo", req -> {
            State.Account a = req.account();
            long saves = st.playlists.values().stream().filter(pl -> pl.savedBy.contains(a.id)).count();
            return m("saves", saves, "maxSaves", MAX_SAVED_PLAYLISTS);
        });
        s.route("POST", "/membership-program/me/playlist/{playlistId}/save", req -> saveMark(req, true));
        s.route("DELETE", "/membership-program/me/playlist/{playlistId}/save", req -> saveMark(req, false));
        s.route("POST", "/membership-program/me/playlist/{playlistId}/like", req -> likeMark(req, true));
        s.route("DELETE", "/membership-program/me/playlist/{playlistId}/like", req -> likeMark(req, false));
        s.route("DELETE", "/membership-program/me/playlist/{playlistId}", req -> {
            State.Playlist pl = st.playlists.get(req.param("playlistId"));
            if (pl == null || !pl.ownerId.equals(req.account().id)) throw fail(404, "core-0003", "Playlist not found");
            st.playlists.remove(pl.id);
            return pl.id;
        });
        s.route("POST", "/membership/me/avatar/updateStatus", req -> {
            req.account().avatarStatus = req.param("status");
            return m("status", req.account().avatarStatus);
        });
        s.route("POST", "/misc/getPreSignedUrl", req -> {
            State.Account a = req.account();
            return m("preSignedUrl", s.base + "/upload/" + a.id + "-" + s.accounts.secret(6));
        });
        s.route("PUT", "/upload/{key}", req -> {
            String key = req.param("key");
            State.Account owner = st.accounts.get(key.substring(0, Math.max(0, key.lastIndexOf('-'))));
            if (owner == null) throw fail(403, "core-0003", "This upload link is not valid");
            uploads.put(key, req.body);
            owner.avatar = s.base + "/media/upload/" + key;
            return Res.empty();
        });
        s.route("GET", "/media/upload/{key}", req -> {
            byte[] b = uploads.get(req.param("key"));
            if (b == null) throw fail(404, "404", "No such upload");
            return Res.bytes("image/jpeg", b);
        });

        // chat
        s.route("POST", "/membership-program/chatMessage/chatToken", req -> {
            State.Account a = req.account();
            Node channel = s.catalogue.need(req.param("channelId"));
            if (!Boolean.TRUE.equals(channel.raw.get("chatRoomEnabled"))) {
                throw fail(400, "chat-message-0001", "The chat room of this channel is not open");
            }
            long t = now();
            State.ChatToken token = new State.ChatToken();
            token.value = "chat-" + a.id + "-" + s.accounts.secret(12);
            token.accountId = a.id;
            token.channelId = channel.id;
            token.capabilities.add("SEND_MESSAGE");
            token.expiresAt = t + 300_000L;
            st.chatTokens.put(token.value, token);
            return m("token", token.value, "sessionExpirationTime", date(t + 3_600_000L),
                    "tokenExpirationTime", date(token.expiresAt), "capabilities", token.capabilities, "role", "VIEWER");
        });
        s.op("getMessageHistory", (req, p) -> {
            Node channel = s.catalogue.need(str(p.get("channelId")));
            List<Object> out = new ArrayList<>();
            // The room's welcome, a message whose type its attributes name (as the app reads history).
            out.add(m("id", "welcome-" + channel.id, "content", "Welcome to " + channel.s("title") + "!",
                    "sendTime", date(now()), "sender", m("userId", "system",
                            "attributes", m("username", channel.s("title"), "role", "SYSTEM")),
                    "attributes", m("message_type", "WELCOME")));
            return out;
        });
        s.op("getStickers", (req, p) -> {
            List<Object> images = new ArrayList<>();
            for (Object sticker : list(s.catalogue.data.get("stickers"))) {
                String id = str(map(sticker).get("id"));
                images.add(m("id", id, "url", s.base + "/media/poster/" + id + ".png"));
            }
            Map<String, Object> common = m("size", m("width", 96, "height", 96), "icon", s.base + "/media/poster/stickers.png", "images", images);
            return m("common", common, "system", List.of(common));
        });
    }

    /** A page of the list (offset and limit from the query), with its summary when withSummary=true. */
    static Object paged(Req req, List<Object> all) {
        int offset = req.intParam("offset", 0);
        int limit = req.intParam("limit", all.size());
        List<Object> page = Catalogue.slice(all, m("offset", offset, "limit", limit));
        if (!"true".equals(req.param("withSummary"))) return page;
        return m("offset", offset, "limit", limit, "totalCount", all.size(), "programs", page);
    }

    // ---- my list ----

    private List<String> add(Map<String, String> set, List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            s.catalogue.need(id);
            set.putIfAbsent(id, date(now()));
            out.add(id);
        }
        return out;
    }

    private List<Node> nodes(Iterable<String> ids) {
        List<Node> out = new ArrayList<>();
        for (String id : ids) {
            Node n = s.catalogue.node(id);
            if (n != null) out.add(n);
        }
        return out;
    }

    private Object drawerPage(State.Account a, Map<String, String> set, Map<String, Object> p) {
        List<Object> records = new ArrayList<>();
        List<String> ids = new ArrayList<>(set.keySet());
        java.util.Collections.reverse(ids);
        for (Node n : nodes(ids)) records.add(s.catalogue.summary(n, a));
        return m("totalCount", records.size(), "records", Catalogue.slice(records, p));
    }

    /** What the account has done with the title: its watch record, my-list date and purchase. */
    Map<String, Object> userProperties(State.Account a, Node n) {
        State.Watch w = n.playable() ? a.watching.get(Catalogue.videoId(n)) : null;
        if (w == null && !n.playable()) {
            for (State.Watch x : a.watching.values()) {
                Node e = s.catalogue.node(x.programId);
                if (e != null && e.top() == n.top() && (w == null || x.logDate.compareTo(w.logDate) > 0)) w = x;
            }
        }
        State.Order order = s.commerce.coveringOrder(a, n);
        return m("recordId", a.drawers.containsKey(n.id) ? a.id + ":" + n.id : null,
                "orderDate", order == null ? null : order.activeDate,
                "purchasedStatus", order == null ? null : "PURCHASED", "isRedeem", a.redeemedPrograms.contains(n.top().id),
                "description", order == null ? null : m("programStatus", "AVAILABLE", "expiredTime", order.endDate),
                "watchInfo", w == null ? null : m("watchedDuration", String.valueOf(w.timeElapsed), "recordDate", w.logDate,
                        "playFinished", w.playFinished));
    }

    // ---- watching ----

    /** Records how far the account watched the title (from a watch log). */
    void recordWatch(State.Account a, Node n, int seconds, int duration) {
        State.Watch w = a.watching.computeIfAbsent(Catalogue.videoId(n), k -> new State.Watch());
        w.videoId = Catalogue.videoId(n);
        w.programId = n.id;
        w.seriesId = n.top() == n ? null : n.top().id;
        w.seasonId = n.type.equals("EPISODE") ? n.parent.id : null;
        w.duration = duration > 0 ? duration : duration(n);
        w.timeElapsed = Math.max(0, Math.min(seconds, w.duration));
        w.playFinished = w.timeElapsed >= w.duration - 1;
        w.logDate = date(now());
        a.watchLogs.add(m("videoId", w.videoId, "second", w.timeElapsed, "date", w.logDate));
        if (a.watchLogs.size() > 200) a.watchLogs.remove(0);
    }

    /** Drops the watch records of the episode or video ids in the body (a JSON array). */
    private Object forget(Req req) {
        State.Account a = req.account();
        for (Object id : list(BackendServer.GSON.fromJson(req.text(), Object.class))) {
            a.watching.remove(Catalogue.videoId(s.catalogue.byVideoId(str(id))));
        }
        return Res.empty();
    }

    private static int duration(Node n) {
        Object d = n.inherited("duration");
        return d instanceof Number ? ((Number) d).intValue() : 0;
    }

    private List<State.Watch> recent(State.Account a, boolean withFinished) {
        List<State.Watch> out = new ArrayList<>();
        for (State.Watch w : a.watching.values()) {
            if ((withFinished || !w.playFinished) && s.catalogue.node(w.programId) != null) out.add(w);
        }
        out.sort(Comparator.comparing((State.Watch w) -> w.logDate).reversed());
        return out;
    }

    private Map<String, Object> continueElement(State.Watch w, State.Account a) {
        Node n = s.catalogue.need(w.programId);
        Map<String, Object> program = s.catalogue.rest(n, a);
        return m("continueWatchListId", a.id + ":" + w.videoId, n.type.equals("EPISODE") ? "episodeBO" : "videoBO", program,
                "timeElapsed", w.timeElapsed, "logDate", w.logDate, "playFinished", w.playFinished);
    }

    private Object seriesWatch(State.Account a, Node series) {
        series = series.top();
        List<Object> seasons = new ArrayList<>();
        String lastEpisode = null;
        String lastSeason = null;
        String lastDate = "";
        for (Node season : series.children) {
            List<Object> episodes = new ArrayList<>();
            for (Node e : season.children) {
                State.Watch w = a.watching.get(Catalogue.videoId(e));
                if (w == null) continue;
                episodes.add(m("seasonId", season.id, "episodeId", e.id, "seriesId", series.id, "userId", a.id,
                        "episodeNumber", e.raw.get("sequenceNumber"), "seasonNumber", season.raw.get("sequenceNumber"),
                        "timeElapsed", w.timeElapsed, "viewTime", w.timeElapsed, "playFinished", w.playFinished,
                        "logDate", w.logDate, "continueWatchEpisodeId", a.id + ":" + w.videoId));
                if (w.logDate.compareTo(lastDate) > 0) {
                    lastDate = w.logDate;
                    lastEpisode = e.id;
                    lastSeason = season.id;
                }
            }
            seasons.add(m("seasonId", season.id, "seasonNumber", season.raw.get("sequenceNumber"), "episodeList", episodes));
        }
        return m("programType", series.type, "seriesId", series.id, "lastEpisode", lastEpisode, "lastSeason", lastSeason,
                "seansonList", seasons);
    }

    // ---- parental control ----

    /** The parental-control note a title gets in the play scenario, or null. */
    Map<String, Object> parentalFor(State.Account a, Node n) {
        String rating = str(n.top().raw.get("rating"));
        if (rating == null || !RESTRICTED_RATINGS.contains(rating)) return null;
        if ("ENABLED".equals(a.parentalStatus)) {
            return m("behaviorType", "PIN_CODE_REQUIRED", "title", "PIN required", "message", "Enter your parental-control PIN to watch this title.");
        }
        if ("NONE".equals(a.parentalStatus) && rating.equals("R18")) {
            return m("behaviorType", "PARENTAL_CONTROL_NOT_CONFIGURED", "title", "Parental control",
                    "message", "Set up parental control to watch adult titles.");
        }
        return null;
    }

    private Object updateParental(State.Account a, Map<String, Object> p) {
        String action = str(p.get("action"));
        String oldPin = str(p.get("oldPinCode"));
        String newPin = str(p.get("newPinCode"));
        switch (action == null ? "" : action) {
            case "SET":
                if (a.parentalPin != null && oldPin == null) {
                    State.Otp o = s.accounts.otp(a.cellPhone, "parental", str(p.get("token")));
                    if (!o.verified) throw fail(400, "sms-0002", "Validate the code first");
                    st.otps.remove(o);
                } else if (a.parentalPin != null) {
                    checkPin(a, oldPin);
                }
                a.parentalPin = pin(newPin);
                a.parentalStatus = "ENABLED";
                break;
            case "TURN_ON":
                if (a.parentalPin == null) throw fail(400, "core-0003", "Set a PIN first");
                a.parentalStatus = "ENABLED";
                break;
            case "TURN_OFF":
                checkPin(a, oldPin);
                a.parentalStatus = "DISABLED";
                break;
            case "RESET":
                checkPin(a, oldPin);
                a.parentalPin = pin(newPin);
                break;
            default:
                throw fail(400, "core-0003", "Unknown action " + action);
        }
        return m("status", a.parentalStatus, "description", "Parental control is " + a.parentalStatus.toLowerCase());
    }

    private static String pin(String pin) {
        if (pin == null || !pin.matches("\\d{4}")) throw fail(400, "user-preference-0007", "The PIN must have four digits");
        return pin;
    }

    private static void checkPin(State.Account a, String pin) {
        if (a.parentalPin == null || !a.parentalPin.equals(pin)) throw fail(400, "user-preference-0007", "The PIN is wrong");
    }

    private Object sendToken(State.Account a, String cellPhone, Map<String, Object> p) {
        String method = str(p.get("receiveMethod"));
        if ("LOGIN".equals(method)) {
            // The account's password stands for the code: a right one gives a token already checked.
            if (!Accounts.matches(a, str(p.get("verifyContent")))) throw fail(400, "user-0009", "The password is wrong");
            State.Otp o = s.accounts.newOtp(a.cellPhone, "parental", a.id);
            o.verified = true;
            return m("status", "SUCCESSFUL", "description", "The password is right", "token", o.code);
        }
        if (method != null && !method.equals("SMS") && !method.equals("EMAIL")) throw fail(400, "user-0008", "Only SMS or e-mail can carry the code here");
        if (cellPhone != null && !cellPhone.replaceAll("[\\s-]", "").equals(a.cellPhone)) {
            throw fail(400, "sms-0001", "The code can only go to the account's own number");
        }
        s.accounts.newOtp(a.cellPhone, "parental", a.id);
        return m("status", "SUCCESSFUL", "description", "The code was sent to your phone", "expiryPeriod", "PT10M", "retryPeriod", "PT30S");
    }

    private State.Otp verifyToken(State.Account a, Map<String, Object> p) {
        String code = Accounts.firstOf(p, "token", "code", "smsToken");
        try {
            State.Otp o = s.accounts.otp(a.cellPhone, "parental", code);
            o.verified = true;
            return o;
        } catch (BackendServer.ApiError e) {
            throw fail(400, "sms-0002", "The code is not valid");
        }
    }

    // ---- group plans ----

    private State.Group ownedGroup(State.Account a) {
        State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
        if (g == null || !g.ownerId.equals(a.id)) throw fail(400, "member-group-0002", "You do not own a group plan");
        return g;
    }

    /** The group whose plan the order pays for; made when a group plan is activated. */
    void groupFor(State.Account owner, State.Order order) {
        State.Group g = owner.groupId == null ? null : st.groups.get(owner.groupId);
        if (g == null) {
            g = new State.Group();
            g.id = st.newId("group");
            g.ownerId = owner.id;
            g.members.add(owner.id);
            st.groups.put(g.id, g);
            owner.groupId = g.id;
        }
        g.orderId = order.id;
    }

    void leaveGroups(State.Account a) {
        State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
        if (g == null) return;
        g.members.remove(a.id);
        if (g.ownerId.equals(a.id)) {
            for (String id : g.members) {
                if (st.accounts.containsKey(id)) st.accounts.get(id).groupId = null;
            }
            st.groups.remove(g.id);
        }
    }

    private Map<String, Object> member(State.Account viewer, String id, State.Group g) {
        State.Account a = st.accounts.get(id);
        return m("accountGroupId", id, "contact", a == null ? null : a.cellPhone, "isCurrentUser", id.equals(viewer.id),
                "groupType", id.equals(g.ownerId) ? "GROUP_OWNER" : "GROUP_MEMBER", "loginType", "CELL_PHONE");
    }

    private Object groupInfo(State.Account a) {
        State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
        List<Object> members = new ArrayList<>();
        if (g != null) {
            for (String id : g.members) members.add(member(a, id, g));
        }
        String status = g == null ? "NONE" : g.ownerId.equals(a.id) ? "GROUP_OWNER" : "GROUP_MEMBER";
        return m("maxMemberCount", s.catalogue.maxGroupMembers(), "members", members, "userStatus", status);
    }

    private Object invite(State.Account a) {
        State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
        if (g == null || !g.ownerId.equals(a.id) || !s.commerce.active(st.orders.get(g.orderId))) {
            throw fail(400, "member-group-0001", "A group plan is needed to invite members");
        }
        if (g.members.size() >= s.catalogue.maxGroupMembers()) throw fail(400, "member-group-0005", "The group is full");
        g.invitationCode = s.accounts.secret(4).toUpperCase();
        g.invitationExpiresAt = now() + INVITATION_TTL;
        // The message the app shares as it is: the invitation link on the portal (as the app builds its
        // links, <portal>/<region>/invite/<code>), which opens the invitation page, and the code.
        String link = s.accounts.portalUrl() + "/" + a.territory.toLowerCase(Locale.ROOT) + "/invite/" + g.invitationCode;
        return m("code", g.invitationCode, "ttl", "PT" + INVITATION_TTL / 1000 + "S",
                "message", a.nickName + " invites you to share a group plan: " + link + " (Code: " + g.invitationCode + ")");
    }

    private State.Group byInvitation(String code) {
        for (State.Group g : st.groups.values()) {
            if (g.invitationCode != null && g.invitationCode.equalsIgnoreCase(code) && g.invitationExpiresAt > now()
                    && s.commerce.active(st.orders.get(g.orderId))) return g;
        }
        throw fail(400, "member-group-0003", "There is no such invitation");
    }

    private Object checkInvitation(State.Account a, String code) {
        State.Group g = byInvitation(code);
        State.Order order = st.orders.get(g.orderId);
        Map<String, Object> plan = s.commerce.plan(order.pricePlanId);
        return m("planTitle", plan.get("title"), "orderStartDate", order.startDate, "orderEndDate", order.endDate,
                "owner", member(a, g.ownerId, g), "notice", List.of("Members share the owner's plan until it ends."));
    }

    private Object join(State.Account a, String code) {
        State.Group g = byInvitation(code);
        if (a.groupId != null) throw fail(400, "member-group-0004", "You are already in a group");
        if (g.members.size() >= s.catalogue.maxGroupMembers()) throw fail(400, "member-group-0005", "The group is full");
        for (State.Order o : st.orders.values()) {
            if (o.accountId.equals(a.id) && s.commerce.active(o) && Boolean.TRUE.equals(s.commerce.plan(o.pricePlanId).get("recurring"))) {
                throw fail(400, "member-group-0007", "You already have a subscription");
            }
        }
        g.members.add(a.id);
        a.groupId = g.id;
        State.Account owner = st.accounts.get(g.ownerId);
        if (owner != null) notify(owner, "GROUP", a.nickName + " joined your group plan.");
        return groupInfo(a);
    }

    /** The group-plan order that covers a member, or null. */
    State.Order groupOrder(State.Account a) {
        State.Group g = a.groupId == null ? null : st.groups.get(a.groupId);
        return g == null ? null : st.orders.get(g.orderId);
    }

    // ---- inbox ----

    State.Notification notify(State.Account a, String type, String content) {
        State.Notification n = new State.Notification();
        n.messageId = st.newId("message");
        n.messageType = type;
        n.messageContent = content;
        n.status = "UNREAD";
        n.createdDate = date(now());
        n.labels.add(type);
        a.notifications.add(n);
        return n;
    }

    /** The welcome notice, with the site's welcome promo code (catalogue.json site.welcomeCode) to copy. */
    void welcome(State.Account a) {
        notify(a, "SYSTEM", "Welcome! Your account is ready.").campaignCode = str(map(s.catalogue.data.get("site")).get("welcomeCode"));
    }

    // ---- playlists ----

    private static boolean visible(State.Playlist pl, State.Account viewer) {
        return !"PRIVATE".equals(pl.privacyStatus) || (viewer != null && viewer.id.equals(pl.ownerId));
    }

    private State.Playlist visiblePlaylist(String id, State.Account viewer) {
        State.Playlist pl = id == null ? null : st.playlists.get(id);
        if (pl == null || !visible(pl, viewer)) throw fail(404, "core-0003", "Playlist not found");
        return pl;
    }

    private Map<String, Object> playlist(State.Playlist pl, State.Account viewer, boolean withItems) {
        State.Account owner = st.accounts.get(pl.ownerId);
        List<Object> items = new ArrayList<>();
        for (Node n : nodes(pl.items)) {
            Map<String, Object> sum = s.catalogue.summary(n, null);
            // An item's synopsis is the member's comment on it.
            items.add(m("id", n.id, "type", n.type, "title", map(sum.get("title")).get("local"), "status", sum.get("status"),
                    "posters", sum.get("posters"), "synopsis", pl.comments.get(n.id)));
        }
        return m("id", pl.id, "type", "PERSONAL_PLAYLIST", "title", pl.title, "status", "PUBLISHED",
                "privacyStatus", pl.privacyStatus, "synopsis", pl.synopsis, "likes", pl.likedBy.size(), "saves", pl.savedBy.size(),
                "liked", viewer != null && pl.likedBy.contains(viewer.id), "saved", viewer != null && pl.savedBy.contains(viewer.id),
                "author", owner == null ? null : m("userId", owner.id, "displayName", owner.nickName, "avatarUrl", owner.avatar,
                        "biography", owner.biography),
                "playlistItems", withItems ? items : items.subList(0, Math.min(items.size(), 4)));
    }

    private Object savePlaylist(State.Account a, Map<String, Object> p) {
        String id = str(p.get("playlistId"));
        State.Playlist pl;
        // The editor sends an empty id for a playlist it makes.
        if (id == null || id.isEmpty()) {
            pl = new State.Playlist();
            pl.id = st.newId("playlist");
            pl.ownerId = a.id;
            pl.createdDate = date(now());
        } else {
            pl = st.playlists.get(id);
            if (pl == null || !pl.ownerId.equals(a.id)) throw fail(404, "core-0003", "Playlist not found");
        }
        if (p.containsKey("title")) pl.title = str(p.get("title"));
        if (pl.title == null || pl.title.isBlank()) throw fail(400, "core-0003", "A playlist needs a title");
        if (p.containsKey("synopsis")) pl.synopsis = str(p.get("synopsis"));
        if (p.get("privacyStatus") != null) pl.privacyStatus = str(p.get("privacyStatus"));
        if (p.containsKey("playlistItems")) {
            pl.items.clear();
            pl.comments.clear();
            for (Object item : list(p.get("playlistItems"))) {
                String pid = item instanceof Map ? str(map(item).get("id")) : str(item);
                pl.items.add(s.catalogue.need(pid).id);
                if (item instanceof Map && map(item).get("synopsis") != null) pl.comments.put(pid, str(map(item).get("synopsis")));
            }
        }
        st.playlists.put(pl.id, pl);
        return pl.id;
    }

    private Object saveMark(Req req, boolean save) {
        State.Account a = req.account();
        State.Playlist pl = visiblePlaylist(req.param("playlistId"), a);
        if (save) {
            long saves = st.playlists.values().stream().filter(x -> x.savedBy.contains(a.id)).count();
            if (!pl.savedBy.contains(a.id) && saves >= MAX_SAVED_PLAYLISTS) throw fail(400, "core-0003", "Too many saved playlists");
            pl.savedBy.add(a.id);
        } else {
            pl.savedBy.remove(a.id);
        }
        return m("playlistId", pl.id, "saves", pl.savedBy.size(), "saved", pl.savedBy.contains(a.id));
    }

    private Object likeMark(Req req, boolean like) {
        State.Account a = req.account();
        State.Playlist pl = visiblePlaylist(req.param("playlistId"), a);
        if (like) pl.likedBy.add(a.id);
        else pl.likedBy.remove(a.id);
        return m("playlistId", pl.id, "likes", pl.likedBy.size(), "liked", pl.likedBy.contains(a.id));
    }
}
