/* Stand-in for NoHttp's TimeoutError: the failure a Response carries (see rest.Request). */
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
