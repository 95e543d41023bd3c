// Stand-in for com.tonyodev.fetch2's Request: a URL to download into a file, with the settings
// the app gives it.
package com.tonyodev.fetch2;

public class Request {

    final String url;
    final String file;
    /**
     * This Fetch ignores priority and network type, running downloads in enqueue order regardless
     * of network.
     */
    Priority priority = Priority.NORMAL;
    NetworkType networkType = NetworkType.ALL;
    int groupId;
    String tag;
    EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }
}
