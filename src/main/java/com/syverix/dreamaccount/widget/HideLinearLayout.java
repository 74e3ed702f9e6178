/*
 * Declares a class with no members, state or behavior of its own.
 */
package com.syverix.dreamaccount.widget;

public class HideLinearLayout {
}
