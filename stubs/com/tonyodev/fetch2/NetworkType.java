// Stand-in for com.tonyodev.fetch2's NetworkType: ALL, download on any network.
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
