/*
 * Tests the name screen as opened from home. openNameTest runs before each test and keeps both
 * fields and the result layout. Each test then types names, clicks name_test_btn and checks the
 * result, the band text, the toast or the keyboard.
 */
package com.taldalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taldalor.android.activity.NameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NameActivityTest extends AppTestBase {
    private NameActivity name;
    private EditText first;
    private EditText second;
    private View result;

    @Before
    public void openNameTest() {
        name = openFromHome(startHome(), R.id.name_layout, NameActivity.class);
        first = name.findViewById(R.id.first_name);
        second = name.findViewById(R.id.second_name);
        result = name.findViewById(R.id.name_result_layout);
    }

    @Test
    public void twoNamesGiveScoreWithItsBand() {
        InputMethodManager imm = (InputMethodManager) name.getSystemService(Context.INPUT_METHOD_SERVICE);
        first.setText("Ana");
        second.setText("Bruno");
        first.requestFocus();
        shadowOf(name).setCurrentFocus(first); // Robolectric's getCurrentFocus reads only this
        // The keyboard is shown first so that the click can be seen hiding it.
        imm.showSoftInput(first, 0);
        name.findViewById(R.id.name_test_btn).performClick();

        // hideKeyboard has taken the soft keyboard away.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(View.VISIBLE, result.getVisibility());
        int score = Integer.parseInt(((TextView) name.findViewById(R.id.name_result_tv)).getText().toString());
        assertTrue(score >= 81 && score <= 100);
        // The band follows the score: 100 expects reslut_text_3, and 90 expects result_text_1.
        int band = score <= 96 ? R.string.result_text_1 : score <= 99 ? R.string.reslut_text_2 : R.string.reslut_text_3;
        assertEquals(name.getString(band), ((TextView) name.findViewById(R.id.name_result_text)).getText().toString());
    }

    @Test
    public void blankNameAsksForBothAndShowsNoResult() {
        first.setText("Ana");
        // A name of only spaces counts as empty.
        second.setText("   ");
        name.findViewById(R.id.name_test_btn).performClick();
        assertEquals(name.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        // The result was never shown.
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void editingANameHidesTheResult() {
        first.setText("Ana");
        second.setText("Bruno");
        name.findViewById(R.id.name_test_btn).performClick();
        assertEquals(View.VISIBLE, result.getVisibility());
        // One changed letter in either name hides the result at once through that field's
        // ResultHider.
        second.setText("Bruna");
        assertEquals(View.GONE, result.getVisibility());
    }
}
