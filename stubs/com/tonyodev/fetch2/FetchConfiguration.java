// Stand-in for com.tonyodev.fetch2's FetchConfiguration: how many downloads run at once and the
// HTTP client they use.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {

    final int concurrentLimit;
    final Downloader downloader;

    private FetchConfiguration(int concurrentLimit, Downloader downloader) {
        this.concurrentLimit = concurrentLimit;
        this.downloader = downloader;
    }

    public static class Builder {

        private int concurrentLimit = 1;
        /**
         * Unset stays null, so every download fails through onError here; Fetch itself supplies a
         * default downloader.
         */
        private Downloader downloader;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(concurrentLimit, downloader);
        }
    }
}
