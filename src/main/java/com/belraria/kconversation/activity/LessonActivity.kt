/*
 * Shows the lessons of one level and drives a bound MediaPlayerService that plays them. onCreate
 * reads the level from the intent, then starts and binds the service, and asks it to load its
 * playlist once connected. When the service answers with an INITIALIZED broadcast, showLessons
 * builds the adapter and wires the player buttons. Commands go out as local broadcasts on
 * "ACTION_FILTER_FROM_ACTIVITY", and status comes back on "ACTION_FILTER_TO_ACTIVITY", which is
 * received only between onResume and onPause. Because broadcasts can arrive before the list
 * exists, most handlers check adapter and player with isInitialized before using them.
 */
package com.belraria.kconversation.activity

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.belraria.kconversation.R
import com.belraria.kconversation.activity.abs.AbsActivity
import com.belraria.kconversation.adapter.LessonAdapter
import com.belraria.kconversation.adapter.LessonAdapter.LessonItemListener
import com.belraria.kconversation.controller.ads.RewardedAdManager.OnRewardDismissedListener
import com.belraria.kconversation.language.PlaybackPrefs
import com.belraria.kconversation.layout.VipPopup
import com.belraria.kconversation.layout.VipPopup.VipPopupListener
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import com.belraria.kconversation.model.LessonListItem
import com.belraria.kconversation.model.LevelTitles
import com.belraria.kconversation.service.MediaPlayerService
import com.belraria.kconversation.service.MediaPlayerService.ExtraKey
import com.belraria.kconversation.service.MediaPlayerService.PlaybackAction
import com.belraria.kconversation.service.MediaPlayerService.PlaybackState
import com.belraria.kconversation.service.MediaPlayerService.ServiceCommand
import com.belraria.kconversation.widget.TextViewCustomFont
import com.belraria.kconversation.widget.TouchableImageView
import kotlin.math.roundToInt

/**
 * Receives row callbacks from LessonAdapter and the watch-ad and dismiss callbacks from VipPopup.
 */
class LessonActivity : AbsActivity(), LessonItemListener, VipPopupListener {

    private lateinit var level: LessonLevel
    private lateinit var adapter: LessonAdapter
    private lateinit var player: MediaPlayerService
    /**
     * Set only by serviceConnection and kept across recreation through the "ServiceState" key;
     * bindPlayerService and syncPlaybackState both check it.
     */
    private var serviceBound = false
    /**
     * Holds the most recent VIP dialog so dismiss() can close it when the popup asks.
     */
    private var dialog: AlertDialog? = null
    /**
     * Counts lessons that reached 100% while this screen was resumed; it goes back to 0 only when
     * an interstitial is actually shown.
     */
    private var completedCount = 0
    private var adShown = false

    public override fun shouldShowAdOnResume(): Boolean {
        return true
    }

    public override fun shouldShowAdOnDestroy(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist)
        initData()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate always binds, so the binding goes here even if it never connected or has dropped
        unbindService(serviceConnection)
        // player exists only after onServiceConnected has run; otherwise the service started in
        // bindPlayerService is stopped by its intent, so it does not outlive the screen.
        if (::player.isInitialized) {
            player.stopSelf()
        } else {
            stopService(Intent(this, MediaPlayerService::class.java))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Status broadcasts sent while paused are lost; onResume makes up for this by reading the
        // state straight from the service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackReceiver)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the restored flag is seen by syncPlaybackState but not by
        // the bindPlayerService call already made in initData.
        serviceBound = savedInstanceState.getBoolean("ServiceState")
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            playbackReceiver, IntentFilter("ACTION_FILTER_TO_ACTIVITY")
        )
        // Re-reads the player state because PLAY, PAUSE or END broadcasts may have been missed
        // while the receiver was unregistered.
        syncPlaybackState()
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean("ServiceState", serviceBound)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun getAdContainer(): FrameLayout = findViewById(R.id.ads_container)

    override fun onAdsLoaded(nativeAds: ArrayList<NativeAd?>) {
        // Buyers get no ads. An empty native result falls back to a banner, and any other result
        // is merged into the list as ad rows; native ads are requested only from showLessons,
        // after adapter is assigned.
        if (isPurchased()) return
        if (nativeAds.size == 0) {
            initBannerAds()
        } else {
            adapter.addAds(LessonListItem.companion.createAdItems(nativeAds))
        }
    }

