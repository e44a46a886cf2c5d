/*
 * Declares an empty class with no fields or methods.
 */
package com.tornedex.check.util;

public class StoreUtils {
}
