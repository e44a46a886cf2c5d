/* Stand-in for NoHttp's NotFoundCacheError: the failure a Response carries (see rest.Request). */
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
    public NotFoundCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
