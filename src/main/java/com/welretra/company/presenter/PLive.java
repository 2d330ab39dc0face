/*
 * Presenter that sends live-room requests through the shared RxRetrofitClient and reports the
 * outcomes to one IPBaseCallBack. Each public method takes a context, a prepared RequestBean, an
 * integer type tag and a flag for showing loading, and passes an anonymous ICallBack to execute.
 * The tag is echoed on every callback, so one listener can tell results apart. Errors are always
 * forwarded unchanged, while success handling differs per method, from parsing JSON to only
 * logging.
 */
package com.welretra.company.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welretra.company.model.EmployTotalModel;
import com.welretra.company.model.StateModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import library.Retrofit_Http.RequBean.RequestBean;
import library.Retrofit_Http.RequBean.ResponseBean;
import library.Retrofit_Http.RxRetrofitClient;
import library.Retrofit_Http.icallBack.ICallBack;
import library.interfaces.IPBaseCallBack;
import library.presenter.BasePresenter;
import library.utils.GsonUtil;
import library.utils.LogUtils;

/**
 * 类描述：直播相关
 */

public class PLive extends BasePresenter {
    private IPBaseCallBack ipBaseCallBack;
    /**
     * Supplied by the caller and handed to every execute call, so its owner decides the lifetime
     * of all requests started here.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Both collaborators are stored as given with no null check; each request's onError later
     * calls the stored callback.
     */
    public PLive(IPBaseCallBack mIpBaseCallBack, CompositeDisposable mCompositeDisposable) {
        ipBaseCallBack = mIpBaseCallBack;
        compositeDisposable = mCompositeDisposable;
    }

    public void employInfo(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Concatenating with an empty string turns the data into text, so null data
                // becomes the text "null" and does not throw here; the parsed model is passed on
                // unchanged.
                EmployTotalModel mModel = GsonUtil.jsonToBean("" + bean.getData(), EmployTotalModel.class);
                ipBaseCallBack.onSuccess(type, mModel);
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }



    public void addMute(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // On success the data is only logged and the listener receives nothing, so callers
                // hear from this request only when it fails.
                LogUtils.logd("==============DWZ===addMute"+bean.getData().toString());
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }

    public void delMute(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // As with addMute, success is logged but not reported to the listener.
                LogUtils.logd("==============DWZ===delMute"+bean.getData().toString());
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }

    public void getMuteList(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Empty data ends handling silently, and neither onSuccess nor onError reaches the
                // listener.
                if (TextUtils.isEmpty(bean.getData().toString())){
                    return;
                }
                try{
                    // Data must be a JSON array of strings; any parse exception becomes onError
                    // with code -1 and an empty message, so it does not propagate.
                    List<String> list = GsonUtil.parseStringList(bean.getData().toString(),String.class);
                    ipBaseCallBack.onSuccess(type,list);
                }catch(Exception e){
                    ipBaseCallBack.onError(type, -1,"");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }

    public void isExist(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Hands the data's string form to the listener without parsing it.
                ipBaseCallBack.onSuccess(type, bean.getData().toString());
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }

    public void getLaveTimeAndDelRoom(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Like isExist, this passes the raw data string through unparsed.
                ipBaseCallBack.onSuccess(type, bean.getData().toString());
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }


    /**
     * 返回 -1：无状态，0：状态为 "0"，1：其他状态
     */
    public void getLineStatus(Context context, RequestBean mRequestBean, final int type, boolean isShowLoding) {
        RxRetrofitClient.getClient().execute(mRequestBean,  null , new ICallBack(context, isShowLoding) {
            @Override
            public void onSuccess(ResponseBean bean) {
                // Empty data maps to -1 before any parse is tried.
                if (TextUtils.isEmpty(bean.getData().toString())){
                    ipBaseCallBack.onSuccess(type,-1);
                    return;
                }
                String responString = bean.getData().toString();
                StateModel mModel = GsonUtil.jsonToBean(responString , StateModel.class);
                // The literal body "null" or an empty status also gives -1, and || short-circuits,
                // so getStatus is not reached for a "null" body. Worked cases: {"status":"0"}
                // gives 0, {"status":"2"} gives 1, and {} gives -1.
                if (responString.equals("null") || TextUtils.isEmpty(mModel.getStatus())){
                    ipBaseCallBack.onSuccess(type,-1);
                }else if (mModel.getStatus().equals("0")){
                    ipBaseCallBack.onSuccess(type, 0);
                }else {
                    ipBaseCallBack.onSuccess(type, 1);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ipBaseCallBack.onError(type, errorCode,message);
            }
        }, compositeDisposable);
    }
}
