/*
 * Covers the two ways of finding a doctor, and both end with the add screen opening for that
 * doctor. In one, a keyword search narrows the list and the matching row is tapped. In the other,
 * a QR scan's result is passed back to the search screen. The scan test writes a QR code image to
 * a temp file and names it in the lib_zxing.picture system property before the scanner starts.
 */
package com.tornedex.chat.activity.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tornedex.chat.ChatTestBase;
import com.tornedex.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class DoctorSearchActivityTest extends ChatTestBase {

    @Test
    public void aKeywordFindsTheDoctorWhoseRowOpensAdding() throws Exception {
        DoctorSearchActivity screen = Robolectric.setupActivity(DoctorSearchActivity.class);
        View list = screen.findViewById(R.id.recycler_view);
        // Before any keyword, the list already shows the first doctor; after searching, that
        // doctor must drop out, leaving the second to tap.
        until(() -> texts(list).contains("张明"));

        ((EditText) screen.findViewById(R.id.search_edit)).setText("心血管");
        screen.findViewById(R.id.search_text).performClick();
        until(() -> !texts(list).contains("张明"));
        // tapRow climbs from the matching text to the list's direct child, so the click lands on
        // the row itself.
        tapRow(list, "李华");

        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("doctor02", add.getStringExtra(DoctorAddActivity.IM_USER_NAME));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedQrCodeOpensAddingThatDoctor() throws Exception {
        BitMatrix code = new QRCodeWriter().encode("doctor03", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // A BitMatrix cell is true for a dark module, which is painted black (0) on white.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        File picture = File.createTempFile("doctor03", ".png");
        ImageIO.write(image, "png", picture);
        System.setProperty("lib_zxing.picture", picture.getPath());

        DoctorSearchActivity search = Robolectric.setupActivity(DoctorSearchActivity.class);
        search.findViewById(R.id.rightItem1).performClick();
        // The scan screen is started for a result. The test builds it from that same intent and
        // hands its result intent back by hand.
        Intent scan = shadowOf(search).getNextStartedActivityForResult().intent;
        ActivityController<DoctorScanActivity> scanner = Robolectric.buildActivity(DoctorScanActivity.class, scan).setup();
        until(() -> scanner.get().isFinishing());
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());

        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("doctor03", add.getStringExtra(DoctorAddActivity.IM_USER_NAME));
        // Cleared so later tests do not read this picture; it is skipped if an assertion fails
        // first.
        System.clearProperty("lib_zxing.picture");
    }
}