    /**
     * SELECTED carries the tapped lesson so the service can switch to it.
     */
    override fun onItemPlay(item: LessonEntry) {
        Intent("ACTION_FILTER_FROM_ACTIVITY").let {
            it.putExtra(ExtraKey.ACTION.key, PlaybackAction.SELECTED.actionName)
            it.putExtra(ExtraKey.LESSON.key, item)
            LocalBroadcastManager.getInstance(this@LessonActivity).sendBroadcast(it)
        }
        // -1 is the same value the PREPARING broadcast passes, so the row shows as pending before
        // the service reports back.
        adapter.updateProgress(-1, item)
    }

    override fun onItemSelected(item: LessonEntry) {
        // The gate opens only for a VIP lesson when nothing is bought and no rewarded ad is
        // available. The listener calls this method again after the reward dialog closes, so the
        // whole check runs again; if it still fails, the dialog comes back.
        if (item.isVip && !isPurchased() && !isRewardedAdAvailable()) {
            showVipDialog(object : OnRewardDismissedListener {
                override fun onDismissed() {
                    onItemSelected(item)
                }
            })
            return
        }
        startActivity(
            Intent(this, LessonDetailActivity::class.java).also {
                // The detail screen gets the lesson as a Serializable extra.
                it.putExtra("lesson", item)
                // Initial state: paused
                it.putExtra("isPlaying", false)
            })
        // Pause playback and remove the notification
        Intent("ACTION_FILTER_FROM_ACTIVITY").let {
            it.putExtra(
                ExtraKey.ACTION.key,
                PlaybackAction.PAUSE_AND_REMOVE_NOTIFICATION.actionName
            )
            it.putExtra(ExtraKey.LESSON.key, item)
            LocalBroadcastManager.getInstance(this).sendBroadcast(it)
        }
    }

    private fun initData() {
        // The cast throws if the "level" extra is missing or of another type. level must be set
        // before bindPlayerService and initToolbar read it, which is why onCreate calls initData
        // first.
        level = intent.getSerializableExtra("level") as LessonLevel
        (findViewById<View>(R.id.aloading_playlists) as ShimmerRecyclerView).showShimmerAdapter()
        // The shimmer placeholder stays visible until showLessons hides it.
        bindPlayerService()
    }

