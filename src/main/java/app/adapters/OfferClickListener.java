/*
 * Opens AppDetailActivity for one offer when its install button is clicked. It passes the whole
 * AppOffer under the data extra, so AppOffer has to be a type that an Intent extra can carry.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.seltator.app.AppDetailActivity;

import app.models.AppOffer;

public class OfferClickListener implements View.OnClickListener {

    public final OfferAppAdapter adapter;
    public final AppOffer app;


    public OfferClickListener(OfferAppAdapter adapterConstructor, AppOffer appOfferConstructor) {
        this.adapter = adapterConstructor;
        app = appOfferConstructor;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AppDetailActivity.class);
        intent.putExtra("data", app);
        adapter.context.startActivity(intent);
    }
}
