/* Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): how a header or footer moves; Translate (it pushes the content) is the one this stand-in lays out. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
