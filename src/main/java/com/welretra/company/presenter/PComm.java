/*
 * Presenter holding an IPBaseCallBack given at construction; commenMethod takes a context, a
 * request bean, an integer result tag and a loading flag, the same signature as PLive's request
 * methods.
 */
package com.welretra.company.presenter;

import android.content.Context;

import library.Retrofit_Http.RequBean.RequestBean;
import library.interfaces.IPBaseCallBack;
import library.presenter.BasePresenter;

public class PComm extends BasePresenter {
    private IPBaseCallBack ipBaseCallBack;
    public PComm(IPBaseCallBack mIpBaseCallBack) {
        ipBaseCallBack = mIpBaseCallBack;
    }

    /**
     * 公用请求
     */
    public void commenMethod(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
    }
}
