/*
 * Holds the shared, mutable state of one swipeable view: its views and helpers, the touch-down
 * point, offsets, target size, and flags for direction, locking and motion phase, all reachable as
 * public fields.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class ViewState {
    public ViewGroup parentView;
    public TouchHelper touchHelper;

    public View currentView;
    public View contentView;
    public GestureHelper swipeHelper;

    /**
     * Listener, animation, down point and callback start null until a caller assigns them.
     */
    public SwipeListener swipeListener = null;

    public SwipeAnimation swipeAnimation = null;

    public PointF downPoint = null;

    public int offsetX;

    public int offsetY;

    public int targetWidth;

    public int targetHeight;

    public Boolean clickable = false;

    public Boolean interceptable = true;

    public SwipeCallback swipeCallback = null;

    public Boolean opened = false;

    public Boolean autoClose = true;

    public Boolean scrollable = true;

    public Boolean canSwipe = true;

    public boolean isDragging = false;

    public boolean isDefaultEnabled = true;

    /**
     * Starts true, unlike the other motion flags, which start false.
     */
    public boolean isTouching = true;

    public boolean isClosing = false;

    public boolean isOpening = false;

    public boolean isLocked = false;

    public boolean isFirstMove = false;

    public boolean isRemoved = false;

    public Boolean swipeEnabled = true;

    public Boolean leftEnabled = true;

    public Boolean rightEnabled = true;

    public Boolean topEnabled = true;

    /**
     * Bottom is the only direction disabled by default; left, right and top start enabled.
     */
    public Boolean bottomEnabled = false;

    public View getCurrentView(){
        return currentView;
    };
}
