/* Stand-in for the JMessage SDK's MessageContent (not served here): a message's body with its string extras. */
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final Map<String, String> extras = new HashMap<>();

    public String getStringExtra(String key) {
        return extras.get(key);
    }
}
