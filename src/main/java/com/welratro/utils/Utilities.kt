package com.welratro.utils

class Utilities {

    /**
     * Function to convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds
     */
    fun milliSecondsToTimer(milliseconds: Int): String {
        var finalTimerString = ""
        var secondsString = ""
        // Convert total duration into time
        val hours = milliseconds / (1000 * 60 * 60)
        val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (milliseconds % (1000 * 60 * 60) % (1000 * 60) / 1000)
        // Add hours if there
        if (hours > 0) {
            finalTimerString = "$hours:"
        }
        // Prepending 0 to seconds if it is one digit
        secondsString = if (seconds < 10) "0$seconds" else "" + seconds
        // Prepending 0 to minutes if it is one digit after the hours
        val minutesString = if (hours > 0 && minutes < 10) "0$minutes" else "" + minutes
        return "$finalTimerString$minutesString:$secondsString"
    }

}
