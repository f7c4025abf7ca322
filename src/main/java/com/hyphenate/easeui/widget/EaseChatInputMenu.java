/*
 * Builds a chat input bar in code: a row with a voice toggle, a text box that trades places with a
 * "press to speak" key, an emoji toggle, a "+" button and a send button, plus one frame below the
 * row that holds both the extend menu and the emoji menu. Typing swaps "+" for send, and tapping
 * send clears the box and passes its text to the listener. Opening a panel hides the keyboard and
 * leaves voice mode, and entering voice mode closes the panel, so the keyboard, the panel and
 * voice mode exclude each other. The emoji menu stays empty until init is called.
 */
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The input area of a chat: a text box with send key, a voice mode with a "press to speak" key,
 * and two panels below it, the emoji menu and the "+" extend menu.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText editText;
    private final TextView speakButton;
    private final ImageView voiceToggle;
    private final ImageView moreButton;
    private final Button sendButton;
    private final FrameLayout extendContainer;
    private final EaseChatExtendMenu extendMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Sets the key size to 40dp in pixels, e.g. 80 px at density 2.0; the padding is a fifth
        // of that, 16 px, on every side of each icon.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int padding = size / 5;

        LinearLayout primaryBar = new LinearLayout(context);
        primaryBar.setOrientation(HORIZONTAL);
        primaryBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(primaryBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceToggle = new ImageView(context);
        voiceToggle.setImageResource(R.drawable.voice_icon);
        voiceToggle.setPadding(padding, padding, padding, padding);
        primaryBar.addView(voiceToggle, new LayoutParams(size, size));

        editText = new EditText(context);
        editText.setMaxLines(4);
        // Width 0 with weight 1 makes the text box take whatever width the fixed-size icons leave.
        primaryBar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        speakButton = new TextView(context);
        speakButton.setText(R.string.button_pushtotalk);
        speakButton.setGravity(Gravity.CENTER);
        speakButton.setBackgroundColor(Color.LTGRAY);
        speakButton.setVisibility(GONE);
        // The speak key has the same weight as the text box, so it fills the same slot when
        // setVoiceMode hides the text box.
        primaryBar.addView(speakButton, new LayoutParams(0, size, 1));

        ImageView faceToggle = new ImageView(context);
        faceToggle.setImageResource(R.drawable.ease_chatting_biaoqing);
        faceToggle.setPadding(padding, padding, padding, padding);
        primaryBar.addView(faceToggle, new LayoutParams(size, size));

        moreButton = new ImageView(context);
        moreButton.setImageResource(R.drawable.ease_type_select_btn);
        moreButton.setPadding(padding, padding, padding, padding);
        primaryBar.addView(moreButton, new LayoutParams(size, size));

        sendButton = new Button(context);
        sendButton.setText(R.string.ease_button_send);
        sendButton.setVisibility(GONE);
        // The send button and the "+" button are both driven by the text watcher, so exactly one
        // of them is visible; the box starts empty, so "+" shows first.
        primaryBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, size));

        extendContainer = new FrameLayout(context);
        extendContainer.setVisibility(GONE);
        // Both menus are stacked in one FrameLayout; togglePanel picks which child shows, and this
        // container's visibility decides whether any panel shows at all.
        addView(extendContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendContainer.addView(extendMenu, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emojiconMenu = new EaseEmojiconMenu(context);
        // Both children start VISIBLE inside the hidden container until togglePanel sets them for
        // the first time.
        extendContainer.addView(emojiconMenu, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for setText("") after a send, so clearing the box brings the "+"
                // button back.
                boolean empty = TextUtils.isEmpty(s);
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                moreButton.setVisibility(empty ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the text box to type closes any open panel.
        editText.setOnClickListener(v -> extendContainer.setVisibility(GONE));
        sendButton.setOnClickListener(v -> {
            // The send button is only visible while the box is non-empty, so content is normally
            // non-empty; whitespace-only text is passed on as it is.
            String content = editText.getText().toString();
            // The box is cleared before the callback, so the listener receives text the box no
            // longer holds.
            editText.setText("");
            if (listener != null) {
                listener.onSendMessage(content);
            }
        });
        // Flips the mode from the speak key's current visibility: visible means voice mode is on,
        // so the tap leaves it.
        voiceToggle.setOnClickListener(v -> setVoiceMode(speakButton.getVisibility() != VISIBLE));
        // With no listener this returns false, so the touch falls through to the key's own
        // handling.
        speakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        faceToggle.setOnClickListener(v -> togglePanel(emojiconMenu));
        moreButton.setOnClickListener(v -> togglePanel(extendMenu));
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions go to the listener as a whole; other emojis are inserted into
                // the text as spanned text.
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                } else if (emojicon.getEmojiText() != null) {
                    // getSelectionStart is -1 when the box has no cursor, so max clamps it to 0
                    // and the emoji goes at the start.
                    editText.getText().insert(Math.max(editText.getSelectionStart(), 0),
                            EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                }
            }

            @Override
            public void onDeleteImageClicked() {
                // Deletes the character before the cursor the way a backspace key would; only the
                // key-down event is sent, and an empty box is left untouched.
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            }
        });
    }

    /**
     * Fills the emoji menu; null gives the default emoji set only.
     */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        // A null list becomes a single group: the default emoji data, with f_001 as the group's
        // icon.
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.f_001, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconMenu.init(emojiconGroupList);
    }

    /**
     * Passes the item straight to the extend menu; itemId is handed back as given.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public EaseEmojiconMenuBase getEmojiconMenu() {
        return emojiconMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void hideExtendMenuContainer() {
        extendContainer.setVisibility(GONE);
    }

    /**
     * Closes an open panel. Returns true when none was open, i.e. the back key may leave the
     * screen.
     */
    public boolean onBackPressed() {
        // While a panel is open, the first back press only closes it.
        if (extendContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard and closes the panel first, then swaps the speak key and the text box in
     * the shared slot; the toggle icon shows the mode a tap will switch to.
     */
    private void setVoiceMode(boolean voice) {
        hideKeyboard();
        hideExtendMenuContainer();
        speakButton.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        voiceToggle.setImageResource(voice ? R.drawable.keyboard_icon : R.drawable.voice_icon);
    }

    private void togglePanel(View panel) {
        // A second tap on the toggle of the panel already showing closes the container. Example:
        // with the emoji panel open, tapping "+" finds extendMenu GONE, so it falls through and
        // switches panels.
        if (extendContainer.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return;
        }
        hideKeyboard();
        // setVoiceMode(false) brings the text box back but also hides the container, so the
        // container must be shown again after it, as below.
        if (speakButton.getVisibility() == VISIBLE) {
            setVoiceMode(false);
        }
        extendMenu.setVisibility(panel == extendMenu ? VISIBLE : GONE);
        emojiconMenu.setVisibility(panel == emojiconMenu ? VISIBLE : GONE);
        extendContainer.setVisibility(VISIBLE);
    }

    private void hideKeyboard() {
        // The service can come back null, and then no keyboard is hidden.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Callbacks from the input bar; any of them may go unset, since every call site checks
     * listener for null.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }
}
