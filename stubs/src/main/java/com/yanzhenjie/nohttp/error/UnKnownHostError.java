/* Stand-in for NoHttp's UnKnownHostError: the failure a Response carries (see rest.Request). */
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
