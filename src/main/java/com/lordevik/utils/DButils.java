/*
 * Stores and reads per-user copies of usable model templates through the application-wide
 * DbManager held in BaseApplication. getUsableModel returns the UsableModelBean rows whose userId
 * equals the given id. saveUsableModelDB converts a ModeInfoRespose into a row for that user and
 * inserts it only when no row already has the same user and customerModelId. Both methods compare
 * userId as a string, so the long id is converted with String.valueOf on every read and write.
 * Database errors are printed, not thrown.
 */
package com.lordevik.utils;

import com.lordevik.BaseApplication;
import com.lordevik.base.requestBean.UsableModelBean;
import com.lordevik.base.responseBean.ModeInfoRespose;

import java.util.List;

import org.xutils.ex.DbException;

public class DButils {
    public static List<UsableModelBean> getUsableModel(long uid){
        // 按用户ID查询数据库中保存的可用模板
        List<UsableModelBean> beans = null;
        try {
            // When the query throws, beans stays null and is returned that way.
            beans = BaseApplication.dbManager.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid)).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return beans;
    }

    public static void saveUsableModelDB(ModeInfoRespose respose, long uid) {

        int customerModelId = respose.getCustomerModelId();
        UsableModelBean usableModelBean = new UsableModelBean();
        usableModelBean.setUserId(String.valueOf(uid));
        usableModelBean.setAppstyle(respose.getAppstyle());
        usableModelBean.setCrtTime(respose.getCrtTime());
        usableModelBean.setCustomerId(respose.getCustomerId());
        usableModelBean.setCustomerModelId(customerModelId);
        usableModelBean.setCustomerName(respose.getCustomerName());
        usableModelBean.setDeliveryType(respose.getDeliveryType());
        usableModelBean.setForensicModelId(respose.getForensicModelId());
        usableModelBean.setModelName(respose.getModelName());
        usableModelBean.setModelVerNum(respose.getModelVerNum());
        usableModelBean.setNotary_flg(respose.getNotary_flg());
        // The sponsor values are narrowed to int by a cast, so a value outside int range wraps
        // instead of failing. The same holds for notarystore_sponsor below.
        usableModelBean.setNotary_sponsor((int) respose.getNotary_sponsor());
        usableModelBean.setNotary_type(respose.getNotary_type());
        usableModelBean.setNotarystore_flg(respose.getNotarystore_flg());
        usableModelBean.setNotarystore_sponsor((int) respose.getNotarystore_sponsor());
        usableModelBean.setStatus(respose.getStatus());
        usableModelBean.setType(respose.getType());
        usableModelBean.setUseStatus(respose.getUseStatus());
        usableModelBean.setFmAppId(respose.getFmAppId());
        usableModelBean.setPredefineModel(respose.getPredefineModel());
        try {
            List< UsableModelBean > bean =  BaseApplication.dbManager.selector(UsableModelBean.class).where("userId", "=", String.valueOf(uid)).and("customerModelId", "=", customerModelId).findAll();
            // Because of this check, saveOrUpdate is reached only when no matching row exists. A
            // stored row for user 7 and template 12 keeps its old values even if a later response
            // for the same pair differs.
            if (bean == null || bean.size() <= 0) {
                BaseApplication.dbManager.saveOrUpdate(usableModelBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
