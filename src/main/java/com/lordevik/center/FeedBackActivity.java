package com.lordevik.center;

/**
 * 旧版个人中心 (PersonCerterFragment) 的意见反馈: 与 ui.acticity.FeedBackActivity 相同,
 * 本包有自己的 FeedBackActivity_ViewBinding, 所以保留这个类名.
 */
public class FeedBackActivity extends com.lordevik.ui.acticity.FeedBackActivity {
}
