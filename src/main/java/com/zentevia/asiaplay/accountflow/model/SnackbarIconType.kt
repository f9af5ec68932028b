package com.zentevia.asiaplay.accountflow.model

/**
 * The status icon a message snackbar shows before its text: a check, a warning, or none.
 */
enum class SnackbarIconType {
    OK,
    CANCEL,
    NONE,
}
