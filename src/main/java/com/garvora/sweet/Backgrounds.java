/*
 * Builds a vertical list with one image per drawable in BACKS. Tapping an image sends that
 * drawable, as an android.resource URI, to the system chooser with ATTACH_DATA, so the user picks
 * an app to set it with.
 */
package com.garvora.sweet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the app's backgrounds; a tap on one hands it to the system's set-as-wallpaper flow.
 */
public class Backgrounds extends Activity {

	/**
	 * The list order sets the child order: index 1 is back2.
	 */
	private static final int[] BACKS = {R.drawable.back1, R.drawable.back2, R.drawable.back3};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// back is final so each click listener keeps its own resource id.
		for (final int back : BACKS) {
			ImageView image = new ImageView(this);
			image.setImageResource(back);
			image.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent set = new Intent(Intent.ACTION_ATTACH_DATA);
					set.setDataAndType(Uri.parse("android.resource://" + getPackageName() + "/" + back), "image/*");
					// The receiving app needs this grant to read the image.
					set.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(set, "Set as"));
				}
			});
			list.addView(image);
		}
		setContentView(list);
	}
}
