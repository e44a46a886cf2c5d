/* Stand-in for NoHttp's RequestMethod (NoHttp is not served by Maven Central). */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
