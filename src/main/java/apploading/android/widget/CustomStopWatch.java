/*
 * Measures elapsed milliseconds with a Chronometer that is never attached to the screen.
 */
package apploading.android.widget;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.Date;

public class CustomStopWatch {

    private Chronometer mChronometer;
    private long startTime;

    public CustomStopWatch(Context context) {
        mChronometer = new Chronometer(context);
    }

    public void start(long lastStopTime) {
        // lastStopTime is used as a wall-clock instant. If it lies 5000 ms in the past, startTime
        // is 5000 and getCurrentTime returns about 5000 right after start.
        startTime = new Date().getTime() - lastStopTime;
        mChronometer.setBase(SystemClock.elapsedRealtime() - startTime);
        mChronometer.start();
    }

    public void stop() {
        mChronometer.stop();
    }

    public long getCurrentTime() {
        return SystemClock.elapsedRealtime() - mChronometer.getBase();
    }
}
