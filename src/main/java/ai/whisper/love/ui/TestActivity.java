/*
 * Shows a tab strip bound to a ViewPager2 whose pages come from MainPagerAdapter.
 * TabLayoutMediator keeps tabs and pages in sync and labels each tab from its zero-based position,
 * so position 0 reads "Tab 1"; attach must follow setAdapter.
 */
package ai.whisper.love.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lychat.love.R;
import com.tormeria.MainPagerAdapter;

public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        TabLayout tabLayout= findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.view_pager);

        MainPagerAdapter adapter=new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout,viewPager,(tab,position)->{
            tab.setText("Tab " + (position + 1));
        }).attach();
    }
}
