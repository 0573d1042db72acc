/*
 * Builds the four-tab main screen. Every tab fragment is added once and hidden. A tap on a
 * bottom-bar entry then hides the current fragment and shows the chosen one, so a tab's fragment
 * stays attached while hidden. fragments and tabIds are parallel by index, and currentTab holds
 * the shown index, starting at -1 for none.
 */
package internet.test.wangsu;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import internet.test.wangsu.base.BaseActivity;
import internet.test.wangsu.fragment.HomeFrament;
import internet.test.wangsu.fragment.SettingFragment;
import internet.test.wangsu.fragment.Tab2Frament;
import internet.test.wangsu.fragment.Tab4Fragment;

/**
 * Main screen: the four tabs, switched by the bottom bar; the speed test is shown first.
 */
public class MainActivity extends BaseActivity {
    /**
     * Same index order as tabIds; index 0 is the one shown first.
     */
    private final Fragment[] fragments = {new HomeFrament(), new Tab2Frament(), new Tab4Fragment(), new SettingFragment()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_tools, R.id.tab_quotes, R.id.tab_setting};
    private int currentTab = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.container, fragment).hide(fragment);
        }
        // commitNow attaches the fragments before showTab(0) runs its own transaction on them.
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
    }

    private void showTab(int tab) {
        // Tapping the tab already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, while currentTab is still -1.
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        transaction.show(fragments[tab]).commitNow();
        // Only the tapped entry is marked selected; for tab 2 that is tab_quotes, and the other
        // three are cleared.
        for (int i = 0; i < tabIds.length; i++) {
            View tabView = findViewById(tabIds[i]);
            tabView.setSelected(i == tab);
        }
        currentTab = tab;
    }
}
