/*
 * Builds a thematic block with an optional title, an optional synopsis and a row of text buttons,
 * all drawn from one GenericThematicModel. The constructor inflates the layout and applies
 * spacing. initLoadData then fills the texts, adds one button per model entry, evens out the
 * button widths after the first layout and reports completion to the result callback. Each button
 * click opens its URL through the OpenUrlListener and logs a click event. trackImpression logs an
 * impression using the widget's position.
 */
package com.zentevia.asiaplay.widget.thematic

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.databinding.LayoutThematicTextButtonBinding
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.model.GenericThematicModel
import com.zentevia.asiaplay.model.GenericThematicPackage

class ThematicTextButtonWidget(
    context: Context,
    viewContainer: ViewGroup?,
    thematicModel: GenericThematicModel,
    screenViewName: String?,
    listener: ThematicFragment.OpenUrlListener,
    initializedResultCallback: ThematicWidgetResultCallback
) : ThematicWidget(thematicModel) {

    private lateinit var title: TextView
    private lateinit var synopsis: TextView
    private lateinit var buttonGroup: LinearLayout
    private lateinit var binding: LayoutThematicTextButtonBinding
    private var screenViewName: String? = screenViewName
    private var openUrlListener: ThematicFragment.OpenUrlListener = listener
    private val resultCallback: ThematicWidgetResultCallback = initializedResultCallback

    /**
     * binding is lateinit and is assigned in initViews from the init block, so calling this before
     * construction finishes throws UninitializedPropertyAccessException.
     */
    override fun getView(): View {
        return binding!!.root
    }

    /**
     * Title and synopsis are hidden when their text is null or empty.
     */
    override fun initLoadData(context: Context) {
        if (!TextUtils.isEmpty(thematicModel!!.title)) {
            title.text = thematicModel!!.title
            // Only the LIGHT style gives white text. Any other style, or a null theme, gives
            // black.
            if (thematicModel!!.textButtonsTheme?.style
                == GenericThematicPackage.TextButtonsTheme.LIGHT.style
            ) {
                title.setTextColor(Color.WHITE)
            } else {
                title.setTextColor(Color.BLACK)
            }
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(thematicModel!!.description)) {
            synopsis.text = thematicModel!!.description
            if (thematicModel!!.textButtonsTheme?.style
                == GenericThematicPackage.TextButtonsTheme.LIGHT.style
            ) {
                synopsis.setTextColor(Color.WHITE)
            } else {
                synopsis.setTextColor(Color.BLACK)
            }
            synopsis.visibility = View.VISIBLE
        } else {
            synopsis.visibility = View.GONE
        }

        // Add buttons
        val buttonList = thematicModel!!.thematicButtonList
        if (buttonList != null) {
            var index = 0
            val size = buttonList.size
            while (index < size) {
                val button = buttonList[index]
                // A button view is added only when the model has a text-button theme, because
                // addButton needs a non-null theme to pick a style.
                thematicModel!!.textButtonsTheme?.let {
                    addButton(context, index, button.buttonStyle, it, buttonList)
                }
                index++
            }
            // Visibility follows the size of the list, not the number of views actually added to
            // the group.
            buttonGroup.visibility = if (size > 0) View.VISIBLE else View.GONE
        } else {
            buttonGroup.visibility = View.GONE
        }

        // Adjust button width
        val viewTreeObserver = buttonGroup.viewTreeObserver
        val finalContext: Context = context
        // Button widths are only known after measurement, so they are adjusted in a layout
        // listener that removes itself on its first call.
        buttonGroup.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The observer was captured before registration and may no longer be alive.
                // Removing a listener from a dead ViewTreeObserver throws, hence the check.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val max = finalContext.resources.getDimensionPixelSize(R.dimen.thematic_button_max_width)
                    val min = finalContext.resources.getDimensionPixelSize(R.dimen.thematic_button_min_width)
                    // The width is the widest measured child, but never less than min. For
                    // example, with min 100, max 300 and children of 80 and 150, width becomes
                    // 150.
                    var width = min
                    for (child in buttonGroup.children) {
                        width = width.coerceAtLeast(child.measuredWidth)
                    }
                    for (child in buttonGroup.children) {
                        // min <= width always holds here, so every button is set to the common
                        // width only when that width stays below max. With a child of 320 and max
                        // 300, all buttons keep their own widths.
                        if (min <= width && width < max) {
                            child.layoutParams.width = width
                            child.requestLayout()
                        }
                    }
                }
            }
        })

        // The flag is set before the callback runs, so the receiver sees this widget as
        // initialized.
        dataInitialized = true
        resultCallback.onWidgetInitialized(this)
    }

    override fun isLoadable(): Boolean {
        return true
    }

    override fun onConfigurationChanged(context: Context, isLandscape: Boolean, isTablet: Boolean) {}
    /**
     * The sequence number is the widget's dataPosition, whereas click events use the button's
     * index within the list.
     */
    override fun trackImpression(context: Context) {
        UserTrackEvent()
            .setItemName(thematicModel!!.title)
            .setItemId(thematicModel!!.id)
            .setItemVariant(AnalyticsTrackUtils.getThematicWidgetSource())
            .setSeqNumber(dataPosition)
            .setWidgetType(AnalyticsTrackUtils.getThematicWidgetType(thematicModel))
            .setWidgetTitle(thematicModel!!.biTitle)
            .track(context, "thematic_widget_impression")
    }

    /**
     *
     * @param buttonsStyle individual button style; [GenericThematicModel.ButtonStyle.ORANGE] takes priority over the theme
     * @param buttonsTheme the theme of the whole button set, used when the button is not orange
     */
    fun addButton(context: Context, index: Int, buttonsStyle: GenericThematicModel.ButtonStyle?, buttonsTheme: GenericThematicPackage.TextButtonsTheme, list: List<GenericThematicModel.ThematicButton>) {
        // Apply appropriate button style
        val contextThemeWrapper: Context
        // An ORANGE button style overrides the theme. Otherwise the theme picks a white or a black
        // ghost style, with black for any style other than LIGHT.
        contextThemeWrapper = if (buttonsStyle == GenericThematicModel.ButtonStyle.ORANGE) {
            ContextThemeWrapper(context, R.style.thematic_orange_button)
        } else {
            if (buttonsTheme.style == GenericThematicPackage.TextButtonsTheme.LIGHT.style) {
                ContextThemeWrapper(context, R.style.thematic_ghost_white_button)
            } else {
                ContextThemeWrapper(context, R.style.thematic_ghost_black_button)
            }
        }
        val inflater = LayoutInflater.from(contextThemeWrapper)
        // buttonGroup is passed so that its layout params are generated, but the view is not
        // attached yet. It is attached explicitly below.
        val buttonView = inflater.inflate(R.layout.item_thematic_button, buttonGroup, false)
        val buttonAction = buttonView.findViewById<View>(R.id.thematic_button) as TextView
        buttonAction.text = list[index].text
        // The lambda captures list and index, and reads the entry when the click happens.
        buttonAction.setOnClickListener {
            openUrlListener.openUrl(list[index].redirectType?.type, list[index].actionUrl)

            UserTrackEvent()
                .setItemName(thematicModel!!.title)
                .setItemId(thematicModel!!.id)
                .setItemVariant(AnalyticsTrackUtils.getThematicWidgetSource())
                .setWidgetType(AnalyticsTrackUtils.getThematicWidgetType(thematicModel))
                .setCtaDescription(list[index].text)
                .setSeqNumber(index)
                .setWidgetTitle(thematicModel!!.biTitle)
                .track(context, "thematic_widget_click")
        }
        // Buttons are added in list order starting at 0, so index matches the child position.
        buttonGroup.addView(buttonView, index)
    }

    /**
     * The property initializers above run before this block, so listener and callback are set
     * before the views are built.
     */
    init {
        initViews(context, viewContainer)
    }

    fun initViews(context: Context, viewContainer: ViewGroup?) {
        // The view is not attached to viewContainer. The caller is expected to add it.
        binding = LayoutThematicTextButtonBinding.inflate(LayoutInflater.from(context), viewContainer, false)
        title = binding!!.title
        synopsis = binding!!.synopsis
        buttonGroup = binding!!.group

        // This must follow the binding assignment, because applySpacing reads getView().
        applySpacing(context)
    }
}
