/*
 * A RecyclerView adapter that lists order detail rows, each with a title, a description and an
 * optional reminder, taken from TextSpec items. onCreateViewHolder inflates the row and collects
 * its three text views into a binding, and throws if any view is missing. onBindViewHolder fills
 * them from the item. When the item has an invoice email and an activity is available, it appends
 * a clickable invoice-claim link to the description.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailAdapter extends RecyclerView.Adapter
{
    /**
     * May be null. Then no invoice link is added, though the newline is still appended.
     */
    public final FragmentActivity activity;
    /**
     * Its size is the item count, and nothing in this class adds to it.
     */
    public final ArrayList<TextSpec> items;

    public OrderDetailAdapter(FragmentActivity activity)
    {
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because holders come from onCreateViewHolder.
        OrderDetailViewHolder holder = (OrderDetailViewHolder) viewHolder;
        TextSpec textSpec = this.items.get(position);
        LazyModelHolder binding = holder.binding;
        TextView titleView = (CPTextView) binding.title;
        CPTextView reminderView = (CPTextView) binding.reminder;
        CharSequence text = textSpec.title;
        String invoiceEmail = textSpec.invoiceEmail;
        titleView.setText(text);
        CPTextView descView = (CPTextView) binding.desc;
        descView.setText(textSpec.description);
        CharSequence reminder = textSpec.reminder;
        if (reminder != null)
        {
            // 0 is VISIBLE and 8 is GONE. Both branches set visibility because recycled holders
            // keep the state of the row they last showed.
            reminderView.setVisibility(0);
            reminderView.setText(reminder);
        }
        else
        {
            reminderView.setVisibility(8);
        }
        if (invoiceEmail != null)
        {
            // The newline is appended even when activity is null, so the description then ends
            // with a bare line break.
            descView.append("\n");
            FragmentActivity activity = this.activity;
            if (activity != null)
            {
                Context context = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                ConfirmInvoiceClickListener claimInvoiceClickListener = new ConfirmInvoiceClickListener(activity, invoiceEmail, context);
                int color = context.getResources().getColor(R.color.ZenteViaOrange);
                InvoiceClaimSpan span = new InvoiceClaimSpan(color, claimInvoiceClickListener);
                String invoiceClaimText = context.getString(R.string.invoice_claim);
                Intrinsics.checkNotNullExpressionValue(invoiceClaimText, "getString(...)");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(descView.getText())
                        .append(" ")
                        .append("( ");
                // The result is "description ( claim )". For example, "Order\n" plus " " and "( "
                // reaches length 9, and a claim of "Claim" ends at 14, so the span covers 8 to 14:
                // the space after "(" and the claim text.
                int beginLength = builder.length();
                builder.append(invoiceClaimText);
                int endLength = builder.length();
                builder.append(" )");
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
                // outside the span.
                builder.setSpan(span, beginLength - 1, endLength, 33);
                descView.setText(builder);
                // LinkMovementMethod routes touches on the text to its clickable spans.
                descView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public final OrderDetailAdapter.OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // false keeps the row detached; RecyclerView attaches it itself.
        View inflate = LayoutInflaterUtil.inflate(parent, R.layout.item_order_detail, parent, false);
        // id tracks the view being looked up, in the order desc, reminder, title, so the error
        // below names the first one missing.
        int id = R.id.desc;
        CPTextView desc = (CPTextView) ViewHelper.findChildView(inflate, R.id.desc);
        if (desc != null)
        {
            id = R.id.reminder;
            CPTextView reminder = (CPTextView) ViewHelper.findChildView(inflate, R.id.reminder);
            if (reminder != null)
            {
                id = com.facebook.applinks.R.id.title;
                CPTextView title = (CPTextView) ViewHelper.findChildView(inflate, com.facebook.applinks.R.id.title);
                if (title != null)
                {
                    LazyModelHolder binding = new LazyModelHolder((ConstraintLayout) inflate, desc, reminder, title);
                    return new OrderDetailAdapter.OrderDetailViewHolder(binding);
                }
            }
        }
        // Reached only when a lookup fails. getResourceName turns the id into a readable name for
        // the message.
        String missingId = inflate.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static final class OrderDetailViewHolder extends RecyclerView.ViewHolder
    {
        public final LazyModelHolder binding;

        public OrderDetailViewHolder(LazyModelHolder binding)
        {
            // The binding's root layout becomes the holder's item view.
            super((ConstraintLayout) binding.rootOrContext);
            this.binding = binding;
        }
    }

}
