package transport;

import com.google.android.datatransport.Event;

/**
 * Delivers events of type {@code T}.
 */
public interface Transport<T> {

    /**
     * Sends an event.
     *
     * @param event
     *      event to send
     */
    void send(Event<T> event);
    /**
     * Schedules an event to be sent later.
     *
     * @param event
     *      event to send
     *
     * @param callback
     *      callback to be invoked when the delivery of the event has been scheduled
     */
    void schedule(Event<T> event, ScheduleCallback callback);
}
