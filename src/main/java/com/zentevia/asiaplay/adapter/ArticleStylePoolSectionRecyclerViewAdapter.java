/*
 * Shows pool items as article cards inflated from card_home_article: a poster requested with the
 * item's subtitle as its URL, the title, and an optional type label taken from the card
 * description. A dots bitmap is decoded once in the constructor and shared as the screen-tone
 * cover of every parallelogram poster. Clicks reach the base adapter through a lazily built
 * handler that forwards to the constructor's listener via dispatchItemClick. A finished poster
 * load flags the card as loaded and fires the inherited impression callback.
 */
package com.zentevia.asiaplay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.contract.movieitem.GenericPoolDataModel;
import com.zentevia.asiaplay.image.CommonImageLoadingListener;
import com.zentevia.asiaplay.image.builder.PosterImageLoader;
import com.zentevia.asiaplay.view.ParallelogramImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleStylePoolSectionRecyclerViewAdapter<T> extends ItemListSetterGetterAdapter<GenericPoolDataModel<T>, ArticleStylePoolSectionRecyclerViewAdapter.ViewHolder> {
    public List<GenericPoolDataModel<T>> items;
    public DataItemClickListener<GenericPoolDataModel<T>> clickListener;
    /**
     * Cached wrapper returned by getItemClickListener; it reads clickListener at click time, so
     * reassigning that field later still takes effect.
     */
    public DataItemClickListener<GenericPoolDataModel<T>> itemClickHandler;
    public Context context;
    /**
     * One instance is shared by every holder rather than decoded per card; it is null when context
     * is null or decoding ran out of memory, and in that case the covers receive null.
     */
    public Bitmap dotsBitmap;
    public int selectedPosition = -1;

    public ArticleStylePoolSectionRecyclerViewAdapter(Context context, ArrayList<GenericPoolDataModel<T>> items, DataItemClickListener<GenericPoolDataModel<T>> clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        if(context != null) {
            try {
                // An OutOfMemoryError here is swallowed so the adapter still works without the
                // tone cover.
                dotsBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dots_c, null);
            } catch (OutOfMemoryError ignored) {
                dotsBitmap = null;
            }
        }
    }

    @Override
    public List<GenericPoolDataModel<T>> getItems() {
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
    public DataItemClickListener<GenericPoolDataModel<T>> getItemClickListener() {
        // Built on the first request and reused afterwards, so every caller gets the same
        // instance.
        if(itemClickHandler == null) {
            itemClickHandler = (v, item, position) -> dispatchItemClick(v, item, position);
        }

        return itemClickHandler;
    }

    @Override
    public void setItems(List<GenericPoolDataModel<T>> items) {
        this.items = items;
        // Requests a full refresh, since nothing is known about which rows changed.
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public ImageView image;
        public TextView title;
        public TextView typeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            container= itemView;
            image = (ImageView) itemView.findViewById(R.id.Image);
            title = (TextView) itemView.findViewById(R.id.title);
            typeLabel =  itemView.findViewById(R.id.typeLabel);
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.card_home_article, parent, false);
        ViewHolder mHolder = new ViewHolder(itemView);
        // Only a ParallelogramImageView takes a tone cover; a plain ImageView in the layout is
        // left as it is.
        if (mHolder.image != null && mHolder.image instanceof ParallelogramImageView) {
            ((ParallelogramImageView) mHolder.image).setScreenToneCover(dotsBitmap);
        }
        return mHolder;
    }

    @Override
    public void bindPlaceholder(ViewHolder holder) {
        holder.image.setImageResource(R.drawable.ic_d4_image_new);
        holder.title.setText(null);
    }

    @Override
    public boolean isPlaceholder(GenericPoolDataModel<T> item) {
        // An item without an id also counts as a placeholder, so an entry that is only partly
        // filled renders as a blank card.
        return item == null || item.getId() == null;
    }

    public final void dispatchItemClick(View view, GenericPoolDataModel item, int position) {
        // With no listener set, clicks do nothing.
        if(clickListener != null) {
            clickListener.onItemClick(view, item, position);
        }
    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        // A null list returns early without touching the holder.
        if (items == null) return;
        final GenericPoolDataModel<T> item = items.get(position);

        //set image url
        holder.image.setImageResource(R.drawable.ic_d4_image_new);
        // The flag is reset before each request so a recycled card is not reported as loaded for
        // the previous item's poster.
        holder.container.setTag(R.id.tag_poster_loaded, false);
        new PosterImageLoader().setUrl(item.getSubtitle())
                .setImageView(holder.image)
                .setLoadingListener(new CommonImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Runs only on a completed load: the card is flagged first, then the
                        // impression callback, if one is set, is told.
                        holder.container.setTag(R.id.tag_poster_loaded, true);
                        if(impressionCallback != null) {
                            impressionCallback.onImpression();
                        }
                    }
                })
                .loadIntoView();
        //set title
        holder.title.setText(item.getTitle());

        // TextUtils.isEmpty treats null and an empty description alike, so either one hides the
        // label. Visibility is set in both branches because holders are recycled.
        if (TextUtils.isEmpty(item.getCardDescription())) {
            holder.typeLabel.setVisibility(View.GONE);
        } else {
            holder.typeLabel.setVisibility(View.VISIBLE);
            holder.typeLabel.setText(item.getCardDescription());
        }
    }
}
