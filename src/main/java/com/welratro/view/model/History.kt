/*
 * Immutable record of one history entry, holding its id, date parts, calendar fields and content
 * as non-null strings.
 */
package com.welratro.view.model

import java.io.Serializable

/**
 * Being Serializable lets the History list inside FullData be serialized along with it.
 */
data class History (
    val hi_id:String,
    val hi_ce:String,
    val hi_eday:String,
    val hi_emonth:String,
    val hi_dayname:String,
    val hi_vsamvat:String,
    val hi_tithi:String,
    val hi_sudvad:String,
    val hi_gmonth:String,
    val hi_content:String,
    val dt:String
):Serializable
