/*
 * Carries no fields; only its type conveys anything.
 */
package com.tornedex.common.event;

public class RefreshOnResumeEvent {
}
