// Replacement for the servers the app talks to: config host (licence lookup), common/*, appVersion, files
// (downloads, size check, chunked upload), messages and feedback, and the test-only routes.
package replacement.backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static replacement.backend.Store.empty;
import static replacement.backend.Store.o;

/** 授权码、服务器时间、公证处信息、版本、文件下载与分片上传、消息与反馈的路由，以及测试专用路由。 */
class CommonRoutes {

    static void register(BackendServer s) {
        Store st = s.store;

        // 配置主机的授权码查询。授权检查保持有效：任何授权码都拒绝。
        s.on("notaryAction/getNotaryByCode", r ->
                o("success", false, "msg", "授权码无效，请联系公证处获取正确的授权码", "data", null));

        // 服务器时间
        s.on("common/serverTime", r -> o("time", Store.now()));

        // 公证处信息（种子里的公证处资料）
        s.on("common/getNotaryConfig", r -> {
            JSONObject n = st.seed.getJSONObject("notary").clone();
            return Store.list(Store.page(java.util.Collections.singletonList(n), r.i("page"), r.i("size")));
        });

        // 版本比较：种子里每个 appCategory 的版本，比请求的新则 appUpdateFlag "1"
        s.on("appVersion/comparison", r -> {
            JSONObject v = st.seed.getJSONObject("appVersions").getJSONObject(r.s("appCategory") == null ? "0" : r.s("appCategory"));
            if (v == null) throw new BackendServer.Fail(404, "未知的应用类别");
            Long asked = r.l("appVersion");
            JSONObject d = v.clone();
            d.put("appUpdateFlag", asked != null && v.getLongValue("versionCode") > asked ? "1" : "0");
            return o("code", "0", "data", d);
        });

        // 按存储路径下载（图片、企业证书、介绍视频）
        s.on("dataFile/downLoadPath", r -> blob(st.file(r.need("path")), r.s("path")));

        // 已存储的大小，没有则 -1
        s.on("dataFile/getFileSize", r -> {
            File f = st.file(r.need("filePath"));
            return o("fileSize", f.isFile() ? f.length() : -1L);
        });

        // 分片上传（com.uploadlibrary 的替代实现用）：
        //   POST dataFile/uploadChunk?fileName=<本地文件名>&filePath=<续传时上次返回的路径，首片可省>
        //        &chunk=<从 1 起的片号>&chunkSize=<每片字节数>
        //   请求体是这一片的原始字节（application/octet-stream），或 multipart 里任意名字的一个文件部分。
        //   第 n 片写在 (n-1)*chunkSize 处；应答 {"filePath":…, "fileSize":已存字节数, "chunk":n}。
        //   最后一片之后 filePath 就是登记分片证据时的 filePath；查询已存大小时按它报告，以便续传。
        s.on("dataFile/uploadChunk", r -> {
            byte[] data = r.parts.isEmpty() ? r.raw : r.parts.values().iterator().next().data;
            String path = r.s("filePath", "path");
            if (empty(path)) path = st.saveFile("chunk", r.s("fileName") == null ? "file" : r.s("fileName"), new byte[0]);
            int chunk = r.i("chunk") == null ? 1 : r.i("chunk");
            long chunkSize = r.l("chunkSize") == null ? data.length : r.l("chunkSize");
            File f = st.file(path);
            f.getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                long at = (chunk - 1) * chunkSize;
                if (at > raf.length()) throw new BackendServer.Fail(400, "分片不连续：已存 " + raf.length() + " 字节");
                raf.seek(at);
                raf.write(data);
                raf.setLength(at + data.length);
            }
            return o("filePath", path, "fileSize", f.length(), "chunk", chunk);
        });

        // 消息列表（status 0 = 全部）
        s.on("msg/getMsgList", r -> {
            Integer uid = r.i("uid", "receiverId");
            st.user(uid);
            Integer status = r.i("status");
            List<JSONObject> all = Store.filter(st.messages.values(), m -> uid.equals(m.getInteger("receiverId"))
                    && (status == null || status == 0 || status.equals(m.getInteger("status"))));
            java.util.Collections.reverse(all);
            return Store.list(Store.page(all, r.i("page"), r.i("size")));
        });

        // 标记已读
        s.on("msg/setMsgRead", r -> {
            JSONObject m = Store.get(st.messages, r.i("msgId", "id"), "消息");
            Integer receiver = r.i("receiverId", "uid");
            if (receiver != null && !receiver.equals(m.getInteger("receiverId"))) throw new BackendServer.Fail(403, "无权操作该消息");
            m.put("status", 1);
            return Store.ok();
        });

        // 意见反馈（带图片，部分名任意）；无图片
        s.on("fb/crtFeedback", r -> feedback(st, r));
        s.on("fb/crtFeedbackNoFile", r -> feedback(st, r));

        // 测试专用：读回"本应发到手机"的最新验证码（没有真实短信网关）。只供测试和演示，App 不调用。
        s.on("test/smsCode", r -> {
            String phone = r.need("phone", "mobile");
            JSONObject last = null;
            for (JSONObject c : st.sms.values()) if (phone.equals(c.getString("mobile"))) last = c;
            if (last == null) throw new BackendServer.Fail(404, "该号码没有验证码");
            return o("mobile", phone, "smsId", last.get("smsId"), "verifyCode", last.get("code"));
        });
    }

    private static Object feedback(Store st, BackendServer.Req r) throws Exception {
        Integer uid = r.i("uid");
        st.user(uid);
        String content = r.need("content");
        List<String> files = new ArrayList<>();
        for (BackendServer.Part p : r.parts.values()) if (p.data.length > 0) files.add(st.saveFile("feedback", p));
        int id = st.next("feedback");
        st.feedback.put(id, o("id", id, "uid", uid, "content", content, "files", files, "createTime", Store.now()));
        return Store.ok();
    }

    static BackendServer.Blob blob(File f, String name) {
        if (!f.isFile()) throw new BackendServer.Fail(404, "文件不存在");
        String n = name == null ? "" : name.toLowerCase();
        String type = n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new BackendServer.Blob(f, type);
    }
}
