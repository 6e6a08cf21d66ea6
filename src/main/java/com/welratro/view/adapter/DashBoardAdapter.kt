/*
 * Feeds a RecyclerView with FullData items and draws each one as an image, text, history, music or
 * video row. getItemViewType parses each item's type string to pick the row kind, with text as the
 * default. onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, so both
 * must use the same CV constants. Rows that hold lists clear their container and inflate one child
 * binding per entry on every bind, because holders are recycled. Clicks call back into
 * MainActivity, the OnMusicListener, a full-screen image dialog, a save dialog or a video intent.
 */
package com.welratro.view.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Layout
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.welratro.R
import com.welratro.databinding.RowHistoryBinding
import com.welratro.databinding.RowHistoryDetailBinding
import com.welratro.databinding.RowImageviewBinding
import com.welratro.databinding.RowMp3Binding
import com.welratro.databinding.RowMp3DetailBinding
import com.welratro.databinding.RowTextdetailBinding
import com.welratro.databinding.RowVideoBinding
import com.welratro.databinding.RowVideoDetailBinding
import com.welratro.photoview.PhotoView
import com.welratro.utils.CM
import com.welratro.utils.CV
import com.welratro.view.activity.MainActivity
import com.welratro.view.callback.OnMusicListener
import com.welratro.view.model.FullData
import com.google.android.gms.analytics.HitBuilders
import pl.droidsonroids.gif.GifImageView

/**
 * mActivity supplies the Glide context, string resources, the analytics tracker and the navigation
 * and permission calls; onclick receives play requests from music rows.
 */
