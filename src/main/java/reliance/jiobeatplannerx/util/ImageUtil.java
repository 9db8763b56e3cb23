package reliance.jiobeatplannerx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.interfaces.BitmapCallback;

/**
 * Image helpers: loading files and URLs into views (Glide), round bitmaps and the team member
 * markers of the maps.
 */
public class ImageUtil {

    private static final int MARKER_SIZE = 96;

    private ImageUtil() {
    }

    /**
     * Loads a file path or URL into the view.
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Loads a URL into the view; the "PROFILE_IMAGE" tag crops it to a circle.
     */
    public static void loadImage(Context context, String url, String tag, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if ("PROFILE_IMAGE".equals(tag)) {
            Glide.with(context).load(url).circleCrop().into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Loads a URL as a bitmap and hands it to the callback (onError when it can't be loaded).
     */
    public static void getImageBitmap(Context context, String url, final BitmapCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onError(new IllegalStateException("image not loaded: " + url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Square-cropped copy of the bitmap inside a circle, transparent outside; null gives null.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Map marker of a team member: a round badge with the first letter of the name.
     */
    public static BitmapDescriptor getUserMarker(TeamMember member) {
        return BitmapDescriptorFactory.fromBitmap(drawUserBadge(member, Color.rgb(0, 120, 215), MARKER_SIZE));
    }

    /**
     * Marker of the selected team member: the badge larger and in the highlight colour.
     */
    public static BitmapDescriptor getHighlightedUserMarker(TeamMember member) {
        return BitmapDescriptorFactory.fromBitmap(drawUserBadge(member, Color.rgb(230, 81, 0), MARKER_SIZE * 5 / 4));
    }

    private static Bitmap drawUserBadge(TeamMember member, int color, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - size / 16f, paint);
        String name = member != null && member.getName() != null ? member.getName().trim() : "";
        String letter = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(letter, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        return bitmap;
    }
}
