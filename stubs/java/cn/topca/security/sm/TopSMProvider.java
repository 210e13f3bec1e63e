/*
 * 替身：天安（TopCA）国密 JCE 提供者 cn.topca.security.sm.TopSMProvider，只有本应用调用到的成员。
 * Stand-in for TopCA's JCE provider, with only what this app uses: a Provider named "TopSM"
 * whose Cipher "SM4" is BouncyCastle's SM4 (ECB with PKCS7 padding, BouncyCastle's default for "SM4").
 */
package cn.topca.security.sm;

import java.security.Provider;

public final class TopSMProvider extends Provider {

    public static final TopSMProvider INSTANCE = new TopSMProvider();

    private TopSMProvider() {
        super("TopSM", 1.0, "TopSM stand-in (SM4 by BouncyCastle)");
        put("Cipher.SM4", "org.bouncycastle.jcajce.provider.symmetric.SM4$ECB");
    }
}
