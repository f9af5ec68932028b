/*
 * Turns the reply to a curation update-time request into a yes/no answer for an
 * UpdateCheckListener. An error always reports false. A successful reply compares the server's
 * update and publish dates with the ones cached through RecordTool.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackageUpdateTime;
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.Date;

public final class CurationUpdateCallback implements GqlRequestCallback {
    public final UpdateCheckListener listener;

    public CurationUpdateCallback(UpdateCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable tr, GqlBaseErrors e) {
        this.listener.onResult(false);
    }

    @Override
    public void onSuccess(Object data) {
        GqlCurationPackageUpdateTime updateTime = (GqlCurationPackageUpdateTime)data;
        // A null reply returns without calling the listener at all.
        if (updateTime != null) {
            Date updatedDateGql = ParseDateUtils.parseDate(updateTime.updatedDate);
            Date publishedDateGql = ParseDateUtils.parseDate(updateTime.publishedDate);
            String cachedUpdateDate = RecordTool.getUserCurationConfigUpdateDate();
            String cachedPublishDate = RecordTool.getUserCurationConfigPublishDate();
            Date updatedDateCache = ParseDateUtils.parseDate(cachedUpdateDate);
            Date publishedDateCache = ParseDateUtils.parseDate(cachedPublishDate);
            boolean needUpdate = true;
            // The update is skipped only when both cached dates parse and equal the server's
            // dates. A missing or unparsable cached date, a null server date, or any mismatch
            // leaves needUpdate true.
            if (publishedDateCache != null
                    && publishedDateCache.equals(publishedDateGql)
                    && updatedDateCache != null
                    && updatedDateCache.equals(updatedDateGql)) {
                needUpdate = false;
            }

            this.listener.onResult(needUpdate);
        }
    }
}
