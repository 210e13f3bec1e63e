/*
 * Encrypts and decrypts streams and files with SM4 through the TopSM provider, which the static
 * block registers once when the class loads. The stream methods read 1024-byte chunks, write
 * whatever output each update yields, then finish with doFinal. The path overloads open both
 * files, delegate to the stream methods and close both streams whatever happens. The two
 * decrypt-by-path variants also report success or failure from their finally blocks, one through a
 * FileUtil listener and one through an Android Handler message.
 */
package com.business.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.topca.security.sm.TopSMProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class SM4NoIvStream {
    static {
        // TopSMProvider
        Security.addProvider(TopSMProvider.INSTANCE);
    }

    public static void main(String[] args) throws Exception {
        return;
    }

    public static void SM4Encrypt(InputStream is, OutputStream os, byte[] key) throws InvalidKeyException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException, IOException, NoSuchPaddingException, NoSuchAlgorithmException {
        SecretKeySpec symmKey = new SecretKeySpec(key, "SM4");
        // The lookup by the name "TopSM" depends on the static block having registered the
        // provider; a null provider here makes Cipher.getInstance throw IllegalArgumentException.
        Provider sm2Provider = Security.getProvider("TopSM");
        // Only the algorithm name is given, so mode and padding are whatever the provider uses by
        // default.
        Cipher cipher = Cipher.getInstance("SM4", sm2Provider);

        try {
            cipher.init(Cipher.ENCRYPT_MODE, symmKey);
            byte[] buf = new byte[1024];
            // Reading once before the loop means an empty input returns -1 at once and goes
            // straight to doFinal.
            int size = is.read(buf);
            while (size != -1) {
                // the cipher is finalised only after the stream ends
                byte[] b = cipher.update(buf, 0, size);
                // update returns null while its input does not yet fill a 16-byte block, for
                // example after a first read of 10 bytes, so only non-null output is written.
                if (b != null) {
                    os.write(b);
                    os.flush();
                }
                size = is.read(buf);
            }
            // doFinal emits the bytes that update held back and must run once, after the end of
            // the input.
            byte[] c = cipher.doFinal();
            os.write(c);
            os.flush();
        } catch (IOException e) {
            // The caught IOException is replaced by a new one that carries no message or cause.
            throw new IOException();
        }
    }
    // 传入两个文件名称
    public static void SM4Encrypt(String orginPath, String destPath, byte[] key) throws Exception{
        FileInputStream srcStream = null;
        FileOutputStream dstStream = null;
        try {
            srcStream = new FileInputStream(orginPath);
            dstStream = new FileOutputStream(destPath);
            // Both streams are closed in finally even if encryption throws, and close failures are
            // swallowed so they do not replace the original exception.
            SM4Encrypt(srcStream, dstStream, key);
        } finally {
            if (srcStream != null) {
                try {
                    srcStream.close();
                } catch (IOException e) {
                }
            }
            if (dstStream != null) {
                try {
                    dstStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void SM4Decrypt(InputStream is, OutputStream os, byte[] key) throws InvalidKeyException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException, IOException, NoSuchPaddingException, NoSuchAlgorithmException{
        SecretKeySpec symmKey = new SecretKeySpec(key, "SM4");
        Provider sm2Provider = Security.getProvider("TopSM");
        Cipher cipher = Cipher.getInstance("SM4", sm2Provider);

        try {
            cipher.init(Cipher.DECRYPT_MODE, symmKey);
            byte[] buf = new byte[1024];
            int size = is.read(buf);
            // i counts the chunks read; it is logged on each pass and once more after the loop.
            int i=0;
            while (size != -1) {
                // the cipher is finalised only after the stream ends
                byte[] b = cipher.update(buf, 0, size);
                if (b != null) {
                    os.write(b);
                    os.flush();
                }
                i++;
                size = is.read(buf);
                Log.d("次数",""+i);
            }
            // A BadPaddingException or IllegalBlockSizeException from doFinal passes to the caller
            // unchanged, because only IOException is caught here.
            byte[] c = cipher.doFinal();
            os.write(c);
            os.flush();
            Log.d("次数",""+i);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException();
        }
    }

    // 传入两个文件名称
    public static void SM4Decrypt(String orginPath, String destPath, byte[] key, final FileUtil.OnDecryFileListener listener) throws Exception {
        // The listener receives true only if SM4Decrypt returns without throwing; the finally
        // block calls it after both streams are closed, before any exception goes on to the
        // caller.
        FileInputStream srcStream = null;
        FileOutputStream dstStream = null;
        boolean decrypted = false;
        try {
            srcStream = new FileInputStream(orginPath);
            dstStream = new FileOutputStream(destPath);
            SM4Decrypt(srcStream, dstStream, key);
            decrypted = true;
        } finally {
            Log.d("结束", "start");
            if (srcStream != null) {
                try {
                    srcStream.close();
                } catch (IOException e) {
                }
            }
            if (dstStream != null) {
                try {
                    dstStream.close();
                } catch (IOException e) {
                }
            }

            // the listener is notified of the result, even when decryption fails
            listener.DecryFile(decrypted);

            Log.d("结束", "ok");
        }
    }

    /**
     * Works like the listener overload but reports through the handler: a Message with what set to
     * 3 and arg1 set to 1 on success or 0 on failure, sent after both streams are closed.
     */
    public static void SM4Decrypt(String orginPath, String destPath, byte[] key, final Handler handler) throws Exception{
        FileInputStream srcStream = null;
        FileOutputStream dstStream = null;
        boolean decrypted = false;
        try {
            srcStream = new FileInputStream(orginPath);
            dstStream = new FileOutputStream(destPath);
            SM4Decrypt(srcStream, dstStream, key);
            decrypted = true;
        } finally {
            Log.d("结束", "start");
            if (srcStream != null) {
                try {
                    srcStream.close();
                } catch (IOException e) {
                }
            }
            if (dstStream != null) {
                try {
                    dstStream.close();
                } catch (IOException e) {
                }
            }

            Log.d("结束", "ok");
            // the message is sent with the result in arg1, even when decryption fails
            Message message = new Message();
            message.what = 3;
            message.arg1 = decrypted ? 1 : 0;
            // sendMessage queues the message on the handler's Looper, so the result is handled on
            // that thread and not on the thread doing the decryption.
            handler.sendMessage(message);
        }
    }

}
