/* Stand-in for the one-click sign-in SDK's hook into the app's own auth page layout (see PhoneNumberAuthHelper). */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** Called by the auth page once the layout is inflated. */
    public final void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }
}
