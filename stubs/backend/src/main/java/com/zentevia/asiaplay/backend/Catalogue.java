// Stand-in for the app's backend: the catalogue from the data file it ships with (catalogue.json:
// programs with seasons and episodes, people, genres, curations, channels with their EPG, short
// dramas, articles), answered as the home feed, program pages, search, see-all lists, genres and
// live TV, in the GraphQL and REST shapes the app parses.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {
    /** A program, season, episode or channel of the data file, with its place in the tree. */
    static final class Node {
        final String id;
        final String type;
        final Map<String, Object> raw;
        final Node parent;
        final List<Node> children = new ArrayList<>();

        Node(Map<String, Object> raw, Node parent) {
            this.raw = raw;
            this.parent = parent;
            this.id = str(raw.get("id"));
            this.type = raw.containsKey("schedule") ? "CHANNEL" : str(raw.get("type"));
        }

        String s(String key) {
            return str(raw.get(key));
        }

        /** The value of the key here or on the nearest parent that has it. */
        Object inherited(String key) {
            for (Node n = this; n != null; n = n.parent) {
                if (n.raw.get(key) != null) return n.raw.get(key);
            }
            return null;
        }

        Node top() {
            Node n = this;
            while (n.parent != null) n = n.parent;
            return n;
        }

        boolean playable() {
            return type.equals("MOVIE") || type.equals("EPISODE") || type.equals("CHANNEL");
        }

        String access() {
            return str(inherited("access"));
        }
    }

    private final BackendServer s;
    final Map<String, Object> data;
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final List<Node> programs = new ArrayList<>();
    private final List<Node> channels = new ArrayList<>();
    private final Map<String, Map<String, Object>> people = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> genres = new LinkedHashMap<>();
    /** The program ids of each thematic page's curation widget, by the widget's id. */
    private final Map<String, List<String>> widgets = new LinkedHashMap<>();

    Catalogue(BackendServer s) throws IOException {
        this.s = s;
        try (InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", s.base);
            this.data = BackendServer.map(BackendServer.GSON.fromJson(text, Object.class));
        }
        for (Object p : list(data.get("people"))) people.put(str(map(p).get("id")), map(p));
        for (Object g : list(data.get("genres"))) genres.put(str(map(g).get("id")), map(g));
        for (Object p : list(data.get("programs"))) programs.add(index(map(p), null));
        for (Object c : list(data.get("channels"))) channels.add(index(map(c), null));
        // A thematic page is a title of its own (the app opens it as it opens a program); its
        // curation widgets list their programs under the widget's id.
        for (Object t : list(data.get("thematics"))) {
            index(map(t), null);
            for (Object w : list(map(t).get("widgets"))) widgets.put(str(map(w).get("id")), strings(map(w).get("ids")));
        }
        // The server's own lists (the most popular titles), asked for by their key as a title id is.
        for (Map.Entry<String, Object> l : map(data.get("programLists")).entrySet()) widgets.put(l.getKey(), strings(l.getValue()));

        s.route("GET", "/program/{programId}", req -> rest(need(req.param("programId")), req.user()));
        s.route("GET", "/program/series/{id}", req -> rest(need(req.param("id")), req.user()));
        s.route("GET", "/program/season/{id}", req -> rest(need(req.param("id")), req.user()));
        s.route("GET", "/program/episode/{id}", req -> rest(need(req.param("id")), req.user()));
        s.route("GET", "/program/seasons/{id}", req -> restList(need(req.param("id")).children, req.user()));
        s.route("GET", "/program/episodes/{id}", req -> restList(need(req.param("id")).children, req.user()));
        s.route("GET", "/program/materials/{programType}/{programId}", req -> new ArrayList<>());
        for (String path : List.of("newlyAdded", "newreleases", "popular", "editorpicks", "trial", "subscriptions", "kidschannel")) {
            s.route("GET", "/program/" + path, req -> page(req, listFor(path), req.user()));
        }
        s.route("GET", "/program/searchByKeyword", req -> page(req, search(req.param("keyword")), req.user()));
        s.route("GET", "/program/searchByPersonId", req -> page(req, byPerson(req.param("personId")), req.user()));
        s.route("GET", "/program/searchByAward", req -> page(req, byAward(str(req.param("awardName")), req.param("awardYear")), req.user()));
        s.route("GET", "/program/searchBySuggestionKeywords", req -> {
            Map<String, Object> sug = suggestions(req.param("keyword"));
            return m("programs", sug.get("programs"), "persons", sug.get("persons"));
        });
        s.route("GET", "/program/searchBySuggestionKeywordsByProgramTitle", req -> suggestions(req.param("keyword")).get("programs"));
        s.route("GET", "/program/searchBySuggestionKeywordsByPersonName", req -> suggestions(req.param("keyword")).get("persons"));
        s.route("GET", "/genres/{genreId}", req -> genre(req.param("genreId")));
        s.route("GET", "/genres/programs", req -> page(req, byGenre(req.param("genreId")), req.user()));
        s.route("GET", "/recommendations/program/{programId}", req -> {
            Node n = need(req.param("programId"));
            List<Object> out = new ArrayList<>();
            for (Node r : "CAST_AND_CREW".equals(req.param("recommendationType")) ? byCast(n) : byGenres(n)) out.add(rest(r, req.user()));
            return out;
        });
        s.route("GET", "/videos/{videoId}", req -> restVideo(byVideoId(req.param("videoId"))));
        s.route("GET", "/labels/videos", req -> new ArrayList<>());
        s.route("GET", "/webcms/articles/all", req -> restArticles(null));
        s.route("GET", "/webcms/articles/all/movie/{programId}", req -> restArticles(req.param("programId")));
        s.route("GET", "/webcms/article/{articleId}", req -> {
            List<Object> out = new ArrayList<>();
            for (Object a : list(data.get("articles"))) {
                if (str(map(a).get("id")).equals(req.param("articleId"))) out.add(restArticle(map(a)));
            }
            return out;
        });
        s.route("GET", "/webcms/greetingad/v2", req -> BackendServer.Res.json(200, m("ads", new ArrayList<>())));
        // The portal's web pages the app opens, as plain pages: the information pages, the article
        // list (ed-says-m) and each article (its url), the delete-account page, and the support
        // centre (the setting's host). The client configuration names the portal <base>.
        Map<String, String> infoPages = Map.of("about", "About", "faq", "FAQ", "legal-agreement", "Terms of use",
                "privacy-policy", "Privacy policy", "copyright-notice", "Copyright notice");
        for (Map.Entry<String, String> info : infoPages.entrySet()) {
            s.route("GET", "/{region}/" + info.getKey(), req -> html(info.getValue(),
                    "<p>The " + info.getValue().toLowerCase(Locale.ROOT) + " page of the site for " + territory() + ".</p>"));
        }
        s.route("GET", "/{region}/ed-says-m", req -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (Object a : list(data.get("articles"))) {
                list.append("<li><a href=\"").append(s.base).append("/portal/articles/").append(map(a).get("id")).append("\">")
                        .append(escape(str(map(a).get("title")))).append("</a></li>");
            }
            return html("Articles", list.append("</ul>").toString());
        });
        s.route("GET", "/del-account", req -> html("Delete account",
                "<p>The account " + escape(String.valueOf(req.query.get("account"))) + " is deleted.</p>"));
        s.route("GET", "/portal/articles/{articleId}", req -> {
            for (Object a : list(data.get("articles"))) {
                Map<String, Object> art = map(a);
                if (!str(art.get("id")).equals(req.param("articleId"))) continue;
                return html(str(art.get("title")), "<p>" + escape(str(art.get("editor"))) + ", " + art.get("publishedDate") + "</p><p>"
                        + escape(str(art.get("content"))) + "</p>");
            }
            throw fail(404, "program-0001", "Article not found");
        });
        s.route("GET", "/{language}/support/solutions", req -> html("Support centre", "<p>Answers to members' questions.</p>"));
        s.route("GET", "/{language}/support/solutions/articles/{article}", req -> html("Support centre",
                "<p>" + escape(req.param("article").replace('-', ' ')) + "</p>"));
        // The hot-pick strategies per platform and member identity, as the app's config package
        // serves them (the same file for every environment and region here).
        s.route("GET", "/view_package/{environment}/{region}/hotpick_json.json",
                req -> BackendServer.Res.json(200, m("HOT_PICKS", data.get("hotPicks"))));


        s.op("getCurationPackage", (req, p) -> curationPackage());
        s.op("getCurationDetail", (req, p) -> curationDetail(strings(p.get("ids"))));
        s.op("getProgram", (req, p) -> {
            Node n = needProgramOrVideo(str(p.get("id")));
            return n.type.equals("CHANNEL") ? channel(n, true) : program(n, req.user(), 3);
        });
        s.op("getPrograms", (req, p) -> {
            List<Object> records = new ArrayList<>();
            for (String id : strings(p.get("ids"))) {
                Node n = nodes.get(id);
                if (n != null) records.add(n.type.equals("CHANNEL") ? channel(n, true) : program(n, req.user(), 2));
            }
            return records;
        });
        s.op("getProgramSummaries", (req, p) -> summaries(req, p, true));
        s.op("getProgramSummaries_tvChannels", (req, p) -> summaries(req, p, true));
        s.op("getMainProgram", (req, p) -> mainProgram(needProgramOrVideo(str(p.get("id"))), req.user()));
        s.op("getNextProgramRecommendation", (req, p) -> {
            Node n = need(str(p.containsKey("previousProgramId") ? p.get("previousProgramId") : p.get("id")));
            Node next = nextEpisode(n);
            if (next == null) {
                List<Node> similar = byGenres(n);
                next = similar.isEmpty() ? null : similar.get(0);
            }
            return next == null ? null : program(next, req.user(), 1);
        });
        s.op("getGenre", (req, p) -> genre(str(p.get("id"))));
        s.op("getMainGenre", (req, p) -> {
            List<Object> children = new ArrayList<>();
            for (String id : genres.keySet()) children.add(genre(id));
            return m("id", "main", "title", title("Genres", "Genres"), "children", children);
        });
        s.op("getThematicPackage", (req, p) -> thematic(str(p.get("id"))));
        s.op("getChannelPackage", (req, p) -> channelPackage(str(p.get("channelGenreId"))));
        s.op("getArticles", (req, p) -> {
            Map<String, Object> in = map(p.get("input"));
            String programId = str(in.get("id"));
            List<Object> records = new ArrayList<>();
            for (Object a : list(data.get("articles"))) {
                if (programId == null || strings(map(a).get("programIds")).contains(programId)) records.add(article(map(a)));
            }
            return m("totalCount", records.size(), "records", slice(records, p));
        });
        s.op("getArticle", (req, p) -> {
            for (Object a : list(data.get("articles"))) {
                if (str(map(a).get("id")).equals(str(p.get("id")))) return article(map(a));
            }
            throw fail(404, "program-0001", "Article not found");
        });
        s.op("searchProgramSummaries", (req, p) -> {
            // An award search (the award's id and year) lists that award's titles, a person's search
            // (personId) that person's; otherwise by keyword.
            List<Node> found = p.get("awardId") != null ? byAward(str(p.get("awardId")), str(p.get("awardYear")))
                    : p.get("personId") != null ? byPerson(str(p.get("personId"))) : search(str(p.get("keyword")));
            List<Object> records = new ArrayList<>();
            // An award searched by its name (an award link's) lists that award's titles too.
            if (p.get("awardName") != null) found = byAward(str(p.get("awardName")), str(p.get("awardYear")));
            for (Node n : found) records.add(summary(n, req.user()));
            // The related section is of the type the request asks for: program summaries (PROGRAM).
            return m("totalCount", records.size(), "records", slice(records, p),
                    "related", m("title", str(p.get("keyword")), "type", "PROGRAM"));
        });
        s.op("searchKeywordSuggestions", (req, p) -> suggestions(str(p.get("keyword"))));
        s.op("getRecommendedPrograms", (req, p) -> {
            List<Object> records = new ArrayList<>();
            for (Node n : recommended(req.user())) records.add(summary(n, req.user()));
            return m("totalCount", records.size(), "records", slice(records, p));
        });
    }

    /** Titles in the genres the account watched most, then the rest by score; unwatched ones first. */
    private List<Node> recommended(State.Account viewer) {
        Map<String, Integer> weight = new LinkedHashMap<>();
        java.util.Set<String> watched = new java.util.HashSet<>();
        if (viewer != null) {
            for (State.Watch w : viewer.watching.values()) {
                Node n = nodes.get(w.programId);
                if (n == null) continue;
                watched.add(n.top().id);
                for (String g : strings(n.top().raw.get("genres"))) weight.merge(g, 1, Integer::sum);
            }
        }
        List<Node> out = new ArrayList<>(listFor("popular"));
        out.sort(Comparator.comparing((Node p) -> watched.contains(p.id))
                .thenComparing(p -> -strings(p.raw.get("genres")).stream().mapToInt(g -> weight.getOrDefault(g, 0)).sum()));
        return out;
    }

    private Node index(Map<String, Object> raw, Node parent) {
        Node n = new Node(raw, parent);
        nodes.put(n.id, n);
        for (Object c : list(raw.get("children"))) n.children.add(index(map(c), n));
        return n;
    }

    // ---- lookups used by the other parts ----

    Node node(String id) {
        return id == null ? null : nodes.get(id);
    }

    Node need(String id) {
        Node n = node(id);
        if (n == null) throw fail(404, "program-0001", "Program " + id + " not found");
        return n;
    }

    String territory() {
        return str(map(data.get("site")).get("territory"));
    }

    int maxDevices() {
        return ((Number) map(data.get("site")).get("maxDevices")).intValue();
    }

    int maxGroupMembers() {
        return ((Number) map(data.get("site")).get("maxGroupMembers")).intValue();
    }

    static String videoId(Node n) {
        return "video-" + n.id;
    }

    /** A program by its id, or by its video's id (a ticket list's card opens its title by the video id it carries). */
    Node needProgramOrVideo(String id) {
        return node(id) != null ? node(id) : byVideoId(id);
    }

    Node byVideoId(String videoId) {
        Node n = videoId != null && videoId.startsWith("video-") ? node(videoId.substring(6)) : node(videoId);
        if (n == null || !n.playable()) throw fail(404, "program-0001", "Video " + videoId + " not found");
        return n;
    }

    boolean published(Node n) {
        String status = str(n.inherited("status"));
        return status == null || status.equals("PUBLISHED");
    }

    /** The status the app reads: PUBLISHED, a title still to come keeps its own (APPROVED, METADATA_READY), else UNPUBLISHED. */
    String status(Node n) {
        String status = str(n.inherited("status"));
        if (published(n)) return "PUBLISHED";
        return "APPROVED".equals(status) || "METADATA_READY".equals(status) ? status : "UNPUBLISHED";
    }

    /** The episode to play for a series or season (the one after the last finished), or the node itself. */
    Node playableFor(Node n, State.Account viewer) {
        if (n.playable()) return n;
        List<Node> episodes = episodes(n);
        if (episodes.isEmpty()) return null;
        if (viewer != null) {
            State.Watch last = null;
            for (State.Watch w : viewer.watching.values()) {
                Node e = nodes.get(w.programId);
                if (e != null && episodes.contains(e) && (last == null || w.logDate.compareTo(last.logDate) > 0)) last = w;
            }
            if (last != null) {
                Node e = nodes.get(last.programId);
                if (!last.playFinished) return e;
                Node next = nextEpisode(e);
                return next != null ? next : e;
            }
        }
        return episodes.get(0);
    }

    List<Node> episodes(Node n) {
        List<Node> out = new ArrayList<>();
        if (n.type.equals("EPISODE")) out.add(n);
        for (Node c : n.children) out.addAll(episodes(c));
        return out;
    }

    Node nextEpisode(Node n) {
        if (!n.type.equals("EPISODE")) return null;
        List<Node> all = episodes(n.top());
        int i = all.indexOf(n);
        return i >= 0 && i + 1 < all.size() ? all.get(i + 1) : null;
    }

    List<Node> programs() {
        return programs;
    }

    // ---- GraphQL shapes ----

    Map<String, Object> title(String local, String eng) {
        return m("local", local, "eng", eng, "short", eng, "playing", local);
    }

    Map<String, Object> posters(String id) {
        Map<String, Object> poster = m("photoUrl", s.base + "/media/poster/" + id + ".png");
        return m("extraLarge", poster, "homeKeyVisual", poster, "keyVisual", poster, "large", poster,
                "medium", poster, "small", poster, "thumbnail", poster, "backgroundColor", "#22303c");
    }

    private Map<String, Object> person(String id) {
        Map<String, Object> p = people.get(id);
        return p == null ? null : m("id", id, "name", p.get("name"), "photoUrl", s.base + "/media/poster/" + id + ".png");
    }

    private List<Object> persons(Object ids) {
        List<Object> out = new ArrayList<>();
        for (String id : strings(ids)) {
            Map<String, Object> p = person(id);
            if (p != null) out.add(p);
        }
        return out;
    }

    Map<String, Object> genre(String id) {
        Map<String, Object> g = genres.get(id);
        if (g == null) throw fail(404, "program-0001", "Genre " + id + " not found");
        return m("id", id, "title", title(str(g.get("title")), str(g.get("title"))), "description", g.get("description"),
                "posters", posters(id), "children", new ArrayList<>());
    }

    private List<Object> genresOf(Node n) {
        List<Object> out = new ArrayList<>();
        for (String id : strings(n.inherited("genres"))) {
            if (genres.containsKey(id)) out.add(genre(id));
        }
        return out;
    }

    /** The fields a program summary and a full program share. */
    Map<String, Object> summary(Node n, State.Account viewer) {
        Node top = n.top();
        String name = n.s("title");
        boolean episode = n.type.equals("EPISODE");
        String local = n == top || episode ? n.s("local") : top.s("local") + " " + name;
        Map<String, Object> title = title(local != null ? local : name, n == top ? name : top.s("title") + ": " + name);
        // An episode's local title is its own and its playing title its program's, as the player's
        // episode line reads them ("<playing>: <local>").
        if (episode) title.put("playing", top.s("local") != null ? top.s("local") : top.s("title"));
        Map<String, Object> out = m("id", n.id, "type", n.type, "status", status(n),
                "title", title,
                "text", n.s("synopsis") != null ? n.s("synopsis") : top.s("synopsis"),
                "synopsis", n.s("synopsis") != null ? n.s("synopsis") : top.s("synopsis"),
                "releaseYear", top.raw.get("releaseYear"), "releaseDate", top.s("releaseDate"),
                "publishedDate", top.s("publishedDate"), "tags", strings(top.raw.get("tags")),
                "countryCodes", strings(top.raw.get("countryCodes")),
                "rating", m("type", top.s("rating"), "message", ratingMessage(top.s("rating"))),
                "genres", genresOf(n), "posters", posters(n.id), "portraitPosters", posters(n.id), "channelPosters", posters(n.id),
                "orientation", top.raw.containsKey("orientation") ? top.s("orientation") : "LANDSCAPE",
                "castAndCrew", m("displayType", "NORMAL", "directors", persons(top.raw.get("directors")),
                        "screenwriters", new ArrayList<>(), "producers", new ArrayList<>(), "cast", persons(top.raw.get("cast"))),
                "totalChildren", n.children.size(), "sequenceNumber", n.raw.get("sequenceNumber"),
                "trailerVideoUrl", n.s("trailer"), "highlightMessage", null, "dataSource", "CMS");
        if (top.raw.get("imdb") != null) {
            out.put("scores", m("imdb", m("score", top.raw.get("imdb"), "url", "", "year", top.raw.get("releaseYear"))));
        }
        if (n.playable()) {
            // The catalogue gives a clip's length in seconds (10); the API answers an ISO-8601 duration (PT10S).
            out.put("playerInfo", m("duration", "PT" + str(n.inherited("duration")) + "S", "videoId", videoId(n), "videoCode", n.id,
                    "videoQualities", List.of("SD", "HD"), "audios", List.of("zh-TW"), "downloadable", false));
        }
        if (n.raw.get("segments") instanceof Map<?, ?> segments) {
            // The catalogue gives a segment as [start, end] seconds, as "intro": [0, 4]; the API
            // answers ISO-8601 durations (PT0S, PT4S).
            Map<String, Object> intros = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : segments.entrySet()) {
                List<?> range = (List<?>) e.getValue();
                intros.put((String) e.getKey(), m("startTime", "PT" + str(range.get(0)) + "S", "endTime", "PT" + str(range.get(1)) + "S"));
            }
            out.put("videoIntros", intros);
        }
        if (viewer != null) out.put("userProperties", s.users.userProperties(viewer, n));
        return out;
    }

    /** A full program (GqlProgram), its children to the given depth. */
    Map<String, Object> program(Node n, State.Account viewer, int depth) {
        Map<String, Object> out = summary(n, viewer);
        List<Object> children = new ArrayList<>();
        if (depth > 0) {
            for (Node c : n.children) children.add(program(c, viewer, depth - 1));
        }
        out.put("children", children);
        out.put("awards", new ArrayList<>(list(n.raw.get("awards"))));
        // A title's own trailer clip is its one trailer.
        out.put("trailers", n.s("trailer") == null ? new ArrayList<>() : List.of(m("id", n.id + "-trailer", "type", "TRAILER",
                "title", n.s("title") + " (trailer)", "videoUrl", n.s("trailer"), "posters", posters(n.id))));
        List<Object> articles = new ArrayList<>();
        for (Object a : list(data.get("articles"))) {
            if (strings(map(a).get("programIds")).contains(n.top().id)) articles.add(article(map(a)));
        }
        out.put("articles", articles);
        if (depth > 1) {
            out.put("genreRecommendations", summaries(byGenres(n), viewer));
            out.put("castAndCrewRecommendations", summaries(byCast(n), viewer));
        }
        return out;
    }

    /**
     * The top program of the node, with the node (or the episode to play) as "selected"; an episode
     * in a season stands as the season's own "selected", the season (with its episodes) being the top's.
     */
    Map<String, Object> mainProgram(Node n, State.Account viewer) {
        Map<String, Object> out = program(n.top(), viewer, 3);
        Node selected = n == n.top() ? playableFor(n, viewer) : n;
        if (selected != null && selected.type.equals("EPISODE") && selected.parent != null && selected.parent.type.equals("SEASON")) {
            Map<String, Object> season = program(selected.parent, viewer, 1);
            season.put("selected", program(selected, viewer, 1));
            out.put("selected", season);
        } else if (selected != null) {
            out.put("selected", program(selected, viewer, 1));
        }
        return out;
    }

    private List<Object> summaries(List<Node> list, State.Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) out.add(summary(n, viewer));
        return out;
    }

    private Object summaries(Req req, Map<String, Object> p, boolean withEpg) {
        List<Object> records = new ArrayList<>();
        State.Account viewer = req.user();
        List<String> ids = strings(p.get("ids"));
        if (ids.isEmpty() && p.get("id") != null) ids = List.of(str(p.get("id")));
        List<String> programIds = new ArrayList<>();
        for (String id : ids) programIds.addAll(widgets.getOrDefault(id, List.of(id)));
        for (String id : programIds) {
            // A genre's see-all page asks for the genre's titles by the genre's id.
            if (genres.containsKey(id)) for (Node g : byGenre(id)) records.add(summary(g, viewer));
            Node n = nodes.get(id);
            if (n != null) records.add(n.type.equals("CHANNEL") ? channel(n, withEpg) : summary(n, viewer));
        }
        return m("totalCount", records.size(), "records", slice(records, p));
    }

    static List<Object> slice(List<Object> all, Map<String, Object> p) {
        int offset = p.get("offset") instanceof Number ? ((Number) p.get("offset")).intValue() : 0;
        int limit = p.get("limit") instanceof Number ? ((Number) p.get("limit")).intValue() : all.size();
        if (limit <= 0) limit = all.size();
        int from = Math.min(Math.max(offset, 0), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static String ratingMessage(String rating) {
        if (rating == null) return null;
        switch (rating) {
            case "G": return "General audiences";
            case "PG12": return "Parental guidance for children under 12";
            case "PG15": return "Parental guidance for children under 15";
            default: return "Adults only";
        }
    }

    // ---- feed ----

    private Map<String, Object> curation(Map<String, Object> c) {
        List<Object> args = new ArrayList<>();
        for (String id : strings(c.get("ids"))) args.add(m("name", "id", "value", id));
        return m("type", "CURATION", "keyName", c.get("keyName"), "title", c.get("title"), "subtitle", c.get("subtitle"),
                "contentType", c.get("contentType"), "style", c.get("style"),
                "showSeeAll", Boolean.TRUE.equals(c.get("showSeeAll")), "arguments", args, "ads", new ArrayList<>());
    }

    private Object curationPackage() {
        Map<String, Map<String, Object>> byKey = new LinkedHashMap<>();
        List<Object> curations = new ArrayList<>();
        for (Object c : list(data.get("curations"))) {
            Map<String, Object> cur = curation(map(c));
            byKey.put(str(cur.get("keyName")), cur);
            curations.add(cur);
        }
        List<Object> tabs = new ArrayList<>();
        for (Object t : list(data.get("tabs"))) {
            List<Object> own = new ArrayList<>();
            for (String key : strings(map(t).get("curations"))) {
                if (byKey.containsKey(key)) own.add(byKey.get(key));
            }
            // The all-content tab ("ALL") is the one the app tops with the hot-pick banner.
            Object type = map(t).get("type") != null ? map(t).get("type") : "CURATION";
            tabs.add(m("name", map(t).get("name"), "type", type, "version", 1, "title", map(t).get("title"),
                    "curations", own, "banners", new ArrayList<>(), "split", false));
        }
        List<Object> mainGenres = new ArrayList<>();
        for (String id : genres.keySet()) {
            Map<String, Object> g = genre(id);
            mainGenres.add(m("id", id, "title", g.get("title"), "posters", g.get("posters"), "path", "/genres/" + id,
                    "arguments", List.of(m("name", "genreId", "value", id))));
        }
        return m("name", "home", "type", "HOME", "version", 1, "country", territory(), "languages", List.of("zh-TW", "en"),
                "publishedDate", "2024-01-01T00:00:00Z", "updatedDate", "2024-01-01T00:00:00Z", "packageType", "DEFAULT",
                "tabs", tabs, "curations", curations, "genres", m("main", mainGenres));
    }

    private Object curationDetail(List<String> ids) {
        List<Object> children = new ArrayList<>();
        for (Object c : list(data.get("curations"))) {
            Map<String, Object> cur = map(c);
            if (ids.isEmpty() || ids.contains(str(cur.get("keyName")))) {
                children.add(m("id", cur.get("keyName"), "title", cur.get("title"), "children", new ArrayList<>(), "filter", new ArrayList<>()));
            }
        }
        // A genre's page (its see-all) is titled with the genre's name, a row's see-all (asked for
        // by the row's arguments, its titles' ids) with the row's own title.
        Object title = ids.size() == 1 && genres.containsKey(ids.get(0)) ? genres.get(ids.get(0)).get("title") : "Curations";
        for (Object c : list(data.get("curations"))) {
            if (!ids.isEmpty() && ids.equals(strings(map(c).get("ids")))) title = map(c).get("title");
        }
        return m("id", ids.isEmpty() ? "all" : String.join(",", ids), "title", title, "children", children, "filter", new ArrayList<>());
    }

    private Object thematic(String id) {
        for (Object t : list(data.get("thematics"))) {
            Map<String, Object> th = map(t);
            if (!str(th.get("id")).equals(id)) continue;
            List<Object> widgets = new ArrayList<>();
            for (Object w : list(th.get("widgets"))) {
                Map<String, Object> wd = map(w);
                widgets.add(m("id", wd.get("id"), "title", wd.get("title"), "widgetStyle", wd.get("widgetStyle"),
                        "contentType", wd.get("contentType"), "dataType", "PROGRAMS", "showSeeAll", false));
            }
            return m("id", id, "type", "THEMATIC", "status", "PUBLISHED", "backgroundColor", th.get("backgroundColor"),
                    "seo", m("title", th.get("title"), "content", th.get("title")), "children", widgets);
        }
        throw fail(404, "program-0001", "Thematic " + id + " not found");
    }

    // ---- live TV ----

    Map<String, Object> channel(Node n, boolean withEpg) {
        Map<String, Object> out = m("id", n.id, "type", "CHANNEL", "status", "PUBLISHED", "title", title(n.s("title"), n.s("title")),
                "synopsis", n.s("synopsis"), "tags", List.of(n.s("genre")),
                "rating", m("type", n.s("rating"), "message", ratingMessage(n.s("rating"))), "posters", posters(n.id),
                "playerInfo", m("videoId", videoId(n), "videoCode", n.id, "duration", "0", "videoQualities", List.of("SD")),
                "channelInfo", m("chatRoomEnabled", Boolean.TRUE.equals(n.raw.get("chatRoomEnabled"))));
        if (withEpg) out.put("epg", epg(n));
        return out;
    }

    /** Today's programme guide: the channel's schedule repeated from midnight (UTC) for 36 hours. */
    List<Object> epg(Node channel) {
        List<Object> out = new ArrayList<>();
        long day = now() / 86_400_000L * 86_400_000L;
        long t = day;
        List<Object> schedule = list(channel.raw.get("schedule"));
        for (int i = 0; t < day + 36 * 3_600_000L; i++) {
            Map<String, Object> slot = map(schedule.get(i % schedule.size()));
            long end = t + ((Number) slot.get("minutes")).longValue() * 60_000L;
            out.add(m("epgTitle", slot.get("title"), "startDate", date(t), "endDate", date(end)));
            t = end;
        }
        return out;
    }

    private Object channelPackage(String genreId) {
        List<Object> all = new ArrayList<>();
        for (Node c : channels) {
            if (genreId == null || genreId.equals(c.s("genre"))) all.add(channel(c, true));
        }
        List<Object> channelGenres = new ArrayList<>();
        for (Object g : list(data.get("channelGenres"))) {
            String id = str(map(g).get("id"));
            if (genreId != null && !genreId.equals(id)) continue;
            List<Object> own = new ArrayList<>();
            for (Node c : channels) {
                if (id.equals(c.s("genre"))) own.add(channel(c, true));
            }
            channelGenres.add(m("id", id, "title", map(g).get("title"), "channels", own));
        }
        return m("channels", all, "channelGenres", channelGenres, "updatedDate", date(now() / 86_400_000L * 86_400_000L));
    }

    // ---- search and lists ----

    List<Node> search(String keyword) {
        List<Node> out = new ArrayList<>();
        if (keyword == null || keyword.isBlank()) return out;
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        for (Node n : programs) {
            if (!published(n)) continue;
            boolean hit = contains(n.s("title"), k) || contains(n.s("local"), k) || contains(n.s("synopsis"), k);
            for (String pid : strings(n.raw.get("cast"))) hit |= person(pid) != null && contains(str(person(pid).get("name")), k);
            for (String pid : strings(n.raw.get("directors"))) hit |= person(pid) != null && contains(str(person(pid).get("name")), k);
            for (String gid : strings(n.raw.get("genres"))) hit |= genres.containsKey(gid) && contains(str(genres.get(gid).get("title")), k);
            if (hit) out.add(n);
        }
        return out;
    }

    private static boolean contains(String text, String k) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(k);
    }

    private Map<String, Object> suggestions(String keyword) {
        List<Object> progs = new ArrayList<>();
        for (Node n : search(keyword)) {
            progs.add(m("id", n.id, "name", n.s("title"), "photoUrl", s.base + "/media/poster/" + n.id + ".png",
                    "orientation", n.raw.containsKey("orientation") ? n.s("orientation") : "LANDSCAPE"));
        }
        List<Object> persons = new ArrayList<>();
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT).trim();
        for (String id : people.keySet()) {
            if (!k.isEmpty() && contains(str(people.get(id).get("name")), k)) persons.add(person(id));
        }
        return m("programs", progs, "persons", persons);
    }

    List<Node> byGenres(Node n) {
        List<Node> out = new ArrayList<>();
        List<String> own = strings(n.top().raw.get("genres"));
        for (Node p : programs) {
            if (p == n.top() || !published(p)) continue;
            for (String g : strings(p.raw.get("genres"))) {
                if (own.contains(g)) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    List<Node> byCast(Node n) {
        List<Node> out = new ArrayList<>();
        List<String> own = new ArrayList<>(strings(n.top().raw.get("cast")));
        own.addAll(strings(n.top().raw.get("directors")));
        for (Node p : programs) {
            if (p == n.top() || !published(p)) continue;
            List<String> theirs = new ArrayList<>(strings(p.raw.get("cast")));
            theirs.addAll(strings(p.raw.get("directors")));
            theirs.retainAll(own);
            if (!theirs.isEmpty()) out.add(p);
        }
        return out;
    }

    private List<Node> byPerson(String personId) {
        List<Node> out = new ArrayList<>();
        for (Node p : programs) {
            if (published(p) && (strings(p.raw.get("cast")).contains(personId) || strings(p.raw.get("directors")).contains(personId))) out.add(p);
        }
        return out;
    }

    /** Published titles that won the award (by its id or name) in the given year. */
    private List<Node> byAward(String awardId, String year) {
        List<Node> out = new ArrayList<>();
        for (Node p : programs) {
            if (!published(p)) continue;
            for (Object a : list(p.raw.get("awards"))) {
                if ((awardId.equals(str(map(a).get("id"))) || awardId.equals(str(map(a).get("name")))) && year != null && year.equals(str(map(a).get("year")))) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    private List<Node> byGenre(String genreId) {
        List<Node> out = new ArrayList<>();
        for (Node p : programs) {
            if (published(p) && strings(p.raw.get("genres")).contains(genreId)) out.add(p);
        }
        return out;
    }

    private List<Node> listFor(String name) {
        List<Node> out = new ArrayList<>();
        for (Node p : programs) {
            if (!published(p)) continue;
            String access = p.access();
            boolean in;
            switch (name) {
                case "trial": in = "free".equals(access); break;
                case "subscriptions": in = "svod".equals(access) || "vip".equals(access); break;
                case "kidschannel": in = strings(p.raw.get("genres")).contains("genre-kids"); break;
                default: in = true;
            }
            if (in) out.add(p);
        }
        if (name.equals("newlyAdded") || name.equals("newreleases")) {
            out.sort(Comparator.comparing((Node p) -> String.valueOf(p.s("publishedDate"))).reversed());
        } else if (name.equals("popular")) {
            out.sort(Comparator.comparing((Node p) -> p.raw.get("imdb") instanceof Number ? ((Number) p.raw.get("imdb")).doubleValue() : 0).reversed());
        }
        return out;
    }

    // ---- REST shapes (model2.Program, model.Video, ProgramListResponse, Article) ----

    /** A program's type as the REST model names it (ProgramModelUtils): a film is a Video, the others are capitalised. */
    private static String restType(Node n) {
        return n.type.equals("MOVIE") ? "Video" : n.type.charAt(0) + n.type.substring(1).toLowerCase(java.util.Locale.ROOT);
    }

    Map<String, Object> rest(Node n, State.Account viewer) {
        Node top = n.top();
        Node season = n.type.equals("EPISODE") ? n.parent : n.type.equals("SEASON") ? n : null;
        List<Object> genreList = new ArrayList<>();
        for (String id : strings(top.raw.get("genres"))) {
            if (genres.containsKey(id)) genreList.add(m("genreId", id, "genreName", genres.get(id).get("title")));
        }
        List<Object> cast = new ArrayList<>();
        for (Object p : persons(top.raw.get("directors"))) cast.add(m("personId", map(p).get("id"), "name", map(p).get("name"), "type", "DIRECTOR", "photoURL", map(p).get("photoUrl")));
        for (Object p : persons(top.raw.get("cast"))) cast.add(m("personId", map(p).get("id"), "name", map(p).get("name"), "type", "CAST", "photoURL", map(p).get("photoUrl")));
        Map<String, Object> out = m("programType", restType(n), "title", n == top ? top.s("local") : top.s("local") + " " + n.s("title"),
                "titleEng", n == top ? top.s("title") : top.s("title") + ": " + n.s("title"), "synopsis", top.s("synopsis"),
                "rating", top.s("rating"), "ratingMessage", ratingMessage(top.s("rating")), "releaseDate", top.s("releaseDate"),
                "publishedDate", top.s("publishedDate"), "status", status(n),
                "countryCodeList", strings(top.raw.get("countryCodes")), "tags", strings(top.raw.get("tags")),
                "genreList", genreList, "castAndCrewList", cast, "keyVisual", s.base + "/media/poster/" + n.id + ".png",
                "artWorksList", List.of(m("url", s.base + "/media/poster/" + n.id + ".png", "type", "KEY_VISUAL")),
                "audios", List.of("zh-TW"), "videoQuality", List.of("SD", "HD"), "downloadable", false);
        if (top.type.equals("SERIES")) {
            out.put("seriesId", top.id);
            out.put("totalSeasons", top.children.size());
        }
        if (season != null) {
            out.put("seasonId", season.id);
            out.put("seasonNumber", season.raw.get("sequenceNumber"));
            out.put("totalEpisodes", season.children.size());
        }
        if (n.type.equals("EPISODE")) {
            out.put("episodeId", n.id);
            out.put("episodeNumber", n.raw.get("sequenceNumber"));
        }
        if (n.playable()) {
            out.put("videoId", videoId(n));
            out.put("zenteviaVideoId", videoId(n));
            out.put("videoCode", n.id);
            out.put("duration", n.inherited("duration"));
        }
        out.put("id", n.id);
        return out;
    }

    private List<Object> restList(List<Node> list, State.Account viewer) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) out.add(rest(n, viewer));
        return out;
    }

    Map<String, Object> page(Req req, List<Node> list, State.Account viewer) {
        List<Object> all = restList(list, viewer);
        int offset = req.intParam("offset", 0);
        int limit = req.intParam("limit", all.size());
        return m("offset", offset, "limit", limit, "totalCount", all.size(),
                "programs", slice(all, m("offset", offset, "limit", limit)));
    }

    Map<String, Object> restVideo(Node n) {
        Node top = n.top();
        return m("zenteviaVideoId", videoId(n), "videoId", videoId(n), "videoCode", n.id, "videoTitleEng", top.s("title"),
                "videoTitleLocal", top.s("local"), "rating", top.s("rating"), "synopsisEng", top.s("synopsis"),
                "synopsisLocal", top.s("synopsis"), "releaseDate", top.s("releaseDate"), "publishedDate", top.s("publishedDate"),
                "status", status(n), "duration", n.inherited("duration"),
                "countryCodeList", strings(top.raw.get("countryCodes")), "tags", strings(top.raw.get("tags")),
                "video1200ImageUrl", s.base + "/media/poster/" + n.id + ".png", "video544ImageUrl", s.base + "/media/poster/" + n.id + ".png",
                "downloadable", false);
    }

    Map<String, Object> article(Map<String, Object> a) {
        List<Object> movieTags = new ArrayList<>();
        List<Object> related = new ArrayList<>();
        for (String id : strings(a.get("programIds"))) {
            Node n = nodes.get(id);
            if (n == null) continue;
            movieTags.add(m("id", id, "name", n.s("title")));
            related.add(summary(n, null));
        }
        List<Object> personTags = new ArrayList<>();
        for (Object p : persons(a.get("people"))) personTags.add(m("id", map(p).get("id"), "name", map(p).get("name")));
        Map<String, Object> poster = m("photoUrl", s.base + "/media/poster/" + a.get("id") + ".png");
        return m("id", a.get("id"), "title", a.get("title"), "url", s.base + "/portal/articles/" + a.get("id"), "type", a.get("type"),
                "typeLabel", a.get("typeLabel"), "editor", m("id", "editor", "name", a.get("editor"), "poster", poster),
                "language", "en", "countries", List.of(territory()), "template", "DEFAULT", "createdDate", a.get("publishedDate"),
                "publishedDate", a.get("publishedDate"), "poster", poster, "content", a.get("content"),
                "related", m("posters", List.of(poster), "movieTags", movieTags, "personTags", personTags,
                        "genres", new ArrayList<>(), "relatedArticles", new ArrayList<>(), "recommendedResources", related));
    }

    private Map<String, Object> restArticle(Map<String, Object> a) {
        return m("articleId", a.get("id"), "title", a.get("title"), "content", a.get("content"), "publishDate", a.get("publishedDate"),
                "author", a.get("editor"), "imageUrl", s.base + "/media/poster/" + a.get("id") + ".png",
                "url", s.base + "/portal/articles/" + a.get("id"), "movieIds", strings(a.get("programIds")));
    }

    /** A plain web page with the given title and body. */
    private static BackendServer.Res html(String title, String body) {
        return BackendServer.Res.bytes("text/html; charset=utf-8", ("<html><head><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private List<Object> restArticles(String programId) {
        List<Object> out = new ArrayList<>();
        for (Object a : list(data.get("articles"))) {
            if (programId == null || strings(map(a).get("programIds")).contains(programId)) out.add(restArticle(map(a)));
        }
        return out;
    }
}
