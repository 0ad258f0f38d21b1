/*
 * Main screen with five bottom tabs: home, information, live, messages and mine. init builds all
 * five tab fragments once and adds only home. A tap hides the visible fragment and then shows or
 * adds the chosen one, so each tab keeps its state across switches; lastFragment records which
 * fragment is visible. Each tap also repaints the tab bar so that only the chosen tab uses its
 * selected icon and the primary color. Pressing back twice within 2000 ms exits the process.
 */
package com.syvavel.student.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.fragment.HomeFragment;
import com.syvavel.student.fragment.InformationFragment;
import com.syvavel.student.fragment.LiveFragment;
import com.syvavel.student.fragment.MineFragment;
import com.syvavel.student.utils.L;
import com.syvavel.student.utils.ToastUtils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;

public class MainActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.home_img)
    ImageView homeImg;
    @BindView(R.id.home_txt)
    TextView homeTxt;
    @BindView(R.id.information_img)
    ImageView informationImg;
    @BindView(R.id.information_txt)
    TextView informationTxt;
    @BindView(R.id.live_img)
    ImageView liveImg;
    @BindView(R.id.live_txt)
    TextView liveTxt;
    @BindView(R.id.message_img)
    ImageView messageImg;
    @BindView(R.id.message_txt)
    TextView messageTxt;
    @BindView(R.id.mine_img)
    ImageView mineImg;
    @BindView(R.id.mine_txt)
    TextView mineTxt;

    /**
     * The fragment now visible in the content container; switchFragment hides it before it shows
     * another one.
     */
    private Fragment lastFragment;
    private HomeFragment homeFragment;
    private InformationFragment informationFragment;
    private LiveFragment liveFragment;
    private MineFragment mineFragment;
    private RecentContactsFragment recentContactsFragment;
    /**
     * Time in ms of the last back press that showed the exit prompt; 0 means no press yet.
     */
    private long firstTime = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onEvent() {
        // the token itself is a credential and is not written to the log
        L.e("1111111111", getString("im_token") == null ? "im_token missing" : "im_token present");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any tab tap, since onViewClicked passes the fragment fields built here
        // to switchFragment.
        initFragment();
    }

    /**
     * Wired through MainActivity_ViewBinding, which wraps each tab's listener in a debouncing
     * listener.
     */
    @OnClick({R.id.home, R.id.information, R.id.live, R.id.message, R.id.mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each case swaps the content first and then repaints the tab bar.
            case R.id.home:
                switchFragment(homeFragment);
                selectHome();
                break;
            case R.id.information:
                switchFragment(informationFragment);
                selectInformation();
                break;
            case R.id.live:
                switchFragment(liveFragment);
                selectLive();
                break;
            case R.id.message:
                switchFragment(recentContactsFragment);
                selectMessage();
                break;
            case R.id.mine:
                switchFragment(mineFragment);
                selectMine();
                break;
        }
    }

    /**
     * All five tab fragments are created once here, but only home is added at start; the others
     * are added on first selection. Pages restored after a recreation are removed first, so they
     * do not stay under the new ones.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only fragments placed in the content container are removed; other fragments this manager
        // holds are kept.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content) {
                transaction.remove(fragment);
            }
        }
        // Committed before home is added, so the removal is queued ahead of the add and runs
        // first.
        transaction.commit();
        homeFragment = new HomeFragment();
        informationFragment = new InformationFragment();
        liveFragment = new LiveFragment();
        recentContactsFragment = new RecentContactsFragment();
        mineFragment = new MineFragment();
        setDefaultFragment(homeFragment);
    }

    /**
     * Adds without hiding anything, so it suits only the first fragment. It also sets
     * lastFragment, so the first switch hides this fragment.
     */
    public void setDefaultFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        lastFragment = fragment;
    }

    public void switchFragment(Fragment fragment) {
        // Tapping the tab that is already shown does nothing.
        if (lastFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first visit to a tab adds its fragment; later visits only show it, so its views
            // stay. E.g. home→live→home: live is added and home hidden, then live is hidden and
            // home shown again.
            if (!fragment.isAdded()) {
                transaction.hide(lastFragment).add(R.id.content, fragment).commit();
            } else {
                transaction.hide(lastFragment).show(fragment).commit();
            }
            lastFragment = fragment;
        }
    }

    /**
     * Unlike switchFragment, replace removes every fragment in the container, hidden tabs
     * included, and leaves lastFragment as it was.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Taken before the key check, but used only for back.
        long secondTime = System.currentTimeMillis();
        // Back is consumed in every case, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. presses at t=1000 and t=2500 ms differ by 1500, which is under 2000, so the app
            // exits. At t=1000 and t=3500 the second press shows the prompt again and restarts the
            // window. The first press always prompts, because firstTime starts at 0.
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                ToastUtils.ToastInfo("再按一次返回键退出");
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Each select method sets all five tabs, so the old highlight is cleared whichever tab held it
     * before.
     */
    private void selectHome() {
        homeImg.setImageResource(R.mipmap.home_select);
        homeTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        informationImg.setImageResource(R.mipmap.information_unselect);
        informationTxt.setTextColor(getResources().getColor(R.color.textBlack));
        liveImg.setImageResource(R.mipmap.live_unselect);
        liveTxt.setTextColor(getResources().getColor(R.color.textBlack));
        messageImg.setImageResource(R.mipmap.message_unselect);
        messageTxt.setTextColor(getResources().getColor(R.color.textBlack));
        mineImg.setImageResource(R.mipmap.mine_unselect);
        mineTxt.setTextColor(getResources().getColor(R.color.textBlack));
    }

    private void selectInformation() {
        homeImg.setImageResource(R.mipmap.home_unselect);
        homeTxt.setTextColor(getResources().getColor(R.color.textBlack));
        informationImg.setImageResource(R.mipmap.information_select);
        informationTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        liveImg.setImageResource(R.mipmap.live_unselect);
        liveTxt.setTextColor(getResources().getColor(R.color.textBlack));
        messageImg.setImageResource(R.mipmap.message_unselect);
        messageTxt.setTextColor(getResources().getColor(R.color.textBlack));
        mineImg.setImageResource(R.mipmap.mine_unselect);
        mineTxt.setTextColor(getResources().getColor(R.color.textBlack));
    }

    /**
     * Same pattern with live highlighted; its selected icon is named live_selected, unlike the
     * _select names used by the other tabs.
     */
    private void selectLive() {
        homeImg.setImageResource(R.mipmap.home_unselect);
        homeTxt.setTextColor(getResources().getColor(R.color.textBlack));
        informationImg.setImageResource(R.mipmap.information_unselect);
        informationTxt.setTextColor(getResources().getColor(R.color.textBlack));
        liveImg.setImageResource(R.mipmap.live_selected);
        liveTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        messageImg.setImageResource(R.mipmap.message_unselect);
        messageTxt.setTextColor(getResources().getColor(R.color.textBlack));
        mineImg.setImageResource(R.mipmap.mine_unselect);
        mineTxt.setTextColor(getResources().getColor(R.color.textBlack));
    }

    private void selectMessage() {
        homeImg.setImageResource(R.mipmap.home_unselect);
        homeTxt.setTextColor(getResources().getColor(R.color.textBlack));
        informationImg.setImageResource(R.mipmap.information_unselect);
        informationTxt.setTextColor(getResources().getColor(R.color.textBlack));
        liveImg.setImageResource(R.mipmap.live_unselect);
        liveTxt.setTextColor(getResources().getColor(R.color.textBlack));
        messageImg.setImageResource(R.mipmap.message_select);
        messageTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        mineImg.setImageResource(R.mipmap.mine_unselect);
        mineTxt.setTextColor(getResources().getColor(R.color.textBlack));
    }

    private void selectMine() {
        homeImg.setImageResource(R.mipmap.home_unselect);
        homeTxt.setTextColor(getResources().getColor(R.color.textBlack));
        informationImg.setImageResource(R.mipmap.information_unselect);
        informationTxt.setTextColor(getResources().getColor(R.color.textBlack));
        liveImg.setImageResource(R.mipmap.live_unselect);
        liveTxt.setTextColor(getResources().getColor(R.color.textBlack));
        messageImg.setImageResource(R.mipmap.message_unselect);
        messageTxt.setTextColor(getResources().getColor(R.color.textBlack));
        mineImg.setImageResource(R.mipmap.mine_select);
        mineTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

}
