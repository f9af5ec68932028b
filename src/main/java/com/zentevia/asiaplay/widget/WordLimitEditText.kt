/*
 * Hosts an inner EditText and a counter TextView, inflated from a merge layout, inside a
 * ConstraintLayout that draws the shared background. Both constructors run initView, which binds
 * the children, applies text, hint and maxLength from XML, and then attaches a
 * WordLimitTextWatcher. Text and focusability are forwarded to the inner EditText. The counter
 * shows "count/max" only while maxLength is above DEFAULT_VALUE.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentevia.asiaplay.R
import unnamed.StyleableAttributes
import unnamed.WordLimitTextWatcher

class WordLimitEditText : ConstraintLayout {
    lateinit var wordCounter: TextView
    lateinit var editText: EditText
    /**
     * -1 means no limit. updateCounter treats any value not above DEFAULT_VALUE (0) as no limit
     * and hides the counter.
     */
    private var maxLength: Int = -1

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(this,context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(this, context, attrs)
    }

    fun getText(): Editable = editText.text

    /**
     * Example: with maxLength 140 and count 12 the counter shows "12/140". With maxLength -1 or 0
     * it is hidden whatever the count.
     */
    fun updateCounter(count: Int) {
        if (maxLength > DEFAULT_VALUE) {
            wordCounter.visibility = View.VISIBLE
            wordCounter.text = "$count/$maxLength"
        } else {
            wordCounter.visibility = View.GONE
        }
    }

    /**
     * Mirrors focusability onto the inner EditText, which must already be bound by initView
     * because editText is lateinit.
     */
    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        editText.setFocusable(focusable)
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(focusableInTouchMode)
        editText.setFocusableInTouchMode(focusableInTouchMode)
    }

    /**
     * Appends a LengthFilter after any filters already on the inner EditText instead of replacing
     * them. Every filter applies, so the smallest limit set so far bounds new input. Example: two
     * existing filters give a three-element array with the new filter last.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        val filter = InputFilter.LengthFilter(maxLength)
        val filters = if (editText.filters != null) {
            Array(editText.filters.size + 1) { i -> if (i < editText.filters.size) editText.filters[i] else filter }
        } else {
            arrayOf(filter)
        }
        editText.filters = filters
        // Made visible here, but updateCounter hides it again when maxLength is 0 or below.
        wordCounter.visibility = View.VISIBLE
        updateCounter(editText.text.length)
    }

    fun setText(value: Editable?) {
        editText.setText(value)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private fun initView(edittext: WordLimitEditText, context: Context, attrs: AttributeSet?) {
            // Checked after the superclass constructor has applied XML attributes, so a background
            // given in the layout or a style is kept.
            if(edittext.background == null) {
                edittext.setBackgroundResource(R.drawable.selector_edittext_background_solid_ff1f1f1f_stroke_ff525252_1dp_radius_2dp)
            }
            // With this view as root, the merge layout's children are added directly to this
            // ConstraintLayout, so findViewById below finds them.
            View.inflate(context, R.layout.merge_word_count_edit_text, edittext)
            edittext.isClickable = false
            // The container takes focus only when no descendant wants it. addStatesFromChildren
            // lets its selector background follow the inner field's focused and pressed states.
            edittext.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            edittext.setAddStatesFromChildren(true)
            edittext.editText = edittext.findViewById(R.id.inner_edit)
            edittext.wordCounter = edittext.findViewById(R.id.word_counter)
            edittext.editText.visibility = View.VISIBLE
            edittext.editText.isClickable = true
            edittext.editText.isFocusable = true
            // The inner field draws no background or tint, so only the container's background
            // shows.
            edittext.editText.background = null
            edittext.editText.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            edittext.wordCounter.visibility = View.GONE

            attrs?.let {
                val typedArray = context.obtainStyledAttributes(
                    it, StyleableAttributes.WordLimitEditText, 0, 0
                )
                // Only attributes present in XML are visited.
                val count = typedArray.length()
                for (i in 0 until count) {
                    when (val attr = typedArray.getIndex(i)) {
                        R.styleable.WordLimitEditText_android_text -> {
                            val resId = typedArray.getResourceId(attr, 0)
                            val text = typedArray.getText(attr)
                            // A reference attribute gives a non-zero resource id and is applied by
                            // id. Otherwise the literal text is used, with null becoming empty.
                            if (resId != 0) {
                                edittext.editText.setText(resId)
                            } else {
                                edittext.editText.setText(text ?: "")
                            }
                        }

                        R.styleable.WordLimitEditText_android_hint -> {
                            val resId = typedArray.getResourceId(attr, 0)
                            val hint = typedArray.getText(attr)
                            if (resId != 0) {
                                edittext.editText.hint = context.getString(resId)
                            } else {
                                edittext.editText.hint = hint ?: ""
                            }
                        }

                        R.styleable.WordLimitEditText_android_maxLength -> {
                            val maxLength = typedArray.getInt(attr, -1)
                            // getInt returns -1 when no integer is given. Only a positive value
                            // installs a filter and shows the counter.
                            if (maxLength > 0) {
                                edittext.maxLength = maxLength
                                edittext.setMaxLength(maxLength)
                            } else {
                                edittext.wordCounter.visibility = View.GONE
                            }
                        }
                    }
                }
                typedArray.recycle()
            }

            // Attached after the attributes are parsed, so the text set from XML above does not
            // pass through the watcher.
            edittext.editText.addTextChangedListener(WordLimitTextWatcher(edittext))
        }
    }

}
