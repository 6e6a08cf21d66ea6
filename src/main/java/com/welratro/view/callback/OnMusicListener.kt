/*
 * Callback interface with a single method that receives a nullable path and an integer position.
 */
package com.welratro.view.callback

interface OnMusicListener {
    fun onOkClick(path: String?, position: Int)
}
