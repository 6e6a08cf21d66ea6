/*
 * Immutable data class holding ten non-null strings: date references, tithi texts and remarks, and
 * the previous and next dates.
 */
package com.welratro.view.model

data class Day(
    val date_ref: String,
    val tithi: String,
    val date_ref1: String,
    val tithi_New: String,
    val tithi_specialtithi: String,
    val tithi_remark1: String,
    val tithi_remark2: String,
    val previous_date: String,
    val next_date: String,
    val nextdaytithi: String

)
