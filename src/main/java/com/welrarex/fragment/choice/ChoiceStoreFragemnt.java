/*
 * Shows a store screen with one test button that opens the shopping cart activity. The inflated
 * view is kept in rootView so that initView can look up the button after inflation.
 */
package com.welrarex.fragment.choice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrarex.R;
import com.welrarex.activity.choice.ShoppingCartActivity;
import com.welrarex.fragment.base.BaseFragment;

public class ChoiceStoreFragemnt extends BaseFragment {
    private Button btn_test;
    private View rootView;

    @Override
    protected String initFragmentName() {
        return "choiceStoreFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied. initView
        // reads rootView, so it must run after this assignment.
        rootView = inflater.inflate(R.layout.fragment_choice_store, null);
        initView();
        return rootView;
    }

    private void initView() {
        btn_test = rootView.findViewById(R.id.btn_test);
        btn_test.setOnClickListener(v -> {
            //跳转到购物车内的activity
            Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
            startActivity(intent);
        });
    }
}
