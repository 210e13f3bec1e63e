/*
 * 替身：天威诚信 iTrus iKey SDK 的 com.itrus.raapi.implement.ClientForAndroid（本地软证书库）。
 * 只有本应用调用到的成员；密码运算交给 BouncyCastle（bcprov/bcpkix 1.78.1）。
 * Stand-in for the iTrus iKey SDK class ClientForAndroid, with only the members this app calls.
 *
 * 与后台（CA/KMC 替身）约定的数据格式（真实 SDK 的格式无从得知，这里自行约定）：
 * - 证书库保存在 setSystemDBDir 指定目录下的 ikey.properties 中，每次修改后写回。
 * - genCSR：生成 SM2（sm2p256v1）密钥对，返回 PKCS#10 请求（SM3withSM2 签名）DER 的 Base64，不换行。
 * - 证书（importCert / importCertWithNickname）：X.509 DER 的 Base64，可带 PEM 头尾和换行。
 * - importDEPrivateKey（数字信封）：encSecretKey = 用签名公钥（keyIndex 号密钥对）做 SM2 加密的 16 字节 SM4 密钥，
 *   密文为 C1C3C2 原始拼接（04||X||Y||C3||C2）再 Base64；encPrivateKey = 加密私钥用该 SM4 密钥
 *   CBC/PKCS7 加密（iv 为 Base64 的 16 字节；iv 为空时用 ECB/PKCS7）再 Base64；私钥明文为 32 字节 d 或 PKCS#8 DER。
 *   alg 参数只记录，不参与运算。
 * - filterCert 返回证书序号（"0"、"1"…，按导入先后）；签名、加密按这个序号取证书。
 * - signMessage：用该序号证书对应的私钥对消息的 UTF-8 字节做 SM3withSM2 签名，返回 DER 签名的 Base64。
 * - encryptMessage：用该序号证书的公钥对消息字符串的 UTF-8 字节做 SM2 加密（C1C3C2 原始拼接），返回 Base64
 *   （本应用传入的是 Base64 的 SM4 密钥，KMC 解密后原样交回这段文本，App 再 Base64 解码）。
 * - sm3hash：文件的 SM3 摘要，小写十六进制。
 * - setLicense：许可证校验，本替身无法校验 iTrus 许可证，始终返回错误码 ERR_LICENSE（不是 0 也不是 1）。
 * 注意：fastjson 会序列化本类（JSON.toJSONString），所以公开的 getXxx() 只有 getLastErrInfo 和 getSM4Key，且都无副作用。
 */
