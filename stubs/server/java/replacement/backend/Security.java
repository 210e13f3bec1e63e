// Replacement for the servers the app talks to: the security services behind DIGEST_HOST (OAuth tokens,
// time stamps, certificate enrolment, key-management decryption, identity checks), done with BouncyCastle
// and the server's own keys.
package replacement.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.backend.Store.empty;
import static replacement.backend.Store.o;

/**
 * 安全支撑服务。服务器启动时生成自己的 SM2 根密钥（证书颁发和时间戳签名都用它）。
 * <ul>
 * <li>client_credentials 换 access_token（任何 client_id / secret 都接受），openapi/* 与 server/* 须带
 *     Authorization: Bearer &lt;token&gt;（或查询参数 access_token）。</li>
 * <li>时间戳：stampedData = base64(JSON{serial,hashAlg,hashData,entityDID,time}) + "." + base64(SM3withSM2 签名)。</li>
 * <li>证书：只签发给已实名的人（entityDID 是本服务给出的 personDID，序列号记在该用户上）；用 App 的 PKCS#10 请求（PEM 或 base64 DER）签发签名证书；另生成 SM2 加密密钥对并签发加密证书，
 *     加密私钥以数字信封下发：encryptedPrivateKey = base64(SM4/CBC/PKCS7(加密私钥的 PKCS#8 DER))，
 *     iv = base64(16 字节)，encryptedSecretKey = base64(SM2 加密(C1C3C2, 申请者签名公钥)(16 字节 SM4 密钥))，
 *     encAlg = "SM4"。certBuf 都是 base64 DER，serialnumber 是大写十六进制。</li>
 * <li>解密：用本服务签发过的加密私钥（先按 alias 找企业密钥，再试其余）解 SM2 密文
 *     （base64 或十六进制；C1C3C2、C1C2C3 或 GM/T 0009 的 DER 结构），decrypted 为明文的 UTF-8 文本。</li>
 * </ul>
 */
class Security {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** 自己持有的 BouncyCastle 实例（不按名字取，免得和宿主里别的 "BC" 混用）。 */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    private final Store st;
    private final KeyPair caKey;
    private final X509CertificateHolder caCert;
    private final Map<String, String> tokens = new HashMap<>();          // token -> "openapi" | "server"
    private final Map<String, PrivateKey> encKeys = new LinkedHashMap<>(); // 序列号或别名 -> 加密私钥
    private final List<JSONObject> stamps = new ArrayList<>();
    private final List<JSONObject> certs = new ArrayList<>();

    Security(Store st) throws Exception {
        this.st = st;
        caKey = sm2KeyPair();
        X500Name ca = new X500Name("CN=Replacement Notary CA,O=Replacement Backend,C=CN");
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(ca, BigInteger.ONE, new Date(Store.now() - 86400000L),
                new Date(Store.now() + 3650L * 86400000L), ca, caKey.getPublic());
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        caCert = b.build(new JcaContentSignerBuilder("SM3WITHSM2").setProvider(BC).build(caKey.getPrivate()));
    }

    void register(BackendServer s) {
        // 换取 access_token
        s.on("openapi/oauth/token", r -> token(r, "openapi"));
        s.on("server/oauth/token", r -> token(r, "server"));

        // 可信时间戳
        s.on("openapi/tss/stamp", r -> {
            bearer(r, "openapi");
            String hash = r.s("hashData");
            if (empty(hash)) return o("retCode", "1", "retMsg", "缺少摘要 hashData", "stampedData", null);
            long serial = st.next("stamp");
            JSONObject payload = o("serial", serial, "hashAlg", r.s("hashAlg") == null ? "SHA1" : r.s("hashAlg"),
                    "hashData", hash.trim(), "entityDID", r.s("entityDID"), "time", Store.now());
            byte[] body = payload.toJSONString().getBytes(StandardCharsets.UTF_8);
            String stamped = b64(body) + "." + b64(sign(body));
            payload.put("stampedData", stamped);
            stamps.add(payload);
            return o("retCode", "0", "retMsg", "成功", "stampedData", stamped);
        });

        // 证书签发（签名证书 + 加密证书与数字信封）
        s.on("openapi/cms/cert/enroll", r -> {
            bearer(r, "openapi");
            return enroll(r);
        });

        // 密钥管理解密
        s.on("server/asymmetricCipher/decrypt", r -> {
            bearer(r, "server");
            String enc = r.s("encrypted");
            if (empty(enc)) return o("code", "1", "message", "缺少密文", "decrypted", null);
            String plain = decrypt(r.s("alias"), enc);
            return plain == null ? o("code", "2", "message", "解密失败：没有匹配的密钥", "decrypted", null)
                    : o("code", "0", "message", "成功", "decrypted", plain);
        });

        // 个人实名（替身：各项齐全即通过）
        s.on("openapi/ids/person/rna", r -> {
            bearer(r, "openapi");
            for (String k : new String[]{"name", "idCardNum", "idCardFrontImg", "idCardBackImg", "facePhoto"})
                if (empty(r.s(k))) return o("retCode", 1L, "retMsg", "缺少 " + k, "personDID", null);
            return o("retCode", 0L, "retMsg", "成功", "personDID", "P" + Store.sha256(r.s("idCardNum").toUpperCase()).substring(0, 18).toUpperCase());
        });

        // 企业实名申请（替身）
        s.on("openapi/ids/enterprise/rna/apply", r -> {
            bearer(r, "openapi");
            for (String k : new String[]{"name", "certificateCode", "certificateImg", "legalName", "legalIDNum"})
                if (empty(r.s(k))) return o("retCode", 1L, "retMsg", "缺少 " + k, "buid", null);
            return o("retCode", 0L, "retMsg", "成功", "buid", "B" + Store.sha256(r.s("certificateCode")).substring(0, 18).toUpperCase());
        });
    }

