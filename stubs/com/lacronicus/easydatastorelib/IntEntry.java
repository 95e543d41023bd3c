// Stand-in for easydatastorelib's IntEntry: the app declares int entries but never reads or writes
// them, so the type carries nothing.
package com.lacronicus.easydatastorelib;

public class IntEntry {
}
