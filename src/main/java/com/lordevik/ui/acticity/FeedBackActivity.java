package com.lordevik.ui.acticity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.base.requestBean.FeedbackNoFileRequest;
import com.business.base.response.BaseResponse;
import com.lordevik.ui.contractview.FeedBackContract;
import com.lordevik.ui.presenter.FeedBackFilePresenter;
import com.lordevik.ui.presenter.FeedBackPresenter;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈: 文字 + 最多 6 张图片. 无图片时走 fb/crtFeedbackNoFile, 有图片时走 fb/crtFeedback
 * (文件参数 uploadFile1..uploadFile6, 没有的传 null).
 * 绑定字段为 public: center.FeedBackActivity 继承本类并有自己的 ViewBinding.
 */
public class FeedBackActivity extends SwipeBackActivity implements FeedBackContract.View {
    private static final int MAX_PICTURES = 6;
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.content_main)
    public LinearLayout content_main;
    @BindView(R.id.content_et)
    public EditText content_et;
    @BindView(R.id.submit)
    public Button submit_btn;
    @BindView(R.id.gridView)
    public GridView gridView;

    private List<File> pictures = new ArrayList<>();
    private PictureAdapter adapter;
    private FeedBackPresenter feedBackPresenter;
    private FeedBackFilePresenter feedBackFilePresenter;
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_layout);
        ButterKnife.bind(this);
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("意见反馈");
        mSVProgressHUD = new SVProgressHUD(this);
        feedBackPresenter = new FeedBackPresenter(this);
        feedBackFilePresenter = new FeedBackFilePresenter(this);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == pictures.size()) {
                    // 最后一格是"添加图片"
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                } else {
                    // 点已选图片即删除
                    pictures.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = content_et.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        long uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        mSVProgressHUD.showWithStatus("提交中...");
        if (pictures.isEmpty()) {
            feedBackPresenter.feedBack(new FeedbackNoFileRequest(uid, content));
        } else {
            MultipartBody.Part[] parts = new MultipartBody.Part[MAX_PICTURES];
            for (int i = 0; i < pictures.size(); i++) {
                File file = pictures.get(i);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                parts[i] = MultipartBody.Part.createFormData("uploadFile" + (i + 1), file.getName(), body);
            }
            feedBackFilePresenter.feedBack(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], uid, content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                pictures.add(file);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 选中的图片复制到缓存目录, 上传时按文件发送.
     */
    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void feedBackResult(BaseResponse baseResponse) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        if (baseResponse.getRetCode() == 0) {
            Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
            for (File file : pictures) {
                file.delete();
            }
            finish();
        } else {
            Toast.makeText(this, baseResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void feedBackFail(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * 已选图片 + 末尾一格"添加" (满 6 张时不显示).
     */
    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size() < MAX_PICTURES ? pictures.size() + 1 : MAX_PICTURES;
        }

        @Override
        public Object getItem(int position) {
            return position < pictures.size() ? pictures.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(FeedBackActivity.this);
                int size = (int) (90 * getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (position < pictures.size()) {
                Glide.with(FeedBackActivity.this).load(pictures.get(position)).into(imageView);
            } else {
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }
}
