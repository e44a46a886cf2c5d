package com.tornedex.check.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.cameraview.CameraImpl;
import com.tornedex.check.R;
import com.tornedex.check.RecordTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Strips before the camera: the scanning screens hand the camera's picture to native-lib and show or upload what it read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StripScanningTest extends RecordTestBase {
    /** A white strip filling the camera, its control line in the first half and its test line in the second. */
    private static Bitmap lineStrip(boolean testLine) {
        Bitmap picture = Bitmap.createBitmap(640, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(156, 39, 80));
        canvas.drawRect(224, 0, 234, 600, paint);
        if (testLine) {
            canvas.drawRect(416, 0, 426, 600, paint);
        }
        return picture;
    }

    private static void cameraSees(Bitmap picture) throws Exception {
        File file = File.createTempFile("strip", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraImpl.setPictureFile(file.getPath());
    }

    /** The confirm dialog, once the camera's threads have put it up; frames is how long to let the preview run between looks. */
    private static Dialog confirmDialog(Duration frames) throws Exception {
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.btn_save) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(frames);
            Thread.sleep(10);
        }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        return ShadowDialog.getLatestDialog();
    }

    /** Scan, save the confirmed photo, and open the result screen that the scanning screen starts. */
    private static Activity scan(Class<? extends Activity> scanning) throws Exception {
        Activity activity = Robolectric.buildActivity(scanning).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        confirmDialog(Duration.ZERO).findViewById(R.id.btn_save).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("0", result.getStringExtra("error"));
        Class<? extends Activity> next = Class.forName(result.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(next, result).setup().get();
    }

    @Test
    public void cdvStripScansPositive() throws Exception {
        cameraSees(lineStrip(true));
        Activity result = scan(PaperScanningCdvActivity.class);
        assertEquals("Positive 阳性", ((TextView) result.findViewById(R.id.result)).getText().toString());
        assertEquals("CDV", ((TextView) result.findViewById(R.id.titel)).getText().toString());
    }

    @Test
    public void hcgStripScansNegative() throws Exception {
        cameraSees(lineStrip(false));
        Activity result = scan(PaperScanningHcgActivity.class);
        assertEquals("Negative 阴性", ((TextView) result.findViewById(R.id.result)).getText().toString());
    }

    /** An HC-12TA strip on white: twelve pads and the two dark card pads across the mask. */
    private static Bitmap hc12taStrip() {
        Bitmap picture = Bitmap.createBitmap(640, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        for (int i = 0; i < 14; i++) {
            paint.setColor(i < 12 ? Color.rgb(200, 120 + 8 * i, 60) : Color.rgb(30, 30, 30));
            canvas.drawRect(40 + 40 * i, 285, 70 + 40 * i, 315, paint);
        }
        return picture;
    }

    /** The preview finds the HC-12TA strip in the mask, the photo is taken, its pads are read, and saving uploads them with the photo. */
    private void uploadsHc12taStrip(Class<? extends Activity> scanning) throws Exception {
        cameraSees(hc12taStrip());
        Activity activity = Robolectric.buildActivity(scanning).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        ImageView photo = confirmDialog(Duration.ofMillis(100)).findViewById(R.id.iv_previewx);
        assertNotNull(photo.getDrawable());
        photo.getRootView().findViewById(R.id.btn_save).performClick();
        waitFor(() -> !stored("paper").isEmpty());
        JSONObject upload = stored("paper").get(0);
        assertEquals("HC-12TA", upload.getString("model"));
        assertEquals(14, upload.getJSONArray("itemList").length());
        assertEquals("BLD", upload.getJSONArray("itemList").getJSONObject(11).getString("itemCode"));
        byte[] jpeg = backend.downloads.get(upload.getString("img").replaceFirst(".*/", ""));
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void hc12taStripIsUploadedOnceThePreviewFindsIt() throws Exception {
        uploadsHc12taStrip(PaperScanningHcActivity.class);
    }

    @Test
    public void olderHcStripIsUploadedFromTheCountdownScreen() throws Exception {
        uploadsHc12taStrip(CountDownActivity.class);
    }

    /** A photo closed with Back, as with its cancel button, lets the preview find the strip again. */
    @Test
    public void theCountdownScreenScansAgainAfterThePhotoIsClosedWithBack() throws Exception {
        cameraSees(hc12taStrip());
        Activity activity = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        activity.findViewById(R.id.btn_scan).performClick();
        Dialog first = confirmDialog(Duration.ofMillis(100));
        first.cancel();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == first; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
    }
}
