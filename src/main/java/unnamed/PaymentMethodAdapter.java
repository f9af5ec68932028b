/*
 * Binds a list of payment groups to a RecyclerView, one card per group. Each card shows a radio
 * button, title, optional icon, description, hint and save area, plus a nested column of method
 * rows. Selection lives in the adapter: selectedGroupIndex and selectedMethodIndex are set by the
 * constructor, selectGroup and selectPaymentMethod, then read by onBindViewHolder to check radios,
 * show the save area and expand only the selected group's method list. savedChecked carries the
 * save checkbox state across rebinds. onCreateViewHolder looks up every required child view and
 * fails with a NullPointerException naming the first missing one, and binding assumes holders made
 * there.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentGroup;
import com.zentevia.asiaplay.cloud.model3.GqlPaymentMethod;
import com.zentevia.asiaplay.cloud.model3.PaymentGroupDescriptions;
import com.zentevia.asiaplay.fragment.payment.PaymentMethodFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// 實作 RecycleView 的 Adapter，利用 ViewHolder 對應 view
public final class PaymentMethodAdapter extends RecyclerView.Adapter {
    // 傳入變數
    public final List<? extends GqlPaymentGroup> groups;
    public final SelectionListener listener;

    // 變數
    public Boolean savedChecked;
    /**
     * Position of the selected group in groups, or null when nothing is selected; indexOf can
     * store -1 here for a group not in the list, and then no row matches it.
     */
    public Integer selectedGroupIndex;
    public Integer selectedMethodIndex; // 所選 group 內 method 的 index

    // constructor
    public PaymentMethodAdapter(List<? extends GqlPaymentGroup> list, PaymentMethodFragment.PaymentMethodListener paymentMethodListener) {
        // Kotlin's null check throws for a null argument before any state is set.
        Intrinsics.checkNotNullParameter(list, "paymentGroups");
        Intrinsics.checkNotNullParameter(paymentMethodListener, "listener");
        this.groups = list;
        this.listener = paymentMethodListener;
        // With at least one group, the first group starts selected.
        if (!list.isEmpty()) {
            this.selectedGroupIndex =  0;

            // size stays 0 when the first group or its method list is null, so the check below
            // never reads a null list.
            int size = 0;
            GqlPaymentGroup gqlPaymentGroup = this.groups.get(0);
            if (gqlPaymentGroup != null) {
                List<GqlPaymentMethod> methods = gqlPaymentGroup.methods;
                if (methods != null) {
                    size = methods.size();
                }
            }
            // The first method is preselected only if it exists and is non-null; the second read
            // of groups.get(0).methods happens only when size is at least one, so it is non-null
            // there. Example: methods [null, M] leaves selectedMethodIndex null.
            this.selectedMethodIndex = size >= 1 && this.groups.get(0).methods.get(0) != null ? 0 : null;
            return;
        }

        // An empty list leaves both selections null, so no row is checked or expanded.
        this.selectedGroupIndex = null;
        this.selectedMethodIndex = null;
    }

    // ViewHolder
    public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout paymentGroupLayout;
        public RadioButton radioButton;
        public CPTextView titleText;
        public ImageView iconImage;
        public CPTextView descriptionText;
        public ImageView noticeHint;
        public ConstraintLayout saveGroup;
        public CheckBox saveCheckBox;
        public ImageView saveNoticeHint;
        public LinearLayout methodContainers;

        public PaymentMethodViewHolder(View view) {
            super(view);
        }
    }

    // 介面
    public interface SelectionListener {
        /**
         * Reports a chosen method by its group's position and the method's id.
         */
        void onMethodChosen(int groupIndex, String methodId);
    }

    // 選中某個 group 並選中該 group 的第一個 method
    public final void selectGroup(GqlPaymentGroup gqlPaymentGroup) {
        // indexOf matches by equals and yields -1 for a group not in the list; the group itself
        // must be non-null because its methods are read next.
        this.selectedGroupIndex = groups.indexOf(gqlPaymentGroup);
        int size = 0;
        List<GqlPaymentMethod> list = gqlPaymentGroup.methods;
        if (list != null)
            size = list.size();
        // Same rule as the constructor: method 0 is selected only when present and non-null,
        // otherwise no method is selected.
        this.selectedMethodIndex = (size >= 1 && list.get(0) != null) ? 0 : null;
        // A full refresh is used because the previously selected row must also clear its radio and
        // collapse its method list.
        notifyDataSetChanged();
    }

    public final void selectPaymentMethod(final GqlPaymentGroup gqlPaymentGroup, final GqlPaymentMethod paymentMethod) {
        List list = gqlPaymentGroup.methods;
        // Position of the method within the passed group's list, -1 if absent, or null when the
        // group has no list.
        selectedMethodIndex = list != null ? list.indexOf(paymentMethod) : null;
        // With a group already selected, only the row at selectedGroupIndex is rebound and that
        // index is kept; the passed group is then used only for the method lookup.
        if (selectedGroupIndex != null) {
            notifyItemChanged(selectedGroupIndex);
        }
        else{
            // With no group selected yet, the passed group becomes selected and every row is
            // rebound.
            this.selectedGroupIndex = groups.indexOf(gqlPaymentGroup);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // One card per group, null entries included.
        return groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The cast holds because every holder comes from onCreateViewHolder.
        PaymentMethodViewHolder paymentMethodViewHolder = (PaymentMethodViewHolder) holder;
        LinearLayout linearLayout = paymentMethodViewHolder.methodContainers;
        RadioButton radioButton = paymentMethodViewHolder.radioButton;
        // This local groups is the single group at position i and shadows the list field, which is
        // reached as this.groups.
        GqlPaymentGroup groups = this.groups.get(i);
        // A null group binds nothing, so a recycled holder keeps whatever its last bind left in
        // the views.
        if (groups != null) {
            // 建立 group layout
            if(paymentMethodViewHolder.titleText != null) {
                String title = groups.title;
                // A null title becomes an empty string so a recycled card does not keep an earlier
                // title.
                paymentMethodViewHolder.titleText.setText(title == null ? "" : title);
            }
            // group 單選鈕 , 與給每一個group layout clicklistener , 並且預設對第一個 group 顯示
            boolean groupIndexMatched = selectedGroupIndex != null && i == selectedGroupIndex;
            if(radioButton != null){
                radioButton.setChecked(groupIndexMatched);
                // A fresh listener per bind replaces the one from the holder's previous position,
                // so clicks act on this row's group.
                radioButton.setOnClickListener(new GroupClickListener(this, groups));
            }
            boolean groupMatched = selectedGroupIndex != null && i == selectedGroupIndex;
            if(radioButton != null) {
                radioButton.setChecked(groupMatched);
            }

            if(paymentMethodViewHolder.paymentGroupLayout != null) {
                // The whole group row responds to clicks too, not only the radio button.
                paymentMethodViewHolder.paymentGroupLayout.setOnClickListener(new GroupRowClickListener(this, groups));
            }

            // group icon
            if(paymentMethodViewHolder.iconImage != null){
                // Hidden first so a recycled card drops an old icon; a load starts only when the
                // group has exactly one method with a nonempty poster URL, since groups with
                // several methods show icons on their method rows instead.
                paymentMethodViewHolder.iconImage.setVisibility(View.GONE);
                if(groups.methods != null && groups.methods.size() == 1) {
                    String photoUrl = null;
                    if(groups.methods != null && groups.methods.get(0)!= null && groups.methods.get(0).poster != null) {
                        photoUrl = groups.methods.get(0).poster.photoUrl;
                    }
                    if(photoUrl != null && photoUrl.length() != 0) {
                        // The request is filled field by field, and load is called last, once
                        // context, url and callback are set.
                        GlideImageRequest2 request = new GlideImageRequest2(null);
                        request.context = paymentMethodViewHolder.iconImage.getContext();
                        request.url = photoUrl;
                        request.placeholder = null;
                        request.setScaleType(ImageScale.ScaleType.FIT_CENTER);
                        request.callback = new GroupPosterCallback(paymentMethodViewHolder.iconImage);
                        request.load();
                    }
                }
            }

            // descript
            if(paymentMethodViewHolder.descriptionText != null){
                // A missing descriptions object and an empty paymentDescription both hide the
                // text.
                String paymentDescription = groups.descriptions != null ? groups.descriptions.paymentDescription : null;
                if(paymentDescription != null && paymentDescription .length() > 0){
                    paymentMethodViewHolder.descriptionText.setText(paymentDescription);
                    paymentMethodViewHolder.descriptionText.setVisibility(View.VISIBLE);
                }else{
                    paymentMethodViewHolder.descriptionText.setVisibility(View.GONE);
                }
            }

            // notice hint
            if(paymentMethodViewHolder.noticeHint != null){
                // hasHint works as a flag: 1 when paymentHint is nonempty, otherwise 0.
                int hasHint = 0;
                String paymentHint = groups.descriptions != null ? groups.descriptions.paymentHint : null;
                if((paymentHint != null && paymentHint.length() > 0)) hasHint = 1;
                // Two zeros handed to the listener together with the hint text, the hint view and
                // this adapter.
                int[] ints = new int[]{0, 0};
                // 8 and 0 are View.GONE and View.VISIBLE; the click listener is attached only when
                // there is hint text to show.
                int hintVisibility = 8;
                if(hasHint != 0){
                    hintVisibility = 0;
                    paymentMethodViewHolder.noticeHint.setOnClickListener(new HintClickListener(paymentHint, paymentMethodViewHolder.noticeHint, ints, this));
                }
                paymentMethodViewHolder.noticeHint.setVisibility(hintVisibility);
            }

            // save group
            if(paymentMethodViewHolder.saveGroup != null) {
                int saveGroupVisibility = 8;
                // The save area can appear only on the selected row; every other row keeps it
                // GONE.
                if (selectedGroupIndex != null && selectedGroupIndex == i) {
                    final String savedDescription = groups.descriptions != null ? groups.descriptions.savedDescription : null;
                    // hasSavedDescription stays null for a null description, and areEqual(null,
                    // true) is false, so both null and an empty string keep the area hidden.
                    Boolean hasSavedDescription = null;
                    if (savedDescription != null)
                        hasSavedDescription = (savedDescription.length() > 0);
                    if (Intrinsics.areEqual(hasSavedDescription, true)) {
                        // Only the group's first method decides whether the checkbox shows,
                        // whichever method is selected.
                        final GqlPaymentMethod firstMethod = groups.methods != null && !groups.methods.isEmpty() ? groups.methods.get(0) : null;
                        final boolean showSaveCheckBox = firstMethod != null && firstMethod.savedFlag;
                        if (paymentMethodViewHolder.saveCheckBox != null) {
                            final CheckBox saveCheckBox = paymentMethodViewHolder.saveCheckBox;
                            String description = null;
                            final PaymentGroupDescriptions desc = groups.descriptions;
                            if (desc != null) {
                                description = desc.savedDescription;
                            }
                            // The text is nonempty here, since this branch needs a nonempty
                            // savedDescription.
                            saveCheckBox.setText(description);

                            if (showSaveCheckBox) {
                                // The box is enabled unless savedFlagDisabled is set. It is
                                // checked unless the user has unchecked it.
                                saveCheckBox.setEnabled(firstMethod != null && !firstMethod.savedFlagDisabled);
                                // While the box changes here, any listener set by an earlier bind
                                // of this holder is still attached.
                                saveCheckBox.setChecked(savedChecked == null || savedChecked);  // Save 預設為已點選

                                // Every bind of the selected row keeps the user's earlier choice,
                                // for example after notifyDataSetChanged.
                                savedChecked = saveCheckBox.isChecked();

                                // The listener is attached after setChecked, so the new
                                // listener does not see that call.
                                saveCheckBox.setOnCheckedChangeListener(new SaveCheckListener(this));
                                saveCheckBox.setVisibility(View.VISIBLE);
                            }
                            else {
                                // Without savedFlag on the first method the box is hidden, yet the
                                // save area can still show its notice hint.
                                saveCheckBox.setVisibility(View.GONE);
                            }
                        }
                        // savenoticehint
                        if (paymentMethodViewHolder.saveNoticeHint != null) {
                            final ImageView saveNoticeHint = paymentMethodViewHolder.saveNoticeHint;
                            String savedNotice = null;
                            final PaymentGroupDescriptions desc2 = groups.descriptions;
                            if(desc2 != null) {
                                savedNotice = desc2.savedNotice;
                            }
                            int hasNotice = 0;
                            if(savedNotice != null && savedNotice.length() > 0) {
                                hasNotice = 1;
                            }


                            // Two zeros, as for the group hint; the listener gets this array, the
                            // notice text, the hint view and this adapter.
                            final int[] array = new int[2];
                            array[0] = (array[1] = 0);
                            // Stays GONE unless savedNotice is nonempty, in which case the
                            // listener is attached and the hint is made VISIBLE.
                            int noticeVisibility = 8;
                            if(hasNotice != 0){
                                noticeVisibility = 0;
                                saveNoticeHint.setOnClickListener(new NoticeClickListener(savedNotice, saveNoticeHint, array, this));
                            }

                            saveNoticeHint.setVisibility(noticeVisibility);
                        }
                        // The save area becomes visible whenever savedDescription is nonempty,
                        // even if the checkbox itself is hidden.
                        saveGroupVisibility = 0;
                    }
                }
                paymentMethodViewHolder.saveGroup.setVisibility(saveGroupVisibility);
            }

            // Check method container
            if(linearLayout != null) {
                // Cleared first because holders are recycled; without it, method rows from earlier
                // binds would pile up.
                linearLayout.removeAllViews();
                Collection methods = groups.methods;
                // A null list gives null here, and areEqual(null, true) is false, so null and
                // empty lists both skip the rows.
                boolean hasMethods = Intrinsics.areEqual((methods != null ? !methods.isEmpty() : null), true);

                if (hasMethods) {
                    final List<GqlPaymentMethod> methods2 = groups.methods;
                    // Method rows are built only for more than one method; a single method is
                    // shown through the group's own icon instead.
                    if ((methods2 != null ? methods2.size() : 0) > 1) {
                        // index counts every entry, null ones too, so it matches positions from
                        // indexOf and the constructor's 0.
                        int index = 0;
                        for (final GqlPaymentMethod paymentMethod : groups.methods) {
                            int nextIndex = index + 1;
                            if(paymentMethod != null) {
                                // Inflated with attachToRoot false and added to the container only
                                // at the end, after its views are set.
                                View itemView = LayoutInflater.from(linearLayout.getContext())
                                        .inflate(R.layout.card_carrier_billing, linearLayout, false);
                                ConstraintLayout itemRoot = (ConstraintLayout) itemView;

                                // 依序找出必要的 view，缺少時記下其 id
                                int missingId = R.id.payment_method_select_button;
                                boolean viewsFound = false;
                                RadioButton paymentMethodSelectButton = (RadioButton) ViewLookup.findChildViewById(itemView, R.id.payment_method_select_button);
                                ConstraintLayout paymentMethodTitleGroup = null;
                                ImageView methodIcon = null;
                                CPTextView paymentMethodTitleGroupTitle = null;
                                if (paymentMethodSelectButton != null) {
                                    missingId = R.id.payment_method_title_group;
                                    paymentMethodTitleGroup = (ConstraintLayout) ViewLookup.findChildViewById(itemView, R.id.payment_method_title_group);
                                    if (paymentMethodTitleGroup != null) {
                                        missingId = R.id.payment_method_title_group_icon;
                                        methodIcon = (ImageView) ViewLookup.findChildViewById(itemView, R.id.payment_method_title_group_icon);
                                        if (methodIcon != null) {
                                            missingId = R.id.payment_method_title_group_title;
                                            paymentMethodTitleGroupTitle = (CPTextView) ViewLookup.findChildViewById(itemView, R.id.payment_method_title_group_title);
                                            if (paymentMethodTitleGroupTitle != null) {
                                                missingId = R.id.title_divider;
                                                viewsFound = ViewLookup.findChildViewById(itemView, R.id.title_divider) != null;
                                            }
                                        }
                                    }
                                }
                                if (!viewsFound) {
                                    // Example: if the title group icon is absent, missingId is
                                    // payment_method_title_group_icon and the exception names that
                                    // resource.
                                    String resourceName = itemView.getResources().getResourceName(missingId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }

                                // Checked only when this method's position equals
                                // selectedMethodIndex; a null index checks none.
                                paymentMethodSelectButton.setChecked(selectedMethodIndex != null && index == selectedMethodIndex);
                                paymentMethodSelectButton.setOnClickListener(new MethodClickListener(this, groups, paymentMethod));
                                paymentMethodSelectButton.setChecked(selectedMethodIndex != null && index == selectedMethodIndex);

                                // The method's title area is clickable as well as its radio
                                // button.
                                paymentMethodTitleGroup.setOnClickListener(new MethodRowClickListener(this, groups, paymentMethod));

                                String title = paymentMethod.title;
                                if (title == null) {
                                    title = "";
                                }
                                paymentMethodTitleGroupTitle.setText(title);

                                // Hidden first; a load is started only for a nonempty poster URL.
                                methodIcon.setVisibility(View.GONE);

                                // load method icon
                                String photoUrl2 = paymentMethod.poster != null ? paymentMethod.poster.photoUrl : null;
                                if (photoUrl2 != null && photoUrl2.length() != 0) {
                                    GlideImageRequest2 request = new GlideImageRequest2(null);
                                    request.context = methodIcon.getContext();
                                    request.url = photoUrl2;
                                    request.placeholder = null;
                                    request.setScaleType(ImageScale.ScaleType.FIT_CENTER);
                                    request.callback = new MethodPosterCallback(methodIcon);
                                    request.load();
                                }

                                linearLayout.addView(itemRoot);
                            }
                            index = nextIndex;
                        }
                    }
                }


                // Only the selected group's card shows its method list; other cards still build
                // their rows but keep them GONE.
                linearLayout.setVisibility(((selectedGroupIndex != null && selectedGroupIndex == i) ? View.VISIBLE : View.GONE));

            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // One layout serves every row; viewType is not read.
        View view = LayoutInflaterUtil.inflate(viewGroup, R.layout.card_payment_method, viewGroup, false);

        // 依序找出必要的 view，缺少時記下其 id
        int missingId = R.id.payment_method_containers;
        final LinearLayout paymentMethodContainers = (LinearLayout) ViewLookup.findChildViewById(view, R.id.payment_method_containers);
        if (paymentMethodContainers != null) {
            missingId = R.id.payment_method_group;
            final ConstraintLayout paymentMethodGroup = (ConstraintLayout) ViewLookup.findChildViewById(view, R.id.payment_method_group);
            if (paymentMethodGroup != null) {
                missingId = R.id.payment_method_select_button;
                final RadioButton paymentMethodSelectButton = (RadioButton) ViewLookup.findChildViewById(view, R.id.payment_method_select_button);
                if (paymentMethodSelectButton != null) {
                    missingId = R.id.payment_method_title_group;
                    // The title group and the title divider are checked for presence only and are
                    // not stored in the holder.
                    if ((ConstraintLayout) ViewLookup.findChildViewById(view, R.id.payment_method_title_group) != null) {
                        missingId = R.id.payment_method_title_group_description;
                        final CPTextView paymentMethodTitleGroupDescription = (CPTextView) ViewLookup.findChildViewById(view, R.id.payment_method_title_group_description);
                        if (paymentMethodTitleGroupDescription != null) {
                            missingId = R.id.payment_method_title_group_icon;
                            final ImageView paymentMethodTitleGroupIcon = (ImageView) ViewLookup.findChildViewById(view, R.id.payment_method_title_group_icon);
                            if (paymentMethodTitleGroupIcon != null) {
                                missingId = R.id.payment_method_title_group_notice_hint;
                                final ImageView paymentMethodTitleGroupNoticeHint = (ImageView) ViewLookup.findChildViewById(view, R.id.payment_method_title_group_notice_hint);
                                if (paymentMethodTitleGroupNoticeHint != null) {
                                    missingId = R.id.payment_method_title_group_title;
                                    final CPTextView paymentMethodTitleGroupTitle = (CPTextView) ViewLookup.findChildViewById(view, R.id.payment_method_title_group_title);
                                    if (paymentMethodTitleGroupTitle != null) {
                                        missingId = R.id.payment_save_group;
                                        final ConstraintLayout paymentSaveGroup = (ConstraintLayout) ViewLookup.findChildViewById(view, R.id.payment_save_group);
                                        if (paymentSaveGroup != null) {
                                            missingId = R.id.payment_save_group_check_box;
                                            final CheckBox paymentSaveGroupCheckBox = (CheckBox) ViewLookup.findChildViewById(view, R.id.payment_save_group_check_box);
                                            if (paymentSaveGroupCheckBox != null) {
                                                missingId = R.id.payment_save_group_notice_hint;
                                                final ImageView paymentSaveGroupNoticeHint = (ImageView) ViewLookup.findChildViewById(view, R.id.payment_save_group_notice_hint);
                                                if (paymentSaveGroupNoticeHint != null) {
                                                    missingId = R.id.title_divider;
                                                    if (ViewLookup.findChildViewById(view, R.id.title_divider) != null) {
                                                        // The root view must be a ConstraintLayout for this
                                                        // cast.
                                                        PaymentMethodViewHolder paymentMethodViewHolder = new PaymentMethodViewHolder((ConstraintLayout) view);

                                                        // group 類別
                                                        paymentMethodViewHolder.paymentGroupLayout = paymentMethodGroup;
                                                        paymentMethodViewHolder.radioButton = paymentMethodSelectButton;
                                                        paymentMethodViewHolder.titleText = paymentMethodTitleGroupTitle;
                                                        paymentMethodViewHolder.iconImage = paymentMethodTitleGroupIcon;
                                                        paymentMethodViewHolder.descriptionText = paymentMethodTitleGroupDescription;
                                                        paymentMethodViewHolder.noticeHint = paymentMethodTitleGroupNoticeHint;

                                                        // save 類別
                                                        paymentMethodViewHolder.saveGroup = paymentSaveGroup;
                                                        paymentMethodViewHolder.saveCheckBox = paymentSaveGroupCheckBox;
                                                        paymentMethodViewHolder.saveNoticeHint = paymentSaveGroupNoticeHint;

                                                        // 其他
                                                        paymentMethodViewHolder.methodContainers = paymentMethodContainers;

                                                        return paymentMethodViewHolder;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the exception carries its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
