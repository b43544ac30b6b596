/*
 * Shows the user's playlists as rows in a DragLinearLayout and keeps them in several
 * SharedPreferences files, with each row's view id as the key suffix for that playlist's data.
 * onCreate sets up the window and fonts, starts the billing helper and then calls createRows,
 * which rebuilds the rows from the stored count and the stored id list. Tapping a row records the
 * choice and moves to Main or Select_music. For premium users, a long press opens a dialog that
 * copies or deletes the row and its keyed preferences. Billing results set mIsPremium, store it as
 * "flag_billing", and rebuild the rows and the menu so the premium-only behaviour takes effect;
 * save() rewrites order and names after each change.
 */
package com.milenor.watch;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.milenor.watch.inappbilling.util.IabBroadcastReceiver;
import com.milenor.watch.inappbilling.util.IabHelper;
import com.milenor.watch.inappbilling.util.IabResult;
import com.milenor.watch.inappbilling.util.Inventory;
import com.milenor.watch.inappbilling.util.Purchase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the IabBroadcastReceiver listener once billing setup succeeds, so purchase-change
 * broadcasts reach receivedBroadcast.
 */
public class Select_playlist extends Activity implements IabBroadcastReceiver.IabBroadcastListener {

	/**
	 * Set to this activity in onCreate; every preference file and view is reached through it.
	 */
	private Context context;
	private Typeface font_light;
	/**
	 * Screen size in pixels from the default display; screenWidth sizes the copy and delete
	 * dialogs.
	 */
	private float screenWidth;
	private float screenHeight;
	/**
	 * Hint line above the rows; it starts invisible at alpha 0 so the first row inflated for a
	 * premium user can detect that and fade it in.
	 */
	private TextView tv_info;
	/**
	 * Holds one child per playlist, top to bottom in display order; each child's id is the
	 * playlist id used in preference keys.
	 */
	private DragLinearLayout mContainerView;

	private static final String TAG = Select_playlist.class.getSimpleName();

	/**
	 * In-App Billing
	 */

	private boolean mIsPremium;

	// SKUs for our products
	private static final String ITEM_SKU_PREMIUM = "com.milenor.watch.premium";
	/**
	 * Owning any one of these SKUs counts as premium when the inventory is checked.
	 */
	private static final String ITEM_SKU_DONUT = "com.milenor.watch.donut";
	private static final String ITEM_SKU_COFFEE = "com.milenor.watch.coffee";
	private static final String ITEM_SKU_PIZZA = "com.milenor.watch.pizza";
	private static final String ITEM_SKU_LUNCH = "com.milenor.watch.lunch";

	// The helper object
	private IabHelper mIabHelper;

	// Provides purchase notification while this app is running
	private IabBroadcastReceiver mBroadcastReceiver;
	/**
	 * Milliseconds passed to vibrate() on each long press.
	 */
	private final int vibraDuration = 15;
	/**
	 * True only when a Vibrator service exists but reports no hardware, so long presses skip
	 * vibrating.
	 */
	private boolean flag_vib = false;
	/**
	 * Set by a long press and cleared when its dialog is used or cancelled; onSelectClicked
	 * ignores taps while it is set, so opening a menu does not also select the playlist.
	 */
	private boolean flag_long = false;
	/**
	 * Set when setup or the first inventory query fails; purchase buttons then show an error toast
	 * instead of launching a flow.
	 */
	private boolean mIabHelper_fail;
	/**
	 * The "billing" preference file, holding "flag_billing" and the one-shot
	 * "flag_forceinappbilling" request.
	 */
	private SharedPreferences mIabPref;

