/*
 * Maps a module code to an icon resource. fmAppId is used when it is neither null nor empty;
 * otherwise type is used. Exact codes are tried first, then substring checks in a fixed order,
 * then the template icon as the fallback.
 */
package com.lordevik.base.adapter;

import com.topca.lordevik.R;

/**
 * 首页模块图标：按模块代码（fmAppId，没有时用 type）选图标，与证据列表里各类证据用的图标一致。
 */
class BusinessIcons {

    private BusinessIcons() {
    }

    static int iconOf(String fmAppId, String type) {
        // Example: fmAppId "" with type "DHLY" gives code "DHLY". If both are null, the template
        // icon below is returned.
        String code = fmAppId != null && !"".equals(fmAppId) ? fmAppId : type;
        if (code == null) {
            return R.mipmap.android_template;
        }
        switch (code) {
            case "DHLY"://电话录音
                return R.mipmap.ic_call_72;
            case "YDLY"://移动录音
                return R.mipmap.ic_cmcc_72;
            case "SMRZ"://实名认证
                return R.mipmap.ic_person_info_48;
            case "XCZFQZ"://现场执法
                return R.mipmap.ic_law_enforcement_48;
            case "ZFWSSD"://执法文书送达
                return R.mipmap.homepage_document_service;
            case "BXGZ"://保险公证
                return R.mipmap.ic_insurance_48;
            case "CDHTGZ"://车贷合同公证
                return R.mipmap.ic_car_48;
            case "SFQCQZ"://司法强拆
                return R.mipmap.ic_judicial_demolitions_48;
            case "QLZXZM"://权利证明
                return R.mipmap.ic_prove_48;
            case "YYQZ"://应用取证
                return R.mipmap.ic_phone_48;
            case "SPJDQZ"://视频监控取证
                return R.mipmap.ic_homepage_video;
            default:
                break;
        }
        // Order matters here. A code holding both "PZ" and "LY" gets the photo icon because that
        // check runs first. Exact matches above also win, so "YDLY" never reaches the "LY" check.
        if (code.contains("WY") || code.contains("JT")) {//网页存证、截图
            return R.mipmap.ic_webpage_48;
        }
        if (code.contains("PZ")) {//拍照
            return R.mipmap.ic_image_72;
        }
        if (code.contains("LX")) {//录像
            return R.mipmap.ic_video_72;
        }
        if (code.contains("LY")) {//录音
            return R.mipmap.ic_record_72;
        }
        return R.mipmap.android_template;
    }
}
