// The view properties that the Kotlin Android Extensions plugin generated for activity_practice.
package kotlinx.android.synthetic.main.activity_practice

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import at.grabner.circleprogress.CircleProgressView
import com.belraria.kconversation.R

/**
 * The names toolbar, tvTitle, tvMean and pb also exist in the activity_lesson_detail package, so a
 * file that star-imports both packages gets an ambiguity error when it uses them.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.tvMean: TextView get() = findViewById<TextView>(R.id.tvMean)!!
/**
 * Typed as the circle progress library's view so its value can be set without a cast.
 */
val Activity.circleProgress: CircleProgressView get() = findViewById<CircleProgressView>(R.id.circleProgress)!!
val Activity.lnContainer: View get() = findViewById<View>(R.id.lnContainer)!!
/**
 * Typed ViewGroup so callers can add and remove child views without a cast.
 */
val Activity.sentence_container: ViewGroup get() = findViewById<ViewGroup>(R.id.sentence_container)!!
val Activity.scrambled: ViewGroup get() = findViewById<ViewGroup>(R.id.scrambled)!!
val Activity.btnPrev: View get() = findViewById<View>(R.id.btnPrev)!!
val Activity.btnNext: View get() = findViewById<View>(R.id.btnNext)!!
val Activity.lnReplay: View get() = findViewById<View>(R.id.lnReplay)!!
val Activity.btn_start: View get() = findViewById<View>(R.id.btn_start)!!
val Activity.flPlay: View get() = findViewById<View>(R.id.flPlay)!!
val Activity.btnPlay: ImageView get() = findViewById<ImageView>(R.id.btnPlay)!!
/**
 * Only a View here, so ProgressBar methods need a cast.
 */
val Activity.pb: View get() = findViewById<View>(R.id.pb)!!
/**
 * AdsTest counts this container's children to tell whether a banner was added.
 */
val Activity.bannerContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.bannerContainer)!!
