/*
 * One test runs the DA-2 camera path. A new user signs up, the device hub lists instruments, and
 * choosing the DA-2 and confirming the dialog yields the intent the camera screen is built with.
 * The camera then saves a photo and a video into the DsCamera folder of external storage, which
 * saved() lists by suffix so the files can be checked. Native graphics mode makes bitmaps decode
 * with their real pixels.
 */
package com.tornedex.check.activity.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.activity.DeviceManageActivity;
import com.tornedex.check.bean.Instrument;
import com.tornedex.user.UserTestBase;

import org.jcodec.common.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** From the device hub to the DA-2 camera's live view, a photo and a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DsMainActivityTest extends UserTestBase {

    private static File[] saved(String suffix) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "DsCamera").listFiles((d, n) -> n.endsWith(suffix));
        // listFiles returns null while the folder does not exist yet, so callers get an empty
        // array and can poll on its length.
        return files == null ? new File[0] : files;
    }

    @Test
    public void theHubOpensTheCameraWhichTakesAPhotoAndRecordsAVideo() throws Exception {
        signUp("13900000034", "secret34");
        // Location and storage permissions are granted up front, so neither the hub nor the camera
        // stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DeviceManageActivity hub = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        GridView grid = hub.findViewById(R.id.gridView);
        // A one-element array holds the found index, because the lambda can only write through an
        // effectively final reference. A value of -1 means the DA-2 has not been found yet.
        int[] da2 = {-1};
        waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if ("DA-2".equals(((Instrument) grid.getAdapter().getItem(i)).getModel())) da2[0] = i;
            }
            return da2[0] >= 0;
        });
        // Clicking the DA-2 cell asks for confirmation, and confirming starts the camera screen.
        grid.performItemClick(grid.getAdapter().getView(da2[0], null, grid), da2[0], da2[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();
        Intent camera = shadowOf(hub).getNextStartedActivity();
        assertEquals(DsMainActivity.class.getName(), camera.getComponent().getClassName());

        ActivityController<DsMainActivity> controller = Robolectric.buildActivity(DsMainActivity.class, camera).setup();
        DsMainActivity ds = controller.get();
        // A photo is the frame the live view last showed.
        waitFor(() -> {
            // The capture button is tapped again on each poll until a JPEG appears, since the live
            // view may not have a frame yet.
            ds.findViewById(R.id.img_camera).performClick();
            return saved(".jpg").length > 0;
        });
        byte[] jpeg = Files.readAllBytes(saved(".jpg")[0].toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Decoding the bytes and checking the width confirms the file is a readable JPEG of the
        // expected size.
        assertEquals(320, photo.getWidth());

        TextView timer = ds.findViewById(R.id.timer);
        timer.performClick();
        // The real sleep lets wall-clock time pass for the recording, and the idle then runs the
        // timer's posted updates, so the label shows a time between 00:01 and 00:09.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(timer.getText().toString().matches("00:0[1-9]"));
        timer.performClick();
        // Stopping the recording writes the MP4 and restores the label to 录像; the test waits for
        // both.
        waitFor(() -> saved(".mp4").length > 0 && timer.getText().toString().equals("录像"));
        long frames = new MP4Demuxer(NIOUtils.readableFileChannel(saved(".mp4")[0])).getVideoTrack().getFrameCount();
        // At least two frames shows the recording holds more than a single picture.
        assertTrue("frames: " + frames, frames >= 2);
        // Pausing at the end stops the live view before the test finishes.
        controller.pause();
    }
}
