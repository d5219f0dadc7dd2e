package transport;

/**
 * Callback that reports the result of a schedule operation on a {@link Transport}.
 *
 * @see Transport#schedule(Event, ScheduleCallback)
 */
public interface ScheduleCallback {
    /**
     *
     * @param e
     *      Exception that occurred during the schedule operation, if any.
     */
    void onSchedule(Exception e);
}
