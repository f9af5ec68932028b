// Stand-in for the app's backend: plans and prices, orders (created, then activated by the app's own
// purchase flow; no payment is taken here), promo codes and hot-pick tickets from the data file, the
// user's rights, the play scenario of each title (no title without a right is PLAYABLE) and the play
// token.
package com.zentevia.asiaplay.backend;

import static com.zentevia.asiaplay.backend.BackendServer.date;
import static com.zentevia.asiaplay.backend.BackendServer.fail;
import static com.zentevia.asiaplay.backend.BackendServer.list;
import static com.zentevia.asiaplay.backend.BackendServer.m;
import static com.zentevia.asiaplay.backend.BackendServer.map;
import static com.zentevia.asiaplay.backend.BackendServer.now;
import static com.zentevia.asiaplay.backend.BackendServer.parseDate;
import static com.zentevia.asiaplay.backend.BackendServer.str;
import static com.zentevia.asiaplay.backend.BackendServer.strings;

import com.zentevia.asiaplay.backend.BackendServer.Req;
import com.zentevia.asiaplay.backend.BackendServer.Res;
import com.zentevia.asiaplay.backend.Catalogue.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Commerce {
    static final long DAY = 86_400_000L;
    static final long PLAY_TOKEN_TTL = 6 * 3_600_000L;

    private final BackendServer s;
    private final State st;

    Commerce(BackendServer s) {
        this.s = s;
        this.st = s.state;

        s.op("getPlayScenario", (req, p) -> scenario(req.user(), programOf(p), true));
        s.op("getPricePlanScenario", (req, p) -> scenario(req.user(), programOf(p), false));
        s.op("getPricePlans", (req, p) -> plansFor(req.user(), nodeOrNull(str(p.get("programId")))));
        s.op("getPricePlan", (req, p) -> gqlPlan(plan(Accounts.firstOf(p, "pricePlanKey", "id", "pricePlanId", "planKey")), req.user(), null));
        s.op("getPricePlanPackage", (req, p) -> {
            List<Object> infos = new ArrayList<>();
            for (Object plan : plansFor(req.user(), nodeOrNull(str(p.get("programId"))))) {
                infos.add(m("type", map(plan).get("planType"), "title", map(map(plan).get("title")).get("title"),
                        "description", map(map(plan).get("descriptions")).get("descriptions"), "pricePlans", List.of(detail(map(plan)))));
            }
            return m("pricePlanConfigurations", List.of(m("type", "SVOD", "title", "Plans", "pricePlanInfoList", infos)),
                    "paymentMethodDarkImages", new ArrayList<>(), "paymentMethodLightImages", new ArrayList<>());
        });
        s.op("getPricePlanTubePackage", (req, p) -> {
            Node n = nodeOrNull(str(p.get("programId")));
            List<Object> details = new ArrayList<>();
            for (Object plan : plansFor(req.user(), n)) details.add(detail(map(plan)));
            Map<String, Object> sum = n == null ? null : s.catalogue.summary(n, null);
            return m("title", "Choose a plan", "pricePlanTubes", List.of(m("type", "SVOD", "title", "Plans", "pricePlans", details)),
                    "noAvailablePlanMessage", details.isEmpty() ? "No plan can be bought for this title." : null,
                    "programSummary", sum == null ? null : m("id", sum.get("id"), "type", sum.get("type"), "title", sum.get("title"),
                            "status", sum.get("status"), "posters", sum.get("posters"), "portraitPosters", sum.get("portraitPosters")),
                    "paymentMethodDarkImages", new ArrayList<>(), "paymentMethodLightImages", new ArrayList<>());
        });
        s.op("calculatePrice", (req, p) -> {
            Map<String, Object> plan = plan(Accounts.firstOf(p, "pricePlanKey", "planId"));
            Map<String, Object> promo = promo(str(p.get("promotionCode")), plan);
            double price = price(plan, promo);
            return m("originalPrice", money(num(plan.get("price")), plan), "calculatedPrice", money(price, plan),
                    "promotionName", promo == null ? null : promo.get("name"),
                    "promotionDescription", promo == null ? null : promo.get("name"), "promotionPlan", gqlPlan(plan, req.user(), null));
        });
        s.op("createOrder", (req, p) -> {
            State.Order o = createOrder(req.account(), p);
            return m("id", o.id, "paymentWebViewRedirectURL", s.base + "/portal/payment/" + o.id);
        });
        s.op("activateOrder", (req, p) -> {
            State.Order o = activateOrder(req.account(), str(p.get("orderId")), p);
            return m("id", o.id);
        });
        s.op("restorePurchases", (req, p) -> {
            State.Account a = req.account();
            List<Object> out = new ArrayList<>();
            List<Object> inputs = p.get("input") instanceof List ? list(p.get("input")) : List.of(p);
            for (Object in : inputs) {
                Map<String, Object> r = map(in);
                State.Order o = st.orders.get(str(r.get("orderId")));
                String error = null;
                if (o == null || !o.accountId.equals(a.id)) {
                    error = "Order not found";
                } else if (!"ACTIVE".equals(o.status)) {
                    try {
                        activateOrder(a, o.id, r);
                    } catch (BackendServer.ApiError e) {
                        error = e.getMessage();
                    }
                }
                out.add(m("orderId", r.get("orderId"), "pricePlanKey", r.get("pricePlanKey"), "programId", r.get("programId"),
                        "paymentMethodId", r.get("paymentMethodId"), "restoreFinished", error == null,
                        "errorCode", error == null ? null : "core-0003", "errorMessage", error));
            }
            return out;
        });
        s.op("getCurrentOrders", (req, p) -> {
            List<Object> out = new ArrayList<>();
            for (State.Order o : orders(req.account())) {
                if (active(o)) out.add(gqlOrder(o, req.account()));
            }
            // A member with no current order gets none (null), as the app reads it (HamiProcessor's no-orders welcome).
            return out.isEmpty() ? null : out;
        });
        s.op("getValidCurrentOrders", (req, p) -> {
            State.Account a = req.account();
            List<Object> own = new ArrayList<>();
            for (State.Order o : orders(a)) {
                if (active(o)) own.add(gqlOrder(o, a));
            }
            List<Object> group = new ArrayList<>();
            State.Order g = s.users.groupOrder(a);
            if (active(g)) group.add(gqlOrder(g, a));
            return m("currentOrders", own, "currentGroupPlanOrders", group);
        });
        s.op("getOrderSummary", (req, p) -> {
            List<Object> records = new ArrayList<>();
            for (State.Order o : orders(req.account())) {
                Map<String, Object> plan = plan(o.pricePlanId);
                records.add(m("id", o.id, "orderNumber", o.orderNumber, "price", String.valueOf(o.calculatedPrice),
                        "startDate", o.startDate, "endDate", o.endDate, "paymentMethod", o.paymentMethodId, "orderDate", o.createdDate,
                        "planDescription", plan.get("title"), "priceDescription", o.currency + " " + o.calculatedPrice));
            }
            return m("totalCount", records.size(), "records", Catalogue.slice(records, p));
        });
        s.op("getOrder", (req, p) -> gqlOrder(ownOrder(req.account(), Accounts.firstOf(p, "id", "orderId")), req.account()));
        s.op("getCurrentUserRight", (req, p) -> rights(req.account()));
        s.op("getCurrentHotPickTickets", (req, p) -> {
            List<Object> out = new ArrayList<>();
            for (State.Ticket t : req.account().tickets) {
                if (t.count > 0 && parseDate(t.expiredDate) > now()) {
                    out.add(m("count", t.count, "orderId", t.orderId, "startDate", t.startDate, "expiredDate", t.expiredDate,
                            "planName", t.planName, "expiredDescription", "Use by " + t.expiredDate.substring(0, 10)));
                }
            }
            return out;
        });

        s.route("POST", "/me/play", this::play);
        s.route("GET", "/payment/priceplans", req -> restPlans());
        s.route("GET", "/payment/svodPlan/{planId}", req -> restPlan(plan(req.param("planId"))));
        s.route("GET", "/payment/getPlanScenario", req -> scenario(req.user(), nodeOrNull(req.param("programId")), false));
        s.route("POST", "/payment", req -> m("orderId", createOrder(req.account(), req.json()).id));
        s.route("PUT", "/payment/{orderId}", req -> {
            State.Order o = ownOrder(req.account(), req.param("orderId"));
            if (!"PENDING".equals(o.status)) throw fail(400, "core-0003", "Only a pending order takes a promo code");
            Map<String, Object> plan = plan(o.pricePlanId);
            Map<String, Object> promo = promo(req.param("promotionCode"), plan);
            o.promotionCode = promo == null ? null : str(promo.get("code"));
            o.calculatedPrice = price(plan, promo);
            return restOrder(o);
        });
        s.route("POST", "/payment/zeroOrder/{orderId}", req -> {
            State.Order o = ownOrder(req.account(), req.param("orderId"));
            if (o.calculatedPrice > 0) throw fail(400, "core-0003", "This order has a price to pay");
            return restOrder(activate(req.account(), o, "zero-price"));
        });
        s.route("GET", "/payment/getOrderResult/{orderId}", req -> restOrder(ownOrder(req.account(), req.param("orderId"))));
        s.route("GET", "/me/payment/orders/history", req -> {
            List<Object> out = new ArrayList<>();
            for (State.Order o : orders(req.account())) out.add(restOrder(o));
            return Res.json(200, m("success", true, "data", out));
        });
        s.route("GET", "/me/payment/orders/history/{planId}", req -> {
            for (State.Order o : orders(req.account())) {
                if (o.pricePlanId.equals(req.param("planId")) && !"PENDING".equals(o.status)) return true;
            }
            return false;
        });
        s.route("PUT", "/payment/cancelAutoRenewOrder/{orderId}", req -> {
            State.Order o = ownOrder(req.account(), req.param("orderId"));
            o.recurring = false;
            o.cancelDate = date(now());
            return Res.empty();
        });
        s.route("GET", "/me/payment/invoice/getInvoiceCarrier", req -> req.account().invoiceCarrier != null ? req.account().invoiceCarrier
                : m("userBillingId", req.account().id, "carrierType", "MEMBER", "carrierNumber", req.account().cellPhone, "donate", false, "print", "false"));
        s.route("PUT", "/me/payment/invoice/updateInvoiceCarrier", req -> {
            Map<String, Object> carrier = req.json();
            carrier.put("userBillingId", req.account().id);
            req.account().invoiceCarrier = carrier;
            return Res.empty();
        });
        s.route("GET", "/promotion/redeemInfo/{code}", req -> {
            Map<String, Object> promo = promo(req.param("code"), null);
            return m("promotionCode", promo.get("code"), "promotionName", promo.get("name"), "planId", promo.get("planId"),
                    "tickets", promo.get("tickets"), "expiredDate", promo.get("expiresDate"),
                    "redeemListId", promo.get("tickets") != null ? promo.get("code") : null,
                    "redeemed", req.account().redeemedCodes.contains(str(promo.get("code"))),
                    // The app's reading: a plan code names its plan, a ticket code its list of titles.
                    "svodInfo", promo.get("planId") == null ? null : m("svodPricePlans", List.of(m("svodPricePlanId", promo.get("planId"),
                            "productTitleEng", plan(str(promo.get("planId"))).get("title"), "productTitleLocal", plan(str(promo.get("planId"))).get("title")))),
                    "tvodInfo", promo.get("tickets") == null ? null : m("redeemListId", promo.get("code"), "redeemListType", "VideoList"),
                    "eventInfo", promo.get("tickets") == null ? null : m("nameLocal", promo.get("name"), "nameEng", promo.get("name")));
        });
        s.route("POST", "/promotion/redeemPromoCode/{code}", req -> redeemCode(req.account(), req.param("code"), req.json()));
        s.route("GET", "/promotion/redeemVideosInfo/{redeemListId}", req -> {
            Map<String, Object> promo = promo(req.param("redeemListId"), null);
            List<Object> programs = new ArrayList<>();
            List<Object> videos = new ArrayList<>();
            for (String id : strings(promo.get("programIds"))) {
                programs.add(s.catalogue.rest(s.catalogue.need(id), req.account()));
                // The app reads the list as videos (RedeemVideosInfo): a title's video, a series' first episode's.
                videos.add(s.catalogue.restVideo(s.catalogue.playableFor(s.catalogue.need(id), null)));
            }
            return m("redeemListId", promo.get("code"), "programs", programs, "videos", videos, "totalCount", videos.size());
        });
        s.route("POST", "/payment/redeem/{videoId}", req -> m("orderId", redeemTitle(req.account(), req.param("videoId")).id));
        s.route("GET", "/me/videos/purchased", req -> {
            List<Object> videos = new ArrayList<>();
            for (State.Order o : orders(req.account())) {
                Node n = s.catalogue.node(o.programId);
                if (n == null || !active(o)) continue;
                Node v = s.catalogue.playableFor(n, null);
                if (!req.account().hiddenPurchases.contains(Catalogue.videoId(v))) videos.add(s.catalogue.restVideo(v));
            }
            return UserState.paged(req, videos);
        });
        s.route("DELETE", "/me/videos/purchased", req -> {
            for (Object id : list(BackendServer.GSON.fromJson(req.text(), Object.class))) {
                req.account().hiddenPurchases.add(Catalogue.videoId(s.catalogue.byVideoId(str(id))));
            }
            return Res.empty();
        });
        s.route("GET", "/portal/payment/{orderId}", req -> Res.bytes("text/html; charset=utf-8",
                ("<html><body><p>Order " + req.param("orderId") + ": this stand-in backend takes no payment.</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    // ---- plans ----

    Map<String, Object> plan(String id) {
        for (Object p : list(s.catalogue.data.get("plans"))) {
            if (str(map(p).get("id")).equals(id)) return map(p);
        }
        throw fail(404, "core-0003", "Price plan " + id + " not found");
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    private static Map<String, Object> money(double price, Map<String, Object> plan) {
        return m("price", price, "currency", plan.get("currency"), "description", plan.get("currency") + " " + (long) price);
    }

    /** The plans that would give a right to the title (all plans without a title). */
    private List<Object> plansFor(State.Account a, Node n) {
        List<Object> out = new ArrayList<>();
        String access = n == null ? null : n.access();
        for (Object p : list(s.catalogue.data.get("plans"))) {
            Map<String, Object> plan = map(p);
            if (n != null && (access == null || "free".equals(access) || !strings(plan.get("covers")).contains(access))) continue;
            if (n == null && Boolean.TRUE.equals(plan.get("perTitle"))) continue;
            out.add(gqlPlan(plan, a, n));
        }
        return out;
    }

    private Map<String, Object> gqlPlan(Map<String, Object> plan, State.Account a, Node n) {
        List<Object> methods = new ArrayList<>();
        for (Object pm : list(s.catalogue.data.get("paymentMethods"))) {
            methods.add(m("id", map(pm).get("id"), "code", map(pm).get("code"), "title", map(pm).get("title"),
                    "methodTypes", List.of(map(pm).get("code")), "savedFlag", false, "savedFlagDisabled", true));
        }
        boolean owned = false;
        if (a != null) {
            for (State.Order o : orders(a)) {
                if (active(o) && o.pricePlanId.equals(plan.get("id")) && (n == null || !Boolean.TRUE.equals(plan.get("perTitle"))
                        || n.top().id.equals(o.programId))) owned = true;
            }
        }
        double price = num(plan.get("price"));
        return m("id", plan.get("id"), "purchaseType", plan.get("purchaseType"), "planType", plan.get("planType"),
                "title", m("title", plan.get("title")), "posters", s.catalogue.posters(str(plan.get("id"))), "available", !owned,
                "descriptions", m("descriptions", List.of(str(plan.get("description"))), "planDetail", plan.get("description"),
                        "originalPrice", money(price, plan),
                        "calculatedPrice", money(price, plan), "perMonth", plan.get("currency") + " " + (long) price,
                        "buttonWording", "Buy", "highlight", plan.get("title"), "termAndConditionTitle", "Terms",
                        "termsAndConditions", List.of("No payment is taken by this stand-in backend.")),
                "paymentGroups", List.of(m("title", "Pay with", "methods", methods)));
    }

    private static Map<String, Object> detail(Map<String, Object> gqlPlan) {
        Map<String, Object> d = map(gqlPlan.get("descriptions"));
        return m("id", gqlPlan.get("id"), "title", map(gqlPlan.get("title")).get("title"), "available", gqlPlan.get("available"),
                "originalPrice", d.get("originalPrice"), "calculatedPrice", d.get("calculatedPrice"), "buttonWording", "Buy",
                "purchaseType", gqlPlan.get("purchaseType"), "bestOffer", false, "highlight", d.get("highlight"));
    }

    private Object restPlans() {
        List<Object> svod = new ArrayList<>();
        List<Object> tvod = new ArrayList<>();
        for (Object p : list(s.catalogue.data.get("plans"))) {
            Map<String, Object> plan = map(p);
            (Boolean.TRUE.equals(plan.get("perTitle")) ? tvod : svod).add(restPlan(plan));
        }
        return m("svodPricePlans", svod, "tvodPricePlans", tvod, "tvodPackPricePlans", new ArrayList<>());
    }

    private static Map<String, Object> restPlan(Map<String, Object> plan) {
        String price = String.valueOf((long) num(plan.get("price")));
        return m("svodPricePlanId", plan.get("id"), "tvodPricePlanId", plan.get("id"), "svodPricePlanCode", plan.get("id"),
                "productNameEng", plan.get("title"), "productNameLocal", plan.get("title"), "productTitleEng", plan.get("title"),
                "productTitleLocal", plan.get("title"), "productDescEng", plan.get("description"), "currencyCode", plan.get("currency"),
                "initialPrice", price, "renewPrice", price, "monthFee", price, "renewDuration", plan.get("days"),
                "initialDuration", plan.get("days"), "paymentGroups", new ArrayList<>());
    }

    // ---- promo codes and tickets ----

    /**
     * The promo code from the data file (any case), checked for expiry and, given a plan, that it is for that plan.
     * Its refusals carry the codes the app tells apart (RedeemPromotionErrorCodeHandler): 230001 no such code,
     * 230004 not valid at this time, 230014 already used, 230015 not for this item.
     */
    Map<String, Object> promo(String code, Map<String, Object> plan) {
        if (code == null || code.isBlank()) return null;
        for (Object p : list(s.catalogue.data.get("promoCodes"))) {
            Map<String, Object> promo = map(p);
            if (!str(promo.get("code")).equalsIgnoreCase(code.trim())) continue;
            if (parseDate(str(promo.get("expiresDate"))) < now()) throw fail(400, "230004", "The promo code has expired");
            if (plan != null && !String.valueOf(promo.get("planId")).equals(plan.get("id"))) {
                throw fail(400, "230015", "The promo code is not for this plan");
            }
            return promo;
        }
        throw fail(400, "230001", "There is no such promo code");
    }

    private static double price(Map<String, Object> plan, Map<String, Object> promo) {
        double price = num(plan.get("price"));
        if (promo != null) price = Math.max(0, price - price * num(promo.get("percentOff")) / 100);
        return Math.round(price * 100) / 100.0;
    }

    private Object redeemCode(State.Account a, String code, Map<String, Object> body) {
        Map<String, Object> promo = promo(code, null);
        String key = str(promo.get("code"));
        if (a.redeemedCodes.contains(key)) throw fail(400, "230014", "This promo code was already used");
        String planId = body == null ? null : str(body.get("svodPricePlanId"));
        if (promo.get("tickets") == null && planId != null) {
            // The app redeems a plan code against its plan: an order with the code, active at once
            // when the code makes it free, else left for payment.
            State.Order o = createOrder(a, m("pricePlanId", planId, "promotionCode", key));
            if (o.calculatedPrice <= 0) activate(a, o, "promotion");
            return m("orderId", o.id, "orderStatus", "ACTIVE".equals(o.status) ? "Active" : "Pending");
        }
        if (promo.get("tickets") == null) {
            return m("promotionCode", key, "planId", promo.get("planId"), "type", "DISCOUNT",
                    "message", "Use the code when you buy the plan.");
        }
        // The play chain redeems a ticket code for the title it is to play (PromotionRedeemRequestHandler):
        // one of the code's tickets goes to that title at once, which the app reads as an active order.
        String videoId = body == null ? null : str(body.get("videoId"));
        Node title = videoId == null ? null : s.catalogue.node(videoId) != null ? s.catalogue.node(videoId) : s.catalogue.byVideoId(videoId);
        if (title != null && !strings(promo.get("programIds")).contains(title.top().id)) {
            throw fail(400, "230015", "The promo code is not for this title");
        }
        a.redeemedCodes.add(key);
        State.Ticket t = new State.Ticket();
        t.orderId = st.newId("ticket");
        t.planName = str(promo.get("name"));
        t.count = ((Number) promo.get("tickets")).intValue();
        t.startDate = date(now());
        t.expiredDate = date(now() + ((Number) promo.get("days")).longValue() * DAY);
        a.tickets.add(t);
        if (title != null) return m("orderId", redeemTitle(a, videoId).id, "orderStatus", "Active");
        return m("promotionCode", key, "type", "TICKETS", "tickets", t.count, "expiredDate", t.expiredDate);
    }

    /** Spends one hot-pick ticket on a title: an order for that title until the ticket's end. */
    private State.Order redeemTitle(State.Account a, String id) {
        Node n = s.catalogue.node(id) != null ? s.catalogue.node(id) : s.catalogue.byVideoId(id);
        Map<String, Object> scenario = scenario(a, n, false);
        if (!"REDEEMABLE".equals(scenario.get("behaviorType"))) throw fail(400, "core-0003", "This title cannot be redeemed now");
        State.Ticket t = ticket(a);
        t.count--;
        State.Order o = newOrder(a, "plan-rental", n.top().id, "ticket");
        o.calculatedPrice = 0;
        o.status = "ACTIVE";
        o.activeDate = date(now());
        o.startDate = o.activeDate;
        o.endDate = t.expiredDate;
        a.redeemedPrograms.add(n.top().id);
        return o;
    }

    private static State.Ticket ticket(State.Account a) {
        for (State.Ticket t : a.tickets) {
            if (t.count > 0 && parseDate(t.expiredDate) > now()) return t;
        }
        return null;
    }

    // ---- orders ----

    private State.Order newOrder(State.Account a, String planId, String programId, String paymentMethodId) {
        State.Order o = new State.Order();
        o.id = st.newId("order");
        // Eight characters, as the app shows an order number (OrderDetailViewModel keeps the first eight).
        o.orderNumber = String.format("A%07d", st.serial);
        o.accountId = a.id;
        o.pricePlanId = planId;
        o.programId = programId;
        o.paymentMethodId = paymentMethodId;
        o.status = "PENDING";
        o.createdDate = date(now());
        st.orders.put(o.id, o);
        return o;
    }

    State.Order createOrder(State.Account a, Map<String, Object> p) {
        Map<String, Object> plan = plan(Accounts.firstOf(p, "pricePlanKey", "pricePlanId", "planId"));
        Node n = nodeOrNull(str(p.get("programId")));
        if (Boolean.TRUE.equals(plan.get("perTitle"))) {
            if (n == null) throw fail(400, "core-0003", "A rental needs a title");
            if (!strings(plan.get("covers")).contains(n.access())) throw fail(400, "core-0003", "This plan does not cover the title");
        }
        if (!Boolean.TRUE.equals(gqlPlan(plan, a, n).get("available"))) throw fail(400, "core-0003", "You already have this plan");
        Map<String, Object> promo = promo(str(p.get("promotionCode")), plan);
        if (promo != null && a.redeemedCodes.contains(str(promo.get("code")))) {
            throw fail(400, "230014", "This promo code was already used");
        }
        State.Order o = newOrder(a, str(plan.get("id")), Boolean.TRUE.equals(plan.get("perTitle")) ? n.top().id : null,
                str(p.get("paymentMethodId")));
        o.originalPrice = num(plan.get("price"));
        o.calculatedPrice = price(plan, promo);
        o.currency = str(plan.get("currency"));
        o.promotionCode = promo == null ? null : str(promo.get("code"));
        o.recurring = Boolean.TRUE.equals(plan.get("recurring"));
        s.log("order " + o.id + " created for " + plan.get("id") + " (" + o.currency + " " + o.calculatedPrice + "), pending payment");
        return o;
    }

    /**
     * The app's purchase flow ends here: a pending order of a paid plan needs the store's receipt
     * (transaction properties or payment-method parameters), which only a real purchase gives.
     */
    State.Order activateOrder(State.Account a, String orderId, Map<String, Object> p) {
        State.Order o = ownOrder(a, orderId);
        if ("ACTIVE".equals(o.status)) return o;
        if (!"PENDING".equals(o.status)) throw fail(400, "core-0003", "The order is " + o.status);
        String receipt = Accounts.firstOf(map(p.get("parameters")), "paymentMethodReceipt", "paymentMethodOrderId");
        if (receipt == null) {
            for (Object tp : list(p.get("transactionProperties"))) {
                if (str(map(tp).get("value")) != null && !str(map(tp).get("value")).isEmpty()) receipt = str(map(tp).get("value"));
            }
        }
        if (o.calculatedPrice > 0 && (receipt == null || receipt.isBlank())) {
            throw fail(400, "core-0003", "The order has not been paid");
        }
        return activate(a, o, receipt);
    }

    /** An active order of the plan for the account, as a test's own state sets it (BackendServer.activePlan). */
    State.Order activePlan(State.Account a, String planId) {
        Map<String, Object> plan = plan(planId);
        State.Order o = newOrder(a, planId, null, null);
        o.originalPrice = num(plan.get("price"));
        o.calculatedPrice = o.originalPrice;
        o.currency = str(plan.get("currency"));
        o.recurring = Boolean.TRUE.equals(plan.get("recurring"));
        return activate(a, o, "given");
    }

    /** A rental of this title that the member had and that has ended (a test's own state). */
    State.Order endedRental(State.Account a, String programId) {
        Map<String, Object> plan = plan("plan-rental");
        State.Order o = newOrder(a, "plan-rental", programId, null);
        o.originalPrice = num(plan.get("price"));
        o.calculatedPrice = o.originalPrice;
        o.currency = str(plan.get("currency"));
        o.status = "ACTIVE";
        o.receipt = "given";
        o.activeDate = date(now() - 3 * DAY);
        o.startDate = o.activeDate;
        o.endDate = date(now() - DAY);
        return o;
    }

    private State.Order activate(State.Account a, State.Order o, String receipt) {
        Map<String, Object> plan = plan(o.pricePlanId);
        long start = now();
        for (State.Order other : orders(a)) {
            if (other != o && active(other) && other.pricePlanId.equals(o.pricePlanId) && o.programId == null) {
                start = Math.max(start, parseDate(other.endDate));
            }
        }
        o.status = "ACTIVE";
        o.receipt = receipt;
        o.activeDate = date(now());
        o.startDate = date(start);
        o.endDate = date(start + ((Number) plan.get("days")).longValue() * DAY);
        if (o.promotionCode != null) a.redeemedCodes.add(o.promotionCode);
        if (Boolean.TRUE.equals(plan.get("group"))) s.users.groupFor(a, o);
        s.users.notify(a, "PAYMENT", "Your order " + o.orderNumber + " (" + plan.get("title") + ") is active until " + o.endDate.substring(0, 10) + ".");
        s.log("order " + o.id + " activated until " + o.endDate);
        return o;
    }

    private List<State.Order> orders(State.Account a) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.accountId.equals(a.id)) out.add(o);
        }
        return out;
    }

    private State.Order ownOrder(State.Account a, String id) {
        State.Order o = id == null ? null : st.orders.get(id);
        if (o == null || !o.accountId.equals(a.id)) throw fail(404, "core-0003", "Order not found");
        return o;
    }

    boolean active(State.Order o) {
        long t = now();
        return o != null && "ACTIVE".equals(o.status) && parseDate(o.startDate) <= t && parseDate(o.endDate) > t;
    }

    private Map<String, Object> gqlOrder(State.Order o, State.Account viewer) {
        Map<String, Object> plan = plan(o.pricePlanId);
        // An order not paid yet has no dates of its own service: it is dated by its order date (as its
        // purchase history row) and its period is the one it buys, the plan's days from that date.
        String end = o.endDate != null ? o.endDate : date(parseDate(o.createdDate) + ((Number) plan.get("days")).longValue() * DAY);
        return m("id", o.id, "orderNumber", o.orderNumber, "userId", o.accountId, "status", active(o) ? "ACTIVE" : o.status,
                "originalPrice", o.originalPrice, "calculatedPrice", o.calculatedPrice, "paidAmount", o.calculatedPrice,
                "currency", o.currency, "activeDate", o.activeDate != null ? o.activeDate : o.createdDate,
                "startDate", o.startDate != null ? o.startDate : o.createdDate, "endDate", end,
                "isRecurring", o.recurring, "userCancelable", o.recurring ? "true" : "false", "cancelDate", o.cancelDate,
                "pricePlan", gqlPlan(plan, viewer, null), "promotionCode", o.promotionCode, "programId", o.programId,
                "isGroupPlan", Boolean.TRUE.equals(plan.get("group")), "methodCode", o.paymentMethodId,
                "paymentMethodDescription", paymentMethodTitle(o.paymentMethodId), "priceDescription", o.currency + " " + o.calculatedPrice, "orderStatusLabel", active(o) ? "ACTIVE" : o.status,
                "cancelBehavior", m("cancelable", o.recurring, "showCancel", o.recurring, "cancelWordings", new ArrayList<>()));
    }

    private Object paymentMethodTitle(String id) {
        for (Object pm : list(s.catalogue.data.get("paymentMethods"))) {
            if (map(pm).get("id").equals(id)) return map(pm).get("title");
        }
        return null;
    }

    private Map<String, Object> restOrder(State.Order o) {
        Map<String, Object> plan = plan(o.pricePlanId);
        return m("orderId", o.id, "orderStatus", active(o) ? "ACTIVE" : o.status, "orderDate", o.createdDate,
                "orderStartDate", o.startDate, "orderEndDate", o.endDate, "orderPrice", String.valueOf(o.calculatedPrice),
                "listPrice", String.valueOf(o.originalPrice), "currencyCode", o.currency, "orderType", plan.get("purchaseType"),
                "productNameEng", plan.get("title"), "productNameLocal", plan.get("title"), "promotionCode", o.promotionCode,
                "cancelDate", o.cancelDate, "cancelOrder", o.cancelDate != null, "videoId", o.programId);
    }

    // ---- rights and play scenario ----

    /** The active order that gives the account the right to play the title, or null (also for free titles). */
    State.Order coveringOrder(State.Account a, Node n) {
        String access = n.access();
        if (access == null || access.equals("free")) return null;
        List<State.Order> candidates = orders(a);
        State.Order group = s.users.groupOrder(a);
        if (group != null) candidates.add(group);
        for (State.Order o : candidates) {
            if (!active(o)) continue;
            Map<String, Object> plan = plan(o.pricePlanId);
            boolean perTitle = o.programId != null;
            if (perTitle ? o.programId.equals(n.top().id) : strings(plan.get("covers")).contains(access)) return o;
        }
        return null;
    }

    boolean hasRight(State.Account a, Node n) {
        String access = n.access();
        return a != null && (access == null || access.equals("free") || coveringOrder(a, n) != null);
    }

    private Object rights(State.Account a) {
        List<String> rights = new ArrayList<>();
        rights.add("FR");
        State.Order best = null;
        for (State.Order o : orders(a)) {
            if (!active(o)) continue;
            String right = str(plan(o.pricePlanId).get("right"));
            if (right != null && !rights.contains(right)) rights.add(right);
            if (best == null || parseDate(o.endDate) > parseDate(best.endDate)) best = o;
        }
        State.Order group = s.users.groupOrder(a);
        if (active(group) && !group.accountId.equals(a.id)) {
            rights.add("SGM");
            if (best == null) best = group;
        }
        if (ticket(a) != null) rights.add("TP");
        return m("rights", rights, "excludeTags", new ArrayList<>(),
                "userStatus", m("statusDescription", best == null ? "Free member" : str(plan(best.pricePlanId).get("title")),
                        "startDate", best == null ? a.createdDate : best.startDate, "endDate", best == null ? null : best.endDate));
    }

    private Node nodeOrNull(String id) {
        return id == null ? null : s.catalogue.node(id);
    }

    /**
     * The title a scenario request is about: its program, or, when only the previous program is
     * given (the player asking what plays next), the episode after that one.
     */
    private Node programOf(Map<String, Object> p) {
        String id = Accounts.firstOf(p, "programId", "id");
        if (id == null) {
            Node previous = nodeOrNull(str(p.get("previousProgramId")));
            return previous == null ? null : s.catalogue.nextEpisode(previous);
        }
        return nodeOrNull(id);
    }

    /**
     * What the account may do with the title: UNAVAILABLE (unknown or unpublished, or not in the
     * account's territory), LOGIN_REQUIRED (a guest), PLAYABLE (free, or covered by an active order),
     * REDEEMABLE (a hot-pick ticket can buy it) or PAY_REQUIRED. A pay-required rental film is
     * answered with rent only where the member's rental of it has ended: the app tells such a member
     * that their right to it is over and offers to rent it again; a member with no order of it goes
     * to its plans.
     */
    Map<String, Object> scenario(State.Account a, Node n, boolean withProgram) {
        if (n == null || !s.catalogue.published(n)) {
            return m("behaviorType", "UNAVAILABLE", "description", "This title is not available.",
                    "reason", m("code", "121001", "message", "This title is not available."));
        }
        Node play = s.catalogue.playableFor(n, a);
        if (play == null) {
            return m("behaviorType", "NOT_SUPPORTED", "description", "This title has nothing to play.",
                    "reason", m("code", "121001", "message", "Nothing to play."));
        }
        Map<String, Object> out = m("upgrade", false, "rent", false, "preview", false);
        List<String> countries = strings(n.top().raw.get("countryCodes"));
        String territory = a != null && a.territory != null ? a.territory : s.catalogue.territory();
        if (!countries.isEmpty() && !countries.contains(territory)) {
            out.putAll(m("behaviorType", "UNAVAILABLE", "description", "This title is not available in your region.",
                    "reason", m("code", "110012", "message", "Not available in " + territory)));
        } else if (a == null) {
            out.putAll(m("behaviorType", "LOGIN_REQUIRED", "description", "Sign in to watch."));
        } else if (hasRight(a, play)) {
            out.putAll(m("behaviorType", "PLAYABLE", "description", "Enjoy the show.", "parentalControl", s.users.parentalFor(a, play)));
        } else {
            String access = play.access();
            State.Ticket t = ticket(a);
            if (t != null && ("tvod".equals(access) || "svod".equals(access))) {
                out.putAll(m("behaviorType", "REDEEMABLE", "description", "Use a hot-pick ticket to watch.",
                        "ticket", m("type", "HOT_PICK", "subType", "GENERAL", "count", t.count)));
            } else {
                boolean hasAnyOrder = false;
                boolean rentalEnded = false;
                for (State.Order o : orders(a)) {
                    hasAnyOrder |= active(o);
                    rentalEnded |= play.top().id.equals(o.programId) && o.activeDate != null && !active(o);
                }
                out.putAll(m("behaviorType", "PAY_REQUIRED", "description", "Buy a plan to watch.",
                        "rent", "tvod".equals(access) && rentalEnded, "upgrade", hasAnyOrder,
                        "reason", m("code", "300002", "message", "No plan of yours covers this title.")));
            }
        }
        if (withProgram) {
            out.put("playProgram", s.catalogue.summary(play, a));
        }
        return out;
    }

    // ---- play token ----

    private Object play(Req req) {
        State.Account a = req.account();
        Map<String, Object> p = req.json();
        Node n = s.catalogue.byVideoId(str(p.get("videoId")));
        String deviceId = str(p.get("deviceId"));
        State.Device device = deviceId == null ? null : st.devices.get(deviceId);
        if (device == null || !device.accountId.equals(a.id)) {
            for (State.Device d : st.devices.values()) {
                if (d.accountId.equals(a.id) && deviceId != null && deviceId.equals(d.uniqueId)) device = d;
            }
        }
        if (device == null || !device.accountId.equals(a.id)) throw fail(400, "270001", "This device is not registered");
        Map<String, Object> scenario = scenario(a, n, false);
        if (!"PLAYABLE".equals(scenario.get("behaviorType"))) {
            String reason = str(map(scenario.get("reason")).get("code"));
            throw fail(400, reason != null && !reason.equals("300002") ? reason : "300002", str(scenario.get("description")));
        }
        State.Order order = coveringOrder(a, n);
        State.PlayToken play = playToken(a, n, device.id, order, false);
        State.PlayToken vcms = playToken(a, n, device.id, order, true);
        State.Watch w = a.watching.get(Catalogue.videoId(n));
        return m("zenteviaVideoId", Catalogue.videoId(n), "brighcoveVideoID", Catalogue.videoId(n), "playToken", play.value,
                "vcmsAccessToken", vcms.value, "expireDate", date(play.expiresAt), "purchaseOrderId", order == null ? null : order.id,
                "timeElapsed", w == null || w.playFinished ? 0 : w.timeElapsed, "playFinished", w != null && w.playFinished,
                "avodInfo", m("avodFlag", false), "reportId", play.value.substring(0, 12));
    }

    State.PlayToken playToken(State.Account a, Node n, String deviceId, State.Order order, boolean vcms) {
        State.PlayToken t = new State.PlayToken();
        t.value = s.accounts.secret(24);
        t.vcms = vcms;
        t.accountId = a.id;
        t.videoId = Catalogue.videoId(n);
        t.programId = n.id;
        t.deviceId = deviceId;
        t.orderId = order == null ? null : order.id;
        t.expiresAt = now() + PLAY_TOKEN_TTL;
        st.playTokens.put(t.value, t);
        return t;
    }
}
