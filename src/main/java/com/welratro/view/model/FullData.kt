/*
 * Serializable record for one content item, with its text and media fields plus nested History and
 * Media lists.
 */
package com.welratro.view.model

import java.io.Serializable

data class FullData(
    val type: String,
    val main_title: String,
    val path: String,
    val thumbs: String,
    val desc: String,
    val place: String,
    val title: String,
    val author: String,
    val id: String,
    val duration: String ="00:00",
    val History: List<History>,
    val media: List<Media>

):Serializable
