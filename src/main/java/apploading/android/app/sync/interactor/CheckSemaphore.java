/*
 * Decides whether a sync pass that started at a given time has been running long enough, at least
 * five minutes, to be treated as abandoned.
 */
package apploading.android.app.sync.interactor;

import apploading.android.base.interactor.BaseSyncInteractor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CheckSemaphore extends BaseSyncInteractor<Boolean, CheckSemaphore.Arguments> {

    @Inject
    public CheckSemaphore() {
    }

    @Override
    public Boolean execute(Arguments arguments) {
        long startTime = arguments.startTime;

        long currentTime = System.currentTimeMillis();

        // The check is inclusive, so exactly 300000 ms elapsed returns true. A start time of 0
        // returns true, and a start time in the future gives a negative gap and returns false.
        return TimeUnit.MINUTES.toMillis(5) <= (currentTime - startTime);
    }

    public static class Arguments {

        public long startTime;

        public Arguments(long startTime) {
            this.startTime = startTime;
        }


        public static Arguments build(long startTime) {
            return new Arguments(startTime);
        }
    }
}
