/*
 * Two tests of the glucose screens against the test backend. One enters a value and a meal period
 * in the manual screen and finds them graded in the journal. The other fills a whole first page on
 * the backend and calls the journal fragment's load-more directly. Dialogs are driven through
 * ShadowDialog, each step picking up the latest dialog shown.
 */
package com.tornedex.check.activity.glu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tornedex.backend.CheckApi;
import com.tornedex.check.MeterTestBase;
import com.tornedex.check.R;
import com.tornedex.check.fragment.glu.GluJournalFragment;
import com.tornedex.check.util.DataTools;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a glucose value by hand with its meal period; the journal shows it graded for that period and
 * keeps its rows when loading more finds no further page.
 */
public class GluAddManualTest extends MeterTestBase {

    @Test
    public void aValueAfterBreakfastIsSavedAndGradedForThatPeriod() {
        GluAddManualActivity manual = Robolectric.buildActivity(GluAddManualActivity.class).setup().get();
        manual.findViewById(R.id.first).performClick();
        // Tapping the value field opens an input dialog, where 7.5 is typed and confirmed.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputText)).setText("7.5");
        input.findViewById(R.id.ensure).performClick();
        manual.findViewById(R.id.quantum).performClick();
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Position 1 of the period list is 早餐后, the period the journal row must name.
        periods.performItemClick(null, 1, 1);
        manual.findViewById(R.id.save).performClick();

        GluDataManageActivity journal = Robolectric.buildActivity(GluDataManageActivity.class).setup().get();
        ListView list = journal.findViewById(R.id.journal_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        String row = text(list.getAdapter().getView(0, null, list));
        // 7.5 after breakfast must be graded 正常, and the whole row is given as the failure
        // message.
        assertTrue(row, row.contains("早餐后") && row.contains("7.5") && row.contains("正常"));
    }

    @Test
    public void loadingMorePastTheLastPageKeepsTheRowsShown() throws Exception {
        // The 20 records fall at hours 00 to 19 on day 01 of this month; for example, hour 5 gives
        // "01050000" after the month.
        for (int hour = 0; hour < 20; hour++) { // one full page
            backend.api(CheckApi.class).addResult("glu", new JSONObject().put("memberNo", memberNo).put("projectId", 1)
                    .put("testTime", DataTools.getNowMonth() + String.format("01%02d0000", hour)).put("gluValue", "5.6").put("result", "1"));
        }
        GluDataManageActivity journal = Robolectric.buildActivity(GluDataManageActivity.class).setup().get();
        ListView list = journal.findViewById(R.id.journal_list);
        waitFor(() -> list.getAdapter().getCount() == 20);

        GluJournalFragment fragment = null;
        for (Fragment f : journal.getSupportFragmentManager().getFragments()) {
            if (f instanceof GluJournalFragment) fragment = (GluJournalFragment) f;
        }
        // The loading dialog of page one is kept, so the wait below can tell when a new load has
        // started and finished.
        Dialog pageOne = ShadowDialog.getLatestDialog();
        // Calling onLoadmore directly asks for page two, which holds no records.
        fragment.onLoadmore((RefreshLayout) fragment.getView().findViewById(R.id.refreshLayout));
        waitFor(() -> ShadowDialog.getLatestDialog() != pageOne && !ShadowDialog.getLatestDialog().isShowing());
        // An empty next page must leave the 20 rows in place rather than clear them.
        assertEquals(20, list.getAdapter().getCount());
    }
}
