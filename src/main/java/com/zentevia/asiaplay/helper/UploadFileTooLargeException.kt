/*
 * Signals that an image was still over the upload size limit after re-compression.
 */
package com.zentevia.asiaplay.helper

class UploadFileTooLargeException : Exception("File size is too large") {
}
