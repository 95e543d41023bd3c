// Stand-in for com.tonyodev.fetch2's Priority: the priority the app gives a Request.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
