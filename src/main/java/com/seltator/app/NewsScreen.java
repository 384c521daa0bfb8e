/*
 * Opens a tabbed news reader with five category pages and a shaking gift box that leads to the
 * login screen. onCreate builds the page list, gives it to a pager adapter, sets that adapter on
 * the ViewPager and then links the tab strip to the pager, so tab titles and swipes stay in step.
 */
package com.seltator.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.news.BusinessNewsFragment;
import app.news.HealthNewsFragment;
import app.news.ScienceNewsFragment;
import app.news.SportsNewsFragment;
import app.news.TechnologyNewsFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class NewsScreen extends AppCompatActivity {



    public SmartTabLayout tabLayout;
    public ImageView giftBoxImage;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_screen);

        tabLayout= (SmartTabLayout) findViewById(R.id.viewpagertab);
        giftBoxImage = (ImageView) findViewById(R.id.giftbox);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each entry is a tab title plus a fragment class that the adapter instantiates, so the
        // order of the add calls is the tab order, with Tech first.
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(this);

        pages.add( "Tech", TechnologyNewsFragment.class);
        pages.add( "Health", HealthNewsFragment.class);
        pages.add( "Science", ScienceNewsFragment.class);
        pages.add( "Business", BusinessNewsFragment.class);
        pages.add( "Sports", SportsNewsFragment.class);


        FragmentPagerItemAdapter adapter1 = new FragmentPagerItemAdapter(fragmentManager, pages.create());

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter1);
        // Must come after setAdapter, since the tab strip reads its titles from the pager's
        // adapter.
        tabLayout.setViewPager(viewPager);

        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // The shake plays as defined in R.anim.shake; any repeat comes from that resource.
        giftBoxImage.startAnimation(shakeAnimation);

        giftBoxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewsScreen.this, LoginScreen.class));
            }
        });
    }
}
