/*
 * Shows suggestion words as a strip that scrolls sideways, and turns a tap on one word into a call
 * to the service's pickSuggestion. drawCandidates both paints and lays out the strip: each word
 * gets its text width plus 140 px, its start is recorded, and selectedIndex is set to the word
 * under touchX. onTouchEvent only stores touchX and requests a redraw, so a release picks the
 * index found by the draw that followed the touch. Scrolling goes through the gesture detector,
 * which sets dragging and targetScrollX, and the totalWidth found by the last draw bounds the
 * scroll.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;
import com.dalroto.urduenglishab.AbaMainKeyboardView;

import java.util.ArrayList;
import java.util.List;

public class CandidateView extends View {

    public static final List<String> emptySuggestions = new ArrayList<String>();
    public int recommendedColor;
    public int otherColor;
    public Drawable selector;
    public Rect padding;
    public Paint paint;
    public GestureDetector gestureDetector;
    public int verticalPadding;

    public List<String> suggestions;
    /**
     * Index of the word under the finger. drawCandidates writes it only when a word is hit, and it
     * is set to -1 once a pick is made.
     */
    public int selectedIndex;
    public int pressedIndex = -1;
    public int lastIndex = -1;
    /**
     * Touch x in view coordinates, or OUT_OF_BOUNDS while no touch is active. drawCandidates adds
     * the scroll offset before comparing it with word positions.
     */
    public int touchX = -1;
    public int touchY = -1;
    /**
     * Set once the gesture detector sees a scroll in the current touch. It blocks the highlight
     * and the pick on release.
     */
    public boolean dragging;
    /**
     * Both arrays have 32 slots, the same cap drawCandidates puts on how many suggestions it lays
     * out.
     */
    public int[] itemWidths = new int[32];
    public int[] itemStarts = new int[32];
    public AbaMainKeyboardView service;
    public int normalColor;
    /**
     * Summed width of all words laid out by the last draw. It is the scroll range and the upper
     * bound of the scroll clamp.
     */
    public int totalWidth;
    /**
     * Scroll position that drawCandidates steps toward.
     */
    public int targetScrollX;

    private  static  final  int  OUT_OF_BOUNDS  =  -1 ;


    public CandidateView(Context context) {
        super(context);

        // The selector is put into the enabled, focused and pressed states up front, so every draw
        // shows the pressed highlight.
        selector = context.getResources().getDrawable(android.R.drawable.list_selector_background);
        selector.setState(new int[] {
                android.R.attr.state_enabled,
                android.R.attr.state_focused,
                android.R.attr.state_window_focused,
                android.R.attr.state_pressed
        });
        Resources r = context.getResources();

        setBackgroundColor(r.getColor(R.color.candidate_background));

        normalColor = r.getColor(R.color.candidate_normal);
        recommendedColor = r.getColor(R.color.candidate_recommended);
        r.getColor(R.color.candidate_secondary_recommended);
        otherColor = r.getColor(R.color.candidate_other);
        verticalPadding = r.getDimensionPixelSize(R.dimen.candidate_vertical_padding);

        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setTextSize(r.getDimensionPixelSize(R.dimen.candidate_font_height));
        paint.setStrokeWidth(0);

        gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener(){
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragging = true;
                // distanceX is the old finger x minus the new one, so moving the finger left
                // scrolls right, and the result is clamped to the range 0 to totalWidth minus the
                // view width. Example: totalWidth 900, width 400, scrollX 450 and distanceX 80
                // give min(500, 530) = 500. With totalWidth 300 the upper bound is -100, and the
                // max turns it into 0.
                targetScrollX = (int) Math.max(0, Math.min(totalWidth - getWidth(), getScrollX() + distanceX));
                // Scrolling straight to the target leaves scrollX equal to targetScrollX, so
                // drawCandidates does no stepping after a drag.
                scrollTo(targetScrollX, getScrollY());
                invalidate();
                return true;
            }
        });
        setHorizontalFadingEdgeEnabled(true);
        // Lets onDraw run for this view.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

    }

    public void setService(AbaMainKeyboardView listener) {
        service = listener;
    }


    @Override
    public int computeHorizontalScrollRange() {
        return totalWidth;
    }


    public List<String> getSuggestions() {
        return suggestions;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // drawCandidates still runs on a null canvas; it then only recomputes the layout,
        // totalWidth and selectedIndex.
        if (canvas != null) {
            super.onDraw(canvas);
        }
        drawCandidates(canvas);
    }
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // An event the detector reports as handled, such as a scroll, skips everything below, so
        // touchX keeps its earlier value.
        if (gestureDetector.onTouchEvent(me)) {
            return true;
        }

        int action = me.getAction();
        int x = (int) me.getX();
        int y = (int) me.getY();
        touchX = x;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding above the top edge picks the selected word at once and clears the index,
                // so the later release picks nothing more.
                if (y <= 0) {
                    if (selectedIndex >= 0) {
                        service.pickSuggestion(selectedIndex);
                        selectedIndex = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release picks the word unless the touch was a drag. It then clears the
                // selection and hides the highlight by resetting touchX.
                if (!dragging) {
                    if (selectedIndex >= 0) {
                        service.pickSuggestion(selectedIndex);
                    }
                }
                selectedIndex = -1;
                touchX = OUT_OF_BOUNDS;
                invalidate();
                requestLayout();
                return true;
            // Other actions, such as cancel, are consumed without a redraw.
            default:
                return true;
        }

        invalidate();
        return true;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an AT_MOST spec this is the smaller of 50 and the limit, under EXACTLY it is the
        // given width, and under UNSPECIFIED it is 50.
        int measuredWidth = resolveSize(50, widthMeasureSpec);

        Rect padding = new Rect();
        selector.getPadding(padding);
        // Fits one line of text plus the selector padding. For example, text size 40, vertical
        // padding 10 and selector padding of 4 and 4 give 58.
        int desiredHeight = (int)paint.getTextSize() + verticalPadding
                + padding.top + padding.bottom;

        setMeasuredDimension(measuredWidth, resolveSize(desiredHeight, heightMeasureSpec));
    }


    public final void drawCandidates(Canvas canvas) {
        // Reset first, so that with null suggestions the strip has zero width.
        totalWidth = 0;
        if (suggestions == null) return;
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
        }
        int x = 0;
        List<String> list = suggestions;
        final int count = Math.min(32, list.size());
        final int height = getHeight();
        final Rect bgPadding = this.padding;
        final Paint paint = this.paint;
        final int touchX = this.touchX;
        final int scrollX = getScrollX();
        final boolean scrolled = this.dragging;
        // Baseline that centers the text vertically; ascent is negative. Example: height 60, text
        // size 40 and ascent -37 give 10 + 37 = 47.
        final int y = (int) (((height - this.paint.getTextSize()) / 2) - this.paint.ascent());

        for (int i = 0; i < count; i++) {


            String suggestion = list.get(i);
            float textWidth = paint.measureText(suggestion);
            // A word whose text is 60 px wide takes 200 px, and its text starts 20 px in.
            final int wordWidth = 140 + (int) textWidth;

            itemStarts[i] = x;
            itemWidths[i] = wordWidth;

            paint.setColor(normalColor);
            // Adding scrollX moves the touch into strip coordinates. For example, touchX 100 at
            // scrollX 150 is 250, which falls in a word that starts at 200 and is 200 wide.
            if (touchX != OUT_OF_BOUNDS && touchX + scrollX >= x && touchX + scrollX < x + wordWidth && !scrolled) {
                if (canvas != null) {
                    canvas.translate(x, 0);
                    selector.setBounds(0, bgPadding.top, wordWidth, height);
                    selector.draw(canvas);
                    canvas.translate(-x, 0);
                }
                selectedIndex = i;
            }
            if (canvas != null) {

                // Word 1 is drawn bold in the recommended color, word 0 in the normal color set
                // above, and the rest in the other color.
                if (i == 1) {

                    paint.setFakeBoldText(true);
                    paint.setColor(recommendedColor);
                } else if (i != 0) {
                    paint.setColor(otherColor);
                }
                canvas.drawText(suggestion, x + 20, y, paint);
                paint.setColor(otherColor);
                canvas.drawLine(x + wordWidth + 0.5f, bgPadding.top, x + wordWidth + 0.5f, height + 1, paint);
                // Bold is cleared every time, so it applies only to word 1.
                paint.setFakeBoldText(false);
            }
            x += wordWidth;



        }


        totalWidth = x;
        if (targetScrollX != getScrollX()) {
            // Step towards the target by 20 pixels per frame; the target itself stays unchanged
            int nextScrollX = targetScrollX;

            // Example: scrollX 0 and target 50 step to 20, then 40. Then 60 is not below 50, so
            // the view lands on 50 and requests layout. Each invalidate brings the next draw until
            // the two values match.
            if (getScrollX() < targetScrollX) {
                int steppedScrollX = getScrollX() + 20;

                if(steppedScrollX< targetScrollX) {

                    nextScrollX = steppedScrollX;
                }

                else {
                    requestLayout();
                }
            } else {
                int steppedScrollX = getScrollX() - 20;

                if(steppedScrollX> targetScrollX) {

                    nextScrollX = steppedScrollX;
                }
                else {
                    requestLayout();

                }
            }
            scrollTo(nextScrollX, getScrollY());
            invalidate();
        }
    }
}
