package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI
import android.widget.EditText
import android.widget.LinearLayout
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.databinding.LayoutCpCodeBoxesBinding
import com.zentevia.asiaplay.view.CPCodeBoxesLayout

/**
 * 負責控制基本的輸入框邏輯行為
 *
 * Builds config.cellCount one-digit boxes in a row inside codeBoxesLayout. Typing a digit moves
 * on to the next box and, in the last one, reports the code complete; the IME's done action
 * reports it complete too; deleting in an empty box goes back one box. setBoxesEnabled(true)
 * activates every box, which the box backgrounds show as the warning look.
 */
class CodeBoxesController(
        val context: Context,
        val codeBoxesLayout: CPCodeBoxesLayout,
        @JvmField val config: CodeBoxLayoutModel,
) {
    @JvmField var listener: CodeBoxListener? = null
    val binding: LayoutCpCodeBoxesBinding = LayoutCpCodeBoxesBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.layout_cp_code_boxes, codeBoxesLayout, false))
    /**
     * Keys run from 0 until cellCount. Any other index returns null, so the methods below then do
     * nothing.
     */
    val codeBoxViews: LinkedHashMap<Int, View> = linkedMapOf()
    private val dividerViews: HashMap<Int, View> = hashMapOf()

    init {
        val cellCount = config.cellCount
        // At least one box is required. A count of 0 or less throws before any view is built.
        if (cellCount < 1) {
            throw IllegalArgumentException("IllegalCodeLength")
        }
        val inflater = LayoutInflater.from(context)
        val container = binding.cpCodeBoxContainer
        // 生成輸入框模型( cellCount 為 0~n )，並保存其模型位置狀態
        (0 until cellCount).forEach { i ->
            // A divider, when one is given, sits between two boxes.
            if (i > 0 && config.dividerLayoutId > 0) {
                val divider = inflater.inflate(config.dividerLayoutId, container, false)
                if (config.dividerColor != -1) divider.setBackgroundColor(config.dividerColor)
                dividerViews[i - 1] = divider
                container.addView(divider)
            }
            val layoutId = if (config.layoutId > 0) config.layoutId else R.layout.item_cell_code_box_view
            val boxView = inflater.inflate(layoutId, container, false)
            //設置邊界
            val params = (boxView.layoutParams as? LinearLayout.LayoutParams)
                    ?: LinearLayout.LayoutParams(boxView.layoutParams)
            //設置長寬
            if (config.cellWidth > 0) params.width = config.cellWidth.toInt()
            if (config.cellHeight > 0) params.height = config.cellHeight.toInt()
            if (config.isFillBoxes) {
                // Boxes share the row's width equally.
                params.width = 0
                params.weight = 1f
            }
            // The first box gets no start margin, so the margin only falls between boxes.
            if (config.cellMargin > 0 && i > 0) params.marginStart = config.cellMargin.toInt()
            boxView.layoutParams = params

            boxView.findViewById<EditText>(R.id.item_cell_code_box_text)?.run {
                //背景
                if (config.backgroundId > 0) {
                    setBackgroundResource(config.backgroundId)
                }
                //文字尺寸
                if (config.textSize > 0) {
                    textSize = config.textSize
                }
                // setBoxesEnabled and the listeners read this tag back as the box's index.
                setTag(R.id.KEY_LIST_ITEM_INDEX, i)
                //只允許輸入一碼並且允許刪除
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                // The password variation only masks input when combined with the number class.
                inputType = InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
                // This stops the full-screen extract editor from covering the boxes in landscape.
                imeOptions = IME_ACTION_DONE or IME_FLAG_NO_EXTRACT_UI
                setOnEditorActionListener(SearchActionListener(this@CodeBoxesController))
                setOnFocusChangeListener { _, hasFocus -> applyBoxStyle(i, hasFocus) }
                addTextChangedListener(OtpTextWatcher(this@CodeBoxesController, i))
                setOnKeyListener { _, keyCode, event ->
                    // Delete in an empty box clears the previous one and moves back to it.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                            && text.isEmpty() && i > 0) {
                        getBox(i - 1)?.run {
                            text.clear()
                            requestFocus()
                        }
                        true
                    } else {
                        false
                    }
                }
            }
            codeBoxViews[i] = boxView
            container.addView(boxView)
            applyBoxStyle(i, false)
        }
        // The container is attached only after every box has been added to it.
        codeBoxesLayout.addView(binding.root)
    }

    /**
     * Gives box index the focused look, and the focus too when config.requestFocus is set.
     */
    fun initialize(index: Int) {
        applyBoxStyle(index, true)
        if (config.requestFocus) {
            getBox(index)?.requestFocus()
        }
    }

    fun getCodeBox(index: Int): View? = codeBoxViews[index]

    /**
     * 取得指定位置的輸入框
     */
    fun getBox(index: Int): EditText? {
        // Returns null for an index outside 0 until cellCount.
        return codeBoxViews[index]?.findViewById(R.id.item_cell_code_box_text)
    }

    /**
     * 套用指定位置輸入框的樣式：-1 means no value, and the attribute is left unchanged.
     */
    fun applyBoxStyle(index: Int, focused: Boolean) {
        getBox(index)?.run {
            val textColor = if (focused) config.textFocusedColor else config.textColor
            if (textColor != -1) setTextColor(textColor)
            val stateColor = if (focused) config.stateFocusedColor else config.stateClosedColor
            if (stateColor != -1) backgroundTintList = ColorStateList.valueOf(stateColor)
        }
        dividerViews[index]?.run {
            val dividerColor = if (focused) config.dividerFocusedColor else config.dividerColor
            if (dividerColor != -1) setBackgroundColor(dividerColor)
        }
    }

    /**
     * 為 true 時套用所有輸入框的錯誤樣式（activated），否則重置樣式
     */
    fun setBoxesEnabled(isEnable: Boolean) {
        codeBoxViews.keys.forEach { index ->
            getBox(index)?.isActivated = isEnable
        }
    }

    /**
     * The values CPCodeBoxesLayout reads from its attributes; -1 (or 0 for sizes) means not set.
     */
    class CodeBoxLayoutModel {
        @JvmField var cellCount: Int = 1
        @JvmField var cellWidth: Float = 0f
        @JvmField var cellHeight: Float = 0f
        @JvmField var layoutId: Int = -1
        @JvmField var stateClosedColor: Int = -1
        @JvmField var stateFocusedColor: Int = -1
        @JvmField var dividerLayoutId: Int = -1
        @JvmField var dividerColor: Int = -1
        @JvmField var dividerFocusedColor: Int = -1
        @JvmField var backgroundId: Int = -1
        @JvmField var textColor: Int = -1
        @JvmField var textFocusedColor: Int = -1
        @JvmField var textSize: Float = 0f
        @JvmField var isFillBoxes: Boolean = false
        @JvmField var cellMargin: Float = 0f
        @JvmField var requestFocus: Boolean = true
    }

    interface CodeBoxListener {
        /**
         * The last box got its digit, or the IME's done action was pressed.
         */
        fun onCodeComplete()

        fun onCodeChanged()
    }
}
