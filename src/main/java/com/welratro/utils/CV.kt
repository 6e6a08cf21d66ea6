/*
 * Holds the app's shared constants in one object: package names, date patterns, intent and
 * preference keys, permission request codes, web-service names and status codes, content type
 * values and analytics labels. Besides these constants it keeps one mutable field,
 * ADAPTER_POSITION, which is process-wide state shared by every reader and writer.
 */
package com.welratro.utils

import java.util.Locale

/**
 * Shared constants; the preference keys and type values are matched by value elsewhere, so
 * changing one breaks those lookups.
 */
object CV {

    internal const val PACKAGE_NAME_YOUTUBE = "com.google.android.youtube"
    internal const val PACKAGE_NAME_MUSIC = "com.google.android.music"

    /**
     * A fixed locale, so a formatter built with it writes month names, such as the MMM in
     * DISPLAY_DATE, the same way whatever the device locale is.
     */
    val LOCALE_USE_DATE_FORMAT: Locale = Locale.US
    /**
     * Mutable and global: a value written anywhere is seen everywhere until the process restarts.
     */
    var ADAPTER_POSITION = 0

    internal const val DATE_FORMAT = "yyyy-MM-dd"
    internal const val DATE_FORMAT_APP = "yyyy/MM/dd"
    /**
     * hh together with a gives a 12-hour clock, so 15:05:09 prints as 03:05:09 PM.
     */
    internal const val DISPLAY_DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a"
    internal const val DISPLAY_DATE = "dd MMM yyyy"

    internal const val INTENT_DATA = "intent_data"
    const val PREF_FCM_CALL = "FCM_CALL"
    internal const val PREF_HEADER = "PREF_HEADER"
    internal const val PREF_DATE_CHANGE = "DATE_FLAG"
    internal const val PREF_INTRO_SCREEN = "INTRO_SCREEN"
    internal const val PREF_DATE_STORE = "DATE_STORE"
    internal const val PREF_FONT_CHANGE = "FONT_FLAG"
    internal const val PREF_FONT_SIZE = "FONT_SIZE"
    internal const val PREF_NIGHT_MODE = "NIGHT_MODE"
    internal const val PREF_DEVICE_TOKEN = "DEVICE_TOKEN"

    /**
     * BaseActivity.onPermissionsGranted compares against these two codes, and only results with
     * one of them reach onRequestGranted.
     */
    const val REQ_CODE_ASK_PERM_WRITE_EXTERNAL_STORAGE = 112
    const val REQ_CODE_ASK_PERM_POST_NOTIFICATION = 122

    internal const val BASE_URL = "https://services.example/Services/"
    internal const val WS_ACTION_NAME = "ds_v3"
    internal const val WS_TOKEN_ACTION = "ManageTokenforWelraTro"
    internal const val WS_STATUS_CODE_SUCCESS_200 = 200
    internal const val WS_STATUS_CODE_BAD_REQUEST_400 = 400
    internal const val WS_STATUS_CODE_BAD_GATEWAY = 502
    internal const val WS_STATUS_CODE_INTERNAL_SERVER_ERROR_500 = 500

    internal const val TYPE_IMAGE = 1
    internal const val TYPE_TEXT = 2
    internal const val TYPE_HISTORY_LIST = 3
    internal const val TYPE_MUSIC = 4
    internal const val TYPE_VIDEO = 5

    internal const val ANALYTICS_ACTION = "Action"
    internal const val ANALYTICS_ARCHIVE = "Daily Satsang Archive"
    internal const val ANALYTICS_DAILY_SATSANG = "Daily Satsang Dashboard"
    internal const val ANALYTICS_FONT_CHANGE = "Font Change"

    internal const val ANALYTICS_AUDIO_CLICK = "Audio Play"
    internal const val ANALYTICS_VIDEO_CLICK = "Video Play"
    internal const val ANALYTICS_PICTURE_CLICK = "Picture Click"

}
