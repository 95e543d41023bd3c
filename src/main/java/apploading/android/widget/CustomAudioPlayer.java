/*
 * Plays one audio file with a play/pause label, a loading spinner, a seek bar and elapsed and
 * total times. The first tap, or autoPlay, builds a MediaPlayer and prepares it asynchronously;
 * once prepared it plays and later taps toggle play and pause. While playing, a Handler polls the
 * position every 50 ms into the seek bar, whose listener refreshes the elapsed time. Over the
 * default EventBus the view posts PLAY_AUDIO and PAUSE_AUDIO time events tagged with questionId,
 * and it stops or resets itself on audio-started, pause-media and close-full-screen events. reset
 * releases the player and rebuilds the unprepared layout.
 */
package apploading.android.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apploading.android.R;
import apploading.android.app.event.EventAudioStarted;
import apploading.android.app.event.EventCancelAutoTransitionTime;
import apploading.android.app.event.EventCloseMediaFullScreen;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.event.EventPauseMediaEvents;
import apploading.android.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomAudioPlayer extends LinearLayout implements PlaybackInfoListener {

    @BindView(R.id.audio_progress) SeekBar progressBar;
    @BindView(R.id.audio_player_loading_progress) ProgressBar loadingProgressbar;
    @BindView(R.id.audio_play_btn) TextView playBtn;
    @BindView(R.id.txt_chrono_current) TextView txtChronoCurrent;
    @BindView(R.id.txt_chrono_total) TextView txtChronoTotal;
    @BindView(R.id.audio_player_time_layout) LinearLayout timeLayout;

    /**
     * Null until the first tap, and null again after reset releases it.
     */
    private MediaPlayer mMediaPlayer;
    private Handler mSeekbarUpdateHandler;
    private Runnable mUpdateSeekbar;
    private String txtPlay;
    private String txtPause;
    private String file;
    private int questionId = 0;
    private boolean shouldLoop = false;
    /**
     * Set by play, cleared by pause, stopEvent, non-looping completion and detach; reset leaves it
     * alone.
     */
    boolean isPlaying;
    private Context context;
    private boolean autoPlay = false;


    public CustomAudioPlayer(Context context, String file, boolean shouldLoop, int questionId, boolean autoPlay) {
        super(context);
        this.file = file;
        this.shouldLoop = shouldLoop;
        this.questionId = questionId;
        this.autoPlay = autoPlay;
        initView();
    }

    /**
     * This form leaves shouldLoop and autoPlay false.
     */
    public CustomAudioPlayer(Context context, String file, int questionId, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.file = file;
        this.context = context;
        this.questionId = questionId;
        initView();
    }

    private void initView() {
        // reset() runs initView again: the old copy of the layout goes first, so the bindings
        // point at the one shown.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_audio_player, this);
        ButterKnife.bind(this);

        // initView also runs on every reset, and EventBus rejects registering the same subscriber
        // twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        txtPause = getResources().getString(R.string.fc_pause);
        txtPlay = getResources().getString(R.string.fc_play);
        // A fresh Handler each time; reset removes the pending tick from the old one before
        // calling here.
        mSeekbarUpdateHandler = new Handler();
        playBtn.setText(txtPlay);
        // Dragging stays off until the player is prepared.
        progressBar.setEnabled(false);

        playBtn.setOnClickListener(v -> {
            // Clearing the listener first means taps during loading cannot create a second player;
            // onPrepared installs the play/pause toggle.
            playBtn.setOnClickListener(null);
            initMediaPlayer();
        });

        if(autoPlay){
            //make sure it autoplays only once
            autoPlay = false;
            playBtn.performClick();
        }
    }

    private void initMediaPlayer() {
        loadingProgressbar.setVisibility(VISIBLE);
        playBtn.setVisibility(INVISIBLE);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(file);
            mMediaPlayer.setLooping(shouldLoop);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    setUpDuration(mp);
                    loadingProgressbar.setVisibility(GONE);
                    playBtn.setVisibility(VISIBLE);
                    // Playback starts as soon as preparation ends, so the first tap both loads and
                    // plays.
                    play();
                    progressBar.setEnabled(true);
                    playBtn.setOnClickListener(v -> {
                        if(!isPlaying){
                            play();
                        }else{
                            pause();
                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Back to the unprepared play button, so a tap tries again.
            reset();
            return;
        }

        // Rewinds to the start and shows the paused state. pause() also posts
        // EventCancelAutoTransitionTime, and onPlaybackCompleted posts PAUSE_AUDIO.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setUpDuration(mp);
                mMediaPlayer.seekTo(0);
                progressBar.setProgress(0);
                pause();
                onPlaybackCompleted();
            }
        });
    }

    public void setUpDuration(MediaPlayer mp){
        // A zero duration hides the time row and skips the seek bar setup; mp and mMediaPlayer are
        // the same player here.
        if(mp.getDuration() == 0){
            timeLayout.setVisibility(GONE);
        }else{
            initTimers(mMediaPlayer.getDuration());
            initSeekBar(mMediaPlayer.getDuration());
        }
    }

    private void initSeekBar(long totalDuration) {
        // Max and progress are both in milliseconds, so for a 90,000 ms file a position of 45,000
        // puts the thumb half way.
        progressBar.setMax((int)totalDuration);
        mUpdateSeekbar = new Runnable() {
            @Override
            public void run() {
                if (mMediaPlayer != null) {
                    progressBar.setProgress(mMediaPlayer.getCurrentPosition());
                    // Reposts itself every 50 ms until pause or reset removes it; each setProgress
                    // call reaches onProgressChanged with fromUser false, which refreshes the
                    // elapsed time.
                    mSeekbarUpdateHandler.postDelayed(this, 50);
                }
            }
        };

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mMediaPlayer != null) {
                    // Only drags seek; the polling updates would otherwise seek to the position
                    // they just read.
                    if (fromUser) {
                        mMediaPlayer.seekTo(progress);
                    }
                    txtChronoCurrent.setText(DateUtils.milliSecondsToTimer(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void initTimers(long totalDuration) {
        // Both times are milliseconds formatted by DateUtils; elapsed starts at zero.
        txtChronoTotal.setText(DateUtils.milliSecondsToTimer(totalDuration));
        txtChronoCurrent.setText(DateUtils.milliSecondsToTimer(0L));
    }

    /**
     * Shows the pause label and starts polling even with no player; the PLAY_AUDIO event tagged
     * with questionId is posted only when a player exists.
     */
    public void play() {
        if(mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
        playBtn.setText(txtPause);
        isPlaying = true;
        if(mMediaPlayer != null) {
            mMediaPlayer.start();
            mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);
            playBtn.setText(txtPause);
            isPlaying = true;
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PLAY_AUDIO"));
        }
    }

    /**
     * The cancel event is posted on every call, even before any player exists or when nothing is
     * playing.
     */
    public void pause() {
        EventBus.getDefault().post(new EventCancelAutoTransitionTime());
        if(mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        playBtn.setText(txtPlay);
        isPlaying = false;
        if(mMediaPlayer != null) {
            mMediaPlayer.pause();
            mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
            playBtn.setText(txtPlay);
            isPlaying = false;
        }
    }

    /**
     * Polling stops and the player is released and nulled; initView then restores the unprepared
     * play button, and since autoPlay was already cleared it does not start again.
     */
    public void reset() {
        mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        mMediaPlayer = null;
        initView();
    }

    @Override
    public void onLogUpdated(String formattedMessage) {}

    /**
     * Reached from the completion listener; a looping player keeps isPlaying and posts nothing
     * here.
     */
    @Override
    public void onPlaybackCompleted() {
        if(!shouldLoop) {
            isPlaying = false;
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_AUDIO"));
        }
    }

    @Override
    public void onDurationChanged(int duration) {}

    @Override
    public void onPositionChanged(int position) {}

    @Override
    public void onStateChanged(int state) {}

    @Override
    protected void onDetachedFromWindow() {
        // reset() goes first: it runs initView, which registers the view again when it is not.
        reset();
        if(EventBus.getDefault().isRegistered(this)) {
            // isPlaying still holds its value from before the reset, so a view removed while
            // playing reports PAUSE_AUDIO once.
            if(isPlaying) {
                isPlaying = false;
                EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_AUDIO"));
            }
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing unless playing; otherwise pauses, which also posts the cancel event, then posts
     * PAUSE_AUDIO for this questionId.
     */
    public void stopEvent() {
        if(isPlaying) {
            isPlaying = false;
            pause();
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_AUDIO"));
        }
    }

    /**
     * Events
     */

    @Subscribe
    public void onEvent(EventAudioStarted event) {
        // Stops with PAUSE_AUDIO first when playing; reset() alone would leave isPlaying set.
        stopEvent();
        reset();
    }

    @Subscribe
    public void onEvent(EventPauseMediaEvents event) {
        // Every player registered on the bus gets this and stops if it is playing.
        stopEvent();
    }

    @Subscribe
    public void onEvent(EventCloseMediaFullScreen event) {
        // Only the player whose questionId matches the closed full-screen media stops.
        if(questionId == event.questionId) {
            stopEvent();
        }
    }
}
