/*
 * Builds a row of single-digit EditText boxes for entering a numeric code and makes them behave as
 * one input. The init block checks codeLength, inflates one box per digit into the inflated
 * layout's container, stores each under its index in boxViews, tags its EditText with that index,
 * and then adds the root to parentView. Typing a digit moves focus to the next box, and the last
 * box reports completion. Backspace on an empty box clears the previous box and focuses it. The
 * style methods look a box up by index and apply the model's normal, highlight or error values,
 * skipping any value left at -1.
 */
package com.zentevia.asiaplay.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.databinding.ItemCellCodeBoxViewBinding
import com.zentevia.asiaplay.databinding.LayoutCpCodeBoxesBinding
import com.zentevia.asiaplay.utils.KeyboardUtils

class CPCodeBoxes(
    val context: Context,
    val parentView: ViewGroup,
    val layoutModel: CPCodeBoxLayoutModel,
    onInputTextFinishListener: OnInputTextListener?
) {
    /**
     * Lets callers attach the listener later through setOnInputTextListener; until then every
     * callback is skipped, because each call goes through a null-safe listener reference.
     */
    constructor(context: Context, parentView: ViewGroup, layoutModel: CPCodeBoxLayoutModel) : this(
        context, parentView, layoutModel, null
    )
    /**
     * A value of -1 or 0 means "keep the inflated item's own value". The highlight and error
     * colors default to the textColor and textHintColor passed at construction, so assigning
     * textColor afterwards does not change them.
     */
    data class CPCodeBoxLayoutModel(
        var codeLength: Int = 1,
        var width: Float = 0f,
        var height: Float = 0f,
        var backgroundDrawableRes: Int = -1,
        var textColor: Int = -1,
        var textHintColor: Int = -1,
        var highlightBackgroundDrawableRes: Int = -1,
        var highlightTextColor: Int = textColor,
        var highlightTextHintColor: Int = textHintColor,
        var errorBackgroundDrawableRes: Int = -1,
        var errorTextColor: Int = textColor,
        var errorTextHintColor: Int = textHintColor,
        var textSize:Float = 0f,
        var numberTextHint: Boolean = false,
        var spacingSize: Float = 0f,
        var hidePinCode: Boolean = true,
    )

    /**
     * onInputFinished fires when the last box is filled or on the Done action; onInputChanged
     * fires on every text change and every focus change of any box.
     */
    interface OnInputTextListener {
        fun onInputFinished()
        fun onInputChanged()
    }

    private var listener: OnInputTextListener? = onInputTextFinishListener
    fun setOnInputTextListener(onInputTextFinishListener: OnInputTextListener) {
        this.listener = onInputTextFinishListener
    }

    private val logTag: String = this::class.java.simpleName
    private val maxLengthPerBox = 1
    private val binding: LayoutCpCodeBoxesBinding =
        LayoutCpCodeBoxesBinding.inflate(LayoutInflater.from(context), this.parentView, false)
    /**
     * Keys are 0 until codeLength, filled in initBoxes; every index lookup below returns null
     * outside that range.
     */
    private val boxViews: MutableMap<Int, View> = HashMap()
    
    init {
        // Rejects lengths below 1 before anything is built, so box 0 always exists for
        // requestInitialFocus.
        if(layoutModel.codeLength < 1 ) {
            throw IllegalArgumentException("IllegalCodeLength")
        }
        // Boxes are built before the root is attached, so parentView receives an already populated
        // row.
        initBoxes()
        attachToParent()
    }

    fun attachToParent() {
        parentView.addView(getRootView())
    }

    /**
     * Each clear runs the box's TextWatcher: onTextChanged reports onInputChanged, while
     * afterTextChanged returns early on empty text, so focus does not move.
     */
    fun clearAll() {
        boxViews.values.map { view ->
            view.findViewById<EditText>(R.id.item_cell_code_box_text)
        }.forEach {
            it.text.clear()
        }
    }

    /**
     * Fields left at -1 are skipped, so the box keeps whatever the previous style (highlight or
     * error) set for them.
     */
    fun applyNormalStyle(index: Int) {
        boxViews[index]?.findViewById<TextView>(R.id.item_cell_code_box_text)?.let {
            if (layoutModel.backgroundDrawableRes != -1) it.setBackgroundResource(layoutModel.backgroundDrawableRes)
            if (layoutModel.textColor != -1) it.setTextColor(layoutModel.textColor)
            if (layoutModel.textHintColor != -1) it.setHintTextColor(layoutModel.textHintColor)
        }
    }

    fun applyErrorStyle(index: Int) {
        boxViews[index]?.findViewById<EditText>(R.id.item_cell_code_box_text)?.let {
            if (layoutModel.errorBackgroundDrawableRes != -1) it.setBackgroundResource(layoutModel.errorBackgroundDrawableRes)
            if (layoutModel.errorTextColor != -1) it.setTextColor(layoutModel.errorTextColor)
            if (layoutModel.errorTextHintColor != -1) it.setHintTextColor(layoutModel.errorTextHintColor)
        }
    }

    fun findEditText(index:Int):EditText? {
        boxViews[index].let {view ->
            return view?.findViewById<EditText>(R.id.item_cell_code_box_text)
        }
    }

    fun getRootView(): View {
        return binding.root;
    }

    /**
     * Appends each box's text in the map's iteration order; empty boxes add nothing, so boxes "1",
     * "", "3" give "13", which is shorter than codeLength.
     */
    fun getCode(): String {
        val builder: StringBuilder = StringBuilder()
        for(item in boxViews) {
            boxViews[item.key]?.findViewById<EditText>(R.id.item_cell_code_box_text)?.let {
                builder.append(it.text)
            }
        }
        return builder.toString()
    }

    fun getListener(): OnInputTextListener? {
        return listener
    }

    fun applyHighlightStyle(index: Int) {
        boxViews[index]?.findViewById<EditText>(R.id.item_cell_code_box_text)?.let {
            if (layoutModel.highlightBackgroundDrawableRes != -1) it.setBackgroundResource(layoutModel.highlightBackgroundDrawableRes)
            if (layoutModel.highlightTextColor != -1) it.setTextColor(layoutModel.highlightTextColor)
            if (layoutModel.highlightTextHintColor != -1) it.setHintTextColor(layoutModel.highlightTextHintColor)
        }
    }

    protected fun initBoxes() {
        val container: LinearLayout = binding.cpCodeBoxContainer
        for (i in 0 until layoutModel.codeLength) {
            val boxView: View =
                ItemCellCodeBoxViewBinding.inflate(LayoutInflater.from(context), container, false).root
            
            // Only boxes after the first get a left margin, so n boxes have n-1 gaps; a
            // spacingSize of 8.6 truncates to 8 px. The cast works because inflating with the
            // container as parent yields LinearLayout params.
            if (layoutModel.spacingSize > 0 && i > 0) {
                val params = boxView.layoutParams as LinearLayout.LayoutParams
                params.setMargins(layoutModel.spacingSize.toInt(), 0, 0, 0)
                boxView.layoutParams = params
            }
            
            boxView.findViewById<EditText>(R.id.item_cell_code_box_text)?.let {editText ->
                if(layoutModel.width > 0.0f && layoutModel.height > 0.0f) {
                    // Applies only when both sizes are positive, replacing the EditText's params
                    // with plain pixel sizes truncated to Int.
                    editText.layoutParams = ViewGroup.LayoutParams(layoutModel.width.toInt(), layoutModel.height.toInt())
                }
                if(layoutModel.backgroundDrawableRes != -1) {
                    editText.setBackgroundResource(layoutModel.backgroundDrawableRes)
                }
                if(layoutModel.textSize > 0.0f) {
                    editText.textSize = layoutModel.textSize
                }
                if(layoutModel.textColor != -1) {
                    editText.setTextColor(layoutModel.textColor)
                }
                if(layoutModel.textHintColor != -1) {
                    editText.setHintTextColor(layoutModel.textHintColor)
                }
                if(layoutModel.numberTextHint) {
                    // Hints are 1-based, so the first box shows "1".
                    editText.setHint((i + 1).toString())
                }
                // This index tag is how setErrorState and updateFocusStyle map a view back to its
                // box.
                editText.setTag(R.id.KEY_LIST_ITEM_INDEX, i)
                // Limits every box to a single character.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                // The password variation masks the digits while the number class is kept.
                editText.inputType = if (layoutModel.hidePinCode) {
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                } else {
                    InputType.TYPE_CLASS_NUMBER
                }
                editText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
                // Done reports completion no matter how many boxes are filled; returning true
                // consumes the action.
                editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        listener?.onInputFinished()
                        true
                    } else {
                        false
                    }
                }
                // The order matters: setErrorState(false) repaints every box in the normal style,
                // and only then does updateFocusStyle highlight this box; in reverse order the
                // highlight would be overwritten.
                editText.setOnFocusChangeListener { view, hasFocus ->
                    setErrorState(false)
                    listener?.onInputChanged()
                    updateFocusStyle(view, hasFocus)
                }
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // A deletion leaves the box empty; returning here keeps clearing from
                        // moving focus or reporting completion.
                        if (s.length == 0) {
                            return
                        }
                        setErrorState(false)
                        // With codeLength 4, a digit in box 3 gives nextIndex 4, which is not
                        // below 4, so onInputFinished fires instead of a focus move. Focusing the
                        // next box triggers its focus listener, which highlights it.
                        val nextIndex = i + 1
                        if (nextIndex < layoutModel.codeLength) {
                            // Move focus to the next box once this one is filled
                            findEditText(nextIndex)?.requestFocus()
                        } else {
                            getListener()?.onInputFinished()
                        }
                    }

                    // Fires on every change, including clears done by clearAll and by backspace.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        getListener()?.onInputChanged()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                })
                // It acts only on ACTION_DOWN and only when this box is already empty, so the
                // first backspace deletes the digit through normal editing and the second moves
                // back. Returning false lets the EditText still handle the key. The cleared
                // previous box's watcher sees empty text and does nothing more.
                editText.setOnKeyListener { _, keyCode, event ->
                    // Backspace on an empty box clears the previous one and moves focus back
                    if (keyCode == KeyEvent.KEYCODE_DEL && editText.text.length == 0 && event.action == KeyEvent.ACTION_DOWN) {
                        val previousIndex = i - 1
                        if (previousIndex >= 0) {
                            findEditText(previousIndex)?.let { previous ->
                                previous.requestFocus()
                                previous.setText(null)
                            }
                        }
                    }
                    false
                }
            }
            // Boxes are added in index order, which sets their left-to-right order on screen.
            boxViews.put(i, boxView)
            container.addView(boxView)
        }
    }

    /**
     * Applies the error or the normal style to every box, reading each index from the tag set in
     * initBoxes.
     */
    fun setErrorState(enable:Boolean) {
        val indexes:List<Int> = boxViews.values.map { view ->
            return@map view.findViewById<EditText>(R.id.item_cell_code_box_text).getTag(R.id.KEY_LIST_ITEM_INDEX) as Int
        }
        indexes.forEach {idx:Int ->
            if(enable) applyErrorStyle(idx) else applyNormalStyle(idx)
        }
    }

    fun updateFocusStyle(view: View, hasFocus: Boolean) {
        // Relies on the index tag set in initBoxes; the view passed in is one of the box
        // EditTexts.
        val index = view.getTag(R.id.KEY_LIST_ITEM_INDEX) as Int
        if (hasFocus) {
            applyHighlightStyle(index)
        } else {
            applyNormalStyle(index)
        }
    }

    /**
     * Box k receives code[k] only while k is below the code's length: with codeLength 4, "12"
     * fills boxes 0 and 1 and leaves 2 and 3 unchanged, and characters past codeLength are
     * ignored. Each assignment runs the TextWatcher, so focus advances and filling the last box
     * fires onInputFinished.
     */
    fun fillCode(code: String) {
        val len = code.length
        for (i in boxViews) {
            boxViews[i.key]?.findViewById<TextView>(R.id.item_cell_code_box_text)?.let {
                if(i.key < len) {
                    it.text = code[i.key].toString()
                }
            }
        }
    }

    fun requestInitialFocus() {
        // Box 0 is only styled, not focused, here; the keyboard call is posted 300 ms later on the
        // EditText's own queue.
        applyHighlightStyle(0)
        findEditText(0)?.let {editText ->
            editText.postDelayed({
                KeyboardUtils.showKeyboard(editText.context, editText, true);
            }, 300L)
        }
    }

}
