/* Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): what the layout is doing. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading, RefreshFinish, LoadFinish;

    /** True while a finished header or footer is still shown, before it closes. */
    public boolean isAnimating() {
        return this == RefreshFinish || this == LoadFinish;
    }
}
