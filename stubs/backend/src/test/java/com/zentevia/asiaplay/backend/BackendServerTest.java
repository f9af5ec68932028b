package com.zentevia.asiaplay.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The stand-in backend's own rules: sign-up by one-time password, tokens, and the play scenario. */
public class BackendServerTest {
    private static final Gson GSON = new Gson();
    private final HttpClient http = HttpClient.newHttpClient();
    private String base;

    @Before
    public void start() {
        base = BackendServer.start(0);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void signUpTakesOnlyThePrintedCodeAndOnlyANewNumber() throws Exception {
        assertEquals(200, post("/accounts/activationToken", null, "{\"cellPhone\":\"0911000111\"}").status);
        String otp = BackendServer.lastOtp("0911000111");
        String wrong = otp.equals("000000") ? "111111" : "000000";
        assertEquals("110006", post("/accounts/activationToken/validate", null,
                "{\"cellPhone\":\"0911000111\",\"otp\":\"" + wrong + "\"}").get("code"));
        assertEquals("110006", post("/accounts", null, account("0911000111", wrong)).get("code"));

        assertEquals(200, post("/accounts", null, account("0911000111", otp)).status);
        assertEquals("110005", post("/accounts", null, account("0911000111", otp)).get("code"));
        assertEquals("110005", post("/accounts/activationToken", null, "{\"cellPhone\":\"0911000111\"}").get("code"));
        assertNotNull(login("0911000111", "secret99").get("access_token"));
        assertEquals("invalid_grant", login("0911000111", "secret98").get("error"));
    }

    @Test
    public void refreshReplacesTheTokensAndRevokeEndsTheSession() throws Exception {
        signUp("0911000222");
        Reply first = login("0911000222", "secret99");
        Reply refreshed = form("/oauth/token", "grant_type=refresh_token&refresh_token=" + first.get("refresh_token"));
        assertEquals(200, refreshed.status);
        assertNotEquals(first.get("access_token"), refreshed.get("access_token"));
        assertEquals(401, get("/me", first.get("access_token")).status);
        assertEquals("invalid_grant", form("/oauth/token", "grant_type=refresh_token&refresh_token=" + first.get("refresh_token")).get("error"));

        String access = refreshed.get("access_token");
        assertEquals(200, get("/me", access).status);
        assertEquals(200, form("/oauth/revoke_token", "token=" + access).status);
        assertEquals(401, get("/me", access).status);
        assertEquals("invalid_grant", form("/oauth/token", "grant_type=refresh_token&refresh_token=" + refreshed.get("refresh_token")).get("error"));

        String guest = form("/oauth/token", "grant_type=client_credentials").get("access_token");
        assertEquals(401, get("/me", guest).status);
    }

    @Test
    public void onlyARightOrAnActivatedOrderMakesATitlePlayable() throws Exception {
        signUp("0911000333");
        String token = login("0911000333", "secret99").get("access_token");
        assertEquals("LOGIN_REQUIRED", scenario(null, "5644a450-911f-5977-9c30-ac5685f28066"));
        assertEquals("PLAYABLE", scenario(token, "5644a450-911f-5977-9c30-ac5685f28066"));
        assertEquals("PAY_REQUIRED", scenario(token, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"));

        Reply order = graphql(token, "mutation createOrder($input: CreateOrderInput!) { createOrder(input: $input) { id } }",
                "{\"input\":{\"pricePlanKey\":\"plan-monthly\",\"paymentMethodId\":\"pm-google-iap\"}}");
        String orderId = order.path("data", "createOrder", "id");
        assertEquals("PAY_REQUIRED", scenario(token, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"));
        String activate = "mutation activateOrder($input: ActivateOrderInput!) { activateOrder(input: $input) { id } }";
        assertEquals(400, graphql(token, activate, "{\"input\":{\"orderId\":\"" + orderId + "\"}}").status);
        assertEquals("PAY_REQUIRED", scenario(token, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"));

        assertEquals(200, graphql(token, activate, "{\"input\":{\"orderId\":\"" + orderId
                + "\",\"parameters\":{\"paymentMethodReceipt\":\"receipt-1\"}}}").status);
        assertEquals("PLAYABLE", scenario(token, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131"));
        assertEquals("PAY_REQUIRED", scenario(token, "de8681b7-fd93-53f1-922a-ab6c40dd5069"));
        assertEquals("PAY_REQUIRED", scenario(token, "ac3ae6c5-29f2-53fe-b5c3-ff66f070da8b"));
    }

    // ---- helpers ----

    private static String account(String phone, String otp) {
        return "{\"cellPhone\":\"" + phone + "\",\"activationToken\":\"" + otp + "\",\"password\":\"secret99\",\"nickName\":\"Tester\"}";
    }

    private void signUp(String phone) throws Exception {
        post("/accounts/activationToken", null, "{\"cellPhone\":\"" + phone + "\"}");
        assertEquals(200, post("/accounts", null, account(phone, BackendServer.lastOtp(phone))).status);
    }

    private Reply login(String phone, String password) throws Exception {
        return form("/oauth/token", "grant_type=password&username=" + phone + "&password="
                + URLEncoder.encode(password, StandardCharsets.UTF_8));
    }

    private String scenario(String token, String programId) throws Exception {
        return graphql(token, "query getPlayScenario($input: PlayScenarioInput) { getPlayScenario(input: $input) { behaviorType } }",
                "{\"input\":{\"programId\":\"" + programId + "\"}}").path("data", "getPlayScenario", "behaviorType");
    }

    private Reply graphql(String token, String query, String variables) throws Exception {
        return post("/membership-program/v3/graphql", token,
                "{\"query\":" + GSON.toJson(query) + ",\"variables\":" + variables + "}");
    }

    private Reply post(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return send(b);
    }

    private Reply form(String path, String body) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    private Reply get(String path, String token) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(base + path)).header("Authorization", "Bearer " + token).GET());
    }

    private Reply send(HttpRequest.Builder b) throws Exception {
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        return new Reply(r.statusCode(), r.body().isEmpty() ? Map.of() : GSON.fromJson(r.body(), Map.class));
    }

    private static final class Reply {
        final int status;
        final Map<?, ?> body;

        Reply(int status, Map<?, ?> body) {
            this.status = status;
            this.body = body;
        }

        String get(String key) {
            Object v = body.get(key);
            return v == null ? null : String.valueOf(v);
        }

        String path(String... keys) {
            Object v = body;
            for (String k : keys) v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
            return v == null ? null : String.valueOf(v);
        }
    }
}
