package com.zentevia.asiaplay.fragment.social

import android.widget.EditText

/**
 * The playlist editor's text fields and what each accepts: the title must not be blank, and no
 * field may be longer than its limit. An item's synopsis is the comment the invitation caps at 300
 * characters.
 */
enum class PlaylistEditorInputValidType(private val maxLength: Int, private val required: Boolean) {
    PlaylistTitle(50, true),
    PlaylistSynopsis(300, false),
    PlaylistItemSynopsis(300, false);

    fun maxLength(): Int = maxLength

    fun isTextValid(text: String?): Boolean {
        val value = text ?: ""
        if (required && value.isBlank()) return false
        return value.length <= maxLength
    }

    fun isInputValid(input: EditText): Boolean = isTextValid(input.text?.toString())
}
