/*
 * Extends the JZVD standard player so each playing, paused and completed state is posted on the
 * default EventBus with a question id. A CustomVideoPlayer for the same question can then follow
 * it. The id comes from setQuestionId, or, in the one-context constructor, from a temporary
 * preference that onClick writes before the library handles the click. Pausing also posts an event
 * that cancels the automatic transition.
 */
package apploading.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import apploading.android.R;
import apploading.android.app.event.EventCancelAutoTransitionTime;
import apploading.android.app.event.EventVideoPlayerAction;
import apploading.android.app.store.PreferenceUtils;

import cn.jzvd.JzvdStd;

import org.greenrobot.eventbus.EventBus;

public class CustomJzvdPlayer extends JzvdStd {

    private int questionId;
    private boolean fullScreen;

    public CustomJzvdPlayer(Context context) {
        super(context);
        // A stored -1 means no id is pending, and questionId then stays 0.
        int tmpVideoPlayerQuestionId = PreferenceUtils.getTmpVideoPlayerQuestionId(context);
        if (tmpVideoPlayerQuestionId != -1)
            questionId = tmpVideoPlayerQuestionId;
    }

    public CustomJzvdPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        EventBus.getDefault().post(new EventVideoPlayerAction(questionId, CustomVideoPlayer.VIDEO_PLAYER_ACTION_PLAY));
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        EventBus.getDefault().post(new EventCancelAutoTransitionTime());
        EventBus.getDefault().post(new EventVideoPlayerAction(questionId, CustomVideoPlayer.VIDEO_PLAYER_ACTION_PAUSE));
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        EventBus.getDefault().post(new EventVideoPlayerAction(questionId, CustomVideoPlayer.VIDEO_PLAYER_ACTION_FINISHED));
    }

    @Override
    public void onClick(View v) {
        // A click while full screen clears the stored id. In normal mode it stores this player's
        // id, so a player later made with the one-context constructor reports under the same
        // question.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            PreferenceUtils.setTmpVideoPlayerQuestionId(getContext(), -1);
        } else {
            PreferenceUtils.setTmpVideoPlayerQuestionId(getContext(), questionId);
        }
        super.onClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_jzvd_player;
    }

    public void switchPlayerState() {
        // Clicking the start button lets the library's own click handling toggle between play and
        // pause.
        startButton.performClick();
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
