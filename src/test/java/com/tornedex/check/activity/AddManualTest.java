/*
 * Runs two tests for each row of the types table under the parameterized runner. The first test
 * taps each value row of the manual entry screen, types the value into the input dialog that opens
 * and confirms it. It then saves and expects the type's journal screen to list exactly one row
 * containing the expected text. The second test confirms the first row's dialog with nothing typed
 * and expects the dialog to stay open.
 */
package com.tornedex.check.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.activity.bf.BfAddManualActivity;
import com.tornedex.check.activity.bf.BfDataManageActivity;
import com.tornedex.check.activity.bp.BpAddManualActivity;
import com.tornedex.check.activity.bp.BpDataManageActivity;
import com.tornedex.check.activity.hgb.HgbAddManualActivity;
import com.tornedex.check.activity.hgb.HgbDataManageActivity;
import com.tornedex.check.activity.ua.UaAddManualActivity;
import com.tornedex.check.activity.ua.UaDataManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Add by hand for BP, BF, HGB and UA (glucose, with its meal period, has its own test): each value
 * row typed in, saved, and the journal of the month shows the record.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AddManualTest extends MeterTestBase {
    private final Class<? extends Activity> manual;
    private final Class<? extends Activity> journal;
    /**
     * rows and values are parallel, since values[i] is typed after rows[i] is tapped, so both
     * arrays must have the same length.
     */
    private final int[] rows;
    private final String[] values;
    /**
     * This is matched as a substring of all texts in the journal row. For example, BP types 131
     * and 85 and expects "131/85", and the 72 typed into the fourth row is not part of it.
     */
    private final String shown;

    public AddManualTest(String name, Class<? extends Activity> manual, Class<? extends Activity> journal, int[] rows,
                         String[] values, String shown) {
        this.manual = manual;
        this.journal = journal;
        this.rows = rows;
        this.values = values;
        this.shown = shown;
    }

    /**
     * The first element of each row is used only as the test's label, such as "BP", and the
     * constructor does not keep it.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> types() {
        return Arrays.asList(
                new Object[]{"BP", BpAddManualActivity.class, BpDataManageActivity.class, new int[]{R.id.second, R.id.third, R.id.fourth},
                        new String[]{"131", "85", "72"}, "131/85"},
                new Object[]{"BF", BfAddManualActivity.class, BfDataManageActivity.class, new int[]{R.id.first, R.id.second, R.id.third, R.id.fourth},
                        new String[]{"4.8", "1.4", "1.2", "2.9"}, "4.8"},
                new Object[]{"HGB", HgbAddManualActivity.class, HgbDataManageActivity.class, new int[]{R.id.first}, new String[]{"142"}, "142"},
                new Object[]{"UA", UaAddManualActivity.class, UaDataManageActivity.class, new int[]{R.id.first}, new String[]{"365"}, "365"});
    }

    @Test
    public void theTypedValuesAreSavedToTheJournal() {
        Activity add = Robolectric.buildActivity(manual).setup().get();
        for (int i = 0; i < rows.length; i++) {
            add.findViewById(rows[i]).performClick();
            // The latest dialog is the one that the row tap just opened, so the dialogs are filled
            // strictly one at a time.
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.inputText)).setText(values[i]);
            input.findViewById(R.id.ensure).performClick();
        }
        add.findViewById(R.id.save).performClick();

        // The journal is built only after the save. A count of exactly 1 holds because the user is
        // freshly signed up in the base class setup.
        ListView list = Robolectric.buildActivity(journal).setup().get().findViewById(R.id.journal_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // text joins every TextView text in the row with newlines, so the match can cover any of
        // the row's labels.
        String row = text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains(shown));
    }

    @Test
    public void anEmptyEntryIsRefused() {
        Activity add = Robolectric.buildActivity(manual).setup().get();
        add.findViewById(rows[0]).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Nothing is typed, so the dialog is confirmed with an empty field.
        input.findViewById(R.id.ensure).performClick();
        // The dialog still showing is how the refusal is detected.
        assertTrue(input.isShowing());
    }
}
