/*
 * Hosts a free-calling dialer screen that first asks for a phone-and-code login, then shows a
 * keypad, search results and a two-page pager of call history and contacts. Keypad taps, paste and
 * backspace edit dialBuffer and the numberEdit field together, and each edit reruns a contact
 * search; the shared CallRecordManager holds the results and the ContactsAdapter shows them.
 * Tapping call, or a dial action arriving through callPhone, sends a call request tagged with the
 * saved token and phone. Login and call replies come back to handleEntity, which switches panels,
 * saves the user, opens WatingCallActivity or falls back to a system call. Login state also
 * arrives over EventBus, and the host activity, which must implement
 * OnFragmentInteractionListener, is told about tab changes and keypad hiding.
 */
package com.bj58.quicktohire.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj58.common.fragment.BaseFragment;
import com.bj58.common.proxy.ProxyEntity;
import com.bj58.common.utils.DeviceUtil;
import com.bj58.common.utils.DialogUtil;
import com.bj58.common.utils.NetworkUtil;
import com.bj58.common.utils.PhoneValidator;
import com.bj58.common.utils.ToastUtil;
import com.bj58.quicktohire.api.ApiRequest;
import com.bj58.quicktohire.R;
import com.bj58.quicktohire.activity.freetel.FreeTimeActivity;
import com.bj58.quicktohire.activity.freetel.WatingCallActivity;
import com.bj58.quicktohire.adapter.CallLogListener;
import com.bj58.quicktohire.adapter.ContactsAdapter;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.LaidianBean;
import com.bj58.quicktohire.model.PhoneCode;
import com.bj58.quicktohire.model.event.JobFilterEvent;
import com.bj58.quicktohire.model.event.LoginChangeEvent;
import com.bj58.quicktohire.presenter.LoginPresenter;
import com.bj58.quicktohire.utils.DeviceUtils;
import com.bj58.quicktohire.utils.UserInfoSaver;
import com.bj58.quicktohire.utils.UserPrefs;
import com.bj58.quicktohire.utils.helper.CallRecordManager;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.bj58.quicktohire.view.MyCodeButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for every key, tab and button, as the adapter's listener and as
 * the history page's dial listener, so user actions funnel into onClick, collapseKeypad and
 * callPhone.
 */
