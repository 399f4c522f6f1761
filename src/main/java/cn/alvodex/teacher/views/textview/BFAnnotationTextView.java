/*
 * Turns every "[^N]" in a text into a small raised number that can be clicked, then shows the
 * text. A click reaches onNoteClick, which informs the listener and, when a note exists for N,
 * shows it in a PopupWindow under this view. Closing that window informs the listener again.
 * onTouchEvent sends a finger lift away from any number to the callback when tapToContinue is set,
 * and noteAt finds the number under a point from the text layout. The tip is closed before a new
 * one opens and when the view leaves its window.
 */
package cn.alvodex.teacher.views.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带注释的文本: every inline footnote reference "[^N]" of the text is shown as a small raised,
 * clickable "N". A click on it tells the listener the number and shows the note (annotations.get(N))
 * in a tip under the text; closing the tip is reported too. With tapToContinue, a tap on the text
 * away from the notes calls the callback (e.g. to turn to the next page).
 */
public class BFAnnotationTextView extends TextView {

    public interface AnnotationListener {
        void onAnnotationClick(int number);

        void onTipDismissed();
    }

    public interface AnnotationCallback {
        void onComplete();
    }

    /**
     * Matches "[^" followed by one or more digits and "]", capturing the digits as the note
     * number.
     */
    private static final Pattern REFERENCE = Pattern.compile("\\[\\^(\\d+)\\]");

    private SparseArray<String> annotations;
    private AnnotationListener listener;
    private AnnotationCallback callback;
    private boolean tapToContinue;
    private PopupWindow tipWindow;

    public BFAnnotationTextView(Context context) {
        super(context);
    }

    public BFAnnotationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BFAnnotationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param text          the text; spans it already holds are kept
     * @param annotations   the notes by number, or null
     * @param listener      told of note clicks and of the tip closing, or null
     * @param tapToContinue whether a tap away from the notes calls the callback
     * @param callback      called on such a tap, or null
     */
    public void setAnnotatedText(CharSequence text, SparseArray<String> annotations, AnnotationListener listener,
                                 boolean tapToContinue, AnnotationCallback callback) {
        this.annotations = annotations;
        this.listener = listener;
        this.tapToContinue = tapToContinue;
        this.callback = callback;
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // The matcher reads a fixed copy of the text while the builder gets shorter, so shift
        // subtracts what earlier replacements removed. For example, in "ab[^12]c[^3]", "[^12]"
        // becomes "12" and shift becomes 3, so the "[^3]" found at 8 is replaced at 5.
        Matcher matcher = REFERENCE.matcher(builder.toString());
        int shift = 0;
        boolean hasNotes = false;
        while (matcher.find()) {
            final int number = Integer.parseInt(matcher.group(1));
            int start = matcher.start() - shift;
            int end = matcher.end() - shift;
            String label = String.valueOf(number);
            builder.replace(start, end, label);
            shift += (end - start) - label.length();
            int labelEnd = start + label.length();
            // Three spans cover the label: raised, 70% size and clickable. They are exclusive at
            // both ends, so text inserted next to the label does not take them on.
            builder.setSpan(new SuperscriptSpan(), start, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.7f), start, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new NoteSpan(number), start, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasNotes = true;
        }
        // A ClickableSpan receives clicks only through LinkMovementMethod, so it is set only when
        // there is at least one note, and cleared otherwise.
        setMovementMethod(hasNotes ? LinkMovementMethod.getInstance() : null);
        setText(builder);
    }

    private void onNoteClick(int number) {
        if (listener != null) {
            listener.onAnnotationClick(number);
        }
        // A number with no note, or an empty one, still reaches the listener but shows no tip.
        String note = annotations != null ? annotations.get(number) : null;
        if (note != null && note.length() > 0) {
            showTip(number + ". " + note);
        }
    }

    private void showTip(String note) {
        // Closing the old tip fires its dismiss listener, so onTipDismissed is reported before the
        // new tip opens.
        dismissTip();
        TextView tip = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tip.setPadding(padding, padding, padding, padding);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * 0.8f);
        tip.setBackgroundColor(0xE6333333);
        tip.setText(note);
        // As wide as this view once it is laid out, otherwise as wide as its text; the window is
        // focusable.
        tipWindow = new PopupWindow(tip, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set together with outside-touchable, so a touch outside the tip
        // closes it.
        tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipWindow.setOutsideTouchable(true);
        // The field is cleared when the window closes, however it was closed, so dismissTip never
        // acts on a closed window.
        tipWindow.setOnDismissListener(() -> {
            tipWindow = null;
            if (listener != null) {
                listener.onTipDismissed();
            }
        });
        tip.setOnClickListener(v -> dismissTip());
        // Without a window token the popup cannot be shown, so before attachment the tip is built
        // but not displayed.
        if (getWindowToken() != null) {
            tipWindow.showAsDropDown(this);
        }
    }

    private void dismissTip() {
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The lift is consumed here, so the base class never receives it; a lift on a number goes
        // on to super, where LinkMovementMethod turns it into the click.
        if (event.getAction() == MotionEvent.ACTION_UP && tapToContinue && callback != null
                && noteAt(event.getX(), event.getY()) == null) {
            callback.onComplete();
            return true;
        }
        // Claiming events while tapToContinue is on keeps the down event, so the later finger lift
        // is delivered to this view.
        return super.onTouchEvent(event) || (tapToContinue && callback != null);
    }

    private NoteSpan noteAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll.
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft() + getScrollX());
        // A zero-length range returns the spans that touch that character offset, including a span
        // that ends right there.
        NoteSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, NoteSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closed here so the tip does not stay on screen after this view has left its window.
        dismissTip();
        super.onDetachedFromWindow();
    }

    private class NoteSpan extends ClickableSpan {
        private final int number;

        NoteSpan(int number) {
            this.number = number;
        }

        @Override
        public void onClick(View widget) {
            onNoteClick(number);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawn in the link color without the usual underline, so the raised number stays
            // small and clean.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
