package com.welretra.company.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信授权登录回调实现类
 */
public class WXEntryActivity extends AbsWXCallbackActivity{
}
