/*
 * Builds the invite screen. It shows a store referral link made from a stored id and shows the
 * stored referral reward. It wires four buttons that copy the link, share it through the system
 * chooser, or share it straight to WhatsApp or Facebook. Each time the view is created it also
 * makes an interstitial, which InviteAdListener shows as soon as it loads, and destroys that ad in
 * onDestroyView.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.Preferences;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.seltator.app.R;

import java.util.Objects;

public class InviteFragment extends Fragment {

    public TextView referCodeText;
    public Button inviteButton;
    public LinearLayout copyButton;
    public Button whatsappButton;
    public Button facebookButton;
    public Preferences storage;
    /**
     * Recreated on every onCreateView and destroyed in onDestroyView, so each view owns exactly
     * one ad and its listener.
     */
    public InterstitialAd interstitialAd;
    public TextView referralCoinText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_invite,parent,false);
        referCodeText=view.findViewById(R.id.refer_code);
        inviteButton=view.findViewById(R.id.invite_button);
        copyButton=view.findViewById(R.id.copy_btn);
        whatsappButton=view.findViewById(R.id.invite_whatsapp);
        facebookButton=view.findViewById(R.id.invite_fb);
        NativeAdLayout adLayout=view.findViewById(R.id.native_banner_ad_container);
        referralCoinText=view.findViewById(R.id.referral_coin);
        adLayout=view.findViewById(R.id.native_ad_container);
        // Stored values are looked up under keys taken from string resources, so the key text
        // comes from the resources rather than from literals here.
        storage=new Preferences(getActivity());
        // requireNonNull throws if the fragment has no activity when its view is built. The
        // vibrator is captured for the copy button's feedback.
        final Vibrator vibrator=(Vibrator)Objects.requireNonNull(getActivity()).getSystemService(Context.VIBRATOR_SERVICE);

        // The stored value is appended to the query as it is. For example, a stored value "42"
        // gives a link ending in "&referrer=42".
        String referLink="https://play.google.com/store/apps/details?id=com.example.rewards&referrer="+storage.getString(getString(R.string.id));
        // The link lives only in this TextView, and every button below reads it back from here
        // instead of rebuilding it.
        referCodeText.setText(referLink);
        referralCoinText.setText(storage.getString(getString(R.string.referral_reward)));

        copyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View pView)
            {
                // The clip label is only a description. The copied content is the full link text.
                ClipboardManager clipboard=(ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip=ClipData.newPlainText("refer_code_daily_game_App",referCodeText.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(),"Copied",Toast.LENGTH_SHORT).show();
                // The argument is in milliseconds, so each copy gives a 200 ms buzz after the
                // toast.
                vibrator.vibrate(200);
            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                // A plain ACTION_SEND wrapped in a chooser lets any app that accepts text/plain
                // receive the invite. The text puts the link between invite_msg and
                // invite_msg_end, separated by single spaces.
                Intent shareIntent=new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"com.example.rewards");
                String shareMessage=getResources().getString(R.string.invite_msg)+" "+referCodeText.getText().toString()+" "+getResources().getString(R.string.invite_msg_end);
                shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                startActivity(Intent.createChooser(shareIntent,"Invite & Earn"));
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent=new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // setPackage limits the intent to that one app. If it is not installed,
                // startActivity throws ActivityNotFoundException, which is turned into a toast.
                // This message has no space before the link and no closing text.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share");
                String shareMessage= getResources().getString(R.string.invite_msg)+referCodeText.getText().toString();

                shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                try{
                    startActivity(shareIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(getActivity(),"Install Whatsapp",Toast.LENGTH_SHORT).show();
                }
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent=new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Same direct-share pattern as WhatsApp, but aimed at the Facebook app package,
                // with its own install toast on failure.
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Share");
                String shareMessage= getResources().getString(R.string.invite_msg)+referCodeText.getText().toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                try{
                    startActivity(shareIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(getActivity(),"Install Facebook",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The ad unit id comes from the fb_int_Ad resource, the same unit RedeemFragment uses for
        // its interstitials.
        interstitialAd=new InterstitialAd(getActivity(),getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new InviteAdListener(this));
        interstitialAd.loadAd();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroying the ad here pairs with its creation in onCreateView, so a recreated view does
        // not leave the old ad and listener behind.
        interstitialAd.destroy();
        super.onDestroyView();
    }
}
