/*
 * Lets the user enter a nickname, prefilled with the stored one. On save a non-blank nickname is
 * stored and the screen closes; a blank one only shows a toast.
 */
package com.bj58.quicktohire.activity.mine;

import android.view.View;
import android.widget.EditText;

import com.bj58.common.activity.BaseActivity;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.utils.UserPrefs;

/**
 * Asks for the nickname that commenting and liking need ("source" tells who asked), keeps it and
 * goes back.
 */
public class EditPersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText nicknameInput;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_edit_personal_info);
    }

    @Override
    protected void initViews() {
        nicknameInput = (EditText) findViewById(R.id.nickname_edittext);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.save_button).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The current nickname is prefilled, so saving without edits stores it again.
        nicknameInput.setText(UserPrefs.getInstance(this).getNickname());
    }

    @Override
    protected void handleEntity(ProxyEntity entity) {
    }

    @Override
    public void onClick(View v) {
        // Trimming means input made only of spaces counts as empty.
        String nickname = nicknameInput.getText().toString().trim();
        if (nickname.length() == 0) {
            // The screen stays open so the user can correct the name.
            ToastUtil.show(this, "昵称不能为空");
            return;
        }
        // The nickname is stored before finishing, so the screen that asked for it can read it on
        // its return.
        UserPrefs.getInstance(this).setNickname(nickname);
        finish();
    }
}
