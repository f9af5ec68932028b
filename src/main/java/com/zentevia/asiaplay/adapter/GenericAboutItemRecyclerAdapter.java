/*
 * Lists article models as about cards inflated from item_about, each with a poster and a title.
 * Every bound row is also reported to an optional e-commerce listener. A null item, poster or
 * title falls back to the default drawable and an empty title rather than failing. Clicks go to
 * the listener given at construction, and setItems swaps the list and refreshes all rows.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.models.GenericArticleModel;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.tool.GoogleTool;

import java.util.ArrayList;
import java.util.List;

public class GenericAboutItemRecyclerAdapter extends ItemListSetterGetterAdapter<GenericArticleModel, GenericAboutItemRecyclerAdapter.LocalViewHolder> {
    public List<GenericArticleModel> items;
    public DataItemClickListener<GenericArticleModel> clickListener;
    public Context context;
    public GoogleTool.OnSendECommerceForGenericArticle eCommerceListener;

    public GenericAboutItemRecyclerAdapter(Context context, ArrayList<GenericArticleModel> items, DataItemClickListener<GenericArticleModel> clickListener, GoogleTool.OnSendECommerceForGenericArticle eCommerceListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.eCommerceListener = eCommerceListener;
    }

    @Override
    public List<GenericArticleModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public DataItemClickListener<GenericArticleModel> getItemClickListener() {
        return clickListener;
    }

    @Override
    public void setItems(List<GenericArticleModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public static class LocalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView typeLabel;
        public TextView title;

        public LocalViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.Image);
            typeLabel = (TextView) itemView.findViewById(R.id.typeLabel);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_about, parent, false);
        return new LocalViewHolder(itemView);
    }

    /**
     * Left empty: row content is set only in bindItem, and isPlaceholder never flags an item.
     */
    @Override
    public void bindPlaceholder(LocalViewHolder holder) {
    }

    @Override
    public boolean isPlaceholder(GenericArticleModel item) {
        return false;
    }

    @Override
    public void bindItem(final LocalViewHolder holder, int position) {
        GenericArticleModel item = items.get(position);

        //set image url
        holder.image.setImageResource(R.drawable.ic_d4_image_new);
        // Starts empty, so a null item or a null title leaves the recycled row with no text rather
        // than the previous item's text.
        String itemTitle = "";
        if (item != null) {
            // Without a poster no request is made, and the default drawable set above stays.
            if (item.poster != null) {
                new PosterImageLoader().setUrl(item.poster.photoUrl)
                        .setImageView(holder.image)
                        .loadIntoView();
            }
            if (item.title != null) {
                itemTitle = item.title;
            }
        }
        //set title
        holder.title.setText(itemTitle);
        // The type label is hidden for about items whatever the layout's default is.
        holder.typeLabel.setVisibility(View.GONE);
        // Fires on every bind, including a rebind when a row scrolls back into view, and may pass
        // a null item along with its position.
        if(eCommerceListener != null) {
            eCommerceListener.OnSendECommerce(item, position);
        }
    }
}
