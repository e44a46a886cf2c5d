package com.tornedex.check.activity.glu;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Add a glucose value by hand with its meal period; the journal shows it graded for that period. */
public class GluAddManualTest extends MeterTestBase {

    @Test
    public void aValueAfterBreakfastIsSavedAndGradedForThatPeriod() {
        GluAddManualActivity manual = Robolectric.buildActivity(GluAddManualActivity.class).setup().get();
        manual.findViewById(R.id.first).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputText)).setText("7.5");
        input.findViewById(R.id.ensure).performClick();
        manual.findViewById(R.id.quantum).performClick();
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        periods.performItemClick(null, 1, 1);
        manual.findViewById(R.id.save).performClick();

        GluDataManageActivity journal = Robolectric.buildActivity(GluDataManageActivity.class).setup().get();
        ListView list = journal.findViewById(R.id.journal_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        String row = text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("早餐后") && row.contains("7.5") && row.contains("正常"));
    }
}
