/*
 * Sets up the iKey client in a per-user database directory under the app's files directory and
 * unlocks it with a fixed user PIN. Unless first_cert is true, it then enrolls a certificate: it
 * builds a CSR, posts it with the identity fields, and imports the returned encryption key,
 * encryption certificate and signing certificate. getIntance returns the client at once, and the
 * result reaches the caller later through ReturnType.getCallback on the main thread. For a
 * non-personal enrollment the success path also stores downloadurl and no. networkTask and
 * download read these fields afterwards to fetch the enterprise certificate file, save it and
 * import it under the alias kept in shared preferences, so networkTask must run only after that
 * onNext has set them.
 */
package com.lordevik.ikey;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lordevik.base.Constants;
import com.lordevik.base.RetrofitInstance;
import com.lordevik.base.services.CertService;
import com.lordevik.base.services.DownLoadServices;
import com.lordevik.utils.SharedPreferencesUtils;
import com.business.base.SeverConfig;
import com.business.utils.ErrorUtils;
import com.business.utils.FileUtil;
import com.itrus.raapi.implement.ClientForAndroid;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class IkeytContract implements CertContract.View {
    /**
     * Client shared by the enrollment flow and by the later enterprise import in
     * writeResponseBodyToDisk.
     */
    ClientForAndroid clientForiKey;
    /**
     * File name from the last segment of certPath, used both as the download target name and as
     * the argument to FileUtil.getCertBuf.
     */
    String no;
    String signCert;
    String encCert;
    Cert mCert=new Cert();
    /**
     * Status of the most recent client call, overwritten by every step, so only the latest result
     * is kept.
     */
    int ret=-1;
    Context context;
    /**
     * Null until a non-personal enrollment succeeds in onNext; download uses it as is.
     */
    private String downloadurl;
    /**
     * Kept so the asynchronous observer can report after getIntance has returned.
     */
    private ReturnType returnType;
    //远程证书文件下载，并安装
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            download();
        }
    };
    /**
     * Returns the client before the network request finishes. entityDID, type, mobile and
     * idCardNum go into EnrollRequest together with name, while email, department, unit,
     * prikey_len and prikey_type go into genCSR. uid names the database subdirectory.
     */
    public ClientForAndroid getIntance(boolean first_cert,String token, String entityDID, String type, final String mobile, final String idCardNum,Context context,
                             final String name, final String email, String department, String unit, int prikey_len, String prikey_type, String uid,ReturnType returnType,boolean isPersion){
        this.returnType=returnType;
        this.context=context;
        //1、初始化Client实例
        clientForiKey = ClientForAndroid.getInstance(context.getApplicationContext());
        if (clientForiKey == null) {
            Log.d("pgx", "ClientForAndroid init failed!");
        }
        Log.d("pgx", "ClientForAndroid init!");
        //2、设置许可证
        ret = clientForiKey.setLicense(Constants.IkeyLicense);
        // Both 0 and 1 count as an accepted license; any other value is only logged.
        if(ret!=0 && ret!=1){
            Log.d("pgx","setLicense error");
        }
        Log.d("pgx","setLicense");
        String path = context.getFilesDir().getAbsolutePath();
        // Each uid gets its own directory, for example uid "42" gives filesDir/42. The same File
        // is deleted when an install ends with too few certificates.
        File f = new File(path + File.separator + uid);
        if (!f.exists()){
            f.mkdirs();
        }
        String ikey_path = f.getAbsolutePath();
        Log.d("path","ikey数据库路径 :" +ikey_path);
        Log.d("path","setSystemDBDir :" +path);
        // A non-zero result is only logged, and setup continues.
        ret =clientForiKey.setSystemDBDir(ikey_path);
        if(ret!=0){
            Log.d("pgx","setSystemDBDir error:" + clientForiKey.getLastErrInfo());
        }
        //判断用户是否已经设置了PIN码
        ret = clientForiKey.verifyUserPIN("admin");
        // Per the comment below, 3 means no PIN exists yet. The admin PIN is then set from an
        // empty old value, the user PIN is initialised to "admin", and it is verified.
        if(ret == 3){
            //PIN码未初始化，第一次还没有设置过PIN码
            ret = clientForiKey.setAdminPIN("","admin");
            if(ret!=0){
                Log.d("pgx","setAdminPIN error");
            }
            Log.d("pgx","setAdminPIN ");
            ret = clientForiKey.initUserPIN("admin","admin");
            if(ret!=0){
                Log.d("pgx","initUserPIN error");
            }
            Log.d("pgx","initUserPIN ");
            ret = clientForiKey.verifyUserPIN("admin");
            if(ret!=0){
                Log.d("pgx","verifyUserPIN error");
            }
            Log.d("pgx","verifyUserPIN ");
        }
        // Verified again in both cases so the client is unlocked before genCSR and the imports.
        ret = clientForiKey.verifyUserPIN("admin");
        if(ret!=0){
            Log.d("pgx","verifyUserPIN error");
        }
        Log.d("pgx","verifyUserPIN ");
        // When first_cert is true, no CSR, request or callback happens; the caller only gets the
        // prepared client.
        if (!first_cert) {
            Log.i("ret", "name:" + name + " email:" + email + " department:" + department + " unit:" + unit + " prikey_len：" + prikey_len + " prikey_type:" + prikey_type);
            String csr = clientForiKey.genCSR(name, email, department, unit, prikey_len, prikey_type);
            // An empty or null CSR reports the client's last error text and returns before any
            // request is sent.
            if (TextUtils.isEmpty(csr)) {
                Log.d("ret", "genCSR error" + clientForiKey.getLastErrInfo());
                returnType.getCallback(clientForiKey.getLastErrInfo());
                return clientForiKey;
            }
            Log.i("ret", "生成P10证书请求成功");
            // The request runs on the io scheduler and is observed on the main thread, so the key
            // imports and callbacks run on the main thread.
            Retrofit retrofit = RetrofitInstance.getBeijinIntance(token);
            CertService service = retrofit.create(CertService.class);
            service.getCert(new EnrollRequest(entityDID, type, name, mobile, idCardNum, csr))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Cert>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Cert cert) {
                            // Both the encryption part and the signing part must be present,
                            // otherwise "false" is reported.
                            if(cert != null) {
                                final EncCert encCert = cert.getEncCert();
                                final SignCert sign = cert.getSignCert();
                                if(encCert != null && sign != null) {
                                    // The encryption key is imported at one less than the value
                                    // returned by enumKeyPair, with 4226 passed through unchanged.
                                    int enumkey = clientForiKey.enumKeyPair();
                                    ret = clientForiKey.importDEPrivateKey(enumkey - 1, encCert.getEncryptedSecretKey(), 4226, encCert.getIv(), encCert.getEncryptedPrivateKey());
                                    Log.i("ret", "加密证书私钥" + ret);
                                    if (ret != 0) {
                                        Log.d("pgx", "importDEPrivateKey error" + clientForiKey.getLastErrInfo());
                                    }
                                    Log.d("pgx", "importDEPrivateKey ");
                                    // Import failures are only logged; the certificate count below
                                    // decides the reported outcome.
                                    ret = clientForiKey.importCert(encCert.getCertBuf());
                                    Log.i("ret", "加密证书" + ret);
                                    if (ret != 0) {
                                        Log.d("pgx", "importCert certSignBufKmc error" + clientForiKey.getLastErrInfo());
                                    }
                                    Log.d("pgx", "importCert certSignBufKmc ");
                                    ret = clientForiKey.importCert(sign.getCertBuf());
                                    Log.i("ret", "签名证书" + ret);
                                    if (ret != 0) {
                                        Log.d("pgx", "importCert certSignBuf error" + clientForiKey.getLastErrInfo());
                                    }
                                    Log.d("pgx", "importCert certSignBuf ");
                                    //获取已安装的证书
                                    String[] certs = clientForiKey.filterCert("", "", "", 0, 0);
                                    //企业证书下载地址和文件名
                                    if (!isPersion) {
                                        String certPath = SharedPreferencesUtils.getParam(context, "certPath", "").toString();
                                        downloadurl = Constants.APP_HOST + "/dataFile/downLoadPath?path=" + certPath;
                                        // For certPath "a/b/c.cer" this gives "c.cer". Without a
                                        // slash, lastIndexOf returns -1, so the whole path is
                                        // kept.
                                        no = certPath.substring(certPath.lastIndexOf("/") + 1, certPath.length());
                                    }
                                    // With both imports installed, filterCert typically returns
                                    // two entries and "true" is sent. Fewer entries delete the
                                    // whole uid directory, including the database, and report the
                                    // last error.
                                    if (certs.length < 2) {
                                        //安装失败，删除数据库目录并返回错误信息
                                        deleteFolder(f);
                                        returnType.getCallback(clientForiKey.getLastErrInfo());
                                    }else {
                                        returnType.getCallback("true");
                                    }

                                }else {
                                    returnType.getCallback("false");
                                }
                            }else {
                                returnType.getCallback("false");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors report "throwable" and leave the database
                            // directory in place.
                            Log.i("ret","安装出错"+e.toString());
                            returnType.getCallback("throwable");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }
        return clientForiKey;
    }
    //iKey写入的文件的删除（在系统的这个目录下）方法
    public void deleteFolder(File file) {

        if (file.exists()) { // 判断文件是否存在
            if (file.isDirectory()) { // 判断是否是文件夹
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];

                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件

                    this.deleteFolder(files[i]); // 把每个文件用这个方法进行迭代

                }

            }

            file.delete(); // 删除文件夹

        }

    }
    /**
     * No-op; enrollment results are handled inside getIntance's observer.
     */
    @Override
    public void showCert(Cert cert){

    }

    @Override
    public void getCertFail(Throwable e){

    }
    /**
     * Receives "true", "false", "throwable", or the client's last error text.
     */
    public interface ReturnType {
        void getCallback(String s);
    }
    /**
     * Uses the plain JSON Retrofit instance, not the token one, and reads downloadurl and no set
     * earlier by getIntance.
     */
    private void download() {
        Retrofit retrofit = com.lordevik.base.RetrofitInstance.getJsonInstance();
        DownLoadServices downLoadServices = retrofit.create(DownLoadServices.class);
//通过映射，异步风格（基于观察者模式）获取数据流
        downLoadServices.downloadFileWithDynamicUrlAsync(downloadurl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody response) {
                        boolean writtenToDisk = false;
                        if (response != null) {
                            Log.d("TAG", "server contacted and has file");
                            // Saves the response under the name in no; the returned flag is only
                            // logged.
                            writtenToDisk = writeResponseBodyToDisk(response, no);
                            Log.d("TAG", "file download was a success? " + writtenToDisk);
                        } else {
                            Log.d("TAG", "server contact failed");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Shows the error as a toast using the context stored by getIntance.
                        Toast.makeText(context, ErrorUtils.showError(e),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Returns true only when the whole body was copied. The enterprise certificate import happens
     * as a side effect in the finally block.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String no) {
        try {
            String dirName = SeverConfig.FILE_DOWNLOAD;
            File dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The path is dirName directly followed by no, with no separator added in between.
            String downloadFilepath = dirName + no;
            File newFile = new File(downloadFilepath);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean written = false;
            try {
                // Copies in 1024-byte chunks. A 2500-byte body reads 1024, 1024 and 452 bytes,
                // then -1 ends the loop.
                byte[] fileReader = new byte[1024];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(newFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                // Set before returning so that the finally block imports only after a complete
                // copy; an IOException leaves it false.
                written = true;
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // The import runs after both streams are closed, so the file is fully written when
                // FileUtil.getCertBuf reads it.
                if (written) {
                    Log.i("TAG","证书下载成功...");
                    String certAlias=SharedPreferencesUtils.getParam(context,"certAlias","").toString();
                    String certSignBufKmc = FileUtil.getCertBuf(no);
                    //导入处理一下名字
                    if(clientForiKey.importCertWithNickname(certSignBufKmc,certAlias)!=0){
                        Log.d("pgx","importCert certSignBufKmc error"+clientForiKey.getLastErrInfo());
                    }
                    Log.d("pgx","importCert certSignBufKmc 导入企业成功");
                    //获取已安装的证书
                    String[] certs1 = clientForiKey.filterCert("","","",0,0);
                    Log.i("pgx","安装企业证书长度:"+certs1.length);
                }
            }
        } catch (IOException e) {
            // Failures while creating the file or closing the streams end here and return false.
            return false;
        }
    }
}
