/*
 * Wraps a single CenteredCheckedTextView in a FrameLayout that acts as the Checkable. The layout's
 * own checked flag drives the child's checked state, which of the two texts it shows, and the
 * drawable state the child copies from the layout. Clicks reach a caller's listener first and then
 * toggle the flag, unless toggling is manual or clicks are blocked. XML attributes are read once
 * at construction, and SavedState carries the checked flag, texts, drawable padding and size, and
 * the centering flag across recreation.
 */
package com.zentevia.asiaplay.commonlib.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.zentevia.asiaplay.commonlib.R

class CheckedTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {
    /**
     * The child receives this layout so that its onDraw can read verticalCenterFix and
     * drawableSize.
     */
    val checkedTextView: AppCompatCheckedTextView
    private var checked = false
    /**
     * The child only shows this text while unchecked, so setting it while checked just stores it
     * for the next uncheck.
     */
    var normalText: CharSequence = ""
        set(value) {
            field = value
            if (!checked && checkedTextView.text != value) {
                checkedTextView.text = value
            }
        }
    /**
     * Null means there is no separate checked text. The setter compares against checkedText, so
     * null resolves to normalText before it reaches the child.
     */
    private var _checkedText: CharSequence? = null
        set(value) {
            field = value
            if (checked && checkedTextView.text != checkedText) {
                checkedTextView.text = checkedText
            }
        }
    /**
     * Example: with no checked text and normalText "Follow", checking leaves "Follow" on screen.
     */
    val checkedText: CharSequence
        get() = _checkedText ?: normalText
    /**
     * -1 on an axis means the drawable's intrinsic size on that axis. Both setDrawableBounds and
     * the child's onDraw read this field.
     */
    var drawableSize: Point = Point(-1, -1)
    /**
     * When true, clicks reach neither the listener nor toggle.
     */
    private var blockClick = false
    /**
     * When true, the listener still runs but the checked state is left to the caller.
     */
    private var manuallyToggle = false
    var verticalCenterFix = false
    /**
     * Holds the caller's listener, because setOnClickListener is overridden to store it here
     * instead of replacing the internal handler.
     */
    private var clickListener: OnClickListener? = null

