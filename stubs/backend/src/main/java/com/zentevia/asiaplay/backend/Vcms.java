// Stand-in for the app's backend: the video-CMS calls the player makes (play-video token, media
// info whose manifest URL is served from here, watch logs, player reports), the app's own watch
// log, and the media it serves: a short DASH clip made with ffmpeg that ships with it, and plain
// one-colour poster images drawn by code.
package com.zentevia.asiaplay.backend;

import static com.zentevia.asiaplay.backend.BackendServer.fail;
import static com.zentevia.asiaplay.backend.BackendServer.list;
import static com.zentevia.asiaplay.backend.BackendServer.m;
import static com.zentevia.asiaplay.backend.BackendServer.map;
import static com.zentevia.asiaplay.backend.BackendServer.now;
import static com.zentevia.asiaplay.backend.BackendServer.oauthFail;
import static com.zentevia.asiaplay.backend.BackendServer.str;
import static com.zentevia.asiaplay.backend.BackendServer.strings;

import com.zentevia.asiaplay.backend.BackendServer.Req;
import com.zentevia.asiaplay.backend.BackendServer.Res;
import com.zentevia.asiaplay.backend.Catalogue.Node;

import graphql.language.Document;
import graphql.language.Field;
import graphql.language.OperationDefinition;
import graphql.parser.Parser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Vcms {
    static final long VCMS_TOKEN_TTL = 3_600_000L;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final BackendServer s;
    private final State st;
    private final Map<String, byte[]> posters = new ConcurrentHashMap<>();

    Vcms(BackendServer s) {
        this.s = s;
        this.st = s.state;
        s.route("POST", "/vcms/oauth/token", this::vcmsToken);
        s.route("GET", "/vcms/video/v3/mediaInfo/{videoId}", req -> {
            State.PlayToken t = token(req.bearer(), true);
            Node n = s.catalogue.byVideoId(req.param("videoId"));
            if (!t.videoId.equals(Catalogue.videoId(n))) throw fail(403, "403", "The token is for another video");
            return Res.json(200, mediaInfo(n, t));
        });
        s.route("GET", "/vcms/video/v3/downloadInfo", this::downloadInfo);
        s.route("POST", "/me/devices/{deviceId}/downloads/{videoId}/permission", this::downloadPermission);
        s.route("POST", "/me/devices/{deviceId}/downloads/{videoId}/permission/refresh", this::downloadPermission);
        // A device's downloads are the titles it was given the permission to download (downloadPermission
        // records them on the member's device); the app checks its own against this list.
        s.route("GET", "/me/devices/{deviceId}/downloads", req -> {
            List<Object> out = new ArrayList<>();
            for (String id : s.accounts.ownDevice(req.account(), req.param("deviceId")).downloads) out.add(m("videoId", id));
            return out;
        });
        s.route("DELETE", "/me/devices/{deviceId}/downloads", req -> {
            State.Device d = st.devices.get(req.param("deviceId"));
            if (d != null && d.accountId.equals(req.account().id)) d.downloads.removeAll(strings(req.json().get("videoIds")));
            return m("videoIds", list(req.json().get("videoIds")));
        });

        s.route("POST", "/vcms/video/v3/watchlog", req -> Res.json(200, watchLog(logToken(req.bearer()), req.json())));
        s.route("POST", "/vcms/video/v3/graphql", req -> {
            Map<String, Object> body = req.json();
            Map<String, Object> detail = watchLog(token(req.bearer(), true), map(map(body.get("variables")).get("input")));
            return Res.json(200, m("data", m(rootField(str(body.get("query")), "createWatchLogDetail"), detail)));
        });
        s.route("POST", "/twia/video/mediaInfo", req -> {
            State.PlayToken t = token(req.bearer(), false);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Object p : list(BackendServer.GSON.fromJson(req.text(), Object.class))) {
                String videoId = str(map(p).get("videoId"));
                Node n = s.catalogue.byVideoId(videoId);
                if (s.commerce.hasRight(st.accounts.get(t.accountId), n)) out.put(videoId, mediaInfo(n, t));
            }
            return Res.json(200, out);
        });
        s.route("POST", "/twia/watch/detaillog", req -> Res.json(200, watchLog(token(req.bearer(), false), req.json())));
        s.route("POST", "/me/logs/watch", this::cmsWatchLog);
        s.route("POST", "/api/v2/stream/player/report", req -> report(req));
        s.route("POST", "/api/v2/stream/player/report/timeline/log", req -> report(req));
        s.route("GET", "/media/clip/{file}", this::clip);
        s.route("GET", "/media/poster/{file}", req -> Res.bytes("image/png", poster(req.param("file"))));
        s.route("GET", "/media/thumbs.vtt", req -> Res.bytes("text/vtt", thumbnailTrack()));
        s.route("GET", "/media/thumbs.png", req -> Res.bytes("image/png", thumbnailSprite()));
    }

    // ---- tokens ----

    /** The play token (or, with vcms, the video-CMS token) of a bearer header; 401 when unknown or expired. */
    private State.PlayToken token(String bearer, boolean vcms) {
        State.PlayToken t = bearer == null ? null : st.playTokens.get(bearer);
        if (t == null || t.vcms != vcms) throw oauthFail(401, "invalid_token", "Invalid play token");
        if (t.expiresAt < now()) throw fail(401, "play-log-0002", "The play token has expired");
        return t;
    }

    /**
     * The play token of a player's watch log, of either kind: the player sends its CMS play token
     * with the video-CMS log and its video-CMS token (the play request's) with the CMS log.
     */
    private State.PlayToken logToken(String value) {
        State.PlayToken t = value == null ? null : st.playTokens.get(value);
        return token(value, t != null && t.vcms);
    }

    private Object vcmsToken(Req req) {
        if (!"play_video".equals(req.query.get("grant_type"))) throw oauthFail(400, "unsupported_grant_type", "Only play_video is served");
        if (req.basic() == null) throw oauthFail(401, "invalid_client", "Client credentials are required");
        State.Account a = st.accounts.get(req.query.get("user_id"));
        if (a == null) throw oauthFail(400, "invalid_grant", "Unknown user");
        String videoId = req.query.get("video_id");
        State.Order order = videoId == null ? null : st.orders.get(videoId);
        Node n = order != null && order.accountId.equals(a.id) && order.programId != null
                ? s.catalogue.playableFor(s.catalogue.need(order.programId), a) : s.catalogue.byVideoId(videoId);
        if (!"PLAYABLE".equals(s.commerce.scenario(a, n, false).get("behaviorType"))) {
            throw oauthFail(403, "access_denied", "No right to play " + videoId);
        }
        State.PlayToken t = s.commerce.playToken(a, n, req.query.get("device_id"), s.commerce.coveringOrder(a, n), true);
        return Res.json(200, m("access_token", t.value, "watch_type", req.query.get("watch_type"),
                "expires_in", (t.expiresAt - now()) / 1000));
    }

    // ---- media info and logs ----

    private Map<String, Object> mediaInfo(Node n, State.PlayToken t) {
        // A channel's duration is the idle time before its still-watching prompt, terminate the prompt's countdown.
        boolean channel = n.type.equals("CHANNEL");
        Object duration = n.inherited(channel ? "idleTimeout" : "duration");
        Object terminate = channel ? n.inherited("idleCountdown") : null;
        return m("videoId", Catalogue.videoId(n), "videoType", channel ? "channel" : "vod",
                "duration", duration instanceof Number ? duration : 0, "videoUrl", s.base + "/media/clip/manifest.mpd",
                "subtitleInfo", List.of(), "maxBitrate", 45000, "maxResolution", 108, "videoQuality", "SD",
                "thumbnailUrl", s.base + "/media/thumbs.vtt", "reportId", t.value.substring(0, 12),
                "defaultLanguage", m("audio", "zh-TW", "subtitle", "off"), "offline", m("support", false, "version", 1),
                "terminate", terminate instanceof Number ? terminate : 0);
    }

    /**
     * The files of a movie to download (the clip's video and audio streams, its manifest and the
     * rating card), for a signed-in account with a right to the title; the clip is clear, so no DRM
     * type or licence proxy.
     */
    private Object downloadInfo(Req req) {
        State.Account a = req.account();
        Node n = s.catalogue.byVideoId(req.query.get("movie_id"));
        if (!s.commerce.hasRight(a, n)) throw fail(403, "403", "No right to download " + req.query.get("movie_id"));
        return Res.json(200, m("video_url", s.base + "/media/clip/manifest-stream0.mp4",
                "audio_url", s.base + "/media/clip/manifest-stream1.mp4", "media_url", s.base + "/media/clip/manifest.mpd",
                "ratingcard_url", s.base + "/media/poster/" + n.id + ".png", "subtitle_info", List.of()));
    }

    /**
     * The permission to download (or to keep playing a download of) a title: granted with the active
     * order that covers it (none for a free title), refused with 930001 without one - also when the
     * order has ended.
     */
    private Object downloadPermission(Req req) {
        State.Account a = req.account();
        Node n = s.catalogue.byVideoId(req.param("videoId"));
        if (!s.commerce.hasRight(a, n)) throw fail(403, "930001", "No active order for " + req.param("videoId"));
        State.Device d = st.devices.get(req.param("deviceId"));
        if (d != null && d.accountId.equals(a.id)) d.downloads.add(req.param("videoId"));
        State.Order o = s.commerce.coveringOrder(a, n);
        if (o == null) return m("orderId", null, "purchasedOrder", null, "unpublishedDate", null);
        String type = str(s.commerce.plan(o.pricePlanId).get("purchaseType"));
        return m("orderId", o.id, "unpublishedDate", null, "purchasedOrder", m("orderId", o.id, "orderType", type,
                "orderDate", o.createdDate, "orderEndDate", o.endDate,
                "tvodOrder", "TVOD".equals(type) ? m("watchEndDate", o.endDate) : null));
    }

    private Map<String, Object> watchLog(State.PlayToken t, Map<String, Object> in) {
        State.Account a = st.accounts.get(t.accountId);
        if (a == null) throw fail(401, "play-log-0002", "The account is gone");
        Node n = s.catalogue.byVideoId(t.videoId);
        int second = in.get("currentSecond") instanceof Number ? ((Number) in.get("currentSecond")).intValue() : 0;
        if (!n.type.equals("CHANNEL")) s.users.recordWatch(a, n, second, 0);
        return m("userId", a.id, "reportId", t.value.substring(0, 12), "category", n.type.equals("CHANNEL") ? "LIVE" : "VOD",
                "currentSecond", second, "actionSecond", second, "territory", a.territory, "videoId", t.videoId);
    }

    private Object cmsWatchLog(Req req) {
        State.PlayToken t = logToken(req.header("ASIAPLAY-PLAY-TOKEN"));
        State.Account a = req.account();
        if (!t.accountId.equals(a.id)) throw fail(403, "403", "The play token is another account's");
        Map<String, Object> in = req.json();
        Node n = s.catalogue.byVideoId(str(in.get("videoId")) != null ? str(in.get("videoId")) : t.videoId);
        s.users.recordWatch(a, n, number(in.get("currentSecond")), number(in.get("duration")));
        return m("watchLogId", st.newId("watchlog"));
    }

    private static int number(Object o) {
        try {
            return o == null ? 0 : (int) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object report(Req req) {
        s.log("player report: " + req.text().length() + " bytes");
        return Res.empty();
    }

    /** The name (or alias) of the first field of the query, which keys its data. */
    static String rootField(String query, String fallback) {
        if (query == null) return fallback;
        Document doc = Parser.parse(query);
        for (OperationDefinition op : doc.getDefinitionsOfType(OperationDefinition.class)) {
            for (Object sel : op.getSelectionSet().getSelections()) {
                if (sel instanceof Field) {
                    Field f = (Field) sel;
                    return f.getAlias() != null ? f.getAlias() : f.getName();
                }
            }
        }
        return fallback;
    }

    // ---- media files ----

    private Object clip(Req req) throws IOException {
        String file = req.param("file");
        if (!file.matches("[\\w.-]+")) throw fail(404, "404", "No such file");
        byte[] all;
        try (InputStream in = Vcms.class.getResourceAsStream("/backend/media/clip/" + file)) {
            if (in == null) throw fail(404, "404", "No such file");
            all = in.readAllBytes();
        }
        String type = file.endsWith(".mpd") ? "application/dash+xml" : file.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        String range = req.header("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            return Res.bytes(type, all).header("Accept-Ranges", "bytes");
        }
        int from;
        int to;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, all.length - Integer.parseInt(m.group(2)));
            to = all.length - 1;
        } else {
            from = Integer.parseInt(m.group(1));
            to = m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Integer.parseInt(m.group(2)));
        }
        if (from >= all.length || from > to) return new Res(416, type, new byte[0]);
        byte[] part = java.util.Arrays.copyOfRange(all, from, to + 1);
        return new Res(206, type, part).header("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
    }

    /** The clip's WebVTT thumbnail track: each 5 s of the 10 s clip names its 160x90 tile of the sprite. */
    private byte[] thumbnailTrack() {
        String sprite = s.base + "/media/thumbs.png#xywh=";
        return ("WEBVTT\n\n00:00.000 --> 00:05.000\n" + sprite + "0,0,160,90\n\n"
                + "00:05.000 --> 00:10.000\n" + sprite + "160,0,160,90\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The thumbnail sprite: two tiles side by side, red for the first 5 s and blue for the next. */
    private byte[] thumbnailSprite() {
        BufferedImage img = new BufferedImage(320, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 320; x++) img.setRGB(x, y, x < 160 ? 0xC62828 : 0x1565C0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A plain one-colour image (colour from the name), 16:9. */
    private byte[] poster(String file) {
        return posters.computeIfAbsent(file, f -> {
            int h = f.hashCode();
            Color c = Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.55f);
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 90; y++) {
                for (int x = 0; x < 160; x++) img.setRGB(x, y, c.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
