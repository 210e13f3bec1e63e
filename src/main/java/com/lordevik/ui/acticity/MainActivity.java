/*
 * Hosts five tab screens in one container and switches between them by hiding and showing
 * fragments, not replacing them. onCreate prepares the window, binds views, reads the starting tab
 * from the "index" extra and hands off to initWidget, which reuses any fragments restored by tag
 * and wires the tab buttons before menuselect shows the chosen tab. Fragments are created lazily
 * on first selection and kept alive afterwards. The back key is intercepted so that two presses
 * within two seconds send the user to the home screen. onArticleSelected lets a fragment jump
 * straight to the evidence tab.
 */
package com.lordevik.ui.acticity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.lordevik.notarization.enterpriseCenter.EnterpriseCenterFragment;
import com.lordevik.notarization.home.HomeFragment;
import com.lordevik.notarization.personnelManagement.widget.PersonnelManagementFragment;
import com.lordevik.ui.fragment.EvidenceFragment;
import com.lordevik.ui.fragment.NewBidFragment;
import com.lordevik.utils.SharedPreferencesUtils;
import com.lordevik.view.MenuTabButton;
import com.topca.lordevik.R;

public class MainActivity extends AppCompatActivity implements MenuTabButton.OnMenuTabClickListener,OnHeadlineSelectedListener {

    HomeFragment homeFragment;
    NewBidFragment newBidFragment;
    PersonnelManagementFragment personnelManagementFragment;
    EnterpriseCenterFragment enterpriseCenterFragment;
    private int temp;
    public static Fragment[] fragments = new Fragment[5];
    @BindView(R.id.menu_home) MenuTabButton home;
    @BindView(R.id.menu_evidence) MenuTabButton evidence;
    @BindView(R.id.menu_bid) MenuTabButton bid;
    @BindView(R.id.menu_personnel_management) MenuTabButton personnel_management;
    @BindView(R.id.menu_enterprise_center) MenuTabButton enterprise_center;
    @BindView(R.id.content_main) FrameLayout content_main;
    /**
     * Replaced in initWidget by the bound buttons; until then it holds only nulls.
     */
    private MenuTabButton[] menuTabButtons = new MenuTabButton[5];
    /**
     * Position in this array is the tab index used everywhere: 0 home, 1 evidence, 2 bid, 3
     * personnel, 4 enterprise; its length bounds the loops over menuTabButtons.
     */
    private int[] menu_ids = new int[] {R.id.menu_home, R.id.menu_evidence, R.id.menu_bid, R.id.menu_personnel_management, R.id.menu_enterprise_center};

    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    EvidenceFragment evidenceFragment;
    /**
     * Argument for EvidenceFragment.newInstance; stays 0 unless onArticleSelected sets it to 2
     * before the evidence fragment is first created.
     */
    int type = 0;
    /**
     * Tab to open at start; an out-of-range value such as 7 matches no tab, so every button is
     * unselected and every fragment stays hidden.
     */
    int index = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // setStatusBarColor exists only from API 21, and the status bar colour takes effect only
        // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue_text_color));
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index",0);

        // Both flags are written as true on every creation of this screen, including recreation
        // after a configuration change.
        SharedPreferencesUtils.setParam(this, "autoLogin", true);
        SharedPreferencesUtils.setParam(this, "beforeLogout", true);


