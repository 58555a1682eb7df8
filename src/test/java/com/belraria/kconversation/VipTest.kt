/*
 * Covers VIP lessons in a level's lesson list: an unpaid tap shows a popup offering an ad or a
 * purchase, the purchase goes to BillingStore, which answers every purchase as unpaid, and a
 * rewarded ad opens the lesson for a limited time. popup gives the decor view of the latest dialog
 * while it is showing, and opened turns the next started activity into its class name and lesson
 * id, or null when none started.
 */
package com.belraria.kconversation

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belraria.kconversation.activity.LessonActivity
import com.belraria.kconversation.activity.LessonDetailActivity
import com.belraria.kconversation.activity.SplashActivity
import com.belraria.kconversation.activity.abs.AbsAdsActivity
import com.belraria.kconversation.controller.ads.RewardedAdManager
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.language.PlaybackPrefs
import com.belraria.kconversation.model.Language
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val app = Host.start()

    @Before
    fun setUp() = resetAppStatics()

    /**
     * findViewHolderForAdapterPosition is null for a row not laid out, so the !! then throws.
     */
    private fun tapRow(a: LessonActivity, position: Int) =
        a.findViewById<RecyclerView>(R.id.rcv)!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.itemLayout)!!.performClick()

    private fun popup() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /**
     * nextStartedActivity removes what it returns, so each call sees only activities started since
     * the last one.
     */
    private fun opened(a: LessonActivity) = shadowOf(a).nextStartedActivity?.let { it.component!!.className to (it.getSerializableExtra("lesson") as LessonEntry).id }

    @Test
    fun vipLessonFromTheLevelList() {
        LanguageStore.companion.saveLanguage(app, Language.English)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<LinearLayout>(R.id.lnLevels)!!.getChildAt(0).performClick()
        val a = lessonList(shadowOf(splash).nextStartedActivity.getSerializableExtra("level") as LessonLevel).get()

        // unpaid: the VIP lesson (row 2) opens the VIP popup
        tapRow(a, 1)
        assertTrue(popup()!!.findViewById<View>(R.id.tvWatchAds) != null)
        assertNull(opened(a))
        // "purchase": the price popup; the store answers unpaid and the lesson stays locked
        popup()!!.findViewById<View>(R.id.tvPurchase)!!.performClick()
        // The price text comes from BillingStore.getPrice.
        assertTrue(popup()!!.findViewById<TextView>(R.id.tvDescription)!!.text.contains("$2.99"))
        popup()!!.findViewById<View>(R.id.tvPurchase)!!.performClick()
        // Runs the purchase result that BillingStore posts to the main looper.
        idle(0)
        assertTrue(!a.isPurchased() && popup() == null)
        assertEquals(3, PlaybackPrefs(app, LessonLevel.Basic).next()!!.id)
        tapRow(a, 1)
        assertNull(opened(a))
        // "watch ad": the rewarded ad, then the lesson opens
        popup()!!.findViewById<View>(R.id.tvWatchAds)!!.performClick()
        idle(0)
        // Row index 1 is lesson id 2, opened once the reward is handled.
        assertEquals(LessonDetailActivity::class.java.name to 2, opened(a))
    }

    @Test
    fun rewardOpensVipLessonsForThirtySeconds() {
        val a = lessonList(LessonLevel.Basic).get()
        tapRow(a, 1)
        popup()!!.findViewById<View>(R.id.tvWatchAds)!!.performClick()
        idle(0)
        assertEquals(LessonDetailActivity::class.java.name to 2, opened(a))
        // within the window the VIP lesson opens at once
        tapRow(a, 1)
        assertEquals(LessonDetailActivity::class.java.name to 2, opened(a))
        // 30 s after the reward it is locked again
        val manager = AbsAdsActivity::class.java.getDeclaredField("rewardedAdManager").apply { isAccessible = true }.get(a)
        // rewardTime is compared with the wall clock, so a reward set 30 000 ms back already
        // counts as over.
        RewardedAdManager::class.java.getDeclaredField("rewardTime").apply { isAccessible = true }.set(manager, System.currentTimeMillis() - 30000)
        tapRow(a, 1)
        assertNull(opened(a))
        assertTrue(popup()!!.findViewById<View>(R.id.tvWatchAds) != null)
    }
}
