/*
 * Decides which evidence-capture controls to show for the first unbound role. initVariables takes
 * that role's evidence list from Contacts.roles_unbind and sets one flag per evidence kind by
 * matching each name against three literal strings. initViews then makes the matching trigger
 * views visible, so it needs the flags to be set beforehand. Clicks are told apart by view id.
 */
package com.business.activity.addPersonEvidences;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.R;
import com.business.base.BaseActivity;
import com.business.base.Contacts;
import com.business.base.baseModule.Evidence;
import com.business.base.baseModule.Role;

import java.util.ArrayList;
import java.util.List;

public class AddPersonEvidenceActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_recording;
    private TextView tv_recorded;
    private TextView tv_record_time;
    private RecyclerView rv_records;
    private LinearLayout ly_pic;
    private TextView tv_live_pic;
    private TextView tv_pic_time;
    private RecyclerView rv_pics;
    private LinearLayout ly_video;
    private TextView tv_live_video;
    private TextView tv_video_time;
    private RecyclerView rv_videos;
    private TextView tv_recording;
    private TextView tv_sign_pic;
    private TextView tv_sign_video;
    private Button save;
    /**
     * Both lists start empty but are replaced in initVariables; roles then refers to the same list
     * object as Contacts.roles_unbind.
     */
    List<Role> roles = new ArrayList<>();
    List<Evidence> evidences = new ArrayList<>();
    /**
     * Each flag stays false unless an evidence name matches; a false flag leaves the matching view
     * at its layout visibility.
     */
    boolean isRecord = false;
    boolean isPic = false;
    boolean isVideo = false;

    @Override
    public int getLayoutId() {
        return R.layout.add_person_evidence;
    }

    @Override
    public void initVariables() {
        roles = Contacts.roles_unbind;
        // Only the first role is read, so roles_unbind must hold at least one role or get(0)
        // throws IndexOutOfBoundsException.
        evidences = roles.get(0).getEvidences();
        // Example: names 拍照 and 视频 set isPic and isVideo while isRecord stays false. A repeated
        // name just sets its flag again. A name matching none of the three, or a null name,
        // changes nothing, since equals is called on the literal.
        for (int i = 0; i < evidences.size(); i++) {
            if ("拍照".equals(evidences.get(i).getName())) {
                isPic = true;
            }else if ("录音".equals(evidences.get(i).getName())){
                isRecord = true;
            }
            else if ("视频".equals(evidences.get(i).getName())){
                isVideo = true;
            }
        }

    }

    @Override
    public void initViews() {
        ly_recording = findViewById(R.id.ly_recording);
        ly_pic = findViewById(R.id.ly_pic);
        ly_video = findViewById(R.id.ly_video);
        tv_recorded = findViewById(R.id.tv_recorded);
        tv_record_time = findViewById(R.id.tv_record_time);
        tv_live_pic = findViewById(R.id.tv_live_pic);
        tv_pic_time = findViewById(R.id.tv_pic_time);
        tv_live_video = findViewById(R.id.tv_live_video);
        tv_video_time = findViewById(R.id.tv_video_time);
        rv_records = findViewById(R.id.rv_records);
        rv_pics = findViewById(R.id.rv_pics);
        rv_videos = findViewById(R.id.rv_videos);
        tv_recording = findViewById(R.id.tv_recording);
        tv_sign_pic = findViewById(R.id.tv_sign_pic);
        tv_sign_video = findViewById(R.id.tv_sign_video);
        save = findViewById(R.id.save);
        if (isPic){
            tv_sign_pic.setVisibility(View.VISIBLE);
        }
        if (isRecord){
            tv_recording.setVisibility(View.VISIBLE);
        }
        if (isVideo){
            tv_sign_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_recording) {
        } else if (id == R.id.tv_sign_pic) {
        } else if (id == R.id.tv_sign_video) {
        } else if (id == R.id.save) {
        }
    }
}
