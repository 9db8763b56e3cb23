package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import reliance.jiobeatplannerx.util.FormUtils;

/**
 * Displays each photo URL as a full-width WebView cell 200 px high. The URL is passed through
 * FormUtils.appendToken before it is loaded.
 */
public class WebPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mPhotos;

    public WebPhotoAdapter(Context mContext, ArrayList<String> mArrayList) {
        this.mContext = mContext;
        mPhotos = mArrayList;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WebView imageView;
        if (convertView == null) {
            imageView = new WebView(mContext);
            // The cell has a fixed height of 200 px and matches the width of the list.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 200));
        } else {
            imageView = (WebView) convertView;
        }

        // The page is loaded again on every bind, including when a WebView is recycled for another
        // position.
        imageView.loadUrl(FormUtils.appendToken(mPhotos.get(position)));
        imageView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an outside browser.
        imageView.setWebViewClient(new WebViewClient());

        return imageView;
    }
}
