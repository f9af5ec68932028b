package com.zentevia.asiaplay.accountflow.model

/**
 * The icon shown beside a message snackbar.
 */
enum class SnackbarIconType {
    OK,
    CANCEL,
    NONE,
}
