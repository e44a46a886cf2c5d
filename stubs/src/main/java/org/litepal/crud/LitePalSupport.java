/* Stand-in for LitePal's LitePalSupport (not on Maven Central): the app only extends it and makes no LitePal call, so it has no members. */
package org.litepal.crud;

public class LitePalSupport {
}