        initWidget();
    }

    public void initWidget() {
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the added fragments.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        evidenceFragment = (EvidenceFragment) fragmentManager.findFragmentByTag("evidence");
        newBidFragment = (NewBidFragment) fragmentManager.findFragmentByTag("bid");
        personnelManagementFragment = (PersonnelManagementFragment) fragmentManager.findFragmentByTag("personnel");
        enterpriseCenterFragment = (EnterpriseCenterFragment) fragmentManager.findFragmentByTag("enterprise");
        // Built after ButterKnife.bind, since the button fields are null before it; the order must
        // match menu_ids so that index i selects the same tab in both arrays.
        menuTabButtons = new MenuTabButton[] {home, evidence, bid, personnel_management, enterprise_center};
        for (int i = 0; i < menu_ids.length; i++) {
            // Every button reports clicks to onMenuTabClick, which simply re-runs menuselect.
            menuTabButtons[i].setOnMenuTabClickListener(this);
        }
        menuselect(index);
    }

    //菜单切换
    private void menuselect(int temp) {
        // A transaction can be committed only once, so each switch starts a new one.
        ft = fragmentManager.beginTransaction();
        // Hiding every existing fragment first means only the selected one is visible after
        // commit; fragments never created are still null and are skipped.
        hideFragment(ft);

        for (int i = 0; i < menu_ids.length; i++) {
            // For example temp = 3: buttons 0, 1, 2 and 4 are unselected, and the personnel
            // fragment is added on its first visit or shown on later ones.
            if (i == temp) {
                menuTabButtons[i].setSelected();
                if (i == 0) {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        // The tag must match the findFragmentByTag lookup in initWidget, otherwise
                        // a recreated activity would add a second copy on top of the restored one.
                        ft.add(R.id.content_main, homeFragment, "home");
                    }
                    else {
                        ft.show(homeFragment);
                    }
                }
                if (i == 1) {
                    if (evidenceFragment == null) {
                        // type is read only here at creation; once the fragment exists, later
                        // values reach it only through setType.
                        evidenceFragment = EvidenceFragment.newInstance(type);
                        ft.add(R.id.content_main, evidenceFragment, "evidence");
                    }
                    else {
                        ft.show(evidenceFragment);
                    }
                }
                if (i == 2) {
                    if (newBidFragment == null) {
                        newBidFragment = new NewBidFragment();
                        ft.add(R.id.content_main, newBidFragment, "bid");
                    }
                    else {
                        ft.show(newBidFragment);
                    }
                }
                if (i == 3) {
                    if (personnelManagementFragment == null) {
                        personnelManagementFragment = new PersonnelManagementFragment();
                        ft.add(R.id.content_main, personnelManagementFragment, "personnel");
                    }
                    else {
                        ft.show(personnelManagementFragment);
                    }
                }
                if (i == 4) {
                    if (enterpriseCenterFragment == null) {
                        enterpriseCenterFragment = new EnterpriseCenterFragment();
                        ft.add(R.id.content_main, enterpriseCenterFragment, "enterprise");
                    }
                    else {
                        ft.show(enterpriseCenterFragment);
                    }
                }
            }
            else {
                menuTabButtons[i].setUnSelected();
            }
        }
        // The hides, adds and shows above take effect together when the transaction runs.
        ft.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (evidenceFragment != null) {
            transaction.hide(evidenceFragment);
        }
        if (newBidFragment != null) {
            transaction.hide(newBidFragment);
        }
        if (personnelManagementFragment != null) {
            transaction.hide(personnelManagementFragment);
        }
        if (enterpriseCenterFragment != null) {
            transaction.hide(enterpriseCenterFragment);
        }
    }

    @Override public void onMenuTabClick(MenuTabButton menuTabButton, int index) {
        menuselect(index);
    }

    /**
     * Both the down and the up events of the back key are consumed, so the default back behaviour
     * never finishes this activity.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        boolean b;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                openQiutDialog();
            }
            b = true;
        }
        else {
            b = super.dispatchKeyEvent(event);
        }
        return b;
    }

    /**
     * Time of the last back press that showed the prompt; it starts at 0, so the first press
     * always shows it.
     */
    long mExitTime;

    private void openQiutDialog() {

        PackageManager mPm = getPackageManager();
        // Resolves whichever activity handles the home intent on this device.
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo ri = mPm.resolveActivity(selector, 0);
        // Example: a press at t=10000 ms shows the toast and stores 10000; a press at 11500 is
        // within 2000 ms and goes home; a press at 13000 would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        }
        else {
            ActivityInfo ai = ri.activityInfo;
            // Launching the home activity moves this app to the background instead of finishing
            // it, so its task and fragments stay alive.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(intent);
        }
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK lets the home activity start in its own task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing or forbidden target is reported with a toast instead of crashing the app.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onArticleSelected(int position) {
        // Switches to the evidence tab and opens its tab 2, whether the fragment is new or shown
        // again.
        type = 2;
        menuselect(1);
        // menuselect(1) has just assigned evidenceFragment, so it is not null here; if it was
        // created in that call, type 2 already went into newInstance as well.
        evidenceFragment.setType(type);
    }
}
