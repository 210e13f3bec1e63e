package com.lordevik.ui.modle;

import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.requestBean.MsgReadRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.base.services.MsgReadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

//!: 设置消息已读
public class MsgReadMoudle {
    public interface OnMsgReadListener {
        void onSuccess(BaseResponse response);

        void onFailure(Throwable throwable);
    }

    public void setMsgRead(MsgReadRequest request, final OnMsgReadListener listener) {
        Retrofit retrofit = RetrofitInstance.getJsonInstance();
        MsgReadService service = retrofit.create(MsgReadService.class);
        service.setMsgRead(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        listener.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
