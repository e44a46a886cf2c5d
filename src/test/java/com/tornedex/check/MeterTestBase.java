package com.tornedex.check;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tornedex.backend.CheckApi;
import com.tornedex.backend.UserApi;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.devices.BleMeter;
import com.tornedex.user.UserTestBase;
import com.tornedex.user.database.StandardDao;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Meter jobs: a new user signed up (standards loaded, own member chosen), location on and the
 * permissions granted, as the screens ask for them.
 */
public abstract class MeterTestBase extends UserTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected String user;
    protected String memberNo;

    @Before
    public void signedInWithLocationOn() throws Exception {
        signUp("13900000007", "secret7");
        user = backend.sessions.get(token());
        memberNo = backend.api(UserApi.class).members(user).get(0).getString("id");
        SPUtils.getInstance().put("memberNo", memberNo);
        waitFor(() -> !new StandardDao(app).queryAllStandard().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The meter in range, bound to the account as the binding screen binds it. */
    protected void bound(String type, String model, BleMeter meter) throws Exception {
        backend.api(CheckApi.class).devices(user).add(new JSONObject().put("id", "b" + model).put("type", type)
                .put("model", model).put("bluetoothName", meter.name).put("mac", meter.mac).put("version", "V1.0.0"));
        meter.install(app);
    }

    /** Starts the activity that from asked for last, waiting for the ask. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row of list at the first position whose row shows text, once the list has one. */
    protected void tapRow(Activity activity, int list, String text) {
        AdapterView<?> view = activity.findViewById(list);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                android.view.View row = view.getAdapter().getView(i, null, view);
                if (text(row).contains(text)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        view.performItemClick(view.getAdapter().getView(at[0], null, view), at[0], at[0]);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All texts shown in view and its children. */
    protected static String text(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(text(group.getChildAt(i)));
        }
        return all.toString();
    }
}
