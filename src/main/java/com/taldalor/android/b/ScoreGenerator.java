/*
 * Both methods are static; getScore draws from one Random shared for the life of the class.
 */
package com.taldalor.android.b;

import com.taldalor.android.R;

import java.util.Random;

/**
 * Scores for the name and scan tests, and the image a finished scan shows.
 */
public class ScoreGenerator {
    private static final Random random = new Random();

    /**
     * A random whole score from 81 to 100.
     */
    public static int getScore() {
        // nextInt(20) gives 0 to 19, so adding 81 spans 81 to 100 with each value equally likely;
        // a draw of 19 gives 100.
        return 81 + random.nextInt(20);
    }

    /**
     * The same drawable every time, whatever score was drawn.
     */
    public static int getResultImageRes() {
        return R.drawable.finger_result;
    }
}
