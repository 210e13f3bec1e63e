/*
 * Lists picture evidence rows, each with the same name label, a formatted capture time and a
 * thumbnail. The thumbnail is read from the local SeverConfig.IMAGE_decpath folder when a file is
 * present there, and a placeholder icon is shown otherwise. Tapping the thumbnail opens the local
 * file through FileUtil if it exists; otherwise a new thread downloads the file from
 * SeverConfig.IMG_HOST into SeverConfig.FILE_DOWNLOAD. The thread reports to downhandler with code
 * 2 (started), 1 (done, carrying the saved path) or 3 (failed). The handler drives an
 * SVProgressHUD and opens the saved file.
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

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<MattersEvidence> evidences = new ArrayList<>();
    private Context mContext;
    private String evidenceName;
    private SVProgressHUD svProgressHUD;
    /**
     * Overwritten on every bind; the click handler works out its own name and download takes the
     * name as a parameter, so neither reads this shared value.
     */
    private String filename_path;

    /**
     * evidenceName labels every row; the HUD is created once here with the adapter's context.
     */
    public PictureAdapter(Context mContext,String evidenceName) {
        this.mContext = mContext;
        this.evidenceName=evidenceName;
        svProgressHUD=new SVProgressHUD(mContext);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(ArrayList<MattersEvidence> evidences) {
        this.evidences = evidences;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        return new PictureHolderView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PictureHolderView){
            final MattersEvidence evidence=evidences.get(position);
            ((PictureHolderView) holder).tv_name.setText(evidenceName);
            ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time),evidence.getCrttime()));

            // Example: filepath "a/b/c.jpg" gives point 3 and filename_path "c.jpg", so path is
            // IMAGE_decpath + "c.jpg".
            int point=evidence.getFilepath().lastIndexOf('/');
            filename_path=evidence.getFilepath().substring(point+1);
            final String path = SeverConfig.IMAGE_decpath +filename_path;

            // Strips the extension: for the example above, testpath is IMAGE_decpath + "c".
            final String testpath=path.substring(0,path.lastIndexOf("."));
            if (FileUtil.fileisDownload(testpath)){
                ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
            }else {
                // Glide loads the placeholder resource into the same view when no local file
                // exists.
                Glide.with(mContext).load(R.mipmap.ic_image_48).diskCacheStrategy(DiskCacheStrategy.ALL).into(((PictureHolderView) holder).im_pic);
            }

            ((PictureHolderView) holder).im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row again by its bound position, so the thread downloads this
                    // row's file.
                    MattersEvidence evidence=evidences.get(position);
                    // The download URL is the host prefix joined to the stored filepath. The name
                    // is the text after the last '/', found the same way as in the bind step.
                    final String rowUrl = SeverConfig.IMG_HOST+evidence.getFilepath();
                    final String rowName = evidence.getFilepath().substring(point+1);
                    // Checked again at click time, so a file that appeared after the bind is
                    // opened directly instead of being downloaded again.
                    if (FileUtil.fileisDownload(testpath)){
                        FileUtil.checkPhotoExists(mContext,testpath);
                    }else {
                        // The network work runs on a separate thread, as Android disallows it on
                        // the main thread; the thread reports back only through downhandler.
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


    /**
     * Built with the no-argument Handler constructor, so messages are delivered on the looper of
     * the thread that constructs the adapter, where the HUD can be touched.
     */
    public Handler downhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    // Code 1 closes the progress HUD, if it is showing, before opening the file.
                    case 1:
                        if (svProgressHUD.isShowing()){
                            svProgressHUD.dismiss();
                        }
                        // msg.obj carries the path saved by download() for this message.
                        FileUtil.checkPhoto(mContext, (String) msg.obj);
                        break;
                    case 2:
                        svProgressHUD.showWithStatus("正在下载...");
                        break;
                    case 3:
                        svProgressHUD.showErrorWithStatus("下载失败");
                        break;
                }
            }
        }
    };

    private void download(String downloadUrl,String filename_path) {
        // Code 2 is posted before connecting, so the HUD shows while the request is pending.
        Message message=new Message();
        message.what=2;
        downhandler.sendMessage(message);
        URL url;
        InputStream is = null;
        OutputStream os = null;
        try {
            url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            // Asking for the identity encoding requests an uncompressed body, so the bytes copied
            // are the file itself.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            is = conn.getInputStream();
            conn.getContentLength();
            String dirName = SeverConfig.FILE_DOWNLOAD;
            File dir = new File(dirName);
            // mkdir creates only the last folder, so it succeeds only if the parent of
            // FILE_DOWNLOAD already exists.
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The folder and name are joined with no separator added.
            String fileName = dirName +filename_path;
            File f = new File(fileName);
            // An existing file of the same name is deleted first, so each download replaces it.
            if (f.exists()) {
                f.delete();
            }
            //创建字节流
            byte[] bs = new byte[1024];
            int len;
            os = new FileOutputStream(fileName);
            //写数据
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            // Closing before posting code 1 flushes the file before the handler opens it; the
            // finally block repeats the close for the failure path.
            os.close();
            is.close();

            Message message1=new Message();
            message1.what=1;
            message1.obj=fileName;
            downhandler.sendMessage(message1);

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether a bad URL, a connect error or an I/O error mid-copy, posts code
            // 3 to show the failure HUD.
            downhandler.sendEmptyMessage(3);
        } finally {
            try { if (os != null) os.close(); } catch (IOException ignored) { }
            try { if (is != null) is.close(); } catch (IOException ignored) { }
        }
    }

    @Override
    public int getItemCount() {
        return evidences.size();
    }

    public class PictureHolderView extends RecyclerView.ViewHolder{
        private  TextView tv_name;
        private  ImageView im_pic;
        private  TextView tv_shoot_time;

        public PictureHolderView(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.image_1);
            im_pic=itemView.findViewById(R.id.im_pic);
            tv_shoot_time=itemView.findViewById(R.id.tv_shoot_time);
        }
    }
}
