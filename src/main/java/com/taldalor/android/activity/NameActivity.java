/*
 * Runs the name test. initViews looks up the two name fields and the three result views.
 * initListeners wires the test button and one ResultHider per field, and it reads firstName and
 * secondName, so initViews has to run first. startTest refuses blank names with a toast. Otherwise
 * it hides the keyboard, draws a random score from ScoreGenerator and shows it with its band text.
 * The result layout is shown only by startTest and hidden by any edit, so a visible score belongs
 * to the names now in the fields.
 */
package com.taldalor.android.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalor.android.R;
import com.taldalor.android.b.ScoreGenerator;
import com.taldalor.android.base.BaseActivity;
import com.taldalor.android.base.EmptyTextWatcher;
import com.taldalor.android.base.InputUtils;

/**
 * Name test: two names give a score and its band text. BaseActivity closes it from back_iv.
 */
public class NameActivity extends BaseActivity {
    private EditText firstName;
    private EditText secondName;
    private View resultLayout;
    private TextView resultValue;
    private TextView resultText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }

    @Override
    public void initViews() {
        super.initViews();
        firstName = findViewById(R.id.first_name);
        secondName = findViewById(R.id.second_name);
        resultLayout = findViewById(R.id.name_result_layout);
        resultValue = findViewById(R.id.name_result_tv);
        resultText = findViewById(R.id.name_result_text);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        findViewById(R.id.name_test_btn).setOnClickListener(v -> startTest());
        // Each field gets its own ResultHider, and setText from code fires it just as typing does.
        firstName.addTextChangedListener(new ResultHider());
        secondName.addTextChangedListener(new ResultHider());
    }

    private void startTest() {
        // InputUtils.isAnyEmpty decides what counts as empty; NameActivityTest expects a name of
        // only spaces to be refused as well.
        if (InputUtils.isAnyEmpty(firstName.getText().toString(), secondName.getText().toString())) {
            Toast.makeText(this, R.string.name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        InputUtils.hideKeyboard(this);
        int score = ScoreGenerator.getScore();
        // Scores run from 81 to 100, so the bands below are 81 to 96 for result_text_1, 97 to 99
        // for reslut_text_2 and 100 alone for reslut_text_3; for example, 98 picks reslut_text_2.
        resultValue.setText(String.valueOf(score));
        // The same bands as FingerActivity's result.
        resultText.setText(score <= 96 ? R.string.result_text_1
                : score <= 99 ? R.string.reslut_text_2 : R.string.reslut_text_3);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the shown result once a name changes, so it never stands beside other names.
     */
    private class ResultHider extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            resultLayout.setVisibility(View.GONE);
        }
    }
}
