/*
 * Lays out a grid of live TV program cells: each row is one channel from items, each column is an
 * index into that channel's epg list, and the column count is the longest epg list, counting each
 * channel as at least 1. q inflates a cell layout, checks every child view and wraps them in a
 * ScheduleViewHolder. p turns an adapter position into a row and column and sizes the cell. It
 * then shows one of three states: a no-program notice, a program with its time range and title, or
 * a blank background. The holder keeps the channel id, row and program set by p, plus the click
 * callback.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.zentevia.asiaplay.model.livetv.ChannelProgramDataModel;
import kotlin.collections.CollectionsKt;

public final class ChannelScheduleAdapter extends GridPagerAdapter {
    /**
     * Fixed at construction, while itemWidth stays mutable; both are applied on every bind, so a
     * width change only reaches cells bound afterwards.
     */
    public final int itemHeight;
    public final Function2<Integer, String, Unit> onItemClick;
    public int itemWidth;

    public ChannelScheduleAdapter(int i, int i2, EpgItemClickListener listener) {
        // Starts empty, so getSpanCount returns 0 until channels are supplied.
        this.items = new ArrayList<>();
        this.itemHeight = i2;
        this.onItemClick = listener;
        this.itemWidth = i;
        refresh();
    }

    @Override
    public final void p(RecyclerView.b0 b0Var, int i) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) b0Var;
        View view = scheduleViewHolder.a_4;
        // Size is reset on every bind because recycled views may still carry an earlier cell size.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        view.setLayoutParams(layoutParams);
        // Rows are channels and columns are program slots; with 5 columns, position 12 gives row
        // 2, column 2. getSpanCount loops over all channels on each call.
        int spans = i / getSpanCount();
        int spans2 = i % getSpanCount();
        ChannelProgramDataModel channelProgramDataModel = this.items.get(spans);
        List<EpgDataModel> list = channelProgramDataModel.epg;
        EpgDataModel epgDataModel = null;
        if (list != null) {
            // getOrNull yields null past the end of a shorter list; a channel with 3 programs in a
            // 5-column grid gets null in columns 3 and 4.
            epgDataModel = (EpgDataModel) CollectionsKt.getOrNull(list, spans2);
        }
        String title = channelProgramDataModel.id;
        Collection<EpgDataModel> list2 = channelProgramDataModel.epg;
        // True when the channel's epg is null or empty.
        boolean z = !(!(list2 == null || list2.isEmpty()));
        scheduleViewHolder.channelId = title;
        scheduleViewHolder.program = epgDataModel;
        scheduleViewHolder.channelIndex = spans;
        // Only column 0 of an empty channel shows the notice; its other columns get a null program
        // and fall through to the blank state.
        scheduleViewHolder.showEmptyState = z && spans2 == 0;
        ItemLiveChannelScheduleBinding binding = scheduleViewHolder.binding;
        if (z && spans2 == 0) {
            // Android visibility values: 0 is VISIBLE, 4 is INVISIBLE (keeps its space), 8 is
            // GONE.
            binding.containerRoot.setVisibility(0);
            binding.txtNoProgram.setVisibility(0);
            binding.txtProgramName.setVisibility(8);
            binding.txtTimeRange.setVisibility(8);
            binding.imgEmptyBg.setVisibility(4);
            return;
        }
        if (epgDataModel != null) {
            View containerRoot = binding.containerRoot;
            AppCompatTextView appCompatTextView = binding.txtTimeRange;
            AppCompatTextView appCompatTextView2 = binding.txtProgramName;
            containerRoot.setVisibility(0);
            binding.txtNoProgram.setVisibility(8);
            appCompatTextView2.setVisibility(0);
            appCompatTextView.setVisibility(0);
            binding.imgEmptyBg.setVisibility(4);
            // Start and end are millisecond timestamps, each formatted in the default locale and
            // joined with " - ".
            long startDate = epgDataModel.getStartDate();
            long endDate = epgDataModel.getEndDate();
            Locale locale = Locale.getDefault();
            appCompatTextView.setText(ZenteViaDateFormatUtils.formatTime(new Date(startDate), locale) + " - " + ZenteViaDateFormatUtils.formatTime(new Date(endDate), locale));
            appCompatTextView2.setText(epgDataModel.title);
            return;
        }
        // Padding cell for a channel with fewer programs than the widest one: the content stays
        // invisible but keeps its layout space, and only the empty background shows.
        binding.containerRoot.setVisibility(4);
        binding.txtNoProgram.setVisibility(8);
        binding.txtProgramName.setVisibility(8);
        binding.txtTimeRange.setVisibility(8);
        binding.imgEmptyBg.setVisibility(0);
    }

    @Override
    public final RecyclerView.b0 q(ViewGroup viewGroup, int i) {
        int defaultType = ScheduleViewHolder.DEFAULT_TYPE;
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_channel_schedule, viewGroup, false);
        // Holds the id being looked up, so the exception below names the first child view that was
        // not found.
        int i2 = R.id.containerRoot;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(viewInflate, R.id.containerRoot);
        if (linearLayoutCompat != null) {
            i2 = R.id.imgEmptyBg;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.imgEmptyBg);
            if (frameLayout != null) {
                i2 = R.id.txtNoProgram;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.txtNoProgram);
                if (appCompatTextView != null) {
                    i2 = R.id.txtProgramName;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.txtProgramName);
                    if (appCompatTextView2 != null) {
                        i2 = R.id.txtTimeRange;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.txtTimeRange);
                        if (appCompatTextView3 != null) {
                            return new ScheduleViewHolder(new ItemLiveChannelScheduleBinding((FrameLayout) viewInflate, linearLayoutCompat, frameLayout, appCompatTextView, appCompatTextView2, appCompatTextView3), this.onItemClick);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; if txtNoProgram is absent, the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final int getSpanCount() {
        // Returns the longest epg list, with null or empty lists counted as 1; sizes 3, null and 5
        // give 3, 1 and 5, so 5 columns. No channels gives 0.
        if (!this.items.isEmpty()) {
            Iterator<? extends ChannelProgramDataModel> iterator = this.items.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            List<EpgDataModel> list = iterator.next().epg;
            int size;
            if (list == null || (size = list.size()) < 1) {
                size = 1;
            }
            while (iterator.hasNext()) {
                List<EpgDataModel> list2 = iterator.next().epg;
                int size2;
                if (list2 == null || (size2 = list2.size()) < 1) {
                    size2 = 1;
                }
                if (size < size2) {
                    size = size2;
                }
            }
            return size;
        }
        return 0;
    }

    public static final class ScheduleViewHolder extends RecyclerView.b0 {
        public static final int DEFAULT_TYPE = 0;

        public final Function2<Integer, String, Unit> clickListener;
        public final ItemLiveChannelScheduleBinding binding;
        /**
         * The channel id, row index, empty-state flag and program are overwritten on each bind, so
         * a click reads whatever p stored last.
         */
        public String channelId;
        public int channelIndex;
        public boolean showEmptyState;
        public EpgDataModel program;

        public ScheduleViewHolder(ItemLiveChannelScheduleBinding binding, Function2<? super Integer, ? super String, Unit> function22) {
            super(binding.root);
            this.binding = binding;
            this.clickListener = (Function2<Integer, String, Unit>) function22;
            // The listener gets the holder itself, so it can read the fields p sets rather than
            // values captured at creation.
            binding.root.setOnClickListener(new BirthdayClickListener(this, 1));
        }
    }
}
