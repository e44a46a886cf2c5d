/* Stand-in for NoHttp's URLError: the failure a Response carries (see rest.Request). */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
