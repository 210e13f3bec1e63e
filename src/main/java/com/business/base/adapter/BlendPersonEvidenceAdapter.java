package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.R;
import com.business.base.SeverConfig;
import com.business.base.response.RoleEvidence;
import com.business.utils.FileUtil;

import java.util.ArrayList;

/**
 * 当事人证据列表（嵌在 PersonAdapter 每个当事人卡片里）：图片、录音、视频三种行，
 * 显示与查看方式同 BlendEvidenceAdapter（公共证据），回调带当事人证据 RoleEvidence。
 * 未上传的证据显示“上传”；已上传、语音识别未成功的主观意愿视频（ZGYY）显示“重新识别”。
 */
public class BlendPersonEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<RoleEvidence> roleEvidences = new ArrayList<>();
    private String type;//解密类型，0视频，1图片，2录音
    private String intentionState;//当事人主观意愿识别状态，"3" 识别成功
    private final static int ITEM_RECORDING = 1;
    private final static int ITEM_PICTION = 2;
    private final static int ITEM_VIDEO = 3;


    public BlendPersonEvidenceAdapter(Context context, String intentionState) {
        mContext = context;
        this.intentionState = intentionState;
    }

    public void setData(ArrayList<RoleEvidence> data) {
        roleEvidences.clear();
        roleEvidences.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return roleEvidences.get(position).getPartorType().contains("PZ") ? ITEM_PICTION :
                "LY".equals(roleEvidences.get(position).getPartorType())?ITEM_RECORDING:ITEM_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_PICTION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture, parent, false);
            holder = new PictureHolderView(view);
        } else if (viewType == ITEM_RECORDING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recording, parent, false);
            holder = new RecordingViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vedio, parent, false);
            holder = new VedioViewHolder(view);
        }
        return holder;
    }


    //显示得图片有缩略图就显示缩略图没有就获取解密图片显示
    private void showPic(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getEfFilepath() != null) {
            //加解密文件
            String filename = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //解密文件夹
            String path = SeverConfig.IMAGE_decpath + filename;
            //解密原图路径
            String testpath = path.substring(0, path.lastIndexOf("."));
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                    //显示文件夹第一张图片
                    ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.ic_image_48)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((PictureHolderView) holder).im_pic);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_image_48)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((PictureHolderView) holder).im_pic);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.ic_image_48)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((PictureHolderView) holder).im_pic);
        }
    }

    //显示非加密图片
    private void showNoEncPic(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath() != null && !"".equals(roleEvidence.getFilepath())) {
            //加解密文件
            String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            //解密文件夹
            String path = SeverConfig.IMAGE_decpath + filename;
            //解密原图路径
            String testpath = path.substring(0, path.lastIndexOf("."));
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                    //显示文件夹第一张图片
                    ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.ic_image_48)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((PictureHolderView) holder).im_pic);
                }
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.ic_image_48)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((PictureHolderView) holder).im_pic);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.ic_image_48)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(((PictureHolderView) holder).im_pic);
        }
    }

    //显示加密视频
    private void showVedio(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getEfFilepath() != null) {
            //加解密文件
            String filename = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //解密文件夹
            String path = SeverConfig.Dec_FILE + filename;
            if (FileUtil.fileisDownload(path)) {
                //显示文件夹第一帧的视频
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.video_normal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.video_normal)
                        .into(((VedioViewHolder) holder).im_vedio);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.video_normal)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.video_normal)
                    .into(((VedioViewHolder) holder).im_vedio);
        }
    }

    //显示非加密视频
    private void showNoEncVedio(RoleEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        if (roleEvidence.getFilepath() != null) {
            //加解密文件
            String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
            //下载文件夹
            String path = SeverConfig.FILE_DOWNLOAD + filename;
            if (FileUtil.fileisDownload(path)) {
                //显示文件夹第一帧的视频
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.video_normal)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.video_normal)
                        .into(((VedioViewHolder) holder).im_vedio);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.video_normal)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.video_normal)
                    .into(((VedioViewHolder) holder).im_vedio);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PictureHolderView) {
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.VISIBLE);
                ((PictureHolderView) holder).tv_upload.setText("上传");
            }
            //证据名称
            ((PictureHolderView) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime() != null) {
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCreateTime()));
            } else {
                //拍照时间
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCrttime()));
            }
            //证据图片
            if (roleEvidence.getEfFilepath() != null) {
                if (roleEvidence.getLocalFile() != null) {
                    int point = roleEvidence.getLocalFile().lastIndexOf('/');
                    String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                    String path = SeverConfig.IMAGE_decpath + filename_path;
                    //解密原图路径
                    String testpath = path.substring(0, path.lastIndexOf("."));
                    if (FileUtil.fileisDownload(testpath)) {
                        if (FileUtil.fileExist(testpath)) {
                            //显示文件夹第一张图片
                            ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                        } else {
                            showPic(roleEvidence, holder);
                        }
                    } else {
                        showPic(roleEvidence, holder);
                    }
                } else {
                    showPic(roleEvidence, holder);
                }
            } else {
                if (roleEvidence.getLocalFile() != null) {
                    int point = roleEvidence.getLocalFile().lastIndexOf('/');
                    String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                    String path = SeverConfig.IMAGE_decpath + filename_path;
                    //解密原图路径
                    String testpath = path.substring(0, path.lastIndexOf("."));
                    if (FileUtil.fileisDownload(testpath)) {
                        if (FileUtil.fileExist(testpath)) {
                            //显示文件夹第一张图片
                            ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                        } else {
                            showNoEncPic(roleEvidence, holder);
                        }
                    } else {
                        showNoEncPic(roleEvidence, holder);
                    }
                } else {
                    showNoEncPic(roleEvidence, holder);
                }
            }
            //预览图片
            ((PictureHolderView) holder).im_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "1";
                    RoleEvidence roleEvidence = roleEvidences.get(position);
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            int point = roleEvidence.getLocalFile().lastIndexOf('/');
                            String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                            String path = SeverConfig.IMAGE_decpath + filename_path;
                            //解密原图路径
                            String testpath = path.substring(0, path.lastIndexOf("."));
                            if (FileUtil.fileisDownload(testpath)) {
                                if (FileUtil.fileExist(testpath)) {
                                    FileUtil.checkPhotoExists(mContext, testpath);
                                } else if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                                    FileUtil.checkPhoto(mContext, roleEvidence.getLocalFile());
                                } else {
                                    dellPic(roleEvidence);
                                }
                            } else {
                                if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                                    FileUtil.checkPhoto(mContext, roleEvidence.getLocalFile());
                                } else {
                                    dellPic(roleEvidence);
                                }
                            }
                        } else {
                            dellPic(roleEvidence);
                        }
                    } else {
                        if (roleEvidence.getLocalFile() != null) {
                            int point = roleEvidence.getLocalFile().lastIndexOf('/');
                            String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                            String path = SeverConfig.IMAGE_decpath + filename_path;
                            //解密原图路径
                            String testpath = path.substring(0, path.lastIndexOf("."));
                            if (FileUtil.fileisDownload(testpath)) {
                                if (FileUtil.fileExist(testpath)) {
                                    FileUtil.checkPhotoExists(mContext, testpath);
                                } else if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                                    FileUtil.checkPhoto(mContext, roleEvidence.getLocalFile());
                                } else {
                                    dellNoEncPic(roleEvidence);
                                }
                            } else {
                                if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                                    FileUtil.checkPhoto(mContext, roleEvidence.getLocalFile());
                                } else {
                                    dellNoEncPic(roleEvidence);
                                }
                            }
                        } else {
                            dellNoEncPic(roleEvidence);
                        }
                    }
                }
            });
            if (mListener != null) {
                //点击上传
                ((PictureHolderView) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence, "1");
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                //长按
                ((PictureHolderView) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongPersonClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        } else if (holder instanceof RecordingViewHolder) {
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
                ((RecordingViewHolder) holder).tv_upload.setText("上传");
            }
            //    录音得名称
            ((RecordingViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            //录音开始时间
            if (roleEvidence.getCreateTime() != null) {
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCreateTime()));
            } else {
                ((RecordingViewHolder) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getCrttime()));
            }
            //录音的总时间长
            if (roleEvidence.getDuration().contains(":")) {
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time), roleEvidence.getDuration()));
            } else {
                ((RecordingViewHolder) holder).tv_total_time.setText(String.format(mContext.getString(R.string.record_time), ShowTime(Integer.parseInt(roleEvidence.getDuration()))));
            }
            //播放录音
            ((RecordingViewHolder) holder).im_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "2";
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playMusic(roleEvidence.getLocalFile(), mContext);
                            } else {
                                int point = roleEvidence.getLocalFile().lastIndexOf('/');
                                String effilename = roleEvidence.getLocalFile().substring(point + 1);
                                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + effilename)) {
                                    FileUtil.playMusic(SeverConfig.Dec_FILE + effilename, mContext);
                                } else {
                                    dellAudio(roleEvidence);
                                }
                            }
                        } else {
                            dellAudio(roleEvidence);
                        }
                    } else {
                        RoleEvidence roleEvidence1 = roleEvidences.get(position);
                        if (roleEvidence1.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence1.getLocalFile())) {
                                FileUtil.playMusic(roleEvidence1.getLocalFile(), mContext);
                            } else {
                                dellNoEncAudio(roleEvidence1);
                            }
                        } else {
                            dellNoEncAudio(roleEvidence1);
                        }
                    }
                }
            });
            if (mListener != null) {
                //点击上传
                ((RecordingViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence, "1");
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                //长按
                ((RecordingViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongPersonClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        } else {
            final RoleEvidence roleEvidence = roleEvidences.get(position);
            //已上传的主观意愿视频，语音识别没有成功时可以重新识别
            final boolean isRecognize = roleEvidence.getId() != 0 && "ZGYY".equals(roleEvidence.getPartorType())
                    && !"3".equals(intentionState);
            if (isRecognize) {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
                ((VedioViewHolder) holder).tv_upload.setText("重新识别");
            } else if (roleEvidence.getId() != 0) {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
                ((VedioViewHolder) holder).tv_upload.setText("上传");
            }
            //证据名称
            ((VedioViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            if (roleEvidence.getCreateTime() != null) {
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCreateTime()));
            } else {//拍摄视频时间
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCrttime()));
            }
            //证据视频
            if (roleEvidence.getEfFilepath() != null) {
                if (roleEvidence.getLocalFile() != null) {
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        //显示文件夹第一帧的视频
                        ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                    } else {
                        int point = roleEvidence.getLocalFile().lastIndexOf('/');
                        String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                        String path = SeverConfig.Dec_FILE + filename_path;
                        if (FileUtil.fileisDownload(path)) {
                            //显示文件夹第一帧的视频
                            ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
                        } else {
                            showVedio(roleEvidence, holder);
                        }
                    }
                } else {
                    showVedio(roleEvidence, holder);
                }
            } else {
                if (roleEvidence.getLocalFile() != null) {
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        //显示文件夹第一帧的视频
                        ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                    } else {
                        showNoEncVedio(roleEvidence, holder);
                    }
                } else {
                    showNoEncVedio(roleEvidence, holder);
                }
            }
            //播放视频
            ((VedioViewHolder) holder).im_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    type = "0";
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playVideo(mContext, roleEvidence.getLocalFile());
                            } else {
                                int point = roleEvidence.getLocalFile().lastIndexOf('/');
                                String effilename = roleEvidence.getLocalFile().substring(point + 1);
                                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + effilename)) {
                                    FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + effilename);
                                } else {
                                    dellVideo(roleEvidence);
                                }
                            }
                        } else {
                            dellVideo(roleEvidence);
                        }
                    } else {
                        RoleEvidence roleEvidence1 = roleEvidences.get(position);
                        if (roleEvidence1.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence1.getLocalFile())) {
                                FileUtil.playVideo(mContext, roleEvidence1.getLocalFile());
                            } else {
                                dellNoEncVedio(roleEvidence1);
                            }
                        } else {
                            dellNoEncVedio(roleEvidence1);
                        }
                    }
                }
            });
            if (mListener != null) {
                //点击上传
                ((VedioViewHolder) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence, isRecognize ? "2" : "1");
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                //长按
                ((VedioViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongPersonClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        }
    }


    /**
     * 返回时间总的总秒数
     */
    private int totalTime(String time) {
        int result;
        if (time.contains(":")) {
            String[] st = time.split(":");
            int st_m = Integer.valueOf(st[0]) * 60;
            int st_s = Integer.valueOf(st[1]);
            result = st_m + st_s;
        } else {
            result = Integer.parseInt(time);
        }
        return result;
    }

    //非加密录音
    private void dellNoEncAudio(RoleEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playMusic(down_filename, mContext);
        } else {
            if (onDownEvidenceListener != null) {
                onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "2", false,roleEvidence.getEfKeyEnc());
            }
        }
    }

    //非加密视频
    private void dellNoEncVedio(RoleEvidence roleEvidence) {
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playVideo(mContext, down_filename);
        } else {
            if (onDownEvidenceListener != null) {
                onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), down_file, "0", false,roleEvidence.getEfKeyEnc());
            }
        }
    }

    //非加密图片
    private void dellNoEncPic(RoleEvidence roleEvidence) {
        //加解密文件
        String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        //解密文件夹
        String down_filename = SeverConfig.IMAGE_decpath + filename;
        //解密原图路径
        String down_filenamedec = down_filename.substring(0, down_filename.lastIndexOf("."));
        if (FileUtil.fileisDownload(down_filenamedec)) {
            if (FileUtil.fileExist(down_filenamedec)) {
                FileUtil.checkPhotoExists(mContext, down_filenamedec);
            } else if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                FileUtil.checkPhoto(mContext, SeverConfig.FILE_DOWNLOAD + filename);
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), filename, "1", false,roleEvidence.getEfKeyEnc());
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                FileUtil.checkPhoto(mContext, SeverConfig.FILE_DOWNLOAD + filename);
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), filename, "1", false,roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    //视频播放
    private void dellVideo(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有加密文件
            if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "0");
                }
            } else {//没有加密文件
                String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
                //是否有解密文件
                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                    FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + downfile);
                } else {//没有解密文件
                    //是否有下载得加密文件
                    if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                        if (onDecEvidenceListener != null) {
                            onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + downfile, "0");
                        }
                    } else {//没有下载得加密文件
                        if (onDownEvidenceListener != null) {
                            onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "0", true,roleEvidence.getEfKeyEnc());
                        }
                    }
                }
            }
        } else {
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //是否有解密文件
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + downfile);
            } else {//没有解密文件
                //是否有下载得加密文件
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecEvidenceListener != null) {
                        onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + downfile, "0");
                    }
                } else {//没有下载得加密文件
                    if (onDownEvidenceListener != null) {
                        onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "0", true,roleEvidence.getEfKeyEnc());
                    }
                }
            }
        }
    }

    //音频播放
    private void dellAudio(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有加密文件
            if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "2");
                }
            } else {//没有加密文件
                String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
                //是否有解密文件
                if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                    FileUtil.playMusic(SeverConfig.Dec_FILE + downfile, mContext);
                } else {//没有解密文件
                    //是否有下载得加密文件
                    if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                        if (onDecEvidenceListener != null) {
                            onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + downfile, "2");
                        }
                    } else {//没有下载得加密文件
                        if (onDownEvidenceListener != null) {
                            onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "2", true,roleEvidence.getEfKeyEnc());
                        }
                    }
                }
            }
        } else {
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //是否有解密文件
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playMusic(SeverConfig.Dec_FILE + downfile, mContext);
            } else {//没有解密文件
                //是否有下载得加密文件
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecEvidenceListener != null) {
                        onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + downfile, "2");
                    }
                } else {//没有下载得加密文件
                    if (onDownEvidenceListener != null) {
                        onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), downfile, "2", true,roleEvidence.getEfKeyEnc());
                    }
                }
            }
        }
    }


    //图片
    private void dellPic(RoleEvidence roleEvidence) {
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有解密文件
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + localEncfile)) {//有解密文件
                FileUtil.checkPhoto(mContext, SeverConfig.Dec_FILE + localEncfile);
            } else {//没有解密文件,判断是否有加密文件
                if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                    if (onDecEvidenceListener != null) {
                        onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "1");
                    }
                } else {//没有加密文件，重新生成解密或者加密文件
                    dellDec(roleEvidence);
                }
            }
        } else {
            dellDec(roleEvidence);
        }
    }

    private void dellDec(RoleEvidence roleEvidence) {
        //加解密文件
        String filename = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
        //解密文件夹
        String downfileEnc = SeverConfig.IMAGE_decpath + filename;
        //解密原图路径
        String downfileEncs = downfileEnc.substring(0, downfileEnc.lastIndexOf("."));
        if (FileUtil.fileisDownload(downfileEncs)) {
            if (FileUtil.fileExist(downfileEncs)) {
                FileUtil.checkPhotoExists(mContext, downfileEncs);
            } else if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + filename)) {
                //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                FileUtil.checkPhoto(mContext, SeverConfig.Dec_FILE + filename);
            } else if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + filename, "1");
                }
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), filename, "1", true,roleEvidence.getEfKeyEnc());
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.OnDecPersonEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + filename, "1");
                }
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.OnDownLoadClick(roleEvidence.getId(), filename, "1", true,roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    public String ShowTime(int time) {
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    public int getItemCount() {
        return roleEvidences.size();
    }

    public class RecordingViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView im_action;
        private TextView tv_total_time;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private View item_evidence;


        public RecordingViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.image_1);
            im_action = itemView.findViewById(R.id.im_action);
            tv_total_time = itemView.findViewById(R.id.tv_total_time);
            tv_shoot_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }

    public class PictureHolderView extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView im_pic;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private View item_evidence;


        public PictureHolderView(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.image_1);
            im_pic = itemView.findViewById(R.id.im_pic);
            tv_shoot_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }

    public class VedioViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView im_vedio;
        private ImageView im_play;
        private TextView tv_show_time;
        private TextView tv_upload;
        private View item_evidence;


        public VedioViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.image_1);
            im_vedio = itemView.findViewById(R.id.im_vedio);
            im_play = itemView.findViewById(R.id.im_play);
            tv_show_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }


    private OnUpLoadPersonEvidenceListener mListener;
    private OnDecPersonEvidenceListener onDecEvidenceListener;
    private OnLongClickPersonListener onLongClickEvidenceListener;
    private OnDownLoadPersonEvidenceListener onDownEvidenceListener;

    public interface OnUpLoadPersonEvidenceListener {
        /*点击提交证据：evidenceType "1" 上传本地证据，"2" 主观意愿视频重新做语音识别*/
        void UpLoadClick(RoleEvidence evidence, String evidenceType);
    }

    public void setUpLoadPersonEvidenceListener(OnUpLoadPersonEvidenceListener loadEvidenceListener) {
        mListener = loadEvidenceListener;
    }

    public interface OnDecPersonEvidenceListener {
        /*点击显示证据：skey 加密的对称密钥，effilepath 加密文件完整路径，type 0视频 1图片 2录音*/
        void OnDecPersonEvidenceClick(String skey, String effilepath, String type);
    }

    public void setOnDecPersonEvidenceListener(OnDecPersonEvidenceListener listener) {
        onDecEvidenceListener = listener;
    }

    public interface OnLongClickPersonListener {
        /*长按证据*/
        void OnLongPersonClick(RoleEvidence evidence);
    }

    public void setOnLongClickPersonListener(OnLongClickPersonListener listener) {
        onLongClickEvidenceListener = listener;
    }

    public interface OnDownLoadPersonEvidenceListener {
        /*下载证据：path 为服务器路径去掉开头的“/”并把“/”换成“_”后的文件名，isEnc 是否加密文件*/
        void OnDownLoadClick(Long id, String path, String type, boolean isEnc, String sskey);
    }

    public void setOnDownLoadListener(OnDownLoadPersonEvidenceListener listener) {
        onDownEvidenceListener = listener;
    }
}
