/*
 * Wraps a CustomJzvdPlayer for one question's video and turns its state changes into PLAY_VIDEO
 * and PAUSE_VIDEO time events on the EventBus. The video can be started inline, by autoplay, or in
 * full screen. The view registers on the bus in initView and unregisters when detached from the
 * window. While registered it handles pause-all requests, full-screen close requests for its
 * question, and player actions with its question id. isPlaying keeps the time events paired:
 * PLAY_VIDEO is posted only on a change from stopped to playing, and PAUSE_VIDEO only on a change
 * from playing to stopped.
 */
package apploading.android.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import apploading.android.R;
import apploading.android.app.event.EventCloseMediaFullScreen;
import apploading.android.app.event.EventNewTimeEvent;
import apploading.android.app.event.EventPauseMediaEvents;
import apploading.android.app.event.EventVideoPlayerAction;
import apploading.android.app.store.PreferenceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomVideoPlayer extends LinearLayout {

    @BindView(R.id.video_player)
    CustomJzvdPlayer videoPlayer;
    @BindView(R.id.card_video_holder)
    CardView cardView;
    private boolean shouldLoop = false;
    private boolean isPlaying = false;
    private boolean fullScreen = false;
    private boolean autoPlay = false;
    private int questionId = 0;
    private String file;

    /**
     * Action codes carried by EventVideoPlayerAction; CustomJzvdPlayer posts them and onEvent
     * below switches on them.
     */
    public final static int VIDEO_PLAYER_ACTION_PAUSE = 0;
    public final static int VIDEO_PLAYER_ACTION_PLAY = 1;
    public final static int VIDEO_PLAYER_ACTION_FINISHED = 2;

    /**
     * This constructor leaves questionId at 0 and looping, full screen and autoplay off.
     */
    public CustomVideoPlayer(Context context, String file, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.file = file;
        initView();
    }

    public CustomVideoPlayer(Context context, String file, boolean shouldLoop, int questionId, boolean fullScreen, boolean autoPlay) {
        super(context);
        this.file = file;
        this.shouldLoop = shouldLoop;
        this.questionId = questionId;
        this.fullScreen = fullScreen;
        this.autoPlay = autoPlay;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_player, this);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        videoPlayer.setFullScreen(fullScreen);
        videoPlayer.setQuestionId(questionId);
        JZDataSource jzDataSource = new JZDataSource(file);
        jzDataSource.looping = shouldLoop;
        // SAVE_PROGRESS and FULLSCREEN_ORIENTATION are static library settings, so they apply to
        // every Jzvd player in the process, not just this one.
        Jzvd.SAVE_PROGRESS = false;
        videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        if (fullScreen) {
            videoPlayer.setFullScreen(true);
            // Full screen runs a separate CustomJzvdPlayer instance, which reads its question id
            // from the preference, so this question's id is stored there first.
            PreferenceUtils.setTmpVideoPlayerQuestionId(getContext(), questionId);
            // The full-screen player gets the same data source, so it also loops when shouldLoop
            // is set.
            Jzvd.startFullscreen(getContext(), CustomJzvdPlayer.class, jzDataSource);
        } else if (autoPlay) {
            // Autoplay simulates a tap on the start button, which reaches CustomJzvdPlayer.onClick
            // and stores the question id too.
            videoPlayer.startButton.performClick();
        }
    }

    public void onPlayEvent() {
        // Two PLAY actions in a row post only one PLAY_VIDEO, because the second finds isPlaying
        // already true.
        if (!isPlaying) {
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PLAY_VIDEO"));
        }
        isPlaying = true;
    }

    public void onPauseEvent() {
        if (isPlaying) {
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_VIDEO"));
        }
        isPlaying = false;
    }

    public void onVideoFinished() {
        // When looping, the finished action is ignored and the view stays in the playing state.
        if (!shouldLoop) {
            if (isPlaying)
                EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_VIDEO"));
            isPlaying = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes an open play period before the view leaves the window, then stops listening.
        if (isPlaying)
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_VIDEO"));
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * isPlaying is cleared before toggling the player. If the player reports its pause back
     * through EventVideoPlayerAction, onPauseEvent then sees false and posts nothing, so only the
     * PAUSE_VIDEO below goes out.
     */
    public void stopEvent() {
        if (isPlaying) {
            isPlaying = false;
            videoPlayer.switchPlayerState();
            EventBus.getDefault().post(new EventNewTimeEvent(questionId, 0, "PAUSE_VIDEO"));
        }
    }

    @Subscribe
    public void onEvent(EventPauseMediaEvents event) {
        stopEvent();
    }

    @Subscribe
    public void onEvent(EventCloseMediaFullScreen event) {
        // Only the view for the named question reacts: it closes its play period and then leaves
        // full screen through the library.
        if(questionId == event.questionId) {
            onPauseEvent();
            Jzvd.quitFullscreenOrTinyWindow();
        }
    }

    @Subscribe
    public void onEvent(EventVideoPlayerAction event) {
        // Actions from players of other questions are ignored, and codes other than the three
        // constants match no case.
        if (event.getQuestionId() == questionId) {
            switch (event.getVideoAction()) {
                case VIDEO_PLAYER_ACTION_PAUSE:
                    onPauseEvent();
                    break;
                case VIDEO_PLAYER_ACTION_PLAY:
                    onPlayEvent();
                    break;
                case VIDEO_PLAYER_ACTION_FINISHED:
                    onVideoFinished();
                    break;
            }
        }
    }
}
