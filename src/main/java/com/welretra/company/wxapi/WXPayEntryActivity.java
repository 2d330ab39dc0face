package com.welretra.company.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付回调实现类
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
