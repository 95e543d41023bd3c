/*
 * String codes for a report's state. Callers compare them as plain strings, so the spelling must
 * match exactly.
 */
package apploading.domain.report.utils;

public class ReportState {

    public static final String INITIATED = "INITIATED";
    public static final String NO_ACTIONS = "NO_ACTIONS";
    public static final String PENDING = "PENDING";
    public static final String PENDING_SYNC = "PENDING_SYNC";
    public static final String DONE = "DONE";

}
