/*
 * One page of the welcome guide. newInstance stores a page index in the fragment's arguments.
 * onCreateView reads that index back to pick the page title and to show the start button only on
 * the last page. A click on that button hands control to the hosting ActivityWelcome.
 */
package com.syverix.dreamaccount.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syverix.dreamaccount.R;
import com.syverix.dreamaccount.view.activity.ActivityWelcome;
import com.syverix.dreamaccount.view.common.AbsFragment;

/**
 * 引导页: one page of the guide; the last one has the button that starts the app.
 */
public class WelcomPageFragment extends AbsFragment {

    /**
     * Indexed by the page index; its length sets how many indexes are valid and which one is last.
     */
    private static final int[] TITLES = {R.string.string_new_dream, R.string.string_new_bill, R.string.string_dream_ok};

    public static WelcomPageFragment newInstance(int index) {
        WelcomPageFragment fragment = new WelcomPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Needs the arguments from newInstance, and an index outside 0 to 2 overflows TITLES.
        int index = getArguments().getInt("index");
        ((TextView) view.findViewById(R.id.fragment_welcome_text)).setText(TITLES[index]);
        View startBtn = view.findViewById(R.id.fragment_welcome_start);
        // With three titles, only index 2 shows the button.
        startBtn.setVisibility(index == TITLES.length - 1 ? View.VISIBLE : View.GONE);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityWelcome) getActivity()).start();
            }
        });
        return view;
    }
}
