/*
 * Collects dialog settings through chained setters that each return the builder, then create()
 * inflates the dialog_common layout and fills or hides its icon, message, three buttons, title,
 * input or custom view and checkbox row according to which fields were set. Setters only store
 * values, so they may be called in any order before create(). Each button click goes to a listener
 * object built from this builder and the dialog, which is why the listener fields and contentView
 * are package-visible. create() also writes back into theme, customView and contentView, so a
 * second create() call starts from those changed values.
 */
package com.bj58.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj58.quicktohire.R;

public class DialogBuilder {
    private Context context;
    /**
     * A Boolean, so null (never set) and false both leave the input field out.
     */
    private Boolean inputVisible;
    /**
     * Values of 0 or below are replaced by Translucent_NoTitle in create(), which stores it back
     * here.
     */
    private int theme = 0;
    private String title;
    private CharSequence message;
    private String firstButtonText;
    private String secondButtonText;
    private String thirdButtonText;
    private String checkBoxText;
    private String inputHint;
    /**
     * Only values above 0 add a length filter to the input field; 0 means no limit.
     */
    private int maxInputLength;
    private Boolean checkBoxVisible;
    /**
     * A gravity of 0 keeps the layout's own alignment; the same rule holds for messageGravity.
     */
    private int titleGravity;
    private int messageGravity;
    /**
     * Text appearance style ids; each is applied only when above 0, and before the text is set.
     */
    private int titleStyle;
    private int messageStyle;
    /**
     * When above 0, this background replaces the default on every button whose text is set.
     */
    private int buttonBackgroundRes;
    /**
     * 0 hides the icon view; any other value is shown as its image.
     */
    private int iconResId;
    /**
     * Replaced by each create() call with the freshly inflated layout.
     */
    View contentView;
    /**
     * Null leaves negativeButton as create() configured it; a value overrides it after all button
     * setup.
     */
    private Integer visibility;
    /**
     * A null listener makes create() attach the matching dismiss listener instead.
     */
    DialogInterface.OnClickListener firstButtonListener;
    DialogInterface.OnClickListener secondButtonListener;
    DialogInterface.OnClickListener thirdButtonListener;
    CheckBoxListener checkBoxListener;
    /**
     * Added below the title inside the approve container; create() overwrites it with the input
     * field when the input is on.
     */
    private View customView;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessageResource(int messageResource) {
        // The resource text is looked up now, through the builder's context, and cast to String.
        this.message = (String) context.getText(messageResource);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Only create() reads this value, and true adds an input field there.
     */
    public DialogBuilder setInputVisible(Boolean inputVisible) {
        this.inputVisible = inputVisible;
        return this;
    }

    public DialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Resource overloads resolve the text at call time; the first button maps to the
     * positiveButton view in the layout.
     */
    public DialogBuilder setFirstButton(int messageResource1,
            DialogInterface.OnClickListener onClickListener) {
        this.firstButtonText = (String) context.getText(messageResource1);
        this.firstButtonListener = onClickListener;
        return this;
    }

    public DialogBuilder setFirstButton(String positiveText,
            DialogInterface.OnClickListener onClickListener) {
        this.firstButtonText = positiveText;
        this.firstButtonListener = onClickListener;
        return this;
    }

    /**
     * The second button maps to the secondButton view.
     */
    public DialogBuilder setSecondButton(int messageResource2,
            DialogInterface.OnClickListener onClickListener) {
        this.secondButtonText = (String) context.getText(messageResource2);
        this.secondButtonListener = onClickListener;
        return this;
    }

    public DialogBuilder setSecondButton(String negativeText,
            DialogInterface.OnClickListener onClickListener) {
        this.secondButtonText = negativeText;
        this.secondButtonListener = onClickListener;
        return this;
    }

    /**
     * The third button maps to the negativeButton view.
     */
    public DialogBuilder setThirdButton(int messageResource2,
            DialogInterface.OnClickListener onClickListener) {
        this.thirdButtonText = (String) context.getText(messageResource2);
        this.thirdButtonListener = onClickListener;
        return this;
    }

    public DialogBuilder setThirdButton(String negativeText,
            DialogInterface.OnClickListener onClickListener) {
        this.thirdButtonText = negativeText;
        this.thirdButtonListener = onClickListener;
        return this;
    }

    @SuppressLint("InflateParams")
	public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // theme starts at 0, so create() falls back to the translucent no-title style.
        if (theme <= 0) {
            theme = R.style.Translucent_NoTitle;
        }
        // The dialog is built before the views so each button listener below can hold it.
        final CustomDialog dialog = new CustomDialog(context, theme);
        
        // Inflating with a null parent gives a new, detached view tree on each call; every
        // findViewById below searches only that tree.
        contentView = inflater.inflate(R.layout.dialog_common, null);
        // 是否显示图标
        if (0 == iconResId) {
            ((ImageView) contentView.findViewById(R.id.icon))
                    .setVisibility(View.GONE);
        } else {
            ((ImageView) contentView.findViewById(R.id.icon))
                    .setImageResource(iconResId);
        }
        // set the dialog message. 如果message为空，则不显示
        if (null == this.message || this.message.toString().trim().length() == 0) {
            ((TextView) contentView.findViewById(R.id.dialog_msg))
                    .setVisibility(View.GONE);
        } else {
            // Reached only for a message that is non-blank after trimming; a message of "  "
            // counts as empty and is hidden above.
            TextView textView = ((TextView) contentView
                    .findViewById(R.id.dialog_msg));
            if (messageStyle > 0) {
                textView.setTextAppearance(context, messageStyle);
            }
            textView.setText(message); // 设置消息文字
            if (0 != messageGravity) {
                textView.setGravity(messageGravity); // 设置消息文字的排版方式
            }
        }
        // set the first button
        if (firstButtonText != null) {
            Button firstButton = (Button) contentView
                    .findViewById(R.id.positiveButton);
            if (buttonBackgroundRes > 0) {
                firstButton.setBackgroundResource(buttonBackgroundRes);
            }

            firstButton.setText(firstButtonText);
            // Without a listener the button still gets a click handler, the dismiss variant, built
            // from the same builder and dialog.
            if (this.firstButtonListener != null) {
                firstButton.setOnClickListener(new FirstButtonListener(this, dialog));
            } else {
                firstButton.setOnClickListener(new FirstDismissListener(this, dialog));
            }
        } else {// 如果未设置按钮，则去掉按钮和分隔线
            // The divider big_spliter is hidden together with the button.
            contentView.findViewById(R.id.positiveButton).setVisibility(
                    View.GONE);
            contentView.findViewById(R.id.big_spliter).setVisibility(View.GONE);
        }
        // setup the second Button
        if (secondButtonText != null) {
            Button secondButton = (Button) contentView
                    .findViewById(R.id.secondButton);
            if (buttonBackgroundRes > 0) {
                secondButton.setBackgroundResource(buttonBackgroundRes);
            }
            secondButton.setText(secondButtonText);
            if (this.secondButtonListener != null) {
                secondButton.setOnClickListener(new SecondButtonListener(this, dialog));
            } else {
                secondButton.setOnClickListener(new SecondDismissListener(this, dialog));
            }
        } else {
            // With no second button its divider goes too, and negativeButton gets the
            // submit_btn_bg background, which the third-button branch may then replace with
            // buttonBackgroundRes.
            contentView.findViewById(R.id.secondButton).setVisibility(
                    View.GONE);
            contentView.findViewById(R.id.blue_spliter)
                    .setVisibility(View.GONE);
            contentView.findViewById(R.id.negativeButton)
                    .setBackgroundResource(R.drawable.submit_btn_bg);
        }
        
        // negativeButton stays visible even without a third button. It then reads "取消" and closes
        // the dialog.
        if (thirdButtonText != null) {
            Button thirdButton = (Button) contentView
                    .findViewById(R.id.negativeButton);
            if (buttonBackgroundRes > 0) {
                thirdButton.setBackgroundResource(buttonBackgroundRes);
            }
            thirdButton.setText(thirdButtonText);
            if (this.thirdButtonListener != null) {
                thirdButton.setOnClickListener(new ThirdButtonListener(this, dialog));
            } else {
                thirdButton.setOnClickListener(new ThirdDismissListener(this, dialog));

            }
        } else {
            ((Button) contentView.findViewById(R.id.negativeButton))
                    .setText("取消");
            contentView.findViewById(R.id.negativeButton)
                    .setOnClickListener(new ThirdDismissListener(this, dialog));
            // The default cancel button keeps submit_btn_bg even when buttonBackgroundRes is set.
            contentView.findViewById(R.id.negativeButton)
                    .setBackgroundResource(R.drawable.submit_btn_bg);
        }
        // This runs after all button setup, so setNegativeButtonVisibility decides negativeButton's visibility
        // whichever branch ran above.
        if (this.visibility != null)
        {
           contentView.findViewById(R.id.negativeButton).setVisibility(this.visibility);
        }
        // set the dialog title
        if (title != null) {
            // Title style, text and gravity follow the same rules as the message, but only null
            // hides it; an empty title string still shows.
            TextView textView = ((TextView) contentView
                    .findViewById(R.id.dialog_title));
            if (titleStyle > 0) {
                textView.setTextAppearance(context, titleStyle);
            }
            ((TextView) contentView.findViewById(R.id.dialog_title))
                    .setText(title);
            if (0 != titleGravity) {
                ((TextView) contentView.findViewById(R.id.dialog_title))
                        .setGravity(titleGravity);
            }
        } else {
            ((TextView) contentView.findViewById(R.id.dialog_title))
                    .setVisibility(View.GONE);
        }

        // set the input edittext
        if (inputVisible != null && inputVisible) {
            // When inputVisible is true, an input EditText replaces any view passed to
            // setCustomView. It is kept in customView after create() returns.
            EditText editText = (EditText) inflater.inflate(
                    R.layout.input_editext, null);
            // Stored as customView so the block below adds it to the approve container like any
            // custom view.
            this.customView = editText;
            if (this.inputHint != null) {
                editText.setHint(inputHint);
            }
            if (maxInputLength > 0) {
                // setFilters replaces the EditText's existing filters; with maxInputLength 20,
                // input past 20 characters is refused.
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                        maxInputLength) });
            }
        }
        // Only setCheckBox sets this flag; otherwise the checkboxview row keeps the visibility the
        // layout gives it.
        if (checkBoxVisible != null && checkBoxVisible == true) {
            ((LinearLayout) contentView.findViewById(R.id.checkboxview))
                    .setVisibility(View.VISIBLE);
            CheckBox cb = ((CheckBox) contentView.findViewById(R.id.checkBox1));
            // Text and listener are applied only if checkBox1 exists and the matching value was
            // given.
            if (cb != null && checkBoxText != null) {
                cb.setText(checkBoxText);
            }
            if (cb != null && checkBoxListener != null) {
                // CheckBoxChangeListener receives this builder, through which checkBoxListener is
                // reachable.
                cb.setOnCheckedChangeListener(new CheckBoxChangeListener(this));
            }
        }

        // The title gets match-parent width and wrap-content height, and the custom view is
        // appended to approve with the same sizing.
        if (this.customView != null) {
            ((TextView) contentView.findViewById(R.id.dialog_title))
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            ((LinearLayout) contentView.findViewById(R.id.approve)).addView(
                    this.customView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(contentView);
        // set the dialog window
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // getDimension returns pixels as a float, truncated by the cast, so 300.6 becomes 300;
        // only the width changes before the attributes are written back.
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_width);

        dialog.getWindow().setAttributes(params);

        return dialog;
    }
    
    /**
     * 设置 底部按钮的显示或者隐藏
     * @param visibility
     * @return
     */
    public DialogBuilder setNegativeButtonVisibility(int visibility)
    {
        // Expects a View visibility constant such as View.GONE; create() applies it after the
        // third-button setup.
        this.visibility =  visibility;
        return this;
    }


    /**
     * Shows the checkbox row with the given text; the listener hears each change.
     */
    public DialogBuilder setCheckBox(String text, CheckBoxListener listener) {
        // All three fields are set together, so the row shows even when text or listener is null.
        this.checkBoxVisible = true;
        this.checkBoxText = text;
        this.checkBoxListener = listener;
        return this;
    }
}
