/*
 * Lays out a set of code-entry boxes from XML attributes, then reads or writes their text. The
 * constructor copies the CPCodeBoxesLayout styleable values into a CodeBoxLayoutModel and builds a
 * CodeBoxesController with this layout as parent. It then initializes that controller, posts a
 * DeferredViewAction on the first box, and only after that stores the controller in cpCodeBoxes,
 * which every other member uses. inputText, setInputText and clearInput each reach a box's text
 * through the view with id item_cell_code_box_text inside every box of codeBoxViews.
 */
package com.zentevia.asiaplay.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import com.zentevia.asiaplay.R
import unnamed.CodeBoxesController
import unnamed.DeferredViewAction

class CPCodeBoxesLayout : LinearLayoutCompat {
    private lateinit var cpCodeBoxes: CodeBoxesController

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.initAttributes(context, attrs)
    }

    fun setCodeListener(listener: CodeBoxesController.CodeBoxListener?) {
        cpCodeBoxes.listener = listener
    }

    val inputText: String
        get() {
            val builder = StringBuilder()
            // Texts are joined in codeBoxViews' iteration order; a box without that EditText adds
            // nothing.
            for ((_, box) in cpCodeBoxes.codeBoxViews) {
                val editText = box.findViewById<EditText>(R.id.item_cell_code_box_text)
                if (editText != null) {
                    builder.append(editText.text)
                }
            }
            return builder.toString()
        }

    fun setInputText(text: String) {
        val length = text.length
        // The map key is used as the character index: "12" on four boxes fills boxes 0 and 1 and
        // leaves boxes 2 and 3 as they were.
        for ((index, box) in cpCodeBoxes.codeBoxViews) {
            val editText = box.findViewById<EditText>(R.id.item_cell_code_box_text)
            if (editText != null && index < length) {
                editText.setText(text[index].toString())
            }
        }
    }

    /**
     * Set all the created boxes to empty string {@code ""}
     */
    fun clearInput() {
        val editTexts = cpCodeBoxes.codeBoxViews.values.map { it.findViewById<EditText>(R.id.item_cell_code_box_text) }
        for (editText in editTexts) {
            editText.text.clear()
        }
    }

    fun setBoxesEnabled(enabled: Boolean) = cpCodeBoxes.setBoxesEnabled(enabled)

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CPCodeBoxesLayout)
        // These defaults stand for any attribute not set in XML.
        val config = CodeBoxesController.CodeBoxLayoutModel().apply {
            cellCount = 1
            cellWidth = 0f
            cellHeight = 0f
            layoutId = -1
            stateClosedColor = -1
            stateFocusedColor = -1
            dividerLayoutId = -1
            dividerColor = -1
            dividerFocusedColor = -1
            backgroundId = -1
            textColor = -1
            textFocusedColor = -1
            textSize = 0f
            isFillBoxes = false
            cellMargin = 0f
            requestFocus = true
        }
        attributes.apply {
            val count = indexCount

            // indexCount covers only attributes present in the XML, and getIndex yields each one's
            // position in R.styleable.CPCodeBoxesLayout, which is what the numbers in the when
            // match.
            for (i in 0 until count) {
                val attr = getIndex(i)
                when(attr) {
                    0 ->
                        config.layoutId = getResourceId(attr, 0)

                    1 ->
                        config.backgroundId = getResourceId(attr, 0)

                    2 ->
                        config.textColor = getColor(attr, Color.WHITE)

                    3 ->
                        config.textFocusedColor = getColor(attr, Color.WHITE)

                    4 ->
                        config.cellHeight = getDimensionPixelOffset(attr, 0).toFloat()

                    5 ->
                        config.requestFocus = getBoolean(attr, false)

                    6 ->
                        config.dividerLayoutId = getResourceId(attr, 0)

                    7 ->
                        config.dividerColor = getColor(attr, Color.WHITE)

                    8 ->
                        config.dividerFocusedColor = getColor(attr, Color.WHITE)

                    9 ->
                        config.cellCount = getInt(attr, 1)

                    10 ->
                        config.cellMargin = getDimensionPixelOffset(attr, 0).toFloat()

                    11 ->
                        config.stateClosedColor = getColor(attr, Color.WHITE)

                    12 ->
                        config.stateFocusedColor = getColor(attr, Color.WHITE)

                    13 -> {
                        // Converts pixels to scaled units: 48 px at scaledDensity 3.0 gives 16.
                        // getDimensionPixelOffset truncates before the division.
                        config.textSize = Math.round(getDimensionPixelOffset(attr, 0) /
                                context.resources.displayMetrics.scaledDensity).toFloat()
                    }

                    14 ->
                        config.cellWidth = getDimensionPixelOffset(attr, 0).toFloat()

                    15 ->
                        config.isFillBoxes = getBoolean(attr, false)

                    else -> {}
                }
            }
        }

        // Recycled once all values are copied out; the TypedArray must not be read after this.
        attributes.recycle()
        val controller = CodeBoxesController(context, this, config)
        controller.initialize(0)

        // Post a delayed action on the first code box
        val firstBox = controller.getCodeBox(0)
        // If there is no first box, nothing is posted; otherwise the action runs 300 ms later
        // through that view's message queue.
        firstBox?.postDelayed(DeferredViewAction(firstBox, 0), 300L)
        // Until this line cpCodeBoxes is unset, so no public member may run before the constructor
        // returns.
        cpCodeBoxes = controller
    }
}
