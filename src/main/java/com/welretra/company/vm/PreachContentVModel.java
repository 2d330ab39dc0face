/*
 * View model for the preach-content fragment binding; it needs no presenter.
 */
package com.welretra.company.vm;

import com.welretra.company.databinding.FragmentPreachContentBinding;

import library.baseVModel.BaseVModel;

public class PreachContentVModel extends BaseVModel<FragmentPreachContentBinding> {

    @Override
    public void initPresenter() {

    }
}
