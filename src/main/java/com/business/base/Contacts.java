/*
 * Process-wide static store for settings, user identity, database handle, network flags and
 * activity references. Init writes most of these fields from the host app, and screens such as
 * IdentityActivity read them later, so each value is null or false until its setter has run.
 * Nothing here synchronizes access.
 */
package com.business.base;

import android.app.Activity;
import android.app.Application;

import com.business.base.baseModule.BusinessModel;
import com.business.base.baseModule.Role;
import com.business.utils.HttpsUtils;
import com.itrus.raapi.implement.ClientForAndroid;

import java.io.File;
import java.util.ArrayList;

import org.xutils.DbManager;

public class Contacts
{
    //拿到上下文
    public static Application baseAppcation;
    public static String Mobile;
    public static String CertNo;
    public static DbManager dbManager;
    /**
     * Set together with selectEncrydecryp by Init.setEncrydecryp, or alone by Init.setEncryDecry.
     */
    public static boolean isEncrydecryp = false;
    public static boolean selectEncrydecryp = false;
    public static Activity ocrFrontActivity;
    public static Activity ocrBackActivity;
    /**
     * Only its class is used, as the target of the face-capture intent; set by Init.initialize.
     */
    public static Activity linkfaceActivity;
    /**
     * Sent with every face-verification request; set by Init.setIkey, which also saves it to
     * preferences.
     */
    public static String PersonDID;
    public static String userName;
    public static ClientForAndroid clientForAndroid;
    public static boolean isNetwork;
    public static String Appstyle;
    public static String scode;
    public static boolean isVedioAsk;
    public static String Accredit;//是否授权公证机构
    public static String companyName;
    public static String Service;
    public static Activity testactivity;
    public static BusinessModel businessModel=new BusinessModel();
    public static Setting setting=new  Setting();
    public static ArrayList<Role> roles_bind=new ArrayList<>();
    public static ArrayList<Role> roles_unbind=new ArrayList<>();
    private static File file;
    /**
     * Created in Init.initialize and reused for Glide's HTTPS client.
     */
    public static HttpsUtils.SSLParams sslParams;
    public static Activity mainactivitys;
}
