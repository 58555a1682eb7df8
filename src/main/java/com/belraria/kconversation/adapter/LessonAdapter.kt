/*
 * Backs a RecyclerView that mixes lesson rows (type 1) with native ad rows (type 2), all held in
 * one private list. Lesson rows show the play button, a loading spinner or a progress ring
 * depending on `playingPosition` and `progress`. `onBindViewHolder` saves the holder of the
 * playing row in `currentHolder`, so `updateProgress` can update that ring directly instead of
 * rebinding the row on every tick. Favourite and completed marks are read from the database off
 * the main thread on each bind. `addAds` inserts ads at fixed intervals, and `disableAds` removes
 * them all and clears `showAds`, which also unlocks VIP lessons on their next bind.
 */
package com.belraria.kconversation.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import at.grabner.circleprogress.CircleProgressView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.belraria.kconversation.R
import com.belraria.kconversation.database.DatabaseKt.getDatabase
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonListItem
import com.belraria.kconversation.widget.CircularCardView
import com.belraria.kconversation.widget.TextViewCustomFont
import com.belraria.kconversation.widget.TextViewCustomFont2

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread

import java.util.ArrayList

// View types: 1 = lesson row, 2 = native ad row
class LessonAdapter(context: Context,lessonItems: ArrayList<LessonListItem>,showAds:Boolean,lessonItemHandler: LessonItemListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Callbacks fired from the click listeners in `LessonViewHolder`, carrying the lesson bound to
     * the tapped row.
     */
    interface LessonItemListener{
        fun onItemSelected(lesson: LessonEntry)
        fun onItemPlay(lesson: LessonEntry)
    }

    private val context:Context
    private val itemHandler:LessonItemListener
    /**
     * A negative value means loading, which shows the spinner; zero or more is drawn on the
     * progress ring.
     */
    private var progress:Int
    private var selectedPosition:Int
    /**
     * Adapter position of the playing row, counting ad rows; -1 means nothing is playing.
     */
    private var playingPosition:Int
    /**
     * Set by `onBindViewHolder` only when it binds the playing row, and cleared whenever the
     * playing row changes.
     */
    private var currentHolder:LessonViewHolder?=null
    private var showAds:Boolean=true

    /**
     * The constructor's items are copied in here, so inserting or removing rows never changes the
     * caller's list.
     */
    private val lessons = ArrayList<LessonListItem>()


    init {
        this.context = context
        this.showAds = showAds
        this.itemHandler = lessonItemHandler
        progress = -1
        selectedPosition=-1
        playingPosition=-1
        this.lessons.addAll(lessonItems)
    }


    /**
     * Redraws both the old and the new playing row. `currentHolder` is cleared because the rebind
     * of the new row assigns it again. Until that rebind runs, `updateProgress` has no holder to
     * draw into.
     */
    fun setPlayingPosition(index:Int){
        val previous=this.playingPosition
        if(previous==index)return
        this.playingPosition=index
        if(previous>=0){
            notifyItemChanged(previous)
        }
        if(index>=0){
            notifyItemChanged(index)
        }
        currentHolder=null
    }

    fun getItemHandler():LessonItemListener{
        return this.itemHandler
    }

    // Ad rows are only counted when modeAd is set; returns 0 if the lesson is not found
    fun indexOfLesson(lesson: LessonEntry,modeAd:Boolean):Int{
        // Every lesson row that does not match adds one. Ad rows add one only in modeAd. Example:
        // for rows L1 L2 L3 L4 L5 Ad L6, looking up L6 gives 5 without modeAd and 6 with it.
        var resultindex=0

        lessons.forEach { lessonListItem ->

            if(lessonListItem.type==1) {


                if(lessonListItem.lesson!=null && lessonListItem.lesson!!.id==lesson.id){
                    return resultindex
                }


            }else if(!modeAd) {
                // Works like `continue`: it skips the increment below, so the ad row is not
                // counted.
                return@forEach
            }
            resultindex++
        }

        return 0

    }
    fun setSelectedPosition(index:Int){

        this.selectedPosition=index
    }

    fun disableAds(){

        // Runs only once. Clearing `showAds` also stops lessons from binding as locked VIP rows.
        if(showAds) {

            showAds=false

            val ads= setOf(*lessons.filter { it.type== 2 }.toTypedArray())

            lessons.removeAll(ads)
            // The notify is posted to the UI thread because RecyclerView changes must happen
            // there, whatever thread calls this method.
            context.runOnUiThread {
                this@LessonAdapter.notifyDataSetChanged()
            }
        }
    }

    fun updateProgress(progress:Int,lesson: LessonEntry?){


        // Stored before the lookup, so the rebind triggered by `setPlayingPosition` already draws
        // the new progress.
        this.progress = progress


        if(lesson!=null){

            // `lessons.indexOf` gives a position that counts ad rows, which is the form
            // `playingPosition` needs.
            for (it in lessons) {
                if (it.type==1 && lesson.id==it.lesson!!.id) {
                    this.setPlayingPosition(lessons.indexOf(it))
                    break
                }
            }
        }

        val activity=(context as Activity)
        // Requires the context to be an Activity, or the cast above throws. Views of a finishing
        // or destroyed activity are left untouched.
        if(activity.isFinishing || activity.isDestroyed)return
            // Progress is drawn only when the saved holder still shows this lesson, so a recycled
            // holder never gets another lesson's progress.
            if (currentHolder?.lesson?.id == lesson?.id) {

                if (progress < 0) {

                    currentHolder?.playIcon?.visibility = View.INVISIBLE
                    currentHolder?.loadingBar?.visibility = View.VISIBLE
                    currentHolder?.progressRing?.visibility = View.INVISIBLE
                } else {

                    currentHolder?.progressRing?.setValue(progress.toFloat())
                    currentHolder?.playIcon?.visibility = View.INVISIBLE
                    currentHolder?.loadingBar?.visibility = View.INVISIBLE
                    currentHolder?.progressRing?.visibility = View.VISIBLE
                }
            }

    }
    // First ad goes in at row 5, then one every 15 rows
    fun addAds(adsNative:ArrayList<LessonListItem>){
        // Each ad lands 15 rows after the previous one, and that count includes the ad already
        // inserted. For 20 lessons and 2 ads, the ads go to positions 5 and 20, with 14 lessons
        // between them.
        var positionStart=5
        adsNative.forEach {
            // Positions past the end are clamped so the ad is appended. With an empty list, every
            // ad simply goes to the end in order.
            if (positionStart>=lessons.size){
                positionStart =lessons.size
            }
           lessons.add(positionStart,it)
            notifyItemInserted(positionStart)
            positionStart += 15
        }

    }



    override fun getItemCount(): Int {

        return lessons.size
    }
    override fun getItemViewType(position: Int): Int {

        // The type stored on the item tells `onCreateViewHolder` which layout and holder to build.
        return lessons[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item=lessons[position]
        if(item.type==1) {
            val lesson = item.lesson!!

            val viewHolder = holder as LessonViewHolder

            // Recorded so the click listeners and the async check below know which lesson this
            // holder currently shows.
            viewHolder.lesson = lesson

            // The meaning goes in the title when there is one, with the raw title under it.
            // Without a meaning, the title is shown once and the detail line is hidden.
            val mean=if(lesson.mean.isNullOrEmpty()) lesson.title else lesson.mean
            viewHolder.titleView.text =mean

            viewHolder.detailView.text = lesson.title
            if(lesson.mean.isNullOrEmpty()){
                viewHolder.detailView.visibility=View.GONE
            }else{
                viewHolder.detailView.visibility=View.VISIBLE
            }

            // A locked VIP row shows the VIP icon on a grey card. It returns early, skipping both
            // the playing state and the mark lookup.
            if(showAds && lesson.isVip){
                viewHolder.playIcon.visibility = View.VISIBLE
                viewHolder.playIcon.colorFilter = null
                viewHolder.playIcon.setImageResource(R.drawable.ic_vip)
                viewHolder.progressRing.visibility = View.INVISIBLE
                viewHolder.loadingBar.visibility = View.INVISIBLE
                viewHolder.badge.visibility = View.INVISIBLE
                viewHolder.cardView.setCardBackgroundColor( ContextCompat.getColor(context,R.color.md_grey_200))
                return
            }
                // The tint is set again because a recycled holder may still have the VIP branch's
                // cleared color filter.
                viewHolder.playIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))

                if (position != playingPosition) {

                    viewHolder.playIcon.setImageResource(R.drawable.ic_play_media)
                    viewHolder.playIcon.visibility = View.VISIBLE
                    viewHolder.progressRing.visibility = View.INVISIBLE
                    viewHolder.loadingBar.visibility = View.INVISIBLE

                } else {
                    viewHolder.playIcon.visibility = View.INVISIBLE
                    // Saved so `updateProgress` can draw into this row without rebinding it.
                    currentHolder=viewHolder
                    if (progress < 0) {

                        viewHolder.loadingBar.visibility = View.VISIBLE
                        viewHolder.progressRing.visibility = View.INVISIBLE
                    } else {

                        viewHolder.progressRing.setValue(progress.toFloat())
                        viewHolder.loadingBar.visibility = View.INVISIBLE
                        viewHolder.progressRing.visibility = View.VISIBLE
                    }
                }


            // Database reads run on a background thread. Their results are written onto the lesson
            // and then applied on the UI thread.
            doAsync {

                lesson.isFavorited=getDatabase(context).hasMark(lesson.id, 1, 1)
                lesson.isCompleted=getDatabase(context).hasMark(lesson.id, 1, 2)

                uiThread {
                    // The holder may have been recycled for another lesson while the query ran;
                    // stale results are dropped.
                    if (viewHolder.lesson != lesson) return@uiThread
                    viewHolder.badge.visibility = if(lesson.isFavorited) View.VISIBLE else View.INVISIBLE
                    viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context,if(lesson.isCompleted) R.color.md_red_50 else R.color.md_white_1000))

                }
            }
        }else{
            val viewHolder = holder as AdViewHolder
            // Ad rows must carry a loaded ad, or the `!!` throws.
            viewHolder.bindNativeAd(item.ads!!)

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater=LayoutInflater.from(parent.context)
        // Any view type other than 1 builds an ad row.
        return if(viewType==1) {

            val view = layoutInflater.inflate(R.layout.item_lesson, parent, false)
            LessonViewHolder(view)
        }else{

            val view = layoutInflater.inflate(R.layout.item_lesson_ads, parent, false)
            AdViewHolder(view)

        }

    }

    inner class LessonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        /**
         * Assigned in `onBindViewHolder` before the row can be tapped.
         */
        lateinit var lesson: LessonEntry
        val detailView = itemView.findViewById<TextViewCustomFont2>(R.id.detailView)!!
        val titleView = itemView.findViewById<TextViewCustomFont>(R.id.titleView)!!
        val badge =itemView.findViewById<ImageView>(R.id.badge)!!
        val playIcon = itemView.findViewById<ImageView>(R.id.playIcon)!!
        val progressRing = itemView.findViewById<CircleProgressView>(R.id.progressRing)!!
        val loadingBar=itemView.findViewById<ProgressBar>(R.id.loadingBar)!!
        val cardView=itemView.findViewById<CircularCardView>(R.id.cardView)!!



        init {
            // The selected index counts only lesson rows, because modeAd is false here.
            itemView.findViewById<LinearLayout>(R.id.itemLayout).setOnClickListener {

                itemHandler.onItemSelected(lesson)
                setSelectedPosition(indexOfLesson(lesson,false))
            }

           playIcon.setOnClickListener{
               // While a VIP row is locked, tapping play acts like tapping the row instead of
               // starting playback.
               if(showAds && lesson.isVip){
                   itemHandler.onItemSelected(lesson)
                   setSelectedPosition(indexOfLesson(lesson,false))
               }else {
                   itemHandler.onItemPlay(lesson)
               }}


        }

    }

    inner class AdViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        lateinit var nativeAd:NativeAd
        private val adView: NativeAdView = itemView.findViewById(R.id.adView)


        init {
            // Registers each asset view with the NativeAdView, so the SDK can link taps and
            // impressions to the right views.
            adView.mediaView=adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.mediaView.setOnHierarchyChangeListener(AdHierarchyListener())

            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        }

       /**
        * Sets adjustViewBounds on images the ad SDK adds inside the MediaView, so they keep their
        * aspect ratio.
        */
       inner class AdHierarchyListener :ViewGroup.OnHierarchyChangeListener{
           override fun onChildViewAdded(parent: View, child: View) {
               if (child is ImageView) {
                   child.setAdjustViewBounds(true)
               }
           }
           override fun onChildViewRemoved(parent: View, child: View) = Unit
        }

        /**
         * Headline, body and call to action are always filled. Each optional asset is hidden with
         * INVISIBLE when null, which keeps its layout space. `setNativeAd` runs last, after every
         * asset view has been filled.
         */
        fun bindNativeAd(ad:NativeAd){

            nativeAd = ad
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as TextView).text = nativeAd.callToAction

            val icon = nativeAd.icon

            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
               adView. iconView.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar)
                    .rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            adView.setNativeAd(nativeAd)

        }
    }

}
