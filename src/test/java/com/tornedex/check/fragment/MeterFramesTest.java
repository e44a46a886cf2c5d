/*
 * Feeds raw meter frames to the testing fragments of each measure's testing activity and checks
 * which result screen, if any, opens and with what values. feed builds the activity with an
 * Instrument extra, hands the bytes to every fragment it holds, and returns the next activity that
 * activity started. data then pulls the serialized reading out of that intent. A null from feed
 * means the frame was not taken as a result.
 */
package com.tornedex.check.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornedex.check.activity.bf.BfTestingActivity;
import com.tornedex.check.activity.bp.BpTestingActivity;
import com.tornedex.check.activity.glu.GluTestingActivity;
import com.tornedex.check.activity.glu.GluTestingResultActivity;
import com.tornedex.check.activity.hgb.HgbTestingActivity;
import com.tornedex.check.activity.ua.UaTestingActivity;
import com.tornedex.check.activity.ua.UaTestingResultActivity;
import com.tornedex.check.bean.BfData;
import com.tornedex.check.bean.BpData;
import com.tornedex.check.bean.GluData;
import com.tornedex.check.bean.HgbData;
import com.tornedex.check.bean.UaData;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.fragment.base.InstrumentTestingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The meters' frames as each testing fragment parses them: a result frame opens the result screen
 * with the values (unsigned, scaled, held inside the measure's range), other frames are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterFramesTest {

    /** The result screen a frame opened, or null. */
    private static Intent feed(Class<? extends FragmentActivity> testing, int... frame) {
        Instrument instrument = new Instrument();
        // setup() runs the activity through create, start and resume, so its fragments exist
        // before any frame is fed.
        FragmentActivity host = Robolectric.buildActivity(testing, new Intent().putExtra("instrument", instrument)).setup().get();
        byte[] bytes = new byte[frame.length];
        // The cast keeps only the low eight bits, so 200 becomes -56 and 0xFD becomes -3; the
        // parser has to read them unsigned to get 200 back.
        for (int i = 0; i < frame.length; i++) bytes[i] = (byte) frame[i];
        // Every fragment the host holds is cast to InstrumentTestingFragment and handed the same
        // frame.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            ((InstrumentTestingFragment) f).readDataStep(bytes);
        }
        // Robolectric returns null when no activity was started, which is what the ignored-frame
        // assertions rely on.
        return shadowOf(host).getNextStartedActivity();
    }

    private static Object data(Intent result) {
        return result.getSerializableExtra("data");
    }

    @Test
    public void bloodPressure() {
        // The heart-rate byte 220 comes back as 199, held inside its range, while 200 and 90 pass
        // through unchanged.
        BpData bp = (BpData) data(feed(BpTestingActivity.class, 0xFD, 0xFD, 0xFC, 200, 90, 220, 0x0D, 0x0A));
        assertEquals("200/90/199", bp.getSbpValue() + "/" + bp.getDbpValue() + "/" + bp.getHrValue());
        // The same frame without its closing 0x0A is not taken as a result.
        assertNull(feed(BpTestingActivity.class, 0xFD, 0xFD, 0xFC, 200, 90, 75, 0x0D));
        // A different third byte, 0xFA in place of 0xFC, is ignored even with both closing bytes
        // present.
        assertNull(feed(BpTestingActivity.class, 0xFD, 0xFD, 0xFA, 200, 90, 75, 0x0D, 0x0A));
    }

    @Test
    public void glucose() {
        // The last two bytes read big-endian give 0x0038, that is 56, shown in tenths as 5.6.
        assertEquals("5.6", ((GluData) data(feed(GluTestingActivity.class, 0xA5, 3, 0x21, 0, 0, 0x38))).getGluValue());
        // 0x015E is 350, which would be 35.0; it comes back held at 33.3.
        GluData high = (GluData) data(feed(GluTestingActivity.class, 0xA5, 3, 0x21, 0, 0x01, 0x5E));
        assertEquals("33.3 1", high.getGluValue() + " " + high.getProjectId());
        // Changing 0x21 to 0x22 makes the frame ignored.
        assertNull(feed(GluTestingActivity.class, 0xA5, 3, 0x22, 0, 0, 0x38));
        // A frame one byte short is ignored.
        assertNull(feed(GluTestingActivity.class, 0xA5, 3, 0x21, 0, 0));
    }

    @Test
    public void bloodFat() {
        // The pairs 0x01C4, 0x0079 and 0x0082 give 452, 121 and 130, shown in hundredths as 4.52,
        // 1.21 and 1.30.
        BfData bf = (BfData) data(feed(BfTestingActivity.class, 0xA5, 10, 0x51, 0x01, 0xC4, 0x00, 0x79, 0x00, 0x82, 0x81, 0x08, 0x88, 0x34));
        assertEquals("4.52 1.21 1.30 2.64 21%", bf.getTcValue() + " " + bf.getTgValue() + " " + bf.getHdlValue() + " "
                + bf.getLdlValue() + " " + bf.getPercent());
        // With the top bit of the LDL high byte cleared and the last two bytes zero, LDL comes
        // back as 1.29 rather than 2.64, and the percentage as 0%.
        BfData noLdl = (BfData) data(feed(BfTestingActivity.class, 0xA5, 10, 0x51, 0x01, 0xC4, 0x00, 0x79, 0x00, 0x82, 0x01, 0x08, 0x00, 0x00));
        assertEquals("1.29 0%", noLdl.getLdlValue() + " " + noLdl.getPercent());
        // The first frame minus its last byte opens nothing.
        assertNull(feed(BfTestingActivity.class, 0xA5, 10, 0x51, 0x01, 0xC4, 0x00, 0x79, 0x00, 0x82, 0x81, 0x08, 0x88));
    }

    @Test
    public void haemoglobin() {
        assertEquals("135", ((HgbData) data(feed(HgbTestingActivity.class, 0xA5, 2, 0x41, 0x00, 0x87))).getHgbValue());
        // 0x012C is 300; it comes back held at 265.
        assertEquals("265", ((HgbData) data(feed(HgbTestingActivity.class, 0xA5, 2, 0x41, 0x01, 0x2C))).getHgbValue());
        assertNull(feed(HgbTestingActivity.class, 0xA5, 2, 0x41, 0x00));
    }

    @Test
    public void uricAcidMeterSendsUricAcidOrGlucose() {
        // Byte 0x01 after the command routes to the uric-acid result screen, and 0x01A4 reads as
        // 420.
        Intent ua = feed(UaTestingActivity.class, 0xA5, 3, 0x71, 0x01, 0x01, 0xA4);
        assertEquals(UaTestingResultActivity.class.getName(), ua.getComponent().getClassName());
        assertEquals("420", ((UaData) data(ua)).getUaValue());
        // Byte 0x02 sends the same meter's frame to the glucose result screen instead, with
        // 0x003D, that is 61, shown as 6.1.
        Intent glu = feed(UaTestingActivity.class, 0xA5, 3, 0x71, 0x02, 0x00, 0x3D);
        assertEquals(GluTestingResultActivity.class.getName(), glu.getComponent().getClassName());
        assertEquals("6.1", ((GluData) data(glu)).getGluValue());
        // Command 0x70 in place of 0x71 is ignored.
        assertNull(feed(UaTestingActivity.class, 0xA5, 3, 0x70, 0x01, 0x01, 0xA4));
    }
}
