// Stand-in for com.tonyodev.fetch2's Priority: queued downloads start HIGH first.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
