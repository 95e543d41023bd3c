// Stand-in for com.tonyodev.fetch2's EnqueueAction: REPLACE_EXISTING cancels an unfinished download
// of the same file before the new one is queued.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING
}
