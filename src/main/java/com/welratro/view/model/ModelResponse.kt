/*
 * Response carrying status codes, a message, one Day and FullData entries.
 */
package com.welratro.view.model

data class ModelResponse(
    val Status: Int,
    val StatusCode: Int,
    val Message: String,
    val day: Day,
    val FullData: List<FullData>
)
