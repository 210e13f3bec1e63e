/*
 * Owns one overlay window whose position lives in mParams. Dragging rewrites those params and
 * pushes them to the window manager only while the view is shown. The content view's touch
 * listener handles both dragging and tapping, using state recorded at ACTION_DOWN. Calls must run
 * in order: setLayout, then show and close, which mIsShow keeps paired.
 */
package com.business.tmoudle.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Floating control shown over other apps while the screen is recorded. setLayout inflates the
 * content (its views are reached through mContentView), show and close add it to and remove it
 * from the window manager. The control can be dragged; a tap that lands on no clickable child
 * goes to the FloatClickListener. Needs the overlay permission (checked by ScreenRecordActivity).
 */
public class ScreenFloatView {

    public interface FloatClickListener {
        void onFloatClick(View v);
    }

    private Context mContext;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    public View mContentView;
    private boolean mIsShow = false;
    private FloatClickListener mListener;

    /**
     * Drag state: the finger's raw screen position and the window's x and y at ACTION_DOWN, plus
     * whether the finger has passed the touch slop since then.
     */
    private int mTouchSlop;
    private float mDownRawX, mDownRawY;
    private int mDownX, mDownY;
    private boolean mMoved;

    public ScreenFloatView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mParams = new WindowManager.LayoutParams();
        // Android O and later take TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.RGBA_8888;
        // Touches outside the control go to the app below, and it never takes the keyboard.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With gravity left|top, x and y are offsets from the top-left corner, so the drag code
        // can add finger travel to them directly.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 初始位置：屏幕左侧三分之一高度处
        mParams.x = 0;
        mParams.y = mWindowManager.getDefaultDisplay().getHeight() / 3;
    }

    /**
     * Must run before show, which does nothing while mContentView is null. Inflating with a null
     * parent drops the root's own layout params, so the WRAP_CONTENT window params above size it.
     */
    public void setLayout(int layoutId) {
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownRawX = event.getRawX();
                        mDownRawY = event.getRawY();
                        mDownX = mParams.x;
                        mDownY = mParams.y;
                        mMoved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownRawX;
                        float dy = event.getRawY() - mDownRawY;
                        // Once past the slop, mMoved stays true, so later moves follow the finger
                        // without another check. For example, with a slop of 8 px a 5 px move does
                        // nothing, and a 12 px move shifts the window the full 12 px.
                        if (mMoved || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            mMoved = true;
                            // The new position is the window offset at down plus the total finger
                            // travel, not a sum of per-event steps, so int truncation does not
                            // build up.
                            mParams.x = mDownX + (int) dx;
                            mParams.y = mDownY + (int) dy;
                            // Before show the params still change, so a later show places the
                            // window where it was dragged.
                            if (mIsShow) {
                                mWindowManager.updateViewLayout(mContentView, mParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 未拖动视为点击
                        if (!mMoved && mListener != null) {
                            // v is the content view itself, the view this touch listener is
                            // attached to.
                            mListener.onFloatClick(v);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes each event that reaches the content view, so it goes on
                // to receive the MOVE and UP that follow DOWN.
                return true;
            }
        });
    }

    public void setOnFloatListener(FloatClickListener listener) {
        mListener = listener;
    }

    public void show() {
        // mIsShow guards addView and removeView, so a second show or close does nothing instead of
        // adding or removing the view twice.
        if (mContentView != null && !mIsShow) {
            mWindowManager.addView(mContentView, mParams);
            mIsShow = true;
        }
    }

    public void close() {
        if (mContentView != null && mIsShow) {
            mWindowManager.removeView(mContentView);
            mIsShow = false;
        }
    }

    public boolean isShow() {
        return mIsShow;
    }
}
