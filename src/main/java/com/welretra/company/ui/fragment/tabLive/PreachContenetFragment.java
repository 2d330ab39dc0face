/*
 * Shows the preach content layout through PreachContentVModel. newInstance attaches an empty
 * argument bundle and initView does no setup, so the fragment adds nothing beyond what
 * BaseFragment provides for the layout.
 */
package com.welretra.company.ui.fragment.tabLive;

import android.os.Bundle;

import com.welretra.company.R;
import com.welretra.company.vm.PreachContentVModel;

import library.baseView.BaseFragment;

public class PreachContenetFragment extends BaseFragment<PreachContentVModel> {

    public static PreachContenetFragment newInstance() {
        Bundle args = new Bundle();
        PreachContenetFragment fragment = new PreachContenetFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected Class<PreachContentVModel> getVModelClass() {
        return PreachContentVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_preach_content;
    }

    @Override
    public void initView() {

    }
}
