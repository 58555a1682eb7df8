/*
 * A LinearLayout that asks for a star rating, then shows either a feedback form or a store-rating
 * panel depending on the chosen star count. The constructor inflates the layout, wires the rating
 * bar and three buttons, and starts an in-app review request in the background. The bar listener
 * writes the shared rating field, which the click handlers read later. Submit sends 1 to 4 stars
 * to sendFeedback, 5 stars to requestReview and 0 stars to remindLaterAction, and every button
 * then calls finishActivity.
 */
package com.belraria.kconversation.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.belraria.kconversation.R
import com.belraria.kconversation.audio.PreferenceHelper
import com.belraria.kconversation.widget.AutoResizeWithFontTextView
import com.belraria.kconversation.widget.EditTextCustomFont
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import unnamed.FeedbackSender
import unnamed.session.AdSessionGate
import kotlin.math.roundToInt

class RatingView(context: Context, private val closeOnDone: Boolean) : LinearLayout(context) {
    /**
     * Rounded star count. It stays 0 until the user moves the bar, and the handlers treat 0 as
     * "not rated".
     */
    private var rating: Int = 0
    private val reviewManager = ReviewManagerFactory.create(context)
    /**
     * Set only when requestReviewFlow succeeds. On failure it stays null, and requestReview then
     * falls back to the store link.
     */
    private var reviewInfo: ReviewInfo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rating, this)
        val ratingBar = findViewById<MaterialRatingBar>(R.id.ratingBar)
        // roundToInt rounds half up. For example, 3.5 becomes 4, and since 4 - 3.5 = 0.5 > 0.1 the
        // bar snaps to 4.0. A value of 3.4 becomes 3 (3 - 3.4 < 0), so the bar keeps 3.4.
        ratingBar.setOnRatingBarChangeListener { bar, newRating, fromUser ->
            rating = newRating.roundToInt()
            // Snap the bar to the rounded value when rounding went up
            if (rating - newRating > 0.1) {
                bar.rating = rating.toFloat()
            }
            // After any rating change this button means "later" rather than "never", which matches
            // its click handler's rating check.
            val txtBtnNoStars = findViewById<AutoResizeWithFontTextView>(R.id.tvNever)
            txtBtnNoStars.text = context.getString(R.string.btn_later)
            // The two panels always toggle opposite each other: under 5 stars opens feedback, and
            // 5 stars opens the store panel.
            if (newRating < 5) {
                val txtSubmit = findViewById<AutoResizeWithFontTextView>(R.id.tvSubmit)
                txtSubmit.text = context.getString(R.string.btn_send_feedback)
                val feedbackLayout = findViewById<ExpandableLinearLayout>(R.id.expandFeedback)
                feedbackLayout.expand()
                val ratingLayout = findViewById<ExpandableLinearLayout>(R.id.expandRating)
                ratingLayout.collapse()
            } else {
                val txtSubmit = findViewById<AutoResizeWithFontTextView>(R.id.tvSubmit)
                txtSubmit.text = context.getString(R.string.btn_rating_play_store)
                val ratingLayout = findViewById<ExpandableLinearLayout>(R.id.expandRating)
                ratingLayout.expand()
                val feedbackLayout = findViewById<ExpandableLinearLayout>(R.id.expandFeedback)
                feedbackLayout.collapse()
            }
        }
        // Started during construction so the result is likely ready before the user taps submit.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                reviewInfo = task.result
            }
        }

        val txtBtnNoStars = findViewById<AutoResizeWithFontTextView>(R.id.tvNever)
        txtBtnNoStars.setOnClickListener {
            // Closing without touching the bar writes the permanent opt-out flag. Once a rating
            // exists, it calls remindLaterAction instead.
            if (rating == 0) {
                savePreferenceNeverShow()
            } else remindLaterAction()
            finishActivity()
        }
        val btnClose = findViewById<ImageView>(R.id.ivClose)
        btnClose.setOnClickListener {
            finishActivity()
        }

        val txtSubmit = findViewById<AutoResizeWithFontTextView>(R.id.tvSubmit)
        txtSubmit.setOnClickListener {
            // For example, rating 3 goes to sendFeedback and rating 5 goes to requestReview.
            if (rating == 0) {
                remindLaterAction()
            } else if (rating < 5) {
                sendFeedback()
            } else requestReview()
            finishActivity()
        }
    }

    /**
     * The gate is notified even when closeOnDone is false. The catch absorbs the
     * ClassCastException thrown if the context isn't an Activity.
     */
    private fun finishActivity() {
        AdSessionGate.notifyClosed()
        try {
            if (closeOnDone) {
                (getContext() as Activity).finish()
            }
        } catch (e: Exception) {
        }
    }

    private fun sendFeedback() {
        // Writes the same flag that savePreferenceNeverShow writes.
        PreferenceHelper.INSTANCE.putBoolean(context, "_PREF_NAME_NERVER_RATING_", true)
        Toast.makeText(getContext(), R.string.text_feedback_sent, Toast.LENGTH_SHORT).show()
        val editText = findViewById<EditTextCustomFont>(R.id.edtFeedback)
        // The typed text is sent as-is, so it may be empty.
        FeedbackSender.INSTANCE.sendFeedback(context, rating, editText.text.toString())
    }


    /**
     * Tries the market: scheme first. If no app handles it, the web URL is opened instead, and
     * that second call has no catch.
     */
    private fun openPlayStoreLink() {
        val appPackageName = context.packageName
        try {
            getContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            getContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    private fun remindLaterAction() {
    }

    private fun savePreferenceNeverShow() {
        PreferenceHelper.INSTANCE.putBoolean(context, "_PREF_NAME_NERVER_RATING_", true)
    }

    private fun requestReview() {
        if (reviewInfo != null) {
            Log.d("hollis","reviewInfo.isInitialized")
            val flow = reviewManager.launchReviewFlow(getContext() as Activity, reviewInfo!!)
            // The flag is written whether or not the task succeeded.
            flow.addOnCompleteListener { task ->
                Log.d("hollis","addOnCompleteListener ${task.isSuccessful}")
                PreferenceHelper.INSTANCE.putBoolean(context, "_PREF_NAME_NERVER_RATING_", true)
            }
            // If the review flow fails, the store page opens instead.
            flow.addOnFailureListener {
                Log.d("hollis","addOnFailureListener")
                openPlayStoreLink()
            }
        } else {
            openPlayStoreLink()
        }
    }
}
