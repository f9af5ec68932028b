package unnamed

/** Whether starting the player keeps the preview session (a preview grant) or releases it. */
enum class StartPolicy {
    RetainPreview,
    DropPreview,
}
