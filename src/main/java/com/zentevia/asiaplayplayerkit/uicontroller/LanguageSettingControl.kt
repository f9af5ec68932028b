package com.zentevia.asiaplayplayerkit.uicontroller

import android.view.View

interface LanguageSettingControl {
    fun setTriggerListener(clickListener: View.OnClickListener?)

    /**
     * Set the item list to select
     */
    fun launch(languageList: List<String>)

    /**
     * To enable the view InterActivity
     */
    fun enable(enable: Boolean)

    /**
     * The panel the control shows when open.
     */
    enum class State {
        SUBTITLE
    }

    fun isOpened(): Boolean

    fun setState(state: State)

    fun close()

    /**
     * Receives the key of the item the user picked from the subtitle list.
     */
    fun interface SubtitleSelectedListener {
        fun onItemSelect(itemKey: String)
    }


}
