/*
 * Binds the login screen layout to the base view-model and creates no presenter.
 */
package com.welretra.company.vm;

import com.welretra.company.databinding.LoginActivityBinding;

import library.baseVModel.BaseVModel;

public class LoginVModel extends BaseVModel<LoginActivityBinding> {
    @Override
    public void initPresenter() {


    }

}
