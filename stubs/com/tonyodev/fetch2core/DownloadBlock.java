// Stand-in for com.tonyodev.fetch2:fetch2core's DownloadBlock: the part of a download handed to
// FetchListener.onStarted/onDownloadBlockUpdated. This stand-in downloads in one piece and has no
// blocks, so the type carries nothing.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
