/*
 * Data holder for a failed URL and its error messages; not throwable.
 */
package com.solletor.lib_getlink_for_browser.model

data class GetVideoException(
    val video_url: String? = null,
    val error_message: String? = null,
    val full_error_message: String? = null
)
