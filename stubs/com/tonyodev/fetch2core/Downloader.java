// Stand-in for com.tonyodev.fetch2:fetch2core's Downloader: the HTTP client Fetch reads each
// request's body through (see fetch2okhttp.OkHttpDownloader).
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {

    /**
     * GETs url and opens its body; fails on a non-2xx answer. The caller closes the stream.
     */
    InputStream execute(String url) throws IOException;
}
