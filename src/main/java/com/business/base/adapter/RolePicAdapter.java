/*
 * Lists RoleEvidence pictures in item_picture rows, each with a shooting time and a thumbnail.
 * Binding takes the last path segment of the evidence file path, joins it to
 * SeverConfig.IMAGE_decpath and strips the extension. If FileUtil reports that path as downloaded,
 * the thumbnail comes from FileUtil.getFristPhoto; otherwise Glide shows a placeholder. A tap
 * either opens the local file or stores the URL and file name in the shared fields and starts a
 * thread running networkTask. The download reports to downhandler with message 2 at start, 1 with
 * the saved path on success and 3 on failure.
 */
package com.business.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.business.base.response.RoleEvidence;
import com.business.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class RolePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<RoleEvidence> roleEvidences =new ArrayList<>();
    /**
     * One progress display is shared by every download started from this adapter.
     */
    private SVProgressHUD svProgressHUD;
    /**
     * Written by both binding and clicks; the download thread reads whatever value was written
     * last.
     */
    private String filename_path;
    private String downloadUrl;

    private String filename;
    public RolePicAdapter(Context context){
        this.mContext = context;
        this.svProgressHUD = new SVProgressHUD(context);
    }
    public void setData(ArrayList<RoleEvidence> roleEvidences){
        this.roleEvidences = roleEvidences;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture,parent,false);
        return new PictureHolderView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PictureHolderView){
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            ((PictureHolderView)holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.shooting_time) , roleEvidence.getCrttime()));
            // For a file path "a/b/c.jpg", point is 3 and filename_path becomes "c.jpg". With no
            // slash, point is -1 and the whole path is used.
            int point = roleEvidence.getFilepath().lastIndexOf('/');
            filename_path = roleEvidence.getFilepath().substring(point + 1);

            final String path =SeverConfig.IMAGE_decpath + filename_path;
            // Removes everything from the last dot. With no dot anywhere in path, lastIndexOf
            // returns -1 and substring throws.
            final String testpath = path.substring(0, path.lastIndexOf("."));
            Log.d("path", path);

            Log.d("path", testpath);
            if (FileUtil.fileisDownload(testpath)) {
                Log.d("path","加载中:"+testpath+"    position:"+position);
                ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));;
            }else {
                // A bundled placeholder icon stands in until the file exists locally.
                Glide.with(mContext)
                        .load(R.mipmap.ic_image_48)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((PictureHolderView) holder).im_pic);
            }


            ((PictureHolderView)holder).im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position and point captured at bind time to re-read the item and
                    // rebuild the name the thread will download.
                    RoleEvidence roleEvidence =roleEvidences.get(position);
                    filename_path = roleEvidence.getFilepath().substring(point + 1);
                    // The download URL is the image host followed by the server-side file path as
                    // stored.
                    downloadUrl = SeverConfig.IMG_HOST + roleEvidence.getFilepath();
                    if (FileUtil.fileisDownload(testpath)) {
                        FileUtil.checkPhotoExists(mContext, testpath);
                    } else {
                        // Each tap starts a new thread. All of them run the same Runnable, which
                        // reads the shared fields only when it runs.
                        new Thread(networkTask).start();
                    }

                }
            });
        }
    }



    /**
     * A single instance is shared by all download threads, so its arguments come from the fields
     * and not from parameters.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            download(downloadUrl,filename_path);
        }
    };

    /**
     * Sends message 2 first so the progress display appears before the connection is opened.
     */
    private void download(String downloadUrl,String filename) {
        Message message1 = new Message();
        message1.what = 2;
        downhandler.sendMessage(message1);
        InputStream is = null;
        OutputStream os = null;
        try
        {
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            // Requests the body without content encoding so the stored bytes are the file itself.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            is = conn.getInputStream();
            int size = conn.getContentLength();


            String    dirName = SeverConfig.FILE_DOWNLOAD;
            File f = new File(dirName);
            // mkdir creates only the last directory level, so the parent of FILE_DOWNLOAD must
            // already exist.
            if(!f.exists()){
                f.mkdir();
            }
            // The directory and name are joined with no separator, so FILE_DOWNLOAD has to end
            // with one for the file to land inside it.
            String fileName = dirName+filename;
            // Stores the full path; handler case 1 opens the path sent with its message.
            this.filename = fileName;
            File file = new File(fileName);
            // An earlier copy is deleted so the new download fully replaces it.
            if(file.exists()){
                file.delete();//删除原来的文件

            }
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] bs = new byte[1024];
            // 读取到的数据长度
            int len;
            // 输出的文件流
            os = new FileOutputStream(fileName);
            // 开始读取
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);

            }
            os.close();
            is.close();
            // Success is reported only after the whole body is written, carrying the saved path in
            // obj.
            Message message = new Message();
            message.what = 1;
            message.obj = fileName;
            downhandler.sendMessage(message);
        }catch(Exception e){
            e.printStackTrace();
            // Any failure, whether from the network, file creation or writing, is reported as
            // message 3.
            downhandler.sendEmptyMessage(3);
        }finally {
            // Closes whichever streams were opened and ignores errors from closing, since the
            // result has already been reported.
            try { if (os != null) os.close(); } catch (Exception ignored) { }
            try { if (is != null) is.close(); } catch (Exception ignored) { }
        }
    }



    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * messages from the download thread are handled there. The adapter must therefore be created
     * on a thread with a Looper.
     */
    public Handler downhandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (!Thread.currentThread().isInterrupted())
            {
                switch (msg.what)
                {
                    case 1:
                        // The progress display is dismissed before the downloaded photo is opened.
                        if (svProgressHUD.isShowing()){
                            svProgressHUD.dismiss();
                        }
                        FileUtil.checkPhoto(mContext,(String) msg.obj);
                        break;
                    case 2:

                        svProgressHUD.showWithStatus("正在下载...");
                        break;
                    case 3:
                        // Shows the error state on the same display that case 2 opened.
                        svProgressHUD.showErrorWithStatus("下载失败");
                        break;
                    default:
                        break;
                }
            }
        }
    };





    @Override
    public int getItemCount() {
        return roleEvidences.size();
    }


    /**
     * Caches the thumbnail and time views of one row.
     */
    public class PictureHolderView extends RecyclerView.ViewHolder{

        private ImageView im_pic;
        private TextView tv_shoot_time;
        public PictureHolderView(View itemView) {
            super(itemView);
            im_pic = (ImageView)itemView.findViewById(R.id.im_pic);
            tv_shoot_time = (TextView)itemView.findViewById(R.id.tv_shoot_time);
        }
    }
}
