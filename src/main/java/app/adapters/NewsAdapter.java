/*
 * Binds a list of NewsArticle items into rows of the row_news layout for a RecyclerView.
 * onCreateViewHolder inflates a row and wraps it in NewsViewHolder, which looks up the four views
 * once. onBindViewHolder then fills those views for one position and attaches a NewsClickListener
 * that carries this adapter and that row's article, so a click can reach the adapter's context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltator.app.R;

import java.util.List;

import app.models.NewsArticle;

public class NewsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * NewsClickListener also reads this to start the details screen, so it must stay set for as
     * long as rows can be clicked.
     */
    public Context context;
    public List<NewsArticle> news;

    public NewsAdapter(Context context, List<NewsArticle> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        NewsArticle news = this.news.get(position);

        // The news drawable shows while the image loads and stays if loading fails, so a recycled
        // row never keeps the previous article's picture.
        Glide.with(this.context)
                .load(news.getImg())
                .placeholder(R.drawable.news)
                .error(R.drawable.news)
                .into(newsHolder.newsImage);
        newsHolder.newsTitle.setText(news.getTitle());
        newsHolder.newsDesc.setText(news.getDesc());
        newsHolder.newsCard.setOnClickListener(new NewsClickListener(this,news));

    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public CardView newsCard;
        public TextView newsTitle;
        public TextView newsDesc;
        public ImageView newsImage;
        public NewsViewHolder(View view) {
            super(view);
            newsTitle=view.findViewById(R.id.news_title);
            newsImage=view.findViewById(R.id.news_image);
            newsDesc=view.findViewById(R.id.news_desc);
            newsCard=view.findViewById(R.id.news_card);
        }
    }

}
