/*
 * An activity screen that adds nothing to AbsActivity.
 */
package com.syverix.dreamaccount.view.activity;

import com.syverix.dreamaccount.view.common.AbsActivity;

public class ActivityOnLineGoalList extends AbsActivity {
}
