/*
 * A list section that adds a comment control to the inherited view. After the base view is built,
 * the view with id movie_list_comment, if present, forwards clicks to onCommentClickListener. That
 * listener is a public field set by the caller, and while it is null, taps do nothing.
 */
package com.zentevia.asiaplay.contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;

public class PurchaseRedeemViewListSectionContract<T> extends ItemListSectionContract<T> {
    public View.OnClickListener onCommentClickListener;
    public PurchaseRedeemViewListSectionContract(Context context, int defaultViewLayoutId, HomeListInfo info, ItemListGettable<T> source) {
        super(context, defaultViewLayoutId, info, source);
    }

    @Override
    public void updateEmptyVisibility(View containerView, boolean isErrorUI) {
        super.updateEmptyVisibility(containerView, isErrorUI);
    }

    public final void onCommentClick(View v) {
        if(onCommentClickListener != null) {
            onCommentClickListener.onClick(v);
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        View view = super.createView(viewGroup);
        final View comment = view.findViewById(R.id.movie_list_comment);
        if(comment != null) {
            comment.setOnClickListener(v -> onCommentClick(v));
        }
        return view;
    }
}
