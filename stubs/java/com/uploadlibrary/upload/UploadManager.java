/*
 * 替身：分片上传库 com.uploadlibrary 的上传管理器，只有本应用用到的成员
 * （cancel 由本应用直接调用；upload 和 CHUNK_SIZE 供 com.business.utils.UpLoadUtils 使用）。
 * Stand-in for the com.uploadlibrary chunked uploader (no public artifact), with only the members this app uses.
 *
 * 协议（与替身后台约定）：每一片一个请求
 *   POST <host>dataFile/uploadChunk   （host 不以 / 结尾时补一个 /）
 *   multipart/form-data，文本字段：
 *     filePath  服务端路径，首片为空串（服务端新建并分配路径），之后为服务端返回的路径
 *     fileName  本地文件名
 *     chunk     分片号，从 1 起
 *     chunks    总片数（空文件为 1 片，内容为空）
 *     chunkSize 分片大小 CHUNK_SIZE
 *     offset    本片在文件中的起始字节 (chunk-1)*CHUNK_SIZE
 *     fileSize  文件总字节数
 *   文件字段 file：本片字节（application/octet-stream，文件名为 fileName）
 *   应答：HTTP 2xx 且 JSON {"filePath":"<服务端路径>", ...}（带 retCode 时须为 0）；其他视为失败。
 * 服务端把本片写在 offset 处；dataFile/getFileSize 报告已存字节数，续传从 getFileSize/CHUNK_SIZE + 1 片开始。
 */
package com.uploadlibrary.upload;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {

    /** 分片大小（字节） */
    public static final int CHUNK_SIZE = 512 * 1024;

    /** onError 的错误码：本地文件不存在或读不了 */
    public static final int ERROR_FILE = 1;
    /** onError 的错误码：网络错误或服务端拒绝 */
    public static final int ERROR_NETWORK = 2;

    private static final String CHUNK_URL = "dataFile/uploadChunk";
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private static UploadManager instance;

    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadTask> running = new ArrayList<>();

    private UploadManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * 从第 startChunk 片（从 1 起）开始把 localFile 分片上传到 host。
     *
     * @param remotePath 续传时的服务端路径；新上传传 null 或空串
     */
    public UploadTask upload(String tag, String host, String localFile, String remotePath, int startChunk,
                             UploadTaskListener listener) {
        String url = host.endsWith("/") ? host + CHUNK_URL : host + "/" + CHUNK_URL;
        final UploadTask task = new UploadTask(tag, url, localFile, remotePath, startChunk, listener);
        synchronized (running) {
            running.add(task);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
        return task;
    }

    /** 停下标签为 tag、回调为 listener 的上传；停下后回调 onPause。已结束的任务不受影响 */
    public void cancel(String tag, UploadTaskListener listener) {
        synchronized (running) {
            for (UploadTask task : running) {
                if (task.tag.equals(tag) && task.listener == listener) {
                    task.canceled = true;
                }
            }
        }
    }

    private void runTask(UploadTask task) {
        File file = new File(task.localFile == null ? "" : task.localFile);
        if (!file.isFile()) {
            finish(task);
            postError(task, ERROR_FILE, 0);
            return;
        }
        long fileSize = file.length();
        int chunks = (int) Math.max(1, (fileSize + CHUNK_SIZE - 1) / CHUNK_SIZE);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            for (int chunk = task.startChunk; chunk <= chunks; chunk++) {
                if (task.canceled) {
                    finish(task);
                    postPause(task);
                    return;
                }
                long offset = (long) (chunk - 1) * CHUNK_SIZE;
                int length = (int) Math.max(0, Math.min(CHUNK_SIZE, fileSize - offset));
                byte[] data = new byte[length];
                raf.seek(offset);
                raf.readFully(data);
                String path;
                try {
                    path = sendChunk(task, file.getName(), data, chunk, chunks, offset, fileSize);
                } catch (Exception e) {
                    path = null;
                }
                if (path == null) {
                    finish(task);
                    postError(task, ERROR_NETWORK, chunk);
                    return;
                }
                task.remotePath = path;
                long sent = Math.min(fileSize, offset + length);
                int percent = fileSize == 0 ? 100 : (int) (sent * 100 / fileSize);
                postProgress(task, percent);
            }
        } catch (Exception e) {
            finish(task);
            postError(task, ERROR_FILE, 0);
            return;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }
        finish(task);
        postSuccess(task);
    }

    /** 发送一片，成功时返回服务端路径，服务端拒绝时返回 null */
    private String sendChunk(UploadTask task, String fileName, byte[] data, int chunk, int chunks, long offset,
                             long fileSize) throws Exception {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("filePath", task.remotePath)
                .addFormDataPart("fileName", fileName)
                .addFormDataPart("chunk", String.valueOf(chunk))
                .addFormDataPart("chunks", String.valueOf(chunks))
                .addFormDataPart("chunkSize", String.valueOf(CHUNK_SIZE))
                .addFormDataPart("offset", String.valueOf(offset))
                .addFormDataPart("fileSize", String.valueOf(fileSize))
                .addFormDataPart("file", fileName, RequestBody.create(OCTET, data))
                .build();
        Request request = new Request.Builder().url(task.url).post(body).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            String path = json.optString("filePath", "");
            if (json.optInt("retCode", 0) != 0 || path.length() == 0) {
                return null;
            }
            return path;
        } finally {
            response.close();
        }
    }

    private void finish(UploadTask task) {
        synchronized (running) {
            running.remove(task);
        }
    }

    private void postProgress(final UploadTask task, final int percent) {
        final String path = task.remotePath;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onUploading(task, String.valueOf(percent), path);
            }
        });
    }

    private void postSuccess(final UploadTask task) {
        final String path = task.remotePath;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onUploadSuccess(task, path);
            }
        });
    }

    private void postError(final UploadTask task, final int errorCode, final int chunk) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onError(task, errorCode, chunk);
            }
        });
    }

    private void postPause(final UploadTask task) {
        final String path = task.remotePath;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.listener.onPause(task, path);
            }
        });
    }
}