    init {
        checkedTextView = CenteredCheckedTextView(context, this).apply {
            gravity = Gravity.CENTER
            textAlignment = TEXT_ALIGNMENT_GRAVITY
            setPadding(0, 0, 0, 0)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            // The child takes its drawable state from this layout, so the state_checked added in
            // onCreateDrawableState reaches the child's color and drawable selectors.
            isDuplicateParentStateEnabled = true
        }
        // The listener runs before toggle, so it still sees the old checked value.
        super.setOnClickListener {
            if (!blockClick) {
                clickListener?.onClick(it)
                if (!manuallyToggle) {
                    this.toggle()
                }
            }
        }
        addView(checkedTextView)

        // Without attrs the view starts unchecked with empty text and every other setting at its
        // default.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CheckedTextLayout, defStyleAttr, 0)

            // checked is still false here, so the setter pushes this text straight to the child.
            normalText = typedArray.getText(R.styleable.CheckedTextLayout_android_text) ?: ""
            _checkedText = typedArray.getText(R.styleable.CheckedTextLayout_checkedText)

            val fontFamily = typedArray.getString(R.styleable.CheckedTextLayout_android_fontFamily)
            // -1 marks an absent style. Without a font family, the style is only applied when one
            // was given.
            val textStyle = typedArray.getInt(R.styleable.CheckedTextLayout_android_textStyle, -1)
            if (fontFamily != null)
                checkedTextView.setTypeface(Typeface.create(fontFamily, textStyle), textStyle)
            else if (textStyle != -1)
                checkedTextView.setTypeface(checkedTextView.typeface, textStyle)

            val textColor = typedArray.getColorStateList(R.styleable.CheckedTextLayout_android_textColor)
            if (textColor != null) {
                checkedTextView.setTextColor(textColor)
            }

            typedArray.getDimensionPixelSize(R.styleable.CheckedTextLayout_android_textSize, -1).let {
                if (it != -1) {
                    checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
            }

            typedArray.getInt(R.styleable.CheckedTextLayout_android_maxLines, -1).let {
                if (it != -1) {
                    checkedTextView.maxLines = it
                }
            }
            typedArray.getInt(R.styleable.CheckedTextLayout_android_ellipsize, -1).let {
                if (it != -1) {
                    // Values 1 to 4 map to truncation modes; any other present value clears
                    // ellipsizing.
                    checkedTextView.ellipsize = when (it) {
                        1 -> TextUtils.TruncateAt.START
                        2 -> TextUtils.TruncateAt.MIDDLE
                        3 -> TextUtils.TruncateAt.END
                        4 -> TextUtils.TruncateAt.MARQUEE
                        else -> null
                    }
                }
            }

            typedArray.getDimensionPixelSize(R.styleable.CheckedTextLayout_android_maxWidth, -1).let {
                if (it != -1) {
                    checkedTextView.maxWidth = it
                }
            }

            val w = typedArray.getDimensionPixelSize(R.styleable.CheckedTextLayout_drawableWidth, -1)
            val h = typedArray.getDimensionPixelSize(R.styleable.CheckedTextLayout_drawableHeight, -1)
            // Non-positive sizes become -1, meaning intrinsic. This must run before setDrawables,
            // which sizes the drawables from it.
            drawableSize = Point(if (w > 0) w else -1, if (h > 0) h else -1)
            setDrawables(
                typedArray.getDrawable(R.styleable.CheckedTextLayout_android_drawableStart),
                typedArray.getDrawable(R.styleable.CheckedTextLayout_android_drawableTop),
                typedArray.getDrawable(R.styleable.CheckedTextLayout_android_drawableEnd),
                typedArray.getDrawable(R.styleable.CheckedTextLayout_android_drawableBottom),
            )
            checkedTextView.compoundDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.CheckedTextLayout_android_drawablePadding, 0)

            verticalCenterFix = typedArray.getBoolean(R.styleable.CheckedTextLayout_verticalCenterFix, false)
            manuallyToggle = typedArray.getBoolean(R.styleable.CheckedTextLayout_manuallyToggle, false)

            // This comes last so that setChecked can choose between both texts, which are already
            // loaded.
            isChecked = typedArray.getBoolean(R.styleable.CheckedTextLayout_android_checked, false)
            typedArray.recycle()
        }
    }

    /**
     * This is a pass-through to the child, and SavedState saves and restores it.
     */
    var drawablePadding: Int
        get() = checkedTextView.compoundDrawablePadding
        set(drawablePadding) {
            checkedTextView.compoundDrawablePadding = drawablePadding
        }

    /**
     * TextView lays out drawables passed to setCompoundDrawablesRelative using their existing
     * bounds, so bounds are set first. Example: drawableSize (48, -1) on a 24x32 drawable gives
     * bounds 0,0,48,32. A null drawable is skipped.
     */
    private fun setDrawableBounds(d: Drawable?) {
        d?.setBounds(
            0,
            0,
            if (drawableSize.x == -1) d.intrinsicWidth else drawableSize.x,
            if (drawableSize.y == -1) d.intrinsicHeight else drawableSize.y
        )
    }

    /**
     * A null argument leaves that side of the child without a drawable.
     */
    fun setDrawables(drawableStart: Drawable?, drawableTop: Drawable?, drawableEnd: Drawable?, drawableBottom: Drawable?) {
        setDrawableBounds(drawableStart)
        setDrawableBounds(drawableTop)
        setDrawableBounds(drawableEnd)
        setDrawableBounds(drawableBottom)
        checkedTextView.setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked into the
        // returned array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState,CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.isChecked = checked
    }

    /**
     * The node is reported as checkable and carries the layout's checked flag, not the child's.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.isCheckable = true
        info?.isChecked = checked
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a SavedState goes to super unchanged.
        val ss = state as? SavedState
        if (ss != null) {
            super.onRestoreInstanceState(ss.superState)
            drawablePadding = ss.drawablePadding
            drawableSize = ss.drawableSize
            // The checked flag is restored before the texts. The normalText and _checkedText
            // setters then update the child only for the side that matches the restored flag.
            isChecked = ss.checked
            normalText = ss.normalText
            _checkedText = ss.checkedText
            verticalCenterFix = ss.verticalCenterFix

            // Padding and drawable size may have changed, so layout is requested.
            requestLayout()
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        // The order of the constructor arguments matches the order in which writeToParcel writes
        // and createFromParcel reads.
        val savedSelectedState =
            SavedState(super.onSaveInstanceState(), checked, normalText, _checkedText, drawablePadding, drawableSize, verticalCenterFix)
        return savedSelectedState
    }

    fun setBlockClick(blockClick: Boolean) {
        this.blockClick = blockClick
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }
    /**
     * Even when the flag is unchanged, this still syncs the child's checked state and text, each
     * only when it differs, and always refreshes the drawable state.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
        }

        if (this.checked != checkedTextView.isChecked) {
            checkedTextView.isChecked = this.checked
        }

        // Example: checked with checkedText "Following" shows "Following"; unchecked shows
        // normalText.
        val text = if (this.checked) this.checkedText else this.normalText
        if (checkedTextView.text != text) {
            checkedTextView.text = text
        }
        refreshDrawableState()
    }
    fun setManuallyToggle(manuallyToggle: Boolean) {
        this.manuallyToggle = manuallyToggle
    }
    /**
     * This goes through setChecked, so the text and drawable state follow.
     */
    override fun toggle() {
        isChecked = !checked
    }
    fun setCheckedText(text: CharSequence) {
        _checkedText = text
    }
    fun setCheckedTextViewMaxWidth(maxWidth: Int) {
        checkedTextView.maxWidth = maxWidth
    }
    companion object {
        /**
         * Merged into the drawable state while checked, so state_checked selectors match on the
         * layout and on the child.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        class SavedState : BaseSavedState {
            // writeToParcel writes this field itself rather than calling super.writeToParcel, so
            // createFromParcel reads it back as the first value.
            val savedSuperState: Parcelable?
            val checked: Boolean
            val normalText: CharSequence
            val checkedText: CharSequence?
            val drawablePadding: Int
            val drawableSize: Point
            val verticalCenterFix: Boolean

            constructor(savedSuperState: Parcelable?, checked: Boolean, normalText: CharSequence, checkedText: CharSequence?,
                        drawablePadding: Int, drawableSize: Point, verticalCenterFix: Boolean)
                : super(savedSuperState) {
                this.savedSuperState = savedSuperState
                this.checked = checked
                this.normalText = normalText
                this.checkedText = checkedText
                this.drawablePadding = drawablePadding
                this.drawableSize = drawableSize
                this.verticalCenterFix = verticalCenterFix
            }

            // The field order here is the contract that createFromParcel reads in.
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(this.savedSuperState, flags)
                out.writeInt(if (checked) 1 else 0)
                TextUtils.writeToParcel(normalText, out, flags)
                TextUtils.writeToParcel(checkedText, out, flags)
                out.writeInt(drawablePadding)
                // Point is Parcelable, so the drawable size is written as a nested parcelable.
                out.writeParcelable(drawableSize, flags)
                out.writeInt(if (verticalCenterFix) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                    // Reads values in exactly the order writeToParcel wrote them, and passes the
                    // super state back to the constructor.
                    override fun createFromParcel(inParcel: Parcel): SavedState {
                        return SavedState(
                            inParcel.readParcelable(SavedState::class.java.classLoader),
                            inParcel.readInt() != 0,
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel),
                            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(inParcel),
                            inParcel.readInt(),
                            inParcel.readParcelable(SavedState::class.java.classLoader),
                            inParcel.readInt() != 0,
                        )
                    }

                    // Required by Parcelable.Creator for typed arrays; the slots start null.
                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
