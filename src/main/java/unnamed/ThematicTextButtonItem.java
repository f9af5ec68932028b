/*
 * Playlist widget that shows a section's title, synopsis and a row of themed text buttons. The
 * constructor inflates the layout and looks up its three child views, throwing with the resource
 * name of the first one it cannot find. bind fills in the texts, coloured by the section's header
 * tone, and inflates one button per section item into the button group. It then registers a
 * ButtonWidthLayoutListener to even out button widths after layout, and only after that marks the
 * item bound and notifies the callback. trackImpression sends an analytics event describing the
 * section.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.fragment.ThematicFragment;
import com.zentevia.asiaplay.view.CPTextView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ThematicTextButtonItem extends PlaylistWidgetBase {
    public final ThematicFragment.LinkClickListener listener;
    /**
     * Notified at the end of every bind, after the width listener has been registered.
     */
    public final ItemBoundCallback callback;
    public final ThematicTextButtonBinding binding;
    public final CPTextView titleView;
    public final CPTextView synopsisView;
    /**
     * Holds the inflated buttons; ButtonWidthLayoutListener also reads this field to resize the
     * buttons.
     */
    public final LinearLayout buttonGroup;

    public ThematicTextButtonItem(Context context, LinearLayoutCompat root, WidgetSection widgetSection, ThematicFragment.LinkClickListener listener, ItemBoundCallback callback) {
        super(widgetSection);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.callback = callback;
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated without attaching, so root only supplies layout parameters and the caller
        // places the view through getView.
        View inflate = from.inflate(R.layout.layout_thematic_text_button, (ViewGroup) root, false);

        // i always holds the id currently being looked up. If the group is found but the synopsis
        // is missing, the exception below names the synopsis id.
        int i = R.id.thematic_text_button_group;
        LinearLayout buttonGroup = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.thematic_text_button_group);
        if (buttonGroup != null) {
            i = R.id.thematic_text_button_synopsis;
            CPTextView synopsis = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.thematic_text_button_synopsis);
            if (synopsis != null) {
                i = R.id.thematic_text_button_title;
                CPTextView title = (CPTextView) ViewBindings.findChildViewById(inflate, R.id.thematic_text_button_title);
                if (title != null) {
                    // The layout root is cast to ConstraintLayout, so a layout whose root is a
                    // different type fails here with ClassCastException.
                    this.binding = new ThematicTextButtonBinding((ConstraintLayout) inflate, buttonGroup, synopsis, title);
                    this.titleView = title;
                    this.synopsisView = synopsis;
                    this.buttonGroup = buttonGroup;
                    setup(context);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getView() {

        ThematicTextButtonBinding binding = this.binding;
        if (binding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            return constraintLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void bind(final Context context) {
        CPTextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        WidgetSection widgetSection = this.section;
        String titleText = widgetSection.subtitle;
        // An empty or null subtitle hides the title with GONE (8); otherwise the text is shown
        // with VISIBLE (0).
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
            WidgetHeader.Tone tone = widgetSection.header;
            // The tone is compared by key. A null header compares null with the LIGHT key and so
            // falls to black. -1 is opaque white and -16777216 is opaque black.
            if (Intrinsics.areEqual(tone != null ? tone.getKey() : null, WidgetHeader.Tone.LIGHT.getKey())) {
                title.setTextColor(-1);
            } else {
                title.setTextColor(-16777216);
            }
            title.setVisibility(0);
        } else {
            title.setVisibility(8);
        }
        CPTextView synopsis = this.synopsisView;
        if (synopsis == null) {
            Intrinsics.throwUninitializedPropertyAccessException("synopsis");
            throw null;
        }
        // The synopsis shows ctaLabel and follows the same visibility and colour rules as the
        // title.
        String synopsisText = widgetSection.ctaLabel;
        if((TextUtils.isEmpty(synopsisText))) {
            synopsis.setVisibility(8);

        } else {
            synopsis.setText(synopsisText);
            WidgetHeader.Tone tone = widgetSection.header;
            if (Intrinsics.areEqual(tone != null ? tone.getKey() : null, WidgetHeader.Tone.LIGHT.getKey())) {
                synopsis.setTextColor(-1);
            } else {
                synopsis.setTextColor(-16777216);
            }
            synopsis.setVisibility(0);
        }
        ArrayList<WidgetSection.WidgetItem> list = widgetSection.items;
        Integer itemCount = list != null ? Integer.valueOf(list.size()) : null;
        // A null item list hides the button group and adds no buttons.
        if (itemCount == null) {
            LinearLayout group = this.buttonGroup;
            if (group != null) {
                group.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                throw null;
            }
        } else {
            int intValue = itemCount.intValue();
            int i = 0;
            while (i < intValue) {
                final WidgetSection.WidgetItem widgetItem = (WidgetSection.WidgetItem) list.get(i);
                WidgetHeader.Tone tone = widgetSection.header;
                // With no header tone no button is inflated for any item, yet the group is still
                // made visible below when the list is not empty.
                if (tone != null) {
                    // Theme choice: an ORANGE item style takes priority over the tone. Otherwise a
                    // LIGHT tone gives the ghost white button and any other tone gives the ghost
                    // black button. For example, ORANGE style with a LIGHT tone still uses the
                    // orange theme.
                    LayoutInflater from = LayoutInflater.from(widgetItem.style == WidgetSection.ThemeStyle.ORANGE ?
                            new ContextThemeWrapper(context, R.style.thematic_orange_button) :
                            Intrinsics.areEqual(tone.getKey(), WidgetHeader.Tone.LIGHT.getKey()) ?
                                    new ContextThemeWrapper(context, R.style.thematic_ghost_white_button) :
                                    new ContextThemeWrapper(context, R.style.thematic_ghost_black_button));
                    LinearLayout parentGroup = this.buttonGroup;
                    if (parentGroup != null) {
                        // Inflated unattached; it is added explicitly below at a chosen index.
                        View inflate = from.inflate(R.layout.item_thematic_button, (ViewGroup) parentGroup, false);
                        View findViewById = inflate.findViewById(R.id.thematic_button);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                        TextView textView = (TextView) findViewById;
                        textView.setText(((WidgetSection.WidgetItem) list.get(i)).tag);

                        // The click listener receives the item list and this button's index, so a
                        // click can look up its own item.
                        textView.setOnClickListener(new ThematicButtonClickListener(this, list, i, context));

                        LinearLayout targetGroup = this.buttonGroup;
                        if (targetGroup != null) {
                            // Added at index i, the item's position in the list.
                            targetGroup.addView(inflate, i);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                        throw null;
                    }
                }
                i++;
            }
            // An empty list hides the group; any items make it visible.
            if (intValue > 0) {
                LinearLayout group = this.buttonGroup;
                if (group != null) {
                    group.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                    throw null;
                }
            } else {
                LinearLayout group = this.buttonGroup;
                if (group != null) {
                    group.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
                    throw null;
                }
            }
        }
        LinearLayout observedGroup = this.buttonGroup;
        if (observedGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
            throw null;
        }
        // This observer is passed to the listener so it unregisters from the same instance. The
        // listener checks isAlive because this observer can be replaced before layout runs.
        ViewTreeObserver viewTreeObserver = observedGroup.getViewTreeObserver();
        Intrinsics.checkNotNullExpressionValue(viewTreeObserver, "getViewTreeObserver(...)");
        LinearLayout listenedGroup = this.buttonGroup;
        if (listenedGroup != null) {
            listenedGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonWidthLayoutListener(viewTreeObserver, context, this));
            // Set only after the listener is registered, so the callback sees an item whose button
            // resizing is already scheduled.
            super.bound = true;
            this.callback.onItemBound(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonGroup");
            throw null;
        }
    }

    @Override
    public final boolean isReady() {
        // Always ready: nothing needs to load before bind.
        return true;
    }

    @Override
    public final void unbind(Context context) {}

    @Override
    public final void trackImpression(Context context) {
        // The event uses subtitle as the item name, title as the item id, the fixed variant
        // THEMATIC_WIDGET and the item's position as the sequence number.
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        WidgetSection widgetSection = this.section;
        eventBundleBuilder.setItemName(widgetSection.subtitle);
        eventBundleBuilder.setItemId(widgetSection.title);
        eventBundleBuilder.setItemVariant("THEMATIC_WIDGET");
        eventBundleBuilder.setSeqNumber(position);
        String value = widgetSection.style.getValue();
        // A null style value is sent as an empty string, so the widget_type key is always present
        // in the bundle.
        String widgetType = value == null ? "" : value;
        eventBundleBuilder.bundle.putString("widget_type", widgetType);
        // The widget title field is filled from the section's imageUrl.
        eventBundleBuilder.setWidgetTitle(widgetSection.imageUrl);
        eventBundleBuilder.sendEvent(context, "thematic_widget_impression");
    }
}
