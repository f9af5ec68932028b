/*
 * Maps lists of article models to list-item wrappers for a program list. The list-level
 * conversions go through ProgramListMapperDefaults, and this class supplies only the per-item step
 * that wraps one model.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericArticleModel;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListMapper implements ProgramListMapper {

    /**
     * Joins the three strings with no separator; for example "a", "b" and "c" give "abc".
     */
    public static String concatStrings(String index, String id, String type) {
        return (new StringBuilder(index)).append(id).append(type).toString();
    }

    @Override
    public ArrayList toWrapperList(List list) {
        return ProgramListMapperDefaults.toWrapperList(this, list);
    }

    @Override
    public ArrayList toItemList(List list) {
        return ProgramListMapperDefaults.toItemList(list);
    }

    @Override
    public ListItemWrapper toWrapper(Object item) {
        // The cast throws ClassCastException if the item is not a GenericArticleModel.
        GenericArticleModel model = (GenericArticleModel) item;
        return new ArticleWrapper(model, model);
    }
}
