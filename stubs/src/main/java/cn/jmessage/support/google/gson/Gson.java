/* Stand-in for the Gson copy relocated inside the JMessage SDK (not on Maven Central): hands on to the served com.google.gson. */
package cn.jmessage.support.google.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
