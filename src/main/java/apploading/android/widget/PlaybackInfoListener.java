/*
 * Callbacks for a media player's log lines, duration, position, state changes and completion.
 */
package apploading.android.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PlaybackInfoListener
{
	void onLogUpdated(String msg);

	void onDurationChanged(int duration);

	void onPositionChanged(int position);

	void onStateChanged(@State int state);

	void onPlaybackCompleted();

	/**
	 * Source-retained IntDef: lint checks onStateChanged arguments against these five values,
	 * which are plain ints at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({State.INVALID, State.PLAYING, State.PAUSED, State.RESET, State.COMPLETED})
	@interface State
	{
		int INVALID = -1;
		int PLAYING = 0;
		int PAUSED = 1;
		int RESET = 2;
		int COMPLETED = 3;
	}
}
