/*
 * Token request parameters; every field is a mutable string that defaults to empty.
 */
package com.welratro.view.model

data class RequestTokenModel(
    var actionName: String = "", var device: String = "",
    var imei: String = "", var token: String = "", var action: String = "", var timezoneoffset: String = "",
    var categories: String = ""
)
