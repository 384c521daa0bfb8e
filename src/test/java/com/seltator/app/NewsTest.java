/*
 * Checks the news reader for signed-out users. NewsScreen's pager holds five category tabs, and
 * the first tab's fragment loads articles into newsList. A row opens NewsDetails with the same
 * title, and the gift box leads to LoginScreen. The second test feeds reply texts straight into
 * the fragment's onTaskComplete to show that an unparsable reply and an error status both end in
 * the retry dialog.
 */
package com.seltator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import app.news.TechnologyNewsFragment;

/** The news reader for signed-out users. */
public class NewsTest extends AppTest {

    @Test
    public void tabsListArticlesAndARowOpensItsDetails() throws Exception {
        NewsScreen news = Robolectric.buildActivity(NewsScreen.class).setup().get();
        ViewPager pager = news.findViewById(R.id.viewpager);
        // There are five tabs, with Tech at index 0 and Sports at index 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Tech", pager.getAdapter().getPageTitle(0));
        assertEquals("Sports", pager.getAdapter().getPageTitle(4));

        TechnologyNewsFragment tech = (TechnologyNewsFragment) news.getSupportFragmentManager().getFragments().get(0);
        // Articles arrive asynchronously, so the test waits for both an adapter and laid-out rows
        // before reading the first row; this reply holds 2 articles.
        await(() -> tech.newsList.getAdapter() != null && tech.newsList.getChildCount() > 0);
        assertEquals(2, tech.newsList.getAdapter().getItemCount());
        TextView title = tech.newsList.getChildAt(0).findViewById(R.id.news_title);
        String firstTitle = title.getText().toString();

        tech.newsList.getChildAt(0).findViewById(R.id.news_card).performClick();
        Intent details = next(news);
        assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());

        NewsDetails detail = Robolectric.buildActivity(NewsDetails.class, details).setup().get();
        assertEquals(firstTitle, detail.titleView.getText().toString());
        assertTrue(detail.contentView.getText().length() > 0);
        // The ad container fills after setup, hence the wait, and the up item with
        // android.R.id.home finishes the details screen.
        await(() -> detail.adContainer.getChildCount() > 0);
        MenuItem up = new RoboMenuItem(android.R.id.home);
        detail.onOptionsItemSelected(up);
        assertTrue(detail.isFinishing());

        news.giftBoxImage.performClick();
        assertEquals(LoginScreen.class.getName(), next(news).getComponent().getClassName());
    }

    @Test
    public void malformedOrFailedNewsReplyShowsTheRetryDialog() throws Exception {
        NewsScreen news = Robolectric.buildActivity(NewsScreen.class).setup().get();
        TechnologyNewsFragment tech = (TechnologyNewsFragment) news.getSupportFragmentManager().getFragments().get(0);
        await(() -> tech.newsList.getAdapter() != null);
        // An HTML body that is not JSON, passed with the get_news string, brings up the retry
        // dialog; Ok dismisses it before the next case.
        tech.onTaskComplete("<html>Bad gateway</html>", news.getString(R.string.get_news));
        assertTrue(dialogText().contains("Something Is Wrong Please Retry"));
        click("Ok");

        // Valid JSON with an error status also yields the retry dialog rather than the server's
        // message.
        tech.onTaskComplete("{\"status\":\"error\",\"message\":\"Unknown category\"}", news.getString(R.string.get_news));
        assertTrue(dialogText().contains("Something Is Wrong Please Retry"));
    }
}
