/*
 * Runs lesson audio playback in an Android service that is started for its lesson level, bound for
 * direct calls, and driven by commands from local broadcasts, phone-call changes, headphone
 * unplugging and audio-focus changes. Every input is funnelled into processAction, which reads and
 * updates the single shared state value and then calls the prepare, start, pause or release
 * helpers. MediaPlayer callbacks (onPrepared, onCompletion, onError) move that state machine
 * forward; completing a lesson advances the playlist and prepares the next one. After each change,
 * broadcastState reports to the activity over LocalBroadcastManager, and a 300 ms timer adds
 * progress percentages while playing. The playlist only exists after onStartCommand has set the
 * level and a bound client has called initPlaylistIfNeeded.
 */
package com.belraria.kconversation.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.media.session.MediaControllerCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belraria.kconversation.R
import com.belraria.kconversation.appinfo.AppInfo
import com.belraria.kconversation.language.PlaybackPrefs
import com.belraria.kconversation.model.LessonEntry
import com.belraria.kconversation.model.LessonLevel
import org.jetbrains.anko.doAsync
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own listener for MediaPlayer completion, preparation and error and for audio-focus
 * changes, so each callback lands on the instance whose state field it updates.
 */
class MediaPlayerService : Service(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    AudioManager.OnAudioFocusChangeListener {

    enum class ServiceCommand(val command: String) {
        START_SERVICE("START_SERVICE");
    }

    /**
     * Keys for intent extras. ACTION carries a PlaybackAction name inside the local broadcasts,
     * rather than as the intent's own action string.
     */
    enum class ExtraKey(val key: String) {
        ACTION("ACTION"),
        LESSON("LESSON"),
        LEVEL("LEVEL"),
        PERCENT("PERCENT");
    }

    /**
     * The values of the single state field. The handlers compare against it to decide which
     * transition is allowed. SKIPP is a transient value set just before re-entering PLAY, so that
     * PLAY falls through to preparing a new lesson.
     */
    enum class PlaybackState {
        NONE,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSED,
        ERROR,
        END,
        STOPPED,
        NOISED,
        RELEASED,
        LOSS,
        SKIPP,
        INITIALIZED,
    }

    /**
     * Each action string is prefixed with the application's package name. The same strings are
     * used as the ACTION extra in both broadcast directions and as the intent action in
     * handleTransportIntent.
     */
    enum class PlaybackAction(val actionName: String) {
        PLAY("${AppInfo.packageName}.PLAY"),
        START("${AppInfo.packageName}.START"),
        RESUME("${AppInfo.packageName}.RESUME"),
        PAUSE("${AppInfo.packageName}.PAUSE"),
        PAUSE_AND_REMOVE_NOTIFICATION("${AppInfo.packageName}.PAUSE_AND_REMOVE_NOTIFICATION"),
        PREVIOUS("${AppInfo.packageName}.PREVIOUS"),
        NEXT("${AppInfo.packageName}.NEXT"),
        NEXT_FORCE("${AppInfo.packageName}.NEXT_FORCE"),
        STOP("${AppInfo.packageName}.STOP"),
        SELECTED("${AppInfo.packageName}.SELECTED"),
        NOISE("${AppInfo.packageName}.NOISE"),
        PREPARING("${AppInfo.packageName}.PREPARING"),
        INITIALIZED("${AppInfo.packageName}.INITIALIZED"),
        ERROR("${AppInfo.packageName}.ERROR"),
        END("${AppInfo.packageName}.END"),
        PROGRESS("${AppInfo.packageName}.PROGRESS"),
        SHUFFLE("${AppInfo.packageName}.SHUFFLE");
    }

    private lateinit var playControllerBroadCastReceiver: BroadcastReceiver
    private lateinit var becomingNoisyReceiver: BroadcastReceiver
    private lateinit var phoneStateListener: PhoneStateListener
    private lateinit var telephonyManager: TelephonyManager
    /**
     * Stays null until initPlaylistIfNeeded builds it on a background thread. Most actions
     * dereference it with !!, so they require that call to have finished first.
     */
    private var playlist: PlaybackPrefs? = null
    private var transportControls: MediaControllerCompat.TransportControls? = null

    private var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    private var progressTimer: Timer? = null

    /**
     * The one value every command and callback reads before acting. It is written from the main
     * thread and from the doAsync block in initPlaylistIfNeeded.
     */
    private var state = PlaybackState.NONE
    private val channelId: String = "my_channel_01"

    private val binder = LocalBinder()
    /**
     * Set only by a START_SERVICE command in onStartCommand. initPlaylistIfNeeded reads it, so
     * that command must arrive first or the lateinit access throws.
     */
    private lateinit var level: LessonLevel;

    /**
     * Hooks up the three external inputs: call-state changes, the system becoming-noisy broadcast,
     * and activity commands sent locally under "ACTION_FILTER_FROM_ACTIVITY". Called once from
     * onCreate and undone by unregisterReceivers.
     */
    private fun registerReceivers() {
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // An idle call state asks to resume, but RESUME restarts only a player paused by
                // NOISE. Ringing or off-hook pauses only while PLAYING. Any other state value
                // returns without an action.
                val action = when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> PlaybackAction.RESUME
                    TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> PlaybackAction.NOISE
                    else -> return
                }
                processAction(action)
            }

        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        //Handle button clicks from the activity
        playControllerBroadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.getStringExtra(ExtraKey.ACTION.key)
                when (action) {
                    PlaybackAction.PLAY.actionName -> processAction(PlaybackAction.PLAY)
                    PlaybackAction.PAUSE.actionName -> processAction(PlaybackAction.PAUSE)
                    PlaybackAction.PAUSE_AND_REMOVE_NOTIFICATION.actionName -> processAction(
                        PlaybackAction.PAUSE_AND_REMOVE_NOTIFICATION
                    )
                    // A NEXT press from the activity is forwarded as NEXT_FORCE, which calls
                    // next(true). Natural completion in onCompletion uses plain NEXT instead.
                    PlaybackAction.NEXT.actionName -> processAction(PlaybackAction.NEXT_FORCE);
                    PlaybackAction.PREVIOUS.actionName -> processAction(PlaybackAction.PREVIOUS);
                    PlaybackAction.SELECTED.actionName -> {
                        // A SELECTED broadcast must carry a serialized LessonEntry under LESSON,
                        // otherwise this cast throws.
                        val lesson = intent!!.getSerializableExtra(ExtraKey.LESSON.key) as LessonEntry
                        processAction(PlaybackAction.SELECTED, lesson);
                    }
                    PlaybackAction.STOP.actionName -> processAction(PlaybackAction.STOP);
                    PlaybackAction.SHUFFLE.actionName -> {
                        // Shuffle only reorders the playlist and does not restart or change the
                        // current playback.
                        playlist!!.reorder();
                    }
                }
            }
        };
        // Fires when audio output is about to become noisy, for example on unplugging headphones,
        // and pauses through the same NOISE path as an incoming call.
        becomingNoisyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                processAction(PlaybackAction.NOISE)
            }
        }

        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(becomingNoisyReceiver, intentFilter)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(playControllerBroadCastReceiver, IntentFilter("ACTION_FILTER_FROM_ACTIVITY"))
    }

    /**
     * Resets and releases the player and marks the state RELEASED. It returns early for NONE and
     * RELEASED so a player is never released twice. The progress timer is cancelled before these
     * checks, so it stops even on an early return.
     */
    private fun releasePlayer() {
        cancelProgressTimer()
        if (state == PlaybackState.NONE) return;
        if (state == PlaybackState.RELEASED) return;
        val player = mediaPlayer
        // stop() is called only when PLAYING, since in other states stop may be an illegal
        // transition for MediaPlayer.
        if (state == PlaybackState.PLAYING) {
            player!!.stop()
        }
        if (player != null) {
            if (state != PlaybackState.RELEASED) {
                // reset and release each have their own try, so a failure in reset still lets
                // release free the native player.
                try {
                    player.reset()
                } catch (e: Exception) {
                }
                try {
                    player.release()
                } catch (e: Exception) {
                }
            }
        }
        state = PlaybackState.RELEASED
    }

    /**
     * Returns false without doing anything if focus was never requested, because only
     * requestAudioFocus assigns audioManager. On Android O and later it passes a request built
     * with the same attributes as the request.
     */
    private fun abandonAudioFocus(): Boolean {
        if (audioManager == null) return false;
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager!!.abandonAudioFocusRequest(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            )
        } else {
            audioManager!!.abandonAudioFocus(this)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Requests full, long-term focus for media/music content and reports whether it was granted
     * immediately. A delayed grant counts as false here and later arrives through
     * onAudioFocusChange.
     */
    private fun requestAudioFocus(): Boolean {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager!!.requestAudioFocus(
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            )
        } else {
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Maps the current state to a broadcast on "ACTION_FILTER_TO_ACTIVITY". A non-negative percent
     * while PLAYING turns the message into PROGRESS with that PERCENT, and the default -1 sends
     * PLAY.
     */
    private fun broadcastState(percent: Int = -1) {
        val intent = Intent("ACTION_FILTER_TO_ACTIVITY")
        when (state) {
            PlaybackState.PLAYING -> {


                if (percent >= 0) {
                    intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.PROGRESS.actionName)
                    intent.putExtra(ExtraKey.PERCENT.key, percent)
                } else
                    intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.PLAY.actionName)

                // PLAY and PROGRESS messages both carry the current lesson. If there is none,
                // nothing is sent at all.
                val lesson = playlist!!.current;
                if (lesson == null) return;
                intent.putExtra(
                    ExtraKey.LESSON.key, lesson
                )
            }
            PlaybackState.PAUSED -> {
                intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.PAUSE.actionName)
            }
            PlaybackState.INITIALIZED -> {
                intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.INITIALIZED.actionName)
            }
            PlaybackState.PREPARING -> {
                intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.PREPARING.actionName)
                intent.putExtra(ExtraKey.LESSON.key, playlist!!.current)
            }
            PlaybackState.LOSS, PlaybackState.ERROR -> {
                intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.ERROR.actionName)
            }
            // END is sent by completePlayback once the playlist has no current lesson left.
            PlaybackState.END -> {
                intent.putExtra(ExtraKey.ACTION.key, PlaybackAction.END.actionName)
            }
            else -> {
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * On Android O and later, creates the low-importance silent channel first and then promotes
     * the service to the foreground with notification id 101. On earlier versions nothing is
     * posted.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            val notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory("service")
                .build()

            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName = "my_channel"
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel =
                NotificationChannel(channelId, channelName, importance).apply {
                    description = "This is my channel"
                    enableLights(true)
                    lightColor = Color.RED
                    setSound(null, null)
                    enableVibration(false)
                    setShowBadge(false)
                }
            notificationManager.createNotificationChannel(notificationChannel)
            startForeground(101, notification)
        }
    }

    /**
     * Replaces any running timer with a new one that fires immediately and then every 300 ms. A
     * cancelled Timer cannot be reused, so a fresh instance is created each time.
     */
    private fun startProgressTimer() {
        cancelProgressTimer()
        progressTimer = Timer()
        progressTimer!!.schedule(ProgressTimerTask(), 0, 300)
    }

    private inner class ProgressTimerTask() : TimerTask() {
        /**
         * Runs on the timer's own thread, so it only posts an empty message. The handler then does
         * the work on the thread whose looper it was created with.
         */
        override fun run() {
            handler.sendMessage(Message());
        }
    }

    /**
     * Built during service construction, so it handles messages on the main thread. For example, a
     * position of 45000 ms in a 180000 ms lesson gives 45000*100/180000 = 25, broadcast as
     * PROGRESS 25. A non-positive duration, which can mean the duration is unknown, is skipped.
     */
    private val handler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            if (state == PlaybackState.PLAYING) {
                val total = mediaPlayer!!.duration;
                if (total > 0) {
                    val percent = mediaPlayer!!.currentPosition * 100 / total;
                    broadcastState(percent);
                }
            }
            return false;
        }

    })

    /**
     * Used when pausing is requested while still PREPARING. It releases the player directly, sets
     * STOPPED and broadcasts that state.
     */
    private fun stopAndRelease() {
        mediaPlayer!!.release()
        state = PlaybackState.STOPPED
        broadcastState()
        cancelProgressTimer()
    }

    private fun unregisterReceivers() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        unregisterReceiver(becomingNoisyReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playControllerBroadCastReceiver)
    }

    private fun cancelProgressTimer() {
        if (progressTimer == null) return;
        progressTimer!!.cancel();
    }

    /**
     * Broadcasts END before resetting the playlist, so listeners see the end while the playlist's
     * position is still unchanged.
     */
    private fun completePlayback() {
        state = PlaybackState.END
        broadcastState()
        playlist!!.reset()
    }

    /**
     * Broadcasts ERROR or LOSS first, then releases the player, which leaves the state as
     * RELEASED. For a focus loss the state is put back to LOSS, so that a later PLAY or RESUME
     * re-requests focus before doing anything else.
     */
    private fun stopWithError(loss: Boolean = false) {
        state = if (loss) {
            PlaybackState.LOSS
        } else {
            PlaybackState.ERROR
        }
        broadcastState()
        releasePlayer()
        if (loss) state = PlaybackState.LOSS
    }

    private fun handleTransportIntent(intent: Intent?) {
        if ((intent == null) || (intent.action == null)) return
        if (transportControls == null) return
        val action = intent.action
        when {
            action.equals(PlaybackAction.PLAY.actionName, ignoreCase = true) -> transportControls!!.play()
            action.equals(PlaybackAction.PAUSE.actionName, ignoreCase = true) -> transportControls!!.pause()
            action.equals(PlaybackAction.NEXT.actionName, ignoreCase = true) -> transportControls!!.skipToNext()
            action.equals(PlaybackAction.PREVIOUS.actionName, ignoreCase = true) -> transportControls!!.skipToPrevious()
            action.equals(PlaybackAction.STOP.actionName, ignoreCase = true) -> transportControls!!.stop()
        }
    }

    /**
     * Always discards the previous player first. With no current lesson it ends playback instead.
     * Otherwise it broadcasts PREPARING, then prepares asynchronously, and onPrepared continues
     * from there.
     */
    private fun prepareCurrentLesson(index: Int = 0) {
        releasePlayer()
        if (playlist!!.current == null) {
            finishPlayback()
            return
        }
        state = PlaybackState.PREPARING
        broadcastState()
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.reset()
            mediaPlayer!!.setOnErrorListener(this)
            mediaPlayer!!.setOnPreparedListener(this)
            val lesson = playlist!!.current
            val path = lesson!!.getLocalizedMp3Path(this)
            // A downloaded file at the localized path takes priority, and the lesson's URL is used
            // only if that file does not exist.
            var finalPath = lesson.getMp3Url()
            if (File(path).exists()) {
                finalPath = path
            }
            mediaPlayer!!.setDataSource(finalPath)
            mediaPlayer!!.prepareAsync()

        } catch (e: IOException) {
            // Only IOException from setDataSource is caught here. It ends in ERROR and then
            // RELEASED.
            stopWithError()
            e.printStackTrace()
        }
    }

    private fun finishPlayback() {
        completePlayback()
    }

    /**
     * A NOISE pause records NOISED instead of PAUSED. Only NOISED is restarted automatically by
     * RESUME or by regaining audio focus.
     */
    private fun pausePlayback(removeNotification: Boolean = false, noise: Boolean = false) {
        mediaPlayer!!.pause()
        state = if (noise) {
            PlaybackState.NOISED
        } else {
            PlaybackState.PAUSED
        }
        broadcastState()
        cancelProgressTimer()
    }

    private fun startPlayback() {
        // Restores full volume every time, undoing any ducking applied in onAudioFocusChange
        // before playback was paused.
        mediaPlayer!!.setVolume(1.0f, 1.0f)
        mediaPlayer!!.start()

        state = PlaybackState.PLAYING
        broadcastState()
        startProgressTimer()
    }

    /**
     * The single dispatcher for all commands. It returns LOSS only when re-requesting focus fails,
     * and NONE in every other case. Navigation actions move the playlist and then re-enter PLAY.
     */
    private fun processAction(
        action: PlaybackAction,
        lesson: LessonEntry? = null
    ): PlaybackState {
        var rebuildPlaylist = false;
        when (action) {
            PlaybackAction.RESUME -> {
                if (state == PlaybackState.LOSS) {
                    if (requestAudioFocus() == false) {
                        stopWithError(true);
                        return PlaybackState.LOSS
                    }
                }
                if (state == PlaybackState.NOISED) {
                    startPlayback()
                }
            }
            PlaybackAction.START -> {
                // START is honoured only directly after preparation. In any other state it is
                // ignored.
                if (state != PlaybackState.PREPARED) return PlaybackState.NONE;
                startPlayback();
            }
            PlaybackAction.PLAY -> {
                if (state == PlaybackState.LOSS) {
                    if (requestAudioFocus() == false) {
                        stopWithError(true);
                        return PlaybackState.LOSS
                    }
                }
                // PAUSED, PREPARED and NOISED resume the existing player, and PREPARING or PLAYING
                // need nothing more. Every other state builds a new player, including LOSS after
                // focus comes back, END, ERROR, RELEASED, STOPPED, INITIALIZED and SKIPP.
                if (state == PlaybackState.PAUSED || state == PlaybackState.PREPARED || state == PlaybackState.NOISED) {
                    startPlayback()
                } else if (state != PlaybackState.PREPARING && state != PlaybackState.PLAYING) {
                    prepareCurrentLesson()
                }
            }
            PlaybackAction.PAUSE -> {
                if (state == PlaybackState.PLAYING || state == PlaybackState.PREPARING) {
                    pausePlayback()
                }
            }
            PlaybackAction.PAUSE_AND_REMOVE_NOTIFICATION -> {
                if (state == PlaybackState.PLAYING) {
                    pausePlayback(removeNotification = true)
                }
                // Checked after the PLAYING branch. That branch leaves PAUSED, so the two branches
                // can never both run for one command.
                if (state == PlaybackState.PREPARING) {
                    stopAndRelease();
                }
            }
            PlaybackAction.NOISE -> {
                if (state == PlaybackState.PLAYING) {
                    pausePlayback(noise = true);
                }
            }
            PlaybackAction.STOP -> {
                releasePlayer()
            }
            PlaybackAction.NEXT -> {
                playlist!!.next();
                rebuildPlaylist = true;
            }
            PlaybackAction.NEXT_FORCE -> {
                playlist!!.next(true);
                rebuildPlaylist = true;
            }
            PlaybackAction.PREVIOUS -> {
                playlist!!.previous();
                rebuildPlaylist = true;
            }
            PlaybackAction.SELECTED -> {
                if (lesson == null) return PlaybackState.NONE;
                playlist!!.select(lesson);
                rebuildPlaylist = true;
            }
            else -> {
                return PlaybackState.NONE;
            }
        }
        // Setting SKIPP makes the recursive PLAY go through prepareCurrentLesson. For example,
        // after next() moves to lesson 3, PLAY releases the old player and prepares lesson 3 from
        // the start.
        if (rebuildPlaylist) {
            state = PlaybackState.SKIPP;
            processAction(PlaybackAction.PLAY);
        }
        return PlaybackState.NONE;
    }

    /**
     * Returns an empty list until the asynchronous playlist setup has finished.
     */
    fun getLessons(): ArrayList<LessonEntry> {
        if (playlist == null) return ArrayList();
        return playlist!!.getLessons()
    }

    fun getPlaybackState(): PlaybackState {
        return state;
    }

    /**
     * Builds the playlist once, off the main thread, for the current level, then requests focus.
     * It broadcasts INITIALIZED on success, or goes to ERROR and then RELEASED if focus is
     * refused. A second call made before the first finishes still starts another build, because
     * playlist is assigned only inside the async block.
     */
    fun initPlaylistIfNeeded() {
        if (playlist != null) return;
        doAsync {
            playlist = PlaybackPrefs(this@MediaPlayerService, level);
            if (!requestAudioFocus()) {
                stopWithError();
            } else {
                state = PlaybackState.INITIALIZED
                broadcastState();
            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // A permanent loss ends playback in the LOSS state. A transient loss pauses as NOISED,
            // so that GAIN can resume it.
            AudioManager.AUDIOFOCUS_LOSS -> stopWithError(true)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (state != PlaybackState.PLAYING) return;
                processAction(PlaybackAction.NOISE);
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (state != PlaybackState.PLAYING) return;
                // Ducks to 10% volume instead of pausing. Both GAIN and the next startPlayback
                // restore 1.0.
                mediaPlayer!!.setVolume(0.1f, 0.1f)
            }
            // resume playback
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (state == PlaybackState.PLAYING) mediaPlayer!!.setVolume(1.0f, 1.0f)
                else if (state == PlaybackState.NOISED) {
                    processAction(PlaybackAction.RESUME);
                }
            }
        }

    }

    override fun onBind(intent: Intent): IBinder {
        return binder;
    }

    /**
     * Lets bound clients in the same process get the service object itself and call its public
     * methods directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MediaPlayerService = this@MediaPlayerService
    }

    /**
     * The state is still PLAYING here, so broadcastState(100) sends a final PROGRESS 100 together
     * with the lesson. NEXT then prepares the following lesson, or sends END if there is none.
     */
    override fun onCompletion(mp: MediaPlayer) {
        broadcastState(100);
        cancelProgressTimer();
        processAction(PlaybackAction.NEXT);
    }

    /**
     * The foreground notification comes first, then the receivers are registered, so commands can
     * arrive immediately after creation.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotification();
        registerReceivers();
    }

    /**
     * Releases the player before removing the listeners and abandoning focus.
     */
    override fun onDestroy() {
        releasePlayer()
        unregisterReceivers()
        abandonAudioFocus()
        super.onDestroy()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        stopWithError()
        // Returning false makes MediaPlayer go on to call the completion listener if one is set.
        // onPrepared sets that listener, so an error after preparation can still advance to the
        // next lesson.
        return false;
    }

    /**
     * The completion listener is attached only after a successful prepare. A lesson paused while
     * it was being prepared stays PAUSED, and a later PLAY starts it.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer!!.setOnCompletionListener(this)
        if (state == PlaybackState.PAUSED) {
            return;
        }
        state = PlaybackState.PREPARED;
        startPlayback()
    }

    /**
     * START_SERVICE stores the LEVEL extra, which must be a serialized LessonLevel. Any other
     * action goes to handleTransportIntent. START_NOT_STICKY means the service is not recreated
     * after the system kills it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.action == ServiceCommand.START_SERVICE.command) {
            level = intent.getSerializableExtra(ExtraKey.LEVEL.key) as LessonLevel;
        } else {
            handleTransportIntent(intent)
        }
        return START_NOT_STICKY
    }

    companion object

}
