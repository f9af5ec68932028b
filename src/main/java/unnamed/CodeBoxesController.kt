package unnamed

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.view.CPCodeBoxesLayout

/**
 * 負責控制基本的輸入框邏輯行為
 */
class CodeBoxesController(
        val context: Context,
        val codeBoxesLayout: CPCodeBoxesLayout,
        val config: CPCodeBoxLayoutModel,
) {
    var listener: CodeListener? = null
    val binding: CodeBoxesBinding = CodeBoxesBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.layout_cp_code_boxes, codeBoxesLayout, false))
    /**
     * Keys run from 0 until codeLength. Any other index returns null, so the methods below then do
     * nothing.
     */
    val boxViews: HashMap<Int, View> = hashMapOf()

    init {
        val codeLength = config.codeLength
        // At least one box is required. A length of 0 or less throws before any view is built.
        if (codeLength < 1) {
            throw IllegalArgumentException("IllegalCodeLength")
        }
        // 生成輸入框模型( codeLength 為 0~n )，並保存其模型位置狀態
        (0 until codeLength).forEach { i ->
            val boxView = ItemCellCodeBoxViewBinding
                    .bind(LayoutInflater.from(context).inflate(R.layout.item_cell_code_box_view, binding.cpCodeBoxContainer, false))
            //設置邊界
            if (config.spacingSize > 0 && i > 0) {
                (boxView.root.layoutParams as LinearLayout.LayoutParams).run {
                    // The first box gets no left margin, so spacing only falls between boxes. For
                    // example, 4 boxes give 3 gaps.
                    setMargins(config.spacingSize.toInt(), 0, 0, 0)
                    // The params are assigned back so the new margin takes effect.
                    boxView.root.layoutParams = this
                }
            }
            boxView.itemCellCodeBoxText.run {
                //設置長寬
                if (config.width > 0 && config.height > 0) {
                    // This is applied only when both sizes are positive. Otherwise the size from
                    // the layout resource is kept.
                    layoutParams = ViewGroup.LayoutParams(config.width.toInt(), config.height.toInt())
                }
                //背景
                if (config.backgroundDrawableRes != 0) {
                    setBackgroundResource(config.backgroundDrawableRes)
                }
                //文字尺寸
                if (config.textSize > 0) {
                    textSize = config.textSize
                }
                //文字色彩
                if (config.textColor != 0) {
                    setTextColor(config.textColor)
                }
                //輸入提示文字色彩
                if (config.textHintColor != 0) {
                    setHintTextColor(config.textHintColor)
                }
                //輸入提示文字
                if (config.numberTextHint) {
                    // Hints are 1-based, so box 0 shows "1".
                    hint = (i + 1).toString()
                }
                // setBoxesEnabled reads this tag back and casts it to Int.
                setTag(R.id.KEY_LIST_ITEM_INDEX, i)
                //只允許輸入一碼並且允許刪除
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                // 是否隱藏輸入的pin碼
                inputType = if (config.hidePinCode) {
                    // The password variation only masks input when combined with the number class.
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
                } else {
                    InputType.TYPE_CLASS_NUMBER
                }
                // This stops the full-screen extract editor from covering the boxes in landscape.
                imeOptions = IME_FLAG_NO_EXTRACT_UI
                setOnEditorActionListener(SearchActionListener(this@CodeBoxesController))
                onFocusChangeListener = BoxFocusChangeListener(this@CodeBoxesController)
                addTextChangedListener(OtpTextWatcher(this@CodeBoxesController, i))
                setOnKeyListener(BoxKeyListener(this, i, this@CodeBoxesController))
            }
            boxViews[i] = boxView.root
            binding.cpCodeBoxContainer.addView(boxView.root)
        }
        // The container is attached only after every box has been added to it.
        codeBoxesLayout.addView(binding.root)
    }

    /**
     * 重置輸入位置外觀
     */
    fun resetBoxStyle(index: Int) {
        boxViews[index]?.run {
            findViewById<TextView>(R.id.item_cell_code_box_text)?.run {
                // In these style methods, -1 means no value, and the attribute is left unchanged.
                config.backgroundDrawableRes.let { id ->
                    if (id != -1) setBackgroundResource(id)
                }
                config.textColor.let { color ->
                    if (color != -1) setTextColor(color)
                }
                config.textHintColor.let { color ->
                    if (color != -1) setHintTextColor(color)
                }
            }
        }
    }

    /**
     * 取得指定位置的輸入框
     */
    fun getBox(index: Int): EditText? {
        // Returns null for an index outside 0 until codeLength.
        return boxViews[index]?.findViewById(R.id.item_cell_code_box_text)
    }

    /**
     * 套用指定位置輸入框的強調樣式
     */
    fun highlightBox(index: Int) {
        boxViews[index]?.findViewById<EditText>(R.id.item_cell_code_box_text)?.run {
            config.highlightBackgroundDrawableRes.let { id ->
                if (id != -1) setBackgroundResource(id)
            }
            config.highlightTextColor.let { color ->
                if (color != -1) setTextColor(color)
            }
            config.highlightTextHintColor.let { color ->
                if (color != -1) setHintTextColor(color)
            }
        }
    }

    /**
     * 為 true 時套用所有輸入框的錯誤樣式，否則重置樣式
     */
    fun setBoxesEnabled(isEnable: Boolean) {
        boxViews.values.map {
            it.findViewById<EditText>(R.id.item_cell_code_box_text).getTag(R.id.KEY_LIST_ITEM_INDEX) as Int
        }.forEach { index ->
            if (isEnable) {
                boxViews[index]?.findViewById<EditText>(R.id.item_cell_code_box_text)?.run {
                    config.errorBackgroundDrawableRes.let { id ->
                        if (id != -1) setBackgroundResource(id)
                    }
                    config.errorTextColor.let { color ->
                        if (color != -1) setTextColor(color)
                    }
                    config.errorTextHintColor.let { color ->
                        if (color != -1) setHintTextColor(color)
                    }
                }
            } else {
                resetBoxStyle(index)
            }
        }
    }

    data class CPCodeBoxLayoutModel(
            var codeLength: Int,
            var width: Float,
            var height: Float,
            var backgroundDrawableRes: Int,
            var textColor: Int,
            var textHintColor: Int,
            var highlightBackgroundDrawableRes: Int,
            var highlightTextColor: Int,
            var highlightTextHintColor: Int,
            var errorBackgroundDrawableRes: Int,
            var errorTextColor: Int,
            var errorTextHintColor: Int,
            var textSize: Float,
            var numberTextHint: Boolean,
            var spacingSize: Float,
            var hidePinCode: Boolean,
    )

    interface CodeListener {
        fun onCodeFilled()

        fun onCodeCleared()
    }
}
