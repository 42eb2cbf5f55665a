/*
 * Turns touches inside a RecyclerView into item clicks and long clicks. onInterceptTouchEvent
 * feeds each event to a GestureDetectorCompat unless the child under the finger already has its
 * own click listener, and it records the RecyclerView so the gesture callbacks can find the child
 * under the touch point and its adapter position. A tap reaches the item click listener and a long
 * press the long-click listener. A fling that moved less than maxTapDistance counts as a tap or a
 * long press, depending on how long it lasted. Either listener may be null, and taps that land on
 * no item are not reported.
 */
package br.com.eldaro.ui.touch;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 *         Implementação de um click e long click listener para receber eventos de toque dentro de uma {@link RecyclerView} .
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

  /**
   * Largest distance, in the pixel units of MotionEvent coordinates, that a fling may cover and
   * still count as a tap or long press.
   */
  private int maxTapDistance = 70;

  public static interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  public static interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);

  }

  private OnItemClickListener clickListener;

  private OnItemLongClickListener longClickListener;

  private GestureDetectorCompat gestureDetector;

  private RecyclerView recyclerView;

  /**
   * Either listener may be null; the gesture callbacks check each one before calling it.
   */
  public RecyclerItemClickListener(Context context, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
    this.clickListener = clickListener;
    this.longClickListener = longClickListener;
    // The detector calls back into the listener from createGestureListener, which reads the
    // recyclerView field, so that field has to be set before events are fed in.
    gestureDetector = new GestureDetectorCompat(context, createGestureListener());
  }

  /**
   * The returned listener reads recyclerView, maxTapDistance and both item listeners from the
   * enclosing instance each time it runs, so later changes to them take effect at once.
   */
  public GestureDetector.SimpleOnGestureListener createGestureListener() {
    return new GestureDetector.SimpleOnGestureListener() {
      // Read once, when the gesture listener is created.
      private int longPressTimeout = ViewConfiguration.getLongPressTimeout();

      @Override
      public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float xVelocity, float yVelocity) {
        // The straight-line distance between the down point and the current point decides whether
        // this fling is really a tap. For example, a down at (0,0) and a current point at (30,40)
        // give a distance of 50, which is below the default of 70.
        float downX = downEvent.getX(), downY = downEvent.getY(), currentX = currentEvent.getX(), currentY = currentEvent.getY();
        float distance = (float) Math.sqrt((downX - currentX) * (downX - currentX) + (downY - currentY) * (downY - currentY));
        if (distance < maxTapDistance) {
          // Inside the distance limit, the elapsed time picks the case. A gesture shorter than the
          // long-press timeout is handled as a single tap, and a longer one as a long press.
          long deltaTime = currentEvent.getEventTime() - downEvent.getEventTime();
          if (deltaTime < longPressTimeout) {
            return onSingleTapUp(downEvent);
          } else {
            // After a long press the flow continues to super.onFling, so the fling itself is still
            // reported as not consumed.
            onLongPress(downEvent);
          }
        }
        return super.onFling(downEvent, currentEvent, xVelocity, yVelocity);
      }

      @Override
      public void onLongPress(MotionEvent e) {
        // recyclerView is the one last recorded by onInterceptTouchEvent.
        if (longClickListener != null) {
          View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
          // A child whose adapter position is NO_POSITION is skipped, for example while the
          // adapter is updating.
          if (recyclerView.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
            longClickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
          }
        }
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        // A child that has its own click listener gets performClick instead of the item click
        // listener, so the two are never called for the same tap.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
          if (ViewCompat.hasOnClickListeners(childView)) {
            childView.performClick();
            return true;
          } else if (clickListener != null && recyclerView.getChildAdapterPosition(childView) != RecyclerView.NO_POSITION) {
            clickListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
            return true;
          }
        }
        // A tap on no child, or on one with no adapter position, is left unconsumed.
        return super.onSingleTapUp(e);
      }
    };
  }

  /**
   * Takes effect on the next fling, because onFling reads the field each time.
   */
  public void setMaxTapDistance(int maxTapDistance) {
    this.maxTapDistance = maxTapDistance;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    // A child with its own click listener handles the click itself, once, when the gesture ends.
    // Returning false leaves the rest of the gesture to the RecyclerView and the child.
    View child = rv.findChildViewUnder(e.getX(), e.getY());
    if (child != null && ViewCompat.hasOnClickListeners(child)) {
      return false;
    } else {
      // Recorded before the detector runs, because the detector calls the gesture callbacks
      // synchronously and they use this field.
      recyclerView = rv;
      // Returning true from the detector makes the RecyclerView send the rest of the gesture to
      // onTouchEvent below instead of to the child.
      return gestureDetector.onTouchEvent(e);
    }
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    // Feeds the rest of an intercepted gesture to the same detector; recyclerView was already set
    // when the gesture was intercepted.
    gestureDetector.onTouchEvent(e);
  }

  /**
   * Left empty, so requests from children to stop interception do not change this listener's
   * state.
   */
  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }
}
