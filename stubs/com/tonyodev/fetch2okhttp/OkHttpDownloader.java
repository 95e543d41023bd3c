// Stand-in for com.tonyodev.fetch2:fetch2okhttp's OkHttpDownloader: Fetch's downloads go through
// the OkHttpClient given here.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader implements Downloader {

    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public InputStream execute(String url) throws IOException {
        // This is a plain GET without a Range header, unlike Fetch's downloader, which can ask for
        // a range to resume.
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().byteStream();
    }
}
