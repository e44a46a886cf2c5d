/* Backend stand-in: the app shell's endpoint, the latest published version (set by the run or the test). */
package com.tornedex.backend;

import org.json.JSONObject;

public class HealthApi {
    /** The newest version code on the server and the url of its package; no package until one is published. */
    public int vNum = 2;
    public String toLoad = "";

    public HealthApi(Backend b) {
        b.on("queryLastVersion", call -> new JSONObject().put("vNum", vNum).put("toLoad", toLoad));
    }

    public void publish(Backend b, int versionCode, byte[] apk) {
        vNum = versionCode;
        toLoad = b.store("urit" + versionCode + ".apk", apk);
    }
}
