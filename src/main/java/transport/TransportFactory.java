package transport;

import com.google.android.datatransport.Transformer;

/**
 * Creates a {@link Transport} for a name, message type, encoding and transformer.
 */
public interface TransportFactory {
    /**
     * @param name
     *      name of the destination the messages are delivered to
     * @param type
     *      Type of the message
     * @param encoding
     *      The encoding that needs to be sent to the endpoint
     * @param transformer
     *      converter from the message into the encoding format
     * @return {@link Transport} that matches the requested {@link Encoding} and {@link Transformer}
     *
     */
    <T> Transport<T> getTransport(String name, Class<T> type, Encoding encoding, Transformer<T, byte[]> transformer);
}
