// The view properties that the Kotlin Android Extensions plugin generated for activity_lesson_detail.
package kotlinx.android.synthetic.main.activity_lesson_detail

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.R
import com.cooltechworks.views.shimmer.ShimmerRecyclerView

/**
 * Each property looks the view up again on every access, and the !! throws if the current layout
 * has no view with that id.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.tvMean: TextView get() = findViewById<TextView>(R.id.tvMean)!!
val Activity.rcv: RecyclerView get() = findViewById<RecyclerView>(R.id.rcv)!!
/**
 * Typed as the shimmer library's RecyclerView, so its own methods need no cast.
 */
val Activity.shimmerRecyclerView: ShimmerRecyclerView get() = findViewById<ShimmerRecyclerView>(R.id.shimmerRecyclerView)!!
val Activity.seekBar: SeekBar get() = findViewById<SeekBar>(R.id.seekBar)!!
/**
 * Here pb is a ProgressBar, while the activity_practice file types the same id as View; which one
 * a caller gets depends on the import.
 */
val Activity.pb: ProgressBar get() = findViewById<ProgressBar>(R.id.pb)!!
val Activity.playButton: ImageView get() = findViewById<ImageView>(R.id.playButton)!!
/**
 * The three button properties, favorite, complete and the options, are all typed ImageView, so
 * callers can change their images directly.
 */
val Activity.btnFavorite: ImageView get() = findViewById<ImageView>(R.id.btnFavorite)!!
val Activity.btnComplete: ImageView get() = findViewById<ImageView>(R.id.btnComplete)!!
val Activity.btnOptionA: ImageView get() = findViewById<ImageView>(R.id.btnOptionA)!!
val Activity.btnOptionB: ImageView get() = findViewById<ImageView>(R.id.btnOptionB)!!
val Activity.btnOptionC: ImageView get() = findViewById<ImageView>(R.id.btnOptionC)!!
val Activity.btnSlowMode: ImageView get() = findViewById<ImageView>(R.id.btnSlowMode)!!
val Activity.lnSpeed: View get() = findViewById<View>(R.id.lnSpeed)!!
val Activity.floatingActionButtonPractice: View get() = findViewById<View>(R.id.floatingActionButtonPractice)!!
/**
 * A FrameLayout, which is the type getAdContainer returns.
 */
val Activity.ad_view: FrameLayout get() = findViewById<FrameLayout>(R.id.ad_view)!!