    private Object token(BackendServer.Req r, String audience) {
        if (!"client_credentials".equals(r.s("grant_type"))) throw new BackendServer.Fail(400, "unsupported grant_type");
        if (empty(r.s("client_id"))) throw new BackendServer.Fail(401, "缺少 client_id");
        String t = AccountRoutes.hex(20);
        tokens.put(t, audience);
        return o("access_token", t, "token_type", "bearer", "expires_in", 7200, "scope", audience);
    }

    private void bearer(BackendServer.Req r, String audience) {
        String h = r.headers.get("authorization");
        String t = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : r.s("access_token");
        if (t == null || !audience.equals(tokens.get(t))) throw new BackendServer.Fail(401, "access_token 无效");
    }

    private Object enroll(BackendServer.Req r) throws Exception {
        // 证书只签发给已实名的人：entityDID 须是本服务实名时给出的 personDID
        String did = r.need("entityDID");
        JSONObject person = null;
        for (JSONObject u : st.users.values()) if (did.equals(u.getString("personDID"))) person = u;
        if (person == null) throw new BackendServer.Fail(400, "实体标识未经实名登记：" + did);
        String req = r.need("certReqBuf");
        String commonName = r.s("commonName");
        JcaPKCS10CertificationRequest csr;
        try {
            String b = req.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            csr = new JcaPKCS10CertificationRequest(Base64.getDecoder().decode(b)).setProvider(BC);
        } catch (Exception e) {
            throw new BackendServer.Fail(400, "证书请求格式错误");
        }
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(csr.getSubjectPublicKeyInfo())))
            throw new BackendServer.Fail(400, "证书请求签名无效");
        PublicKey signPub = csr.getPublicKey();
        X500Name subject = csr.getSubject().getRDNs().length > 0 ? csr.getSubject()
                : new X500Name("CN=" + (empty(commonName) ? "user" : commonName));

        String signSerial = newSerial();
        X509CertificateHolder signCert = issue(subject, signPub, signSerial,
                KeyUsage.digitalSignature | KeyUsage.nonRepudiation);
        KeyPair enc = sm2KeyPair();
        String encSerial = newSerial();
        X509CertificateHolder encCert = issue(subject, enc.getPublic(), encSerial,
                KeyUsage.keyEncipherment | KeyUsage.dataEncipherment | KeyUsage.keyAgreement);
        encKeys.put(encSerial, enc.getPrivate());

        byte[] sm4 = new byte[16], iv = new byte[16];
        RANDOM.nextBytes(sm4);
        RANDOM.nextBytes(iv);
        Cipher c = Cipher.getInstance("SM4/CBC/PKCS7Padding", BC);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sm4, "SM4"), new IvParameterSpec(iv));
        byte[] encPriv = c.doFinal(enc.getPrivate().getEncoded());
        byte[] wrapped = wrapKey(signPub, sm4);

        if (person.getJSONArray("certs") == null) person.put("certs", new JSONArray());
        person.getJSONArray("certs").add(o("signSerial", signSerial, "encSerial", encSerial, "time", Store.now()));
        certs.add(o("entityDID", did, "type", r.s("type"), "commonName", commonName, "mobilePhone", r.s("mobilePhone"),
                "idCardNum", r.s("idCardNum"), "signSerial", signSerial, "encSerial", encSerial, "time", Store.now()));
        return o("retCode", "0", "retMsg", "成功",
                "signCert", o("serialnumber", signSerial, "certBuf", b64(signCert.getEncoded())),
                "encCert", o("serialnumber", encSerial, "certBuf", b64(encCert.getEncoded()), "encAlg", "SM4",
                        "encryptedSecretKey", b64(wrapped), "iv", b64(iv), "encryptedPrivateKey", b64(encPriv)));
    }

    /**
     * 企业加密证书（企业认证通过时签发）：密钥留在本服务供解密，证书以 base64 DER 文本存到数据目录。
     * 返回 {certPath, certAlias, certEncCertSN}。
     */
    JSONObject companyCert(int companyId, String companyName, String companyCode) throws Exception {
        KeyPair kp = sm2KeyPair();
        String serial = newSerial();
        X509CertificateHolder cert = issue(new X500Name("CN=" + companyName.replace(",", " ") + ",OU=" + companyCode + ",O=" + companyName.replace(",", " ")),
                kp.getPublic(), serial, KeyUsage.keyEncipherment | KeyUsage.dataEncipherment | KeyUsage.keyAgreement);
        String alias = "company" + companyId;
        encKeys.put(alias, kp.getPrivate());
        encKeys.put(serial, kp.getPrivate());
        String path = "cert/company_" + companyId + ".cer";
        File f = st.file(path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), b64(cert.getEncoded()).getBytes(StandardCharsets.US_ASCII));
        return o("certPath", path, "certAlias", alias, "certEncCertSN", serial);
    }

    private X509CertificateHolder issue(X500Name subject, PublicKey pub, String serialHex, int usage) throws Exception {
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(caCert.getSubject(), new BigInteger(serialHex, 16),
                new Date(Store.now() - 60000L), new Date(Store.now() + 2L * 365 * 86400000L), subject, pub);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        return b.build(new JcaContentSignerBuilder("SM3WITHSM2").setProvider(BC).build(caKey.getPrivate()));
    }

    private String decrypt(String alias, String encrypted) {
        String t = encrypted.replaceAll("\\s", "");
        byte[] data;
        try {
            data = t.matches("[0-9a-fA-F]+") && t.length() % 2 == 0 ? hexBytes(t) : Base64.getDecoder().decode(t);
        } catch (IllegalArgumentException e) {
            return null;
        }
        List<PrivateKey> keys = new ArrayList<>();
        if (alias != null && encKeys.containsKey(alias)) keys.add(encKeys.get(alias));
        keys.addAll(encKeys.values());
        for (PrivateKey k : keys) {
            byte[] p = sm2Decrypt(k, data);
            if (p != null) return new String(p, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] sm2Decrypt(PrivateKey key, byte[] data) {
        List<byte[]> forms = new ArrayList<>();
        forms.add(data);
        if (data.length > 97 && data[0] != 0x04) forms.add(concat(new byte[]{0x04}, data));
        byte[] c1c3c2 = fromDer(data);
        if (c1c3c2 != null) forms.add(c1c3c2);
        for (byte[] f : forms) {
            for (SM2Engine.Mode m : new SM2Engine.Mode[]{SM2Engine.Mode.C1C3C2, SM2Engine.Mode.C1C2C3}) {
                try {
                    SM2Engine e = new SM2Engine(m);
                    e.init(false, ECUtil.generatePrivateKeyParameter(key));
                    return e.processBlock(f, 0, f.length);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /** GM/T 0009 的 SEQUENCE{x, y, hash, ciphertext} 转成 04||x||y||hash||ciphertext（C1C3C2）。 */
    private static byte[] fromDer(byte[] data) {
        try {
            ASN1Sequence s = ASN1Sequence.getInstance(data);
            byte[] x = fixed(ASN1Integer.getInstance(s.getObjectAt(0)).getPositiveValue());
            byte[] y = fixed(ASN1Integer.getInstance(s.getObjectAt(1)).getPositiveValue());
            byte[] h = ASN1OctetString.getInstance(s.getObjectAt(2)).getOctets();
            byte[] c = ASN1OctetString.getInstance(s.getObjectAt(3)).getOctets();
            return concat(new byte[]{0x04}, x, y, h, c);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] fixed(BigInteger v) {
        byte[] b = v.toByteArray(), out = new byte[32];
        int n = Math.min(32, b.length);
        System.arraycopy(b, b.length - n, out, 32 - n, n);
        return out;
    }

    /** 用申请者的公钥包裹 SM4 密钥：SM2 公钥用 SM2(C1C3C2)，RSA 公钥用 RSA/PKCS1。 */
    private static byte[] wrapKey(PublicKey pub, byte[] key) throws Exception {
        if (pub instanceof ECPublicKey || "EC".equals(pub.getAlgorithm()) || "SM2".equals(pub.getAlgorithm())) {
            AsymmetricKeyParameter p = ECUtil.generatePublicKeyParameter(pub);
            SM2Engine e = new SM2Engine(SM2Engine.Mode.C1C3C2);
            e.init(true, new ParametersWithRandom(p, RANDOM));
            return e.processBlock(key, 0, key.length);
        }
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
        c.init(Cipher.ENCRYPT_MODE, pub);
        return c.doFinal(key);
    }

    private byte[] sign(byte[] data) throws Exception {
        Signature s = Signature.getInstance("SM3WITHSM2", BC);
        s.initSign(caKey.getPrivate());
        s.update(data);
        return s.sign();
    }

    private static KeyPair sm2KeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", BC);
        g.initialize(new ECGenParameterSpec("sm2p256v1"), RANDOM);
        return g.generateKeyPair();
    }

    private String newSerial() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        b[0] &= 0x7f;
        b[0] |= 0x10;
        return new BigInteger(1, b).toString(16).toUpperCase();
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static byte[] hexBytes(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }
}
