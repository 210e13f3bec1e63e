/*
 * Shows the candidates registered for one role of one module and lets the admin add, edit and
 * delete them and set the role's intention text. The module id and role name come from the
 * launching intent and the uid from shared preferences; all three go into every list and intention
 * request. Three presenters share this activity as their view. The list presenter refills
 * candidates, which the adapter reads directly, while the delete and intention presenters report
 * back through the progress HUD and toasts. The list is reloaded in onResume and after each
 * successful delete.
 */
package com.lordevik.admin.activity.moduleRole;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.business.base.response.BaseResponse;
import com.business.view.swipeback.SwipeBackActivity;
import com.lordevik.admin.activity.addRoleCandidate.AddRoleCandidateActivity;
import com.lordevik.admin.activity.moduleRole.contract.DelRoleCandidateContract;
import com.lordevik.admin.activity.moduleRole.contract.RoleCandidateListContract;
import com.lordevik.admin.activity.moduleRole.presente.DelRoleCandidatePresenter;
import com.lordevik.admin.activity.moduleRole.presente.RoleCandidateListPresenter;
import com.lordevik.admin.setRoleIntention.contract.RoleIntentionContract;
import com.lordevik.admin.setRoleIntention.presenter.RoleIntentionPresenter;
import com.lordevik.base.requestBean.DelRoleCandidateRequest;
import com.lordevik.base.requestBean.RoleIntentionRequest;
import com.lordevik.base.requestBean.RoleCandidateListRequest;
import com.lordevik.base.responseBean.RoleCandidate;
import com.lordevik.base.responseBean.RoleCandidateListResponse;
import com.lordevik.utils.ErrorUtils;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.TitleBar;
import com.topca.lordevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员首页角色卡片的入口: 某模块某角色的候选自然人列表.
 * 点"添加"进 AddRoleCandidateActivity 新增, 点条目进其编辑模式, 长按删除; "设置意愿"设该角色的意愿文本.
 */
