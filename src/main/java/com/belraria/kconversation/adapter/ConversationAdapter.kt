/*
 * Adapter that shows a conversation as a list of SentenceItem rows. Type 1 rows hold a Sentence
 * and every other type holds a NativeAd. The activity drives it through two interfaces:
 * highlight(time) selects the sentence being played, and setAds splices ad rows into the same
 * list. highlight, setAds and onBindViewHolder share selectedPosition, and onBindViewHolder draws
 * that row in the primary color. The first sentence ever bound fixes characterA: that speaker's
 * lines use the main card and the others use the alt card. A tap on either card goes back to the
 * handler as playSentence.
 */
package com.belraria.kconversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.belraria.kconversation.model.Sentence
import com.belraria.kconversation.model.SentenceItem
import com.belraria.kconversation.layout.SentenceView
import com.belraria.kconversation.listener.SentenceEventHandler
import com.belraria.kconversation.widget.MyCardView
import com.belraria.kconversation.widget.TextViewCustomFont
import org.jetbrains.anko.runOnUiThread

class ConversationAdapter(private val context: Context, _sentences: ArrayList<Sentence>, private val handler: SentenceEventHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), LessonDetailActivity.SentenceHighlightHandler,
    LessonDetailActivity.LessonDetailAdsHandler {

    /**
     * The list is converted once here. setAds later inserts into this same list, so adapter
     * positions count ad rows.
     */
    private val sentences: ArrayList<SentenceItem> = SentenceItem.fromSentences(_sentences)
    /**
     * Set lazily from whichever sentence row is bound first and never changed after that.
     */
    private lateinit var characterA: String
    /**
     * NO_POSITION (-1) means no row is highlighted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Scans rows in order and picks the first timed sentence with start <= time <= end, bounds
     * included. Sentences with start and end both 0 count as untimed and are skipped. For example,
     * with spans 0..1200 and 1200..2500, a time of 1200 selects the first. A time of 1800 selects
     * the second.
     */
    override fun highlight(time: Int) {
        for (i in sentences.indices) {
            val s = sentences[i]
            if (s.type == 1) {
                val sentence = s.sentence
                if ((sentence!!.start != 0 || sentence.end != 0) && sentence.start <= time && sentence.end >= time) {
                    if (i != selectedPosition) {
                        // The selection change and the notifications run through runOnUiThread.
                        // The old row is refreshed so it loses its colors and the new row gains
                        // them.
                        context.runOnUiThread {
                            val previousPosition = selectedPosition
                            selectedPosition = i
                            if (previousPosition >= 0) {
                                notifyItemChanged(previousPosition) //uncheck in last position
                            }
                            notifyItemChanged(i)
                            // The first row never triggers a scroll.
                            if (i > 0) {
                                handler.scrollToSentence(sentence)
                            }
                        }
                    }
                    // A match ends the scan even when the row is already selected, so the clearing
                    // step below is skipped.
                    return
                }
            }
        }

        // No sentence spans this time, so the old highlight is cleared.
        if (selectedPosition >= 0) {
            context.runOnUiThread {
                notifyItemChanged(selectedPosition)
                selectedPosition = RecyclerView.NO_POSITION
            }
        }
    }

    /**
     * Places ads at positions 3, 13, 23 and so on, counted in the list as it grows, so nine rows
     * lie between ads. A position past the end is clamped to the current size, which appends the
     * ad. For example, with 5 sentences the first ad goes to 3 and the size becomes 6. The next
     * target, 13, is clamped to 6, and a third ad is clamped to 7, so both land at the end.
     */
    override fun setAds(adsNative: ArrayList<SentenceItem>) {
        val firstPosition = 3
        val step = 10
        var nextAdsPosition = firstPosition
        for (nativeItem in adsNative) {
            if (nextAdsPosition >= sentences.size) {
                nextAdsPosition = sentences.size
            }

            sentences.add(nextAdsPosition, nativeItem) //mutable
            // Shifts the highlight with the inserted row so that it stays on the same sentence.
            if (selectedPosition >= nextAdsPosition) selectedPosition++
            notifyItemInserted(nextAdsPosition)
            nextAdsPosition += step
        }
    }

    /**
     * Looks up the row by sentence id. When countAds is false, the index counts only sentence
     * rows. When it is true, ad rows are counted too, which gives the adapter position. A miss
     * returns 0, the same value as a match on the first row.
     */
    override fun getSentencePosition(target: Sentence, countAds: Boolean): Int {
        var index = 0
        for (s in sentences) {
            if (s.type == 1) {
                if (s.sentence != null && s.sentence!!.id == target.id) {
                    return index
                }
                index++
            } else {
                if (countAds) {
                    index++
                }
            }
        }
        // not found
        return 0
    }

    override fun getItemCount(): Int {
        return sentences.size
    }

    /**
     * onCreateViewHolder treats type 1 as a sentence and any other value as an ad.
     */
    override fun getItemViewType(position: Int): Int {
        return sentences[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = sentences[position]
        if (data.type == 1) {
            val sentence = data.sentence!!
            val vh = holder as SentenceViewHolder
            // characterA is fixed by the first sentence bound, even if that is not the top row.
            if (!::characterA.isInitialized) {
                characterA = sentence.character
            }
            val mainCharacter = sentence.character == characterA
            vh.sentence = sentence

            val sentenceView = if (mainCharacter) vh.sentenceViewMain else vh.sentenceViewAlt
            val text = if (mainCharacter) vh.textMain else vh.textAlt
            text.text = sentence.mean
            val textVisible = if (DisplaySettings.isTextVisible(context)) View.VISIBLE else View.GONE
            text.visibility = textVisible

            val cardview = if (mainCharacter) vh.cardMain else vh.cardAlt
            // Holders are recycled, so both cards are hidden first. Only the current speaker's
            // card is shown again below.
            vh.cardMain.visibility = View.GONE
            vh.cardAlt.visibility = View.GONE

            // Unselected rows reset both cards to white, which clears colors left by a holder that
            // was last bound while selected.
            if (position != selectedPosition) {
                text.setTextColor(ContextCompat.getColor(context, if (mainCharacter) R.color.md_grey_900 else R.color.colorPrimary))
                vh.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.md_white_1000))
                vh.cardAlt.setCardBackgroundColor(ContextCompat.getColor(context, R.color.md_white_1000))
            } else {
                cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                text.setTextColor(ContextCompat.getColor(context, R.color.md_white_1000))
            }
            cardview.visibility = View.VISIBLE

            // The display flags are read from DisplaySettings on every bind, so rebinding picks up
            // changed settings.
            sentenceView.renderSentence(sentence.phonetic,
                mainCharacter,
                DisplaySettings.isPhoneticVisible(context),
                DisplaySettings.isTranslationVisible(context),
                position == selectedPosition)
        } else {
            val adsNativeViewHolder = holder as AdViewHolder
            val ads = data.nativeAd
            // Any non-sentence row must carry a nativeAd, or this throws.
            adsNativeViewHolder.bindAd(ads!!)
        }
    }

    /**
     * Each view type has its own layout, and each layout has a matching holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val viewItem = inflater.inflate(R.layout.item_conversation, parent, false)
            viewHolder = SentenceViewHolder(viewItem)
        } else {
            val viewItem = inflater.inflate(R.layout.item_conversation_ads, parent, false)
            viewHolder = AdViewHolder(viewItem)
        }
        return viewHolder
    }


    /**
     * One item layout holds both speakers' views. The click listeners are set once in init and
     * read the sentence field, so they play whatever sentence was bound last.
     */
    inner class SentenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sentenceViewMain: SentenceView = itemView.findViewById(R.id.sentence_view_main)
        val sentenceViewAlt: SentenceView = itemView.findViewById(R.id.sentence_view_alt)
        val textMain: TextViewCustomFont = itemView.findViewById(R.id.text_main)
        val textAlt: TextViewCustomFont = itemView.findViewById(R.id.text_alt)
        val cardMain: MyCardView = itemView.findViewById(R.id.card_main)
        val cardAlt: MyCardView = itemView.findViewById(R.id.card_alt)
        lateinit var sentence: Sentence

        init {
            cardMain.setOnClickListener { handler.playSentence(sentence) }
            cardAlt.setOnClickListener { handler.playSentence(sentence) }
        }
    }


    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var adView: NativeAdView = itemView.findViewById(R.id.ad_view)
        lateinit var nativeAd: NativeAd
        /**
         * Registers each asset view with the NativeAdView once per holder, so bindAd only fills in
         * values.
         */
        init {
            adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
            adView.mediaView
                .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is ImageView) {
                            // Image children of the media view keep their aspect ratio when they
                            // scale.
                            child.adjustViewBounds = true
                        }
                    }

                    override fun onChildViewRemoved(parent: View, child: View) {
                    }
                })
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
         * Optional assets that are null are set to INVISIBLE, which keeps their layout space.
         * setNativeAd comes last, after every asset view has been filled.
         */
        fun bindAd(nativeAd: NativeAd) {
            this.nativeAd = nativeAd
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as TextView).text = nativeAd.callToAction

            val icon = nativeAd.icon

            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView.visibility = View.VISIBLE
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
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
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
