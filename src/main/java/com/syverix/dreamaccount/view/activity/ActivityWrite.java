/*
 * Collects a single value and returns it to the caller as the "input" extra with RESULT_OK. The
 * extras set it up: "title" names the toolbar and heading, "num" picks the numeric layout over the
 * text field, and "hint" applies only to the text field. The confirm item finishes with a result
 * only when the visible field is not empty, while back navigation finishes without setting one.
 */
package com.syverix.dreamaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.util.Utils;
import com.syverix.dreamaccount.view.common.AbsActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class ActivityWrite extends AbsActivity implements SwipeBackActivityBase {
	@InjectView(R.id.toolbar_actionbar)
	Toolbar toolbarActionbar;
	@InjectView(R.id.activity_write_num_input)
	EditText activityWriteNumInput;
	@InjectView(R.id.activity_write_title)
	TextView activityWriteTitle;
	@InjectView(R.id.activity_write_num_hint)
	TextView numHint;
	@InjectView(R.id.activity_write_num_lay)
	LinearLayout numLay;
	@InjectView(R.id.activity_write_text_input)
	TextView textInput;

	private SwipeBackActivityHelper swipeBackActivityHelper;
	private String title;
	private String hint;
	private boolean isNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate because onPostCreate and the swipe-back methods use it.
		swipeBackActivityHelper = new SwipeBackActivityHelper(this);
		swipeBackActivityHelper.onActivityCreate();
		setContentView(R.layout.activity_write);
		ButterKnife.inject(this);
		
		hint = getIntent().getStringExtra("hint");
		title = getIntent().getStringExtra("title");
		// Defaults to false, so the text field is used unless "num" is passed as true.
		isNum = getIntent().getBooleanExtra("num",false);
		init();
	}

	private void init() {
		toolbarActionbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		toolbarActionbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		toolbarActionbar.setTitle(title);
		activityWriteTitle.setText(title);
		if(isNum) {
			numLay.setVisibility(View.VISIBLE);
			textInput.setVisibility(View.GONE);
			activityWriteNumInput.requestFocus();
			// In numeric mode the hint label shows the text from Utils.getMoney.
			numHint.setText(Utils.getMoney(this));
		} else {
			textInput.setVisibility(View.VISIBLE);
			numLay.setVisibility(View.GONE);
			textInput.requestFocus();
			// An empty or absent hint keeps the text field's own hint from the layout.
			if(!TextUtils.isEmpty(hint)) {
				textInput.setHint(hint);
			}
		}
		toolbarActionbar.inflateMenu(R.menu.menu_ok);
		toolbarActionbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if(item.getItemId() == R.id.menu_add) {
					String input;
					// Reads whichever field the mode made visible.
					if(isNum) {
						input = activityWriteNumInput.getText().toString();
					} else {
						input = textInput.getText().toString();
					}
					// Empty input does nothing and the screen stays open; "12" would be returned
					// as "12" and the activity would finish.
					if(!TextUtils.isEmpty(input)) {
						Intent intent = new Intent();
						intent.putExtra("input",input);
						setResult(RESULT_OK,intent);
						finish();
					}
				}
				// Returns false, so the click is not reported as consumed.
				return false;
			}
		});
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackActivityHelper.onPostCreate();
	}

	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackActivityHelper.getSwipeBackLayout();
	}

	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	@Override
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinishActivity();
	}
}
