/*
 * Wraps one request and response over a codec, counting body bytes and reporting failures.
 * RequestBodySink and ResponseBodySource check bytes written or read against an expected length,
 * where -1 turns the check off, and each reports completion once through bodyComplete.
 * bodyComplete records any failure and passes the result to the owner's d method. trackFailure is
 * the shared failure path: it calls exchangeFinder.e() and then updates the connection's counters
 * and flags under the lock on connection.b.
 */
package app.network.connect;

import aa.Internal;
import app.network.connect.f_2;
import da.ExchangeCodec;
import e.i_2;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;
import ka.Buffer;
import ka.j_2;
import ka.k_2;
import ka.x_2;
import ka.y_2;
import okhttp3.internal.connection.a_2;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;
import z9.Response;
import z9.b0_2;
import z9.e_2;
import z9.q_2;

public final class Exchange {
    public final q_2 eventListener;
    public final ExchangeFinder exchangeFinder;
    public final f_2 a;
    public final ExchangeCodec codec;
    public boolean e_4;

    public final class ResponseBodySource extends k_2 {
        /**
         * -1 means the length is unknown, so only end of stream completes the body.
         */
        public final long expectedLength;
        public long bytesRead;
        public boolean completed;
        public boolean closed;

        /**
         * A zero-length body completes at construction, so bodyComplete runs even if nothing is
         * ever read.
         */
        public ResponseBodySource(y_2 source, long j) {
            super(source);
            this.expectedLength = j;
            if (j == 0) {
                maybeComplete(null);
            }
        }

