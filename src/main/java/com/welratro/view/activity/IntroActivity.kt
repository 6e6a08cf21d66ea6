/*
 * Shows a single intro image in a ViewPager; tapping it passes INTRO_SCREEN as true to CM.setSp
 * and opens MainActivity through CM.startActivityFadeIn. SplashActivity reads the same key at
 * launch and picks MainActivity over this screen once it is true.
 */
package com.welratro.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.welratro.R
import com.welratro.databinding.ActivityIntroBinding
import com.welratro.utils.CM

class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    private lateinit var mActivity: IntroActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView(R.layout.activity_intro)
        mActivity = this
        init()
    }

    private fun init() {
        mBinding.viewPage.adapter = ImageAdapter()
    }

    /**
     * Page count equals sliderImageId.size, one here. Each page's ImageView is also its key
     * object, which isViewFromObject compares by equality and destroyItem removes from the
     * container.
     */
    inner class ImageAdapter : PagerAdapter() {

        private val sliderImageId = intArrayOf(R.drawable.ic_intro)

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(mActivity)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(sliderImageId[position])
            container.addView(imageView, 0)
            // The tap does not finish this activity; only the flag is set and MainActivity
            // started.
            imageView.setOnClickListener {
                CM.setSp(mActivity, "INTRO_SCREEN", true)
                val intent = Intent(mActivity, MainActivity::class.java)
                CM.startActivityFadeIn(intent, mActivity)
            }
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as ImageView)
        }

        override fun getCount(): Int {
            return sliderImageId.size
        }
    }

    override fun onRequestGranted(requestCode: Int, perms: List<String>) {
    }

}
