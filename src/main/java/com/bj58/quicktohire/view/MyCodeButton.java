/*
 * Switches a button between a normal look and a counting look. The setters store texts, resource
 * ids and the duration. startCountdown disables the button and runs a CountDownTimer that rewrites
 * the text every second. reset, called when the time runs out or by the caller, cancels the timer
 * and restores the normal look. Setters return this, so they can be chained.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get code" button: after a click it counts down (prefix + seconds + suffix) and is disabled
 * until the time is up or reset() is called.
 */
public class MyCodeButton extends Button {
    private String countingPrefix = "";
    private String countingSuffix = "";
    private String normalText = "";
    /**
     * Resource ids; 0 means unset, and an unset look is left as it is.
     */
    private int normalBackground;
    private int normalTextColor;
    private int countingBackground;
    private int countingTextColor;
    /**
     * The default length is 60 seconds.
     */
    private long countdownMillis = 60 * 1000L;
    private CountDownTimer timer;

    public MyCodeButton(Context context) {
        super(context);
    }

    public MyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCodeButton setCountingPrefix(String prefix) {
        countingPrefix = prefix;
        return this;
    }

    public MyCodeButton setCountingSuffix(String suffix) {
        countingSuffix = suffix;
        return this;
    }

    /**
     * Normal setters apply at once; counting ones wait for startCountdown.
     */
    public MyCodeButton setNormalText(String text) {
        normalText = text;
        setText(text);
        return this;
    }

    public MyCodeButton setNormalBackground(int resId) {
        normalBackground = resId;
        setBackgroundResource(resId);
        return this;
    }

    public MyCodeButton setNormalTextColor(int resId) {
        normalTextColor = resId;
        // The argument is a colour resource id, turned into a colour here and again in reset.
        setTextColor(getResources().getColor(resId));
        return this;
    }

    public MyCodeButton setCountingBackground(int resId) {
        countingBackground = resId;
        return this;
    }

    public MyCodeButton setCountingTextColor(int resId) {
        countingTextColor = resId;
        return this;
    }

    public MyCodeButton setCountdownMillis(long millis) {
        countdownMillis = millis;
        return this;
    }

    public void startCountdown() {
        // Stays disabled, so taps do nothing, until reset runs.
        setEnabled(false);
        if (countingBackground != 0) {
            setBackgroundResource(countingBackground);
        }
        if (countingTextColor != 0) {
            setTextColor(getResources().getColor(countingTextColor));
        }
        timer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 42 500 ms left shows the prefix, "42" and the
                // suffix.
                setText(countingPrefix + (millisUntilFinished / 1000) + countingSuffix);
            }

            @Override
            public void onFinish() {
                // Running out restores the normal look, just as a manual reset does.
                reset();
            }
        }.start();
    }

    public void reset() {
        // Cancelling first stops later ticks from overwriting the restored text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        // normalText is "" until setNormalText is called.
        setText(normalText);
        if (normalBackground != 0) {
            setBackgroundResource(normalBackground);
        }
        if (normalTextColor != 0) {
            setTextColor(getResources().getColor(normalTextColor));
        }
    }
}
