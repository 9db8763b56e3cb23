package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.appbroker.roundedimageview.RoundedImageView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FeaturedConfigData;

public class AppUtil {
	private static String TAG = AppUtil.class.getSimpleName();


	// Status 222 is drawn green, 333 yellow, anything else red.
	public static m4.b_2 getFTTXLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		String B = "B";
		String C = "C";
		String O = "O";


		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		// Lead types are matched case-insensitively against string resources, so they follow the
		// current locale's text. Status 111 and any unknown status both draw red.
		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, C, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, C, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, C, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, C, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, B, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, B, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, O, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, O, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, O, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, O, redBackground, recordCount, showHoloImage));
		else {
			// An empty or null lead type ignores status and always draws the "B" title in red.
			return m4.c.b(getFTTxIcoMoonMarkerIcon(context, B, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Same colour rules as the FTTX version, but titles come from string resources; an empty or
	 * null lead type falls back to the building title in red.
	 */
	public static m4.b_2 getEnterpriseLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		String building = context.getString(R.string.fttx_lead_building);
		String user = context.getString(R.string.user);
		String others = context.getString(R.string.fttx_lead_others);


		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
		else {
			return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Produces the same markers as getEnterpriseLeadImageDrawableId for the same inputs.
	 */
	public static m4.b_2 getJioLinkLeadImageDrawableId(Context context, String leadTye, int status, boolean showHoloImage, String recordCount) {


		String building = context.getString(R.string.fttx_lead_building);
		String user = context.getString(R.string.user);
		String others = context.getString(R.string.fttx_lead_others);


		Drawable greenBackground = context.getResources().getDrawable(R.drawable.circle_green_bg);

		Drawable yellowBackground = context.getResources().getDrawable(R.drawable.circle_yellow_bg);

		Drawable redBackground = context.getResources().getDrawable(R.drawable.circle_red_bg);


		if (!TextUtils.isEmpty(leadTye))
			if (leadTye.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, user, redBackground, recordCount, showHoloImage));
			else if (leadTye.equalsIgnoreCase(context.getString(R.string.building_permission)))
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));
			else
				if (status == 111)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
				else if (status == 222)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, greenBackground, recordCount, showHoloImage));
				else if (status == 333)
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, yellowBackground, recordCount, showHoloImage));
				else
					return m4.c.b(getFTTxIcoMoonMarkerIcon(context, others, redBackground, recordCount, showHoloImage));
		else {
			return m4.c.b(getFTTxIcoMoonMarkerIcon(context, building, redBackground, recordCount, showHoloImage));

		}
	}

	/**
	 * Renders the marker layout off-screen into a bitmap. recordCount is shown as given, and the
	 * holo ring is visible only when showHoloImage is true.
	 */
	public static Bitmap getFTTxIcoMoonMarkerIcon(Context context, String title, Drawable backgroundDrawbale, String recordCount,
												   boolean showHoloImage) {

		View marker = LayoutInflater.from(context)
				.inflate(R.layout.fttx_icomoon_marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(recordCount);


		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);
		sequenceView.setVisibility(View.GONE);

		TextView markerImageView = marker
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);
		markerImageView.setTypeface(Typeface.DEFAULT_BOLD);

		LinearLayout llCircularHoloDrawable = marker.findViewById(R.id.ll_circular_holo_drawable);


		if (showHoloImage) {
			llCircularHoloDrawable.setVisibility(View.VISIBLE);
		} else {
			llCircularHoloDrawable.setVisibility(View.GONE);
		}

		markerImageView.setBackgroundDrawable(backgroundDrawbale);
		// This replaces the bold typeface set above, so the title is drawn in the icomoon font.
		markerImageView.setTypeface(getIcomoonTypeface(context));
		// A view inflated with no parent has no size until measured; UNSPECIFIED lets it take its
		// content size, and layout must follow before draw. A zero measured width or height makes
		// createBitmap throw.
		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}


	public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(context, drawableId);
		if (drawable == null) {
			return null;
		}
		// Drawables without an intrinsic size report -1, and createBitmap then throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}


	public static String getCheckInOutStatusDateTime(Context context, String dateTime) {


		long getStatusDateTime = DateTimeHelper.getDateTimeZoneFromString(dateTime);

		// getRelativeDateTimeString returns text such as "5 mins ago, 10:30 AM", and only the part
		// before the first comma is kept. Past a week the relative part becomes an absolute date,
		// which is also cut at its first comma.
		String relTime = ((String) DateUtils.getRelativeDateTimeString(context,
				getStatusDateTime,
				DateUtils.MINUTE_IN_MILLIS,
				DateUtils.WEEK_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_ALL)).split(",")[0];


		return relTime;
	}


	public static Drawable getCircularDrawable(String color) {
		try {
			ShapeDrawable circle = new ShapeDrawable(new OvalShape());
			// Color.parseColor throws on a null or unparseable string, which sends control to the
			// black fallback below.
			circle.getPaint().setColor(Color.parseColor(color));
			circle.getPaint().setStyle(Paint.Style.FILL);
			circle.getPaint().setAntiAlias(true);
			// setFlags replaces every paint flag, so after this only anti-aliasing is set; the
			// setAntiAlias call above has no lasting effect of its own.
			circle.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			return circle;
		} catch (Exception e) {
			ShapeDrawable circle = new ShapeDrawable(new OvalShape());
			circle.getPaint().setColor(Color.parseColor("#000000"));
			circle.getPaint().setStyle(Paint.Style.FILL);
			circle.getPaint().setAntiAlias(true);
			circle.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			return circle;
		}
	}


	// Distance between two points, truncated to three decimal places.
	private static double getConvertedDistance(LatLng start, LatLng end) {
		double distance = DistanceUtil.distance(start.latitude, start.longitude, end.latitude, end.longitude);
		// new BigDecimal(double) keeps the exact binary value and DOWN cuts toward zero, so 2.3459
		// becomes 2.345 and -2.3459 becomes -2.345. A NaN or infinite distance makes the
		// constructor throw NumberFormatException.
		return new BigDecimal(distance).setScale(3, RoundingMode.DOWN).doubleValue();
	}


	public static Bitmap getMarkerIcon(Context context, int drawableId,
									   String markerTxt, String markerSequence) {
		View marker = LayoutInflater.from(context)
				.inflate(R.layout.marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(markerTxt);

		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);

		// An empty or null sequence hides the sequence view instead of showing blank text.
		if (!TextUtils.isEmpty(markerSequence))
			sequenceView.setText(markerSequence);
		else
			sequenceView.setVisibility(View.GONE);


		final RoundedImageView markerImageView = (RoundedImageView) marker
				.findViewById(R.id.iv_marker);
		markerImageView.setImageResource(drawableId);

		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}

	public static Bitmap getIcoMoonMarkerIcon(Context context,
									String title, Drawable backgroundDrawbale, String markerTxt) {
		View marker = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_marker_icon, null);

		TextView numTxt = (TextView) marker.findViewById(R.id.tv_marker_text);
		numTxt.setText(markerTxt);

		TextView sequenceView = (TextView) marker.findViewById(R.id.tv_sequence);
		sequenceView.setVisibility(View.GONE);


		TextView markerImageView = (TextView)marker
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);
		markerImageView.setBackgroundDrawable(backgroundDrawbale);
		markerImageView.setTypeface(getIcomoonTypeface(context));
		marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
				marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.draw(canvas);

		return bitmap;
	}



	public static Bitmap getIcoMoonMenuIcon(Context context,
									String title, String color) {
		View menu = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_menu_icon, null);

		LinearLayout ll_icomoon = menu.findViewById(R.id.ll_icomoon);

		// An invalid color yields a black circle through getCircularDrawable's fallback.
		ll_icomoon.setBackgroundDrawable(getCircularDrawable(color));

		TextView markerImageView = (TextView)menu
				.findViewById(R.id.tv_imageview);


		markerImageView.setText(title);
		markerImageView.setTextColor(Color.WHITE);

		markerImageView.setTypeface(getIcomoonTypeface(context));
		menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(menu.getMeasuredWidth(),
				menu.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		menu.draw(canvas);

		return bitmap;
	}


	public static Bitmap getIcoMoonMenuIcon1(Context context,
									String title, String color, int radius) {
		View menu = LayoutInflater.from(context)
				.inflate(R.layout.icomoon_menu_icon, null);

		LinearLayout ll_icomoon = menu.findViewById(R.id.ll_icomoon);

		// Unlike getIcoMoonMenuIcon, the background is always white with the given radius, and
		// color is applied to the title text instead.
		ll_icomoon.setBackgroundDrawable(getRoundedDrawable("#FFFFFF", radius));


		TextView markerImageView = (TextView) menu
				.findViewById(R.id.tv_imageview);

		markerImageView.setText(title);
		// Color.parseColor is not wrapped here, so an invalid color throws instead of falling back
		// to black.
		markerImageView.setTextColor(Color.parseColor(color));

		markerImageView.setTypeface(getIcomoonTypeface(context));
		menu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());

		Bitmap bitmap = Bitmap.createBitmap(menu.getMeasuredWidth(),
				menu.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		menu.draw(canvas);

		return bitmap;
	}

	public static final int getColor(Context context, int id) {
		return ContextCompat.getColor(context, id);
	}


	public static Typeface getCnnPoppinsMedium(Context context) {
		// Each call reads the font file from assets again; nothing is cached here.
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Medium.ttf");
	}


	public static Typeface getCnnPoppinsLight(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
	}


	public static Typeface getCnnPoppinsSemiBold(Context context) {
		// Loads the Bold file, while getCnnPoppinsBold loads the Black file.
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Bold.ttf");
	}

	public static Typeface getCnnPoppinsBold(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Black.ttf");
	}

	public static Typeface getCnnPoppinsRegular(Context context) {
		// Loads the same Medium file as getCnnPoppinsMedium.
		return Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Medium.ttf");
	}

	public static Typeface getCnnSansBoldTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_bold.ttf");
	}

	public static Typeface getCnnSansRegularTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_regular.ttf");
	}

	public static Typeface getCnnSansThinTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/cnnsans_thin.ttf");
	}

	public static Typeface getIcomoonCategoryTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomooncat/icomoon.ttf");
	}

	public static Typeface getIcomoonTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
	}

	public static Typeface getIcomoonNavigationTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon_navigation/icomoon.ttf");
	}

	public static Typeface getIcomoonPerformanceTypeface(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/icomoon_performance/icomoon.ttf");
	}

	public static String getLeadTypeName(Context context, String leadType) {
		// leadType must not be null; a value matching none of the three resources returns an empty
		// string.
		if (leadType.equalsIgnoreCase(context.getString(R.string.customer_aquisition)))
			return "Customer Aquisition";
		else if (leadType.equalsIgnoreCase(context.getString(R.string.building_permission)))
			return "Building Permission";
		else if (leadType.equalsIgnoreCase(context.getString(R.string.fttx_others_lead)))
			return "Others Lead";
		else
			return "";
	}


	/**
	 * Each non-null part is prefixed with ", " even when earlier parts are null: null, "A", "B"
	 * gives ", A, B". Empty strings count as present; only when all three are null is "N/A"
	 * returned.
	 */
	public static String getFullAddress(String houseNo, String streetAddress, String city) {
		String fullAddress = "";
		if (houseNo != null) {
			fullAddress = houseNo;
		}
		if (streetAddress != null) {
			fullAddress = fullAddress + ", " + streetAddress;
		}
		if (city != null) {
			fullAddress = fullAddress + ", " + city;
		}

		if (houseNo == null && streetAddress == null && city == null) {
			fullAddress = "N/A";
		}
		return fullAddress;
	}


	public static int getMaxFormsAllowed(Context context) {
		String maxCheckoutForms = SPref.getString(context.getString(R.string.sharepref_maxcheckoutforms));
		// Anything isNumeric rejects falls back to five forms.
		if (isNumeric(maxCheckoutForms))
			return Integer.parseInt(maxCheckoutForms);
		else
			return 5;
	}


	public static int getInfoWindowHeight(int deviceHeight) {
		FileLogger.info(TAG, "Device Height is : " + deviceHeight, true);

		// Multiplying before dividing keeps integer precision: 1999 gives 799, whereas dividing by
		// 100 first would give 760.
		int height1 = ((deviceHeight * 40) / 100);


		FileLogger.info(TAG, "Calculated InfoWindow Height is : " + height1, true);

		return height1;
	}

	public static HashMap<String, String> getHeaders(Context context) {
		HashMap<String, String> headers = new HashMap<>();
		// The token is read from preferences on every call, so a newly stored token is used by the
		// next request. appOS is always "1".
		headers.put("token", SPref.getString("RILAccessToken"));
		headers.put("appOS", "1");
		headers.put("appVersion", getAppVersionName(context));
		return headers;
	}

	/**
	 * Key 1 returns the location sync setting and key 2 the identity call setting; any other key,
	 * or no stored config, returns 0. Malformed JSON makes Gson throw, and nothing here catches
	 * it.
	 */
	public static int getFeaturedConfigForApi(int key){
		String jsonString  = SPref.getString("FeaturesConfig");
		if (jsonString!=null && !jsonString.isEmpty()){
			FeaturedConfigData callData = new Gson().fromJson(jsonString, FeaturedConfigData.class);

			FileLogger.debug("getFeaturedConfigForApi","Key -" +callData, true);

			switch (key){
				case 1 : return callData.getLocationSyncon();
				case 2 : return callData.getGetIdentityCall();
			}
		}
		return 0;
	}

	public static int getLMSConfiguration(Context context){
		// A missing or non-numeric stored value ends in the catch and yields 0.
		try{
			return Integer.parseInt(SPref.getString("LMS_CONFIGURATION"));
		}catch (Exception e){
			FileLogger.error(TAG, "getLMSConfiguration() : Error in parsing LMS Configuration variable", true);
			return 0;
		}
	}

	public static int getLMSSkipButtonConfig(Context context){
		try{
			// A missing or non-numeric stored value ends in the catch and yields 0.
			return Integer.parseInt(SPref.getString("LMS_SKIP_CONFIG"));
		}catch (Exception e){
			FileLogger.error(TAG, "getLMSCloseButtonConfiguration() : Error in parsing LMS Skip Button Config variable", true);
			return 0;
		}
	}

}
