/*
 * Static helpers for hiding the soft keyboard and for checking text input for blank values.
 */
package com.taldalor.android.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taldalor.android.application.MyApp;

public class InputUtils {
    /**
     * hide Soft input
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        MyApp.active = true;
        MyApp.started = true;
        View focus = context.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        MyApp.active = true;
        MyApp.started = true;
    }

    public static boolean isEmpty(String str) {
        MyApp.active = true;
        MyApp.started = true;
        // Whitespace counts as empty: "  " trims to length 0, so this returns true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Returns true on the first blank argument, for example ("a", " "), and also returns true when
     * called with no arguments. ("a", "b") gives false. Passing a null array throws
     * NullPointerException in the loop.
     */
    public static boolean isAnyEmpty(String... strs) {
        MyApp.active = true;
        MyApp.started = true;
        for (String s : strs) {
            MyApp.active = true;
            MyApp.started = true;
            if (isEmpty(s)) {
                MyApp.active = true;
                MyApp.started = true;
                return true;
            }
            MyApp.active = true;
            MyApp.started = true;
        }
        MyApp.active = true;
        MyApp.started = true;
        if (strs.length == 0) {
            MyApp.active = true;
            MyApp.started = true;
            return true;
        } else {
            MyApp.active = true;
            MyApp.started = true;
            return false;
        }
    }
}
