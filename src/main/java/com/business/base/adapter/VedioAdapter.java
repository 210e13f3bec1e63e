/*
 * Lists matter evidence videos under one shared name, showing each row's shooting time and either
 * a local thumbnail or a placeholder image, and plays or fetches a video when its play button is
 * tapped. The local path is FILE_DOWNLOAD plus the text after the last '/' in the evidence file
 * path. A tap plays an existing local file through FileUtil.playVideo; otherwise a background
 * thread runs download(). download() writes to a .tmp file, renames it to the final name and sends
 * message 1 carrying that name, which downhandler turns into a video viewer intent, while messages
 * 2 and 3 show and dismiss the progress HUD.
 */
package com.business.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.R;
import com.business.base.SeverConfig;
import com.business.base.response.MattersEvidence;
import com.business.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class VedioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<MattersEvidence> evidences = new ArrayList<>();
    /**
     * Overwritten on each bind; the click handler builds its own path and name rather than reading
     * this field.
     */
    private String filename_path;
    private SVProgressHUD svProgressHUD;
    /**
     * Shown unchanged on every row.
     */
    private String evidenceName;

    public VedioAdapter(Context context,String name) {
        this.mContext = context;
        evidenceName = name;
        // One HUD is shared by all rows and all downloads.
        svProgressHUD = new SVProgressHUD(context);
    }

    public void setData(ArrayList<MattersEvidence> datas) {
        evidences = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio, parent, false);
        return new VedioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VedioViewHolder) {
            MattersEvidence evidence = evidences.get(position);
            ((VedioViewHolder) holder).tv_name.setText(evidenceName);
            ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), evidence.getCrttime()));

            // Example: "a/b.mp4" gives point 1 and the name "b.mp4"; a path with no '/' gives -1,
            // so the whole path becomes the name.
            int point = evidence.getFilepath().lastIndexOf('/');
            filename_path = evidence.getFilepath().substring(point + 1);
            final String path = SeverConfig.FILE_DOWNLOAD + filename_path;
            //判断文件是否已下载
            if (FileUtil.fileisDownload(path)) {
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                // Without a local copy only the placeholder resource is shown; no frame is fetched
                // from the server.
                Glide
                        .with(mContext)
                        .load(R.mipmap.video_normal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.video_normal)
                        .into(((VedioViewHolder) holder).im_vedio);
            }
            ((VedioViewHolder) holder).im_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This row's values are captured just before the thread starts.
                    // point comes from bind time.
                    MattersEvidence evidence = evidences.get(position);
                    final String url = SeverConfig.IMG_HOST + evidence.getFilepath();
                    final String name = evidence.getFilepath().substring(point + 1);
                    // Checked at tap time, so a file saved since the bind plays at once.
                    if (FileUtil.fileisDownload(path)) {

                        FileUtil.playVideo(mContext, path);

                    } else {

                        // Each tap starts its own thread with its own url and name, so several
                        // downloads can run together while sharing the one HUD.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                download(url, name);
                            }
                        }).start();
                    }
                }
            });


        }
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter and receives download()'s messages from the worker thread.
     */
    public Handler downhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        if (svProgressHUD.isShowing()) {
                            svProgressHUD.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/*";
                        // msg.obj carries the file saved by download().
                        Uri uri = Uri.parse("file://" + msg.obj);
                        intent.setDataAndType(uri, type);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        svProgressHUD.showWithStatus("正在下载...");
                        break;
                    case 3:
                        if (svProgressHUD.isShowing()) {
                            svProgressHUD.dismiss();
                        }
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    private void download(String urlStr, String name) {

        // Sent first so the HUD shows before connecting; any later failure is followed by message
        // 3.
        Message message1 = new Message();
        message1.what = 2;
        downhandler.sendMessage(message1);
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();

            // set up some things on the connection
            conn.setDoInput(true);
            // Asks the server for an unencoded body, so the bytes saved are the stored file.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();


            is = conn.getInputStream();
            conn.getContentLength();
            // set the path where we want to save the file

            String dirName = SeverConfig.FILE_DOWNLOAD;
            File dir = new File(dirName);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent of FILE_DOWNLOAD must
                // already exist.
                dir.mkdir();
            }
            // create a File object for the output file
            final String filename = dirName + name;
            File outputFile = new File(filename);
            // Bytes go to name.tmp and reach the final name only through the rename below, so the
            // final path appears only after the whole body has been written.
            File tmpFile = new File(filename + ".tmp");
            // The old copy is removed before the rename because File.renameTo may not replace an
            // existing file.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            byte[] buffer = new byte[1024];
            int bufferLength = 0; // used to store a temporary size of the buffer
            os = new FileOutputStream(tmpFile);
            while ((bufferLength = is.read(buffer)) != -1) {
                os.write(buffer, 0, bufferLength);
            }
            os.close();
            is.close();
            // A failed rename becomes an IOException so it takes the message 3 path instead of
            // reporting success.
            if (!tmpFile.renameTo(outputFile)) {
                throw new IOException("rename failed: " + filename);
            }
            Message message = new Message();
            message.what = 1;
            // The final path travels inside the message, so the handler needs no shared field to
            // find the file.
            message.obj = filename;
            downhandler.sendMessage(message);

        } catch (final Exception e) {
            // On failure the error is logged and message 3 closes the HUD. Message 1 is never
            // sent, so no viewer is opened.
            e.printStackTrace();
            Message message3 = new Message();
            message3.what = 3;
            downhandler.sendMessage(message3);
        } finally {
            // These closes cover the failure path; on success both streams were already closed
            // above.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    public int getItemCount() {
        return evidences.size();

    }

    public class VedioViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_vedio;
        private ImageView im_play;
        private TextView tv_show_time;
        private TextView tv_name;

        public VedioViewHolder(View itemView) {
            super(itemView);
            // Both video adapters inflate item_vedio; here its image_1 text view shows the
            // evidence name.
            tv_name = (TextView) itemView.findViewById(R.id.image_1);
            im_vedio = (ImageView) itemView.findViewById(R.id.im_vedio);
            im_play = (ImageView) itemView.findViewById(R.id.im_play);
            tv_show_time = (TextView) itemView.findViewById(R.id.tv_shoot_time);
        }
    }
}
