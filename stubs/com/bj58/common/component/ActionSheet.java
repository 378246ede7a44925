package com.bj58.common.component;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the action-sheet library (not served): a bottom sheet of the given items and a
 * cancel button; a tapped item is reported by its index. Only the members the app calls.
 */
public class ActionSheet {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    private final Dialog dialog;

    private ActionSheet(final Builder b) {
        dialog = new Dialog(b.context, android.R.style.Theme_Translucent_NoTitleBar);
        DrawableStyle style = new DrawableStyle(b.context);
        LinearLayout panel = new LinearLayout(b.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.BOTTOM);
        panel.setPadding(style.padding, style.padding, style.padding, style.padding);
        String[] items = b.items == null ? new String[0] : b.items;
        for (int i = 0; i <= items.length; i++) {
            final boolean cancel = i == items.length;
            final int index = i;
            TextView button = new TextView(b.context);
            button.setText(cancel ? b.context.getString(b.cancelTitle) : items[i]);
            button.setTextColor(style.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(cancel ? style.blackDrawable : style.getStateDrawable());
            button.setPadding(0, style.padding, 0, style.padding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = cancel ? style.padding : style.strokeWidth / 2;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (b.listener != null) {
                        if (!cancel) {
                            b.listener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        b.listener.onDismiss(ActionSheet.this, cancel);
                    }
                }
            });
            panel.addView(button, lp);
        }
        dialog.setContentView(panel);
        dialog.setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * The fragmentManager argument is ignored and the sheet is a plain Dialog, unlike the library,
     * which shows the sheet as a fragment through that manager.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int cancelTitle;
        private String[] items;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(int resId) {
            cancelTitle = resId;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            items = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener l) {
            listener = l;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}
