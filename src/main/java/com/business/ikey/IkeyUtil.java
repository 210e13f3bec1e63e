/*
 * Prepares a ClientForAndroid key store and can enrol certificates into it. It sets the license,
 * points the store at a directory under the app's files dir, and sets up and verifies the user
 * PIN. When first_cert is false it generates a CSR, posts it to CertService, and on the response
 * imports the returned key and certificates. The outcome goes to the ReturnType callback as "true"
 * or "false". The client, ret and encCert fields are shared between the method body and the
 * asynchronous observer, which runs on the main thread after getIntance has already returned.
 */
package com.business.ikey;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.business.base.SeverConfig;
import com.business.base.services.CertService;
import com.lordevik.base.RetrofitInstance;
import com.itrus.raapi.implement.ClientForAndroid;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import retrofit2.Retrofit;

public class IkeyUtil implements CertContract.View {

    /**
     * Set by the ReturnType overload before it delegates, and read by the observer to report the
     * enrolment outcome.
     */
    private ReturnType returnType;

    /**
     * 获取ClientForAndroid 初始化KEY 并返回ClientForAndroid
     *
     * @param first_cert
     * @param token
     * @param entityDID
     * @param type
     * @param mobilePhone
     * @param idCardNum
     * @param act
     * @param commonName
     * @param email
     * @param organizationName
     * @param organizationunitName
     * @param keysize
     * @param Algo
     * @param fileName
     * @return
     */
    String encCert;
    Cert mCert = new Cert();
    ClientForAndroid clientForiKey;
    /**
     * Status code of the most recent client call, overwritten by each step including those in the
     * observer.
     */
    int ret = -1;
    String signCert;

