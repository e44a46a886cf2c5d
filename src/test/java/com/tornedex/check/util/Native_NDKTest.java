/*
 * Draws test strips with Canvas and passes them to Native_NDK, checking pad grading, preview tips
 * and line-strip readings. strip() paints the 14 pad colours dimmed by a light level on a grey
 * background, and lines() paints a control line and a test line. Results come back through int and
 * String arrays that the caller allocates. Hc12taPaper turns the graded arrays into items whose
 * values are compared with VALUES in pad order.
 */
package com.tornedex.check.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tornedex.check.bean.Hc12taPaper;
import com.tornedex.check.bean.PaperItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** native-lib on strip pictures drawn as the camera crops them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Native_NDKTest {
    /** HC-12TA pads at WBC -, NIT +, MA 30, CR 4.4, KET +-, URO Nor, BIL +1, GLU +2, PRO -, SG 1.020, PH 6.5, BLD +3, and the two dark cards. */
    private static final int[] PADS = {
            Color.rgb(235, 225, 190), Color.rgb(235, 160, 185), Color.rgb(190, 215, 175), Color.rgb(200, 200, 130),
            Color.rgb(230, 170, 160), Color.rgb(245, 210, 180), Color.rgb(225, 200, 170), Color.rgb(140, 140, 80),
            Color.rgb(225, 230, 110), Color.rgb(130, 140, 70), Color.rgb(185, 190, 65), Color.rgb(70, 120, 90),
            Color.rgb(30, 30, 30), Color.rgb(30, 30, 30)};
    /**
     * There is one expected value per pad, in PADS order; the last dark card expects null.
     */
    private static final String[] VALUES = {"-", "+", "30", "4.4", "+-", "Nor", "+1", "+2", "-", "1.020", "6.5", "+3", "+1", null};

    /** The pads in a row across a 600x120 picture, under light that makes white read as light. */
    private static Bitmap strip(int light, int left, int[] pads) {
        Bitmap bitmap = Bitmap.createBitmap(600, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(light, light, light));
        Paint paint = new Paint();
        for (int i = 0; i < pads.length; i++) {
            // Each channel is scaled by light/255, as the background is; at light 230 the pad
            // 140,140,80 is painted as 126,126,72.
            paint.setColor(Color.rgb(Color.red(pads[i]) * light / 255, Color.green(pads[i]) * light / 255,
                    Color.blue(pads[i]) * light / 255));
            // Pads are 30 px wide, one every 40 px from left, in the band from 45 to 75. At left
            // 20 the fourteenth pad ends at 570, inside the 600 px width.
            canvas.drawRect(left + 40 * i, 45, left + 40 * i + 30, 75, paint);
        }
        return bitmap;
    }

    /** A white strip with the control line in its first half and the test line in its second. */
    private static Bitmap lines(boolean vertical, int light, boolean control, boolean test) {
        Bitmap bitmap = Bitmap.createBitmap(vertical ? 600 : 160, vertical ? 160 : 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(light, light, light));
        Paint paint = new Paint();
        // Rotating 90 degrees about (80,80) maps a point (x, y) to (160 - y, x), so on the 160x600
        // picture both lines become horizontal bands, at heights 180 and 400.
        canvas.rotate(vertical ? 0 : 90, 80, 80);
        if (control) {
            // The control line is painted darker than the test line.
            paint.setColor(Color.rgb(156, 39, 80));
            canvas.drawRect(180, 10, 188, 150, paint);
        }
        if (test) {
            paint.setColor(Color.rgb(216, 140, 160));
            canvas.drawRect(400, 10, 408, 150, paint);
        }
        return bitmap;
    }

    @Test
    public void hc12taPadsAreGradedToTheirTableValues() {
        // value and adsorb hold 126 entries, type holds one and gear holds 14, one per pad.
        int[] value = new int[126], adsorb = new int[126], type = new int[1], gear = new int[14];
        assertEquals(0, Native_NDK.NewUritTestFinal(strip(230, 20, PADS), value, adsorb, type, gear));
        assertEquals(20, type[0]);
        Hc12taPaper paper = new Hc12taPaper();
        List<PaperItem> items = paper.creatItemList(value, adsorb, gear);
        for (int i = 0; i < VALUES.length; i++) {
            assertEquals(Hc12taPaper.CODE[i], VALUES[i], items.get(i).getValue());
        }
        // graded on the colour balanced against the white background; the camera's own colour kept beside it
        assertEquals("140,140,80", items.get(7).getRgb());
        assertEquals("126,126,72", items.get(7).getCrgb());

        int[] imageValue = new int[126], oldGear = new int[14];
        assertEquals(0, Native_NDK.UritTestFinal(strip(230, 20, PADS), imageValue, new int[1], oldGear));
        // The older UritTestFinal gives the same gear array, and its image values equal the new
        // function's adsorb values.
        assertArrayEquals(gear, oldGear);
        assertArrayEquals(adsorb, imageValue);
    }

    @Test
    public void previewTipsSayWhatKeepsTheStripFromBeingRead() {
        int[] reversed = new int[14];
        for (int i = 0; i < 14; i++) reversed[i] = PADS[13 - i];
        int[] thirteen = new int[13];
        System.arraycopy(PADS, 1, thirteen, 0, 13);

        // A full strip gives 0 under both preview checks, at light 255 and at light 200.
        assertEquals(0, Native_NDK.NewUritCheckPreview(0, strip(255, 20, PADS)));
        assertEquals(0, Native_NDK.UritCheckPreview(0, strip(200, 20, PADS)));
        // A null bitmap gives -1. No pads gives 11, a dark picture at light 60 gives 3, a strip
        // starting 10 px off the left edge gives 1, thirteen pads give 6, and the pads in reverse
        // order give 9.
        assertEquals(-1, Native_NDK.UritCheckPreview(0, null));
        assertEquals(11, Native_NDK.NewUritCheckPreview(0, strip(255, 20, new int[0])));
        assertEquals(3, Native_NDK.NewUritCheckPreview(0, strip(60, 20, PADS)));
        assertEquals(1, Native_NDK.NewUritCheckPreview(0, strip(255, -10, PADS)));
        assertEquals(6, Native_NDK.NewUritCheckPreview(0, strip(255, 20, thirteen)));
        assertEquals(9, Native_NDK.NewUritCheckPreview(0, strip(255, 20, reversed)));
    }

    @Test
    public void lineStripWithoutControlLineIsInvalidAndADarkPictureUnreadable() {
        String[] s = new String[2];
        // Without a control line the call still returns 0, and it writes "CDV" and "Invalid" into
        // s.
        assertEquals(0, Native_NDK.DetectCheck(null, lines(true, 240, false, true), true, s));
        assertArrayEquals(new String[]{"CDV", "Invalid"}, s);
        String[] dark = new String[2];
        // At light 60 the check returns 1 and leaves the result slot null.
        assertEquals(1, Native_NDK.DetectHcgCheck(null, lines(true, 60, true, true), true, dark));
        assertNull(dark[0]);
    }

    @Test
    public void linesAcrossThePictureAreReadAlongItsHeight() {
        String[] result = new String[2];
        // Passing false tells the reader that the lines run across the picture, matching
        // lines(false, ...).
        assertEquals(0, Native_NDK.DetectHcgCheck(null, lines(false, 255, true, true), false, result));
        assertEquals("Positive", result[0]);
    }
}