package com.itrus.raapi.implement;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ClientForAndroid {

    /** 返回码：0 成功；0x03 用户 PIN 未初始化（调用方据此走首次设置）；其余为错误 */
    private static final int OK = 0;
    private static final int ERR_PARAM = 0x02;
    private static final int ERR_PIN_NOT_INIT = 0x03;
    private static final int ERR_PIN_INCORRECT = 0x04;
    private static final int ERR_NO_DB = 0x05;
    private static final int ERR_CRYPTO = 0x06;
    private static final int ERR_NOT_FOUND = 0x07;
    private static final int ERR_LICENSE = 0x0A;

    private static final String DB_FILE = "ikey.properties";
    private static final String CURVE = "sm2p256v1";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static ClientForAndroid instance;

    /** 证书库目录，setSystemDBDir 之前为空 */
    private File dbDir;
    private String adminPin;
    private String userPin;
    /** 签名密钥对（genCSR 生成），下标即 keyIndex */
    private final List<KeyEntry> keys = new ArrayList<>();
    /** 已导入证书，下标即 filterCert 返回的序号 */
    private final List<CertEntry> certs = new ArrayList<>();
    private String lastErrInfo = "";

    private static class KeyEntry {
        KeyPair sign;
        /** 由 importDEPrivateKey 导入的加密密钥对，可为空 */
        KeyPair enc;
    }

    private static class CertEntry {
        X509Certificate cert;
        String nickname;
    }

    private ClientForAndroid() {
    }

    public static synchronized ClientForAndroid getInstance(Context context) {
        if (instance == null) {
            instance = new ClientForAndroid();
        }
        return instance;
    }

    /**
     * 许可证校验。本替身无法校验 iTrus 许可证，始终返回 ERR_LICENSE。
     */
    public synchronized int setLicense(String license) {
        return fail(ERR_LICENSE, "许可证校验失败：许可证无效");
    }

    /**
     * 指定证书库目录，并从该目录载入证书库（目录里没有库文件时为空库）。
     */
    public synchronized int setSystemDBDir(String dir) {
        if (dir == null || dir.length() == 0) {
            return fail(ERR_PARAM, "证书库目录为空");
        }
        File d = new File(dir);
        if (!d.isDirectory()) {
            return fail(ERR_NO_DB, "证书库目录不存在：" + dir);
        }
        dbDir = d;
        try {
            load();
        } catch (Exception e) {
            return fail(ERR_NO_DB, "证书库读取失败：" + e);
        }
        return OK;
    }

    public synchronized String getLastErrInfo() {
        return lastErrInfo;
    }

    public synchronized int verifyUserPIN(String pin) {
        if (dbDir == null) {
            return fail(ERR_NO_DB, "未设置证书库目录");
        }
        if (userPin == null) {
            return fail(ERR_PIN_NOT_INIT, "用户PIN码未初始化");
        }
        if (!userPin.equals(pinHash(pin))) {
            return fail(ERR_PIN_INCORRECT, "用户PIN码错误");
        }
        return OK;
    }

    /** 设置管理员 PIN；已设置过时 oldPin 必须正确 */
    public synchronized int setAdminPIN(String oldPin, String newPin) {
        if (dbDir == null) {
            return fail(ERR_NO_DB, "未设置证书库目录");
        }
        if (newPin == null || newPin.length() == 0) {
            return fail(ERR_PARAM, "新PIN码为空");
        }
        if (adminPin != null && !adminPin.equals(pinHash(oldPin))) {
            return fail(ERR_PIN_INCORRECT, "管理员PIN码错误");
        }
        adminPin = pinHash(newPin);
        return save();
    }

    /** 用管理员 PIN 初始化用户 PIN */
    public synchronized int initUserPIN(String adminPinValue, String newUserPin) {
        if (dbDir == null) {
            return fail(ERR_NO_DB, "未设置证书库目录");
        }
        if (adminPin == null || !adminPin.equals(pinHash(adminPinValue))) {
            return fail(ERR_PIN_INCORRECT, "管理员PIN码错误");
        }
        if (newUserPin == null || newUserPin.length() == 0) {
            return fail(ERR_PARAM, "用户PIN码为空");
        }
        userPin = pinHash(newUserPin);
        return save();
    }

    /**
     * 生成 SM2 密钥对并返回 PKCS#10 证书请求（Base64），出错返回空串。
     */
    public synchronized String genCSR(String commonName, String email, String organizationName,
                                      String organizationUnitName, int keySize, String algo) {
        if (dbDir == null) {
            fail(ERR_NO_DB, "未设置证书库目录");
            return "";
        }
        if (algo == null || !"SM2".equalsIgnoreCase(algo) || keySize != 256) {
            fail(ERR_PARAM, "不支持的密钥算法：" + algo + "/" + keySize);
            return "";
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
            generator.initialize(new ECGenParameterSpec(CURVE), RANDOM);
            KeyPair keyPair = generator.generateKeyPair();

            X500NameBuilder name = new X500NameBuilder(BCStyle.INSTANCE);
            if (notEmpty(commonName)) name.addRDN(BCStyle.CN, commonName);
            if (notEmpty(email)) name.addRDN(BCStyle.EmailAddress, email);
            if (notEmpty(organizationName)) name.addRDN(BCStyle.O, organizationName);
            if (notEmpty(organizationUnitName)) name.addRDN(BCStyle.OU, organizationUnitName);
            ContentSigner signer = new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(keyPair.getPrivate());
            PKCS10CertificationRequest csr = new JcaPKCS10CertificationRequestBuilder(name.build(), keyPair.getPublic()).build(signer);

            KeyEntry entry = new KeyEntry();
            entry.sign = keyPair;
            keys.add(entry);
            if (save() != OK) {
                keys.remove(entry);
                return "";
            }
            return Base64.toBase64String(csr.getEncoded());
        } catch (Exception e) {
            fail(ERR_CRYPTO, "生成证书请求失败：" + e);
            return "";
        }
    }

    /** 签名密钥对的个数；最近一次 genCSR 生成的是 enumKeyPair()-1 号 */
    public synchronized int enumKeyPair() {
        return keys.size();
    }

    /**
     * 导入以数字信封保护的加密私钥（格式见文件头），挂在 keyIndex 号签名密钥对下。
     */
    public synchronized int importDEPrivateKey(int keyIndex, String encSecretKey, int alg, String iv, String encPrivateKey) {
        if (dbDir == null) {
            return fail(ERR_NO_DB, "未设置证书库目录");
        }
        if (keyIndex < 0 || keyIndex >= keys.size()) {
            return fail(ERR_NOT_FOUND, "密钥对不存在：" + keyIndex);
        }
        if (!notEmpty(encSecretKey) || !notEmpty(encPrivateKey)) {
            return fail(ERR_PARAM, "加密私钥数据为空");
        }
        KeyEntry entry = keys.get(keyIndex);
        try {
            byte[] sm4Key = sm2Decrypt(entry.sign.getPrivate(), Base64.decode(encSecretKey));
            if (sm4Key.length != 16) {
                return fail(ERR_CRYPTO, "对称密钥长度错误：" + sm4Key.length);
            }
            Cipher cipher;
            SecretKeySpec keySpec = new SecretKeySpec(sm4Key, "SM4");
            if (notEmpty(iv)) {
                cipher = Cipher.getInstance("SM4/CBC/PKCS7Padding", BC);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(Base64.decode(iv)));
            } else {
                cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", BC);
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            }
            byte[] plain = cipher.doFinal(Base64.decode(encPrivateKey));
            entry.enc = sm2KeyPair(plain);
        } catch (Exception e) {
            return fail(ERR_CRYPTO, "导入加密私钥失败：" + e);
        }
        return save();
    }

    public synchronized int importCert(String certBuf) {
        return importCertWithNickname(certBuf, null);
    }

    /** 导入证书；同一张证书已在库中时不重复导入 */
    public synchronized int importCertWithNickname(String certBuf, String nickname) {
        if (dbDir == null) {
            return fail(ERR_NO_DB, "未设置证书库目录");
        }
        if (!notEmpty(certBuf)) {
            return fail(ERR_PARAM, "证书数据为空");
        }
        X509Certificate cert;
        try {
            cert = parseCert(decodeCertBuf(certBuf));
        } catch (Exception e) {
            return fail(ERR_PARAM, "证书格式错误：" + e);
        }
        try {
            for (CertEntry c : certs) {
                if (Arrays.equals(c.cert.getEncoded(), cert.getEncoded())) {
                    if (nickname != null) {
                        c.nickname = nickname;
                        return save();
                    }
                    return OK;
                }
            }
        } catch (Exception e) {
            return fail(ERR_CRYPTO, "证书编码失败：" + e);
        }
        CertEntry entry = new CertEntry();
        entry.cert = cert;
        entry.nickname = nickname;
        certs.add(entry);
        int ret = save();
        if (ret != OK) {
            certs.remove(entry);
        }
        return ret;
    }

    /**
     * 按颁发者、序列号（十六进制）、主题过滤证书，空串表示不过滤；返回证书序号。
     * 起止时间本应用只传 0（不过滤），这里不处理。
     */
    public synchronized String[] filterCert(String issuer, String sn, String subject, long start, long end) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < certs.size(); i++) {
            X509Certificate cert = certs.get(i).cert;
            if (notEmpty(issuer) && !cert.getIssuerX500Principal().getName().contains(issuer)) {
                continue;
            }
            if (notEmpty(sn) && !cert.getSerialNumber().equals(new BigInteger(sn, 16))) {
                continue;
            }
            if (notEmpty(subject) && !cert.getSubjectX500Principal().getName().contains(subject)) {
                continue;
            }
            result.add(String.valueOf(i));
        }
        return result.toArray(new String[0]);
    }

    /** 文件的 SM3 摘要（小写十六进制），出错返回空串 */
    public String sm3hash(String filePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            SM3Digest digest = new SM3Digest();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            byte[] out = new byte[digest.getDigestSize()];
            digest.doFinal(out, 0);
            return Hex.toHexString(out);
        } catch (Exception e) {
            synchronized (this) {
                fail(ERR_PARAM, "读取文件失败：" + filePath);
            }
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 用 certIndex 号证书对应的私钥签名（SM3withSM2），返回 DER 签名的 Base64，出错返回空串。
     * flag 本应用只传 1，不影响结果。
     */
    public synchronized String signMessage(String message, String certIndex, String alg, int flag) {
        if (message == null) {
            fail(ERR_PARAM, "待签名数据为空");
            return "";
        }
        if (alg != null && alg.length() > 0 && !"SM3".equalsIgnoreCase(alg)) {
            fail(ERR_PARAM, "不支持的摘要算法：" + alg);
            return "";
        }
        X509Certificate cert = certAt(certIndex);
        if (cert == null) {
            return "";
        }
        PrivateKey privateKey = privateKeyFor(cert.getPublicKey());
        if (privateKey == null) {
            fail(ERR_NOT_FOUND, "证书没有对应的私钥：" + certIndex);
            return "";
        }
        try {
            Signature signature = Signature.getInstance("SM3withSM2", BC);
            signature.initSign(privateKey);
            signature.update(message.getBytes(UTF8));
            return Base64.toBase64String(signature.sign());
        } catch (Exception e) {
            fail(ERR_CRYPTO, "签名失败：" + e);
            return "";
        }
    }

    /** 随机生成 16 字节 SM4 密钥 */
    public byte[] getSM4Key() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    /** 用 certIndex 号证书的公钥 SM2 加密消息的 UTF-8 字节，返回 Base64，出错返回空串 */
    public synchronized String encryptMessage(String message, String certIndex) {
        if (message == null) {
            fail(ERR_PARAM, "待加密数据为空");
            return "";
        }
        X509Certificate cert = certAt(certIndex);
        if (cert == null) {
            return "";
        }
        try {
            byte[] data = message.getBytes(UTF8);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(ECUtil.generatePublicKeyParameter(cert.getPublicKey()), RANDOM));
            return Base64.toBase64String(engine.processBlock(data, 0, data.length));
        } catch (Exception e) {
            fail(ERR_CRYPTO, "加密失败：" + e);
            return "";
        }
    }

    // ---------------------------------------------------------------- 内部

    private int fail(int code, String info) {
        lastErrInfo = info;
        return code;
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    private static String pinHash(String pin) {
        byte[] data = (pin == null ? "" : pin).getBytes(UTF8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private X509Certificate certAt(String certIndex) {
        int index;
        try {
            index = Integer.parseInt(certIndex.trim());
        } catch (Exception e) {
            fail(ERR_PARAM, "证书序号错误：" + certIndex);
            return null;
        }
        if (index < 0 || index >= certs.size()) {
            fail(ERR_NOT_FOUND, "证书不存在：" + certIndex);
            return null;
        }
        return certs.get(index).cert;
    }

    private PrivateKey privateKeyFor(PublicKey publicKey) {
        byte[] encoded = publicKey.getEncoded();
        for (KeyEntry entry : keys) {
            if (Arrays.equals(encoded, entry.sign.getPublic().getEncoded())) {
                return entry.sign.getPrivate();
            }
            if (entry.enc != null && Arrays.equals(encoded, entry.enc.getPublic().getEncoded())) {
                return entry.enc.getPrivate();
            }
        }
        return null;
    }

    private static byte[] sm2Decrypt(PrivateKey privateKey, byte[] cipherText) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, ECUtil.generatePrivateKeyParameter(privateKey));
        return engine.processBlock(cipherText, 0, cipherText.length);
    }

    /** 32 字节 d 或 PKCS#8 DER 转成 SM2 密钥对（公钥由 d 算出） */
    private static KeyPair sm2KeyPair(byte[] plain) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("EC", BC);
        ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(CURVE);
        BigInteger d;
        if (plain.length == 32) {
            d = new BigInteger(1, plain);
        } else {
            PrivateKey key = factory.generatePrivate(new PKCS8EncodedKeySpec(plain));
            d = ((ECPrivateKey) key).getD();
        }
        PrivateKey privateKey = factory.generatePrivate(new ECPrivateKeySpec(d, spec));
        PublicKey publicKey = factory.generatePublic(new ECPublicKeySpec(spec.getG().multiply(d).normalize(), spec));
        return new KeyPair(publicKey, privateKey);
    }

    private static byte[] decodeCertBuf(String certBuf) {
        StringBuilder sb = new StringBuilder();
        for (String line : certBuf.split("\r?\n|\r")) {
            if (!line.startsWith("-----")) {
                sb.append(line.trim());
            }
        }
        return Base64.decode(sb.toString().replace(" ", ""));
    }

    private static X509Certificate parseCert(byte[] der) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509", BC);
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
    }

    private void load() throws Exception {
        adminPin = null;
        userPin = null;
        keys.clear();
        certs.clear();
        File file = new File(dbDir, DB_FILE);
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        adminPin = p.getProperty("pin.admin");
        userPin = p.getProperty("pin.user");
        KeyFactory factory = KeyFactory.getInstance("EC", BC);
        int keyCount = Integer.parseInt(p.getProperty("key.count", "0"));
        for (int i = 0; i < keyCount; i++) {
            KeyEntry entry = new KeyEntry();
            entry.sign = new KeyPair(
                    factory.generatePublic(new X509EncodedKeySpec(Base64.decode(p.getProperty("key." + i + ".pub")))),
                    factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(p.getProperty("key." + i + ".pri")))));
            if (p.getProperty("key." + i + ".enc.pri") != null) {
                entry.enc = new KeyPair(
                        factory.generatePublic(new X509EncodedKeySpec(Base64.decode(p.getProperty("key." + i + ".enc.pub")))),
                        factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(p.getProperty("key." + i + ".enc.pri")))));
            }
            keys.add(entry);
        }
        int certCount = Integer.parseInt(p.getProperty("cert.count", "0"));
        for (int i = 0; i < certCount; i++) {
            CertEntry entry = new CertEntry();
            entry.cert = parseCert(Base64.decode(p.getProperty("cert." + i + ".buf")));
            entry.nickname = p.getProperty("cert." + i + ".nick");
            certs.add(entry);
        }
    }

    private int save() {
        try {
            Properties p = new Properties();
            if (adminPin != null) p.setProperty("pin.admin", adminPin);
            if (userPin != null) p.setProperty("pin.user", userPin);
            p.setProperty("key.count", String.valueOf(keys.size()));
            for (int i = 0; i < keys.size(); i++) {
                KeyEntry entry = keys.get(i);
                p.setProperty("key." + i + ".pub", Base64.toBase64String(entry.sign.getPublic().getEncoded()));
                p.setProperty("key." + i + ".pri", Base64.toBase64String(entry.sign.getPrivate().getEncoded()));
                if (entry.enc != null) {
                    p.setProperty("key." + i + ".enc.pub", Base64.toBase64String(entry.enc.getPublic().getEncoded()));
                    p.setProperty("key." + i + ".enc.pri", Base64.toBase64String(entry.enc.getPrivate().getEncoded()));
                }
            }
            p.setProperty("cert.count", String.valueOf(certs.size()));
            for (int i = 0; i < certs.size(); i++) {
                CertEntry entry = certs.get(i);
                p.setProperty("cert." + i + ".buf", Base64.toBase64String(entry.cert.getEncoded()));
                if (entry.nickname != null) p.setProperty("cert." + i + ".nick", entry.nickname);
            }
            dbDir.mkdirs();
            OutputStream out = new FileOutputStream(new File(dbDir, DB_FILE));
            try {
                p.store(out, "iKey stand-in key store");
            } finally {
                out.close();
            }
            return OK;
        } catch (Exception e) {
            return fail(ERR_NO_DB, "证书库写入失败：" + e);
        }
    }
}
