/*
 * Turns a list of GenericArticleModel into RecyclerView rows. setItems stores the list and
 * redraws. getItemCount sizes the list from it. onCreateViewHolder inflates item_about and caches
 * three child views in an ArticleViewHolder, which bindItem then fills for each position.
 * getClickCallback hands dataSource to the base class as the click callback. isItemDisabled never
 * marks an item disabled, and bindDisabledItem binds nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;

import java.util.ArrayList;
import java.util.List;

public final class ArticleAdapter extends RecyclerAdapter<GenericArticleModel, ArticleAdapter.ArticleViewHolder> {
    /**
     * Returned as-is by getClickCallback, so while it is null the base class gets no callback.
     */
    public CurationArticleSource dataSource;
    public List<GenericArticleModel> items;

    @Override
    public final boolean isItemDisabled(GenericArticleModel item) {
        return false;
    }

    @Override
    public final List<GenericArticleModel> getItems() {
        return this.items;
    }

    @Override
    public final ItemClickCallback<GenericArticleModel> getClickCallback() {
        return this.dataSource;
    }

    @Override
    public final void bindDisabledItem(ArticleViewHolder articleViewHolder) {
        // Nothing to bind.
    }

    @Override
    public final void setItems(ArrayList arrayList) {
        // Keeps the caller's list itself rather than a copy. notifyDataSetChanged then makes every
        // visible row rebind from it.
        this.items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public final void bindItem(ArticleViewHolder holder, int position) {
        // Entries may be null and are handled below. The list itself must be set, but getItemCount
        // returns 0 while it is null, so RecyclerView asks for no positions then.
        GenericArticleModel item = this.items.get(position);
        // Holders are recycled, so the placeholder goes in first. Rows with a null item or poster
        // keep it, and rows with a poster show it until the request for photoUrl fills the image.
        holder.poster.setImageResource(R.drawable.ic_d4_landscape_poster_placeholder);
        // Defaults to empty so that a null item or null title clears the text left by the previous
        // item in a recycled row.
        String title = "";
        if (item != null) {
            if (item.poster != null) {
                ImageRequest request = new ImageRequest();
                request.url = item.poster.photoUrl;
                request.addTarget(holder.poster);
                request.start();
            }
            if (item.title != null) {
                title = item.title;
            }
        }
        holder.titleView.setText(title);
        // 8 is View.GONE, so the type label is hidden on every bind.
        holder.typeLabel.setVisibility(8);
    }

    @Override
    public final int getItemCount() {
        List<GenericArticleModel> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflaterUtil.inflate(viewGroup, R.layout.item_about, viewGroup, false);
        ArticleViewHolder articleViewHolder = new ArticleViewHolder(inflate);
        articleViewHolder.poster = (ImageView) inflate.findViewById(R.id.Image);
        articleViewHolder.typeLabel = (TextView) inflate.findViewById(R.id.typeLabel);
        articleViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
        return articleViewHolder;
    }

    public static final class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView titleView;
        public TextView typeLabel;

        public ArticleViewHolder(View view) {
            super(view);
        }
    }
}
