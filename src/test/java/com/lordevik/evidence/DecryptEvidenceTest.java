/*
 * videoRowTapped uploads the encrypted video and walks the clerk to it, including the
 * IdentityActivity fingerprint round trip. Each test then watches what the matter screen does with
 * the key it was given. The SM4 key is wrapped either for the public key in the company's
 * certificate, fetched from the backend, or for a newly generated SM2 key, and only the first may
 * end in a viewer intent. The upload is produced with the app's own SM4 stream cipher, so the
 * opened file can be compared with a known plaintext.
 */
package com.lordevik.evidence;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.business.R;
import com.business.activity.contractApply.ContractApplyActivity;
import com.business.activity.verify.IdentityActivity;
import com.business.utils.SM4NoIvStream;
import com.lordevik.ui.acticity.RestructureMainActivity;
import com.lordevik.utils.SharedPreferencesUtils;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An encrypted evidence on the matter screen, opened after a fingerprint check (the stored modifyType): the app downloads
 * it, has its SM4 key unwrapped by the backend (server/oauth/token, then server/asymmetricCipher/decrypt), decrypts the file
 * itself and opens the plain copy.
 */
@RunWith(RobolectricTestRunner.class)
public class DecryptEvidenceTest extends EvidenceTestSupport {
    private static final byte[] VIDEO = "签约过程的视频".getBytes(StandardCharsets.UTF_8);
    /**
     * Sixteen ASCII bytes, the 128-bit key length SM4 takes; the same bytes encrypt the file and
     * are wrapped for the backend.
     */
    private static final byte[] SM4_KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void theClerkOpensAnEncryptedVideoAfterAFingerprintCheck() throws Exception {
        ContractApplyActivity work = videoRowTapped(sm2(companyKey()));
        ShadowLooper.idleMainLooper();
        // The viewer intent carries no component, which is how opened tells it apart from the
        // identity check started earlier.
        Intent opened = opened(work);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("video/mp4", opened.getType());
        // The opened file must hold exactly the plaintext, so download, key unwrapping and SM4
        // decryption are checked together.
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(opened.getData().getPath()).toPath()));
    }

    @Test
    public void aKeyNotWrappedForTheCompanyIsRefused() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", "BC");
        // A new key on the SM2 curve, unrelated to the company certificate, so the key wrapped for
        // it cannot be unwrapped with the company's key.
        g.initialize(new ECGenParameterSpec("sm2p256v1"));
        ContractApplyActivity work = videoRowTapped(sm2(g.generateKeyPair().getPublic()));
        waitUntil(() -> {
            // The main looper is idled on each poll so posted work, including the failure toast,
            // gets to run.
            ShadowLooper.idleMainLooper();
            return "解密失败：没有匹配的密钥".equals(ShadowToast.getTextOfLatestToast());
        });
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = shadowOf(work).getNextStartedActivity()) != null) assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The clerk on the matter screen with a fingerprint check stored taps the encrypted video and passes the check. */
    private ContractApplyActivity videoRowTapped(String keyEnc) throws Exception {
        int id = matter(1, "CDHTGZ", "借款合同");
        encryptedEvidence(id, "LX", sm4(VIDEO), keyEnc);
        loggedInAsClerk("CD");
        // The fingerprint check type is stored before the home starts, and the play tap then goes
        // through IdentityActivity.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "modifyType", "fingerprint");
        ShadowFingerprintManager sensor = fingerprintDevice();
        RestructureMainActivity home = startAtHome();
        // The matter has evidence but was never finished, so its row is looked for in list 1 of
        // the evidence pager.
        RecyclerView unfinished = evidenceList(home, 1);
        rows(unfinished, 1);
        unfinished.getChildAt(0).findViewById(com.topca.lordevik.R.id.lin_item).performClick();
        Intent open = nextStarted();
        ContractApplyActivity work = Robolectric.buildActivity(ContractApplyActivity.class, open).setup().get();
        RecyclerView evidence = work.findViewById(R.id.rv_contract_records);
        waitUntil(() -> {
            ShadowLooper.idleMainLooper();
            return evidence.getAdapter().getItemCount() == 1;
        });
        // The records list has to be laid out before findViewHolderForAdapterPosition can return
        // the row's holder.
        layout(evidence);
        evidence.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_play).performClick();

        // The play tap starts IdentityActivity for a result; the test builds it from that same
        // intent, lets the fingerprint shadow succeed and passes its result code and intent back
        // to the matter screen itself.
        ShadowActivity.IntentForResult check = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(IdentityActivity.class.getName(), check.intent.getComponent().getClassName());
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, check.intent).setup().get();
        sensor.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        shadowOf(work).receiveResult(check.intent, shadowOf(identity).getResultCode(), shadowOf(identity).getResultIntent());
        return work;
    }

    /** The file the screen opens once it has one. */
    private static Intent opened(Activity screen) throws Exception {
        // A one-slot array lets the polling lambda hand the intent it found back out.
        Intent[] seen = new Intent[1];
        waitUntil(() -> {
            ShadowLooper.idleMainLooper();
            seen[0] = shadowOf(screen).getNextStartedActivity();
            return seen[0] != null && seen[0].getComponent() == null; // the identity check it started before is passed over
        });
        return seen[0];
    }

    /** The public key of the encryption certificate the backend issued to the company (certPath of the clerk's user info). */
    private PublicKey companyKey() throws Exception {
        String path = post("users/getUserInfo", new JSONObject().fluentPut("uid", clerkUid)).getString("certPath");
        // The certificate is downloaded by its certPath straight from the test server, outside the
        // app.
        okhttp3.Request get = new okhttp3.Request.Builder().url(server.baseUrl() + "api/dataFile/downLoadPath?path=" + path).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            String text = r.body().string();
            // The body is base64 text; the MIME decoder accepts line breaks in it, and the BC
            // provider parses the DER bytes as X.509.
            byte[] der = Base64.getMimeDecoder().decode(text.trim());
            return CertificateFactory.getInstance("X.509", "BC").generateCertificate(new ByteArrayInputStream(der)).getPublicKey();
        }
    }

    /** The base64 SM4 key wrapped with SM2 for that key, as the key store's encryptMessage gives it. */
    private static String sm2(PublicKey key) throws Exception {
        // What gets wrapped is the base64 text of the key, not the raw 16 bytes, so unwrapping
        // yields base64 text.
        byte[] text = Base64.getEncoder().encode(SM4_KEY);
        // C1C3C2 fixes the order of the curve point, hash and ciphertext in the output; the random
        // source makes each wrap come out different.
        SM2Engine e = new SM2Engine(SM2Engine.Mode.C1C3C2);
        e.init(true, new ParametersWithRandom(ECUtil.generatePublicKeyParameter(key), new SecureRandom()));
        return Base64.getEncoder().encodeToString(e.processBlock(text, 0, text.length));
    }

    /** The file as the app encrypts it before the upload. */
    private static byte[] sm4(byte[] plain) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Uses the same SM4_KEY that sm2 wraps, so the key unwrapped by the backend is the one
        // that opens these bytes.
        SM4NoIvStream.SM4Encrypt(new ByteArrayInputStream(plain), out, SM4_KEY);
        return out.toByteArray();
    }
}
