/*
 * Shows a paged, searchable list of personnel grouped under the letters A–Z and "#", with an index
 * side bar for jumping between groups. Every fetch goes through the presenter with the current
 * keyword, page number, a page size of 10 and the uid from shared preferences. showList is the
 * callback: it appends the returned records to datas, regroups all of them into personnels and
 * gives that list to the adapter. Pull-to-refresh, typing in the search field and the search
 * button all set page to 1, clear both lists and request the first page. Scrolling onto the footer
 * requests the next page, and tapping an entry opens EditorialStaffActivity for it.
 */
package com.lordevik.notarization.personnelManagement.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.layoutManager.WrapContentLinearLayoutManager;
import com.lordevik.base.requestBean.PersonnalListRequest;
import com.lordevik.base.responseBean.PersonnalListResponse;
import com.lordevik.notarization.editorialStaff.EditorialStaffActivity;
import com.lordevik.notarization.personnelManagement.PersonnalManagementContract;
import com.lordevik.notarization.personnelManagement.PersonnalManagementPersenter;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.waveSide.CharacterParser;
import com.lordevik.waveSide.Contact;
import com.lordevik.waveSide.Personnel;
import com.lordevik.waveSide.PersonnelAdapter;
import com.business.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;

public class PersonnelManagementFragment extends Fragment implements PersonnalManagementContract.View,View.OnClickListener, PersonnelAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.topca.lordevik.R.id.index_et)
    EditText index_et;

    @BindView(com.topca.lordevik.R.id.sr_ly)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.topca.lordevik.R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(com.topca.lordevik.R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.add)
    ImageView add_img;
    @BindView(com.topca.lordevik.R.id.serch)
    Button serch;
    private CharacterParser characterParser;
    private LinearLayoutManager manager;
    private ArrayList<Contact> contacts = new ArrayList<>();
    private ArrayList<PersonnalListResponse.Data> datas = new ArrayList<>();
    private ArrayList<Personnel> personnels = new ArrayList<>();
    /**
     * onScrolled records the last visible position, and when scrolling stops on the final adapter
     * item while the footer shows, the page after the last full one is requested with the current
     * keyword; e.g. 10 entries plus a footer give a count of 11, so last visible 10 triggers it.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVsisibleItem;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if(newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVsisibleItem + 1 == personnelAdapter.getItemCount()
                    && personnelAdapter.isShowFooter()){
                request=new PersonnalListRequest(keyword,page,10,uid);
                persenter.getPersonnalList(request);
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Pull-to-refresh is enabled only while the first child's top is at or below 0,
            // meaning the list is scrolled to its top; an empty list counts as at the top.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                            0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }
    };

    private PersonnelAdapter personnelAdapter;
    //A-Z sidebar
    public static String[] indexLetters = {
            "A","B","C","D","E","F","G","H","I","J","K","L","M","N",
            "O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    private PersonnalListRequest request;
    private String keyword = "";
    /**
     * Holds the next page to request: 1 after any reset, raised in showList only after a full
     * page.
     */
    int page;
    long uid;
    /*presenter*/
    PersonnalManagementPersenter persenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        persenter=new PersonnalManagementPersenter(this);
        // The stored uid must be a numeric string, otherwise parseLong throws
        // NumberFormatException.
        uid= Long.parseLong(SharedPreferencesUtils.getParam(getActivity(), "uid", "").toString());
        characterParser =CharacterParser.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Panning keeps the window size fixed when the keyboard opens instead of resizing the
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view=inflater.inflate(com.topca.lordevik.R.layout.personnel_management_fragment,container,false);
        ButterKnife.bind(this,view);
        initView();
        // onRefresh needs the adapter created in initView and the presenter from onCreate, so this
        // call must come after both.
        onRefresh();
        return view;
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Stays disabled until onScrolled sees the list at its top.
        swipeRefreshLayout.setEnabled(false);
        add_img.setOnClickListener(this);
        personnelAdapter=new PersonnelAdapter(getContext());
        manager=new WrapContentLinearLayoutManager(getActivity());
        serch.setOnClickListener(this);
        rvContacts.setLayoutManager(manager);
        rvContacts.setAdapter(personnelAdapter);
        rvContacts.addOnScrollListener(mOnScrollListener);
        index_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("T",s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TC",s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches reset paging and fetch page 1 and differ only in the keyword, so
                // clearing the field falls back to the full list; each text change sends a new
                // request.
                if (!"".equals(s.toString())){
                    String data=index_et.getText().toString();
                    page=1;
                    if(datas!=null||personnels!=null){
                        datas.clear();
                        personnels.clear();
                        personnelAdapter.notifyDataSetChanged();
                    }
                    keyword=data;
                    request=new PersonnalListRequest(data,page,10,uid);
                    persenter.getPersonnalList(request);
                }else {
                    page=1;
                    if(datas!=null||personnels!=null){
                        datas.clear();
                        personnels.clear();
                        personnelAdapter.notifyDataSetChanged();
                    }
                    keyword="";
                    request=new PersonnalListRequest("",page,10,uid);
                    persenter.getPersonnalList(request);
                }

            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // personnels is ordered by letter, so the first match is the top of that group; a
                // letter with no entries scrolls nowhere.
                for (int i = 0; i < personnels.size(); i++) {
                    if (personnels.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
       personnelAdapter.setOnItemClickListener(this);
    }


    /**
     * Rebuilds personnels from all accumulated datas: for each of the 27 letters in order it scans
     * every record, so the output is grouped A to Z then "#", each group keeping the order of
     * datas.
     */
    private void setPersonal() {
        personnels.clear();
        for (int i = 0; i < indexLetters.length; i++) {
            for (int j = 0; j < datas.size(); j++) {
                // The user name is preferred and the name is the fallback; characterParser turns
                // it into the spelling whose first character picks the group.
                String pinyin = null;
                if(datas.get(j).getUserName()!=null){
                    pinyin= characterParser.getSelling(datas.get(j).getUserName());
                }else {
                    pinyin= characterParser.getSelling(datas.get(j).getName());
                }


                if(!TextUtils.isEmpty(pinyin)){
                    // For example a spelling "zhang" gives "Z" and is added when i reaches 25.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if(indexLetters[i].equals(sortString)){
                        Personnel personnel=new Personnel(indexLetters[i],datas.get(j));
                        personnels.add(personnel);
                    }else if(indexLetters[i].equals("#")&&Character.isDigit(pinyin.charAt(0))){
                        Personnel  personnel=new Personnel(indexLetters[26],datas.get(j));
                        personnels.add(personnel);
                    }
                }

            }
        }
    }
    @Override
    public void showList(PersonnalListResponse personnalListResponse) {
        // datas keeps growing across pages and setPersonal regroups the whole set, so the adapter
        // always gets the complete list rather than just the new page.
        personnelAdapter.isShowFooter(true);
        datas.addAll(personnalListResponse.getDatas());
        // A page with fewer than 10 records is taken as the last one; exactly 10 means more may
        // follow, e.g. 10 records move page from 1 to 2, while 4 records hide the footer and leave
        // page unchanged.
        boolean ismore=personnalListResponse.getDatas().size()<10?false:true;
        if (ismore){
            if(page==1){
                setPersonal();
                personnelAdapter.setData(personnels);
            }else {
                if(datas.size()==0||datas==null){
                    personnelAdapter.isShowFooter(false);
                }
                personnelAdapter.isShowFooter(true);
                personnelAdapter.setNomore(false);
                setPersonal();
                personnelAdapter.setData(personnels);
            }
            page++;
            swipeRefreshLayout.setRefreshing(false);
        }else {
            // Hiding the footer also stops the scroll listener from requesting further pages.
            personnelAdapter.isShowFooter(false);
            personnelAdapter.setNomore(true);
            if(page==1){
                setPersonal();
                personnelAdapter.setData(personnels);
            }else {
                setPersonal();
                personnelAdapter.setData(personnels);
                swipeRefreshLayout.setRefreshing(false);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showFail(Throwable throwable) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add:
                // authCode "2" or "4", or resultCode "3", lets the user open AddSalesManActivity;
                // anything else shows a long toast that the company certification is incomplete.
                if("2".equals(SharedPreferencesUtils.getParam(getActivity(),"authCode",""))||"4".equals(SharedPreferencesUtils.getParam(getActivity(), "authCode", ""))){
                    Intent intent=new Intent(getActivity(), AddSalesManActivity.class);
                    startActivity(intent);
                }else if("3".equals(SharedPreferencesUtils.getParam(getActivity(), "resultCode", ""))){
                     Intent intent=new Intent(getActivity(),AddSalesManActivity.class);
                      startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"您的企业认证未完成,暂不能办理相关业务",Toast.LENGTH_LONG).show();
                }
                break;
            case com.topca.lordevik.R.id.serch:
                String data=index_et.getText().toString();
                 // Unlike the text watcher, the search button does nothing when the field is
                 // empty.
                 if(!"".equals(data)) {
                     page = 1;
                     if (datas != null || personnels != null) {
                         datas.clear();
                         personnels.clear();
                         personnelAdapter.notifyDataSetChanged();
                     }
                     keyword = data;
                     request = new PersonnalListRequest(data, page, 10, uid);
                     persenter.getPersonnalList(request);
                 }

                break;
            default:break;
        }

    }

    /*interface*/
    @Override
    public void onItemClick(View view, Personnel personnel) {
        Intent intent=new Intent(getActivity(),EditorialStaffActivity.class);
        // The selected record's bmid is passed under the "bmid" extra.
        intent.putExtra("bmid",personnel.getData().getBmid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The keyword is reset to empty whatever the search field currently holds, so a refresh
        // always reloads the unfiltered first page.
        page=1;
        if(datas!=null||personnels!=null){
            datas.clear();
            personnels.clear();
            personnelAdapter.notifyDataSetChanged();
        }
        keyword="";
        request=new PersonnalListRequest("",page,10,uid);
        persenter.getPersonnalList(request);
        }


}