class DashBoardAdapter(private val mActivity: MainActivity, private val onclick: OnMusicListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list in display order, changed only through clear and add, each of which sends the
     * matching notify call so the RecyclerView stays in step with it.
     */
    private val mFullDataList: ArrayList<FullData> = ArrayList()
    /**
     * Starts at -1, which is not a valid adapter position.
     */
    private var mPlayingPosition = -1
    /**
     * Shared Glide options for row thumbnails: the same drawable shows while loading and on error,
     * and fitCenter scales the image to fit inside the view without cropping.
     */
    private var requestOption = RequestOptions().placeholder(R.drawable.ic_splash_trans).error(R.drawable.ic_splash_trans).fitCenter()
    /**
     * Declared lateinit, so it can be read only after a music row has been bound; the play
     * handlers that read it are created in that same bind, right after it is set.
     */
    private lateinit var onMusicListener: OnMusicListener


    /**
     * Each view type gets its own layout and holder class; any value not listed gets the text row,
     * which matches the default in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CV.TYPE_IMAGE -> ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_imageview, parent, false))
            CV.TYPE_TEXT -> TextDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_textdetail, parent, false))
            CV.TYPE_HISTORY_LIST -> HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_history, parent, false))
            CV.TYPE_MUSIC -> MP3ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_mp3, parent, false))
            CV.TYPE_VIDEO -> VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video, parent, false))
            else -> TextDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_textdetail, parent, false))
        }
    }

    /**
     * Every position is removed at once, so the whole data set is reported as changed.
     */
    fun clear() {
        mFullDataList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends one item and notifies only its new last position; for example, with 3 items already
     * present the new one is inserted at index 3.
     */
    private fun add(r: FullData) {
        mFullDataList.add(r)
        notifyItemInserted(mFullDataList.size - 1)
    }

    /**
     * Appends in order through add, so each item sends its own insert notification; an empty list
     * changes nothing.
     */
    fun addAll(items: List<FullData>) {
        for (result in items) {
            add(result)
        }
    }


    override fun getItemCount(): Int {
        return mFullDataList.size
    }

    // 1 = image, 2 = text (also the fallback), 3 = history, 4 = mp3, 5 = video
    override fun getItemViewType(position: Int): Int {
        // Starts from the text type, so a null type or any number other than the four checked
        // below renders as text.
        var viewType = CV.TYPE_TEXT

        val data = mFullDataList[position]
        // A null type skips the parse and stays null, which equals none of the constants; a type
        // string that is not a whole number makes parseInt throw.
        val type = data.type?.let { Integer.parseInt(it) }
        if (type == CV.TYPE_IMAGE) {
            viewType = CV.TYPE_IMAGE
        } else if (type == CV.TYPE_HISTORY_LIST) {
            viewType = CV.TYPE_HISTORY_LIST
        } else if (type == CV.TYPE_MUSIC) {
            viewType = CV.TYPE_MUSIC
        } else if (type == CV.TYPE_VIDEO) {
            viewType = CV.TYPE_VIDEO
        }

        return viewType
    }


    /**
     * The view type is recomputed from the data rather than taken from the holder, then the holder
     * is cast; the cast holds because onCreateViewHolder built the holder for that same type. Each
     * branch resets whatever it appends to, since a recycled holder still carries the previous
     * item's content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fullData = mFullDataList[position]

        when (getItemViewType(position)) {
            CV.TYPE_IMAGE -> {


                val mImageViewHolder = holder as ImageViewHolder
                mImageViewHolder.mRowImageBinding?.model = fullData

                // The address line is hidden when place is null or empty, so a recycled row does
                // not keep showing an earlier item's address.
                if (!TextUtils.isEmpty(fullData.place)) {
                    mImageViewHolder.mRowImageBinding?.rowTxtAddress?.visibility = View.VISIBLE
                    mImageViewHolder.mRowImageBinding?.rowTxtAddress?.text = fullData.place
                } else {
                    mImageViewHolder.mRowImageBinding?.rowTxtAddress?.visibility = View.GONE
                }


                // The gif overlay shows while Glide loads; both listener callbacks hide it again,
                // and returning false lets Glide still put the image or the error drawable into
                // the view.
                mImageViewHolder.mRowImageBinding?.rowImgGif!!.visibility = View.VISIBLE

                Glide
                        .with(mActivity)
                        .load(fullData.path)
                        .apply(requestOption)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                mImageViewHolder.mRowImageBinding?.rowImgGif?.visibility = View.GONE
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                mImageViewHolder.mRowImageBinding?.rowImgGif?.visibility = View.GONE
                                return false
                            }

                        })
                        .into(mImageViewHolder.mRowImageBinding!!.rowImgMurtiDarshan)

                // position is captured when the row is bound; the listeners are set again on every
                // bind, so a reused holder always has the current position.
                mImageViewHolder.mRowImageBinding?.rowTxtMurtiDarshan?.setOnClickListener { mActivity.moveToSpecific(position) }

                // A tap logs an analytics event, moves MainActivity to this row and then opens the
                // full-screen viewer with the same path Glide loaded.
                mImageViewHolder.mRowImageBinding?.rowImgMurtiDarshan?.setOnClickListener {
                    mActivity.mTracker?.send(HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("Picture Click")
                            .build())

                    mActivity.moveToSpecific(position)

                    showFullImageDialog(fullData.path, mImageViewHolder.mRowImageBinding?.rowImgGif!!)
                }

                // Returning true consumes the long press, so the tap listener does not also fire.
                mImageViewHolder.mRowImageBinding?.rowImgMurtiDarshan?.setOnLongClickListener {
                    mActivity.moveToSpecific(position)

                    showDownloadDialog(mActivity, mImageViewHolder.mRowImageBinding!!.rowImgMurtiDarshan, fullData.path)

                    true
                }
            }
            CV.TYPE_TEXT -> {
                val textDetailViewHolder = holder as TextDetailViewHolder
                textDetailViewHolder.mRowTextBinding?.model = fullData

                // Clears text left from a recycled row before the appends below; without this the
                // new title and description would be added after the old ones.
                textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.text = ""
                textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.invalidate()
                try {
                    val title = fullData.title
                    val desc = fullData.desc
                    // Bold and centre spans cover only the title's length, so the description
                    // appended after the blank line keeps the view's normal style.
                    val spannableString = SpannableString(title)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)
                    spannableString.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannableString.length, 0)
                    textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.append(spannableString)
                    textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.append("\n\n")

                    // The author is shown only when there is a description; for example, title
                    // "A", description "B" and author "C" give "A", a blank line, "B", then "C" on
                    // the next line.
                    if (!TextUtils.isEmpty(desc)) {
                        textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.append(desc)
                        val author = fullData.author

                        if (!TextUtils.isEmpty(author)) {
                            textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.append("\n")
                            textDetailViewHolder.mRowTextBinding?.rowTxtTitleAndDesc?.append(author)
                        }
                    }
                } catch (e: Exception) {
                    // On an exception the row keeps whatever text was appended before it.
                    e.printStackTrace()
                }

                // An empty listener makes the title view clickable but gives the tap no action.
                textDetailViewHolder.mRowTextBinding?.rowTxtMurtiDarshan?.setOnClickListener { }
            }
            CV.TYPE_HISTORY_LIST -> {
                val mHistoryViewHolder = holder as HistoryViewHolder
                mHistoryViewHolder.mRowHistoryBinding?.model = fullData

                // The header drops "History of" and keeps the text before the first "VS"; for
                // example, "History of Holi VS 2075" gives " Holi " and the header reads " Holi
                // in History".
                var title = fullData.title
                title = title.replace("History of", "")

                val name = title?.substring(0, title.indexOf("VS"))
                mHistoryViewHolder.mRowHistoryBinding?.rowTxtMurtiDarshan!!.text = "$name in History"

                mHistoryViewHolder.mRowHistoryBinding?.rowTxtMurtiDarshan?.setOnClickListener { mActivity.moveToSpecific(position) }

                // Emptied first because a recycled holder still contains the previous item's
                // detail views.
                mHistoryViewHolder.mRowHistoryBinding?.rowLnrHistoryMain?.removeAllViews()

                mHistoryViewHolder.mRowHistoryBinding?.rowLnrHistoryMain?.let { it ->
                    val history = fullData.History

                    if (history != null) {
                        // This loop variable shadows the adapter position, so inside the loop
                        // position is the entry index; the click listener above has already
                        // captured the adapter position.
                        for (position in 0 until (history.size)) {
                            val singleHistory = history[position]

                            // Inflated with attachToRoot false, so rowLnrHistory only supplies
                            // layout params; the view is added to rowLnrHistoryMain by hand at the
                            // end of the loop.
                            val mRowHistoryDetailBinding: RowHistoryDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.row_history_detail, mHistoryViewHolder.mRowHistoryBinding?.rowLnrHistory, false)

                            val date = CM.convertDateFormat("MM/dd/yyyy hh:mm:ss a", "dd MMM yyyy", singleHistory.dt)
                            // Header text is the localized samvat label and year, then the
                            // formatted date, then the day name, separated by commas; the whole
                            // line is bolded below.
                            var content = mActivity.getString(R.string.vikram_samvat) + " " + singleHistory.hi_vsamvat + ", " + date + ", " + singleHistory.hi_dayname
                            val description = singleHistory.hi_content
                            val author = fullData.author

                            try {
                                val spannableString = SpannableString(content)
                                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, 0)
                                mRowHistoryDetailBinding.rowTxtDate.append(spannableString)

                                if (!TextUtils.isEmpty(description)) {
                                    mRowHistoryDetailBinding.rowTxtDate.append("\n")
                                    mRowHistoryDetailBinding.rowTxtDate.append(description)
                                }

                                // The author comes from the parent item, so every entry in one row
                                // repeats the same author line.
                                if (!TextUtils.isEmpty(author)) {
                                    mRowHistoryDetailBinding.rowTxtDate.append("\n")
                                    mRowHistoryDetailBinding.rowTxtDate.append(author)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // The divider shows under every entry but the last; with 3 entries,
                            // indexes 0 and 1 show it and index 2 hides it.
                            if (position == history.size - 1) {
                                mRowHistoryDetailBinding.rowView.visibility = View.GONE
                            } else {
                                mRowHistoryDetailBinding.rowView.visibility = View.VISIBLE
                            }

                            it.addView(mRowHistoryDetailBinding.root)
                        }
                    }
                }
            }
            CV.TYPE_MUSIC -> {

                // Copies the constructor listener into the field that the play handlers below
                // read.
                onMusicListener = onclick

                val mMP3ViewHolder = holder as MP3ViewHolder

                mMP3ViewHolder.mRowMP3Binding?.model = fullData

                // Cleared before rebuilding so a recycled row does not keep the previous item's
                // tracks.
                mMP3ViewHolder.mRowMP3Binding?.rowLnrMp3Main?.removeAllViews()

                val mediaList = fullData.media

                // One detail row is inflated per media entry; media is asserted non-null here, so
                // a music item must carry a media list.
                for (j in mediaList!!.indices) {
                    val singleMedia = mediaList[j]

                    val mRowMP3DetailBinding: RowMp3DetailBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.row_mp3_detail, mMP3ViewHolder.mRowMP3Binding?.rowLnrMp3, false)

                    mRowMP3DetailBinding.model = singleMedia

                    mRowMP3DetailBinding.rowTxtDetail.text = "Duration: " + singleMedia.duration

                    // A tap anywhere on the track row is forwarded to the play icon, so both paths
                    // run one handler.
                    mRowMP3DetailBinding.rowLnrMp3.setOnClickListener { mRowMP3DetailBinding.rowIvPlay.performClick() }

                    // Only tracks with a non-empty path are sent; the listener receives the track
                    // path and the adapter position of the whole row, not the track index j.
                    mRowMP3DetailBinding.rowIvPlay.setOnClickListener {
                        if (!TextUtils.isEmpty(singleMedia.path)) {
                            onMusicListener.onOkClick(singleMedia.path!!, position)
                        }
                    }

                    mMP3ViewHolder.mRowMP3Binding?.rowLnrMp3Main?.addView(mRowMP3DetailBinding.root)
                }
                mMP3ViewHolder.mRowMP3Binding?.rowTxtMainTitle?.setOnClickListener { }
            }
            CV.TYPE_VIDEO -> {
                val mVideoViewHolder = holder as VideoViewHolder

                mVideoViewHolder.mRowVideoBinding?.model = fullData

                // Cleared before rebuilding so a recycled row does not keep the previous item's
                // videos.
                mVideoViewHolder.mRowVideoBinding?.rowLnrVideoMain?.removeAllViews()

                val mediaList = fullData.media

                for (j in mediaList!!.indices) {
                    val singleMedia = mediaList[j]

                    val mRowVideoDetailBinding: RowVideoDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.row_video_detail, mVideoViewHolder.mRowVideoBinding?.rowLnrVideo, false)
                    mRowVideoDetailBinding.model = singleMedia

                    // The id is everything after the last slash in path; a path ending in
                    // "/abc123" gives "abc123", and a path with no slash gives the whole path
                    // because lastIndexOf returns -1.
                    val youtubeId = singleMedia.path.substring(singleMedia.path.lastIndexOf("/") + 1)

                    val youtubeUrl: String

                    // An empty id, as from a path ending in a slash, is swapped for a fixed id
                    // only when building the thumbnail URL; the click below still passes the
                    // extracted id.
                    if (!TextUtils.isEmpty(youtubeId)) {
                        youtubeUrl = mActivity.getString(R.string.youtube_thumbnail_url, youtubeId)
                    } else {
                        youtubeUrl = mActivity.getString(R.string.youtube_thumbnail_url, "LPShELGqDx4")
                    }

                    // Same overlay pattern as the image row: shown during the load and hidden by
                    // either callback, while returning false lets Glide fill the view.
                    mRowVideoDetailBinding.rowImgGif.visibility = View.VISIBLE
                    Glide
                            .with(mActivity)
                            .load(youtubeUrl)
                            .apply(requestOption)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    mRowVideoDetailBinding.rowImgGif.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    mRowVideoDetailBinding.rowImgGif.visibility = View.GONE
                                    return false
                                }

                            })

                            .into(mRowVideoDetailBinding.rowIvVideo)


                    // A tap logs an analytics event, then passes both the raw path and the
                    // extracted id; watchYoutubeVideo chooses which one to open.
                    mRowVideoDetailBinding.rowIvVideo.setOnClickListener {
                        mActivity.mTracker?.send(HitBuilders.EventBuilder()
                                .setCategory("Action")
                                .setAction("Video Play")
                                .build())

                        watchYoutubeVideo(singleMedia.path, youtubeId)
                    }

                    mVideoViewHolder.mRowVideoBinding?.rowLnrVideoMain?.addView(mRowVideoDetailBinding.root)
                }

                // Only the title tap moves MainActivity to this row; taps on the thumbnails open
                // the video instead.
                mVideoViewHolder.mRowVideoBinding?.rowTxtMainTitle?.setOnClickListener {
                    mActivity.moveToSpecific(position)
                }
            }
        }
    }

    /**
     * Each holder binds its layout once, when it is created; bind may return null, so the field is
     * nullable and onBindViewHolder reaches it through safe calls.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mRowImageBinding: RowImageviewBinding? = DataBindingUtil.bind(itemView)
    }

    inner class TextDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mRowTextBinding: RowTextdetailBinding? = DataBindingUtil.bind(itemView)
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mRowHistoryBinding: RowHistoryBinding? = DataBindingUtil.bind(itemView)
    }

    inner class MP3ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mRowMP3Binding: RowMp3Binding? = DataBindingUtil.bind(itemView)
    }

    /**
     * When CM.isAppInstalled returns true for the app package, the raw path is opened; otherwise a
     * watch URL is built from id. Either way an ACTION_VIEW intent is started from the activity.
     */
    private fun watchYoutubeVideo(url: String, id: String) {
        val appIntent: Intent
        if (CM.isAppInstalled(mActivity, "com.google.android.youtube")) {
            appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$id"))
        }
        mActivity.startActivity(appIntent)
    }

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mRowVideoBinding: RowVideoBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Shows the image in a borderless, full-screen dialog with a PhotoView. Back closes it but
     * outside touches do not, and a long press on the image opens the same save dialog as the row.
     */
    private fun showFullImageDialog(path: String?, rowImgGif: GifImageView) {
        val view = View.inflate(mActivity, R.layout.dialog_image, null)
        val dialog = Dialog(mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        // setLayout runs after setContentView, so the window is stretched to the full screen size.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)

        val imgClose = dialog.findViewById<AppCompatImageView>(R.id.dialogImgClose)
        val imgMurti = dialog.findViewById<PhotoView>(R.id.dialogImgMurti)

        Glide
                .with(mActivity)
                .load(path)
                .into(imgMurti)

        imgMurti.setOnLongClickListener {
            showDownloadDialog(mActivity, imgMurti, path)
            true
        }

        imgClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Runs a 500 ms circular reveal on popupParentRelLayout: with b true it grows from radius 0 to
     * the diagonal; with b false it shrinks to 0, then dismisses the dialog and hides the view
     * when the animation ends.
     */
    private fun revealShow(dialogView: View, b: Boolean, dialog: Dialog?, rowImgGif: GifImageView) {
        val popupParent = dialogView.findViewById<View>(R.id.popupParentRelLayout)

        val w = popupParent.width
        val h = popupParent.height

        // The end radius is the view's diagonal, so the circle reaches every corner from any start
        // point inside the view; for example, 300 by 400 gives 500.
        val endRadius = Math.hypot(w.toDouble(), h.toDouble()).toInt()

        // The centre is the horizontal middle of rowImgGif and a point 56 pixels below its bottom
        // edge, in its parent's coordinates.
        val startX = (rowImgGif.x + rowImgGif.width / 2).toInt()
        val startY = rowImgGif.y.toInt() + rowImgGif.height + 56

        if (b) {
            val revealAnimator = ViewAnimationUtils.createCircularReveal(popupParent, startX, startY, 0f, endRadius.toFloat())

            popupParent.visibility = View.VISIBLE
            revealAnimator.duration = 500
            revealAnimator.start()
        } else {
            val anim = ViewAnimationUtils.createCircularReveal(
                    popupParent, startX, startY, endRadius.toFloat(), 0f)
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog?.dismiss()
                    popupParent.visibility = View.GONE
                }
            })
            anim.duration = 500
            anim.start()
        }
    }

    /**
     * Opens a small, centred dialog with save and close actions; save dismisses it and passes the
     * path to MainActivity.requirePermission as text, so a null path arrives as "null".
     */
    private fun showDownloadDialog(context: Context, view: View, mPath: String?) {
        val mDialog = Dialog(context, R.style.Theme_Dialog_New)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.setContentView(R.layout.dialog_save_image)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val wmlp = mDialog.window?.attributes
        wmlp?.gravity = Gravity.CENTER

        mDialog.window?.attributes = wmlp
        mDialog.setCanceledOnTouchOutside(true)
        val rowTxtSaveImage = mDialog.findViewById<AppCompatTextView>(R.id.rowTxtSaveImage)
        val rowTxtClose = mDialog.findViewById<AppCompatTextView>(R.id.rowTxtClose)
        val rowCardview = mDialog.findViewById<CardView>(R.id.rowCardview)
        // Rounds the card corners by 30 pixels.
        rowCardview.radius = 30.0f
        mDialog.show()

        // The width comes from the _230sdp dimension and the height wraps the content; this call
        // follows show.
        mDialog.window?.setLayout(context.resources.getDimension(R.dimen._230sdp).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        rowTxtSaveImage.setOnClickListener {
            mDialog.dismiss()
            mActivity.requirePermission(mPath.toString())
        }
        rowTxtClose.setOnClickListener {
            mDialog.dismiss()
        }
    }

}
