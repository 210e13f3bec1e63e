/*
 * Shows a list of role evidence videos, each row with a label chosen by the type passed in, its
 * shooting time and a thumbnail, and fetches a row's video when its play button is tapped and no
 * local copy exists. onBindViewHolder derives the local path from the text after the last '/' in
 * the evidence file path and draws the thumbnail either from that local file or from the server
 * through Glide. A tap either hands an existing local file to FileUtil.playVideo or records the
 * row's holder and starts a background thread running download(). download() reports start,
 * success and failure to downhandler as message codes 2, 1 and 3, and the handler shows or
 * dismisses the progress HUD and, on success, draws the new file's thumbnail. The vedioViewHolder
 * and filename fields are shared between the tap, the download thread and the handler.
 */
package com.business.base.adapter;

import android.content.Context;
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
import com.business.base.response.RoleEvidence;
import com.business.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * 角色证据视频列表
 */
public class RoleVedioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<RoleEvidence> roleEvidences = new ArrayList<>();
    /**
     * Overwritten on every bind with the name part of that row's file path, so it holds the value
     * of the last bound row.
     */
    private String filename_path;
    /**
     * Full local path of the file being written; set by download() on its worker thread and read
     * by the handler when message 1 arrives.
     */
    private String filename;
    /**
     * Holds the holder whose play button was tapped last. The download-finished handler draws the
     * thumbnail into this holder.
     */
    private VedioViewHolder vedioViewHolder;
    /**
     * One HUD instance serves every row, so each download shows and dismisses the same indicator.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Compared with "0" in onBindViewHolder to pick the row label.
     */
    private String type;

    public RoleVedioAdapter(Context context,String type) {
        this.mContext = context;
        this.type = type;

        svProgressHUD = new SVProgressHUD(context);
    }

    /**
     * Keeps the caller's list reference as is and redraws every row; getItemCount follows that
     * list's size from then on.
     */
    public void setData(ArrayList<RoleEvidence> datas) {
        roleEvidences = datas;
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
            // Final so the click listener can hand this exact holder to the download handler.
            final VedioViewHolder boundHolder = ((VedioViewHolder) holder);
            RoleEvidence roleEvidence = roleEvidences.get(position);

            // "0" gives the contract-video label; any other value, null included, gives the other
            // label.
            if("0".equals(type)) {
                ((VedioViewHolder) holder).image_1.setText("合同视频");
            } else {
                ((VedioViewHolder) holder).image_1.setText("主观意愿视频");
            }

            ((VedioViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCrttime()));

            // Example: a file path of "video/2/a.mp4" gives point 7 and the name "a.mp4"; a path
            // with no '/' gives -1, so substring(0) keeps the whole path as the name.
            int point = roleEvidence.getFilepath().lastIndexOf('/');
            filename_path = roleEvidence.getFilepath().substring(point + 1);
            // The same FILE_DOWNLOAD plus name that download() writes to, so a finished download
            // is found here on the next bind.
            final String path = SeverConfig.FILE_DOWNLOAD + filename_path;
            //判断文件是否已下载
            if (FileUtil.fileisDownload(path)) {
                //获取视频第一帧图
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                //获取网络上视频第一帧图
                Glide
                        .with(mContext)
                        .load(SeverConfig.IMG_HOST + roleEvidence.getFilepath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.video_normal)
                        .into(((VedioViewHolder) holder).im_vedio);
            }
            ((VedioViewHolder) holder).im_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This row's url and file name are copied into locals for its own download
                    // thread, so it fetches this row's file. point is the value captured at bind
                    // time.
                    RoleEvidence roleEvidence = roleEvidences.get(position);

                    final String rowName = roleEvidence.getFilepath().substring(point + 1);
                    final String rowUrl = SeverConfig.IMG_HOST + roleEvidence.getFilepath();
                    // Checked again at tap time, so a file saved since the bind plays at once
                    // instead of being fetched again.
                    if (FileUtil.fileisDownload(path)) {
                        FileUtil.playVideo(mContext, path);
                    } else {
                        // Stored before the thread starts so the handler has a target when message
                        // 1 arrives; a tap on another row replaces it.
                        vedioViewHolder = boundHolder;
                        // The network transfer runs off the tapping thread; download() reports its
                        // progress back through downhandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                download(rowUrl, rowName);
                            }
                        }).start();
                    }
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return roleEvidences.size();

    }

    public class VedioViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_vedio;
        private ImageView im_play;
        private TextView tv_shoot_time;
        private TextView image_1;

        public VedioViewHolder(View itemView) {
            super(itemView);
            im_vedio = (ImageView) itemView.findViewById(R.id.im_vedio);
            im_play = (ImageView) itemView.findViewById(R.id.im_play);
            tv_shoot_time = (TextView) itemView.findViewById(R.id.tv_shoot_time);
            image_1 = (TextView) itemView.findViewById(R.id.image_1);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter, which lets download() report from its worker thread.
     */
    public Handler downhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (!Thread.currentThread().isInterrupted()) {
                // 2 means the download started and the HUD is shown. 1 means it finished and the
                // HUD is dismissed. 3 means it failed. Any other code is ignored.
                switch (msg.what) {
                    case 1:
                        if (svProgressHUD.isShowing()) {
                            svProgressHUD.dismiss();
                        }

                        // Draws into the holder of the latest tap, using the file named by the
                        // filename field that download() set before sending message 1.
                        vedioViewHolder.im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(filename));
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

    /**
     * The name argument receives filename_path and is appended to FILE_DOWNLOAD to form the
     * target path.
     */
    private void download(String urlStr, String name) {

        // Sent before any network work so the HUD appears even when connecting fails and message 3
        // follows.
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
            // Asks the server for an unencoded body, so the bytes written to disk are the stored
            // file.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();


            is = conn.getInputStream();
            conn.getContentLength();
            os = null;
            // set the path where we want to save the file

            String dirName = SeverConfig.FILE_DOWNLOAD;
            File dir = new File(dirName);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent of FILE_DOWNLOAD must
                // already exist for the write to succeed.
                dir.mkdir();
            }
            // create a File object for the output file
            filename = dirName + name;
            File outputFile = new File(filename);
            // Any earlier copy is deleted first; the new bytes are then copied in 1024-byte chunks
            // until read returns -1.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            byte[] buffer = new byte[1024];
            int bufferLength = 0; // used to store a temporary size of the buffer
            os = new FileOutputStream(filename);
            while ((bufferLength = is.read(buffer)) != -1) {
                os.write(buffer, 0, bufferLength);
            }
            os.flush();
            os.close();
            is.close();
            // Sent only after both streams are closed, so the handler reads a complete file for
            // the thumbnail.
            Message message = new Message();
            message.what = 1;
            downhandler.sendMessage(message);

        } catch (final Exception e) {
            // Any failure, such as a bad URL or an I/O error, is logged and message 3 is sent.
            // Message 1 is then never sent.
            e.printStackTrace();
            Message failMessage = new Message();
            failMessage.what = 3;
            downhandler.sendMessage(failMessage);
        } finally {
            // These closes cover the failure path; on success both streams were already closed
            // above.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
