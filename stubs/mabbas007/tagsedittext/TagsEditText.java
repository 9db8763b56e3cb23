// Stand-in for mabbas007.tagsedittext.TagsEditText (com.github.mabbas007:TagsEditText), which is not
// served here. Tags are kept as the view's text, separated by spaces; they are not drawn as chips.
package mabbas007.tagsedittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A text field holding space-separated tags.
 */
public class TagsEditText extends AutoCompleteTextView {

    private static final String SEPARATOR = " ";

    public TagsEditText(Context context) {
        super(context);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the tags: the text becomes the tags, each followed by the separator. */
    public void setTags(String... tags) {
        StringBuilder text = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (!TextUtils.isEmpty(tag)) {
                    text.append(tag).append(SEPARATOR);
                }
            }
        }
        setText(text);
        setSelection(text.length());
    }
}
