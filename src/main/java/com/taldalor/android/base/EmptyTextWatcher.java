/*
 * Gives all three TextWatcher callbacks bodies that only set MyApp's two flags, so a subclass
 * overrides just the callback it needs.
 */
package com.taldalor.android.base;

import android.text.Editable;
import android.text.TextWatcher;

import com.taldalor.android.application.MyApp;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MyApp.active = true;
        MyApp.started = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        MyApp.active = true;
        MyApp.started = true;
    }
}