    /**
     * Returns the client before any network result arrives. The install outcome is only available
     * through returnType.
     */
    public ClientForAndroid getIntance(boolean first_cert, String token, String entityDID, String type, String mobilePhone, String idCardNum, Context act, String commonName, String email, String organizationName, String organizationunitName, int keysize, String Algo, String fileName) {

        returnType = returnType;
        clientForiKey = ClientForAndroid.getInstance(act);
        if (clientForiKey == null) {
            Log.d("pgx", "ClientForAndroid init failed!");
        }
        Log.d("pgx", "ClientForAndroid init!");
        ret = clientForiKey.setLicense(SeverConfig.IkeyLicense);
        // The license step accepts a return of either 0 or 1.
        if (ret != 0 && ret != 1) {
            Log.d("pgx", "setLicense error");
        }
        Log.d("pgx", "setLicense");

        String path = act.getFilesDir().getAbsolutePath();

        // The key database directory is named by fileName (the uid in the callback overload) and
        // created if absent.
        File ikey = new File(path + File.separator + fileName);
        if (!ikey.exists()) {
            ikey.mkdirs();
        }
        String ikey_path = ikey.getAbsolutePath();
        Log.d("path","ikey数据库路径 :"+ikey_path);
        Log.d("path","setSystemDBDir :"+path);
        ret = clientForiKey.setSystemDBDir(ikey_path);
        if (ret != 0) {
            Log.d("pgx", "setSystemDBDir error:" + clientForiKey.getLastErrInfo());
        }

        // When verifyUserPIN returns 0x03, the admin PIN is first set from an empty old value, the
        // user PIN is initialised and then verified. Any other return skips this setup.
        ret = clientForiKey.verifyUserPIN("admin");
        if (ret == 0x03) {
            ret = clientForiKey.setAdminPIN("", "admin");
            if (ret != 0) {
                Log.d("pgx", "setAdminPIN error");
            }
            Log.d("pgx", "setAdminPIN ");
            ret = clientForiKey.initUserPIN("admin", "admin");
            if (ret != 0) {
                Log.d("pgx", "initUserPIN error");
            }
            Log.d("pgx", "initUserPIN ");
            ret = clientForiKey.verifyUserPIN("admin");
            if (ret != 0) {
                Log.d("pgx", "verifyUserPIN error");
            }
            Log.d("pgx", "verifyUserPIN ");
        }

        // Verified again whatever happened above, so the session is verified before the CSR step.
        ret = clientForiKey.verifyUserPIN("admin");
        if (ret != 0) {
            Log.d("pgx", "verifyUserPIN error");
        }
        Log.d("pgx", "verifyUserPIN ");
        // With first_cert true no CSR is made and no request is sent, so returnType is never
        // called on this path.
        if (!first_cert) {

            String p10 = null;

            Log.i("ret","name:"+commonName+" email:"+email+" department:"+organizationName+" unit:"+organizationunitName+" prikey_len："+keysize+" prikey_type:"+Algo);
            p10 = clientForiKey.genCSR(commonName, email, organizationName, organizationunitName, keysize, Algo);
            // An empty or null CSR reports "false" and returns without any network call.
            if (TextUtils.isEmpty(p10)) {
                Log.d("ret", "genCSR error" + clientForiKey.getLastErrInfo());
                returnType.getCallback("false");
                return clientForiKey;
            }
            Log.i("ret", "生成P10证书请求成功");
            Retrofit retrofit = RetrofitInstance.getBeijinIntance(token);
            CertService service = retrofit.create(CertService.class);
            Log.i("ret","entityDID:"+entityDID+" type:"+type+" csr:"+p10);
            // The generated CSR becomes certReqBuf of the enrol request, alongside the caller's
            // identity fields.
            Observable<Cert> getcert = service.getCert(new EnrollRequest(entityDID, type, commonName, mobilePhone, idCardNum, p10));
            getcert.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cert>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Cert certtoken) {
                            // A null response reports "false" without importing anything.
                            if(certtoken != null) {
                                EncCert encCert = certtoken.getEncCert();
                                SignCert signCert = certtoken.getSignCert();

                                // The encryption key and certificate are imported only when
                                // keysize is 0x100, that is 256. Any other size imports just the
                                // signing certificate.
                                if (keysize == 0x100) {
                                    int enumkey = clientForiKey.enumKeyPair();
                                    // The key pair index is one less than enumKeyPair's result;
                                    // for example, a result of 3 gives index 2.
                                    ret = clientForiKey.importDEPrivateKey(enumkey - 1, encCert.getEncryptedSecretKey(), 4226, encCert.getIv(), encCert.getEncryptedPrivateKey());
                                    Log.i("ret", "加密证书私钥" + ret);
                                    if (ret != 0) {
                                        Log.d("pgx", "importDEPrivateKey error" + clientForiKey.getLastErrInfo());
                                    }
                                    Log.d("pgx", "importDEPrivateKey ");

                                    // Keeps the encryption certificate's serial number in the
                                    // outer encCert field.
                                    String certSignBufKmc = encCert.getSerialnumber();
                                    IkeyUtil.this.encCert = certSignBufKmc;
                                    signCert.getSerialnumber();
                                    ret = clientForiKey.importCert(encCert.getCertBuf());
                                    Log.i("ret", "加密证书" + ret);
                                    if (ret != 0) {
                                        Log.d("pgx", "importCert certSignBufKmc error" + clientForiKey.getLastErrInfo());
                                    }
                                    Log.d("pgx", "importCert certSignBufKmc ");
                                }

                                // The signing certificate is imported on every non-null response,
                                // whatever the key size.
                                ret = clientForiKey.importCert(signCert.getCertBuf());
                                Log.i("ret", "签名证书" + ret);
                                if (ret != 0) {
                                    Log.d("pgx", "importCert certSignBuf error" + clientForiKey.getLastErrInfo());
                                }
                                Log.d("pgx", "importCert certSignBuf ");

                                String[] sss = clientForiKey.filterCert("", "", "", 0, 0);
                                Log.i("ret", "删除前证书长度:" + sss.length);

                                // Success depends only on the certificate list filterCert returns
                                // with empty filters. For example, a length of 1 gives "false" and
                                // a length of 2 or more gives "true", whatever the earlier import
                                // codes were.
                                if (sss.length < 2) {
                                    returnType.getCallback("false");
                                } else {
                                    returnType.getCallback("true");
                                }
                                } else {
                                    returnType.getCallback("false");

                                }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request reports "false", the same as a CSR or import
                            // problem.
                            returnType.getCallback("false");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        return clientForiKey;
    }

    /**
     * 带结果回调的版本：证书安装结果通过 returnType 返回；key 库目录按 uid 区分
     *
     * @param token      证书服务的访问令牌
     * @param uid        用户 ID，作为 key 库目录名
     * @param returnType 安装结果回调（"true" / "false"）
     * @param isPersion  是否个人用户（个人与企业走同一安装流程）
     */
    public ClientForAndroid getIntance(boolean first_cert, String token, String entityDID, String type, String mobilePhone, String idCardNum, Context act, String commonName, String email, String organizationName, String organizationunitName, int keysize, String Algo, String uid, ReturnType returnType, boolean isPersion) {
        // The callback must be stored before delegating, since both the CSR failure path and the
        // observer read the field. isPersion is not used.
        this.returnType = returnType;
        return getIntance(first_cert, token, entityDID, type, mobilePhone, idCardNum, act, commonName, email, organizationName, organizationunitName, keysize, Algo, uid);
    }

    /**
     * Receives "true" or "false" as a string once enrolment ends.
     */
    public interface ReturnType {
        void getCallback(String type);
    }

    /**
     * Left empty here. Results come through the inline observer, not through CertContract.
     */
    @Override
    public void showCert(Cert certtoken) {

    }

    @Override
    public void getCertFail(Throwable t) {

    }
}
