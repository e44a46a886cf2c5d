package com.tornedex.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tornedex.backend.CheckApi;
import com.tornedex.backend.UserApi;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.database.StandardDao;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Record jobs of the check part against the backend stand-in: a signed-up user whose default
 * member is the current one (as the dashboard picks it), records stored for that member, and the
 * app's list and input dialogs answered as a person would.
 */
public abstract class RecordTestBase extends UserTestBase {
    protected String memberNo;

    @Before
    public void signedInWithTheDefaultMember() {
        signUp("13900000018", "secret18");
        memberNo = backend.api(UserApi.class).members(backend.sessions.get(token())).get(0).optString("id");
        SPUtils.getInstance().put("memberNo", memberNo);
        waitFor(() -> !new StandardDao(RuntimeEnvironment.getApplication()).queryAllStandard().isEmpty());
    }

    /** Stores a record of a kind for the current member, as an earlier upload would have. */
    protected JSONObject store(String kind, JSONObject record) throws JSONException {
        return backend.api(CheckApi.class).addResult(kind, record.put("memberNo", memberNo));
    }

    /** The records of a kind the backend holds for the current member. */
    protected List<JSONObject> stored(String kind) {
        CheckApi check = backend.api(CheckApi.class);
        List<JSONObject> mine = new ArrayList<>();
        synchronized (check) {
            for (JSONObject r : check.results(kind)) {
                if (memberNo.equals(r.optString("memberNo"))) mine.add(r);
            }
        }
        return mine;
    }

    /** The activity that from started last, set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The y values of a chart's first line, "" while it has none. */
    protected static String points(LineChart chart) {
        StringBuilder ys = new StringBuilder();
        if (chart.getData() != null && chart.getData().getDataSets().size() > 0) {
            for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) ys.append(ys.length() == 0 ? "" : " ").append(e.getY());
        }
        return ys.toString();
    }

    /** Row i of a list as its adapter shows it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps row i of a list. */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), i, i);
    }

    /** Taps the entry named text in the list dialog that is showing. */
    protected static void pick(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Types text into the input dialog that is showing and confirms it. */
    protected static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputText)).setText(text);
        dialog.findViewById(R.id.ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
