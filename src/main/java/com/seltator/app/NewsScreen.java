package com.seltator.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import p.b.k.l;
import p.l.a.j;

import app.news.BusinessNewsFragment;
import app.news.HealthNewsFragment;
import app.news.ScienceNewsFragment;
import app.news.SportsNewsFragment;
import app.news.TechnologyNewsFragment;
import r1.i.a.d.b.b;
import r1.i.a.d.b.c;

/**
 * Tabbed news list with five category fragments, plus a shaking gift box that opens LoginScreen.
 */
public class NewsScreen extends l {



    public SmartTabLayout tabLayout;
    public ImageView giftBoxImage;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_screen);

        tabLayout= (SmartTabLayout) findViewById(R.id.viewpagertab);
        giftBoxImage = (ImageView) findViewById(R.id.giftbox);

        j fragmentManager = g();

        c.a pages = c.a(this);

        // Tabs appear in the order the pages are added: Tech first, Sports last.
        pages.a( "Tech", TechnologyNewsFragment.class);
        pages.a( "Health", HealthNewsFragment.class);
        pages.a( "Science", ScienceNewsFragment.class);
        pages.a( "Business", BusinessNewsFragment.class);
        pages.a( "Sports", SportsNewsFragment.class);


        b adapter1 = new b(fragmentManager, pages.a);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter1);
        // The adapter has to be on the ViewPager before setViewPager, because the tab strip builds
        // its tabs from that adapter.
        tabLayout.setViewPager(viewPager);

        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        giftBoxImage.startAnimation(shakeAnimation);

        giftBoxImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewsScreen.this, LoginScreen.class));
            }
        });
    }
}
