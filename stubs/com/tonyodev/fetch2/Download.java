// Stand-in for com.tonyodev.fetch2's Download: an enqueued Request as FetchListener sees it.
package com.tonyodev.fetch2;

public class Download {

    private final Request request;

    Download(Request request) {
        this.request = request;
    }

    public String getUrl() {
        return request.url;
    }

    public String getFile() {
        return request.file;
    }

    public int getGroup() {
        return request.groupId;
    }

    public String getTag() {
        return request.tag;
    }
}
