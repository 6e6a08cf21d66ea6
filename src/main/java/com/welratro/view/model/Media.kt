/*
 * Serializable media entry; path, title and the last-played id (default 999) stay mutable after
 * construction.
 */
package com.welratro.view.model

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Media(
    var path: String,
    val desc: String,
    var title: String,
    val duration: String,
    val head: String,
    @Expose(serialize = false)
    var lastPlayMusicId: Int = 999
):Serializable
