/*
 * Stand-in for the one-click sign-in SDK's page style (see PhoneNumberAuthHelper). The stand-in's
 * page has no navigation bar, logo, slogan, account switch, privacy line or web view, so only the
 * number, the sign-in button, the status bar and the orientation take their style from here.
 */
package com.mobile.auth.gatewayauth;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    int numberColor = Color.BLACK;
    int numberSizeDp = 18;
    int logBtnHeightDp = 48;
    Drawable logBtnBackground;
    int statusBarColor;
    int screenOrientation = -1;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSizeDp(int size) {
            config.numberSizeDp = size;
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            config.logBtnHeightDp = heightDp;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            config.logBtnBackground = drawable;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        /**
         * This and each setter below that only returns this ignores its arguments, unlike the
         * SDK's builder, which applies them to its page.
         */
        public Builder setAppPrivacyColor(int base, int link) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            return this;
        }

        public Builder setAuthPageActIn(String in, String out) {
            return this;
        }

        public Builder setAuthPageActOut(String in, String out) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
