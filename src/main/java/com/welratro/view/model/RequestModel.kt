/*
 * Request parameters, all strings defaulting to empty, set only as needed.
 */
package com.welratro.view.model

data class RequestModel(
    var actionName: String = "", var timediff: String = "",
    var s_dt: String = "", var deviceWidth: String = "", var deviceHeight: String = ""
)
