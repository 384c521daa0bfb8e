/*
 * Binds AppOffer items into row_offer_apps rows and fades each row in as it is bound.
 * onBindViewHolder fills the name, the amount with a Coins suffix, the description and the logo.
 * It then starts an alpha animation whose start delay grows with the row's position, and attaches
 * an OfferClickListener that opens the offer's detail screen through this adapter's context.
 */
package app.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltator.app.R;

import java.util.List;

import app.models.AppOffer;

public class OfferAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When false, every row gets the same fixed delay instead of the position-based one.
     */
    public boolean animate = true;
    /**
     * Base delay in milliseconds for the fade-in; when the animation is disabled, half of it is
     * used.
     */
    public long animDelay = 100;
    public Context context;
    public List<AppOffer> offers;

    public OfferAppAdapter(Context context,List<AppOffer> offers) {
        this.context = context;
        this.offers = offers;
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferAppViewHolder offerAppHolder = (OfferAppViewHolder) holder;
        AppOffer offer = offers.get(position);
        offerAppHolder.appName.setText(offer.name);
        offerAppHolder.appAmount.setText(offer.getAmount()+" Coins");
        offerAppHolder.appDesc.setText(offer.getDescription());
        Glide.with(this.context).load(offer.getImage()).into(offerAppHolder.appLogo);

        // Set a delay on the animator to create a waterfall effect
        if (!animate) {
            position = -1;
        }
        // Example with animate true and animDelay 100: position 2 becomes 3, giving a 100 ms
        // delay, and position 0 becomes 1, giving 33 ms after integer division. With animate
        // false, position is forced to -1, so the flag is set and the delay is 50 ms.
        boolean animationDisabled = position == -1;
        position++;
        // The row starts fully transparent so a recycled view does not flash at full opacity
        // before its fade begins.
        offerAppHolder.itemView.setAlpha(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(offerAppHolder.itemView, "alpha", 0.f, 0.5f, 1.0f);
        ObjectAnimator.ofFloat(offerAppHolder.itemView, "alpha", 0.f).start();
        animator.setStartDelay(animationDisabled ? animDelay / 2 : (position * animDelay) / 3);
        animator.setDuration(500);
        animatorSet.play(animator);
        animator.start();
        offerAppHolder.installButton.setOnClickListener(new OfferClickListener(this,offer));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer_apps, parent, false);
        return new OfferAppViewHolder(view);
    }

    public class OfferAppViewHolder extends RecyclerView.ViewHolder
    {

        public TextView appName;
        public TextView appAmount;
        public TextView appDesc;
        public ImageView appLogo;
        public Button installButton;

        public OfferAppViewHolder(View view) {
            super(view);
            appName=view.findViewById(R.id.row_app_name);
            appAmount=view.findViewById(R.id.row_app_amount);
            appDesc=view.findViewById(R.id.row_app_desc);
            appLogo=view.findViewById(R.id.row_app_logo);
            installButton=view.findViewById(R.id.row_install_button);
        }
    }

}
