/* Stand-in for NoHttp's Headers: the response headers handed to a DownloadListener. */
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {
    final Map<String, List<String>> values;

    public Headers(Map<String, List<String>> values) {
        this.values = values;
    }
}
