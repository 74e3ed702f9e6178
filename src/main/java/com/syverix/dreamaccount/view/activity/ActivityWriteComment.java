/*
 * Screen where the user writes a comment on a dream and submits it. onCreate binds the views,
 * creates the REST client, sets up the toolbar's back arrow and OK menu item, and reads the
 * "dream" extra, whose name replaces the title when present. Each edit of the input refreshes a
 * remaining-characters label counted from a budget of 140. Tapping OK with non-empty text calls
 * postComment, which sends the dream's gid and the text, and on a "success" status broadcasts
 * DreamEvent(4), thanks the user and closes.
 */
package com.syverix.dreamaccount.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.bean.DreamBean;
import com.syverix.dreamaccount.bean.UserAccountConfig;
import com.syverix.dreamaccount.util.DreamRestClient;
import com.syverix.dreamaccount.util.ParserUtil;
import com.syverix.dreamaccount.util.event.DreamEvent;
import com.syverix.dreamaccount.view.common.AbsActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityWriteComment extends AbsActivity {
    @InjectView(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;
    @InjectView(R.id.activity_comment_input)
    EditText activityCommentInput;
    @InjectView(R.id.activity_comment_char_left_count)
    TextView activityCommentCharLeftCount;
    private DreamRestClient dreamRestClient;
    /**
     * Budget for the remaining-characters label, which shows this value minus the current input
     * length; 25 typed characters give 115.
     */
    private int textLength = 140;
    private DreamBean dreamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        // Must follow setContentView, because the injector looks the ids up in the inflated
        // layout, and must precede the toolbar calls below, which use the injected fields.
        ButterKnife.inject(this);
        dreamRestClient = new DreamRestClient();
        toolbarActionbar.setTitle(R.string.string_comment);
        toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarActionbar.inflateMenu(R.menu.menu_ok);
        toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the menu_add item acts; empty input gets a toast and nothing is sent.
                if (item.getItemId() == R.id.menu_add) {
                    String inputText = activityCommentInput.getText().toString();
                    if (TextUtils.isEmpty(inputText)) {
                        showToast("不要骗人哦！");
                    } else {
                        postComment();
                    }
                }
                // False is returned for every item, whether or not it was handled.
                return false;
            }
        });
        // When the extra is absent or has an empty name, the title stays the string_comment
        // resource set above.
        dreamBean = (DreamBean) getIntent().getSerializableExtra("dream");
        if (dreamBean != null && !TextUtils.isEmpty(dreamBean.getName()))
            toolbarActionbar.setTitle(dreamBean.getName());
        // Sets the label before any typing has happened, so it first reads the full 140.
        activityCommentCharLeftCount.setText("剩余" + textLength + "个字符");
    }

    @OnTextChanged(R.id.activity_comment_input)
    void onTextChange(CharSequence text) {
        // Reads the field rather than the text argument, so the count always reflects the whole
        // current content of the input.
        String inputText = activityCommentInput.getText().toString();
        activityCommentCharLeftCount.setText("剩余" + (textLength - inputText.length()) + "个字符");
    }

    /**
     * Sends gid and content with the session id. The screen closes only when the response status
     * is "success", so any other status leaves it open with no message; a failed request shows a
     * toast and leaves it open.
     */
    private void postComment() {
        String inputText = activityCommentInput.getText().toString();
        Map<String, String> par = new HashMap<String, String>();
        // The gid is sent as its decimal string form, taken from the dream passed in with the
        // intent.
        par.put("gid", String.valueOf(dreamBean.getGid()));
        par.put("content", inputText);
        dreamRestClient.post(UserAccountConfig.getSessionId(this), "https://api.example/xyw/index.php?a=comment&m=submit", par, new DreamRestClient.OnDreamRestClientCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                if (ParserUtil.getStatus(data).equals("success")) {
                    // Posted on the default EventBus before finishing, so subscribers elsewhere
                    // receive event code 4 once the comment is accepted.
                    EventBus.getDefault().post(new DreamEvent(4));
                    showToast("感谢鼓励");
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("评论失败，请重试");
            }
        });
    }
}
