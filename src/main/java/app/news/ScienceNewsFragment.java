/*
 * Lists science news. onCreateView configures a vertical bouncy RecyclerView and starts a get_news
 * request with the "science" category. When the reply arrives, onTaskComplete builds NewsArticle
 * objects from its "articles" array and sets a new NewsAdapter. A status other than "ok", or a
 * JSON error, shows a generic error dialog instead.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chauthai.overscroll.RecyclerViewBouncy;
import com.seltator.app.BackgroundWorker;
import com.seltator.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.NewsAdapter;
import app.models.NewsArticle;

import ui.alerts.dialog.DialogActionListener;
import ui.alerts.dialog.DialogFont;
import ui.alerts.dialog.StyledDialog;

public class ScienceNewsFragment extends Fragment implements BackgroundWorker.ResultListener {
    public RecyclerViewBouncy newsList;
    /**
     * Shared across replies: cleared and refilled each time, and this same list is handed to every
     * new NewsAdapter.
     */
    public List<NewsArticle> articles = new ArrayList<NewsArticle>();

    public ScienceNewsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_sports, container, false);

        newsList = rootView.findViewById(R.id.news_list);
        // Lets RecyclerView skip re-measuring itself on adapter changes, since its size does not
        // depend on them.
        newsList.setHasFixedSize(true);
        newsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        BackgroundWorker worker = new BackgroundWorker(getActivity(), this, getString(R.string.get_news), false);
        // The category string "science" is the sole argument passed to execute.
        worker.execute("science");

        return rootView;
    }

    @Override
    public void onTaskComplete(String result, String taskName) {
        // A reply under any other task name is ignored.
        if (taskName.equals(getString(R.string.get_news))) {
            try {
                JSONObject response = new JSONObject(result);
                String status = response.getString("status");

                // This is a strict equals on "ok"; every other value, whatever its case, leads to
                // the error dialog.
                if (status.equals("ok")) {
                    JSONArray jsonArray = response.getJSONArray("articles");

                    // Clearing first means a later reply replaces the earlier one: 2 articles and
                    // then 7 leaves 7, not 9.
                    articles.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        NewsArticle article = new NewsArticle();

                        // All keys read with getString, author and url among them, are required in
                        // every article. A missing key throws into the catch, so the list keeps
                        // only the articles before it. If the second of five lacks "publishedAt",
                        // one remains.
                        String author = jsonObject.getString("author");
                        article.setTitle(jsonObject.getString("title"));
                        article.setDescription(jsonObject.getString("description"));
                        String url = jsonObject.getString("url");
                        jsonObject.getString("url");
                        article.setUrlToImage(jsonObject.getString("urlToImage"));
                        article.setPublishedAt(jsonObject.getString("publishedAt"));
                        article.setContent(jsonObject.getString("content"));

                        articles.add(article);
                    }

                    // A new adapter is created for each successful reply rather than updating the
                    // previous one.
                    NewsAdapter newsAdapter = new NewsAdapter(getActivity(), articles);
                    newsList.setAdapter(newsAdapter);
                } else {
                    // Only the fixed retry text appears, with no detail from the reply.
                    StyledDialog dialog = new StyledDialog(getActivity());
                    dialog.c_3 = "Error";
                    dialog.d_3 = "Something Is Wrong Please Retry";
                    dialog.e_3 = "Ok";
                    dialog.s = true;
                    dialog.w = DialogFont.QUICK_SAND;
                    dialog.setIcon(R.drawable.ic_error_document, 20);
                    dialog.t = new DialogActionListener() {
                        @Override
                        public void onAction(String s) {
                        }
                    };
                    dialog.show();
                }
            } catch (JSONException e) {
                StyledDialog dialog = new StyledDialog(getActivity());
                dialog.c_3 = "Error";
                dialog.d_3 = "Something Is Wrong Please Retry";
                dialog.e_3 = "Ok";
                dialog.s = true;
                dialog.w = DialogFont.QUICK_SAND;
                dialog.setIcon(R.drawable.ic_error_document, 20);
                dialog.t = new DialogActionListener() {
                    @Override
                    public void onAction(String s) {
                    }
                };
                dialog.show();

                // Logging happens after the dialog is already on screen.
                e.printStackTrace();
            }
        }
    }
}
