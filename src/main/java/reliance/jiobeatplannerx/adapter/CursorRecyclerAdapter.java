package reliance.jiobeatplannerx.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: row N binds the cursor moved to position N. With autoRequery
 * the list is redrawn when the cursor's data changes.
 */
public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Cursor mCursor;
    private ContentObserver mChangeObserver;

    public CursorRecyclerAdapter(Context context, Cursor cursor, boolean autoRequery) {
        mCursor = cursor;
        if (autoRequery && cursor != null) {
            mChangeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    notifyDataSetChanged();
                }
            };
            cursor.registerContentObserver(mChangeObserver);
        }
    }

    /**
     * Binds the row to the cursor, which is already at the row's position.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }
}
