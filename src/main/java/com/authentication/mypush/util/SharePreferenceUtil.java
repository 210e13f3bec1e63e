/*
 * Saves the user's account and token as strings in the private "config" preferences file and reads
 * them back. A getter returns an empty string when its key was never written.
 */
package com.authentication.mypush.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据
 */

public class SharePreferenceUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SharePreferenceUtil (Context context){
        this.sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime. Each setter writes through it and commits
        // synchronously before returning.
        this.editor = this.sp.edit();
    }
    //保存 用户账号
    public void setUserAccoutn (String userAccoutn){
        this.editor.putString("userAccoutn", userAccoutn);
        this.editor.commit();
    }
    //返回账号
    public String getUserAccoutn (){
       return this.sp.getString("userAccoutn","");
    }
    //保存   用户token
    public void setUserToken (String userToken){
        this.editor.putString("userToken", userToken);
        this.editor.commit();
    }
    //返回用户token
    public String getUserToken (){
        return this.sp.getString("userToken","");
    }
}
