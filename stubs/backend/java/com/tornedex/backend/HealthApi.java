/* Backend stand-in: the app shell's endpoint, the latest published version (set by the run or the test). */
package com.tornedex.backend;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class HealthApi {
    /** The newest version code on the server and the url of its package; no package until one is published. */
    public int vNum = 2;
    public String toLoad = "";

    /** A run's -Dbackend.version=N publishes version N, with the build's own package (target/resources.ap_) as its APK. */
    public HealthApi(Backend b) throws IOException {
        b.on("queryLastVersion", call -> new JSONObject().put("vNum", vNum).put("toLoad", toLoad));
        String version = System.getProperty("backend.version");
        if (version != null) publish(b, Integer.parseInt(version), Files.readAllBytes(Paths.get("target/resources.ap_")));
    }

    public void publish(Backend b, int versionCode, byte[] apk) {
        vNum = versionCode;
        toLoad = b.store("urit" + versionCode + ".apk", apk);
    }
}
