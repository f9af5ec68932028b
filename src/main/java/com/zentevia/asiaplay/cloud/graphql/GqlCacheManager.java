/*
 * Loads GraphQL text from app assets and keeps it in memory. buildQuery reads a query file through
 * readCachedGql and asks GqlQueryFilterUtils for the fragment names it uses. It then appends each
 * fragment file, read the same way. Every uncached read goes through readAssetFile, which filters
 * each line and drops blank ones. The map lives on the shared instance for the life of the
 * process.
 */
package com.zentevia.asiaplay.cloud.graphql;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class GqlCacheManager {

    public static GqlCacheManager instance = new GqlCacheManager();
    public HashMap<String, String> cache;

    public GqlCacheManager() {
        cache = new HashMap<>();
    }

    /**
     * One shared instance, made with the class (callers also read the field directly).
     */
    public static GqlCacheManager getInstance() {
        // This branch runs only if the public field was set to null, since the field is filled at
        // class load.
        if (instance == null) {
            instance = new GqlCacheManager();
        }
        return instance;
    }

    public final String readCachedGql(Context context, String path, String queryObjName) {
        // The map is keyed by queryObjName alone, so the path matters only on the first read of a
        // given name. A failed read stores "", and later calls return that "" without reading
        // again.
        if (cache.containsKey(queryObjName)) {
            return cache.get(queryObjName);
        } else {
            String queryStr = readAssetFile(context, path + "/" + queryObjName);
            cache.put(queryObjName, queryStr);
            return queryStr;
        }
    }

    // Appends every fragment the query references, read from the endpoint's "fragment" folder.
    public String buildQuery(Context context, GqlEndPoint endPoint, String query) {
        String objQuery = readCachedGql(context, endPoint.path, query);

        StringBuilder extraFragments = new StringBuilder();
        extraFragments.append(objQuery);
        // An empty query returns "" without looking up any fragments.
        if (TextUtils.isEmpty(objQuery)) {
            return extraFragments.toString();
        }
        List<String> fragments = GqlQueryFilterUtils.extractFragmentNames(objQuery, GqlQueryFilterUtils.fragmentPattern);
        for (String fragmentName : fragments) {
            // Each fragmentName maps to "<path>/fragment/<fragmentName>.graphql". Missing or empty
            // fragment files are skipped silently.
            String fragmentQuery = readCachedGql(context, endPoint.path + "/fragment", fragmentName + ".graphql");
            if (!TextUtils.isEmpty(fragmentQuery)) {
                extraFragments.append("\n");
                extraFragments.append(fragmentQuery);
            }
        }
        return extraFragments.toString();
    }

    public final String readAssetFile(Context context, String path) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(path);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = in.readLine()) != null) {
                line = GqlQueryFilterUtils.filterLine(line);
                // Lines that are blank after filterLine are skipped, and each kept line gets a
                // trailing newline, so non-empty results end in '\n'.
                if (TextUtils.isEmpty(line.trim())) {
                    continue;
                }
                sb.append(line);
                sb.append('\n');
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }
}