public class ModuleRoleManageActivity extends SwipeBackActivity implements RoleCandidateListContract.View,
        DelRoleCandidateContract.View, RoleIntentionContract.View {

    /**
     * Read from the intent with default 0; identifies the module in every request this screen
     * sends.
     */
    private int customerModelId;
    private String roleName;
    /**
     * Parsed from the stored uid string, so a numeric uid must already be saved when this screen
     * opens; an empty or non-numeric value makes parseInt throw.
     */
    private int uid;
    private RoleCandidateListPresenter listPresenter;
    private DelRoleCandidatePresenter delPresenter;
    private RoleIntentionPresenter intentionPresenter;
    private SVProgressHUD mSVProgressHUD;
    private TextView tv_role_empty;
    /**
     * The single list the adapter reads; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<RoleCandidate> candidates = new ArrayList<>();
    private CandidateAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_role_manage_layout);
        customerModelId = getIntent().getIntExtra("customerModelId", 0);
        roleName = getIntent().getStringExtra("roleName");
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(roleName + "管理");
        tv_role_empty = (TextView) findViewById(R.id.tv_role_empty);
        Button btn_add = (Button) findViewById(R.id.btn_add_candidate);
        // Title and button both reuse roleName: for a role A the button reads 添加A and the title
        // A管理. A missing roleName extra shows up as the text null.
        btn_add.setText("添加" + roleName);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode passes the module id and role name; the item click below passes a
                // roleCandidate instead.
                Intent intent = new Intent(ModuleRoleManageActivity.this, AddRoleCandidateActivity.class);
                // AddRoleCandidateActivity 用 getIntExtra 读取
                intent.putExtra("customerModelId", customerModelId);
                intent.putExtra("role", roleName);
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_role_candidate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new CandidateAdapter();
        recyclerView.setAdapter(adapter);
        mSVProgressHUD = new SVProgressHUD(this);
        // Created after the adapter and HUD because their callbacks use both.
        listPresenter = new RoleCandidateListPresenter(this);
        delPresenter = new DelRoleCandidatePresenter(this);
        intentionPresenter = new RoleIntentionPresenter(this);
        findViewById(R.id.btn_set_intention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askIntention();
            }
        });
    }

    /** 设置本角色的意愿文本 (业务员办理时由该角色宣读). */
    private void askIntention() {
        // Built in code as the dialog's only content; its text is read only when the positive
        // button is pressed.
        final EditText input = new EditText(this);
        input.setHint("意愿内容");
        new AlertDialog.Builder(this)
                .setTitle("设置" + roleName + "意愿")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Blank or whitespace-only input shows a toast, and the dialog still
                        // closes without sending a request.
                        if (text.isEmpty()) {
                            Toast.makeText(ModuleRoleManageActivity.this, "请输入意愿内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mSVProgressHUD.showWithStatus("设置中...");
                        // Sends the module id, trimmed text, role name and uid; the HUD shown
                        // above is dismissed in either callback.
                        intentionPresenter.setRoleIntention(new RoleIntentionRequest(customerModelId, text, roleName, uid));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void setRoleIntentionSuccess(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // retCode 0 means success; any other code shows the server's own message.
        Toast.makeText(this, response.getRetCode() == 0 ? "设置成功" : response.getRetMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRoleIntentionFailure(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从添加/编辑页返回时重新加载
        listPresenter.getRoleCandidateList(new RoleCandidateListRequest(customerModelId, 1, roleName, 100, uid));
    }

    @Override
    public void getRoleCandidateListSuccess(RoleCandidateListResponse response) {
        // Cleared first so a reload replaces the rows rather than appending to them; a null data
        // list leaves the list empty and shows the empty hint.
        candidates.clear();
        if (response.getData() != null) {
            candidates.addAll(response.getData());
        }
        adapter.notifyDataSetChanged();
        tv_role_empty.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRoleCandidateListFailure(Throwable e) {
        // On failure the previously loaded rows stay on screen.
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown on long press; only a confirmed choice sends the delete, keyed by the candidate id.
     */
    private void confirmDelete(final RoleCandidate candidate) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定删除" + candidate.getName() + "吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSVProgressHUD.showWithStatus("删除中...");
                        delPresenter.delRoleCandidate(new DelRoleCandidateRequest(candidate.getId()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void delRoleCandidateSuccess(BaseResponse response) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        // Only retCode 0 counts as deleted and triggers a reload with the same arguments as
        // onResume. Otherwise the server message is shown and the list is left as is.
        if (response.getRetCode() == 0) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            listPresenter.getRoleCandidateList(new RoleCandidateListRequest(customerModelId, 1, roleName, 100, uid));
        } else {
            Toast.makeText(this, response.getRetMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void delRoleCandidateFailure(Throwable e) {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads candidates from the outer activity directly, so notifyDataSetChanged must follow any
     * change to that list.
     */
    private class CandidateAdapter extends RecyclerView.Adapter<CandidateAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the platform two-line item: text1 holds the name and text2 the mobile number.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final RoleCandidate candidate = candidates.get(position);
            holder.name.setText(candidate.getName());
            // A null mobile shows as empty text instead of the word null.
            holder.info.setText(candidate.getMobile() == null ? "" : candidate.getMobile());
            // Listeners are set on every bind because holders are reused for other positions; each
            // one closes over the candidate at the current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ModuleRoleManageActivity.this, AddRoleCandidateActivity.class);
                    // Passing the candidate opens AddRoleCandidateActivity in edit mode; putExtra
                    // accepts it because RoleCandidate is serializable or parcelable.
                    intent.putExtra("roleCandidate", candidate);
                    startActivity(intent);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDelete(candidate);
                    // Returning true consumes the long press, so it does not also fire the click.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return candidates.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;
            TextView info;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(android.R.id.text1);
                info = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
