// Stand-in for the app's backend: the GraphQL endpoints, served by graphql-java with the schema that
// schema-from-models.py writes from the app's own models. Each root field is answered by the
// operation of the same name that the other parts register. The app's query files declare their
// variables and fragments with type names of their own, so before a query runs every variable is
// retyped as JSON, each fragment is set on the type where it is spread, and arguments are read
// as given (the operations take them by name from the arguments and variables, "input" flattened).
package com.zentevia.asiaplay.backend;

import static com.zentevia.asiaplay.backend.BackendServer.m;
import static com.zentevia.asiaplay.backend.BackendServer.map;
import static com.zentevia.asiaplay.backend.BackendServer.str;

import com.zentevia.asiaplay.backend.BackendServer.ApiError;
import com.zentevia.asiaplay.backend.BackendServer.Req;
import com.zentevia.asiaplay.backend.BackendServer.Res;

import graphql.ExceptionWhileDataFetching;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.ParseAndValidate;
import graphql.language.Argument;
import graphql.language.ArrayValue;
import graphql.language.AstPrinter;
import graphql.language.AstTransformer;
import graphql.language.BooleanValue;
import graphql.language.Definition;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.Field;
import graphql.language.FieldDefinition;
import graphql.language.FloatValue;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.IntValue;
import graphql.language.Node;
import graphql.language.NodeVisitorStub;
import graphql.language.ObjectTypeDefinition;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.OperationDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.StringValue;
import graphql.language.TypeName;
import graphql.language.Value;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.parser.InvalidSyntaxException;
import graphql.parser.Parser;
import graphql.scalars.ExtendedScalars;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLFieldsContainer;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;
import graphql.util.TraversalControl;
import graphql.util.TraverserContext;
import graphql.util.TreeTransformerUtil;
import graphql.validation.rules.KnownArgumentNames;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Graphql {
    /**
     * The query files are named after these spellings (GqlFileNameConstant); a file may name its
     * root field so, and it is then answered as the operation it stands for.
     */
    static final Map<String, String> ALIASES = Map.ofEntries(
            Map.entry("getCurrentUserRights", "getCurrentUserRight"),
            Map.entry("getCurrentUserRights_UserStatus_Only", "getCurrentUserRight"),
            Map.entry("getItemMainProgram", "getMainProgram"),
            Map.entry("getItemMainProgramBaseInfo", "getMainProgram"),
            Map.entry("getItemMainProgramSeries", "getMainProgram"),
            Map.entry("getItemMainProgramSeriesUpperInfo", "getMainProgram"),
            Map.entry("getMainProgramWithChildListAndSelectCompleteChild", "getMainProgram"),
            Map.entry("getShortDramaMainProgram", "getMainProgram"),
            Map.entry("getSelfProgram", "getProgram"),
            Map.entry("getProgramType", "getProgram"),
            Map.entry("getChannelProgram", "getProgram"),
            Map.entry("getProgramSummariesWithoutEpgForChannel", "getProgramSummaries"),
            Map.entry("getChannelPackageSimplified", "getChannelPackage"),
            Map.entry("getChannelPackageGenres", "getChannelPackage"),
            Map.entry("getChannelPackageGenreChannels", "getChannelPackage"),
            Map.entry("getChannelPackageUpdateDate", "getChannelPackage"),
            Map.entry("getCurationPackageGenres", "getCurationPackage"),
            Map.entry("getCurationPackageUpdateDate", "getCurationPackage"),
            Map.entry("getGeo", "getClientConfigurations"),
            Map.entry("getServices", "getClientConfigurations"),
            Map.entry("updateNotification", "updateNotifications"));
    static final List<String> PATHS = List.of("/program/v3/graphql", "/membership-program/v3/graphql", "/membership/v3/graphql",
            "/membership-entry/v3/graphql", "/inbox/v3/graphql", "/payment/v3/graphql", "/misc/v3/graphql");

    private final BackendServer s;
    private final GraphQLSchema schema;
    private final GraphQL graphql;

    Graphql(BackendServer s) throws IOException {
        this.s = s;
        registerMisc();
        String sdl;
        try (InputStream in = Graphql.class.getResourceAsStream("/backend/schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TypeDefinitionRegistry registry = new SchemaParser().parse(sdl);
        for (String root : List.of("Query", "Mutation")) {
            ObjectTypeDefinition type = registry.getType(root, ObjectTypeDefinition.class).orElseThrow();
            List<FieldDefinition> fields = new ArrayList<>(type.getFieldDefinitions());
            for (FieldDefinition f : type.getFieldDefinitions()) {
                for (Map.Entry<String, String> alias : ALIASES.entrySet()) {
                    if (alias.getValue().equals(f.getName())) fields.add(f.transform(b -> b.name(alias.getKey())));
                }
            }
            registry.remove(type);
            registry.add(type.transform(b -> b.fieldDefinitions(fields)));
        }
        for (Map.Entry<String, String> alias : ALIASES.entrySet()) s.op(alias.getKey(), s.ops.get(alias.getValue()));
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(ExtendedScalars.Json).scalar(ExtendedScalars.GraphQLLong);
        for (String root : List.of("Query", "Mutation")) {
            TypeRuntimeWiring.Builder type = TypeRuntimeWiring.newTypeWiring(root);
            for (Map.Entry<String, BackendServer.Op> op : s.ops.entrySet()) {
                // A program asked with its selected child's own children (the family query) is
                // answered as its main program, the episode standing as the selected child.
                type.dataFetcher(op.getKey(), env -> run(env, op.getKey().equals("getProgram")
                        && env.getSelectionSet().contains("selected/children") ? s.ops.get("getMainProgram") : op.getValue()));
            }
            wiring.type(type);
        }
        this.schema = new SchemaGenerator().makeExecutableSchema(registry, wiring.build());
        this.graphql = GraphQL.newGraphQL(schema).build();
        List<String> unserved = new ArrayList<>();
        for (GraphQLFieldDefinition f : schema.getQueryType().getFieldDefinitions()) {
            if (!s.ops.containsKey(f.getName())) unserved.add(f.getName());
        }
        if (!unserved.isEmpty()) s.log("GraphQL operations with no answer here: " + unserved);
        for (String path : PATHS) s.route("POST", path, this::serve);
    }

    /** The client configuration and the other small operations of the misc endpoint. */
    private void registerMisc() {
        s.op("getClientConfigurations", (req, p) -> {
            String territory = s.accounts.territory(req);
            Map<String, Object> password = m("grantType", "password", "title", "Mobile number", "focused", true, "highlight", true,
                    "silentSupported", false, "expiryPeriod", "PT10M", "retryPeriod", "PT30S",
                    "binding", m("type", "SET_PROFILE", "blockThreshold", 0));
            List<Object> toggles = new ArrayList<>();
            // The share reminder after watching: once half a title is watched, at most once a day.
            toggles.add(m("type", "social_config", "value", "true", "config", m("createPlaylistAfterWatch",
                    m("watchDurationRatio", 0.5, "reminderIntervalDuration", "PT24H"))));
            toggles.add(m("type", "live_chat_room_config", "value", "true", "config", m("defaultTurnOn", true,
                    "awsRegion", s.state.chatService != null ? s.state.chatService : s.chat.url,
                    "maxMessageCache", 200, "delayExitTime", "PT5S", "textLimit", 200)));
            // This service sells group plans (the family plan of catalogue.json).
            toggles.add(m("type", "support_group_plan", "value", "true"));
            if (s.state.pipConfig != null) toggles.add(m("type", "pip_enable", "value", "true", "config", s.state.pipConfig));
            toggles.add(m("type", "video_quality_setting_enable", "value", "true"));
            return m("geo", m("territory", territory, "publicIp", "127.0.0.1"),
                    "services", m("portalUrl", s.accounts.portalUrl(), "webcmsAssetUrl", s.base + "/media"),
                    "streaming", m("playable", true, "multipleAudioSupported", true, "autoPlayTrailerTimes", 0,
                            "watchLog", m("hp2Enabled", true, "vcmsEnabled", true),
                            "playSpeedRates", List.of(m("title", "1x", "rate", 1.0), m("title", "1.5x", "rate", 1.5), m("title", "2x", "rate", 2.0))),
                    "loginPage", m("title", "Sign in", "guestAcceptable", true, "options", List.of(password)),
                    "signupPage", m("title", "Sign up", "guestAcceptable", true, "options", List.of(password)),
                    "loginDetails", m("title", "Sign in", "guestAcceptable", true, "options", List.of(password)),
                    "signupPromotion", m("shown", false),
                    "componentToggleConfiguration", toggles,
                    "externalLinks", m("groupPlanSupport", s.base + "/portal/group-plan"));
        });
        s.op("generateShortLink", (req, p) -> m("shortLink", s.base + "/portal/s/" + Integer.toHexString(String.valueOf(p).hashCode()),
                "url", s.base + "/portal/s/" + Integer.toHexString(String.valueOf(p).hashCode())));
        s.op("getFirebaseEvents", (req, p) -> new ArrayList<>());
    }

    private Object run(DataFetchingEnvironment env, BackendServer.Op op) throws Exception {
        Req req = env.getGraphQlContext().get("req");
        Map<String, Object> variables = env.getVariables();
        Map<String, Object> args = new LinkedHashMap<>();
        Map<String, Object> given = new LinkedHashMap<>(variables);
        for (Argument a : env.getField().getArguments()) given.put(a.getName(), value(a.getValue(), variables));
        for (Map.Entry<String, Object> e : given.entrySet()) {
            if (e.getKey().equals("input") && e.getValue() instanceof Map) args.putAll(map(e.getValue()));
        }
        for (Map.Entry<String, Object> e : given.entrySet()) {
            // An argument the request leaves unset (null) keeps the value its input gives.
            if (e.getValue() != null || !args.containsKey(e.getKey())) args.put(e.getKey(), e.getValue());
        }
        return op.run(req, args);
    }

    private static Object value(Value<?> v, Map<String, Object> variables) {
        if (v instanceof VariableReference) return variables.get(((VariableReference) v).getName());
        if (v instanceof StringValue) return ((StringValue) v).getValue();
        if (v instanceof IntValue) return ((IntValue) v).getValue().longValue();
        if (v instanceof FloatValue) return ((FloatValue) v).getValue().doubleValue();
        if (v instanceof BooleanValue) return ((BooleanValue) v).isValue();
        if (v instanceof EnumValue) return ((EnumValue) v).getName();
        if (v instanceof ArrayValue) {
            List<Object> out = new ArrayList<>();
            for (Value<?> e : ((ArrayValue) v).getValues()) out.add(value(e, variables));
            return out;
        }
        if (v instanceof ObjectValue) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (ObjectField f : ((ObjectValue) v).getObjectFields()) out.put(f.getName(), value(f.getValue(), variables));
            return out;
        }
        return null;
    }

    private Object serve(Req req) {
        Map<String, Object> body = req.json();
        String query = str(body.get("query"));
        Document doc;
        try {
            doc = normalize(Parser.parse(query == null ? "" : query));
        } catch (InvalidSyntaxException e) {
            return Res.json(400, errors(List.of(m("code", "core-0003", "message", e.getMessage()))));
        }
        String operationName = str(body.get("operationName"));
        boolean named = false;
        for (OperationDefinition op : doc.getDefinitionsOfType(OperationDefinition.class)) {
            named |= op.getName() != null && op.getName().equals(operationName);
        }
        Predicate<Class<?>> rules = rule -> rule != KnownArgumentNames.class;
        Map<Object, Object> context = new HashMap<>();
        context.put("req", req);
        context.put(ParseAndValidate.INTERNAL_VALIDATION_PREDICATE_HINT, rules);
        ExecutionResult result = graphql.execute(ExecutionInput.newExecutionInput()
                .query(AstPrinter.printAst(doc)).operationName(named ? operationName : null)
                .variables(map(body.get("variables"))).graphQLContext(context).build());
        if (result.getErrors().isEmpty()) return Res.json(200, m("data", result.getData()));
        int status = 400;
        List<Object> errors = new ArrayList<>();
        for (GraphQLError e : result.getErrors()) {
            Throwable cause = e instanceof ExceptionWhileDataFetching ? ((ExceptionWhileDataFetching) e).getException() : null;
            if (cause instanceof ApiError) {
                ApiError api = (ApiError) cause;
                if (api.status == 401) status = 401;
                errors.add(m("code", api.body.containsKey("code") ? api.body.get("code") : api.body.get("error"),
                        "message", api.getMessage(), "arguments", api.body.get("arguments"), "path", e.getPath()));
            } else {
                if (cause != null) cause.printStackTrace();
                errors.add(m("code", "core-0003", "message", e.getMessage(), "path", e.getPath()));
            }
        }
        Map<String, Object> out = errors(errors);
        if (status == 401) out.putAll(m("error", "invalid_token", "error_description", map(errors.get(0)).get("message")));
        return Res.json(status, out);
    }

    private static Map<String, Object> errors(List<Object> errors) {
        Map<String, Object> first = map(errors.get(0));
        return m("code", first.get("code"), "message", first.get("message"), "errors", errors);
    }

    // ---- the query as the app wrote it, retyped to this schema ----

    private Document normalize(Document doc) {
        Map<String, FragmentDefinition> fragments = new HashMap<>();
        for (FragmentDefinition f : doc.getDefinitionsOfType(FragmentDefinition.class)) fragments.put(f.getName(), f);
        Map<String, String> fragmentTypes = new HashMap<>();
        for (OperationDefinition op : doc.getDefinitionsOfType(OperationDefinition.class)) {
            GraphQLObjectType root = op.getOperation() == OperationDefinition.Operation.MUTATION
                    ? schema.getMutationType() : schema.getQueryType();
            walk(op.getSelectionSet(), root, fragments, fragmentTypes, new HashSet<>());
        }
        List<Definition> definitions = new ArrayList<>();
        for (Definition<?> d : doc.getDefinitions()) {
            if (d instanceof OperationDefinition) {
                OperationDefinition op = (OperationDefinition) d;
                List<VariableDefinition> vars = new ArrayList<>();
                for (VariableDefinition v : op.getVariableDefinitions()) vars.add(v.transform(b -> b.type(new TypeName("JSON"))));
                definitions.add(op.transform(b -> b.variableDefinitions(vars)));
            } else if (d instanceof FragmentDefinition && fragmentTypes.containsKey(((FragmentDefinition) d).getName())) {
                FragmentDefinition f = (FragmentDefinition) d;
                definitions.add(f.transform(b -> b.typeCondition(new TypeName(fragmentTypes.get(f.getName())))));
            } else {
                definitions.add(d);
            }
        }
        Document retyped = doc.transform(b -> b.definitions(definitions));
        return (Document) new AstTransformer().transform(retyped, new NodeVisitorStub() {
            @Override
            public TraversalControl visitInlineFragment(InlineFragment node, TraverserContext<Node> context) {
                if (node.getTypeCondition() == null) return TraversalControl.CONTINUE;
                return TreeTransformerUtil.changeNode(context, node.transform(b -> b.typeCondition(null)));
            }
        });
    }

    private void walk(SelectionSet set, GraphQLType type, Map<String, FragmentDefinition> fragments,
                      Map<String, String> fragmentTypes, Set<String> seen) {
        if (set == null || !(type instanceof GraphQLFieldsContainer)) return;
        for (Selection<?> sel : set.getSelections()) {
            if (sel instanceof Field) {
                GraphQLFieldDefinition def = ((GraphQLFieldsContainer) type).getFieldDefinition(((Field) sel).getName());
                if (def != null) {
                    walk(((Field) sel).getSelectionSet(), GraphQLTypeUtil.unwrapAll(def.getType()), fragments, fragmentTypes, seen);
                }
            } else if (sel instanceof InlineFragment) {
                walk(((InlineFragment) sel).getSelectionSet(), type, fragments, fragmentTypes, seen);
            } else if (sel instanceof FragmentSpread) {
                FragmentDefinition f = fragments.get(((FragmentSpread) sel).getName());
                if (f != null && seen.add(f.getName())) {
                    fragmentTypes.put(f.getName(), ((GraphQLNamedType) type).getName());
                    walk(f.getSelectionSet(), type, fragments, fragmentTypes, seen);
                }
            }
        }
    }
}
