package com.lordevik.notarization.newbiddingManager;

/**
 * 旧版业务员首页 (SalesmanHomeActivity) 的申办管理 tab: 与 ui.fragment.NewBidFragment 相同,
 * 本包有自己的 NewBidFragment_ViewBinding, 所以保留这个类名.
 */
public class NewBidFragment extends com.lordevik.ui.fragment.NewBidFragment {
}
