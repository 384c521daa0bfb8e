/*
 * Opens the NewsDetails screen for one article when its row is clicked. It copies the title,
 * description, date, content and image fields into the Intent as extras, and uses the adapter only
 * for the context that starts the activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.seltator.app.NewsDetails;

import app.models.NewsArticle;

public class NewsClickListener implements View.OnClickListener {

    public final NewsAdapter adapter;
    public final NewsArticle news;

    public NewsClickListener(NewsAdapter adapterConstructor, NewsArticle newsConstructor) {
        adapter = adapterConstructor;
        news = newsConstructor;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, NewsDetails.class);
        intent.putExtra("title", news.title);
        intent.putExtra("desc", news.desc);
        intent.putExtra("date", news.date);
        intent.putExtra("content", news.content);
        intent.putExtra("img", news.img);
        adapter.context.startActivity(intent);
    }
}
