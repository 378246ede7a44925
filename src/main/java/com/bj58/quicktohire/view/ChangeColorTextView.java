/*
 * Shows text with one coloured, clickable substring: setContent builds a SpannableString, and a
 * tap on the span goes to the ClickCallback given to setClickListener.
 */
package com.bj58.quicktohire.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose leading part (a topic tag) is coloured and clickable.
 */
public class ChangeColorTextView extends TextView {
    /**
     * Read at click time, so it may be set before or after setContent.
     */
    private ClickCallback clickCallback;

    public ChangeColorTextView(Context context) {
        super(context);
    }

    public ChangeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text with its first occurrence of colouredPart in color; an empty part colours nothing. */
    public void setContent(String colouredPart, String text, final int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // -1 when the part is null, empty or absent; the text is then shown plain.
        int start = colouredPart == null || colouredPart.length() == 0 ? -1 : span.toString().indexOf(colouredPart);
        if (start >= 0) {
            // The span covers exactly the part: for "#job#" in "#job# hi", characters 0 to 4.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colour with no underline, so the clickable part looks like tinted text
                    // rather than a link.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + colouredPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a movement method the span never gets taps; once set, it stays in place for
            // later calls that colour nothing.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(span);
    }

    public void setClickListener(ClickCallback callback) {
        clickCallback = callback;
    }
}
