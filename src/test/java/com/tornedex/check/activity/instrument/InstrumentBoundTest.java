/*
 * Binds a blood pressure and a glucose instrument, checks the U80T row in the bound list, deletes
 * it and confirms. Both the list and the backend must then hold only the URIT-80.
 */
package com.tornedex.check.activity.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tornedex.backend.CheckApi;
import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.devices.BleMeter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** See and unbind instruments. */
public class InstrumentBoundTest extends MeterTestBase {
    @Test
    public void unbindsTheCheckedInstrument() throws Exception {
        bound("BP", "U80T", BleMeter.bp("Bluetooth BP", "A4:C1:38:00:01:02", 120, 80, 70));
        bound("GLU", "URIT-80", BleMeter.glu("UritBG", "A4:C1:38:00:01:03", 5.5));
        Activity instruments = Robolectric.buildActivity(InstrumentBoundActivity.class).setup().get();
        // Tapping the row checks it for the delete button that follows.
        tapRow(instruments, R.id.listView, "U80T");
        instruments.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure).performClick();

        ListView list = instruments.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("URIT-80"));
        // The unbinding must reach the backend as well, not only the list.
        assertEquals(1, backend.api(CheckApi.class).devices(user).size());
    }
}