        @Override // ka.k_2
        public long G(Buffer buffer, long j) {
            try {
                if (!this.closed) {
                    try {
                        long read = e.G(buffer, j);
                        // -1 from the delegate read marks end of stream and completes the body
                        // with no error.
                        if (read == -1) {
                            maybeComplete(null);
                            return -1L;
                        }
                        long j2 = this.bytesRead + read;
                        long j3 = this.expectedLength;
                        // Example: expectedLength 100, bytesRead 90 and a read of 20 give 110, so
                        // a ProtocolException "expected 100 bytes but received 110" is thrown; as
                        // an IOException it is caught just below and goes through maybeComplete.
                        // Reaching exactly 100 completes the body.
                        if (j3 == -1 || j2 <= j3) {
                            this.bytesRead = j2;
                            if (j2 == j3) {
                                maybeComplete(null);
                            }
                            return read;
                        }
                        throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + j2);
                    } catch (IOException ioException) {
                        throw maybeComplete(ioException);
                    }
                } else {
                    throw new IllegalStateException("closed");
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The completed flag limits bodyComplete to one call per source; later calls just hand
         * back the exception they were given.
         */
        public IOException maybeComplete(IOException iOException) {
            if (this.completed) {
                return iOException;
            }
            this.completed = true;
            return Exchange.this.bodyComplete(this.bytesRead, true, false, iOException);
        }

        @Override // ka.k_2
        public void close() {
            try {
                if (this.closed) {
                    return;
                }
                // Marked closed before the delegate is closed, so a second close returns at once
                // even if the first one threw.
                this.closed = true;
                try {
                    if (false) {
                        // lets the IOException catch below compile
                        throw (IOException) null;
                    }
                    e.close();
                    maybeComplete(null);
                } catch (IOException ioException) {
                    throw maybeComplete(ioException);
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    public final class RequestBodySink extends j_2 {
        public boolean completed;
        public long expectedLength;
        public long bytesWritten;
        public boolean closed;

        public RequestBodySink(x_2 sink, long j) {
            super(sink);
            this.expectedLength = j;
        }

        public final IOException maybeComplete(IOException iOException) {
            if (this.completed) {
                return iOException;
            }
            this.completed = true;
            return Exchange.this.bodyComplete(this.bytesWritten, false, true, iOException);
        }

        @Override // ka.j_2
        public void close() {
            try {
                if (this.closed) {
                    return;
                }
                this.closed = true;
                long j = this.expectedLength;
                // Closing short of the expected length throws "unexpected end of stream" without
                // closing e_4 or calling maybeComplete. closed is already true, so a second close
                // returns silently.
                if (j == -1 || this.bytesWritten == j) {
                    try {
                        if (false) {
                            // lets the IOException catch below compile
                            throw (IOException) null;
                        }
                        e_4.close();
                        maybeComplete(null);
                    } catch (IOException ioException) {
                        throw maybeComplete(ioException);
                    }
                } else {
                    throw new ProtocolException("unexpected end of stream");
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override // ka.j_2
        public void flush() {
            try {
                try {
                    if (false) {
                        // lets the IOException catch below compile
                        throw (IOException) null;
                    }
                    e_4.flush();
                } catch (IOException ioException) {
                    throw maybeComplete(ioException);
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override // ka.j_2
        public void e(Buffer buffer, long j) {
            try {
                if (!this.closed) {
                    long j2 = this.expectedLength;
                    // Example: expectedLength 50, bytesWritten 40 and j of 20 give 60, which is
                    // over 50, so the write is refused with "expected 50 bytes but received 60"
                    // before anything reaches e_4. This ProtocolException sits outside the inner
                    // try and skips maybeComplete.
                    if (j2 == -1 || this.bytesWritten + j <= j2) {
                        try {
                            if (false) {
                                // lets the IOException catch below compile
                                throw (IOException) null;
                            }
                            e_4.e(buffer, j);
                            // Counted only after e_4.e returns, so a failed write does not advance
                            // bytesWritten.
                            this.bytesWritten += j;
                        } catch (IOException ioException) {
                            throw maybeComplete(ioException);
                        }
                    } else {
                        throw new ProtocolException(i_2.a("expected ").append(this.expectedLength).append(" bytes but received ").append(this.bytesWritten + j).toString());
                    }
                } else {
                    throw new IllegalStateException("closed");
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    public Exchange(f_2 owner, e_2 call, q_2 eventListener, ExchangeFinder exchangeFinder, ExchangeCodec exchangeCodec) {
        this.a = owner;
        this.eventListener = eventListener;
        this.exchangeFinder = exchangeFinder;
        this.codec = exchangeCodec;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw sneakyThrow(t), so the compiler sees
        // that path end; the cast to T is erased, so any Throwable passes through unchanged.
        throw (T) thrown;
    }

    /**
     * z marks the response side and z2 the request side, since the source passes true, false and
     * the sink false, true. The owner's d receives the request flag before the response flag.
     * requireNonNull throws if eventListener is null.
     */
    public IOException bodyComplete(long j, boolean z, boolean z2, IOException iOException) {
        if (iOException != null) {
            trackFailure(iOException);
        }
        if (z2) {
            Objects.requireNonNull(this.eventListener);
        }
        if (z) {
            Objects.requireNonNull(this.eventListener);
        }
        return this.a.d(this, z2, z, iOException);
    }

    public a_2 connection() {
        return this.codec.connection();
    }

    public x_2 createRequestBody(b0_2 request, boolean z) {
        this.e_4 = z;
        // Becomes the sink's expectedLength, so a value of -1 turns off its length checks.
        long contentLength = request.d_4.a();
        Objects.requireNonNull(this.eventListener);
        return new RequestBodySink(this.codec.createRequestBody(request, contentLength), contentLength);
    }

    public Response.Builder readResponseHeaders(boolean z) throws ProtocolException {
        try {
            Response.Builder builder = this.codec.readResponseHeaders(z);
            // The codec may return null, which is passed back as is with no exchange attached.
            if (builder != null) {
                // Raises a NullPointerException when Internal.instance is unset, before the
                // exchange is attached.
                if (Internal.instance == null) {
                    throw null;
                }
                builder.exchange = this;
            }
            return builder;
        } catch (IOException e) {
            // A header read failure is tracked before it is rethrown, so the finder and connection
            // are updated even though the caller still gets the error.
            Objects.requireNonNull(this.eventListener);
            trackFailure(e);
            throw e;
        }
    }

    public void trackFailure(IOException iOException) {
        this.exchangeFinder.e();
        a_2 connection = this.codec.connection();
        synchronized (connection.b) {
            if (iOException instanceof StreamResetException) {
                ErrorCode errorCode = ((StreamResetException) iOException).e;
                // Example: the first REFUSED_STREAM raises n from 0 to 1 and changes nothing else;
                // the second makes n 2, sets k and adds one to l. A CANCEL code leaves the
                // connection as it is, and any other code sets k and increments l at once.
                if (errorCode == ErrorCode.REFUSED_STREAM) {
                    int i = connection.n + 1;
                    connection.n = i;
                    if (i > 1) {
                        connection.k = true;
                        connection.l++;
                    }
                } else if (errorCode != ErrorCode.CANCEL) {
                    connection.k = true;
                    connection.l++;
                }
            } else if (!connection.g() || (iOException instanceof ConnectionShutdownException)) {
                connection.k = true;
                if (connection.m == 0) {
                    connection.b.a(connection.c, iOException);
                    connection.l++;
                }
            }
        }
    }
}
