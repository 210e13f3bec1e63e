/*
 * Relays SM4 decryption requests from a view to DecrytpMoudle and routes the results back to that
 * view. The view given at construction can be replaced with attachView or cleared with detachView.
 * After it is cleared, late results are dropped instead of reaching a closed screen.
 */
package com.business.activity;

import android.support.annotation.NonNull;

import com.business.base.response.DecryptMessageResponse;

import java.util.Map;

public class DecrytpPresenter implements  DecrytpContract.Presenter, DecrytpMoudle.OnDecryListener{

    private DecrytpContract.View view;
    private DecrytpMoudle module;

    public DecrytpPresenter(DecrytpContract.View view){
        this.view=view;
        this.module=new DecrytpMoudle();
    }

    @Override
    public void attachView(@NonNull DecrytpContract.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        this.view=null;
    }

    @Override
    public void getDecryptSM4(Map<String, String> map, String token) {
        module.getDecrytpSM4(map,token,this);
    }

    @Override
    public void OnDecrySuccess(DecryptMessageResponse decryptMessageResponse) {
        // This check matters because the network result can arrive after detachView has cleared
        // the view.
        if (view != null) {
            view.showSM4Stamp(decryptMessageResponse);
        }
    }

    @Override
    public void OnDecryFailure(Throwable throwable) {
        if (view != null) {
            view.showDecryFailure(throwable);
        }
    }
}
