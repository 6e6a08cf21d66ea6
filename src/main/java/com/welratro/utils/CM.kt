/*
 * Gathers stateless helpers that activities call directly. They cover animated activity starts and
 * finishes, date formatting and parsing with the CV locale, a connectivity check, and typed
 * SharedPreferences access in a package-named file. Retrofit responses are decoded into a
 * caller-supplied model class, with synthetic JSON built around a "Message" field when there is no
 * usable body. Web errors are turned into an optional OK dialog. getResponse depends on
 * WebServiceClient.retrofitClient being set before it runs, so that error bodies can be converted.
 */
package com.welratro.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.welratro.R
import com.welratro.retrofit.WebServiceClient
import com.welratro.view.activity.ExitAppActivity
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object CM {

    var SELECTED_DATE_STORE = ""

    /**
     * overridePendingTransition is called right after startActivity or finish so it applies to
     * that transition; the same pairing recurs in the helpers below.
     */
    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
        activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
    }

    fun startActivity(intent: Intent, activity: Activity) {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
    }

    fun startActivityFadeIn(intent: Intent, activity: Activity) {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * An enter animation of 0 leaves the revealed activity still; only the finishing one animates
     * out.
     */
    fun finishActivityFadeOut(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, R.anim.fade_out)
    }

    fun startBottomToTopActivity(intent: Intent, activity: Activity) {
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.push_in_from_bottom,
            R.anim.push_out_to_top
        )
    }

    fun finishCalenderActivity(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, R.anim.push_out_to_bottom)
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
        activity.overridePendingTransition(0, R.anim.push_out_to_left)
    }

    fun getCurrentDate(dateFormat: String): String {

        val c = Calendar.getInstance()
        return getDate(c.timeInMillis, dateFormat)
    }

    /**
     * Calendar.getInstance uses the default time zone, so the formatted text shows local time.
     */
    private fun getDate(milliSeconds: Long, dateFormat: String): String {

        val format = SimpleDateFormat(dateFormat, CV.LOCALE_USE_DATE_FORMAT)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return format.format(calendar.time)
    }

    /**
     * Returns "" for null or empty input. If parsing with oldPattern throws, the exception is
     * caught and the input is returned unchanged. If the parse yields null, null is returned.
     */
    fun convertDateFormat(oldPattern: String, newPattern: String, dateString: String?): String? {

        var dateToReturn = dateString
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return ""
        }

        // Input already in newPattern, and not in oldPattern, is returned unchanged, so repeated
        // conversion is harmless.
        if (isValidDate(dateString, newPattern) && !isValidDate(dateString, oldPattern)) {
            return dateString // existing format
        }

        // This parser stays lenient, unlike the strict check in isValidDate.
        val sdf = SimpleDateFormat(oldPattern, CV.LOCALE_USE_DATE_FORMAT)

        try {
            val date = sdf.parse(dateString)
            val df = SimpleDateFormat(newPattern, CV.LOCALE_USE_DATE_FORMAT)
            dateToReturn = if (date != null) df.format(date) else null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dateToReturn
    }


    /**
     * Gives epoch milliseconds. It returns 0 both for null or empty input and for text that fails
     * to parse, because the exception is caught and milliSeconds keeps its initial 0.
     */
    fun convertDateFormat(oldPattern: String, dateString: String?): Long {
        var milliSeconds: Long = 0

        if (dateString == null || dateString.isEmpty()) {
            return milliSeconds
        }

        val sdf = SimpleDateFormat(oldPattern, CV.LOCALE_USE_DATE_FORMAT)

        try {
            val date = sdf.parse(dateString)
            milliSeconds = date!!.time

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return milliSeconds
    }


    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13. parse(String) may stop
     * before the end of the text, so trailing characters after a valid prefix still count as
     * valid. The trim removes control characters as well as spaces.
     */
    private fun isValidDate(inDate: String, pattern: String): Boolean {
        val dateFormat = SimpleDateFormat(pattern, CV.LOCALE_USE_DATE_FORMAT)
        dateFormat.isLenient = false

        try {
            dateFormat.parse(inDate.trim { it <= ' ' })
        } catch (e: ParseException) {
            return false
        }

        return true
    }

    /**
     * A null context or no ConnectivityManager gives false. Otherwise the first network that has
     * internet capability, is validated and runs over Wi-Fi, cellular or Ethernet returns true.
     * Networks on other transports never count.
     */
    fun isInternetAvailable(context: Context?): Boolean {

        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (connectivityManager != null) {
            for (network in connectivityManager.allNetworks) {
                connectivityManager.getNetworkCapabilities(network)?.let { nc ->
                    if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Writes to the same package-named private file that getSp reads. Values that are not Int,
     * Long, Float, String or Boolean are skipped, yet apply() still runs with nothing queued.
     */
    fun setSp(activity: Context, key: String, value: Any) {
        val pre = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        val editor = pre?.edit()
        when (value) {
            is Int -> editor?.putInt(key, value)
            is Long -> editor?.putLong(key, value)
            is Float -> editor?.putFloat(key, value)
            is String -> editor?.putString(key, value)
            is Boolean -> editor?.putBoolean(key, value)
        }
        editor?.apply()
    }

    /**
     * The type of defaultValue picks the getter, so a key must be read with a default of the same
     * type it was stored with. Any default other than Int, Long, String or Boolean is cast to
     * Float.
     */
    fun getSp(activity: Context, key: String, defaultValue: Any): Any? {
        val pre = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        return when (defaultValue) {
            is Int -> pre.getInt(key, defaultValue)
            is Long -> pre.getLong(key, defaultValue)
            is String -> pre.getString(key, defaultValue)
            is Boolean -> pre.getBoolean(key, defaultValue)
            else -> pre.getFloat(key, defaultValue as Float)
        }
    }


    fun showMessageOK(context: Activity, title: String, message: String, okListener: DialogInterface.OnClickListener?) {

        // A null okListener still leaves a working OK button, because AlertDialog buttons dismiss
        // the dialog after their listener.
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message).setPositiveButton(context.resources.getString(R.string.common_ok), okListener)
        // An empty title leaves the dialog with a message only.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)

        builder.create()
        builder.show()
    }


    /**
     * ConnectException, UnknownHostException and SocketTimeoutException are all IOException
     * subclasses, so the result is true for any IOException.
     */
    fun isKnownException(t: Throwable): Boolean {
        return t is ConnectException || t is UnknownHostException || t is SocketTimeoutException || t is IOException
    }

    /**
     * 2xx responses give the body, or the generic error model if the body is null. A 500 with a
     * body of known, non-zero length gives the generic error. A 500 with an empty or
     * unknown-length body gives a model built from {"Message": HTTP reason}. Any other code is
     * decoded from its error body with the Retrofit converter, so a 404 carrying JSON becomes T.
     * An IOException during conversion falls back to the generic error.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(JSONException::class)
    fun <T> getResponse(tResponse: Response<T>, tClass: Class<T>): T {
        return if (tResponse.code() in 200..299) {
            tResponse.body() ?: errorJson(tClass)
        } else {
            var error: T? = null
            // The converter is null while WebServiceClient.retrofitClient is unset; the non-500
            // branch then leaves error unset.
            val converter = WebServiceClient.retrofitClient?.responseBodyConverter<T>(tClass, arrayOfNulls<Annotation>(0))
            try {
                if (tResponse.code() == CV.WS_STATUS_CODE_INTERNAL_SERVER_ERROR_500) {
                    // A 500 error body of known, non-zero length is reported as a generic network error
                    if (tResponse.errorBody() != null && tResponse.errorBody()?.contentLength() != 0L && tResponse.errorBody()?.contentLength() != -1L) {
                        return errorJson(tClass)
                    }
                    val error1 = JSONObject()
                    error1.put("Message", tResponse.raw().message())
                    error = GsonBuilder().create().fromJson<T>(error1.toString(), tClass)
                } else if (tResponse.errorBody() != null && converter != null) {
                    error = converter.convert(tResponse.errorBody()!!)
                }
                // When no branch assigned error, this unchecked cast passes null through to the
                // caller.
                error as T
            } catch (e: IOException) {
                e.printStackTrace()
                errorJson(tClass)
            }
        }
    }

    @Throws(JSONException::class)
    private fun <T> errorJson(tClass: Class<T>): T {
        val jsonObject = JSONObject()
        jsonObject.put("Message", "Due to network connection error we're having trouble.")
        return GsonBuilder().create().fromJson(jsonObject.toString(), tClass)
    }

    /**
     * A null activity is reported as an error without showing anything. An empty message is
     * replaced by msg_network_error before delegating.
     */
    fun isErrorInWebResponse(
        activity: Activity?,
        statusCode: Int,
        message: String,
        isDialogDisplay: Boolean
    ): Boolean {
        if (activity == null) {
            return true
        }
        var message = message
        val strMessage = activity.resources.getString(R.string.msg_network_error)
        message = if (TextUtils.isEmpty(message)) strMessage else message
        return isErrorInWebResponseWithoutErrorDialog(activity, message, statusCode, isDialogDisplay)
    }

    private fun isErrorInWebResponseWithoutErrorDialog(
        activity: Activity,
        strMessage: String,
        statusCode: Int,
        isDialogDisplay: Boolean
    ): Boolean {
        var err = false
        var message = strMessage

        // Only exactly 200 counts as success, so other 2xx codes such as 201 are treated as
        // errors.
        if (statusCode != CV.WS_STATUS_CODE_SUCCESS_200) {
            err = true
        }
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.msg_network_error)
        }

        // The dialog appears only for errors, and only when the caller asks for it; the return
        // value is the same either way.
        if (err) {
            if (isDialogDisplay) {
                CM.showMessageOK(
                    activity,
                    "",
                    message, null
                )
            }

        }

        return err
    }


    /**
     * On API 33 and above, the PackageInfoFlags overload is used. A missing package gives "0.0",
     * while a null versionName makes the !! throw.
     */
    fun getCurrentAppVersionName(mActivity: Activity): String {
        var curVersion: String
        try {
            val pInfo =
                if (Build.VERSION.SDK_INT >= 33) {
                    mActivity.packageManager.getPackageInfo(
                        mActivity.packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                    )

                } else {
                    mActivity.packageManager.getPackageInfo(mActivity.packageName, 0)
                }

            curVersion = pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            curVersion = "0.0"
        }

        return curVersion
    }

    fun showPopupExitDialog(mActivity: Activity?) {

        // Nothing is shown for a null or finishing activity, so the builder never gets a dead
        // window.
        if (mActivity == null || mActivity.isFinishing) return

        AlertDialog.Builder(mActivity)
            .setCancelable(false)
            .setMessage(mActivity.resources?.getString(R.string.msg_exitapp)).setPositiveButton(
                mActivity.resources?.getString(R.string.common_ok)
            ) { dialog, which ->
                dialog.dismiss()
                val settingintent =
                    Intent(mActivity, ExitAppActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mActivity.startActivity(settingintent)
            }.setNegativeButton(
                mActivity.resources?.getString(R.string.common_cancel)
            ) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * True only when the package exposes a launch intent; installed packages without a launcher
     * entry report false.
     */
    fun isAppInstalled(activity: Context, packageName: String): Boolean {
        val pm = activity.packageManager
        return pm.getLaunchIntentForPackage(packageName) != null
    }

}
