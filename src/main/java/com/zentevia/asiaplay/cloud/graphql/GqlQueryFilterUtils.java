package com.zentevia.asiaplay.cloud.graphql;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads names out of GraphQL query text. The answer's data object is keyed by the query's first
 * top-level field (DEFAULT_FILTER); every query asset names its operation after that field, so the
 * operation name (QUERY_NAME_FILTER) gives the same key.
 */
public class GqlQueryFilterUtils {
    /**
     * The first field of the operation's selection set: "query getProgram($id: ID!) { getProgram(id: $id) {"
     * gives "getProgram".
     */
    public static final String DEFAULT_FILTER = "\\{\\s*(\\w+)";

    /**
     * The operation name after "query" or "mutation".
     */
    public static final String QUERY_NAME_FILTER = "(?:query|mutation)\\s+(\\w+)";

    /**
     * A fragment spread "...Name"; inline fragments ("... on Type") are not spreads.
     */
    public static final String fragmentPattern = "\\.\\.\\.(?!\\s*on\\b)\\s*(\\w+)";

    /**
     * The last group of the pattern's first match in query, or null when query is null or nothing
     * matches.
     */
    public static String filter(String query, String pattern) {
        if (query == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(pattern).matcher(query);
        return matcher.find() ? matcher.group(matcher.groupCount()) : null;
    }

    public static String getQueryName(String query, String pattern) {
        return filter(query, pattern);
    }

    /**
     * The fragment names the query spreads, each once, in order of first use.
     */
    public static List<String> extractFragmentNames(String query, String pattern) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile(pattern).matcher(query);
        while (matcher.find()) {
            String name = matcher.group(matcher.groupCount());
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Drops a "#" comment from one line of query text.
     */
    public static String filterLine(String line) {
        int comment = line.indexOf('#');
        return comment < 0 ? line : line.substring(0, comment);
    }
}