    public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		context = this;
		SharedPreferences settingsX = getSharedPreferences("com.milenor.watch.Settings_global", Context.MODE_PRIVATE);
		// "flag_sw5" defaults to true, so the screen stays on unless the global setting was turned
		// off.
		boolean keepScreenOn = settingsX.getBoolean("flag_sw5", true);
		if (keepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		SharedPreferences font = getSharedPreferences("com.milenor.watch.font", Context.MODE_PRIVATE);
		String fontname = font.getString("font", "fonts/Roboto-Light.ttf");
		font_light = Typeface.createFromAsset(getAssets(), fontname);
		// Looks up the platform's action bar title view by resource name; it may not exist under
		// every theme, hence the null check before styling it.
		int mActionbarTitlle = getResources().getIdentifier("action_bar_title", "id", "android");
		final TextView mTitle = (TextView) findViewById(mActionbarTitlle);
		if (mTitle != null) {
			mTitle.setAlpha(0.5f);
			mTitle.setTypeface(font_light);
			mTitle.setTextSize(13);
			mTitle.setTextColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT));
		}
		setTheme(R.style.Theme2);
		setContentView(R.layout.select_playlist);
		setTitle(context.getResources().getString(R.string.screen_playlist));
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
		mContainerView = (DragLinearLayout) findViewById(R.id.parentView);
		// Dragging starts disabled, and a single-row list keeps it disabled.
		mContainerView.disableDraggable(true); // default
		ScrollView scrollview = (ScrollView) findViewById(R.id.scrollView);
		mContainerView.setContainerScrollView(scrollview);
		// Swaps need no handling here because save() reads the children's current order whenever
		// it runs.
		mContainerView.setOnViewSwapListener(new DragLinearLayout.OnViewSwapListener() {

			@Override
			public void onSwap(View firstView, int firstPosition, View secondView, int secondPosition) {

			}
        });
		tv_info = (TextView) findViewById(R.id.textView1);
		// Alpha 0 is the marker that the hint has not yet been faded in.
		tv_info.setAlpha(0);
		tv_info.setTypeface(font_light);
		String copystring = context.getResources().getString(R.string.info_select_timer).toUpperCase();
		tv_info.setText(copystring);
		setTheme(R.style.Theme1);
		Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// If no Vibrator service is returned at all, flag_vib stays false and vibrate() guards
		// itself instead.
		if (v != null && !v.hasVibrator()) {
			flag_vib = true;
		}

		/**
		 * In-App Billing
		 */
		// Prefs
		mIabPref = getSharedPreferences("billing", 0);
		// The cached value is used until the asynchronous inventory query answers.
		mIsPremium = mIabPref.getBoolean("flag_billing", false);
		// compute your public key and store it in base64EncodedPublicKey
		mIabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		// Fire off initialization sequence.
		mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {
					Log.d(TAG, "In-app Billing setup failed: " + result);
					mIabHelper_fail = true;
				} else {
					// onDestroy nulls the helper, so a callback arriving after destruction marks
					// failure instead of using it.
					if (mIabHelper == null) {
						mIabHelper_fail = true;
					} else {
						// The receiver calls receivedBroadcast whenever the store reports changed
						// purchases, which re-queries the inventory.
						mBroadcastReceiver = new IabBroadcastReceiver(Select_playlist.this);
						IntentFilter broadcastFilter = new IntentFilter(
								"com.android.vending.billing.PURCHASES_UPDATED");
						registerReceiver(mBroadcastReceiver, broadcastFilter);
						Log.d(TAG, "In-app Billing is set up OK");
						List<String> additionalSkuList = new ArrayList<String>();
						additionalSkuList.add(ITEM_SKU_PREMIUM);
						additionalSkuList.add(ITEM_SKU_DONUT);
						additionalSkuList.add(ITEM_SKU_COFFEE);
						additionalSkuList.add(ITEM_SKU_PIZZA);
						additionalSkuList.add(ITEM_SKU_LUNCH);
						try {
							// The guard avoids starting a second async operation; the catch still
							// covers one that starts in between.
							if (mIabHelper.isSetupDone() && !mIabHelper.isAsyncInProgress()) {
								// Querying with details (true) for the listed SKUs; the listener
								// is mReceivedInventoryListener.
								mIabHelper.queryInventoryAsync(
										true, 
										additionalSkuList,
										null, 
										mReceivedInventoryListener);
							}
						} catch (IabHelper.IabAsyncInProgressException e) {
							mIabHelper_fail = true;
							e.printStackTrace();
						}
					}
				}
			}
		});

		// Built with the cached premium flag; if the inventory later turns premium on, the
		// listener calls createRows again.
		createRows();

		// Christmas Special
		Calendar today = Calendar.getInstance();
		// A fixed cutoff day; the special offer is shown only before it, only to non-premium
		// users, and only once.
		Calendar listingDate = Calendar.getInstance();
		listingDate.set(Calendar.YEAR, 2019);
		listingDate.set(Calendar.MONTH, 0);
		listingDate.set(Calendar.DATE, 10);
		SharedPreferences christmas = context.getSharedPreferences(
				"com.milenor.watch", 0);
		boolean flag_christmas = christmas.getBoolean("christmasspecial", false);
		if (today.getTime().before(listingDate.getTime()) && !mIsPremium && !flag_christmas) {
			mChristmasDialog(); // One Time
			// Stored right after showing so the offer never appears again on later launches,
			// whatever the user chose.
			christmas.edit().putBoolean("christmasspecial", true).apply();
		}
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (mIabHelper == null)
			return;
		// The helper claims results of its own purchase flow (request code 10001); anything it
		// does not handle goes to the default handling.
		if (!mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


	public void onResume() {

		super.onResume();
		// When the force flag is set, the premium purchase flow is launched once on resume, or a
		// toast is shown if the helper is not ready.
		SharedPreferences forceinappbilling = mIabPref;
		boolean flag_forceinappbilling = forceinappbilling.getBoolean(
				"flag_forceinappbilling", false);
		if (flag_forceinappbilling) {
			if (!mIsPremium && !mIabHelper_fail && mIabHelper != null
					&& mIabHelper.isSetupDone()
					&& !mIabHelper.isAsyncInProgress()) {
				try {
					mIabHelper.launchPurchaseFlow(
							this, 
							ITEM_SKU_PREMIUM, 
							10001,
							mPurchaseFinishedListener, 
							"");
				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(
						context,
						context.getResources().getString(R.string.error_setup_IAP),
						Toast.LENGTH_LONG).show();
			}
			// The flag is cleared in both branches so the next resume does not launch the flow
			// again.
			SharedPreferences.Editor editor5 = mIabPref.edit();
			editor5.putBoolean("flag_forceinappbilling", false)
					.apply();
			editor5.apply();
		}
	}

	public void onPause() {
		super.onPause();
	}

	public boolean onKeyDown(int keyCode, KeyEvent Key) {
		// Only the down event of Back is acted on: it returns to Main with the back animation and
		// consumes the key; every other key returns false for default handling.
		if (Key.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (Key.getAction() == KeyEvent.ACTION_DOWN) {
				Intent intent2 = new Intent(context, Main.class);
				context.startActivity(intent2);
				finish();
				overridePendingTransition(R.anim.activity_back_in,
						R.anim.activity_back_out);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_playlist, menu);
		Calendar today = Calendar.getInstance();
		Calendar listingDate = Calendar.getInstance();
		listingDate.set(Calendar.YEAR, 2019);
		listingDate.set(Calendar.MONTH, 0);
		listingDate.set(Calendar.DATE, 10);
		// The offer item is shown only before the cutoff day to non-premium users;
		// invalidateOptionsMenu after a premium change reruns this and hides it.
		if (today.getTime().before(listingDate.getTime()) && !mIsPremium) {
			MenuItem item0 = menu.findItem(R.id.item0);
			item0.setVisible(true);
		} else {
			MenuItem item0 = menu.findItem(R.id.item0);
			item0.setVisible(false);
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button behaves like Back: it opens Main, finishes and plays the back animation.
		case android.R.id.home:
			Intent intent2 = new Intent(context, Main.class);
			context.startActivity(intent2);
			finish();
			overridePendingTransition(R.anim.activity_back_in,
					R.anim.activity_back_out);
			break;
		// Reopens the offer dialog on demand, which is not limited to once like the automatic one
		// in onCreate.
		case R.id.item0:
			mChristmasDialog();
			break;
		}
		return false;
	}

	// LIFECYCLE CALLBACKS
	public void onDestroy() {
		super.onDestroy();
		// Save to shared Preb
		save();
		// Non-null only when setup succeeded and registered it.
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
		if (mIabHelper != null) {
			try {
				mIabHelper.dispose();
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		}
		// Nulling the helper makes late billing callbacks see null and return early.
		mIabHelper = null;
	}

	@Override
	public void receivedBroadcast() {

		Log.d(TAG, "Received broadcast notification. Querying inventory.");
		try {
			// Re-queries the inventory so the listener can update premium status after a purchase
			// change.
			if (mIabHelper.isSetupDone() && !mIabHelper.isAsyncInProgress()) {
				mIabHelper.queryInventoryAsync(mReceivedInventoryListener);
			}
		} catch (IabHelper.IabAsyncInProgressException e) {
			e.printStackTrace();
		}
	}

	public void onSelectClicked(final View v) {
		// Taps are ignored while a long-press dialog is active.
		if (!flag_long) {
			final android.os.Handler handler = new android.os.Handler();
			// The 50 ms delay runs the selection shortly after the tap instead of inside the click
			// callback.
			handler.postDelayed(new Runnable() {
				public void run() {
					// The tapped view sits directly inside the row, and the row's id is the
					// playlist id.
					View vParent = (View) v.getParent();
					int id = vParent.getId();
					// Save id to shared prefs
					save1(id);
					Intent intent = new Intent(context, Main.class);
					context.startActivity(intent);
					overridePendingTransition(R.anim.activity_back_in,
							R.anim.activity_back_out);
					finish();

				}
			}, 50);
		}

	}

	/**
	 * Unlike onSelectClicked, this does not check flag_long.
	 */
	public void onSelectClicked1(final View v) {
		final android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				View vParent = (View) v.getParent();
				// Here the tapped view is nested two levels inside the row, so the id is read from
				// the grandparent.
				View vParent1 = (View) vParent.getParent();
				int id = vParent1.getId();
				// Save id to shared prefs
				SharedPreferences sPx = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
				// commit() writes synchronously, so the id is stored before Select_music starts.
				sPx.edit().putInt("selected_playlist_id", id).commit();
				Intent intent = new Intent(context, Select_music.class);
				context.startActivity(intent);
				overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);
				finish();

			}
		}, 50);
	}

	/**
	 * CREATE OR MODIFY PLAYLIST ROW
	 */
	public void onAddNewClicked(View view) {

		// Non-premium users get the upgrade dialog instead of a new row.
		if (!mIsPremium) {
			proversion();
		} else {
			// The id comes from the current millisecond modulo Integer.MAX_VALUE, giving a
			// non-negative int; for example 1,000,000,000,000 ms gives 1,420,104,145.
			int view_id = (int) (new Date().getTime() % Integer.MAX_VALUE);
			Log.d(TAG, "Playlist ViewID new: " + view_id);
			// Names follow the row count, so with three rows the new one is "PLAYLIST 4".
			String playlist_name = "PLAYLIST " + (1 + mContainerView.getChildCount());
			String duration = "00:00:00";
			// flag false inserts the new row at the top; its duration starts at zero.
			inflateEditRow(playlist_name, duration, view_id, false);
		}

	}

	@SuppressLint({"NewApi", "DefaultLocale"})
	private void mDialogCopy(final View v) {
		// v is the long-pressed row, and its title view supplies the header text.
		TextView play_name = v.findViewById(R.id.select1);
		final String playlist_name = play_name.getText().toString();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setContentView(R.layout.share_list);
		// The dialog is the screen width divided by 1.3, for example 1080 px gives 830 px.
		int width = (int) (screenWidth / 1.3);
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Cancelling with Back or an outside touch clears flag_long so taps select playlists
		// again.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {
				flag_long = false;
			}
		});

		TextView data_transfer = (TextView) dialog.findViewById(R.id.data);
		data_transfer.setTypeface(font_light);
		data_transfer.setText(playlist_name);
		final String[] values = new String[] { context.getResources().getString(R.string.copy).toUpperCase(Locale.US) };
		final int[] icons = new int[] { R.drawable.ic_info_copy, };

		// Local adapter that only adds the light font to each option's text.
		class myAdapter extends SimpleAdapter {

			public myAdapter(Context context,
					List<HashMap<String, String>> data, int resource,
					String[] from, int[] to) {
				super(context, data, resource, from, to);
			}

			public View getView(int position, View convertView, ViewGroup parent) {

				View row = super.getView(position, convertView, parent);
				TextView text = (TextView) row.findViewById(R.id.text);
				text.setTypeface(font_light);
				return row;
			}
		}

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		// One option only, Copy, because this dialog is used when a single row exists.
		for (int i = 0; i < 1; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("text", values[i]);
			hm.put("image", Integer.toString(icons[i]));
			aList.add(hm);
		}

		String[] from = { "text", "image" };
		int[] to = { R.id.text, R.id.list_image };
		myAdapter adapter = new myAdapter(context, aList,
				R.layout.share_list_item_fit, from, to);
		final ListView lv = (ListView) dialog.findViewById(android.R.id.list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				switch (position) {
				case 0:
					// Copy duplicates the row whose id the dialog was opened for.
					inflateEditRowCopy(v.getId());
					break;
				}

				// Clearing the flag before dismissing re-enables taps on rows.
				flag_long = false;
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@SuppressLint({"NewApi", "DefaultLocale"})
	private void mDialogCopyDelete(final View v) {
		TextView play_name = v.findViewById(R.id.select1);
		final String playlist_name = play_name.getText().toString();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setContentView(R.layout.share_list);
		int width = (int) (screenWidth / 1.3);
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface arg0) {
				flag_long = false;
			}
		});

		TextView data_transfer = (TextView) dialog.findViewById(R.id.data);
		data_transfer.setTypeface(font_light);
		data_transfer.setText(playlist_name);
		// Option order is Delete then Copy, matching positions 0 and 1 in the click switch below.
		final String[] values = new String[] {
				context.getResources().getString(R.string.delete).toUpperCase(Locale.US),
				context.getResources().getString(R.string.copy)
						.toUpperCase(Locale.US) };
		final int[] icons = new int[] { R.drawable.ic_info_delete,
				R.drawable.ic_info_copy, };

		class myAdapter extends SimpleAdapter {

			public myAdapter(Context context,
					List<HashMap<String, String>> data, int resource,
					String[] from, int[] to) {
				super(context, data, resource, from, to);
			}

			public View getView(int position, View convertView, ViewGroup parent) {

				View row = super.getView(position, convertView, parent);
				TextView text = (TextView) row.findViewById(R.id.text);
				text.setTypeface(font_light);
				return row;
			}

		}

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < 2; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("text", values[i]);
			hm.put("image", Integer.toString(icons[i]));
			aList.add(hm);
		}

		String[] from = { "text", "image" };
		int[] to = { R.id.text, R.id.list_image };
		myAdapter adapter = new myAdapter(context, aList,
				R.layout.share_list_item_fit, from, to);
		final ListView lv = (ListView) dialog.findViewById(android.R.id.list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				switch (position) {
				case 0:
					// A row is removed only while more than one exists, so the list never becomes
					// empty.
					if (mContainerView.getChildCount() > 1) {
						mContainerView.removeDragView(v);
						// Drops every preference key stored under this row's id across the
						// playlist files.
						deleteViewPrefEntry(v.getId());
						Log.d(TAG, "ViewID delete: " + v.getId());
					}
					SharedPreferences prefs = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
					// Stores the count after any removal, so createRows reads that many entries
					// next time.
					prefs.edit().putInt("playlist_views", mContainerView.getChildCount()).apply();
					break;
				case 1:
					inflateEditRowCopy(v.getId());
					break;
				}
				flag_long = false;
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@SuppressLint("NewApi")
	private void proversion() {
		// Builds the upgrade prompt with the library's dialog builder; touches outside it do not
		// close it, so only its buttons do.
		final NiftyDialogBuilder2 dialogBuilder2 = NiftyDialogBuilder2.getInstance(context);
		Resources res_pro = getResources();
		final Drawable d = res_pro.getDrawable(R.drawable.ic_crown, null);
		dialogBuilder2.toDefaultIcons();
		dialogBuilder2
				.withTitle("Premium")
				.withTitleColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT))
				.withMessage(context.getResources().getString(R.string.purchase), 0.0f)
				.withMessageSize(context, android.R.style.TextAppearance_Small)
				.withMessageColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT))
				.withMessage1Visibility(View.GONE)
				.withDialogColor(ContextCompat.getColor(context, R.color.PRIMARY_COLOR))
				.withIcon1(d)
				.withDuration(300).withEffect(Effectstype.Fadein)
				.withButton1Text(context.getResources().getString(R.string.yes).toUpperCase())
				.withButton2Text(context.getResources().getString(R.string.no).toUpperCase())
				.withButton3Text(context.getResources().getString(R.string.learn_more).toUpperCase())
				.isCancelableOnTouchOutside(false).withTypeface(font_light)
				.setButton2Click(new View.OnClickListener() {
					public void onClick(View v) {
						dialogBuilder2.dismiss();
					}
				})
				.setButton1Click(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A purchase starts only when setup succeeded and no other async billing
                        // call is running; otherwise the user sees the setup-error toast.
                        if (!mIabHelper_fail && mIabHelper != null
                                && mIabHelper.isSetupDone()
                                && !mIabHelper.isAsyncInProgress()) {
                            try {
                                mIabHelper
												.launchPurchaseFlow(
														Select_playlist.this,
														ITEM_SKU_PREMIUM,
														10001,
														mPurchaseFinishedListener,
														"");
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(
                                    context,
                                    context.getResources().getString(
                                            R.string.error_setup_IAP),
                                    Toast.LENGTH_LONG).show();
                        }
                        // The dialog closes whether or not the flow started.
                        dialogBuilder2.dismiss();
                    }
                })
				.setButton3Click(new View.OnClickListener() {

					@Override
                    public void onClick(View v) {
						// Opens the LearnMore screen with the forward animation.
						Intent intent = new Intent(context, LearnMore.class);
						context.startActivity(intent);
						overridePendingTransition(R.anim.activity_in,
								R.anim.activity_out);
						dialogBuilder2.dismiss();
                    }
				}).show();
	}

	/**
	 * CREATE ROW
	 */
	@SuppressLint("InflateParams")
	private void inflateEditRow(String name, String duration, int view_id,
			boolean flag) {

		// Inflated with a null parent because the layout params are set by hand below, before the
		// row is added.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View newRow = inflater.inflate(R.layout.row_playlist, null);
		final LinearLayout mainRow = (LinearLayout) newRow
				.findViewById(R.id.mainrow);
		final LinearLayout list_info = (LinearLayout) newRow
				.findViewById(R.id.list_info_layout);
		TextView play_name = (TextView) newRow.findViewById(R.id.select1);
		TextView duration_info = (TextView) newRow.findViewById(R.id.select2);
		play_name.setTypeface(font_light);
		duration_info.setTypeface(font_light);
		play_name.setText(name);
		// The row's id is the playlist id that every preference key for this playlist ends with.
		newRow.setId(view_id);
		duration_info.setText(duration);
		Log.d("getID", "" + newRow.getId());
		// Enables CHANGING transitions so size changes inside the row animate.
		mainRow.getLayoutTransition().enableTransitionType(
				LayoutTransition.CHANGING);
		list_info.getLayoutTransition().enableTransitionType(
				LayoutTransition.CHANGING);
		// For premium users a long press opens Copy/Delete when several rows exist, or Copy alone
		// for a single row; for others it does nothing.
		mainRow.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (mContainerView.getChildCount() > 1
						&& mIsPremium) {
					flag_long = true;
					if (!flag_vib) {
						vibrate(vibraDuration);
					}
					// v is mainRow, and its parent is the whole row that the dialogs work on.
					View vParent = (View) v.getParent();
					mDialogCopyDelete(vParent);
				}
				if (mContainerView.getChildCount() == 1
						&& mIsPremium) {
					flag_long = true;
					if (!flag_vib) {
						vibrate(vibraDuration);
					}
					View vParent = (View) v.getParent();
					mDialogCopy(vParent);
				}
				// Returning false leaves the event unconsumed.
				return false;
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Bottom margin of 8 dp converted to pixels, for example 22 px at a density of 2.75.
		params.setMargins(
				0, 
				0, 
				0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		newRow.setLayoutParams(params);
		// createRows passes true to append rows in stored order; new rows pass false and go to the
		// top.
		if (flag) {
			mContainerView.addDragView(newRow, newRow, mContainerView.getChildCount());
		} else {
			mContainerView.addDragView(newRow, newRow, 0);
		}
		// A single row stays undraggable.
		if (mContainerView.getChildCount() == 1) {
			mContainerView.disableDraggable(true);
		}
		// The hint is shown only to premium users and fades in over 1000 ms the first time a row
		// appears.
		if (mIsPremium) {
			tv_info.setVisibility(View.VISIBLE);
			if (tv_info.getAlpha() == 0) {
				tv_info.setAlpha(1);
				AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
				fade_in.setDuration(1000);
				tv_info.setAnimation(fade_in);
			}
		} else {
			tv_info.setVisibility(View.GONE);
		}
		// Called after each insert; createRows reads its count before its loop, so the smaller
		// interim "playlist_views" written here does not cut the loop short.
		save();

		Log.d("inflateEditRow", "onCreate: " + flag);

	}

	/**
	 * DUPLICATE ROW
	 */
	@SuppressLint("InflateParams")
	private void inflateEditRowCopy(int orig_id) {

		// Reads the original's name and duration, defaulting to "PLAYLIST" and zero time when
		// missing.
		SharedPreferences settings10 = getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		String playlist_name_orig = settings10.getString("playlist_name"
				+ orig_id, "PLAYLIST");
		String playlist_duration_orig = settings10
				.getString("playlist_duration" + orig_id, "00:00:00");

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View newRow = inflater.inflate(R.layout.row_playlist, null);
		final LinearLayout mainRow = (LinearLayout) newRow
				.findViewById(R.id.mainrow);
		final LinearLayout list_info = (LinearLayout) newRow
				.findViewById(R.id.list_info_layout);
		TextView play_name = (TextView) newRow.findViewById(R.id.select1);
		TextView duration_info = (TextView) newRow.findViewById(R.id.select2);
		play_name.setTypeface(font_light);
		duration_info.setTypeface(font_light);
		play_name.setText(playlist_name_orig);
		duration_info.setText(playlist_duration_orig);

		// The new id uses the same millisecond-modulo scheme as onAddNewClicked.
		int new_id = (int) (new Date().getTime() % Integer.MAX_VALUE);
		newRow.setId(new_id);

		Log.d(TAG, "ViewID new: " + new_id);
		// The copy's name and duration are stored under the new id, so createRows can find them
		// later.
		settings10.edit().putString("playlist_name" + new_id, playlist_name_orig).apply();
		settings10.edit().putString("playlist_duration" + new_id, playlist_duration_orig).apply();
		mainRow.getLayoutTransition().enableTransitionType(
				LayoutTransition.CHANGING);
		list_info.getLayoutTransition().enableTransitionType(
				LayoutTransition.CHANGING);
		// Same branching as the listener in inflateEditRow, but flag_long is set before the
		// premium check.
		mainRow.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				flag_long = true;
				if (mContainerView.getChildCount() > 1
						&& mIsPremium) {
					if (!flag_vib) {
						vibrate(vibraDuration);
					}
					View vParent = (View) v.getParent();
					mDialogCopyDelete(vParent);
				}
				if (mContainerView.getChildCount() == 1
						&& mIsPremium) {
					if (!flag_vib) {
						vibrate(vibraDuration);
					}
					View vParent = (View) v.getParent();
					mDialogCopy(vParent);
				}
				return false;
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(
				0, 
				0, 
				0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		newRow.setLayoutParams(params);
		// Copies always go to the top of the list.
		mContainerView.addDragView(newRow, newRow, 0);
		if (mContainerView.getChildCount() == 1) {
			mContainerView.disableDraggable(true);
		} else {
			// With two or more rows, the hint fades in if it has not appeared yet.
			if (tv_info.getAlpha() == 0) {
				tv_info.setAlpha(1);
				AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
				fade_in.setDuration(1000);
				tv_info.setAnimation(fade_in);
			}
		}
		SharedPreferences sP = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
		// Updates the stored row count to include the copy.
		sP.edit().putInt("playlist_views", mContainerView.getChildCount()).apply();
		SharedPreferences volmp_tv = context.getSharedPreferences(
				"sound_tv", Context.MODE_PRIVATE);
		SharedPreferences volmp = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
		SharedPreferences listmp = context.getSharedPreferences("com.milenor.watch.ListView_mp", Context.MODE_PRIVATE);
		SharedPreferences globaliPref2 = context.getSharedPreferences(
				"com.milenor.watch.Settings_global", Context.MODE_PRIVATE);
		SharedPreferences uri = context.getSharedPreferences("uri", Context.MODE_PRIVATE);
		// Copies each per-playlist setting from the original id to the new id, using the same
		// defaults as the readers (100 for volumes, false for flags, 0 views).
		volmp_tv.edit().putInt("volmp" + new_id,
				volmp_tv.getInt("volmp" + orig_id, 100)).apply();
		volmp_tv.edit().putInt("volmp1" + new_id,
				volmp_tv.getInt("volmp1" + orig_id, 100)).apply();
		volmp.edit().putInt("volmp" + new_id,
				volmp.getInt("volmp" + orig_id, 100)).apply();
		volmp.edit().putInt("volmp1" + new_id,
				volmp.getInt("volmp1" + orig_id, 100)).apply();
		listmp.edit().putInt("views" + new_id,
				listmp.getInt("views" + orig_id, 0)).apply();
		listmp.edit().putBoolean("flag_shuffle" + new_id,
				listmp.getBoolean("flag_shuffle" + orig_id, false)).apply();
		listmp.edit().putBoolean("flag_repeat" + new_id,
				listmp.getBoolean("flag_repeat" + orig_id, false)).apply();
		listmp.edit().putBoolean("flag_autoplay" + new_id,
				listmp.getBoolean("flag_autoplay" + orig_id, false)).apply();
		// The "uri" file receives the view count and flags read from the ListView_mp file for the
		// original.
		uri.edit().putInt("views" + new_id,
				listmp.getInt("views" + orig_id, 0)).apply();
		uri.edit().putBoolean("flag_shuffle" + new_id,
				listmp.getBoolean("flag_shuffle" + orig_id, false)).apply();
		uri.edit().putBoolean("flag_repeat" + new_id,
				listmp.getBoolean("flag_repeat" + orig_id, false)).apply();
		uri.edit().putBoolean("flag_autoplay" + new_id,
				listmp.getBoolean("flag_autoplay" + orig_id, false)).apply();
		globaliPref2.edit().putBoolean("flag_sw8" + new_id,
				globaliPref2.getBoolean("flag_sw8" + orig_id, false)).apply();
		SharedPreferences.Editor tv_edit = listmp.edit();
		SharedPreferences.Editor uri_edit = uri.edit();
		// Track count of the original; each index y holds one track's file, uri and artist.
		int maxViews11 = listmp.getInt("views" + orig_id, 0);
		// For example, views 3 copies indexes 0 to 2 and applies both editors at y 2; with zero
		// tracks the loop does not run and nothing is written.
		for (int y = 0; y < maxViews11; y++) {
			String tv_file = listmp.getString("tv_file" + orig_id + "_" + y, "");
			String tv_uri = listmp.getString("tv_uri" + orig_id + "_" + y, "");
			String tv_artist = listmp.getString("tv_artist" + orig_id + "_" + y, "");
			tv_edit.putString("tv_file" + new_id + "_" + y, tv_file);
			tv_edit.putString("tv_uri" + new_id + "_" + y, tv_uri);
			tv_edit.putString("tv_artist" + new_id + "_" + y, tv_artist);
			uri_edit.putString("uri_list" + new_id + "_" + y, tv_uri);
			uri_edit.putString("file_list" + new_id + "_" + y, tv_file);
			if (y == maxViews11 - 1) {
				tv_edit.apply();
				uri_edit.apply();
			}
		}
		// Records the new row in the stored order.
		save();
	}

	/**
	 * DELETE ROW
	 */
	private void deleteViewPrefEntry(int id) {
		SharedPreferences sound = context.getSharedPreferences("sound_tv", Context.MODE_PRIVATE);
		SharedPreferences prefs = context.getSharedPreferences("com.milenor.watch",Context.MODE_PRIVATE);
		SharedPreferences sound_mp = context.getSharedPreferences(
				"com.milenor.watch.ListView_mp", Context.MODE_PRIVATE);
		context.getSharedPreferences(
				"com.milenor.watch.Settings_global", Context.MODE_PRIVATE);
		SharedPreferences uri_mp = context.getSharedPreferences("uri", Context.MODE_PRIVATE);
		SharedPreferences settings4 = context.getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		// Removes every key ending in this id across the playlist preference files.
		settings4.edit().remove("playlist_name" + id).remove("playlist_duration" + id).apply();
		sound.edit().remove("volmp" + id).remove("volmp1" + id).apply();
		prefs.edit().remove("volmp" + id).remove("volmp1" + id).apply();
		// The track count is read before its key is removed, because the loop below needs it.
		int maxviews = sound_mp.getInt("views" + id, 0);
		sound_mp.edit().remove("views" + id).remove("flag_shuffle" + id).remove("flag_repeat" + id).remove("flag_autoplay" + id).apply();
		uri_mp.edit().remove("views" + id).remove("flag_shuffle" + id).remove("flag_repeat" + id).remove("flag_autoplay" + id).apply();
		SharedPreferences.Editor se = sound_mp.edit();
		SharedPreferences.Editor ue = uri_mp.edit();
		// Removes each track's keys; both editors are applied on the last index, and zero tracks
		// skips the loop.
		for (int y = 0; y < maxviews; y++) {
			se.remove("tv_file" + id + "_" + y).remove("tv_uri" + id + "_" + y).remove("tv_artist" + id + "_" + y);
			ue.remove("uri_list" + id + "_" + y).remove("file_list" + id + "_" + y);
			if (y == maxviews - 1) {
				se.apply();
				ue.apply();
			}
		}
		// Rewrites the order; createRows reads only the first "playlist_views" id entries, so a
		// leftover higher index is ignored.
		save();
	}

	private void createRows() {
		
		// Starts from an empty container so a rebuild after a premium change does not duplicate
		// rows.
		mContainerView.removeAllViews();				
		mContainerView.disableDraggable(true); 
		
		SharedPreferences sP = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
		SharedPreferences settings10 = context.getSharedPreferences("settings",Context.MODE_PRIVATE);
		
		// On a first run the defaults give one row with id 98765 named "PLAYLIST 1" and zero
		// duration.
		int view_count = sP.getInt("playlist_views", 1);
		for (int z = 0; z < view_count; z++) {
			int view_id = sP.getInt("playlist_id" + z, 98765);
			String playlist_name = settings10.getString("playlist_name" + view_id , "PLAYLIST 1");
			String playlist_duration = settings10.getString("playlist_duration" + view_id, "00:00:00");
			Log.d(Select_playlist.class.getSimpleName(), "playlist id: " + view_id);
			Log.d(Select_playlist.class.getSimpleName(), "duration: " + playlist_duration);
			// true appends each row, so the stored index order becomes the display order.
			inflateEditRow(playlist_name, playlist_duration, view_id, true);
		}
	}


	/*********************************************************************************************************************************/

	/**
	 * ALARM VERSION
	 */
	
	private void save1(int playlist_id) {
		
		// Like save(), but it also records the selected playlist and the alarm it belongs to, and
		// writes synchronously.
		int maxViews = mContainerView.getChildCount();
		SharedPreferences volmp = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
		SharedPreferences settings3 = getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor volmpEditor = volmp.edit();
		SharedPreferences.Editor settingsEditor = settings3.edit();

		// SAVE THE TOTAL NUMBER OF VIEWS
		volmpEditor.putInt("playlist_views", maxViews);
		volmpEditor.putInt("selected_playlist_id", playlist_id);
		Log.d("Select_playlist Playlist_ID", playlist_id + "");
		// "select_id" names the alarm being edited, defaulting to 0; the chosen playlist is stored
		// under that alarm's key.
		int alarm_id = volmp.getInt("select_id", 0);
		settingsEditor.putInt("timer_playlist_id" + alarm_id, playlist_id);
		// SAVE DATA
		for (int i = 0; i < maxViews; i++) {
			View view = mContainerView.getChildAt(i);
			TextView textview01 = view.findViewById(R.id.select1);
			int view_id = view.getId();
			// SAVE THE ORDER OF PLAYLISTS	
			volmpEditor.putInt("playlist_tv_id" + i, view_id);
			// SAVE THE VIEWS
			String playlist_name = textview01.getText().toString();
			settingsEditor.putString("playlist_name" + view_id, playlist_name);

		}	
		
		// commit() makes sure both files are written before onSelectClicked finishes the activity.
		volmpEditor.commit();
		settingsEditor.commit();
	}	
	
	/**
	 * DEFAULT VERSION !
	 */
	
	private void save() {
		// Writes the row count, each index's row id in display order and each row's displayed
		// name; createRows reads these same keys.
		int maxViews = mContainerView.getChildCount();
		SharedPreferences sP = context.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
		sP.edit().putInt("playlist_views", maxViews).apply();
		SharedPreferences settings3 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		for (int i = 0; i < maxViews; i++) {
			View view = mContainerView.getChildAt(i);
			TextView textview01 = view.findViewById(R.id.select1);
			int view_id = view.getId();			
			sP.edit().putInt("playlist_id" + i, view_id).apply();
			// SAVE THE VIEWS 
			String playlist_name = textview01.getText().toString();
			settings3.edit()
					.putString("playlist_name" + view_id, playlist_name)
					.apply();
		}
	}

	private void vibrate(long duration) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null && vibrator.hasVibrator()) {
			// API 26 and up use a one-shot VibrationEffect at default amplitude; older versions
			// use the long-duration call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				vibrator.vibrate(VibrationEffect.createOneShot(duration,
						VibrationEffect.DEFAULT_AMPLITUDE));
			} else { //deprecated in API 26
				vibrator.vibrate(duration);
			}
		}
	}

	/**
	 * In-App Billing
	 */
	// Listener that's called when we finish querying the items and
	// subscriptions we own
	public final IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(
				IabResult result, Inventory inventory) {
			// Have we been disposed of in the meantime? If so, quit.
			if (mIabHelper == null) {
				// A null helper means the activity was destroyed while the query ran.
				Log.d(TAG, "Inventory isFailure mIabHelper == null");
				return;
			} else {
				if (result.isFailure()) {
					Log.d(TAG, "Inventory isFailure " + result);
				}
				if (result.isSuccess()) {
					try {
						// Owning any one of the five SKUs counts as premium.
						if (inventory.hasPurchase(ITEM_SKU_PREMIUM)
								|| inventory.hasPurchase(ITEM_SKU_DONUT)
								|| inventory.hasPurchase(ITEM_SKU_COFFEE)
								|| inventory.hasPurchase(ITEM_SKU_PIZZA)
								|| inventory.hasPurchase(ITEM_SKU_LUNCH)) {
							Log.d(TAG, "Inventory Success");
							// Rows and menu are rebuilt only when premium turns on, so long
							// presses, the hint and the offer item update.
							if (!mIsPremium) {
								mIsPremium = true;
								createRows();
								invalidateOptionsMenu();
							}
						} else {
							// With no owned SKU premium is turned off, but the rows are not
							// rebuilt here.
							mIsPremium = false;
						}
						SharedPreferences.Editor editor5 = mIabPref.edit();
						// Cached for the next onCreate, which uses it before the inventory
						// answers.
						editor5.putBoolean("flag_billing", mIsPremium).apply();
						editor5.apply();
					} catch (Exception e) {
						Log.d(TAG, "Problem querying SKU: " + result);
						e.printStackTrace();
					}
					Log.d(TAG, "Inventory isSuccess " + result);
				}
			}
		}
	};

	// Callback for when a purchase is finished
	public final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
			new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(
				IabResult result, Purchase purchase) {
			// On failure nothing changes, and the cached flag keeps its value.
			if (result.isFailure()) {
				Log.d(TAG, "Purchase Failure " + result);
				return;
			} else {
				// Only the premium SKU switches premium on; other successful purchases leave it as
				// is.
				if (purchase.getSku().equals(ITEM_SKU_PREMIUM)) {
					Log.d(TAG, "Purchase Success");
					mIsPremium = true;
					createRows();
					invalidateOptionsMenu();
					SharedPreferences.Editor editor5 = mIabPref.edit();
					editor5.putBoolean("flag_billing", mIsPremium).apply();
					editor5.apply();
				}
			}
		}
	};

	public IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
			new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(
				Purchase purchase, IabResult result) {
			// Ignored after onDestroy has nulled the helper.
			if (mIabHelper == null) return;
			if (result.isSuccess()) {
				// A successful consume turns premium off, stores that and refreshes the menu.
				mIsPremium = false;
				SharedPreferences.Editor editor5 = mIabPref.edit();
				editor5.putBoolean("flag_billing", mIsPremium).apply();
				editor5.apply();
				invalidateOptionsMenu();
				Log.d(TAG, "Consume Success");
			} else {
				Log.d(TAG, "Consume Failure " + result);
			}
		}
	};

	private void mChristmasDialog() {
		// CREATE A NEW DIALOG
		AlertDialog.Builder builder = new AlertDialog.Builder(Select_playlist.this);
		// Not cancelable, so only the two buttons close it.
		builder.setCancelable(false);
		// IMPLEMENT THE LAYOUT
		@SuppressLint("InflateParams") View view = Select_playlist.this.getLayoutInflater().inflate(R.layout.dialog_christmas, null);
		builder.setView(view);
		// CREATE THE DIALOG POSITIVE BUTTON
		builder.setPositiveButton("Yeeeeah!", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Same readiness check as the upgrade dialog; without a ready helper the user sees
				// the setup-error toast.
				if (!mIabHelper_fail && mIabHelper != null
						&& mIabHelper.isSetupDone()
						&& !mIabHelper.isAsyncInProgress()) {
					try {
						mIabHelper
								.launchPurchaseFlow(
										Select_playlist.this,
										ITEM_SKU_PREMIUM,
										10001,
										mPurchaseFinishedListener,
										"");
					} catch (IabHelper.IabAsyncInProgressException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.error_setup_IAP),
							Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		// CREATE THE DIALOG NEUTRAL BUTTON
		builder.setNeutralButton("nooo...", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		TextView data = view.findViewById(R.id.data);
		data.setText("Christmas Special");
		data.setTypeface(font_light);
		AlertDialog dialog1 = builder.create();
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog1.getWindow().setDimAmount(0.8f);
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The dialog is 80 percent of the screen width, for example 1080 px gives 864 px.
		final int width = (int) (metrics.widthPixels * 0.8);
		dialog1.show();
		dialog1.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The buttons exist only once the dialog is shown, so they are styled after show().
		Button nbutton = dialog1.getButton(DialogInterface.BUTTON_NEUTRAL);
		nbutton.setTypeface(font_light);
		Button pbutton = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setTypeface(font_light);
		pbutton.setTextColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT));
		nbutton.setTextColor(ContextCompat.getColor(context, R.color.SECONDARY_TEXT));
		// The positive button's parent is the button bar, which gets the primary color.
		LinearLayout contain = (LinearLayout) pbutton.getParent();
		contain.setBackgroundColor(ContextCompat.getColor(context, R.color.PRIMARY_COLOR));

	}
	
}
