/*
 * Sets its layout and at once finishes, removing its task from the recent tasks list.
 */
package com.welratro.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welratro.R

class ExitAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exitapp)
        finishAndRemoveTask()
    }

}
