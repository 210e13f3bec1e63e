/*
 * Lazy singleton facade through which the host app configures the library. initialize stores the
 * face and ID-card activity references, the main activity and the Setting in Contacts, builds SSL
 * parameters, routes Glide's URL loading through an OkHttp client using them, resets Retrofit and
 * starts the upload library. The other setters copy single values into Contacts or SeverConfig;
 * setIkey, setCertNo and setMobile also save them to SharedPreferences. Screens read these statics
 * directly, so initialize and the needed setters must run before those screens open.
 */
package com.business.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.business.utils.HttpsUtils;
import com.lordevik.base.RetrofitInstance;
import com.lordevik.utils.SharedPreferencesUtils;
import com.itrus.raapi.implement.ClientForAndroid;

import java.io.InputStream;


import okhttp3.OkHttpClient;

import org.xutils.DbManager;

public class Init {
    public static Init init;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static Init getInstance(){
        if (init==null){
            init=new Init();
        }
        return init;
    }
    /**
     * Marked as needing API level 18 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void initialize(Context context, Activity linkface, Activity frontActivity, Activity backActivity, Activity mainActivity, Setting setting) {
        Contacts.linkfaceActivity=linkface;
        Contacts.ocrFrontActivity=frontActivity;
        Contacts.ocrBackActivity=backActivity;
        Contacts.mainactivitys=mainActivity;
        Contacts.setting=setting;
        Contacts.sslParams= HttpsUtils.getSslSocketFactory(null,null,null);
        // Images loaded by Glide through GlideUrl use an OkHttp client built with the same socket
        // factory and trust manager kept in Contacts.sslParams.
        Glide.get(context).register(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.Factory(new OkHttpClient.Builder()
                .sslSocketFactory(Contacts.sslParams.sSLSocketFactory,Contacts.sslParams.trustManager)
                .build()));
        //重新配置retrofit
        RetrofitInstance.reSetRetrofit();
        // The upload library has its own Init class, so the full name is needed to tell it apart
        // from this one.
        com.uploadlibrary.utils.Init init = new com.uploadlibrary.utils.Init();
        init.initialize();
    }
    public void setIkey(Context context, ClientForAndroid clientForAndroid, String personDid) {
        Contacts.clientForAndroid=clientForAndroid;
        Contacts.PersonDID=personDid;
        // The client object is kept in memory and also serialized to JSON under "ikey"; the person
        // identifier is saved beside it under "PersonDID".
        SharedPreferencesUtils.setParam(context, "ikey", JSON.toJSONString(clientForAndroid).toString());
        SharedPreferencesUtils.setParam(context,"PersonDID",Contacts.PersonDID);
    }
    public void setCertNo(Context context, String certNo) {
        Contacts.CertNo=certNo;
        SharedPreferencesUtils.setParam(context,"certNo",Contacts.CertNo);
    }
    public void setMobile(Context context,String mobile)
    {
        Contacts.Mobile=mobile;
        SharedPreferencesUtils.setParam(context,"mobile",Contacts.Mobile);
    }
    public  void  setAccredit(String accredit)
    {
        Contacts.Accredit=accredit;
    }
    public  void setCompanyName(String companyName)
    {
        Contacts.companyName=companyName;
    }
    public void setService(String service)
    {
        Contacts.Service=service;
    }
    public void setName(String name)
    {
        Contacts.userName=name;
    }

    public void setAppstyle(String appstyle) {
        Contacts.Appstyle=appstyle;
    }

    public void setCompanyScope(String scope)
    {
        Contacts.scode=scope;
    }

    public void setdb(DbManager db) {
        Contacts.dbManager=db;
    }

    public  void setNetWork(boolean Network)
    {
        Contacts.isNetwork=Network;
    }

    public void setEncrydecryp(boolean encrydecrypBoolean, boolean selectEncrydecrypBoolean) {
        Contacts.isEncrydecryp=encrydecrypBoolean;
        Contacts.selectEncrydecryp=selectEncrydecrypBoolean;
    }
    /**
     * Changes only isEncrydecryp and leaves selectEncrydecryp as it was, unlike setEncrydecryp.
     */
    public void setEncryDecry(boolean encryDecry) {
        Contacts.isEncrydecryp=encryDecry;
    }
    public void setVedioAsk(boolean vedioAsk)
    {
        Contacts.isVedioAsk=vedioAsk;
    }
    public void setNotary(String Service,String Digest,String Img,String notary)
    {
        // Overwrites all four SeverConfig values at once; setServiceDIGESTHOST changes only the
        // digest host.
        SeverConfig.APP_HOST=Service;
        SeverConfig.DIGEST_HOST=Digest;
        SeverConfig.IMG_HOST=Img;
        SeverConfig.Notary_name=notary;
    }

    public void setServiceDIGESTHOST(String DIGESTHOST)
    {
        SeverConfig.DIGEST_HOST=DIGESTHOST;
    }

    public void setServiceTimeDeviation(Long TimeDeviation)
    {
        SeverConfig.TimeDeviation=TimeDeviation;
    }
    public void setNetWorkAccout(String Accout)
    {
        SeverConfig.Accout=Accout;
    }
    public void setApplicationContext(Context applicationContext)
    {
        SeverConfig.applicationContext=applicationContext;
    }
}
