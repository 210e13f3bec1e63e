/*
 * Hosts the salesman home screen, with four menu tabs that switch between four fragments in one
 * container. onCreate reads a start tab index and an evidence type from the intent, binds the
 * views and shows that tab. Each tab switch runs one fragment transaction that hides every
 * existing fragment and then adds or shows the chosen one. Fragments are looked up by class-name
 * tag, so ones restored by the FragmentManager are reused. The back key needs a second press
 * within two seconds, and then sends the app to the home screen instead of finishing it.
 */
package com.lordevik.salesMan;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.imp.OnHeadlineSelectedListener;
import com.lordevik.notarization.newbiddingManager.NewBidFragment;
import com.lordevik.ui.fragment.EvidenceFragment;
import com.lordevik.salesMan.home.SalesManHomeFragment;
import com.lordevik.salesMan.personCenter.PersonCerterFragment;
import com.lordevik.view.MenuTabButton;
import com.topca.lordevik.R;

public class SalesmanHomeActivity extends AppCompatActivity implements MenuTabButton.OnMenuTabClickListener,OnHeadlineSelectedListener {

    @BindView(R.id.menu_home)
    MenuTabButton home;
    @BindView(R.id.menu_evidence)
    MenuTabButton evidence;
    @BindView(R.id.menu_bid)
    MenuTabButton bid;
    @BindView(R.id.menu_me)
    MenuTabButton me;
    @BindView(R.id.content_main)
    FrameLayout content_main;

    private SalesManHomeFragment salesManHomeFragment;
    private EvidenceFragment evidenceFragment;
    private NewBidFragment newBidFragment;
    private PersonCerterFragment personCerterFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    /**
     * Replaced in initWidget with the bound buttons in the same order as menu_ids, so tab index i
     * maps to menu_ids[i].
     */
    private MenuTabButton[] menuTabButtons = new MenuTabButton[4];
    /**
     * Only its length (4) bounds the loops over the tabs.
     */
    private int[] menu_ids = {R.id.menu_home, R.id.menu_evidence, R.id.menu_bid, R.id.menu_me};
    /**
     * Tab shown at start: 0 home, 1 evidence, 2 bid, 3 me.
     */
    int index;
    /**
     * Evidence type passed to EvidenceFragment.newInstance when that fragment is first created. It
     * is set to 2 by onArticleSelected.
     */
    int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from Lollipop on. The draw flag is needed for the color to
        // apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }

        setContentView(R.layout.salesman_index_layout);
        ButterKnife.bind(this);
        // Both extras default to 0, so a plain launch opens the home tab.
        index = getIntent().getIntExtra("index", 0);
        type = getIntent().getIntExtra("type",0);
        initWidget();
    }

    /**
     * 控件初始化
     */
    public void initWidget() {
        // Reusing fragments already registered under their tags stops a recreated activity from
        // adding a second copy of each fragment.
        fragmentManager = getSupportFragmentManager();
        salesManHomeFragment = (SalesManHomeFragment) fragmentManager.findFragmentByTag(SalesManHomeFragment.class.getName());
        evidenceFragment = (EvidenceFragment) fragmentManager.findFragmentByTag(EvidenceFragment.class.getName());
        newBidFragment = (NewBidFragment) fragmentManager.findFragmentByTag(NewBidFragment.class.getName());
        personCerterFragment = (PersonCerterFragment) fragmentManager.findFragmentByTag(PersonCerterFragment.class.getName());
        // The buttons must be bound by ButterKnife before this line, because it reads the bound
        // fields.
        menuTabButtons = new MenuTabButton[]{home, evidence, bid, me};
        for (int i = 0; i < menu_ids.length; i++) {
            menuTabButtons[i].setOnMenuTabClickListener(this);
        }
        menuselect(index);
    }

    /**
     * 根据关键值显示相应的menuTab
     *
     * @param temp 选中的菜单下标
     */
    private void menuselect(int temp) {
        // Hiding every existing fragment first leaves the chosen one as the only one visible. For
        // example, temp 3 selects the "me" button, adds PersonCerterFragment on first use or shows
        // it after that, and unselects the other three. A temp outside 0..3 unselects all buttons
        // and leaves nothing visible.
        ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        for (int i = 0; i < menu_ids.length; i++) {
            if (i == temp) {
                menuTabButtons[i].setSelected();
                if (i == 0) {
                    if (null == salesManHomeFragment) {
                        salesManHomeFragment = new SalesManHomeFragment();
                        ft.add(R.id.content_main, salesManHomeFragment, SalesManHomeFragment.class.getName());
                    } else {
                        ft.show(salesManHomeFragment);
                    }
                }
                if (i == 1) {
                    if (null == evidenceFragment) {
                        // type is read when the evidence fragment is first created.
                        // onArticleSelected hands a later type to an existing fragment.
                        evidenceFragment = EvidenceFragment.newInstance(type);
                        ft.add(R.id.content_main, evidenceFragment, EvidenceFragment.class.getName());
                    } else {
                        ft.show(evidenceFragment);
                    }
                }
                if (i == 2) {
                    if (null == newBidFragment) {
                        newBidFragment = new NewBidFragment();
                        ft.add(R.id.content_main, newBidFragment, NewBidFragment.class.getName());
                    } else {
                        ft.show(newBidFragment);
                    }
                }
                if (i == 3) {
                    if (null == personCerterFragment) {
                        personCerterFragment = new PersonCerterFragment();
                        ft.add(R.id.content_main, personCerterFragment, PersonCerterFragment.class.getName());
                    } else {
                        ft.show(personCerterFragment);
                    }
                }
            } else {
                menuTabButtons[i].setUnSelected();
            }
        }
        // One commit per call applies all the hide, add and show steps together.
        ft.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (null != salesManHomeFragment) {
            transaction.hide(salesManHomeFragment);
        }
        if (null != evidenceFragment) {
            transaction.hide(evidenceFragment);
        }
        if (null != newBidFragment) {
            transaction.hide(newBidFragment);
        }
        if (null != personCerterFragment) {
            transaction.hide(personCerterFragment);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long mExitTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //双击返回键将程序置于后台
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                //下面是将程序置为后台运行的方法
                openQiutDialog();
            }
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void openQiutDialog(){
        //下面是将程序置为后台运行的方法
        PackageManager pm = getPackageManager();
        ResolveInfo homeInfo =
                pm.resolveActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME), 0);
        // For example, a press at t and another at t+1500 ms sends the app home. A second press at
        // t+2500 ms instead shows the toast again and resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(SalesmanHomeActivity.this, "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityInfo ai = homeInfo.activityInfo;
            Intent startIntent = new Intent(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Builds an explicit launch intent for the activity that resolved as the home screen.
            startIntent.setComponent(new ComponentName(ai.packageName,ai.name));
            startActivitySafely(startIntent);
        }
    }
    /**
     * NEW_TASK starts the home activity outside this app's task. A failed start shows only a
     * toast, and the app stays in front.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "null",
                    Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
           Toast.makeText(this, "null",
                    Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onMenuTabClick(MenuTabButton menuTabButton, int index) {
        // The index comes from the tapped button, and runs the same switch as the start tab.
        menuselect(index);

    }
    //跳转到证据列表
    @Override
    public void onArticleSelected(int position) {
        // position is ignored. The evidence fragment opens on tab 2, whether new or shown again.
        type = 2;
        menuselect(1);
        // menuselect(1) has just set evidenceFragment, so this call works on first open and on
        // later opens. A fragment created here gets type 2 both from newInstance and from this
        // call.
        evidenceFragment.setType(type);

    }
}