public class FreetelFragment extends BaseFragment implements View.OnClickListener, CallLogListener
        , OnDialActionListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * argument1 and argument2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RelativeLayout key1Layout, key2Layout, key3Layout, key4Layout, key5Layout, key6Layout, key7Layout,
            key8Layout, key9Layout, key0Layout, pasteLayout, backspaceLayout;
    private TextView key1Text, key2Text, key3Text, key4Text, key5Text, key6Text, key7Text, key8Text,
            key9Text, key0Text, key1Letters, key2Letters, key3Letters,
            key4Letters, key5Letters, key6Letters, key7Letters, key8Letters, key9Letters,
            key0Letters,
            callTab, contactsTab;
    private RelativeLayout callPanel, tabLayout, emptyHint;
    private ImageView callButton, backIcon, contactsButton, deleteButton;
    private EditText numberEdit;
    private ViewPager viewPager;
    /**
     * Digits typed so far, kept equal to numberEdit's text by every edit path. The empty string
     * tells updateViewState to show the history pager instead of search results.
     */
    private StringBuilder dialBuffer = new StringBuilder();
    /**
     * Created on the first search and afterwards only refreshed, since it wraps the manager's
     * searchResults list, which each search updates in place.
     */
    private ContactsAdapter resultAdapter;
    private RecyclerView resultList;


    private MyPagerAdapter pagerAdapter;

    /**
     * Created on first use by either the code request or the login request, then reused for later
     * requests.
     */
    private LoginPresenter loginPresenter;
    private UserPrefs userPrefs;
    private LinearLayout loginPanel;
    private MyCodeButton getCodeButton;
    private TextView titleText;
    private EditText phoneEdit, codeEdit;
    private Button loginButton;

    private String argument1;
    private String argument2;


    LinearLayout keypadPanel;

    /**
     * Host activity callbacks, set in onAttach and null after onDetach, so tab clicks and login
     * success expect the fragment to be attached.
     */
    OnFragmentInteractionListener listener;
    /**
     * Number of the last call request. handleEntity reads it when the reply arrives, to pass it to
     * WatingCallActivity or to the system dialer.
     */
    private String phoneNumber;

    private ClipboardManager clipboardManager;
    /**
     * Last dialog from showLoading. dismissLoading closes it but keeps the reference.
     */
    private Dialog loadingDialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FreetelFragment.
     */
    public static FreetelFragment newInstance(String param1, String param2) {
        FreetelFragment fragment = new FreetelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FreetelFragment() {
        // Required empty public constructor
    }

    /**
     * Registers with EventBus before anything else so login changes reach onEventMainThread.
     * Records and contacts are loaded only when the shared manager has no records and the saved
     * flag says they were not loaded. The flag is then reset to false on every create, so a later
     * create with an empty manager loads them again. The clipboard service fetched here is used by
     * the paste key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        userPrefs = UserPrefs.getInstance(getActivity());
        if (CallRecordManager.getInstance().records.isEmpty() && !UserPrefs.getInstance(getActivity()).isRecordLoaded()) {
            CallRecordManager.getInstance().loadRecords(0);
            CallRecordManager.getInstance().loadContacts();
        }
        userPrefs.setRecordLoaded(false);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context
                .CLIPBOARD_SERVICE);
    }

    /**
     * Inflates with attachToRoot false, so the returned view is the layout root and is not yet
     * added to group.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.fragment_freetel, group, false);
    }

    /**
     * Looks up every view this fragment uses. bindListeners and initEvents dereference these
     * fields, so this must run before them. With a translucent status bar, the holder view is
     * resized to the status bar height so the content starts below the bar.
     */
    @Override
    protected void loadData() {
        if (DeviceUtils.isTranslucentStatus()) {
            LinearLayout holder = (LinearLayout) rootView.findViewById(R.id.live55_holder);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getLayoutParams();
            params.height = getStatusBarHeight();
            holder.setLayoutParams(params);
        }
        loginPanel = (LinearLayout) rootView.findViewById(R.id.login_panel);
        backIcon = (ImageView) rootView.findViewById(R.id.img_back);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        codeEdit = (EditText) rootView.findViewById(R.id.vc_edit);
        getCodeButton = (MyCodeButton) rootView.findViewById(R.id.get_code_btn);
        loginButton = (Button) rootView.findViewById(R.id.login_btn);

        // Prefills the saved phone. A failed login clears it again in handleEntity.
        phoneEdit.setText(userPrefs.getPhone());

        backIcon.setVisibility(View.GONE);
        // The countdown lasts 60 * 1000 = 60000 ms and is started by startCountdown in the
        // code-request path.
        getCodeButton.setCountingSuffix("秒后重新获取").setNormalText("获取验证码").setCountdownMillis(60*1000);
        titleText.setText(getResources().getString(R.string.title_activity_freetel));

        callPanel = (RelativeLayout) rootView.findViewById(R.id.call_panel);
        resultList = (RecyclerView) rootView.findViewById(R.id.call_result_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        resultList.setLayoutManager(linearLayoutManager);

        keypadPanel = (LinearLayout) rootView.findViewById(R.id.keypad_panel);
        key1Layout = (RelativeLayout) rootView.findViewById(R.id.key_1);
        key2Layout = (RelativeLayout) rootView.findViewById(R.id.key_2);
        key3Layout = (RelativeLayout) rootView.findViewById(R.id.key_3);
        key4Layout = (RelativeLayout) rootView.findViewById(R.id.key_4);
        key5Layout = (RelativeLayout) rootView.findViewById(R.id.key_5);
        key6Layout = (RelativeLayout) rootView.findViewById(R.id.key_6);
        key7Layout = (RelativeLayout) rootView.findViewById(R.id.key_7);
        key8Layout = (RelativeLayout) rootView.findViewById(R.id.key_8);
        key9Layout = (RelativeLayout) rootView.findViewById(R.id.key_9);
        key0Layout = (RelativeLayout) rootView.findViewById(R.id.key_0);
        key1Text = (TextView) rootView.findViewById(R.id.text_1);
        key2Text = (TextView) rootView.findViewById(R.id.text_2);
        key3Text = (TextView) rootView.findViewById(R.id.text_3);
        key4Text = (TextView) rootView.findViewById(R.id.text_4);
        key5Text = (TextView) rootView.findViewById(R.id.text_5);
        key6Text = (TextView) rootView.findViewById(R.id.text_6);
        key7Text = (TextView) rootView.findViewById(R.id.text_7);
        key8Text = (TextView) rootView.findViewById(R.id.text_8);
        key9Text = (TextView) rootView.findViewById(R.id.text_9);
        key0Text = (TextView) rootView.findViewById(R.id.text_0);
        key1Letters = (TextView) rootView.findViewById(R.id.letters_1);
        key2Letters = (TextView) rootView.findViewById(R.id.letters_2);
        key3Letters = (TextView) rootView.findViewById(R.id.letters_3);
        key4Letters = (TextView) rootView.findViewById(R.id.letters_4);
        key5Letters = (TextView) rootView.findViewById(R.id.letters_5);
        key6Letters = (TextView) rootView.findViewById(R.id.letters_6);
        key7Letters = (TextView) rootView.findViewById(R.id.letters_7);
        key8Letters = (TextView) rootView.findViewById(R.id.letters_8);
        key9Letters = (TextView) rootView.findViewById(R.id.letters_9);
        key0Letters = (TextView) rootView.findViewById(R.id.letters_0);
        pasteLayout = (RelativeLayout) rootView.findViewById(R.id.paste_layout);
        backspaceLayout = (RelativeLayout) rootView.findViewById(R.id.backspace_layout);
        callButton = (ImageView) rootView.findViewById(R.id.call_btn);

        tabLayout = (RelativeLayout) rootView.findViewById(R.id.tab_layout);
        emptyHint = (RelativeLayout) rootView.findViewById(R.id.empty_hint);
        callTab = (TextView) rootView.findViewById(R.id.call_tab);
        contactsTab = (TextView) rootView.findViewById(R.id.contacts_tab);
        deleteButton = (ImageView) rootView.findViewById(R.id.delete_btn);
        numberEdit = (EditText) rootView.findViewById(R.id.number_edit);
        contactsButton = (ImageView) rootView.findViewById(R.id.call_history_btn);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_content);

        // Keep the soft keyboard from opening when the number field gains focus
        try {
            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean
                    .class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(numberEdit, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the login or call panel from the saved login flag. It then installs the pager and
     * marks the call tab selected to match page 0.
     */
    @Override
    protected void bindListeners() {

        if (userPrefs.isLoggedIn()) {
            loginPanel.setVisibility(View.GONE);
            callPanel.setVisibility(View.VISIBLE);
        } else {
            loginPanel.setVisibility(View.VISIBLE);
            callPanel.setVisibility(View.GONE);
        }

        // The pager uses the activity's fragment manager, not the child manager, so its pages
        // belong to the activity; instantiateItem wires a reused history page to this fragment.
        pagerAdapter = this.new MyPagerAdapter(getActivity()
                .getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        callTab.setSelected(true);
    }

    /**
     * Routes every key, tab and button to onClick. The result list's scroll listener also receives
     * this fragment.
     */
    @Override
    protected void initEvents() {
        key1Layout.setOnClickListener(this);
        key2Layout.setOnClickListener(this);
        key3Layout.setOnClickListener(this);
        key4Layout.setOnClickListener(this);
        key5Layout.setOnClickListener(this);
        key6Layout.setOnClickListener(this);
        key7Layout.setOnClickListener(this);
        key8Layout.setOnClickListener(this);
        key9Layout.setOnClickListener(this);
        key0Layout.setOnClickListener(this);
        pasteLayout.setOnClickListener(this);
        backspaceLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);
        numberEdit.setOnClickListener(this);

        callTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        contactsButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        resultList.addOnScrollListener(new ResultListScrollListener(this));
    }

    /**
     * Plays the slide-down animation and sets the panel GONE only when it ends, so the panel stays
     * drawn while it slides. Callers check visibility first.
     */
    public void hideKeypad() {
        Animation slideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                keypadPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        keypadPanel.startAnimation(slideDown);
    }

    /**
     * Makes the panel VISIBLE before starting the slide-up animation, because a GONE view does not
     * draw its animation.
     */
    public void showKeypad() {
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        keypadPanel.setVisibility(View.VISIBLE);
        keypadPanel.startAnimation(slideUp);
    }

    /**
     * Restores the keypad at once, without animation. It is used when the user returns to the call
     * tab.
     */
    public void ensureKeypadVisible() {
        if (keypadPanel.getVisibility() == View.GONE) {
            keypadPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches network replies by action name. For login, the loading dialog is closed first
     * whatever the outcome. Code 100 saves the returned user, posts a JobFilterEvent, which this
     * fragment's own subscriber also receives, and switches to the call panel. Code 1000 and any
     * unlisted code clear the saved token and phone. Code -102 keeps them and only reports a wrong
     * code.
     */
    @Override
    protected void handleEntity(ProxyEntity proxyEntity) {
        switch (proxyEntity.getAction()) {
            case "login":
                dismissLoading();
                switch (proxyEntity.getErrorCode()) {
                    case 100:
                        PhoneCode login = (PhoneCode) proxyEntity.getData();
                        UserInfoSaver.save(login, getActivity());
                        ToastUtil.show(getActivity(), "登录成功");
                        EventBus.getDefault().post(new JobFilterEvent(5, "idle", login.emchat.username,
                                login.emchat.password));
                        loginPanel.setVisibility(View.GONE);
                        callPanel.setVisibility(View.VISIBLE);

                        listener.onCallTabSelected();
                        break;
                    case 1000:
                        userPrefs.setToken("");
                        userPrefs.setPhone("");
                        ToastUtil.show(getActivity(), "登录失败");
                        break;
                    case -102:
                        ToastUtil.show(getActivity(), "验证码错误");
                        break;
                    default:
                        userPrefs.setToken("");
                        userPrefs.setPhone("");
                        ToastUtil.show(getActivity(), "登录失败");
                        break;
                }
                break;
            // Code 100 stores the display number from the reply, clears the dial state the same
            // way the delete button does, and opens WatingCallActivity with the dialed number.
            // Code -401 falls back to the system dialer with ACTION_CALL on phoneNumber, which
            // needs the call permission. Any other code only shows an error toast.
            case "callByLaidian":
                int errorCode = proxyEntity.getErrorCode();
                if (100 == errorCode) {
                    String srcDisplayNum = ((LaidianBean) proxyEntity.getData()).srcDisplayNum;
                    CallRecordManager.getInstance().setDisplayNumber(srcDisplayNum);
                    numberEdit.setText("");
                    dialBuffer.delete(0, dialBuffer.length());
                    updateViewState(dialBuffer.toString());
                    Intent intent = new Intent(getActivity(), WatingCallActivity.class);
                    intent.putExtra("extraPhone", phoneNumber);
                    getActivity().startActivity(intent);
                } else if (errorCode == -401) {
                    ToastUtil.show(getActivity(), "通话时长不足，使用系统电话拨出");
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                } else {
                    ToastUtil.show(getActivity(), "呼出错误，请重新拨打");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fails fast with a clearer message when the host activity does not implement the callback
     * interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Switches between two layouts. Empty input shows the hint, the history pager and the contacts
     * button; any input shows the number field, the clear button and the search results. Because
     * numberEdit is hidden when empty, it can only take focus again after a digit is entered.
     */
    private void updateViewState(String number) {
        if ("".equals(number)) {
            emptyHint.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            contactsButton.setVisibility(View.VISIBLE);
            numberEdit.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            contactsButton.setVisibility(View.GONE);
            numberEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inserts at the cursor when the number field has focus and appends otherwise, applying the
     * same change to dialBuffer and the editable text so both stay equal. For example, with '138',
     * the cursor after '1' and digit '5', both become '1538'. A whole pasted string can be passed
     * as digit. The search then runs on the field's new text.
     */
    private void appendDigit(String digit) {
        if (numberEdit.isFocused()) {
            int cursor = numberEdit.getSelectionStart();
            dialBuffer.insert(cursor, digit);
            numberEdit.getEditableText().insert(cursor, digit);
        } else {
            dialBuffer.append(digit);
            numberEdit.getEditableText().append(digit);
        }
        updateViewState(dialBuffer.toString());
        searchContacts(numberEdit.getText().toString());
    }

    /**
     * The manager fills its searchResults list in place, so the adapter, created once around that
     * list, only needs a refresh afterwards.
     */
    private void searchContacts(String keyword) {
        CallRecordManager.getInstance().search(keyword);
        if (resultAdapter == null) {
            resultAdapter = new ContactsAdapter(CallRecordManager.getInstance().searchResults, getActivity());
            resultAdapter.setOnContactListener(this);
            resultList.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single dispatcher for all clicks, keyed by view id. Ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_1:
                appendDigit("1");
                break;
            case R.id.key_2:
                appendDigit("2");
                break;
            case R.id.key_3:
                appendDigit("3");
                break;
            case R.id.key_4:
                appendDigit("4");
                break;
            case R.id.key_5:
                appendDigit("5");
                break;
            case R.id.key_6:
                appendDigit("6");
                break;
            case R.id.key_7:
                appendDigit("7");
                break;
            case R.id.key_8:
                appendDigit("8");
                break;
            case R.id.key_9:
                appendDigit("9");
                break;
            case R.id.key_0:
                appendDigit("0");
                break;
            // Switches to page 0 without animation and tells the host. The keypad is shown again
            // only when the host reports dial state 1.
            case R.id.call_tab:
                callTab.setSelected(true);
                contactsTab.setSelected(false);
                viewPager.setCurrentItem(0, false);
                listener.onCallTabSelected();
                if (listener.getDialState() == 1) {
                    ensureKeypadVisible();
                }
                break;
            // Page 1 hides the keypad immediately, with no animation.
            case R.id.contacts_tab:
                contactsTab.setSelected(true);
                callTab.setSelected(false);
                viewPager.setCurrentItem(1, false);
                listener.onContactsTabSelected();
                keypadPanel.setVisibility(View.GONE);
                break;
            case R.id.delete_btn:
                numberEdit.setText("");
                dialBuffer.delete(0, dialBuffer.length());
                updateViewState(dialBuffer.toString());
                break;
            // Tapping the field brings back a hidden keypad. The soft keyboard stays closed, as
            // set in loadData.
            case R.id.number_edit:
                if (keypadPanel.getVisibility() == View.GONE) {
                    showKeypad();
                }
                break;
            case R.id.call_history_btn:
                navigateTo(getActivity(), FreeTimeActivity.class);
                break;
            // Keeps only the digits of the first clip item, so 'Tel: 12-34 56' becomes '123456',
            // and inserts them like a key press. A clip with no text, or text with no digits,
            // shows a not-found toast instead.
            case R.id.paste_layout:
                if (!clipboardManager.hasPrimaryClip()) {
                    ToastUtil.show(getActivity(), "没有找到号码哦");
                } else {
                    ClipData clip = clipboardManager.getPrimaryClip();
                    if (clip.getItemAt(0).getText() != null) {
                        String paste = clip.getItemAt(0).getText().toString();
                        Pattern p = Pattern.compile("[^0-9]");
                        Matcher m = p.matcher(paste);
                        paste = m.replaceAll("").trim();

                        if (!paste.isEmpty()) {
                            appendDigit(paste);
                        } else {
                            ToastUtil.show(getActivity(), "剪切板中没有电话号码");
                        }
                    } else {
                        ToastUtil.show(getActivity(), "没有找到号码哦");
                    }
                }
                break;
            // With focus, removes the character before the cursor from both the buffer and the
            // field, and does nothing at cursor 0. Without focus, removes the last character, so
            // '123' becomes '12'. Either way the search is rerun on the new text.
            case R.id.backspace_layout:
                if (numberEdit.isFocused()) {
                    int cursor = numberEdit.getSelectionStart();
                    if (cursor != 0) {
                        dialBuffer.deleteCharAt(cursor - 1);
                        numberEdit.getEditableText().delete(cursor - 1, cursor);
                    }
                    // Applies the empty layout once the last digit is gone. While digits remain,
                    // the non-empty layout already shown is left as it is.
                    if (dialBuffer.toString().isEmpty()) {
                        emptyHint.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.GONE);
                        resultList.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        contactsButton.setVisibility(View.VISIBLE);
                        numberEdit.setVisibility(View.GONE);
                    }
                    searchContacts(numberEdit.getText().toString());
                } else {
                    int endIndex = dialBuffer.length();
                    if (endIndex > 0) {
                        numberEdit.getEditableText().delete(endIndex - 1, endIndex);
                        dialBuffer.deleteCharAt(endIndex - 1);
                        updateViewState(dialBuffer.toString());
                    } else {
                        // The buffer was already empty. Only the hint, clear button, contacts
                        // button and field are reset; the result list and pager keep their
                        // visibility.
                        emptyHint.setVisibility(View.VISIBLE);
                        deleteButton.setVisibility(View.GONE);
                        contactsButton.setVisibility(View.VISIBLE);
                        numberEdit.setVisibility(View.GONE);
                    }
                    searchContacts(numberEdit.getText().toString());
                }
                break;
            // Without network, only a toast is shown. An empty buffer does not dial: it fills the
            // field with the phone of the first record in the shared list, so a second tap dials
            // it. Otherwise the field's text is sent with the saved token as tok and the saved
            // phone as src, and the reply arrives in handleEntity under callByLaidian.
            case R.id.call_btn:
                if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.toast_no_net));
                } else {
                    if (dialBuffer.toString().isEmpty()) {
                        if (CallRecordManager.getInstance().records != null && !CallRecordManager.getInstance().records
                                .isEmpty()) {
                            phoneNumber = CallRecordManager.getInstance().records.get(0).phone;
                            dialBuffer.append(phoneNumber);
                            numberEdit.setText(phoneNumber);
                            updateViewState(dialBuffer.toString());
                            searchContacts(numberEdit.getText().toString());
                        }
                    } else {
                        phoneNumber = numberEdit.getText().toString();
                        ApiRequest callRequest = new ApiRequest(getHandler(), getActivity());
                        Map<String, String> promptParameters = ParamBuilder.newParamMap();
                        promptParameters.put("tok", UserPrefs.getInstance(getActivity()).getToken());
                        promptParameters.put("src", UserPrefs.getInstance(getActivity()).getPhone());
                        promptParameters.put("dst", phoneNumber);
                        callRequest.callByLaidian(ParamBuilder.encodeParams(promptParameters));
                    }
                }
                break;
            case R.id.get_code_btn:
                if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.toast_no_net));
                } else {
                    // Checks that the trimmed phone is non-empty and passes the validator, then
                    // requests a code with the encoded phone. The countdown starts right after
                    // sending, without waiting for a reply.
                    String phone = phoneEdit.getText().toString().trim();
                    if (phone.equals("")) {
                        ToastUtil.show(getActivity(), "手机号不能为空");
                    } else if (!PhoneValidator.isPhoneNumber(phone)) {
                        ToastUtil.show(getActivity(), "手机号格式不正确");

                    } else {
                        if (loginPresenter == null) {
                            loginPresenter = new LoginPresenter(getHandler(), getActivity());
                        }
                        StringBuilder stringBuilder = ParamBuilder.newQueryBuilder();
                        stringBuilder.append("phone=").append(DeviceUtils.encode(phone));
                        loginPresenter.requestCode(stringBuilder.toString());
                        getCodeButton.startCountdown();
                    }
                }
                break;
            case R.id.login_btn:
                if (NetworkUtil.getNetworkType(getActivity()) == -1) {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.toast_no_net));
                } else {
                    // Requires a valid phone and a code of exactly 6 characters. The query carries
                    // phone, code, isRem=false and the encoded device IMEI, and the loading dialog
                    // stays up until handleEntity dismisses it.
                    String phone = phoneEdit.getText().toString().trim();
                    String vc = codeEdit.getText().toString().trim();
                    if (phone.equals("")) {
                        ToastUtil.show(getActivity(), "手机号不能为空");
                    } else if (!PhoneValidator.isPhoneNumber(phone)) {
                        ToastUtil.show(getActivity(), "手机号格式不正确");
                    } else if (vc.length() != 6) {
                        ToastUtil.show(getActivity(), "请输入正确邀请码");
                    } else {
                        // The phone is saved before the request so the login response can rely on
                        // it. Failure codes clear it again in handleEntity.
                        userPrefs.setPhone(phone);
                        StringBuilder builder = ParamBuilder.newQueryBuilder();
                        builder.append("phone=").append(DeviceUtils.encode(phone));
                        builder.append("&vc=").append(DeviceUtils.encode(vc));
                        builder.append("&isRem=false&imei=");
                        builder.append(DeviceUtils.encode(DeviceUtil.getImei(getActivity())));
                        showLoading("正在登录，请稍后...");
                        if (loginPresenter == null) {
                            loginPresenter = new LoginPresenter(getHandler(), getActivity());
                        }
                        loginPresenter.login(builder.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the dialog so dismissLoading can close it when the reply comes.
     */
    @Override
    protected void showLoading(String message) {
        loadingDialog = DialogUtil.showLoading(getActivity(), message, true);
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    @Override
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the selection flag set by the tab clicks. It is true only after the contacts tab was
     * tapped last.
     */
    public boolean isContactsTabSelected() {
        return contactsTab.isSelected();
    }

    /**
     * Part of the dial listener; the argument is not used. Animates the keypad away and informs
     * the host only when the keypad is visible, so repeated calls notify once.
     */
    @Override
    public void collapseKeypad(String s) {
        if (keypadPanel.getVisibility() == View.VISIBLE) {
            hideKeypad();
            listener.onKeypadHidden();
        }
    }

    /**
     * Dial action from a listener such as the history page. It sends the same request as the call
     * button, but for the given number and without touching dialBuffer. phoneNumber is set first
     * so the reply handler can use it.
     */
    @Override
    public void callPhone(String phone) {
        if (NetworkUtil.getNetworkType(getActivity()) == -1) {
            ToastUtil.show(getActivity(), getResources().getString(R.string.toast_no_net));
        } else {
            phoneNumber = phone;
            ApiRequest callRequest = new ApiRequest(getHandler(), getActivity());
            Map<String, String> promptParameters = ParamBuilder.newParamMap();
            promptParameters.put("tok", UserPrefs.getInstance(getActivity()).getToken());
            promptParameters.put("src", UserPrefs.getInstance(getActivity()).getPhone());
            promptParameters.put("dst", phone);
            callRequest.callByLaidian(ParamBuilder.encodeParams(promptParameters));
        }
    }

    /**
     * Subscribes to every event type and filters here. A LoginChangeEvent brings back the login
     * panel, and a JobFilterEvent, including the one handleEntity posts on login, shows the call
     * panel.
     */
    @Subscribe
    public void onEventMainThread(Object event) {

        if (event instanceof LoginChangeEvent) {
            loginPanel.setVisibility(View.VISIBLE);
            callPanel.setVisibility(View.GONE);
        } else if (event instanceof JobFilterEvent) {
            loginPanel.setVisibility(View.GONE);
            callPanel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inner rather than static, so its pages can be bound to the enclosing fragment through
     * FreetelFragment.this. It has two pages, titled from titles by position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = new String[]{"通话", "通讯录"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is call history, wired back to this fragment for dial actions, and position 1
         * is contacts. Any other position falls back to a history page.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment pageFragment;
            switch (position) {
                case 0:
                    pageFragment = CallHistoryFragment.newInstance(null, null);
                    ((CallHistoryFragment)pageFragment).setOnDialActionListener(FreetelFragment.this);
                    break;
                case 1:
                    pageFragment = ContactsFragment.newInstance(null, null);
                    break;
                default:
                    pageFragment = CallHistoryFragment.newInstance(null, null);
                    break;
            }
            return pageFragment;
        }

        /**
         * Pages that already exist in the fragment manager are reused without getItem, so the
         * history page is wired to this fragment here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            if (page instanceof CallHistoryFragment) {
                ((CallHistoryFragment) page).setOnDialActionListener(FreetelFragment.this);
            }
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to 1, matching getCount.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

    /**
     * Page-view tracking starts here and ends in onPause. Both happen only when analytics is
     * enabled in the app config, so the pair stays balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageStart("FreetelFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.analyticsEnabled) {
            MobclickAgent.onPageEnd("FreetelFragment");
        }
    }

}
