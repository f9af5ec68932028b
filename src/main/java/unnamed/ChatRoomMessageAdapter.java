/*
 * Renders chat room messages in a RecyclerView through ListAdapter, which diffs each submitted
 * list with MessageDiffCallback. getItemViewType turns a message type into an int, and
 * onCreateViewHolder inflates the matching binding and holder for that int. onBindViewHolder then
 * dispatches on the holder's class. Chat, announcement and sticker rows share
 * ChatroomMessageBinding and the static helpers bindAvatar, bindSender and bindTimestamp. System
 * rows use SystemMessageBinding and are coloured by their view type. The mutable
 * systemMessageColor field is read at bind time, so a new value shows only on rows bound after it
 * is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageDataModel;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageRole;
import com.zentevia.asiaplay.commonlib.chat.model.ChatRoomMessageType;
import com.zentevia.asiaplay.commonlib.chat.model.HighlightAttributes;
import com.zentevia.asiaplay.commonlib.chat.model.MessageSticker;
import com.zentevia.asiaplay.commonlib.chat.model.RoomClient;
import com.zentevia.asiaplay.commonlib.image.RationTransformation;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;
import com.zentevia.asiaplay.view.RoundedImageView;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ChatRoomMessageAdapter extends ListAdapter<ChatRoomMessageDataModel, RecyclerView.ViewHolder> {
    public final ChatRoomMessageListener listener;
    /**
     * Colour string for view type 1 rows, passed to Color.parseColor. Null or empty falls back to
     * the orange resource, and a string parseColor cannot read throws IllegalArgumentException
     * during binding.
     */
    public String systemMessageColor;

    /**
     * Decides row identity and content equality for ListAdapter's diff: items match by requestId
     * first and by id second.
     */
    public static final class MessageDiffCallback extends DiffUtil.ItemCallback<ChatRoomMessageDataModel> {
        @Override
        public final boolean areItemsTheSame(ChatRoomMessageDataModel oldItem, ChatRoomMessageDataModel newItem) {
            // If both sides carry a requestId, it alone decides identity, even when the ids
            // differ. For example, requestId r1 with an empty id on one side and id 42 on the
            // other counts as one item, while r1 against r2 does not.
            if (oldItem.getRequestId() != null && newItem.getRequestId() != null) {
                return Intrinsics.areEqual(oldItem.getRequestId(), newItem.getRequestId());
            }
            // Without a requestId on both sides, an empty id on either side means not the same. So
            // two id-less messages are handled as a remove plus an insert rather than an update.
            // getId() must not return null here.
            if (oldItem.getId().length() <= 0 || newItem.getId().length() <= 0) {
                return false;
            }
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public final boolean areContentsTheSame(ChatRoomMessageDataModel oldItem, ChatRoomMessageDataModel newItem) {
            // A difference in any of these nine fields causes a rebind. isUnSent and type compare
            // by ==, and the rest go through Intrinsics.areEqual, which is null-safe and relies on
            // each type's equals.
            return Intrinsics.areEqual(oldItem.getRequestId(), newItem.getRequestId()) && Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && oldItem.isUnSent() == newItem.isUnSent() && Intrinsics.areEqual(oldItem.getTimeStamp(), newItem.getTimeStamp()) && oldItem.getType() == newItem.getType() && Intrinsics.areEqual(oldItem.getContent(), newItem.getContent()) && Intrinsics.areEqual(oldItem.getSticker(), newItem.getSticker()) && Intrinsics.areEqual(oldItem.getSender(), newItem.getSender()) && Intrinsics.areEqual(oldItem.getHighlight(), newItem.getHighlight());
        }
    }

    /**
     * Holder for view type 0, which getItemViewType gives to WELCOME messages. Its binding root is
     * cast to ConstraintLayout.
     */
    public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        public final ChatroomMessageBinding binding;

        public ChatMessageViewHolder(ChatroomMessageBinding chatroomMessageBinding) {
            super((ConstraintLayout) chatroomMessageBinding.rootView);
            this.binding = chatroomMessageBinding;
        }
    }

    /**
     * Holder for view type 4, the STICKER type.
     */
    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ChatroomMessageBinding binding;

        public StickerViewHolder(ChatroomMessageBinding chatroomMessageBinding) {
            super((ConstraintLayout) chatroomMessageBinding.rootView);
            this.binding = chatroomMessageBinding;
        }
    }

    /**
     * Holder for view type 3, which getItemViewType gives to every message type it does not name.
     */
    public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public final ChatroomMessageBinding binding;

        public AnnouncementViewHolder(ChatroomMessageBinding chatroomMessageBinding) {
            super((ConstraintLayout) chatroomMessageBinding.rootView);
            this.binding = chatroomMessageBinding;
        }
    }

    /**
     * Holder shared by view types 1 and 2. onBindViewHolder tells them apart with getItemViewType.
     */
    public final class SystemViewHolder extends RecyclerView.ViewHolder {
        public final SystemMessageBinding binding;

        public SystemViewHolder(SystemMessageBinding systemMessageBinding) {
            super(systemMessageBinding.rootView);
            this.binding = systemMessageBinding;
        }
    }

    public ChatRoomMessageAdapter(ChatRoomMessageListener chatRoomMessageListener) {
        super(new MessageDiffCallback());
        this.listener = chatRoomMessageListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping is WELCOME 0, ANNOUNCE_REMINDER 1, SYSTEM 2, STICKER 4 and anything else 3.
        // onCreateViewHolder accepts exactly these ints, so a change here needs the same change
        // there.
        ChatRoomMessageType type = getItem(position).getType();
        switch (type) {
            case WELCOME:
                return 0;
            case ANNOUNCE_REMINDER:
                return 1;
            case SYSTEM:
                return 2;
            case STICKER:
                return 4;
            default:
                return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes by holder class, not by the view type int. Each holder class comes from
        // one branch of onCreateViewHolder, except SystemViewHolder, which serves types 1 and 2.
        ChatRoomMessageDataModel chatRoomMessageDataModelItem = getItem(i);
        if (viewHolder instanceof ChatMessageViewHolder) {
            ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) viewHolder;
            // Throws NullPointerException if getItem returned null.
            Intrinsics.checkNotNull(chatRoomMessageDataModelItem);
            ChatroomMessageBinding chatroomMessageBindingB = chatMessageViewHolder.binding;
            // Each bind overwrites the avatar, nickname and time, so those views never keep values
            // from a recycled row's earlier message.
            bindAvatar(this, chatroomMessageBindingB, chatRoomMessageDataModelItem);
            bindSender(this, chatroomMessageBindingB, chatRoomMessageDataModelItem);
            bindTimestamp(this, chatroomMessageBindingB, chatRoomMessageDataModelItem);
            TextView content = (AppCompatTextView) chatroomMessageBindingB.content;
            Context context = ((ConstraintLayout) chatroomMessageBindingB.rootView).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            String content2 = chatRoomMessageDataModelItem.getContent();
            // Null content becomes an empty string so the spannable can still be built.
            if (content2 == null) {
                content2 = "";
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content2);
            // Only highlights with non-empty text are styled. hj8.w gives a start index searched
            // from position 0, and a negative result skips that highlight.
            for (HighlightAttributes highlightAttributes : chatRoomMessageDataModelItem.getHighlight()) {
                String text = highlightAttributes.getText();
                if (text != null && text.length() > 0) {
                    String text2 = highlightAttributes.getText();
                    String url = highlightAttributes.getUrl();
                    if (text2 == null) {
                        continue;
                    }
                    int start = hj8.w(spannableStringBuilder, text2, 0, false, 6);
                    if (start < 0) {
                        continue;
                    }
                    // The range runs from start to start plus the text length. For example, text
                    // "Gift" found at 7 covers 7 to 11.
                    int length = text2.length() + start;
                    spannableStringBuilder.setSpan(new StyleSpan(1), start, length, 33);
                    // Highlights with a non-empty url also get a ChatLinkSpan over the same range,
                    // built with the adapter, the url and the row's context. Without a url the
                    // text is only bolded.
                    if (url != null && url.length() > 0) {
                        spannableStringBuilder.setSpan(new ChatLinkSpan(this, url, context), start, length, 33);
                    }
                }
            }
            content.setText(spannableStringBuilder);
            List<HighlightAttributes> highlight = chatRoomMessageDataModelItem.getHighlight();
            // Second pass over the same list: the first highlight with both non-empty text and a
            // non-empty url turns on LinkMovementMethod and stops the loop. It checks the list,
            // not whether that text was actually found in the content.
            if (highlight == null || !highlight.isEmpty()) {
                Iterator<HighlightAttributes> it = highlight.iterator();
                while (true) {
                    if (it.hasNext()) {
                        HighlightAttributes next = it.next();
                        String text3 = next.getText();
                        if (text3 != null && text3.length() > 0) {
                            String url2 = next.getUrl();
                            if (url2 != null && url2.length() > 0) {
                                content.setMovementMethod(LinkMovementMethod.getInstance());
                                // A colour of 0 is fully transparent, so no highlight box shows
                                // when the text is tapped.
                                content.setHighlightColor(0);
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        } else if (viewHolder instanceof SystemViewHolder) {
            SystemViewHolder systemViewHolder = (SystemViewHolder) viewHolder;
            Intrinsics.checkNotNull(chatRoomMessageDataModelItem);
            String str = this.systemMessageColor;
            SystemMessageBinding systemMessageBinding = systemViewHolder.binding;
            TextView text4 = systemMessageBinding.message;
            View background = systemMessageBinding.background;
            View root = systemMessageBinding.rootView;
            text4.setText(chatRoomMessageDataModelItem.getContent());
            // The holder's own view type picks the style: 1 gets a gradient, 2 gets a gray tint,
            // and any other value gets only the text.
            int iItemViewType = systemViewHolder.getItemViewType();
            if (iItemViewType == 1) {
                int i2;
                if (str != null && str.length() != 0) {
                    i2 = Color.parseColor(str);
                } else {
                    i2 = root.getContext().getColor(R.color.orange_fff26f21);
                }
                // ux0.i is called on the base colour with 51 and with 102. The two results become
                // the left and right ends of the gradient.
                int startColor = ux0.i(i2, 51);
                int endColor = ux0.i(i2, 102);
                // getDimension returns the corner radius in pixels for the current display.
                float dimension = root.getContext().getResources().getDimension(R.dimen.channel_chatroom_system_background_radius);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(dimension);
                // A new drawable is built and set on every bind of a type 1 row.
                background.setBackground(gradientDrawable);
                return;
            }
            if (iItemViewType != 2) {
                return;
            }
            // Type 2 keeps the layout's background drawable and only tints it. RecyclerView reuses
            // holders only within one view type, so a type 1 gradient never reaches a type 2 row.
            background.setBackgroundTintList(ColorStateList.valueOf(root.getContext().getColor(R.color.gray_ff1f1f1f)));
            return;
        }
        if (viewHolder instanceof AnnouncementViewHolder) {
            AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) viewHolder;
            Intrinsics.checkNotNull(chatRoomMessageDataModelItem);
            ChatroomMessageBinding chatroomMessageBindingB2 = announcementViewHolder.binding;
            bindAvatar(this, chatroomMessageBindingB2, chatRoomMessageDataModelItem);
            bindSender(this, chatroomMessageBindingB2, chatRoomMessageDataModelItem);
            bindTimestamp(this, chatroomMessageBindingB2, chatRoomMessageDataModelItem);
            AppCompatTextView content3 = (AppCompatTextView) chatroomMessageBindingB2.content;
            // These rows show the raw content without highlight spans. The content view is set
            // visible and the sticker hidden, because recycled views keep their earlier
            // visibility.
            content3.setText(chatRoomMessageDataModelItem.getContent());
            content3.setVisibility(0);
            AppCompatImageView appCompatImageView = (AppCompatImageView) chatroomMessageBindingB2.sticker;
            appCompatImageView.setVisibility(8);
            return;
        }
        if (viewHolder instanceof StickerViewHolder) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
            Intrinsics.checkNotNull(chatRoomMessageDataModelItem);
            ChatroomMessageBinding chatroomMessageBindingB3 = stickerViewHolder.binding;
            bindAvatar(this, chatroomMessageBindingB3, chatRoomMessageDataModelItem);
            bindSender(this, chatroomMessageBindingB3, chatRoomMessageDataModelItem);
            bindTimestamp(this, chatroomMessageBindingB3, chatRoomMessageDataModelItem);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) chatroomMessageBindingB3.sticker;
            appCompatImageView2.setVisibility(0);
            // Clears any Glide request still tied to this recycled view before a new load, so an
            // older sticker cannot arrive in this row.
            com.bumptech.glide.Glide.with(appCompatImageView2).clear(appCompatImageView2);
            Context context3 = ((ConstraintLayout) chatroomMessageBindingB3.rootView).getContext();
            // With no context nothing is loaded, and the view stays cleared.
            if (context3 != null) {
                Resources resources = context3.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                RationTransformation rationTransformation = new RationTransformation(resources, 0.42f, null, 8);
                MessageSticker sticker = chatRoomMessageDataModelItem.getSticker();
                // A missing sticker or a null source also leaves the cleared view empty.
                if (sticker != null) {
                    String source = sticker.getSourceUri();
                    // The load applies rationTransformation through hg7, caches with
                    // DiskCacheStrategy.DATA and targets the sticker view.
                    if (source != null) {
                        ((jf7) ((jf7) ((jf7) ((jf7) com.bumptech.glide.a.b(context3).b(context3).r(source)
                                .m(Integer.MIN_VALUE, Integer.MIN_VALUE)).f()).g(R.drawable.sticker_placeholder))
                                .L(e82.b()).e(DiskCacheStrategy.DATA)).a(new hg7().z(rationTransformation, true)).I(appCompatImageView2);
                    }
                }
            }
            // The text view is hidden for sticker rows, whatever the content holds.
            AppCompatTextView content4 = (AppCompatTextView) chatroomMessageBindingB3.content;
            content4.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SystemMessageBinding systemMessageBindingA;
        ChatroomMessageBinding chatroomMessageBindingInflate;
        // Types 3 and 4 are checked before the switch. Type 0 gets ChatMessageViewHolder, and
        // types 1 and 2 both get SystemViewHolder.
        if (i == 3) {
            chatroomMessageBindingInflate = ChatroomMessageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new AnnouncementViewHolder(chatroomMessageBindingInflate);
        }
        if (i == 4) {
            chatroomMessageBindingInflate = ChatroomMessageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new StickerViewHolder(chatroomMessageBindingInflate);
        }
        switch (i) {
            case 0:
                chatroomMessageBindingInflate = ChatroomMessageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ChatMessageViewHolder(chatroomMessageBindingInflate);
            case 1:
            case 2:
                systemMessageBindingA = SystemMessageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new SystemViewHolder(systemMessageBindingA);
            default:
                // Any int that getItemViewType does not produce throws, with the number added to
                // the message.
                throw new IllegalArgumentException(ShortDramaLoginCheck.concatIndex(i, "Unknown view type: "));
        }
    }

    /**
     * Loads the sender's avatar string into the avatar view through Glide, using the row's
     * context.
     */
    public static final void bindAvatar(ChatRoomMessageAdapter adapter, ChatroomMessageBinding chatroomMessageBinding, ChatRoomMessageDataModel chatRoomMessageDataModel) {
        String avatar;
        RoomClient sender = chatRoomMessageDataModel.getSender();
        // With no sender or a null avatar, the default drawable is set, which replaces any image
        // left from a recycled row.
        if (sender == null || (avatar = sender.getAvatar()) == null) {
            ((RoundedImageView) chatroomMessageBinding.avatar).setImageResource(R.drawable.ic_user_avatar);
            return;
        }
        ConstraintLayout root = (ConstraintLayout) chatroomMessageBinding.rootView;
        com.bumptech.glide.a.f(root.getContext()).r(avatar).I((RoundedImageView) chatroomMessageBinding.avatar);
    }

    /**
     * Sets the nickname text and, when a sender exists, picks its colour by role.
     */
    public static final void bindSender(ChatRoomMessageAdapter adapter, ChatroomMessageBinding chatroomMessageBinding, ChatRoomMessageDataModel chatRoomMessageDataModel) {
        RoomClient sender = chatRoomMessageDataModel.getSender();
        // With no sender, the hidden-nickname string is shown and the text colour is left
        // unchanged.
        if (sender == null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) chatroomMessageBinding.nickname;
            Resources resources = ((ConstraintLayout) chatroomMessageBinding.rootView).getResources();
            appCompatTextView.setText(resources.getString(R.string.profile_hidden_nickname));
            return;
        }
        RoomClient sender2 = chatRoomMessageDataModel.getSender();
        if (sender2 != null) {
            Context context = ((ConstraintLayout) chatroomMessageBinding.rootView).getContext();
            // ADMIN senders get the orange colour, and every other role gets the gray one.
            if (sender2.getRole() == ChatRoomMessageRole.ADMIN) {
                ((AppCompatTextView) chatroomMessageBinding.nickname).setTextColor(context.getColor(R.color.orange_fff26f21));
            } else {
                ((AppCompatTextView) chatroomMessageBinding.nickname).setTextColor(context.getColor(R.color.gray_ff999999));
            }
        }
        ((AppCompatTextView) chatroomMessageBinding.nickname).setText(sender.getUsername());
    }

    public static final void bindTimestamp(ChatRoomMessageAdapter adapter, ChatroomMessageBinding chatroomMessageBinding, ChatRoomMessageDataModel chatRoomMessageDataModel) {
        // Formats with the device's default locale each time the row binds.
        Date timeStamp = chatRoomMessageDataModel.getTimeStamp();
        ((AppCompatTextView) chatroomMessageBinding.time).setText(ZenteViaDateFormatUtils.formatTime(timeStamp, Locale.getDefault()));
    }
}
