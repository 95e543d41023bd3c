/*
 * Tells whether a start time lies at least one day, 86400000 ms, before now, which marks the
 * element as out of date for sync.
 */
package apploading.android.app.sync.interactor;

import apploading.android.base.interactor.BaseSyncInteractor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CheckSyncElementOutDate extends BaseSyncInteractor<Boolean, CheckSyncElementOutDate.Arguments> {

    @Inject
    public CheckSyncElementOutDate() {
    }

    @Override
    public Boolean execute(Arguments arguments) {
        long startTime = arguments.startTime;

        long currentTime = System.currentTimeMillis();

        // For example, a start 25 hours ago gives 90000000 ms, which reaches the limit, so the
        // result is true; a start 23 hours ago gives false.
        return TimeUnit.DAYS.toMillis(1) <= (currentTime - startTime);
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
