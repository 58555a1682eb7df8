/*
 * Feeds a RecyclerView a mixed list of lesson sentence rows and native ad rows, and keeps at most
 * one sentence row highlighted to match a playback time. The activity drives it through three
 * calls: highlight with the current time, setAds to splice ads into the list, and
 * getSentencePosition to turn a sentence into a row index with or without ads counted.
 * selectedIndex is state shared by highlight, setAds and onBindViewHolder, and setAds shifts it so
 * it still points at the same sentence. Rows of type 1 bind to SentenceViewHolder, where a tap
 * calls handler.playSentence, and all other rows bind through AdViewHolder.
 */
package com.belraria.kconversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.belraria.kconversation.R
import com.belraria.kconversation.activity.LessonDetailActivity
import com.belraria.kconversation.audio.DisplaySettings
import com.belraria.kconversation.layout.SentenceView
import com.belraria.kconversation.listener.SentenceEventHandler
import com.belraria.kconversation.model.Sentence
import com.belraria.kconversation.model.SentenceItem
import com.belraria.kconversation.widget.MyCardView
import com.belraria.kconversation.widget.TextViewCustomFont

import org.jetbrains.anko.runOnUiThread

internal class SentenceAdapter(
    private val context: Context,
    _sentences: ArrayList<Sentence>,
    private val handler: SentenceEventHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LessonDetailActivity.SentenceHighlightHandler, LessonDetailActivity.LessonDetailAdsHandler {

    /**
     * The adapter renders this mutable list directly, and setAds inserts into it, so a sentence's
     * position can grow once ads arrive.
     */
    private val sentences = SentenceItem.fromSentences(_sentences)
    /**
     * A value of -1 means no row is highlighted. Otherwise it is the position in sentences of the
     * highlighted row.
     */
    private var selectedIndex = -1

    /**
     * Scans rows in order and highlights the first timed sentence whose range contains time, with
     * both ends inclusive. For example, time 1500 matches start 1000 and end 2000, and so does
     * time 2000. If no row matches, the current highlight is cleared.
     */
    override fun highlight(time: Int) {
        for (index in 0 until sentences.size) {

            val item = sentences[index]
            // Item type 1 is a sentence row, any other type is a native ad.
            if (item.type != 1) {
                continue
            }

            val sentence = item.sentence!!
            // A sentence whose start and end are both 0 has no timing and is never highlighted.
            if (sentence.start == 0 && sentence.end == 0) {
                continue
            }

            if (!(sentence.start <= time
                    && sentence.end >= time)) {
                continue
            }

            // Returning early when the matching row is already selected avoids rebinding rows on
            // every repeated time update.
            if (index == selectedIndex) {
                return
            }

            // selectedIndex changes and the notifications both happen on the UI thread, where
            // onBindViewHolder reads the index. Both the old and the new row are notified, so the
            // old row loses its highlight colours.
            context.runOnUiThread {
                val prev = selectedIndex
                selectedIndex = index
                if (prev >= 0) {
                    notifyItemChanged(prev)
                }
                notifyItemChanged(selectedIndex)

                // Scrolling is skipped when the highlighted row sits at position 0.
                if (selectedIndex > 0) {
                    handler.scrollToSentence(sentence)
                }
            }

            return
        }

        if (selectedIndex < 0) {
            return
        }

        // The rebind that notifyItemChanged requests happens in a later layout pass, after
        // selectedIndex is already -1, so the old row redraws unhighlighted.
        context.runOnUiThread {
            notifyItemChanged(selectedIndex)
            selectedIndex = -1
        }
    }

    /**
     * Inserts ads at positions 3, 13, 23 and so on in the growing list, so each index counts the
     * ads already added. Once an index passes the end, the ad is appended instead. For example,
     * with 5 sentences and two ads, the first goes to 3 and the list grows to 6; the second target
     * is 13, which is at least 6, so it goes to 6.
     */
    override fun setAds(adsNative: ArrayList<SentenceItem>) {
        // Ads go in at row 3, then every 10 rows.
        var atIndex = 3
        for (ads in adsNative) {
            if (atIndex >= sentences.size) {
                atIndex = sentences.size
            }
            sentences.add(atIndex, ads)
            // An insert at or before the highlighted row pushes that row down, so the index moves
            // with it.
            if (selectedIndex >= atIndex) selectedIndex++
            notifyItemInserted(atIndex)

            atIndex += 10
        }
    }

    /**
     * Counts the rows before the target. With countAds false, ad rows are not counted, so the
     * result is an index among sentences only. For rows s1, s2, s3, ad, s4, asking for s4 gives 4
     * with ads and 3 without. A sentence that is not found also gives 0, the same as the first
     * row.
     */
    override fun getSentencePosition(target: Sentence, countAds: Boolean): Int {
        var position = 0
        for (item in sentences) {
            if (item.type == 1) {
                val sentence = item.sentence
                if (sentence != null && sentence.id == target.id) {
                    return position
                }
            } else if (!countAds) {
                continue
            }
            position++
        }
        return 0
    }

    override fun getItemCount(): Int {
        return sentences.size
    }

    /**
     * The item type doubles as the view type, so onCreateViewHolder receives 1 for sentence rows.
     */
    override fun getItemViewType(position: Int): Int {
        return sentences[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sentenceItem = sentences[position]
        if (sentenceItem.type == 1) {
            val sentence = sentenceItem.sentence!!
            val viewHolder = holder as SentenceViewHolder

            viewHolder.sentence = sentence
            viewHolder.textView.text = sentence.mean
            viewHolder.textView.visibility = if (DisplaySettings.isTextVisible(context)) View.VISIBLE else View.GONE
            viewHolder.sentenceView.renderSentence(sentence.phonetic, true, DisplaySettings.isPhoneticVisible(context), DisplaySettings.isTranslationVisible(context), position == selectedIndex)
            // Holders are recycled, so both the highlighted and the plain colours must be set on
            // every bind. Highlighted rows get the primary background with white text, and all
            // others get a white card with grey text.
            viewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, if (position == selectedIndex) R.color.colorPrimary else R.color.md_white_1000))
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, if (position == selectedIndex) R.color.md_white_1000 else R.color.md_grey_600))
        } else {
            val viewHolder = holder as AdViewHolder
            val adNative = sentenceItem.nativeAd
            viewHolder.bindNativeAd(adNative!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 1 gets the ad layout, which matches the else branch in
        // onBindViewHolder.
        if (viewType == 1) {
            val itemView: View = inflater.inflate(R.layout.item_story, parent, false)
            return SentenceViewHolder(itemView)
        } else {
            val itemView: View = inflater.inflate(R.layout.item_sentence_ads, parent, false)
            return AdViewHolder(itemView)
        }
    }

    inner class SentenceViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val textView: TextViewCustomFont
        internal val cardView: MyCardView
        internal val sentenceView: SentenceView

        /**
         * onBindViewHolder sets this on every bind. The click listener reads it at click time, so
         * a recycled holder plays the sentence it currently shows.
         */
        internal lateinit var sentence: Sentence

        init {
            cardView = itemView.findViewById(R.id.card_view)
            sentenceView = itemView.findViewById(R.id.sentence_view)
            textView = itemView.findViewById(R.id.text_view)

            itemView.findViewById<LinearLayout>(R.id.sentence_layout).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        handler.playSentence(sentence)
                    }
                }
            )
        }
    }

    /**
     * init registers each asset view with the NativeAdView once, and bindNativeAd fills those same
     * views for each ad that lands in this holder.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val adView: NativeAdView = itemView.findViewById(R.id.ad_view)

        lateinit var nativeAd: NativeAd

        init {
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.mediaView.setOnHierarchyChangeListener(AdChildListener())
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
         * Missing optional assets are made INVISIBLE rather than GONE, so they keep their space
         * and the row layout stays the same from ad to ad.
         */
        fun bindNativeAd(ad: NativeAd) {
            nativeAd = ad

            // Some assets are guaranteed to be in every NativeAd.
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as TextView).text = nativeAd.callToAction
            val icon: NativeAd.Image? = nativeAd.icon
            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }

            val price: String? = nativeAd.price
            // Some aren't guaranteed, however, and should be checked.
            if (price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = price
            }
            val store: String? = nativeAd.store
            if (store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = store
            }
            val starRating: Double? = nativeAd.starRating
            if (starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = starRating.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            val advertiser: String? = nativeAd.advertiser
            if (advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(nativeAd)
        }

        /**
         * Sets adjustViewBounds on any ImageView the MediaView adds as a child, so the image
         * view's bounds follow the drawable's aspect ratio. Removals need no handling.
         */
        internal class AdChildListener : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        }
    }
}
