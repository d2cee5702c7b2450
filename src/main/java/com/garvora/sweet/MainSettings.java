/*
 * Settings screen that builds its layout, adds a smart banner and starts loading an interstitial
 * that shows itself as soon as its listener reports a load. Four text views start other screens or
 * Intents: the backgrounds screen, the store rating page, a plain-text share chooser and a store
 * search. Pressing back opens a custom dialog instead of leaving. Its buttons exit, open the store
 * search, or stay while requesting another interstitial. Because the interstitial field is shared,
 * a reload from the dialog goes through the same listener and is shown again.
 */
package com.garvora.sweet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainSettings extends Activity{

	private Dialog m_dialog;
	/**
	 * Assigned in onCreate and reused by the dialog's No branch; it stays null if the try block
	 * throws before the assignment.
	 */
	private InterstitialAd interstitial;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_settings);	
		// Any exception during ad setup is swallowed, so the click listeners below are still
		// attached when ads fail.
		try{
			
		//AdView Starts
		  // Creates the banner and adds it to the layout's container.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(admob.BANNER_AD_PUB_ID);
        RelativeLayout layout = findViewById(R.id.adView);
        layout.addView(mAdView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		//AdView Ends
       
      //Interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(admob.INTERSTITIAL_AD_PUB_ID);
				
			AdRequest interRequest = new AdRequest.Builder().build();

				// Begin loading your interstitial.
				interstitial.loadAd(interRequest);
				
				// Later requests made from the dialog reuse this listener, so every successful
				// load is shown at once.
				interstitial.setAdListener(new AdListener() {

		            @Override
		            public void onAdFailedToLoad(int errorCode) {
		            }

		            @Override
		            public void onAdLoaded() {
		            	
		                // Showing the Interstitial Ad.
								if(interstitial.isLoaded())
						       {
						          interstitial.show();
						       }
		            }
		        
		});
		}catch(Exception e)
		{
			
		}
				

		//set backgrounds here...
		findViewById(R.id.txtSetBacks).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent inte = new Intent(MainSettings.this, Backgrounds.class);
				startActivity(inte);	
			}
		});
		
		//CurrentApp rate here...
		findViewById(R.id.txtAppRate).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try
				{
					// The market scheme opens the store app; if nothing handles it,
					// ActivityNotFoundException falls back to the web page for the same package
					// name.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
				}catch(ActivityNotFoundException e)
				{
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
				}
			}
		});
		
		
		//share this app with others
		findViewById(R.id.txtAppShare).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String appName=getString(R.string.app_name);
				// The shared text is the app name, a space, then the store web link built from
				// this package name.
				String shareText=appName+" https://play.google.com/store/apps/details?id="+getPackageName();
				
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		});
		
		//View more apps...
		findViewById(R.id.txtAppMore).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				String url = "https://play.google.com/store/search?q=pub%3Aexampledev";
	              Intent i = new Intent(Intent.ACTION_VIEW);
	              i.setData(Uri.parse(url));
	              startActivity(i);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		showCustomDialog();
	}
	
	public void showCustomDialog()
	{
		// A new Dialog is built on every back press; keeping it in m_dialog lets the shared
		// listener dismiss it.
		m_dialog=new Dialog(MainSettings.this,R.style.Dialog_No_Border);
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View m_view=LayoutInflater.from(MainSettings.this).inflate(R.layout.custom_dialog, null);
		LinearLayout m_llMain=m_view.findViewById(R.id.cadllMain);
		m_llMain.setBackgroundResource(R.drawable.btn_style_roundcorner);
		Button m_btnOk=m_view.findViewById(R.id.cadbtnYes);
		Button m_btnCancel=m_view.findViewById(R.id.cadbtnNo);
		Button m_btnMore=m_view.findViewById(R.id.cadbtnMore);
		View.OnClickListener m_clickListener=new View.OnClickListener() 
		{
			public void onClick(View p_v) 
			{
				// One listener serves all three buttons and picks the action by the clicked view's
				// id.
				switch (p_v.getId()) 
				{
					case R.id.cadbtnYes:
						m_dialog.dismiss();
						finish();
						break;
						
					case R.id.cadbtnMore:
						m_dialog.dismiss();
						String url = "https://play.google.com/store/search?q=pub%3Aexampledev";
			              Intent i = new Intent(Intent.ACTION_VIEW);
			              i.setData(Uri.parse(url));
			              startActivity(i);
						break;
						
					case R.id.cadbtnNo:
						// Staying requests a new interstitial on the UI thread; the listener set
						// in onCreate shows it once it loads.
						runOnUiThread(new Runnable() {
							public void run() 
							{
								AdRequest interRequest = new AdRequest.Builder().build();
								// Begin loading your interstitial.
								interstitial.loadAd(interRequest);
							}
						});	
						m_dialog.dismiss();
						break;
	
					default:
						break;
				}
			}
		};
		
		m_btnOk.setOnClickListener(m_clickListener);
		m_btnCancel.setOnClickListener(m_clickListener);
		m_btnMore.setOnClickListener(m_clickListener);
		m_dialog.setContentView(m_view);
		m_dialog.show();
	}
}
