/* Stand-in for NoHttp's NetworkError: the failure a Response carries (see rest.Request). */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