    private fun showLoadFailure() {
        // An empty Favorite list gets a dialog that cannot be cancelled and whose OK goes back;
        // any other level shows a toast and closes the screen.
        if (level == LessonLevel.Favorite) {
            AlertDialog.Builder(this).setTitle(R.string.title_empty_list)
                .setMessage(R.string.text_favorite_lesson_empty).setCancelable(false)
                .setPositiveButton(R.string.btn_OK) { dialog, which ->
                    onBackPressed()
                }.show()
        } else {
            Toast.makeText(this, R.string.text_alert_init_data_fail, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent throws here. An action that matches none of the branches below is
            // ignored.
            val broadcastedAction = intent!!.getStringExtra(ExtraKey.ACTION.key)

            if (broadcastedAction == PlaybackAction.PREPARING.actionName) {
                findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivPlay).visibility = View.INVISIBLE
                if (::adapter.isInitialized) {
                    adapter.updateProgress(
                        -1, intent.getSerializableExtra(ExtraKey.LESSON.key) as LessonEntry
                    )
                }
            } else if (broadcastedAction == PlaybackAction.PLAY.actionName) {
                // Finding the row to scroll to needs the adapter, so without it the whole PLAY
                // update is skipped, button icon included.
                if (!::adapter.isInitialized) return
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                findViewById<TouchableImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_pause_media)
                val nextSong = intent.getSerializableExtra(ExtraKey.LESSON.key) as LessonEntry
                findViewById<RecyclerView>(R.id.rcv).scrollToPosition(
                    adapter.indexOfLesson(nextSong, true))
                // 0 marks the start of the new lesson's progress in its row.
                adapter.updateProgress(0, nextSong)
            } else if (broadcastedAction == PlaybackAction.PAUSE.actionName) {
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
                findViewById<TouchableImageView>(R.id.ivPlay)
                    .setImageResource(R.drawable.ic_play_media)
            } else if (broadcastedAction == PlaybackAction.INITIALIZED.actionName) {
                // The service has its playlist ready, so the list can now be built.
                showLessons()
            } else if (broadcastedAction == PlaybackAction.PROGRESS.actionName) {
                if (!::adapter.isInitialized) return
                val lesson = intent.getSerializableExtra(ExtraKey.LESSON.key) as LessonEntry
                // The percent travels as a Serializable Int; a missing extra makes this cast
                // throw.
                val percent = intent.getSerializableExtra(ExtraKey.PERCENT.key) as Int
                adapter.updateProgress(percent, lesson)
                if (percent == 100) {
                    // Handle interstitial Ad
                    if (isActivityResumed()) {
                        completedCount += 1
                        // Example: on the third completion while resumed, count 3 tries
                        // showInterstitialAd(true). If that returns false, the count stays at 3 or
                        // more and the next completion tries again. If it returns true, the count
                        // resets and playback is paused behind the ad.
                        if (completedCount >= 3 && showInterstitialAd(true)) {
                            completedCount = 0
                            adShown = true
                            Intent("ACTION_FILTER_FROM_ACTIVITY").also {
                                it.putExtra(ExtraKey.ACTION.key, PlaybackAction.PAUSE.actionName)
                                LocalBroadcastManager.getInstance(this@LessonActivity)
                                    .sendBroadcast(it)
                            }
                        }
                    }
                }
            } else if (broadcastedAction == PlaybackAction.ERROR.actionName) {
                // ERROR resets the controls and tells the user the data could not be downloaded.
                onDownloadFailed()
            } else if (broadcastedAction == PlaybackAction.END.actionName) {
                resetPlaybackUi()
            }
        }
    }

    private fun resetPlaybackUi() {
        findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
        findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
        findViewById<TouchableImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_play_media)
        if (::adapter.isInitialized) {
            // -1 leaves no row marked as playing.
            adapter.setPlayingPosition(-1)
        }
    }

    /**
     * Called once from showLessons, after player has supplied the playlist, so the play handler
     * can read player directly.
     */
    private fun setupClickListeners() {
        findViewById<TouchableImageView>(R.id.ivPlay).setOnClickListener {
            // Only PLAYING maps to PAUSE; any other state, PREPARING included, sends PLAY.
            val action = if (player.getPlaybackState() == PlaybackState.PLAYING) {
                PlaybackAction.PAUSE.actionName
            } else {
                PlaybackAction.PLAY.actionName
            }
            Intent("ACTION_FILTER_FROM_ACTIVITY").let {
                it.putExtra(ExtraKey.ACTION.key, action)
                LocalBroadcastManager.getInstance(this@LessonActivity).sendBroadcast(it)
            }
        }

        findViewById<TouchableImageView>(R.id.btnForward).setOnClickListener {
            Intent("ACTION_FILTER_FROM_ACTIVITY").let {
                it.putExtra(ExtraKey.ACTION.key, PlaybackAction.NEXT.actionName)
                LocalBroadcastManager.getInstance(this@LessonActivity).sendBroadcast(it)
            }
        }

        findViewById<TouchableImageView>(R.id.btnBackward).setOnClickListener {
            Intent("ACTION_FILTER_FROM_ACTIVITY").let {
                it.putExtra(ExtraKey.ACTION.key, PlaybackAction.PREVIOUS.actionName)
                LocalBroadcastManager.getInstance(this@LessonActivity).sendBroadcast(it)
            }
        }

        findViewById<ImageView>(R.id.btnSuffle).setOnClickListener {
            // The preference is flipped first, then the icon is tinted from the re-read value, so
            // the tint always matches what is stored.
            PlaybackPrefs.run {
                toggleShuffle(this@LessonActivity)
                findViewById<ImageView>(R.id.btnSuffle).setColorFilter(
                    ContextCompat.getColor(
                        this@LessonActivity,
                        if (isShuffleEnabled(this@LessonActivity)) R.color.colorPrimary else R.color.md_grey_500
                    )
                )
            }
            // Tells the service that the shuffle preference changed.
            Intent("ACTION_FILTER_FROM_ACTIVITY").let {
                it.putExtra(ExtraKey.ACTION.key, PlaybackAction.SHUFFLE.actionName)
                LocalBroadcastManager.getInstance(this@LessonActivity).sendBroadcast(it)
            }
        }

        findViewById<ImageView>(R.id.btnRepeat).setOnClickListener {
            // Unlike shuffle, toggling loop updates the preference and the icon but sends no
            // broadcast.
            PlaybackPrefs.run {
                toggleLoop(this@LessonActivity)
                findViewById<ImageView>(R.id.btnRepeat).setColorFilter(
                    ContextCompat.getColor(
                        this@LessonActivity,
                        if (isLoopEnabled(this@LessonActivity)) R.color.colorPrimary else R.color.md_grey_500
                    )
                )
            }
        }
    }

    private fun onDownloadFailed() {
        // Shares the control reset with END before showing the error toast.
        resetPlaybackUi()
        Toast.makeText(this, R.string.alert_cant_download_data, Toast.LENGTH_LONG).show()
    }

    private fun bindPlayerService() {
        // The flag keeps this from starting and binding a second time.
        if (!serviceBound) {
            val playerService = Intent(this, MediaPlayerService::class.java).apply {
                // The level travels in the start intent so the service knows which lessons to
                // load.
                putExtra(ExtraKey.LEVEL.key, level)
                action = ServiceCommand.START_SERVICE.command
            }
            // From Android O on, a background start needs startForegroundService, and the platform
            // then requires the service to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(playerService)
            } else {
                startService(playerService)
            }
            // The service is both started and bound, so unbinding alone does not end it; onDestroy
            // stops it explicitly.
            bindService(playerService, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun initToolbar() {
        // The toolbar's own title is blanked so only the custom-font title view shows text.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        findViewById<TextViewCustomFont>(R.id.tvTitle).text =
            LevelTitles.companion.getTitle(this, level)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    private fun showLessons() {
        (findViewById<View>(R.id.aloading_playlists) as ShimmerRecyclerView).hideShimmerAdapter()
        val playlist = player.getLessons()
        // An empty playlist is treated as a load failure, and no adapter is created.
        if (playlist.isEmpty()) {
            showLoadFailure()
            return
        }
        findViewById<RecyclerView>(R.id.rcv).run {
            layoutManager = LinearLayoutManager(this@LessonActivity)
        }
        // The third argument tells the adapter whether ads apply, based on the purchase state at
        // build time.
        adapter = LessonAdapter(
            this, LessonListItem.companion.createLessonItems(playlist),
            !isPurchased(), this
        )
        findViewById<RecyclerView>(R.id.rcv).adapter = adapter
        setupClickListeners()
        if (playlist.isNotEmpty()) {
            // Asks for one native ad per 15 lessons, rounded to the nearest whole number. For
            // example, 30 lessons give 2, 22 give round(1.47) = 1, and 7 give round(0.47) = 0.
            initNativeAds((playlist.size / 15f).roundToInt())
        }
        // The purchase connection is set up only for users who have not bought yet.
        if (!isPurchased()) initIapConnector()
    }

    override fun onPurchased() {
        super.onPurchased()
        // Uses adapter without a check, so this assumes the list has already been built.
        adapter.disableAds()
        refreshBannerAds()
    }

    private fun showVipDialog(listener: OnRewardDismissedListener) {
        val builder = AlertDialog.Builder(this)
        // The popup receives this activity as its listener, whether a rewarded ad is ready, and
        // the listener that reruns the selection.
        builder.setView(VipPopup(this, this, isRewardedAdReady(), listener))
        dialog = builder.create()
        // The transparent window lets the popup's own layout draw the visible shape.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
    }

    override fun onWatchAd(listener: OnRewardDismissedListener) {
        showRewardedAd(listener)
    }

    fun setServiceBound(bound: Boolean) {
        serviceBound = bound
    }

    /**
     * Called by VipPopup. Any exception thrown while closing is only printed, so it cannot crash
     * the screen.
     */
    override fun dismiss() {
        try {
            dialog?.apply { if (isShowing) dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun syncPlaybackState() {
        // Nothing is shown until the service is connected and player has been assigned.
        if (!serviceBound || !::player.isInitialized) return

        if (player.getPlaybackState() == PlaybackState.PLAYING) {
            findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<TouchableImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_pause_media)
        } else if (player.getPlaybackState() == PlaybackState.PREPARING) {
            findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.INVISIBLE

            if (::adapter.isInitialized) {
                adapter.setPlayingPosition(-1)
            }
        } else {
            // Every other state shows the play icon and clears the playing row.
            findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            findViewById<ImageView>(R.id.ivPlay).visibility = View.VISIBLE
            findViewById<TouchableImageView>(R.id.ivPlay).setImageResource(R.drawable.ic_play_media)

            if (::adapter.isInitialized) {
                adapter.setPlayingPosition(-1)
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast to LocalBinder works only when the service runs in this process and returns
            // that binder.
            val binder = service as MediaPlayerService.LocalBinder
            player = binder.getService()
            // Asks the service to load the level's lessons; the list itself is built when the
            // INITIALIZED broadcast arrives.
            player.initPlaylistIfNeeded()
            setServiceBound(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag is cleared here, and player keeps its last reference, which onDestroy
            // still uses to stop the service.
            setServiceBound(false)
        }
    }
}
