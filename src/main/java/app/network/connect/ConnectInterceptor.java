/*
 * Interceptor step that opens an exchange for the current call before passing the request down the
 * chain. Under the lock on owner.b it throws "released" when owner.o is set, or the open-response
 * error while owner.j is set, then gets a codec from the exchange finder using the chain's
 * timeouts. It wraps that codec in a new Exchange, stores it in owner.j, clears owner.k and
 * owner.l, and proceeds.
 */
package app.network.connect;

import app.network.connect.f_2;
import da.ExchangeCodec;
import da.RealInterceptorChain;
import java.io.IOException;
import okhttp3.internal.connection.RouteException;
import z9.Interceptor;
import z9.Response;
import z9.b0_2;
import z9.y_2;

public final class ConnectInterceptor implements Interceptor {
    public ConnectInterceptor(y_2 client) {
    }

    @Override // z9.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        b0_2 request = realInterceptorChain.request;
        f_2 owner = realInterceptorChain.b;
        // True for any method other than GET; passed as the last argument to exchangeFinder.b.
        boolean z = !request.b.equals("GET");
        synchronized (owner.b) {
            if (!owner.o) {
                if (owner.j == null) {
                } else {
                    throw new IllegalStateException("cannot make a new request because the previous response is still open: please call response.close()");
                }
            } else {
                throw new IllegalStateException("released");
            }
        }
        ExchangeFinder exchangeFinder = owner.h;
        y_2 client = owner.a;
        ExchangeCodec exchangeCodec = null;
        if (exchangeFinder == null) {
            // throw null raises a NullPointerException here.
            throw null;
        }
        int i = realInterceptorChain.connectTimeout;
        int i2 = realInterceptorChain.readTimeout;
        int i3 = realInterceptorChain.writeTimeout;
        if (client != null) {
            boolean z2 = client.x;
            try {
                // On failure exchangeFinder.e() runs first; a RouteException is rethrown as is and
                // any other IOException is wrapped in one.
                exchangeCodec = exchangeFinder.b(i, i2, i3, 0, z2, z).h(client, chain);
            } catch (RouteException e) {
                exchangeFinder.e();
                throw e;
            } catch (IOException e2) {
                exchangeFinder.e();
                throw new RouteException(e2);
            }
        } else {
            throw null;
        }
        Exchange exchange = new Exchange(owner, owner.c, owner.d, owner.h, exchangeCodec);
        // Uses the same lock as the check above, so a later intercept on this owner throws the
        // open-response error while owner.j holds this exchange.
        synchronized (owner.b) {
            owner.j = exchange;
            owner.k = false;
            owner.l = false;
        }
        return realInterceptorChain.proceed(request, owner, exchange);
    }
}
