/*
 * Shows a mixed list of evidence items as picture, recording or video rows in a RecyclerView. On
 * each tap it uses files found on disk to decide whether to show or play a local copy, or to pass
 * the item to a listener for decryption or download. setData fills the adapter's own list,
 * getItemViewType picks the row kind from each item's mattersType, and onBindViewHolder fills the
 * row, trying local files before the show* helpers for the thumbnail. Tap handlers try an ordered
 * chain of candidate paths under the SeverConfig folders and end in the dell* helpers, which show
 * or play a file or, when those listeners are set, call OnDecEvidenceListener or
 * OnDownEvidenceListener. The upload and long-press listeners are checked when a row is bound, so
 * they should be set before setData to reach every row.
 */
package com.business.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.R;
import com.business.base.SeverConfig;
import com.business.base.response.MattersEvidence;
import com.business.utils.FileUtil;

import java.util.ArrayList;

/**
 * Items live in mattersEvidences and are shown by three holder classes, one per row kind. The four
 * listener fields declared near the end are optional, and each callback is skipped while its field
 * is null.
 */
public class BlendEvidenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter owns this list: setData copies the caller's elements into it, so later changes
     * to the caller's list are not seen until setData is called again. Positions from RecyclerView
     * index into this list.
     */
    private ArrayList<MattersEvidence> mattersEvidences = new ArrayList<>();
    /**
     * Each tap handler overwrites it before dispatching, so it holds the kind of the most recently
     * tapped row.
     */
    private String type;//解密类型，0视频，1图片，2录音
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Any code
     * other than ITEM_PICTION or ITEM_RECORDING gets the video layout, so video is the default
     * kind.
     */
    private final static int ITEM_RECORDING = 1;
    private final static int ITEM_PICTION = 2;
    private final static int ITEM_VIDEO = 3;


    /**
     * The context is kept for inflating rows, reading format strings, Glide loads and the FileUtil
     * show and play calls.
     */
    public BlendEvidenceAdapter(Context context) {
        mContext = context;
    }

    /**
     * data must be non-null, because addAll is called on it. An empty list clears all rows.
     */
    public void setData(ArrayList<MattersEvidence> data) {
        mattersEvidences.clear();
        // Clearing and then adding replaces the whole content. notifyDataSetChanged then rebinds
        // every visible row, because no finer change events are sent.
        mattersEvidences.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The picture test uses contains, so any mattersType with "PZ" anywhere in it is a
        // picture. Recordings need exactly "LY", and anything else becomes a video row: "LY" gives
        // ITEM_RECORDING, "PZX" gives ITEM_PICTION and "XY" gives ITEM_VIDEO. mattersType must be
        // non-null, since contains is called on it directly.
        return mattersEvidences.get(position).getMattersType().contains("PZ") ? ITEM_PICTION :
                "LY".equals(mattersEvidences.get(position).getMattersType())?ITEM_RECORDING:ITEM_VIDEO;
    }

    /**
     * Each view type inflates its own layout with attachToRoot false, because RecyclerView
     * attaches the row itself. The holder class created here decides which branch of
     * onBindViewHolder runs, since binding tests the holder with instanceof rather than reading
     * the view type.
     */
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
    private void showPic(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        // Builds a flattened name from the encrypted path and looks it up under IMAGE_decpath. If
        // the path is null or either FileUtil check fails, the ic_image_48 placeholder is loaded
        // instead.
        if (roleEvidence.getEfFilepath() != null) {
            //加解密文件
            String filename = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //解密文件夹
            String path = SeverConfig.IMAGE_decpath + filename;
            //解密原图路径
            String testpath = path.substring(0, path.lastIndexOf("."));
            // Both FileUtil checks run on the same extension-less path. The bitmap from
            // getFristPhoto is set only when both pass; each failing branch loads the same
            // placeholder.
            if (FileUtil.fileisDownload(testpath)) {
                if (FileUtil.fileExist(testpath)) {
                    //显示文件夹第一张图片
                    ((PictureHolderView) holder).im_pic.setImageBitmap(FileUtil.getFristPhoto(testpath));
                } else {
                    // Loading into the view through Glide replaces whatever image a recycled row
                    // was showing.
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
    private void showNoEncPic(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        // Follows the same steps as showPic but works from the plain filepath. It also rejects an
        // empty path, which keeps substring(1) from throwing on "".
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
    private void showVedio(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        // Unlike the image helpers, video lookups keep the extension: the flattened name is
        // checked directly under Dec_FILE, and a hit is shown as the bitmap returned by
        // getVideoThumbnail.
        if (roleEvidence.getEfFilepath() != null) {
            //加解密文件
            String filename = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //解密文件夹
            String path = SeverConfig.Dec_FILE + filename;
            if (FileUtil.fileisDownload(path)) {
                //显示文件夹第一帧的视频
                ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(path));
            } else {
                // error() uses the same video_normal drawable, so the row shows that icon whether
                // the load succeeds or fails.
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
    private void showNoEncVedio(MattersEvidence roleEvidence, RecyclerView.ViewHolder holder) {
        // Plain videos are looked up under FILE_DOWNLOAD instead of Dec_FILE. filepath must be
        // non-empty here, since only null is checked before substring(1).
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
        // Dispatches on the holder class created in onCreateViewHolder. Each branch resets the
        // upload visibility, name, time and thumbnail or duration, so a recycled holder does not
        // show its previous item's values.
        if (holder instanceof PictureHolderView) {
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            // A non-zero id hides the upload label and id 0 shows it. Both branches are set
            // because holders are recycled and would otherwise keep the previous row's visibility.
            if (roleEvidence.getId() != 0) {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((PictureHolderView) holder).tv_upload.setVisibility(View.VISIBLE);
            }
            //证据名称
            ((PictureHolderView) holder).tv_name.setText(roleEvidence.getEvname());
            // createTime is used when present. Otherwise crttime is formatted with the same
            // takephoto_time string.
            if (roleEvidence.getCreateTime() != null) {
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCreateTime()));
            } else {
                //拍照时间
                ((PictureHolderView) holder).tv_shoot_time.setText(String.format(mContext.getString(R.string.takephoto_time), roleEvidence.getCrttime()));
            }
            //证据图片
            if (roleEvidence.getEfFilepath() != null) {
                // Tries the file named by localFile first. Its last path segment is looked up
                // under IMAGE_decpath with the extension removed, and showPic tries the name built
                // from the server path only if that lookup fails.
                if (roleEvidence.getLocalFile() != null) {
                    // With no '/', lastIndexOf gives -1 and substring(0) keeps the whole string.
                    // For "/sdcard/ev/IMG_1.jpg" the name is "IMG_1.jpg" and the checked path is
                    // IMAGE_decpath + "IMG_1".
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
                // Rows without an encrypted path get the same local-first lookup, then fall back
                // to showNoEncPic, which works from filepath.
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
                    MattersEvidence roleEvidence = mattersEvidences.get(position);
                    // Encrypted rows end in dellPic; plain rows in the else branch end in
                    // dellNoEncPic.
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            int point = roleEvidence.getLocalFile().lastIndexOf('/');
                            String filename_path = roleEvidence.getLocalFile().substring(point + 1);
                            String path = SeverConfig.IMAGE_decpath + filename_path;
                            //解密原图路径
                            String testpath = path.substring(0, path.lastIndexOf("."));
                            if (FileUtil.fileisDownload(testpath)) {
                                if (FileUtil.fileExist(testpath)) {
                                    // checkPhotoExists gets the extension-less path built above,
                                    // while the fallbacks pass the full localFile path to
                                    // checkPhoto.
                                    FileUtil.checkPhotoExists(mContext, testpath);
                                } else if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                    //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                                    FileUtil.checkPhoto(mContext, roleEvidence.getLocalFile());
                                } else {
                                    dellPic(roleEvidence);
                                }
                            } else {
                                // Even when the derived path is missing, an existing localFile is
                                // shown before any decrypt or download is requested.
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
            // The upload handler is attached only if a listener is set at bind time. It passes the
            // roleEvidence captured in this bind.
            if (mListener != null) {
                //点击上传
                ((PictureHolderView) holder).tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            // Returning true consumes the long press, so no click follows it. The inner null check
            // reads the field again at press time.
            if (onLongClickEvidenceListener != null) {
                //长按
                ((PictureHolderView) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        } else if (holder instanceof RecordingViewHolder) {
            // Recording row: the upload visibility, name and time are handled as for pictures,
            // plus a total-duration label and a play button instead of a thumbnail.
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((RecordingViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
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
                    // Encrypted recordings play localFile itself, then its last segment under
                    // Dec_FILE, and otherwise fall to dellAudio. Plain ones play localFile,
                    // otherwise dellNoEncAudio.
                    type = "2";
                    if (roleEvidence.getEfFilepath() != null) {
                        if (roleEvidence.getLocalFile() != null) {
                            if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                                FileUtil.playMusic(roleEvidence.getLocalFile(), mContext);
                            } else {
                                // Only the part after the last '/' is kept, so "/sdcard/rec/a.amr"
                                // is looked up as Dec_FILE + "a.amr".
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
                        // This branch reads the item again by bound position instead of using the
                        // captured roleEvidence; both are the same entry while the list is
                        // unchanged.
                        MattersEvidence roleEvidence1 = mattersEvidences.get(position);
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
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                //长按
                ((RecordingViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
                        }
                        return true;
                    }
                });
            }
        } else {
            // Video row, reached by any holder that is neither a picture nor a recording holder.
            // The thumbnail tries localFile, then its last segment under Dec_FILE, then showVedio
            // or showNoEncVedio.
            final MattersEvidence roleEvidence = mattersEvidences.get(position);
            if (roleEvidence.getId() != 0) {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.GONE);
            } else {
                ((VedioViewHolder) holder).tv_upload.setVisibility(View.VISIBLE);
            }
            //证据名称
            ((VedioViewHolder) holder).tv_name.setText(roleEvidence.getEvname());
            // As in the other rows, createTime takes precedence over crttime, here with the
            // shooting_time format.
            if (roleEvidence.getCreateTime() != null) {
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCreateTime()));
            } else {//拍摄视频时间
                ((VedioViewHolder) holder).tv_show_time.setText(String.format(mContext.getString(R.string.shooting_time), roleEvidence.getCrttime()));
            }
            //证据视频
            if (roleEvidence.getEfFilepath() != null) {
                if (roleEvidence.getLocalFile() != null) {
                    // A hit on localFile is shown as its frame, and no further lookup is made for
                    // this row.
                    if (FileUtil.fileisDownload(roleEvidence.getLocalFile())) {
                        //显示文件夹第一帧的视频
                        ((VedioViewHolder) holder).im_vedio.setImageBitmap(FileUtil.getVideoThumbnail(roleEvidence.getLocalFile()));
                    } else {
                        // Extracts the name after the last '/' and, unlike the picture lookup,
                        // keeps its extension when checking under Dec_FILE.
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
                // Plain videos skip the Dec_FILE step and go straight from localFile to
                // showNoEncVedio.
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
                    // Follows the same order as recording playback, ending in dellVideo for
                    // encrypted rows and dellNoEncVedio for plain ones. Each stage calls
                    // FileUtil.playVideo as soon as a file is found.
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
                        MattersEvidence roleEvidence1 = mattersEvidences.get(position);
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
                        mListener.UpLoadClick(roleEvidence);
                    }
                });
            }
            if (onLongClickEvidenceListener != null) {
                //长按
                ((VedioViewHolder) holder).item_evidence.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickEvidenceListener != null) {
                            onLongClickEvidenceListener.OnLongEvidenceClick(roleEvidence);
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
        // Converts "m:s" or plain seconds to total seconds: "3:07" gives 3*60+7 = 187 and "45"
        // gives 45. Only the first two ':' fields are read, and non-numeric parts throw
        // NumberFormatException.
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
    private void dellNoEncAudio(MattersEvidence roleEvidence) {
        // Plain recordings are found by their flattened filepath under FILE_DOWNLOAD, so
        // "/ev/r.amr" becomes "ev_r.amr". If absent, a download is requested with type "2" and
        // isEnc false, and the listener gets the flattened name, not a full path. filepath must be
        // non-null and non-empty.
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playMusic(down_filename, mContext);
        } else {
            if (onDownEvidenceListener != null) {
                onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), down_file, "2", false,roleEvidence.getEfKeyEnc());
            }
        }
    }

    //非加密视频
    private void dellNoEncVedio(MattersEvidence roleEvidence) {
        // Same steps as dellNoEncAudio, but with type "0" and playVideo.
        String down_file = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        String down_filename = SeverConfig.FILE_DOWNLOAD + down_file;
        if (FileUtil.fileisDownload(down_filename)) {
            FileUtil.playVideo(mContext, down_filename);
        } else {
            if (onDownEvidenceListener != null) {
                onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), down_file, "0", false,roleEvidence.getEfKeyEnc());
            }
        }
    }

    //非加密图片
    private void dellNoEncPic(MattersEvidence roleEvidence) {
        //加解密文件
        String filename = roleEvidence.getFilepath().substring(1).replaceAll("/", "_");
        //解密文件夹
        String down_filename = SeverConfig.IMAGE_decpath + filename;
        //解密原图路径
        String down_filenamedec = down_filename.substring(0, down_filename.lastIndexOf("."));
        // Tries the extension-less path under IMAGE_decpath (both FileUtil checks), then the full
        // flattened name under FILE_DOWNLOAD, then a download with type "1" and isEnc false. Both
        // outer branches end the same way once the first lookup fails.
        if (FileUtil.fileisDownload(down_filenamedec)) {
            if (FileUtil.fileExist(down_filenamedec)) {
                FileUtil.checkPhotoExists(mContext, down_filenamedec);
            } else if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                FileUtil.checkPhoto(mContext, SeverConfig.FILE_DOWNLOAD + filename);
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), filename, "1", false,roleEvidence.getEfKeyEnc());
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                //点击保全的图片时，缩略图找不到了，说明已删除,重新找原始的
                FileUtil.checkPhoto(mContext, SeverConfig.FILE_DOWNLOAD + filename);
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), filename, "1", false,roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    //视频播放
    private void dellVideo(MattersEvidence roleEvidence) {
        // Encrypted video: a local encrypted copy, named by localEfFile's last segment under
        // Enc_FILE, is sent for decryption first. Otherwise the flattened efFilepath name is tried
        // under Dec_FILE (play), then FILE_DOWNLOAD (decrypt), then a download with isEnc true.
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有加密文件
            if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                if (onDecEvidenceListener != null) {
                    // Decrypt requests carry a full path and the getEfKeyEnc key, while download
                    // requests further down carry only the flattened name.
                    onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "0");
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
                            onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "0");
                        }
                    } else {//没有下载得加密文件
                        if (onDownEvidenceListener != null) {
                            onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), downfile, "0", true,roleEvidence.getEfKeyEnc());
                        }
                    }
                }
            }
        } else {
            // Without localEfFile the Enc_FILE step is skipped and the chain starts at Dec_FILE.
            String downfile = roleEvidence.getEfFilepath().substring(1).replaceAll("/", "_");
            //是否有解密文件
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + downfile)) {
                FileUtil.playVideo(mContext, SeverConfig.Dec_FILE + downfile);
            } else {//没有解密文件
                //是否有下载得加密文件
                if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + downfile)) {
                    if (onDecEvidenceListener != null) {
                        onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "0");
                    }
                } else {//没有下载得加密文件
                    if (onDownEvidenceListener != null) {
                        onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), downfile, "0", true,roleEvidence.getEfKeyEnc());
                    }
                }
            }
        }
    }

    //音频播放
    private void dellAudio(MattersEvidence roleEvidence) {
        // Follows the same chain as dellVideo, with type "2" and playMusic for a decrypted file.
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有加密文件
            if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "2");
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
                            onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "2");
                        }
                    } else {//没有下载得加密文件
                        if (onDownEvidenceListener != null) {
                            onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), downfile, "2", true,roleEvidence.getEfKeyEnc());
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
                        onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + downfile, "2");
                    }
                } else {//没有下载得加密文件
                    if (onDownEvidenceListener != null) {
                        onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), downfile, "2", true,roleEvidence.getEfKeyEnc());
                    }
                }
            }
        }
    }


    //图片
    private void dellPic(MattersEvidence roleEvidence) {
        // Pictures check Dec_FILE before Enc_FILE, the reverse of dellVideo and dellAudio, and
        // both checks use localEfFile's last segment. When neither exists, or localEfFile is null,
        // dellDec rebuilds the lookup from efFilepath.
        if (roleEvidence.getLocalEfFile() != null) {
            int point1 = roleEvidence.getLocalEfFile().lastIndexOf('/');
            String localEncfile = roleEvidence.getLocalEfFile().substring(point1 + 1);
            //是否有解密文件
            if (FileUtil.fileisDownload(SeverConfig.Dec_FILE + localEncfile)) {//有解密文件
                FileUtil.checkPhoto(mContext, SeverConfig.Dec_FILE + localEncfile);
            } else {//没有解密文件,判断是否有加密文件
                if (FileUtil.fileisDownload(SeverConfig.Enc_FILE + localEncfile)) {//有加密文件
                    if (onDecEvidenceListener != null) {
                        onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.Enc_FILE + localEncfile, "1");
                    }
                } else {//没有加密文件，重新生成解密或者加密文件
                    dellDec(roleEvidence);
                }
            }
        } else {
            dellDec(roleEvidence);
        }
    }

    /**
     * Callers reach this only with a non-null efFilepath. Order: the extension-less path under
     * IMAGE_decpath, then the full flattened name under Dec_FILE (show), then under FILE_DOWNLOAD
     * (decrypt, type "1"), then a download with isEnc true. If the first check fails, the Dec_FILE
     * step is skipped.
     */
    private void dellDec(MattersEvidence roleEvidence) {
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
                    onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + filename, "1");
                }
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), filename, "1", true,roleEvidence.getEfKeyEnc());
                }
            }
        } else {
            if (FileUtil.fileisDownload(SeverConfig.FILE_DOWNLOAD + filename)) {
                if (onDecEvidenceListener != null) {
                    onDecEvidenceListener.DecEvidenceClick(roleEvidence.getEfKeyEnc(), SeverConfig.FILE_DOWNLOAD + filename, "1");
                }
            } else {
                if (onDownEvidenceListener != null) {
                    onDownEvidenceListener.DownLoadClick(roleEvidence.getId(), filename, "1", true,roleEvidence.getEfKeyEnc());
                }
            }
        }
    }

    /**
     * Formats seconds as two-digit minutes and seconds: 125 gives "02:05". Minutes are not folded
     * into hours, so 3725 gives "62:05".
     */
    public String ShowTime(int time) {
        int minute = time / 60;
        int hour = minute / 60;
        int second = time % 60;
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    public int getItemCount() {
        return mattersEvidences.size();
    }

    /**
     * Holds the recording row views. tv_name is looked up by R.id.image_1, and item_evidence must
     * be a LinearLayout in item_recording, or the assignment throws ClassCastException.
     */
    public class RecordingViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView im_action;
        private TextView tv_total_time;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private LinearLayout item_evidence;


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

    /**
     * Picture holder. Here item_evidence is a RelativeLayout, and im_pic receives both Glide loads
     * and directly set bitmaps.
     */
    public class PictureHolderView extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView im_pic;
        private TextView tv_shoot_time;
        private TextView tv_upload;
        private RelativeLayout item_evidence;


        public PictureHolderView(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.image_1);
            im_pic = itemView.findViewById(R.id.im_pic);
            tv_shoot_time = itemView.findViewById(R.id.tv_shoot_time);
            tv_upload = itemView.findViewById(R.id.tv_upload);
            item_evidence = itemView.findViewById(R.id.item_evidence);
        }
    }

    /**
     * Video holder. tv_show_time is bound to R.id.tv_shoot_time, the same id the other holders use
     * for their time label.
     */
    public class VedioViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView im_vedio;
        private ImageView im_play;
        private TextView tv_show_time;
        private TextView tv_upload;
        private RelativeLayout item_evidence;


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


    /**
     * Each field is set by its own setter. The upload and long-press listeners are first checked
     * at bind time; the decrypt and download listeners are read inside the dell and tap paths when
     * those run.
     */
    private OnUpLoadEvidenceListener mListener;
    private OnDecEvidenceListener onDecEvidenceListener;
    private OnLongClickEvidenceListener onLongClickEvidenceListener;
    private OnDownEvidenceListener onDownEvidenceListener;

    /**
     * Called with the row's item when its upload label is tapped. Only rows bound while a listener
     * was set have this handler.
     */
    public interface OnUpLoadEvidenceListener {
        /*点击提交证据*/
        void UpLoadClick(MattersEvidence evidence);
    }

    public void setUpLoadPersonEvidenceListener(OnUpLoadEvidenceListener loadEvidenceListener) {
        mListener = loadEvidenceListener;
    }

    /**
     * Receives the getEfKeyEnc key, a full path to an encrypted file under Enc_FILE or
     * FILE_DOWNLOAD, and the type "0", "1" or "2" for video, picture or recording.
     */
    public interface OnDecEvidenceListener {
        /*点击显示证据*/
        void DecEvidenceClick(String key, String filename, String type);
    }

    public void setDecEvidenceListener(OnDecEvidenceListener listener) {
        onDecEvidenceListener = listener;
    }

    public interface OnLongClickEvidenceListener {
        /*长按证据*/
        void OnLongEvidenceClick(MattersEvidence evidence);
    }

    public void setOnLongClickPersonListener(OnLongClickEvidenceListener listener) {
        onLongClickEvidenceListener = listener;
    }


    /**
     * Receives the item id, the flattened server-path name rather than a full path, the same type
     * codes, isEnc true for encrypted items and false for plain ones, and getEfKeyEnc as skey,
     * which plain items pass as well.
     */
    public interface OnDownEvidenceListener {
        /*下载证据*/
        void DownLoadClick(Long id, String filename, String type, boolean isEnc,String skey);
    }

    public void setOnDownEvidenceListener(OnDownEvidenceListener listener) {
        onDownEvidenceListener = listener;
    }
}
