/*
 * Shows the inflated progress layout on a title-less, transparent window, so only the layout's own
 * drawing is visible. cancelable decides whether back or a touch outside dismisses it.
 */
package com.welratro.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.welratro.databinding.KcsProgressDialogBinding

/**
 * The loading dialog of BaseActivity.showKcsDialog: kcs_progress_dialog on a clear window.
 */
class KcsProgressDialog(context: Context, cancelable: Boolean) : Dialog(context) {

    val binding: KcsProgressDialogBinding = KcsProgressDialogBinding.inflate(LayoutInflater.from(context))

    init {
        // requestWindowFeature must run before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCancelable(cancelable)
    }
}
